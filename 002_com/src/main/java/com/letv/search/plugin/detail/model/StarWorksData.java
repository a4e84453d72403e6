package com.letv.search.plugin.detail.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a star's works: the total count and the works, each one a JSON string of a search
 * result (its dataType says which result bean it is).
 */
public class StarWorksData implements Serializable {

    private int count;
    /**
     * count is the total of the star's works, so it can exceed the size of this page's list.
     */
    private List<String> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
