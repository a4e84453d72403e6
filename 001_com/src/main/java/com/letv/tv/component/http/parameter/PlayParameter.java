/*
 * Builds the parameters for a play request from a PlayModel. combineParams starts from the base
 * class's combined parameters and adds the video id and the current time. It then signs them: the
 * string "appCode, devSign, timestamp, videoid" plus a fixed suffix is hashed to an upper-case MD5
 * and sent as sig. The stream code and MAC address follow, and the album id is added only when it
 * is present.
 */
package com.letv.tv.component.http.parameter;

import android.text.TextUtils;

import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.component.model.PlayModel;

public class PlayParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -5890667613341709556L;
    private static final String SIG = "sig";
    private static final String VRSVIDEOINFOID = "videoid";
    private static final String VRSALBUMID = "albumid";
    private static final String TIMESTAMP = "timestamp";
    private static final String STREAM = "stream";
    private static final String CNTVMAC = "cntvMac";
    private final PlayModel mPlayModel;

    public PlayParameter(PlayModel playModel) {
        mPlayModel = playModel;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter base = super.combineParams();
        base.put(VRSVIDEOINFOID, mPlayModel.getVrsVideoInfoId());
        // One timestamp value goes into both the timestamp parameter and the signed string, so sig
        // matches what is sent; reading the clock twice could make them differ.
        long timestamp = System.currentTimeMillis();
        base.put(TIMESTAMP, timestamp);
        int appCode = AppConfigUtils.getVersionCode();
        // Example: version code 12, timestamp 1000 and video id 7 give
        // "appCode=12&devSign=<sign>&timestamp=1000&videoid=7", with the suffix appended and no
        // separator before it.
        StringBuffer s = new StringBuffer();
        s.append("appCode").append("=").append(appCode).append("&").append(
                "devSign").append("=").append(DevicesUtils.getDeviceSign()).append("&").append(
                TIMESTAMP).append("=").append(timestamp).append("&").append(VRSVIDEOINFOID).append("=").append(
                mPlayModel.getVrsVideoInfoId())
                .append("SIGN_SECRET_PLACEHOLDER");
        base.put(SIG, MD5Util.toUpperMd5(s.toString()));
        base.put(STREAM, mPlayModel.getStreamCode());
        base.put(CNTVMAC, SystemUtil.getMacAddress());

        // A null or empty album id is left out rather than sent blank.
        if (!TextUtils.isEmpty(mPlayModel.getIptvAlbumId())) {
            base.put(VRSALBUMID, mPlayModel.getIptvAlbumId());
        }
        return base;
    }
}
