package com.letv.tv.component.model;

import java.io.Serializable;

/**
 * The trailer played after a video, as the play-auth answer carries it.
 */
public class TrailerResponse implements Serializable {

    /**
     * Serializable with no declared serialVersionUID, so adding or changing fields changes its
     * serial form.
     */
    private String name;
    private String subName;
    private String playUrl;
    /**
     * Stays 0 when the answer carries no duration.
     */
    private long duration;
    private String playMediaFormat;
    private String currentStream;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The trailer's media format and stream, which its play url is built for. */
    public String getPlayMediaFormat() {
        return playMediaFormat;
    }

    public void setPlayMediaFormat(String playMediaFormat) {
        this.playMediaFormat = playMediaFormat;
    }

    public String getCurrentStream() {
        return currentStream;
    }

    public void setCurrentStream(String currentStream) {
        this.currentStream = currentStream;
    }

    /**
     * Leaves out subName, format and stream.
     */
    @Override
    public String toString() {
        return "TrailerResponse{name='" + name + "', playUrl='" + playUrl + "', duration=" + duration + "}";
    }
}
