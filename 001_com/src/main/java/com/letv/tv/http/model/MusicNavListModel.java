package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class MusicNavListModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    /** 1: the label's songs come from the recommendation list, else from a category search. */
    private int req_type;

    /** The address of the label's song list (path and query). */
    private String url;

    /** The label's own labels (the music station's sub-navigation). */
    private List<MusicNavListModel> subNav;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MusicNavListModel> getSubNav() {
        return subNav;
    }

    public void setSubNav(List<MusicNavListModel> subNav) {
        this.subNav = subNav;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getReq_type() {
        return req_type;
    }

    public void setReq_type(int req_type) {
        this.req_type = req_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
