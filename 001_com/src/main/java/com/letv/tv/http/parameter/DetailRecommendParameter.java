/*
 * Builds parameters for an album-based recommendation request. It always sends the album id and a
 * fixed favoriteType of "1", and adds the channel id and position ids only when they are
 * non-empty.
 */
package com.letv.tv.http.parameter;

import android.text.TextUtils;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class DetailRecommendParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1L;
    /**
     * Sent as "albumId" with a capital I, unlike the "albumid" key used by DetailParameter and
     * DeleteOneHistoryParameter.
     */
    private static final String MAX_ALBUM_ID = "albumId";
    private static final String FAVORITE_TYPE = "favoriteType";
    private static final String CHANNEL_ID = "channelid";
    private static final String POSIDS = "posIds";

    private final String albumId;
    private final String channelId;
    private final String mPosIds;

    public DetailRecommendParameter(String albumId, String channelId, String posIds) {
        this.albumId = albumId;
        this.channelId = channelId;
        this.mPosIds = posIds;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(MAX_ALBUM_ID, albumId);
        commonParameter.put(FAVORITE_TYPE, "1");
        // TextUtils.isEmpty is true for both null and "", so either value drops the key instead of
        // sending it blank.
        if (!TextUtils.isEmpty(channelId)) {
            commonParameter.put(CHANNEL_ID, channelId);
        }
        if (!TextUtils.isEmpty(mPosIds)) {
            commonParameter.put(POSIDS, mPosIds);
        }
        return commonParameter;
    }

}
