package com.letv.tv.velocity.model;

/**
 * One node of the recommend answer's node list: the address a speed test downloads from.
 */
public class RecommendNodeModel {
    /**
     * Null until setLocation is called.
     */
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
