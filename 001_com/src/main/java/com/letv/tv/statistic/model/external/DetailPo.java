/*
 * Statistic data object for a detail page that adds to BaseExternalPo a category id, episode,
 * source type, video id and two stream values. The stream is held in two forms: streamcode is a
 * StreamCode object, while the label default stream code is a plain string. All accessors store
 * and return values as given, with no checks.
 */
package com.letv.tv.statistic.model.external;

import com.letv.core.http.bean.StreamCode;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

public class DetailPo extends BaseExternalPo {

    private static final long serialVersionUID = 5282848531983427827L;

    private String cid;
    private String mEpisode;
    private String mLabelDefaultStreamCode;
    /**
     * Kept as a StreamCode object, so toString prints whatever that class's own toString produces.
     */
    private StreamCode streamcode;
    private String videoid;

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
     * @return mLabelDefaultStreamCode
     */
    public String getLabelDefaultStreamCode() {
        return mLabelDefaultStreamCode;
    }

    /**
     * @param labelDefaultStreamCode
     */
    public void setLabelDefaultStreamCode(String labelDefaultStreamCode) {
        mLabelDefaultStreamCode = labelDefaultStreamCode;
    }

    /**
     * @return mEpisode
     */
    public String getmEpisode() {
        return mEpisode;
    }

    /**
     * @param mEpisode
     */
    public void setmEpisode(String mEpisode) {
        this.mEpisode = mEpisode;
    }

    /**类型*/
    private String srcType;

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    @Override
    public String toString() {
        // The text covers only cid, streamcode, the label default stream code and the episode;
        // srcType, videoid and the inherited fields are not included.
        return "DetailPo [cid=" + cid + ", streamcode=" + streamcode + ", mLabelDefaultStreamCode=" + mLabelDefaultStreamCode + ", mEpisode="
                + mEpisode + "]";
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
