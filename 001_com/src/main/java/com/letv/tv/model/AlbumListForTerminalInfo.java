package com.letv.tv.model;

import java.io.Serializable;

/**
 * An album the server recommends beside the one playing ("you may like"), as the player's bottom
 * gallery shows it: its name and its big or small picture.
 */
public class AlbumListForTerminalInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class. Any field or method
     * change makes older serialized copies unreadable.
     */
    private String name;
    private String bigImage;
    private String smallImage;
    /**
     * A primitive, so it is 0 when absent, never null.
     */
    private long iptvAlbumId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public long getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }
}
