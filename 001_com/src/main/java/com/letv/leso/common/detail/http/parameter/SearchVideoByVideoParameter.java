/*
 * Parameters for searching videos by a given video. The constructor takes albumId, num, src and
 * categoryId as strings, and combineParams adds all four to the base request set under the keys
 * albumId, num, src and categoryId.
 */
package com.letv.leso.common.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

/***
 * 以视频搜索视频参数
 */
public class SearchVideoByVideoParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -5634844965364632935L;

    private final String ALBUMID = "albumId";
    private final String NUM = "num";
    private final String SRC = "src";
    private final String CATEGORY_ID = "categoryId";

    private final String ALBUMID_VALUE;
    /**
     * The count arrives as a string and is sent unchanged, with no numeric check.
     */
    private final String NUM_VALUE;
    private final String mSrc;
    private final String mCategoryId;

    private RequestParams2 mParameter;

    public SearchVideoByVideoParameter(String albumId, String num, String src, String categoryId) {
        ALBUMID_VALUE = albumId;
        NUM_VALUE = num;
        mSrc = src;
        mCategoryId = categoryId;
    }

    @Override
    public RequestParams2 combineParams() {
        // The keys are added after the base set, in a fixed order, and null values are not
        // filtered out.
        mParameter = super.combineParams();
        mParameter.put(ALBUMID, ALBUMID_VALUE);
        mParameter.put(NUM, NUM_VALUE);
        mParameter.put(SRC, mSrc);
        mParameter.put(CATEGORY_ID, mCategoryId);
        return mParameter;
    }
}
