/*
 * Adds to BaseExternalPo the fields for opening a detail view: cid, a StreamCode, a video id, a
 * source type, and a default stream-code label and episode, all read and set through plain
 * accessors.
 */
package com.letv.core.model;

public class LeDetailPo extends BaseExternalPo {
    private String cid;
    private StreamCode streamcode;
    /**
     * 在播放历史跳转过来的时候,需要默认选中码流
     */
    private String mLabelDefaultStreamCode;
    /**
     * 在播放历史跳转过来的时候,需要定位到当前集
     */
    private String mEpisode;

    private String videoid;

    private String srcType;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public StreamCode getStreamcode() {
        return streamcode;
    }

    public void setStreamcode(StreamCode streamcode) {
        this.streamcode = streamcode;
    }

    public String getLabelDefaultStreamCode() {
        return mLabelDefaultStreamCode;
    }

    public void setLabelDefaultStreamCode(String mLabelDefaultStreamCode) {
        this.mLabelDefaultStreamCode = mLabelDefaultStreamCode;
    }

    /**
     * Returns the episode as a string exactly as stored; no parsing or range check happens here.
     */
    public String getmEpisode() {
        return mEpisode;
    }

    public void setmEpisode(String mEpisode) {
        this.mEpisode = mEpisode;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    /**
     * Labels the output DetailPo and leaves out videoid and srcType; streamcode prints through its
     * own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "DetailPo [cid=" + cid + ", streamcode=" + streamcode
                + ", mLabelDefaultStreamCode=" + mLabelDefaultStreamCode
                + ", mEpisode=" + mEpisode + "]";
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
