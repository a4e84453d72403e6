package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class SearchConditionValueModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The condition value's name shown, and the value the search is made with. */
    private String scName;
    /**
     * Match a chosen condition by scValue; scName is only the text shown.
     */
    private String scValue;

    public String getScName() {
        return scName;
    }

    public void setScName(String scName) {
        this.scName = scName;
    }

    public String getScValue() {
        return scValue;
    }

    public void setScValue(String scValue) {
        this.scValue = scValue;
    }
}
