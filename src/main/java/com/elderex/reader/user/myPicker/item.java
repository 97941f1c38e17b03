package com.elderex.reader.user.myPicker;

/**
 * One row of the user's underline list: an underline as the server sends it (Gson, field names are
 * the JSON keys), or a date title row (viewtype 1, date text in content), or the footer (viewtype
 * 2). time is the shown age of the mark and is set by the client.
 */
public class item {
    public String articleID;
    public String articleName;
    private String content;
    private long markTime;
    public int pos_start;
    public int pos_end;
    private String newComment = "";
    public String icon;
    public String userName;
    /**
     * Never a JSON key. It stays null until the client sets it.
     */
    private String time;
    private int viewtype = 0;

    public String getArticleID() {
        return articleID;
    }

    public String getArticleName() {
        return articleName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMarkTime() {
        return markTime;
    }

    public int getPos_start() {
        return pos_start;
    }

    public int getPos_end() {
        return pos_end;
    }

    /**
     * The user's latest comment on the same range, "" when there is none.
     */
    public boolean hasNewComment() {
        // Both null and "" count as no comment. Gson can write null over the "" default when the
        // key is null in the JSON.
        return newComment != null && !newComment.isEmpty();
    }

    public String getNewComment() {
        return newComment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
