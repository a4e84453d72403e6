/*
 * Carries a play request on top of BaseExternalPo: a title, a time, the source device, a stream
 * code kept as a plain String, a type and a PlayModel, each with a plain getter and setter.
 */
package com.letv.tv.externalBurrow.model;

import com.letv.core.model.BaseExternalPo;
import com.letv.tv.model.PlayModel;

public class PlayPo extends BaseExternalPo {
    /**
     * Key names for the time, video id and type values, exposed as public constants.
     */
    public static final String sTIME = "time";
    public static final String sVIDEOID = "videoId";
    public static final String sType = "type";
    private String title;
    private String time;
    private String fromDevice;
    private String streamcode;
    /**
     * The type starts at 1, so a PlayPo whose setType is never called reports type 1.
     */
    private int type = 1;
    private PlayModel playmodel;

    public String getStreamcode() {
        return streamcode;
    }

    public void setStreamcode(String streamcode) {
        this.streamcode = streamcode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PlayModel getPlaymodel() {
        return playmodel;
    }

    public void setPlaymodel(PlayModel playmodel) {
        this.playmodel = playmodel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFromDevice() {
        return fromDevice;
    }

    public void setFromDevice(String fromDevice) {
        this.fromDevice = fromDevice;
    }

    public String toString() {
        // The super.toString() text is appended straight after the playmodel value with no
        // separator, so the two run together.
        return "PlayPo [title=" + title + ", time=" + time + ", fromDevice=" + fromDevice + ", streamcode=" + streamcode + ", type=" + type + ", playmodel=" + playmodel + super.toString() + "]";
    }


}
