package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

/**
 * An offline-download push from the three-screen server (act "download_push"): the videos to
 * download.
 */
public class PushModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, so check it before iterating.
     */
    private List<Data> dt;

    public List<Data> getDt() {
        return dt;
    }

    public void setDt(List<Data> dt) {
        this.dt = dt;
    }
}
