package com.letv.core.model;

/**
 * One label of a filter label row: its name, type and value.
 */
public class LabelItemModel {

    private String scName;
    /**
     * scType reads 0 when the answer omits it, while scName and scValue stay null.
     */
    private int scType;
    private String scValue;

    public String getScName() {
        return scName;
    }

    public void setScName(String scName) {
        this.scName = scName;
    }

    public int getScType() {
        return scType;
    }

    public void setScType(int scType) {
        this.scType = scType;
    }

    public String getScValue() {
        return scValue;
    }

    public void setScValue(String scValue) {
        this.scValue = scValue;
    }
}
