/*
 * Describes the internal storage by its path, capacity and used space, all as strings, with a map
 * for any further string properties.
 */
package com.letv.tracker2.env;

import java.util.HashMap;
import java.util.Map;

public class InnerStorage {

    private String mCapacity;
    private String mPath;
    private String mTotalUsed;
    private Map<String, String> mProps;

    public InnerStorage() {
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

    /**
     * Hands out the live map, not a copy, so edits made through it persist.
     */
    public Map<String, String> getProps() {
        return mProps;
    }

    public String getTotalUsed() {
        return mTotalUsed;
    }

    public void setTotalUsed(final String totalUsed) {
        mTotalUsed = totalUsed;
    }

    /**
     * Putting a key that already exists replaces its value.
     */
    public void addProp(final String key, final String value) {
        mProps.put(key, value);
    }
}
