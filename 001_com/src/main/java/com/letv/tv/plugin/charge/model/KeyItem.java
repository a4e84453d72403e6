package com.letv.tv.plugin.charge.model;

/**
 * One key of the charge keyboard: its view id, its label, its type (1 number or edit key, 2 function key) and the value it types.
 */
public class KeyItem {
    /**
     * A plain holder: unset fields stay null or 0, and nothing here checks that type is 1 or 2.
     */
    private int id;
    private String name;
    private int type;
    private String value;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
