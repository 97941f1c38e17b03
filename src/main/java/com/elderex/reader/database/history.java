/*
 * Defines a LitePal-backed entity for one reading-history entry: article ID, title, author and a
 * timestamp, plus an optional image and a view-type value. The constructor sets the four core
 * fields, and the rest are reached through plain getters and setters.
 */
package com.elderex.reader.database;

import org.litepal.crud.LitePalSupport;

public class history extends LitePalSupport {
    private String articleID;
    private String author;
    private String title;
    private long time;
    private String img;
    private int id;
    /**
     * Carries no ignore annotation, unlike the one in music_history and record_, so LitePal treats
     * it as a stored column.
     */
    private int viewtype; //视图类型
    /**
     * img and viewtype stay null and 0, and id stays 0, until a setter or LitePal fills them.
     */
    public history(String title, String articleID, String author, long time) {
        this.title = title;
        this.articleID = articleID;
        this.author = author;
        this.time = time;
    }

    public String getArticleID() {
        return articleID;
    }

    public String getAuthor() {
        return author;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
