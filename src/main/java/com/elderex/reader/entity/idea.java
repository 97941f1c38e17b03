/*
 * Data holder for a comment record on an article, with ids, the commenter's uid, icon and name,
 * the text, a timestamp, like and comment counts and a public flag. Four fields are marked with
 * LitePal's @Column(ignore = true), so LitePal skips them when mapping the class to a table. Those
 * fields carry only in-memory values: a display time, a comment object, extra info and a viewtype.
 */
package com.elderex.reader.entity;

import com.elderex.reader.json.comment;

import org.litepal.annotation.Column;

public class idea {

    private String articleID;

    private String commentID;

    private String linkCommentID;

    private String uid;

    /**
     * Starts as an empty string rather than null, so it can be read without a null check when no
     * linked comment content is set.
     */
    private String linkCommentContent="";

    private String icon;

    private String userName;

    private String content;

    private long commentTime;

    private int number_like=0;

    private int number_comments=0;

    /**
     * Int flag starting at 0, stored as a column like the counters above it.
     */
    private int isPublic=0;


    /**
     * Ignored by LitePal, so if the record is read back through LitePal this field is null and
     * must be set again.
     */
    @Column(ignore = true)
    private String time;

    /**
     * Holds an object of the json package's comment type; being ignored, it is never persisted and
     * stays null after loading.
     */
    @Column(ignore = true)
    private comment comment;

    @Column(ignore = true)
    private String extra_info;

    /**
     * Also ignored, so it reads 0 on a loaded record.
     */
    @Column(ignore = true)
    private int viewtype;

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getCommentID() {
        return commentID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLinkCommentID() {
        return linkCommentID;
    }

    public void setLinkCommentID(String linkCommentID) {
        this.linkCommentID = linkCommentID;
    }

    public comment getComment() {
        return comment;
    }

    public void setComment(comment comment) {
        this.comment = comment;
    }

    public int getNumber_like() {
        return number_like;
    }

    public void setNumber_like(int number_like) {
        this.number_like = number_like;
    }

    public int getNumber_comments() {
        return number_comments;
    }

    public void setNumber_comments(int number_comments) {
        this.number_comments = number_comments;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public String getLinkCommentContent() {
        return linkCommentContent;
    }

    public void setLinkCommentContent(String linkCommentContent) {
        this.linkCommentContent = linkCommentContent;
    }
}
