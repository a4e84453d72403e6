/*
 * Assembles the query parameters for a play-authorization request from a PlayModel. combineParams
 * takes the common parameters from the superclass and adds the video id and the current time. It
 * signs those with an upper-case MD5 digest, then appends the channel, stream, MAC address and,
 * when present, the album id. The constructor computes nothing, so each combineParams call reads
 * the model and the clock again and produces a new timestamp and signature.
 */
package com.letv.sdk.component.http.parameter;

import android.text.TextUtils;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.utils.AppConfig;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.component.model.PlayModel;

/**
 * iptv播放参数
 */
public class PlayParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -5890667613341709556L;
    private static final String SIG = "sig";
    private static final String VRSVIDEOINFOID = "videoid";
    private static final String VRSALBUMID = "albumid";
    private static final String TIMESTAMP = "timestamp";
    private static final String BS_CHANNEL = "bsChannel";
    private static final String STREAM = "stream";
    private static final String CNTVMAC = "cntvMac";

    /**
     * combineParams reads this on every call; the constructor does not check it, so a null model
     * fails only once combineParams runs.
     */
    private final PlayModel mPlayModel;

    public PlayParameter(PlayModel playModel) {
        mPlayModel = playModel;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {

        LetvBaseCommonParameter lbcp = super.combineParams();
        lbcp.put(VRSVIDEOINFOID, mPlayModel.getVrsVideoInfoId());
        // The clock is read once and the value is used both as the timestamp parameter and inside
        // the signed text, so the two always match.
        long timestamp = System.currentTimeMillis();
        lbcp.put(TIMESTAMP, timestamp);
        int code = AppConfigUtils.getAppVersionCode();
        // The signed text has the form "appCode=<code>&devSign=<sign>&timestamp=<ms>&videoid=<id>"
        // followed directly by the salt, with no separator. For example, code 12 and timestamp
        // 1000 begin as "appCode=12&devSign=...&timestamp=1000&...".
        StringBuffer sb = new StringBuffer();
        // signature source, followed by the signing salt
        sb.append("appCode").append("=").append(code).append("&").append("devSign").append("=").append
                (AppConfigUtils.getDeviceSign()).append("&")
                .append(TIMESTAMP).append("=").append(timestamp).append("&")
                .append(VRSVIDEOINFOID).append("=").append(mPlayModel.getVrsVideoInfoId()).append
                ("SIGN_SALT_PLACEHOLDER");
        lbcp.put(SIG, MD5Util.toUpperMd5(sb.toString()));
        lbcp.put(BS_CHANNEL, AppConfig.getBsChannel());
        lbcp.put(STREAM, mPlayModel.getStreamCode());
        lbcp.put(CNTVMAC, SystemUtil.getMacAddress());
        // The album id is sent only when it is neither null nor empty; otherwise the key is left
        // out entirely.
        if (!TextUtils.isEmpty(mPlayModel.getIptvAlbumId())) {
            lbcp.put(VRSALBUMID, mPlayModel.getIptvAlbumId());
        }
        return lbcp;
    }
}
