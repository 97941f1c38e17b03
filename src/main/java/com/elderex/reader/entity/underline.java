/*
 * Data holder for one mark on an article's text. It holds the span's start and end, when the mark
 * was made, the marked text, the marking user's icon, name and uid, the article and mark ids, the
 * article title, an isMe flag and a newComment string. Every stored field has a getter and setter,
 * and hasNewComment tests whether newComment carries text.
 */
package com.elderex.reader.entity;

public class underline {


    /**
     * Starts as an empty string, which hasNewComment reads the same as null: no new comment.
     */
    private String newComment = "";
    /**
     * 标记时间戳
     */
    private long markTime;

    /**
     * 标记引用的位置
     */
    private int pos_start = 0;
    /**
     * Both positions start at 0, an empty span at the very start, until set.
     */
    private int pos_end = 0;

    /**
     * 原文信息
     */
    private String content;

    /**
     * 用户头像
     */
    private String icon;

    /**
     * 用户姓名
     */
    private String userName;

    /**
     * 用户id
     */
    private String uid;

    /**
     * 文章id
     */
    private String articleID;

    /**
     * 标注id
     */
    private String lineID;

    /**
     * 文章标题
     */
    private String articleName = "";

    /**
     * 是否为自己的标记
     */
    private boolean isMe = false;

    private boolean hasNewComment() {
        // The null test runs first, so a newComment set to null gives false instead of throwing.
        return newComment != null && !newComment.isEmpty();
    }

    public long getMarkTime() {
        return markTime;
    }

    public void setMarkTime(long markTime) {
        this.markTime = markTime;
    }

    public int getPos_start() {
        return pos_start;
    }

    public void setPos_start(int pos_start) {
        this.pos_start = pos_start;
    }

    public int getPos_end() {
        return pos_end;
    }

    public void setPos_end(int pos_end) {
        this.pos_end = pos_end;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getLineID() {
        return lineID;
    }

    public void setLineID(String lineID) {
        this.lineID = lineID;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public String getNewComment() {
        return newComment;
    }

    /**
     * Accepts null, in which case getNewComment returns null rather than the empty default.
     */
    public void setNewComment(String newComment) {
        this.newComment = newComment;
    }
}
