/*
 * Builds detail request parameters on top of HttpCommonStaticParameter. The album id is always
 * sent. The channel id is sent only when StringUtils.equalsNull does not flag it. A Dolby Vision
 * support flag is read from the device each time the map is built.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonStaticParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;

public class DetailParameter extends HttpCommonStaticParameter {
    private static final long serialVersionUID = 1L;
    private static final String ALBUM_ID = "albumid";
    private static final String CHANNEL_ID = "channelid";
    private static final String SUPPORT_DV = "supportDV";

    private final String albumId;
    private final String channelId;

    public DetailParameter(String albumId, String channelId) {
        this.albumId = albumId;
        this.channelId = channelId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(ALBUM_ID, albumId);
        // When equalsNull flags the channel id, the key is left out entirely rather than sent
        // blank.
        if (!StringUtils.equalsNull(channelId)) {
            commonParameter.put(CHANNEL_ID, channelId);
        }

        //用以标识杜比视界能力
        commonParameter.put(SUPPORT_DV, DevicesUtils.isSupportDolbyVision());

        return commonParameter;
    }

}
