/*
 * Groups album package items under one id and name; the list is stored and returned as the same
 * reference, so changes to it show up in every holder of that reference.
 */
package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

public class SpecialTopicAlbumPackageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * For serialization to succeed, the list and its elements must be serializable; the element
     * class given here is.
     */
    private List<SpecialTopicAlbumPackageContentModel> list;
    private String name;

    public String getId() {
        return id;
    }

    public List<SpecialTopicAlbumPackageContentModel> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<SpecialTopicAlbumPackageContentModel> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

}
