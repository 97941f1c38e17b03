/*
 * Plain holder for an author's icon, des, details, name and uid together with a viewtype, with no
 * behaviour beyond getters and setters.
 */
package com.elderex.reader.entity;

public class author {
    private String icon;
    private String des;
    private String details;
    private String name;
    private String uid;
    /**
     * Defaults to 0, which the no-arg constructor keeps; the other constructor replaces it.
     */
    private int viewtype=0;

    public author(int viewtype) {
        this.viewtype = viewtype;
    }

    /**
     * Leaves every string field null and viewtype at 0 until setters are called.
     */
    public author() {

    }


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }


}
