/*
 * Holds one discovery entry from a response: channel id, name, image and focus title, a title
 * icon, and two jump strings, jump and wfjump. It is Serializable with a fixed version id, and its
 * toString quotes each string field.
 */
package com.letv.tv.http.model;

import java.io.Serializable;

public class DiscoveryInfo implements Serializable {
    /**
     * Fixed so that serialized copies stay readable while the fields stay compatible; changing it
     * breaks reading of earlier serialized copies.
     */
    private static final long serialVersionUID = -7327789540481971243L;

    /**
     * These fields are package-private, so classes in this package can read or write them directly
     * and bypass the accessors; only wfjump is private.
     */
    String channelId;
    String name;
    String img;
    String titleFocus1;
    String titleIcon;
    String jump;
    private String wfjump;


    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitleFocus1() {
        return titleFocus1;
    }

    public void setTitleFocus1(String titleFocus1) {
        this.titleFocus1 = titleFocus1;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getWfjump() {
        return wfjump;
    }

    public void setWfjump(String wfjump) {
        this.wfjump = wfjump;
    }

    @Override
    public String toString() {
        return "DiscoveryInfo{" +
                "channelId='" + channelId + '\'' +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", titleFocus1='" + titleFocus1 + '\'' +
                ", titleIcon='" + titleIcon + '\'' +
                ", jump='" + jump  + '\'' +
                ", wfjump='" + wfjump  + '\'' +
                '}';
    }
}
