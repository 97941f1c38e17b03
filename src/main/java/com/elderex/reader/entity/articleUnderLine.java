/*
 * Text span marker with start and end positions, an isMe flag set by the constructor and an
 * isComment flag that starts false. Its fields are public, so the getters and setters are just one
 * of two ways to reach them.
 */
package com.elderex.reader.entity;

public class articleUnderLine {


    public articleUnderLine(int pos_start, int pos_end, boolean isMe) {
        this.pos_start = pos_start;
        this.pos_end = pos_end;
        this.isMe = isMe;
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

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public int pos_start;
    public int pos_end;
    public boolean isMe;
    public boolean isComment=false;





}
