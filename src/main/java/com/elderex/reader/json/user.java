package com.elderex.reader.json;

/**
 * The user reply of login and user info, parsed with Gson; the field names are the JSON keys and
 * the counters are computed by the server.
 */
public class user {
    /**
     * Counters and both times read 0 when the reply omits their keys. There are no setters, so the
     * values are read-only to callers.
     */
    private int number_ideas;
    private int number_favorite;
    private int number_read_article;
    private int number_underline;
    private int number_notify;
    private int number_char;
    private long registerTime;
    private long readTime;

    public int getNumber_ideas() {
        return number_ideas;
    }

    public int getNumber_favorite() {
        return number_favorite;
    }

    public int getNumber_read_article() {
        return number_read_article;
    }

    public int getNumber_underline() {
        return number_underline;
    }

    public int getNumber_notify() {
        return number_notify;
    }

    public int getNumber_char() {
        return number_char;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public long getReadTime() {
        return readTime;
    }
}
