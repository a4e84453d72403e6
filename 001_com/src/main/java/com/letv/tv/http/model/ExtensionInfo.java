package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class ExtensionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int: a missing id reads as 0.
     */
    private int id;

    private String name;

    private String description;

    /**
     * Kept as the answer's text; nothing here parses or checks it as a colour.
     */
    private String color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
