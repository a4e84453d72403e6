/*
 * Holds a list of strings named gonelist. toString delegates to that list, so the list must be set
 * first.
 */
package com.letv.tv.http.model;

import java.util.List;

public class GoneListModel {
    
    private List<String> gonelist;

    public List<String> getGonelist() {
        return gonelist;
    }

    public void setGonelist(List<String> gonelist) {
        this.gonelist = gonelist;
    }
    
    @Override
    public String toString() {        
        return gonelist.toString();
    }
}
