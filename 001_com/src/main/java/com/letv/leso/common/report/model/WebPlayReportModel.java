/*
 * Mutable holder for one browser playback report, with getters and setters and no checks; every
 * field except type is kept as text, so durations and positions arrive as strings in whatever unit
 * the caller chose.
 */
package com.letv.leso.common.report.model;

public class WebPlayReportModel {
    /**
     * Free-form text; the class does not restrict it to any fixed set of action names.
     */
    private String videoAction;//播放动作
    private String playUrl;//播放的地址
    private String videoDuration;//视频时长
    private String actionPos;//动作位置,如退出时观看的位置
    private String clickArea;//点击区域
    private String exitMode;//退出方式,通过返回键或直接退出
    /**
     * Integer with no meaning fixed in this class; it stays 0 until setType is called.
     */
    private int type;

    public String getVideoAction() {
        return videoAction;
    }

    public void setVideoAction(String videoAction) {
        this.videoAction = videoAction;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getActionPos() {
        return actionPos;
    }

    public void setActionPos(String actionPos) {
        this.actionPos = actionPos;
    }

    public String getClickArea() {
        return clickArea;
    }

    public void setClickArea(String clickArea) {
        this.clickArea = clickArea;
    }

    public String getExitMode() {
        return exitMode;
    }

    public void setExitMode(String exitMode) {
        this.exitMode = exitMode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
