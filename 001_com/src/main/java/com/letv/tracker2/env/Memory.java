/*
 * Records the memory capacity as a string together with a map of extra properties; addProp writes
 * into the same map that getProps returns.
 */
package com.letv.tracker2.env;

import java.util.HashMap;
import java.util.Map;

public class Memory {

    private String mCapacity;
    private Map<String, String> mProps;

    public Memory() {
        mProps = new HashMap<>();
    }

    public String getCapacity() {
        return mCapacity;
    }

    public void setCapacity(final String capacity) {
        mCapacity = capacity;
    }

    public Map<String, String> getProps() {
        return mProps;
    }

    public void addProp(final String key, final String value) {
        mProps.put(key, value);
    }
}
