/*
 * Holds memory capacity as text plus a map of extra properties. addProp overwrites any existing
 * key, and getProps hands back the live map rather than a copy.
 */
package com.letv.tracker2.env;

import java.util.HashMap;
import java.util.Map;

public class Memory {
    private String mCapacity;
    private Map<String, String> mProps = new HashMap();

    public String getCapacity() {
        return this.mCapacity;
    }

    public void setCapacity(String capacity) {
        this.mCapacity = capacity;
    }

    public void addProp(String key, String value) {
        this.mProps.put(key, value);
    }

    public Map<String, String> getProps() {
        return this.mProps;
    }
}
