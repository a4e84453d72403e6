package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * The super-play page's membership block: background, picture and button art, two lines of text, the
 * button's text and the internal jump it opens.
 */
public class SuperPlayVipModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All fields are strings as the answer gives them; any may be null when left out, so check
     * each before drawing it.
     */
    private String img;
    private String extendImg;
    private String buttonImg;
    private String name;
    private String subName;
    private String extendText;
    /**
     * Null when the block has no jump; check before opening.
     */
    private String jump;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getExtendImg() {
        return extendImg;
    }

    public void setExtendImg(String extendImg) {
        this.extendImg = extendImg;
    }

    public String getButtonImg() {
        return buttonImg;
    }

    public void setButtonImg(String buttonImg) {
        this.buttonImg = buttonImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getExtendText() {
        return extendText;
    }

    public void setExtendText(String extendText) {
        this.extendText = extendText;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
