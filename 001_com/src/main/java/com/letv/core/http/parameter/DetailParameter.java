/*
 * Builds the parameters for an album detail request. The album id is always sent, the channel id
 * only when it is present, and DV support is always reported as false.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.utils.StringUtils;

public class DetailParameter extends LetvBaseParameter {
    private static final long serialVersionUID = 1L;
    private static final String ALBUM_ID = "albumid"; // 专辑id
    private static final String CHANNEL_ID = "channelid"; // 频道id
    private static final String SUPPORT_DV = "supportDV"; // 是否支持DV

    private final String albumId;
    private final String channelId;

    public DetailParameter(String albumId, String channelId) {
        super();
        this.albumId = albumId;
        this.channelId = channelId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        final LetvBaseParameter baseParams = super.combineParams();
        baseParams.put(ALBUM_ID, albumId);
        // An empty channel id leaves the "channelid" key out entirely instead of sending an empty
        // value.
        if (!StringUtils.isStringEmpty(channelId)) {
            baseParams.put(CHANNEL_ID, channelId);
        }
        baseParams.put(SUPPORT_DV, false);
        return baseParams;
    }

}
