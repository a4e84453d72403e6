/*
 * Describes one external storage volume by its path, capacity and used space, all as strings, plus
 * a map of extra string properties.
 */
package com.letv.tracker2.env;

import java.util.HashMap;
import java.util.Map;

public class ExternalStorage {

    private String mCapacity;
    private String mPath;
    private String mTotalUsed;
    private Map<String, String> mProps;

    public ExternalStorage() {
        mProps = new HashMap<>();
    }

    public String getCapacity() {
        return mCapacity;
    }

    public void setCapacity(final String capacity) {
        mCapacity = capacity;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(final String path) {
        mPath = path;
    }

    public String getTotalUsed() {
        return mTotalUsed;
    }

    public void setTotalUsed(final String totalUsed) {
        mTotalUsed = totalUsed;
    }

    /**
     * Returns the live map, not a copy, so changes made through it show up in later calls.
     */
    public Map<String, String> getProps() {
        return mProps;
    }

    /**
     * Adding a key that is already present overwrites its earlier value.
     */
    public void addProp(final String key, final String value) {
        mProps.put(key, value);
    }
}
