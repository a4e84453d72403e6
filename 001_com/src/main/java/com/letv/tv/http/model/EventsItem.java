package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 * One event of the events block: its picture and the jump its tile opens.
 */
public class EventsItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String img;

    /**
     * Null when the event has no jump; check before opening the tile.
     */
    private String jump;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
