/*
 * Stream entry that adds a type, two indexes and a lazily created stream map on top of
 * BaseStreamModel, and exposes the first entry of its API list as its JS API.
 */
package com.letv.leso.common.webplayer.model;

import java.util.HashMap;

public class StreamModel extends BaseStreamModel {
    private int type;
    private int apiIndex;
    private int streamIndex;

    private HashMap<Integer, String> streams;

    public HashMap<Integer, String> getStreams() {
        // Created on first access, so callers get a map they can fill without a null check.
        if (streams == null) {
            streams = new HashMap<Integer, String>();
        }
        return streams;
    }

    public String getJsApi() {
        // An empty or null API list yields null, and StreamDataManager then leaves this model out
        // of its JS API list.
        return getApiList() != null && getApiList().size() > 0 ? getApiList().get(0) : null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getApiIndex() {
        return apiIndex;
    }

    public void setApiIndex(int apiIndex) {
        this.apiIndex = apiIndex;
    }

    public int getStreamIndex() {
        return streamIndex;
    }

    public void setStreamIndex(int streamIndex) {
        this.streamIndex = streamIndex;
    }
}
