/*
 * Defines a LitePal-backed entity for one finished-reading record: article identity, author, user
 * ID, article length, read time, finish time and an upload flag. viewtype is kept only in memory.
 * The seven-argument constructor fills the record, and hasUpload and id are changed only through
 * setters.
 */
package com.elderex.reader.database;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class record_ extends LitePalSupport {
    private String author;
    private String title;
    private String uid;
    private String articleID;
    private long finish_time;
    private int article_length;
    private long read_time;
    private int id;
    /**
     * Upload flag as an int; neither constructor sets it, so every new record starts at 0.
     */
    private int hasUpload=0;


    /**
     * Ignored by LitePal, so a record read back from the database always has viewtype 0.
     */
    @Column(ignore = true)
    private int viewtype = 0; //视图类型

    /**
     * Leaves every field at its default: null strings, 0 numbers, and hasUpload and viewtype at 0.
     */
    public record_() {

    }

    /**
     * Argument order (title, articleID, author, uid, length, read_time, finish_time) differs from
     * the field order; the two trailing longs are easy to swap unnoticed.
     */
    public record_(String title, String articleID, String author, String uid, int article_length, long read_time, long finish_time) {
        this.title = title;
        this.articleID = articleID;
        this.author = author;
        this.uid = uid;
        this.article_length = article_length;
        this.read_time = read_time;
        this.finish_time = finish_time;
    }

    public String getArticleID() {
        return articleID;
    }

    public int getArticle_length() {
        return article_length;
    }

    public String getAuthor() {
        return author;
    }

    public long getFinish_time() {
        return finish_time;
    }

    public int getHasUpload() {
        return hasUpload;
    }

    public int getId() {
        return id;
    }

    public long getRead_time() {
        return read_time;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public void setArticle_length(int article_length) {
        this.article_length = article_length;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setFinish_time(long finish_time) {
        this.finish_time = finish_time;
    }

    public void setHasUpload(int hasUpload) {
        this.hasUpload = hasUpload;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRead_time(long read_time) {
        this.read_time = read_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
