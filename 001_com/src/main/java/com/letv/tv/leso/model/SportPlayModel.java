/*
 * Mutable holder for one sports playback entry, with a plain getter and setter for each field and
 * no validation or defaults.
 */
package com.letv.tv.leso.model;

public class SportPlayModel {

    /**
     * Every String field is null until its setter runs, and no setter rejects null or empty
     * values.
     */
    private String sportName;
    private String preVid;
    private String vid;
    private String playUrl;
    private String sportTitle;
    private String platForm;
    private String liveTypeSyn;
    /**
     * Both int fields read as 0 until set, so a caller cannot tell an unset type from an explicit
     * 0.
     */
    private int sportLivePlayType;
    private int sportType;
    /**
     * url and playUrl are independent fields; no setter copies one into the other.
     */
    private String url;
    private String sportId;
    private String recordingId;

    /**
     * The setters store the given array reference and the getters return it as is, so a caller's
     * later changes to that array show in this model.
     */
    private int[] splatids;
    private int[] paySplatids;

    public String getLiveTypeSyn() {
        return liveTypeSyn;
    }

    public void setLiveTypeSyn(String liveTypeSyn) {
        this.liveTypeSyn = liveTypeSyn;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getPreVid() {
        return preVid;
    }

    public void setPreVid(String preVid) {
        this.preVid = preVid;
    }

    public String getSportTitle() {
        return sportTitle;
    }

    public void setSportTitle(String sportTitle) {
        this.sportTitle = sportTitle;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public int getSportLivePlayType() {
        return sportLivePlayType;
    }

    public void setSportLivePlayType(int sportLivePlayType) {
        this.sportLivePlayType = sportLivePlayType;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getRecordingId() {
        return recordingId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }


    public int[] getSplatids() {
        return splatids;
    }

    public void setSplatids(int[] splatids) {
        this.splatids = splatids;
    }

    public int[] getPaySplatids() {
        return paySplatids;
    }

    public void setPaySplatids(int[] paySplatids) {
        this.paySplatids = paySplatids;
    }
}
