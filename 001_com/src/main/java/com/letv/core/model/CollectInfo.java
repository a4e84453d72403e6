package com.letv.core.model;

/**
 * One favourite (collect) record; id and fromtype are positive for a record that can be cancelled by its own id.
 */
public class CollectInfo {

    private Long id;
    private int fromtype;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }
}
