/*
 * Turns ad playback events into android Message objects, each with an event code in what and the
 * ad in a Bundle, and hands them to the ad SDK's event listener. The Context-taking sendMessage
 * looks up the ADEventListener from AdSDKManagerProxy once and keeps it in the static
 * adEventListener for every later call. The Object-taking overload dispatches on the proxy type it
 * is given. Start and progress events also drive third-party impression reporting: pareAdParameter
 * builds a LetvADParameterModel from the ad's JSON, and reportMzAndAdm sends either its start or
 * its mid-play impression through LetvThirdReportToLetv.
 */
package com.letv.sdk.component.ad.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.PatchAdInteractProxy;
import com.letv.ads.bean.AdElementMime;
import com.letv.ads.client.ADEventListener;
import com.letv.ads.client.PatchAdEventListener;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.sdk.component.model.LetvADParameterModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ClassName: LetvAdStatisticsUtil
 * @Description: 广告统计小工具类
 */
@SuppressWarnings("deprecation")
public class LetvAdStatisticsUtil {

    private static final String TAG = "AdStatisticsUtil";

    /**
     * JSON keys read by pareAdParameter; MZ_SDK names a field whose value is itself a JSON string
     * holding the imp keys that follow.
     */
    public static final String MZ_SDK = "mzsdk";
    public static final String MZ_UUID = "uuid";
    public static final String MZ_CUID = "cuid";
    public static final String MZ_OIID = "oid";
    public static final String MZ_IMP = "imp";
    public static final String MZ_IMP_ADDITIONAL = "imp_additional";
    public static final String MZ_IMP_MID = "imp_mid";
    public static final String MZ_IMP_MID_ADDITIONAL = "imp_mid_additional";
    public static final String MZ_IMP_MID_TIME = "imp_mid_time";

    /**
     * Cached on the first successful lookup in sendMessage(Context, Message) and never reset here,
     * so later calls keep using that listener even if the proxy's listener changes.
     */
    public static ADEventListener adEventListener = null;

    /**
     * Sends the start-stage impression first. A null parameter model only logs and skips that
     * part; the event message is still sent.
     */
    public static void onAdPlayStarted(Context context, AdElementMime pickAd, LetvADParameterModel AdParameterModel) {
        // 秒针上报
        reportMzAndAdm(context, "mz", AdParameterModel, false);

        Message m = new Message();
        m.what = 201;

        msgSetData(pickAd, m);

        sendMessage(context, m);
    }

    /**
     * The mid-play impression fires only on the progress call whose position equals imp_mid_time
     * exactly, for example a callback at 15 when imp_mid_time is 15. If the progress callbacks
     * skip that value, there is no mid report.
     */
    public static void onAdPlayProgress(Context context, AdElementMime pickAd, int currentPlayPosition,
                                        LetvADParameterModel AdParameterModel) {
        // 秒针上报
        if (AdParameterModel != null && AdParameterModel.getMzsdk() != null
                && AdParameterModel.getMzsdk().getImp_mid_time() == currentPlayPosition) {
            reportMzAndAdm(context, "mz", AdParameterModel, true);
        }

        Message message = new Message();
        message.what = 217;

        Bundle data = new Bundle();
        data.putParcelable("adInfo", pickAd);
        // Unlike msgSetData, this reads pickAd.adZoneType, so pickAd must not be null here.
        data.putInt("ad_zone_type", pickAd.adZoneType);
        data.putInt("key_ad_current_play_progress", currentPlayPosition);

        message.setData(data);

        sendMessage(context, message);
    }

    public static void onAdPlayPause(Context context, AdElementMime pickAd) {
        Message m = new Message();
        m.what = 202;

        msgSetData(pickAd, m);
        sendMessage(context, m);
    }

    public static void onAdPlayResume(Context context, AdElementMime pickAd) {
        Message m = new Message();
        m.what = 203;

        msgSetData(pickAd, m);
        sendMessage(context, m);
    }

    public static void onAdPlayComplete(Context context, AdElementMime pickAd) {
        Message m = new Message();
        m.what = 204;

        msgSetData(pickAd, m);
        sendMessage(context, m);
    }

