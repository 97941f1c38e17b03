/*
 * Data holder for a notification about activity on a comment: who acted, on which article and
 * comment, the content and quoted text, a marked span, its type, a read state and display text.
 * The long constructor fills the stored fields. viewtype, time, extra_info and action_text are
 * left out of it and set afterwards; extra_info and action_text are also public. notifyType tells
 * apart the kinds named by the two constants, type_like_comment and type_replay_comment.
 */
package com.elderex.reader.entity;

public class notification {

    /**
     * Not covered by either constructor, so it stays 0 until setViewtype is called.
     */
    private int viewtype;
    /**
     * 评论id
     */
    private String commentID;//评论id

    /**
     * 发布人id
     */
    private String uid;//发布人id

    /**
     * 文章id
     * articleID
     */
    private String articleID;

    /**
     * 行为发起人id
     * postUid
     */
    private String postUid;//谁赞了你，谁评论你

    /**
     * 原评论
     */
    private String linkCommentContent = "";

    /**
     * 用户头像
     */
    private String icon;

    /**
     * 用户姓名
     */
    private String userName;

    /**
     * 评论内容
     */
    private String content;

    /**
     * 评论时间戳
     */
    private long postTime;

    /**
     * 文章标题
     */
    private String articleName = "";

    /**
     * 标记引用的位置
     */
    private int pos_start;
    /**
     * End of the span begun by pos_start; nothing here checks that it is not before the start.
     */
    private int pos_end;

    /**
     * 是否为引用内容
     */
    private int isUnderline = 0;

    /**
     * 通知类型
     * type
     */
    private int notifyType = 0;

    /**
     * 追加内容
     */
    public String extra_info;

    /**
     * 行为文本
     */
    public String action_text;

    //时间显示
    private String time;//显示时间

    /**
     * 对于该通知的操作状态
     * hasRead
     */
    private int hasRead=0;

    /**
     * Value 0, equal to notifyType's default, so a notification made with the no-arg constructor
     * counts as this type until notifyType is set.
     */
    public final static int type_like_comment = 0;
    /**
     * Value 1; any other notifyType value matches neither constant.
     */
    public final static int type_replay_comment = 1;


    /**
     * 无参构造
     */
    public notification() {
    }

    /**
     * Parameters follow the field order; articleName and linkCommentContent take whatever is
     * passed, so a null argument replaces their empty-string defaults.
     */
    public notification(String commentID, String uid, String articleID, String postUid, String linkCommentContent, String icon, String userName, String content, long postTime, String articleName, int pos_start, int pos_end, int isUnderline, int notifyType, int hasRead) {
        this.commentID = commentID;
        this.uid = uid;
        this.articleID = articleID;
        this.postUid = postUid;
        this.linkCommentContent = linkCommentContent;
        this.icon = icon;
        this.userName = userName;
        this.content = content;
        this.postTime = postTime;
        this.articleName = articleName;
        this.pos_start = pos_start;
        this.pos_end = pos_end;
        this.isUnderline = isUnderline;
        this.notifyType = notifyType;
        this.hasRead = hasRead;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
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

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getPostUid() {
        return postUid;
    }

    public void setPostUid(String postUid) {
        this.postUid = postUid;
    }

    public String getLinkCommentContent() {
        return linkCommentContent;
    }

    public void setLinkCommentContent(String linkCommentContent) {
        this.linkCommentContent = linkCommentContent;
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

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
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

    /**
     * isUnderline is an int flag that starts at 0.
     */
    public int getIsUnderline() {
        return isUnderline;
    }

    public void setIsUnderline(int isUnderline) {
        this.isUnderline = isUnderline;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public String getTime() {
        return time;
    }

    /**
     * time is a separate display string; setPostTime does not update it, so the caller must keep
     * the two in step.
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * hasRead is an int state starting at 0 rather than a boolean, so more than two states fit.
     */
    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public String getExtra_info() {
        return extra_info;
    }

    /**
     * extra_info is public, so code may also write it directly without passing through this
     * setter.
     */
    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public String getAction_text() {
        return action_text;
    }

    /**
     * Same for action_text, which is public as well.
     */
    public void setAction_text(String action_text) {
        this.action_text = action_text;
    }
}
