package com.letv.search.plugin.http.model.search;

import java.io.Serializable;

/**
 * A video listed under a search result: its name and, for an episode, its sub name.
 */
public class VideoInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * subName may be null for a video that isn't an episode.
     */
    private String subName;

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