    /**
     * 广告合并播放地址时，合并失败统计
     *
     * @param context
     *            {@link Context}
     * @param vastTag
     *            {@link com.letv.ads.bean.AdElement}广告的id
     *
     * @param adTags
     *            合并失败广告的adTag
     */
    public static void onAdPlayMergeError(Context context, int vastTag, ArrayList<Integer> adTags) {
        // The merge-error message carries no ad parcel. It holds only the first remaining ad's
        // vastTag and the tags of the ads that failed to merge.
        Message msg = new Message();
        msg.what = 214;

        Bundle data = new Bundle();
        // {@link com.letv.ads.bean.AdElement}广告的id
        data.putInt("key_ad_vastTag", vastTag);
        // 合并失败广告的adTag
        data.putIntegerArrayList("key_adTags", adTags);
        msg.setData(data);

        sendMessage(context, msg);
    }

    /**
     * 发送广告已点击消息
     *
     * @param context
     * @param pickAd 广告信息
     */
    public static void onAdPlayClick(Context context, AdElementMime pickAd) {
        Message msg = new Message();
        msg.what = 102;

        Bundle b = new Bundle();
        // Records the host app's package name as the click source alongside the ad.
        b.putString("key_ad_click_from", AppConfigUtils.getAppPackageName());
        b.putParcelable("adInfo", pickAd);

        msg.setData(b);
        sendMessage(context, msg);
    }

    public static void onAdPageBack(Context context, AdElementMime pickAd) {
        Message m = new Message();
        m.what = 209;
        msgSetData(pickAd, m);
        sendMessage(context, m);
    }

    /**
     * Shared by the start, pause, resume, complete and page-back events, whose messages carry only
     * the ad under adInfo.
     */
    private static void msgSetData(AdElementMime pickAd, Message m) {
        Bundle data = new Bundle();
        data.putParcelable("adInfo", pickAd);

        m.setData(data);
    }

    @Deprecated
    public static void sendMessage(Context context, Message message) {
        // The proxy is consulted only while nothing is cached. If the proxy or its listener is
        // missing, the message is dropped and the next call tries again. The context argument is
        // not used.
        if (adEventListener == null) {
            // 回调接口
            AdSDKManagerProxy adSDKProxy = AdSDKManagerProxy.getInstance();
            if (adSDKProxy == null || adSDKProxy.getAdEventListener() == null) {
                LetvAdUtil.log(TAG, "sendMessage[adSDKProxy == null]");
                return;
            }

            adEventListener = adSDKProxy.getAdEventListener();
        }

        adEventListener.onADEvent(message);
    }

    /**
     * Delivers to the listener of whichever proxy is passed: a PatchAdInteractProxy goes to its
     * PatchAdEventListener and an AdSDKManagerProxy to its ADEventListener. Any other type is
     * dropped without a log, and nothing is cached.
     */
    public static void sendMessage(Object instance, Message message) {

        if (instance == null) {
            LetvAdUtil.log(TAG, "sendMessage obj is null");
        } else if (instance instanceof PatchAdInteractProxy) {
            PatchAdEventListener eventListener =
                    ((PatchAdInteractProxy) instance).getPatchAdEventListener();

            if (eventListener == null) {
                LetvAdUtil.log(TAG, "PatchAdEventListener listener is null");
            } else {
                eventListener.onPatchAdEvent(message);
            }
        } else if (instance instanceof AdSDKManagerProxy) {
            ADEventListener eventListener =
                    ((AdSDKManagerProxy) instance).getAdEventListener();

            if (eventListener == null) {
                LetvAdUtil.log(TAG, "AdSDKManagerProxy listener is null");
            } else {
                eventListener.onADEvent(message);
            }
        }
    }

