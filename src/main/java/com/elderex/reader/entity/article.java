/*
 * Serializable record for one article shown in a list, holding its identity, source, counts, text
 * and image address along with display fields such as viewtype, pos, sub_text and status. Only
 * viewtype comes from the constructor and everything else is filled through setters. Unset string
 * fields stay null except img_url, and the other numeric fields stay 0.
 */
package com.elderex.reader.entity;

import java.io.Serializable;

/**
 * Every field is a String, int or long, so the whole object can go through Java serialization
 * without extra work.
 */
public class article implements Serializable {

    private String articleID;

    private String poster;//发文者

    private String ArticleSource;//文章来源

    /**
     * Kept as an int flag rather than a boolean, starting at 0.
     */
    private int isOriginal = 0;//是否原创

    private int number_like = 0;//点赞人数

    private int number_comment = 0;//评论人数

    private int number_share = 0;//分享人数

    private int articleType;//类型

    private String content;//内容

    private String author;//作者

    private long postTime;//发文时间

    /**
     * Starts as an empty string, so getImg_url returns "" rather than null until an address is
     * set.
     */
    private String img_url = "";//图片地址

    private String title;//标题

    private int viewtype;

    private int pos;

    private String sub_text;

    /**
     * Starts at 0, like the counters, until setStatus is called.
     */
    private int status=0;


    /**
     * The only constructor, so every article must be given a viewtype when created.
     */
    public article(int viewtype) {
        this.viewtype = viewtype;
    }


    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }


    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getArticleSource() {
        return ArticleSource;
    }

    public void setArticleSource(String articleSource) {
        // The field name is capitalised, so the parameter articleSource does not shadow it and no
        // this. is needed.
        ArticleSource = articleSource;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public int getNumber_like() {
        return number_like;
    }

    public void setNumber_like(int number_like) {
        this.number_like = number_like;
    }

    public int getNumber_comment() {
        return number_comment;
    }

    public void setNumber_comment(int number_comment) {
        this.number_comment = number_comment;
    }

    public int getNumber_share() {
        return number_share;
    }

    public void setNumber_share(int number_share) {
        this.number_share = number_share;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getSub_text() {
        return sub_text;
    }

    public void setSub_text(String sub_text) {
        this.sub_text = sub_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
