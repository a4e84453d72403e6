/*
 * Detail-page variant of BaseExternalPo. It adds a category id, a stream code, a default stream
 * label, an episode, a source type and a video id to the inherited source, id and fragment type.
 */
package com.letv.tv.detail.statistic.model.external;

import com.letv.core.http.bean.StreamCode;

public class LeDetailPo extends BaseExternalPo {

	private String cid;
	
	/**
	 * Holds a StreamCode object, while mLabelDefaultStreamCode keeps a separate plain string.
	 */
	private StreamCode streamcode;
	
	private String mLabelDefaultStreamCode;
	
	private String mEpisode;
	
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
		// Shows only cid, the stream code, the label default stream code and the episode; srcType,
		// videoid and the inherited fields are left out.
		return "DetailPo [cid=" + cid + ", streamcode=" + streamcode+ ", mLabelDefaultStreamCode="+ mLabelDefaultStreamCode +", mEpisode=" + mEpisode +"]";
	}

	private String videoid;
	public String getVideoid() {
		return videoid;
	}

	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}
}
