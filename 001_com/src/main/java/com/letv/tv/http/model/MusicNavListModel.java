package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class MusicNavListModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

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
}
