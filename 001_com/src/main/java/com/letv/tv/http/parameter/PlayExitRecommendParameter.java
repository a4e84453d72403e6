/*
 * Builds parameters for a recommendation request made when playback exits. Five caller values are
 * sent along with two fixed ones, "src" set to "1" and "area" set to "rec_0001". All of them are
 * put on top of the superclass's common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class PlayExitRecommendParameter extends HttpCommonParameter
{
    private static final long serialVersionUID = -6758805780264129010L;

    private final String mAlbumId;
    private final String mNum;
    /**
     * The only int argument; it goes out as an int under "categoryId", while the other caller
     * values are strings.
     */
    private final int mCategoryId;
    private final String mVideoId;
    private final String mRcType;
    /**
     * These keys and fixed values are final instance fields rather than static ones, so each
     * object holds its own copies; none of them change after construction.
     */
    private final String ALBUMID = "albumId";
    private final String NUM = "number";
    private final String SRC = "src";
    private final String CATEGORY_ID = "categoryId";
    private final String SRC_VALUE = "1";
    private final String VRSVIDEOINFOID = "videoId";
    private final String AREA = "area";
    private final String AREA_VALUE = "rec_0001";
    private final String RCTYPE = "rcType";

    /**
     * Arguments bind in the order albumId, num, categoryId, videoId, rcType. num is a string and
     * is sent under "number" unchanged.
     */
    public PlayExitRecommendParameter(String albumId,String num,int categoryId,String videoId,String rcType)
    {
        mAlbumId = albumId;
        mNum = num;
        mCategoryId = categoryId;
        mVideoId = videoId;
        mRcType = rcType;
    }

    @Override
    public LetvBaseCommonParameter combineParams()
    {
        LetvBaseCommonParameter commonParameter = super.combineParams();

        commonParameter.put(ALBUMID, this.mAlbumId);
        commonParameter.put(NUM, this.mNum);
        commonParameter.put(SRC, this.SRC_VALUE);
        commonParameter.put(CATEGORY_ID, this.mCategoryId);
        commonParameter.put(VRSVIDEOINFOID, this.mVideoId);
        commonParameter.put(AREA, this.AREA_VALUE);
        commonParameter.put(RCTYPE, this.mRcType);

        return commonParameter;
    }

}
