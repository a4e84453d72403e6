package com.letv.tv.model;

import java.io.Serializable;

/**
 * One video of an offline-download push (PushModel.dt): its video id (a vid from a phone, a vrs id
 * from a PC, by deviceType 2 or 0), title and stream; result is the download service's answer
 * (1 added, other codes as DownloadMsgUtil reads them).
 */
public class Data implements Serializable {
    private static final long serialVersionUID = 1L;
    private String videoInfoId;
    private String title;
    private String stream;
    /**
     * Primitive, so 0 when absent. That value reads the same as a PC push.
     */
    private int deviceType;
    /**
     * Primitive, so 0 when absent, which is not the "added" code 1.
     */
    private int result;

    public String getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(String videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Prints every field, including the title, for logging.
     */
    @Override
    public String toString() {
        return "Data [videoInfoId=" + videoInfoId + ", title=" + title + ", stream=" + stream + ", deviceType="
                + deviceType + ", result=" + result + "]";
    }
}
