/*
 * Holds one comment's fields behind getters. Only the display fields (article name, content, icon,
 * user name, linked content) and the reply count, like count and like flag have setters.
 * hasLinkComment tells a reply from a top-level comment by whether linkCommentID holds any text.
 */
package com.elderex.reader.json;

import java.io.Serializable;

/**
 * One comment ("idea") as the server sends it, parsed with Gson; the field names are the JSON
 * keys. It travels whole in Intent extras, hence Serializable.
 */
public class comment implements Serializable {
    private String commentID;
    private String articleID;
    private String articleName;
    private String content;
    /**
     * Milliseconds since the epoch; commentDetailsActivity subtracts it from
     * System.currentTimeMillis() to choose between a date and a relative time text.
     */
    private long commentTime;
    private String icon;
    private String uid;
    private String userName;
    private int isPublic;
    private String linkCommentID;
    private String linkCommentContent;
    private int number_comments;
    /**
     * Includes the viewer's own like when hasLove is true; commentDetailsActivity subtracts 1 in
     * that case, so 5 likes with hasLove set shows as 4 from others before the own like is added
     * back.
     */
    private int number_like;
    /**
     * commentDetailsActivity treats this as whether number_like already counts the current user's
     * like.
     */
    private boolean hasLove;
    /**
     * Decides where commentDetailsActivity broadcasts count changes: to the "underlineActivity"
     * receiver when true, and to "articleActivity" otherwise.
     */
    private boolean isUnderline;
    private int pos_start;
    private int pos_end;

    public comment() {
    }

    public String getCommentID() {
        return commentID;
    }

    public String getArticleID() {
        return articleID;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public String getLinkCommentID() {
        return linkCommentID;
    }

    /**
     * A reply names the comment it answers; a top-level comment has no linkCommentID.
     */
    public boolean hasLinkComment() {
        // An empty string counts as no link, the same as null, so such a comment is treated as
        // top-level.
        return linkCommentID != null && !linkCommentID.isEmpty();
    }

    public String getLinkCommentContent() {
        return linkCommentContent;
    }

    public void setLinkCommentContent(String linkCommentContent) {
        this.linkCommentContent = linkCommentContent;
    }

    public int getNumber_comments() {
        return number_comments;
    }

    public void setNumber_comments(int number_comments) {
        this.number_comments = number_comments;
    }

    public int getNumber_like() {
        return number_like;
    }

    public void setNumber_like(int number_like) {
        this.number_like = number_like;
    }

    public boolean isHasLove() {
        return hasLove;
    }

    public void setHasLove(boolean hasLove) {
        this.hasLove = hasLove;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public int getPos_start() {
        return pos_start;
    }

    public int getPos_end() {
        return pos_end;
    }
}
