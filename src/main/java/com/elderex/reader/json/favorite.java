package com.elderex.reader.json;

/**
 * One row of the favourites list reply, parsed with Gson; the field names are the JSON keys.
 */
public class favorite {
    /**
     * Keys missing from the reply leave the strings null and time_favorite 0. There are no
     * setters.
     */
    private String title;
    private String articleID;
    private String author;
    private long time_favorite;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getArticleID() {
        return articleID;
    }

    public String getAuthor() {
        return author;
    }

    public long getTime_favorite() {
        return time_favorite;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