    /**
     * Expects a JSON object with oid, uuid, cuid and an mzsdk string that parses to its own object
     * holding imp, imp_mid_time and so on. Returns null when imp is empty. It also returns null
     * when any step throws, for example when a missing mzsdk leaves mz_key_json null; the
     * exception is logged, not rethrown.
     */
    public static LetvADParameterModel pareAdParameter(String mAd) {
        LetvADParameterModel AdParameterModel = null;
        try {
            JSONObject adObject = JSONObject.parseObject(mAd);

            String oid = adObject.getString(MZ_OIID);
            String uuid = adObject.getString(MZ_UUID);
            String cuid = adObject.getString(MZ_CUID);
            String mzsdk = adObject.getString(MZ_SDK);

            JSONObject mz_key_json = JSONObject.parseObject(mzsdk);
            String imp = mz_key_json.getString(MZ_IMP);
            String imp_additional = mz_key_json.getString(MZ_IMP_ADDITIONAL);
            // getIntValue yields 0 when imp_mid_time is absent, so the mid report would then match
            // position 0.
            int imp_mid_time = mz_key_json.getIntValue(MZ_IMP_MID_TIME);
            String imp_mid = mz_key_json.getString(MZ_IMP_MID);
            String imp_mid_additional = mz_key_json.getString(MZ_IMP_MID_ADDITIONAL);
            if (TextUtils.isEmpty(imp)) {
                Logger.e(TAG, "Do not need report imp is null");
                return null;
            }

            AdParameterModel = new LetvADParameterModel(cuid, uuid, oid, new LetvADParameterModel.MZSdkModel(
                    imp, imp_additional, imp_mid_time, imp_mid, imp_mid_additional));

        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.getMessage());
        }

        if (AdParameterModel == null) {
            Logger.e(TAG, "Do not need report ");
        }

        return AdParameterModel;
    }

    // 第三方监播上报
    // 增加中间桩的逻辑，中间桩上报的imp的url需要切换
    public static void reportMzAndAdm(Context context, String sdk,
                                      LetvADParameterModel AdParameterModel,
                                      boolean isPlayMiddle) {
        // Both the model and its MZSdkModel must be present; otherwise nothing is reported.
        if (AdParameterModel == null) {
            Logger.e(TAG, "mAdParameterModel is null, no report!");
            return;
        }

        LetvADParameterModel.MZSdkModel MZSdkModel = AdParameterModel.getMzsdk();
        if (MZSdkModel == null) {
            Logger.e(TAG, "mdSdkModel is null, no report!");
            return;
        }

        context.getPackageName();
        JSONObject impression = new JSONObject();
        HashMap<String, String> reportMap = new HashMap<String, String>();
        String imp_url;
        String imp_additional;
        // isPlayMiddle picks the mid-play URL pair instead of the start pair, and the stage string
        // sent later follows the same flag.
        if (isPlayMiddle) {
            imp_url = MZSdkModel.getImp_mid();
            imp_additional = MZSdkModel.getImp_mid_additional();
        } else {
            imp_url = MZSdkModel.getImp();
            imp_additional = MZSdkModel.getImp_additional();
        }

        try {
            // An empty URL leaves the impression object empty, which later keeps needReport false.
            if (!TextUtils.isEmpty(imp_url)) {
                impression.put("imp", imp_url);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException: " + e.getMessage());
        }

        boolean needReport = false;
        // Only "mz" is handled, compared case-insensitively; any other sdk value just logs.
        if (sdk.equalsIgnoreCase("mz")) {
            if (impression.size() > 0) {
                reportMap.put("miaozhen", impression.toString());

                needReport = true;
                Logger.i(TAG, "miaozhen(): " + impression.toString());

                // When an additional URL exists, the map entry is rebuilt with imp replaced by
                // that URL, so it holds the additional URL rather than the main one.
                if (!TextUtils.isEmpty(imp_additional)) { // add for report
                    // second time
                    reportMap.remove("miaozhen");
                    try {
                        impression.put("imp", null);
                        impression.put("imp", imp_additional);
                    } catch (Exception e) {
                        Logger.e(TAG, "Exception: " + e.getMessage());
                    }
                    reportMap.put("miaozhen", impression.toString());
                }
            }
        } else {
            Logger.e(TAG, "No support this sdk: " + sdk);
        }

        // report
        if (needReport) {
            // The report time is sent in whole seconds, for example 12345678 ms becomes 12345,
            // together with the model's oid, cuid and uuid.
            long currentTime = System.currentTimeMillis() / 1000;
            String monitorStage;
            if (isPlayMiddle) {
                monitorStage = "mid";
            } else {
                monitorStage = "start";
            }

            LetvThirdReportToLetv.reportEventMzOrAdm(context, "miaozhen", currentTime + "",
                    AdParameterModel.getOid(), AdParameterModel.getCuid(),
                    AdParameterModel.getUuid(), monitorStage);
        }
    }
}
