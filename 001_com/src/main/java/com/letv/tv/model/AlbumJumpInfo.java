package com.letv.tv.model;

import java.io.Serializable;

/**
 * One episode of an outside site's album (AlbumJumpDetailSrc.videoList): its name and page url.
 */
public class AlbumJumpInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Both fields start null. An episode without a page leaves url null.
     */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
