/*
 * Serializable topic package with an id, a name and a list of VideoTopicsPackageContentModel
 * entries, set and read through accessors.
 */
package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

public class VideoTopicsPackageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<VideoTopicsPackageContentModel> getList() {
        // Hands back the stored list itself, so changes made through it show up in this object;
        // null until setList runs.
        return list;
    }

    public void setList(List<VideoTopicsPackageContentModel> list) {
        this.list = list;
    }

    private List<VideoTopicsPackageContentModel> list;

}
