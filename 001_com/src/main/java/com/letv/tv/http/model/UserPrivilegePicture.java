package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class UserPrivilegePicture implements Serializable {

    /**
     * The class is Serializable: keep this id fixed, or copies saved before a field change no
     * longer read back.
     */
    private static final long serialVersionUID = 1L;
    private String img;
    private String pic1;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }
}
