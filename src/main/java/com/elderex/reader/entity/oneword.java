/*
 * Serializable holder for a short text entry with its author, source, content and id, a numeric
 * time and a display time string, like and share texts, a like flag and a viewtype. Every field is
 * public, so the getters and setters are an alternative to direct field access on the same state.
 */
package com.elderex.reader.entity;

import java.io.Serializable;

public class oneword implements Serializable {

    public String author, source, content, id;
    public String text_like, text_share;
    public long time;
    /**
     * Separate from time; setTime does not touch it, so callers keep the two consistent.
     */
    public String time_str;
    public boolean like = false;
    public int viewtype = 0;


    /**
     * Leaves strings null and time at 0 for setters or direct writes to fill.
     */
    public oneword() {

    }


    /**
     * Sets five fields; the like and share texts and time_str stay null, like stays false and
     * viewtype stays 0.
     */
    public oneword(String author, String source, String content, String id, long time) {
        this.author = author;
        this.source = source;
        this.content = content;
        this.id = id;
        this.time = time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }


    public String getText_like() {
        return text_like;
    }

    public void setText_like(String text_like) {
        this.text_like = text_like;
    }

    public String getText_share() {
        return text_share;
    }

    public void setText_share(String text_share) {
        this.text_share = text_share;
    }

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }
}
