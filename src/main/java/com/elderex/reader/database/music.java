/*
 * Defines a LitePal-backed entity for a song with cover picture, name, URL, author and song ID.
 * The fields are public and also exposed through getters and setters.
 */
package com.elderex.reader.database;

import org.litepal.crud.LitePalSupport;

public class music extends LitePalSupport {
    public String pic;
    public String name;
    public String url;
    public String author;
    public String songID;

    /**
     * Parameter order is pic, name, url, author, songID; swapping two string arguments compiles
     * silently.
     */
    public music(String pic, String name, String url, String author, String songID) {
        this.pic = pic;
        this.name = name;
        this.url = url;
        this.author = author;
        this.songID = songID;
    }

    public String getAuthor() {
        return author;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getSongID() {
        return songID;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSongID(String songID) {
        this.songID = songID;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
