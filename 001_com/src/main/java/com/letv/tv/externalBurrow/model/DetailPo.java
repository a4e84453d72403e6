/*
 * Holds the fields of an external detail request on top of BaseExternalPo: category id, episode,
 * video id, a StreamCode object, source type and a default stream code label, each reached through
 * a plain getter and setter.
 */
package com.letv.tv.externalBurrow.model;

import com.letv.core.model.BaseExternalPo;
import com.letv.core.model.StreamCode;

public class DetailPo extends BaseExternalPo {

    private static final long serialVersionUID = 5282848531983427827L;

    private String cid;

    private String mEpisode;	//分集
    private String videoid;
    private StreamCode streamcode;
    private String srcType;
    private String mLabelDefaultStreamCode;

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

    /**
     * The accessor pair is named LabelDefaultStreamCode while the field keeps its m prefix, so
     * callers use getLabelDefaultStreamCode, not getmLabelDefaultStreamCode.
     */
    public String getLabelDefaultStreamCode() {
        return mLabelDefaultStreamCode;
    }

    public void setLabelDefaultStreamCode(String defaultStreamCode)
    {
        this.mLabelDefaultStreamCode = defaultStreamCode;
    }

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

    @Override
    public String toString() {
        // Prints cid, streamcode, the default label and the episode; videoid, srcType and the
        // BaseExternalPo fields are not included.
        return "DetailPo [cid=" + cid + ", streamcode=" + streamcode + ", mLabelDefaultStreamCode=" + mLabelDefaultStreamCode + ", mEpisode=" + mEpisode + "]";
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
