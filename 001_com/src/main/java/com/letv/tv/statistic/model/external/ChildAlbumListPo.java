/*
 * Page-transfer object that adds a data URL and a title to the base fields. Both start null and
 * are set and read through plain accessors.
 */
package com.letv.tv.statistic.model.external;

public class ChildAlbumListPo extends BaseExternalPo {

	private static final long serialVersionUID = -5962561835504794368L;

	private String mDataUrl;

	private String mTitle;

	public String getmDataUrl() {
		return mDataUrl;
	}

	public void setmDataUrl(String mDataUrl) {
		this.mDataUrl = mDataUrl;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

}
