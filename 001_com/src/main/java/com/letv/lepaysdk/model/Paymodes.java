package com.letv.lepaysdk.model;

/**
 * A pay mode the cashier lists: its name, description and icons.
 */
public class Paymodes implements java.io.Serializable {
    private String mName;
    private String desc;
    private String icon_url;
    private String card_url;

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getCard_url() {
        return card_url;
    }

    public void setCard_url(String card_url) {
        this.card_url = card_url;
    }
}
