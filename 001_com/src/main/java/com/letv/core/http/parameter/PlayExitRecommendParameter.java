/*
 * Builds the recommendation request made on leaving playback. The album, category and video ids, a
 * count and an rcType come from the constructor. combineParams adds them to the base parameters
 * along with two fixed values.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

/**
 * 功能:退出播放页推荐。
 */

public class PlayExitRecommendParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -6758805780264129010L;

    private final String mAlbumId;
    private final String mNum;
    private final String mCategoryId;
    private final String mVideoId;
    private final String mRcType;

    public PlayExitRecommendParameter(String albumId, String num, String categoryId, String videoId, String rcType) {
        mAlbumId = albumId;
        mNum = num;
        mCategoryId = categoryId;
        mVideoId = videoId;
        mRcType = rcType;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter param = super.combineParams();
        param.put("albumId", mAlbumId);
        // The count is sent under the key "number", not "num".
        param.put("number", mNum);
        // "src" and "area" are fixed for every request. The constructor does not take them, so
        // changing either one means editing this method.
        param.put("src", "1");
        param.put("categoryId", mCategoryId);
        param.put("videoId", mVideoId);
        param.put("area", "rec_0001");
        param.put("rcType", mRcType);
        return param;
    }
}
