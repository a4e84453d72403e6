/*
 * Builds the parameters for the recommendations shown when playback exits on a detail page. Album,
 * video, category, count and recommendation type come from the caller, while "src" and "area" are
 * fixed constants.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class DetailPlayExitRecommendParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -6758805780264129010L;
    
    private final String ALBUMID = "albumId";
    private final String NUM = "number";
    private final String SRC = "src";
    private final String CATEGORY_ID = "categoryId";
    private final String SRC_VALUE = "1";
    private final String VRSVIDEOINFOID = "videoId";
    private final String AREA = "area";
    private final String AREA_VALUE = "rec_0001";
    private final String RCTYPE = "rcType";
    
    private final String mAlbumId;
    private final String mNum;
    private final int    mCategoryId;
    private final String mVideoId;
    private final String mRcType;
    
    public DetailPlayExitRecommendParameter(String albumId, String num,int categoryId,String videoId,String rctype) {
        super();
        this.mAlbumId = albumId;
        this.mNum = num;
        this.mCategoryId = categoryId;
        this.mVideoId = videoId;
        this.mRcType = rctype;
    }
    
    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put(ALBUMID, mAlbumId);
        params.put(NUM, mNum);
        // Both src and area use constants declared above, so every request sends the same two
        // values for them.
        params.put(SRC, SRC_VALUE);
        // categoryId is the only int value; the count is sent as the string the caller passed.
        params.put(CATEGORY_ID, mCategoryId);
        params.put(VRSVIDEOINFOID, mVideoId);
        params.put(AREA, AREA_VALUE);
        params.put(RCTYPE, mRcType);
        return params;
    }

}
