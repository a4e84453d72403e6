package com.letv.tv.model;

import java.io.Serializable;

/** One hot search word (SearchDAO). */
public class SearchHotKey implements Serializable {

    /**
     * Changing this value makes words serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /** The word, as the search page shows and searches it. */
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
