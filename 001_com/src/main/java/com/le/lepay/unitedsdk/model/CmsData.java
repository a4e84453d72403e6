package com.le.lepay.unitedsdk.model;

import java.io.Serializable;

/**
 * CMS pictures of the cashier: pic1 is the recommend image beside the QR code, pic2 the guide
 * page it opens.
 */
public class CmsData implements Serializable {
    /**
     * Serializable with no serialVersionUID: changing the fields changes the default id, so copies
     * serialized before can no longer be read back.
     */
    private String pic1;
    private String pic2;

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }
}
