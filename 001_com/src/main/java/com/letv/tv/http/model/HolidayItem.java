package com.letv.tv.http.model;

import java.io.File;
import java.io.Serializable;

/**
 * One picture of a holiday answer (HolidayInfoModel's list): its URL, its type (4: the loading
 * picture) and the local copy that HomeHolidayProvider saves of it.
 */
public class HolidayItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String img;
    private int imgType;
    /**
     * Transient, so it is not written when the item is serialized. A read-back item has a null
     * localFile until the saved copy is set again.
     */
    private transient File localFile;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }
}
