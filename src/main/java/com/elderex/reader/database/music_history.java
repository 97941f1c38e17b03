/*
 * Defines a LitePal-backed entity for one music playback-history entry, holding title, singer, a
 * data string and a timestamp. Two further fields, viewtype and playing, are marked ignored, so
 * they live only on the in-memory object for display state.
 */
package com.elderex.reader.database;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class music_history extends LitePalSupport {
    private String title;
    private String singer;
    private String data;
    private long time;
    private int id;

    /**
     * Not stored, so objects loaded from the database always start with viewtype 0 and playing
     * false until a setter runs.
     */
    @Column(ignore = true)
    private int viewtype;
    @Column(ignore = true)
    private boolean playing;

    /**
     * id is left at 0 here and is not set by this constructor.
     */
    public music_history(String title, String singer, String data, long time) {
        this.title = title;
        this.singer = singer;
        this.data = data;
        this.time = time;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getSinger() {
        return singer;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getViewtype() {
        return viewtype;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
