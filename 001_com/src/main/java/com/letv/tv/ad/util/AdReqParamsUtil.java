/*
 * Builds the query map for an ad request from the video's AdVideoData, the login state and the app
 * version. It adds content fields by ty ("0" or "1") and an adZoneType code chosen by AdType.
 * Returns null for a null ad; an AdType outside the five handled ones throws.
 */
package com.letv.tv.ad.util;

import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ParseUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.model.PlayerSettingModel;

import java.util.HashMap;

public class AdReqParamsUtil {

    private static final String TAG = "AdReqParamsUtil";

    /**
     * 由AdVideoData创建请求广告接口参数
     */
    public static HashMap<String, String> createReqParams(AdVideoData ad,
            AdType type) {
        Logger.print(TAG, "createReqParams");
        HashMap<String, String> reqParams = null;
        if (ad != null) {
            reqParams = new HashMap<String, String>();
            String vid = ad.getUuid();
            // Stays an empty string rather than null when no user id is available.
            String uid = "";
            if (!StringUtils.equalsNull(LeLoginUtils.getUid())) {
                uid = LeLoginUtils.getUid();
            }
            String pver = AppConfigUtils.getAppVersionName();
            String mmsid = (ad.getMmsid() != null ? ad.getMmsid() : "");
            String ty = ad.getTy();
            // The parsed value is divided by 1000 and truncated, so "125300" becomes "125", and
            // unparseable text becomes "0".
            String vlen = String.valueOf(ParseUtil.parseLong(ad.getVlen(), 0l)
                    / 1000);
            reqParams.put("uuid", vid);
            reqParams.put("token", LeLoginUtils.getToken());
            reqParams.put("uid", uid);
            reqParams.put("py", "");
            reqParams.put("pv", pver);
            reqParams.put("mmsid", mmsid);
            reqParams.put("ty", ty);
            reqParams.put("vlen", vlen);
            reqParams.put("adInfoType",
                    String.valueOf(15));
            if (LeLoginUtils.isVIPLogin()) {
                reqParams.put("isVIP", "1");
            } else {
                reqParams.put("isVIP", "0");
            }
            // Only these two ty values add fields; any other ty sends just the common keys.
            if ("0".equals(ad.getTy())) {
                String cid = ad.getCategoryId();
                String pid = ad.getPid();
                String onlyVid = ad.getVid();
                reqParams.put("cid", cid);
                reqParams.put("vid", onlyVid);
                reqParams.put("pid", pid);
            } else if ("1".equals(ad.getTy())) {
                String sid = ad.getStreamId();
                String streamURL = ad.getStreamUrl();
                reqParams.put("sid", sid);
                reqParams.put("streamURL", streamURL);
            }
            // Taken from the video for exit, pause, float and clock ads; the pre-roll case below
            // replaces it.
            reqParams.put("videoCurrentTime", ad.getPlayPosition());
            // 广告类型
            switch (type) {
            case PRE_VIDEO_AD:
                reqParams.put("adZoneType", "5");
                // 播放坑位是视频前贴，视频当前播放时间为0
                reqParams.put("videoCurrentTime", "0");
                // codeRage is added only when the current clarity setting parses to a StreamCode
                // that has a code; otherwise the key is absent.
                StreamCode streamCode = StreamCode.parse(PlayerSettingModel
                        .getClarity());
                if (streamCode != null && streamCode.getCode() != null) {
                    reqParams.put("codeRage", streamCode.getCode());
                }
                break;
            case EXIT_AD:
                reqParams.put("adZoneType", "20");
                break;
            case PAUSE_AD:
                reqParams.put("adZoneType", "6");
                break;
            case FLOAT_AD:
                reqParams.put("adZoneType", "7");
                break;
            case CLOCK_AD:
                reqParams.put("adZoneType", "22");
                break;
            default:
                // Thrown before the map is returned, so a caller never gets a partial map for an
                // unhandled type.
                throw new RuntimeException("unkown type");
            }
            Logger.print(TAG, "ReqParams" + reqParams.toString());
        }
        return reqParams;
    }
}
