/*
 * Holds one live program entry: ids, begin and end timestamps, title, poster, platform, play date,
 * live state and two integer id lists. It is Serializable with a fixed serialVersionUID, and
 * besides the accessors its only method is a toString that prints every field.
 */
package com.letv.search.plugin.http.model.search;

import java.io.Serializable;
import java.util.List;

public class BaseLiveProgram implements Serializable {

    /**
     * Keeps the stream version stable across recompiles; changing the fields still changes what
     * older serialized data can restore.
     */
    private static final long serialVersionUID = -6515678240848653325L;

    private String id;
    private String vid;
    /**
     * Both timestamps are longs that default to 0; nothing here checks that endTimeStamp comes
     * after beginTimeStamp.
     */
    private long beginTimeStamp;
    private long endTimeStamp;
    private String recordingId;
    private String title;
    private String preVid;
    private String poster;
    private String platform;
    private String playDate;
    /**
     * liveState is an int that defaults to 0; its values are not checked here.
     */
    private int liveState;
    /**
     * Both lists are stored and returned by reference without copying and are null until set; List
     * itself is not Serializable, so serializing depends on the concrete list passed in.
     */
    private List<Integer> splatids;
    private List<Integer> paySplatids;

    public long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public String getId() {
        return id;
    }

    public int getLiveState() {
        return liveState;
    }

    public List<Integer> getPaySplatids() {
        return paySplatids;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlayDate() {
        return playDate;
    }

    public String getPoster() {
        return poster;
    }

    public String getPreVid() {
        return preVid;
    }

    public String getRecordingId() {
        return recordingId;
    }

    public List<Integer> getSplatids() {
        return splatids;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    public void setBeginTimeStamp(long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public void setPaySplatids(List<Integer> paySplatids) {
        this.paySplatids = paySplatids;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPreVid(String preVid) {
        this.preVid = preVid;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public void setSplatids(List<Integer> splatids) {
        this.splatids = splatids;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Prints all thirteen fields, quoting strings and printing the lists through their own
     * toString.
     */
    @Override
    public String toString() {
        return "BaseLiveProgram{" +
                "id='" + id + '\'' +
                ", vid='" + vid + '\'' +
                ", beginTimeStamp=" + beginTimeStamp +
                ", endTimeStamp=" + endTimeStamp +
                ", recordingId='" + recordingId + '\'' +
                ", title='" + title + '\'' +
                ", preVid='" + preVid + '\'' +
                ", poster='" + poster + '\'' +
                ", platform='" + platform + '\'' +
                ", playDate='" + playDate + '\'' +
                ", liveState=" + liveState +
                ", splatids=" + splatids +
                ", paySplatids=" + paySplatids +
                '}';
    }
}
