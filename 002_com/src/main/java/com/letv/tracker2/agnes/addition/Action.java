/*
 * Holds one user action: its name, the time it was created, an optional description and a string
 * property map, and it can be serialized or cloned.
 */
package com.letv.tracker2.agnes.addition;

import com.letv.core.util.TickTimer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Action implements Serializable, Cloneable {

    private HashMap<String, String> mProps = new HashMap<String, String>();
    private String mDes;
    private String mAction;
    private long mTimestamp;

    public Action(String action) {
        mTimestamp = TickTimer.getCurrentTime();
        mAction = action;
    }

    public void addProp(String key, String value) {
        // Unlike Widget, null values are stored as given.
        mProps.put(key, value);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Action o = (Action) super.clone();
        // The map is copied so a clone can take new props without altering the original.
        o.mProps = (HashMap<String, String>) mProps.clone();
        return o;
    }

    public String getAction() {
        return mAction;
    }

    public String getDes() {
        return mDes;
    }

    public Map<String, String> getProps() {
        return mProps;
    }

    public long getTime() {
        return mTimestamp;
    }

    public void setDes(String des) {
        mDes = des;
    }
}
