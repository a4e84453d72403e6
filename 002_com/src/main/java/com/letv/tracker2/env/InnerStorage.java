package com.letv.tracker2.env;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds facts about internal storage: its path, capacity and used space as text, plus a free-form
 * string map of extra properties. Path, capacity and used space stay null until their setters run.
 */
public class InnerStorage {
    private String mCapacity;
    private String mPath;
    private Map<String, String> mProps = new HashMap();
    private String mTotalUsed;

    public String getCapacity() {
        return this.mCapacity;
    }

    public void setCapacity(String capacity) {
        this.mCapacity = capacity;
    }

    public String getTotalUsed() {
        return this.mTotalUsed;
    }

    public void setTotalUsed(String totalUsed) {
        this.mTotalUsed = totalUsed;
    }

    /**
     * With HashMap behaviour, adding a key that already exists replaces its earlier value.
     */
    public void addProp(String key, String value) {
        this.mProps.put(key, value);
    }

    /**
     * Returns the live map rather than a copy, so changes made by a caller alter this object.
     */
    public Map<String, String> getProps() {
        return this.mProps;
    }

    public String getPath() {
        return this.mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }
}
