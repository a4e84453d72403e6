package com.letv.leso.common.webplayer.model;

/**
 * What the stream script hands back: the stream it found.
 */
public class JsCallBackModel {
    /**
     * The stream the script found.
     */
    private String stream;

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
