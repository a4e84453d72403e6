/*
 * Statistic data object for playback that adds to BaseExternalPo a PlayModel plus title, play
 * time, source device, stream code and an integer type. Every value passes through plain setters
 * and getters with no checks. toString combines all of these with the inherited output.
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.model.PlayModel;

public class PlayPo extends BaseExternalPo {

    /**
     * Public key strings that match the property names time, title, fromDevice, videoId and type;
     * nothing in this class reads them.
     */
    public static final String sTIME = "time";
    public static final String sTITLE = "title";
    public static final String sFROMDEVICE = "fromDevice";
    public static final String sVIDEOID = "videoId";
    public static final String sType = "type";

    private PlayModel playmodel;
    private String title;// 标题
    private String time;// 播放时间
    private String fromDevice;// 设备
    private String streamcode;
    /**
     * Starts at 1, so an object whose setType is never called still reports type 1 rather than 0.
     */
    private int type = 1;

    public String getStreamcode() {
        return streamcode;
    }

    public void setStreamcode(String streamcode) {
        this.streamcode = streamcode;
    }

    /**
     * 类型
     * 
     * @return
     */
    public int getType() {
        return type;
    }

    /**
     * 
     * @param type
     *            类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return playmodel
     */
    public PlayModel getPlaymodel() {
        return playmodel;
    }

    /**
     * @param playmodel 
     */
    public void setPlaymodel(PlayModel playmodel) {
        this.playmodel = playmodel;
    }

    /**
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title 
     */
    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * @return time
     */
    public String getTime() {
        return time;
    }

    /**
     * @param time 
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getFromDevice() {
        return fromDevice;
    }

    public void setFromDevice(String fromDevice) {
        this.fromDevice = fromDevice;
    }

    @Override
    public String toString() {
        // The playmodel part prints through PlayModel's own toString, and the inherited text is
        // appended just before the closing bracket.
        return "PlayPo [title=" + title + ", time=" + time + ", fromDevice=" + fromDevice + ", streamcode=" + streamcode + ", type=" + type + ", playmodel=" + playmodel + super.toString() + "]";
    }
}
