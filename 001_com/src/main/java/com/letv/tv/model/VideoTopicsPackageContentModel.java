package com.letv.tv.model;

import java.io.Serializable;

/**
 * One video of a video-topic package (VideoTopicsPackageModel.list): its id, name and category, as
 * the topic player reads them.
 */
public class VideoTopicsPackageContentModel implements Serializable {

    /**
     * Changing this value makes videos serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    /**
     * The category stays as text, as the topic player reads it.
     */
    private String category;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
