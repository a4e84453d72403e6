package com.letv.tv.dao;

import java.io.Serializable;
import java.util.Map;

/**
 * A map handed to a screen in its arguments (a Bundle takes a Serializable, not a Map): the
 * download page's devices that can download the video.
 */
public class SerializableMap implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The map must itself be serializable, or writing this object into the arguments throws
     * NotSerializableException.
     */
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
