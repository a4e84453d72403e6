/*
 * Builds related-video request parameters from four strings fixed at construction, sent under the
 * keys albumId, num, src and categoryId.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

/**
 * <b>相关视频</b></br> </b> </br>
 * 
 */
public class SearchVideoByVideoParameter extends LesoBaseParameter {

	private static final long serialVersionUID = -5634844965364632935L;

	private static final String ALBUMID = "albumId";
	private static final String NUM = "num";
    private static final String SRC = "src";
	private static final String CATEGORY_ID = "categoryId";
    
	private final String ALBUMID_VALUE;
	private final String NUM_VALUE;
    private final String mSrc;
	private final String mCategoryId;

	public SearchVideoByVideoParameter(String albumIdValue, String numValue, String src, String categoryId) {
		ALBUMID_VALUE = albumIdValue;
		NUM_VALUE = numValue;
        mSrc = src;
		mCategoryId = categoryId;
	}

	private RequestParams2 mParameter = null;

	/**
	 * All four values are put as given, with no null or format check; num stays a string rather
	 * than being parsed, so any text passed in is sent unchanged.
	 */
	@Override
	public RequestParams2 combineParams() {
		mParameter = super.combineParams();
		mParameter.put(ALBUMID, ALBUMID_VALUE);
		mParameter.put(NUM, NUM_VALUE);
		mParameter.put(SRC, mSrc);
        mParameter.put(CATEGORY_ID, mCategoryId);
		return mParameter;
	}

}
