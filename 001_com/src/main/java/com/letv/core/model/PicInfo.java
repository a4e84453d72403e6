package com.letv.core.model;

import java.io.Serializable;

/**
 * The texts laid over a poster: left-top badge, right-top mark and score, title and subtitle.
 */
public class PicInfo implements Serializable {

    /**
     * Each text is optional and stays null when the answer leaves it out. rt and right are
     * separate fields.
     */
    private String left;
    private String rt;
    private String right;
    private String top;
    private String bottom;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }
}
