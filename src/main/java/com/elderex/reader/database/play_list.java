/*
 * Defines a LitePal-backed entity holding one play-list ID string with its row id. It has an empty
 * constructor and one that takes the ID.
 */
package com.elderex.reader.database;

import org.litepal.crud.LitePalSupport;

public class play_list extends LitePalSupport {
    private int id;
    private String playID;

    public play_list() {
    }

    public play_list(String playID) {
        this.playID = playID;
    }

    public int getId() {
        return id;
    }

    public String getPlayID() {
        return playID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayID(String playID) {
        this.playID = playID;
    }
}
