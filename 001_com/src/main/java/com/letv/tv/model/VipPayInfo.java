package com.letv.tv.model;

/**
 * The membership offer a pay guide shows when the server gives none: the play answer's picture.
 */
public class VipPayInfo {
    /**
     * Null until setImg is called.
     */
    private String img;

    public void setImg(String img) {
        this.img = img;
    }
}
