/*
 * Builds the parameters for detail-page recommendations. The album id goes under "albumId" and
 * favoriteType is fixed at "1", while the channel id and position ids are added only when
 * non-empty.
 */
package com.letv.core.http.parameter;

import android.text.TextUtils;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class DetailRecommendParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 1L;
    private final String FAVORITE_TYPE = "favoriteType";
    private final String MAX_ALBUM_ID = "albumId";
    private final String CHANNEL_ID = "channelid";
    private final String POSIDS = "posIds";

    private final String albumId;
    private final String channelId;
    private final String mPosIds;

    public DetailRecommendParameter(String albumId, String channelId, String posIds) {
        super();
        this.albumId = albumId;
        this.channelId = channelId;
        this.mPosIds = posIds;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        // The constant is named MAX_ALBUM_ID, but its key text is "albumId".
        params.put(MAX_ALBUM_ID, albumId);
        params.put(FAVORITE_TYPE, "1");
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out rather than
        // sending a blank value.
        if (!TextUtils.isEmpty(channelId)) {
            params.put(CHANNEL_ID, channelId);
        }
        if (!TextUtils.isEmpty(mPosIds)) {
            params.put(POSIDS, mPosIds);
        }
        return params;
    }
}
