/*
 * Reports ad playback events by wrapping them as Android Messages and handing them to the ad SDK's
 * event listener, and sends third-party impression reports described by a JSON ad parameter. Each
 * on... method puts a fixed code in what and usually puts the AdElementMime under "adInfo".
 * sendMessage finds the listener on the AdSDKManagerProxy singleton and caches it in the static
 * adEventListener. pareAdParameter turns the JSON string into an ADParameterModel, which
 * onAdPlayStarted and onAdPlayProgress pass to reportMzAndAdm for the start and mid impressions.
 * AdJointPlayUrlUtil calls onAdPlayMergeError with the tags of ads the server failed to merge.
 */
package com.letv.tv.ad.util;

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
import com.letv.tv.ad.model.ADParameterModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdStatisticsUtil {

    private static final String TAG = "AdStatisticsUtil";

    /**
     * Filled lazily by sendMessage(Context, Message) the first time the proxy offers a listener,
     * and kept from then on. Being public and static, it can also be set from outside.
     */
    public static ADEventListener adEventListener = null;
    /**
     * 秒针
     */
    public static final String MZ_SDK = "mzsdk";
    /**
     * Keys that pareAdParameter reads from the nested mzsdk object; reportMzAndAdm also writes
     * MZ_IMP as the key in the report JSON.
     */
    public static final String MZ_IMP = "imp";
    public static final String MZ_IMP_ADDITIONAL = "imp_additional";
    public static final String MZ_IMP_MID_TIME = "imp_mid_time";
    public static final String MZ_IMP_MID = "imp_mid";
    public static final String MZ_IMP_MID_ADDITIONAL = "imp_mid_additional";
    /**
     * Top-level keys of the same JSON, stored on ADParameterModel and sent along with each report.
     */
    public static final String MZ_OIID = "oid";
    public static final String MZ_UUID = "uuid";
    public static final String MZ_CUID = "cuid";

    public static void onAdPlayStarted(Context context, AdElementMime adMime, ADParameterModel adParameterModel) {
        // The start impression is sent before the event message, and only when the model and its
        // mzsdk part both exist.
        reportMzAndAdm(context, "mz", adParameterModel, false);
        Message msg = new Message();
        msg.what = 201;
        msgSetData(adMime, msg);
        sendMessage(context, msg);
    }

    public static void onAdPlayProgress(Context context, AdElementMime adMime, int progress,
            ADParameterModel adParameterModel) {
        // The mid impression fires only on the tick whose progress equals imp_mid_time exactly,
        // e.g. imp_mid_time 15 with progress 15; a run of ticks that skips that value sends no mid
        // report. Because getIntValue yields 0 for a missing field, such a model matches progress
        // 0.
        if (adParameterModel != null && adParameterModel.getMzsdk() != null
                && adParameterModel.getMzsdk().getImp_mid_time() == progress) {
            reportMzAndAdm(context, "mz", adParameterModel, true);
        }
        Message msg = new Message();
        msg.what = 217;
        Bundle bundle = new Bundle();
        bundle.putParcelable("adInfo", adMime);
        // adMime must be non-null here because its zone type is read directly; the other senders
        // only put it in the bundle.
        bundle.putInt("ad_zone_type", adMime.adZoneType);
        bundle.putInt("key_ad_current_play_progress", progress);
        msg.setData(bundle);
        sendMessage(context, msg);
    }

    public static void onAdPlayPause(Context context, AdElementMime adMime) {
        Message msg = new Message();
        msg.what = 202;
        msgSetData(adMime, msg);
        sendMessage(context, msg);
    }

    public static void onAdPlayResume(Context context, AdElementMime adMime) {
        Message msg = new Message();
        msg.what = 203;
        msgSetData(adMime, msg);
        sendMessage(context, msg);
    }

    public static void onAdPlayComplete(Context context, AdElementMime adMime) {
        Message msg = new Message();
        msg.what = 204;
        msgSetData(adMime, msg);
        sendMessage(context, msg);
    }

    @Deprecated
    public static void onAdPlayMergeError(Context context, AdElementMime adMime,
            String mediaFileURL) {
        // 已经不用了，改成下面的方法
    }

    /**
     * adTagsList holds the adTag of each ad removed after a joint failure, and vastTag comes from
     * the first ad that remained.
     */
    public static void onAdPlayMergeError(Context context, int vastTag, ArrayList<Integer> adTagsList) {
        Message msg = new Message();
        msg.what = 214;
        Bundle bundle = new Bundle();
        bundle.putInt("key_ad_vastTag", vastTag);
        bundle.putIntegerArrayList("key_adTags", adTagsList);
        msg.setData(bundle);
        sendMessage(context, msg);
    }

    /**
     * The click source in the bundle is this app's package name.
     */
    public static void onAdPlayClick(Context context, AdElementMime adMime) {
        Message msg = new Message();
        msg.what = 102;
        Bundle bundle = new Bundle();
        bundle.putString("key_ad_click_from", AppConfigUtils.getAppPackageName());
        bundle.putParcelable("adInfo", adMime);
        msg.setData(bundle);
        sendMessage(context, msg);
    }

    /**
     * Builds the same message as onAdPlayClick, with the same code and the same bundle.
     */
    public static void onAdVjjClick(Context context, AdElementMime adMime) {
        Message msg = new Message();
        msg.what = 102;
        Bundle bundle = new Bundle();
        bundle.putString("key_ad_click_from", AppConfigUtils.getAppPackageName());
        bundle.putParcelable("adInfo", adMime);
        msg.setData(bundle);
        sendMessage(context, msg);
    }

    public static void onAdPageBack(Context context, AdElementMime adMime) {
        Message msg = new Message();
        msg.what = 209;
        msgSetData(adMime, msg);
        sendMessage(context, msg);
    }

    /**
     * Uses the same code as onAdPlayStarted but sends no third-party impression, only the log line
     * and the event.
     */
    public static void onAdPlayStateStart(Context context, AdElementMime adMime) {
        if (adMime != null) {
            Logger.print(TAG, "onAdPlayStateStart: " + adMime.adZoneType);
        }
        Message msg = new Message();
        msg.what = 201;
        Bundle bundle = new Bundle();
        bundle.putParcelable("adInfo", adMime);
        msg.setData(bundle);
        sendMessage(context, msg);
    }

    /**
     * Same code as onAdPlayComplete; it differs only by logging the zone type.
     */
    public static void onAdPlayStateEnd(Context context, AdElementMime adMime) {
        if (adMime != null) {
            Logger.print(TAG, "onAdPlayStateEnd: " + adMime.adZoneType);
        }
        Message msg = new Message();
        msg.what = 204;
        Bundle bundle = new Bundle();
        bundle.putParcelable("adInfo", adMime);
        msg.setData(bundle);
        sendMessage(context, msg);
    }

    public static void onAdLoadComplete(Context context, AdElementMime adMime) {
        Message msg = new Message();
        msg.what = 212;
        msgSetData(adMime, msg);
        sendMessage(context, msg);
    }

    public static void onAdLoadError(Context context, AdElementMime adMime) {
        Message msg = new Message();
        msg.what = 213;
        msgSetData(adMime, msg);
        sendMessage(context, msg);
    }

    /**
     * Shared bundle layout: the ad under "adInfo" and nothing else.
     */
    private static void msgSetData(AdElementMime adMime, Message msg) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("adInfo", adMime);
        msg.setData(bundle);
    }

    @Deprecated
    public static void sendMessage(Context context, Message msg) {
        // The proxy is asked only while no listener is cached. If the proxy or its listener is
        // absent, the event is dropped after a log line, and the next call asks again.
        if (adEventListener == null) {
            AdSDKManagerProxy sdkProxy = AdSDKManagerProxy.getInstance();
            if (sdkProxy != null
                    && sdkProxy.getAdEventListener() != null) {
                adEventListener = sdkProxy.getAdEventListener();
            } else {
                Logger.print(TAG, "sendMessage[adSDKProxy == null]");
                return;
            }
        }
        adEventListener.onADEvent(msg);
    }

    /**
     * Picks the listener by the proxy's runtime type: a PatchAdInteractProxy goes to its patch
     * listener, an AdSDKManagerProxy to its ad listener, and any other object is dropped without a
     * log line. Nothing is cached here, and the local adEventListener hides the static field.
     */
    public static void sendMessage(Object objSDKProxy, Message msg) {
        ADEventListener adEventListener = null;
        PatchAdEventListener patchAdEventListener = null;
        if (objSDKProxy == null) {
            Logger.print(TAG, "sendMessage obj is null");
            return;
        }
        if (objSDKProxy instanceof PatchAdInteractProxy) {
            patchAdEventListener = ((PatchAdInteractProxy) objSDKProxy).getPatchAdEventListener();
            if (patchAdEventListener == null) {
                Logger.print(TAG, "PatchAdEventListener listener is null");
                return;
            }
            patchAdEventListener.onPatchAdEvent(msg);
        } else if (objSDKProxy instanceof AdSDKManagerProxy) {
            adEventListener = ((AdSDKManagerProxy) objSDKProxy).getAdEventListener();
            if (adEventListener == null) {
                Logger.print(TAG, "AdSDKManagerProxy listener is null");
                return;
            }
            adEventListener.onADEvent(msg);
        }
    }

    /**
     * Returns null when the JSON cannot be read, when the mzsdk object is absent, or when its imp
     * URL is empty. Every exception is caught and logged rather than thrown.
     */
    public static ADParameterModel pareAdParameter(String adParameter) {
        ADParameterModel parameterModel = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(adParameter);
            String oid = jsonObject.getString(AdStatisticsUtil.MZ_OIID);
            String uuid = jsonObject.getString(AdStatisticsUtil.MZ_UUID);
            String cuid = jsonObject.getString(AdStatisticsUtil.MZ_CUID);

            // mzsdk is stored as nested JSON text, so it is read as a string and then parsed a
            // second time.
            JSONObject mzSdkJsonObject = JSONObject.parseObject(jsonObject
                    .getString(AdStatisticsUtil.MZ_SDK));

            String imp = mzSdkJsonObject.getString(AdStatisticsUtil.MZ_IMP);
            String imp_additional = mzSdkJsonObject.getString(AdStatisticsUtil.MZ_IMP_ADDITIONAL);
            int imp_mid_time = mzSdkJsonObject.getIntValue(AdStatisticsUtil.MZ_IMP_MID_TIME);
            String imp_mid = mzSdkJsonObject.getString(AdStatisticsUtil.MZ_IMP_MID);
            String imp_mid_additional = mzSdkJsonObject.getString(AdStatisticsUtil.MZ_IMP_MID_ADDITIONAL);

            if (TextUtils.isEmpty(imp)) {
                Logger.e(TAG, "Do not need report imp is null");
                // parameterModel is still null here, so null is returned, and the early return
                // skips the log line below.
                return parameterModel;
            }
            ADParameterModel.MZSdkModel mzSdkModel = new ADParameterModel.MZSdkModel(imp, imp_additional,
                    imp_mid_time, imp_mid, imp_mid_additional);
            parameterModel = new ADParameterModel(cuid, uuid, oid, mzSdkModel);
        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.getMessage());
        }
        if (parameterModel == null) {
            Logger.e(TAG, "Do not need report ");
        }
        return parameterModel;
    }

    public static void reportMzAndAdm(Context context, String sdk, ADParameterModel adParameterModel,
            boolean isMezzo) {// 是否是中插
        if (adParameterModel == null) {
            Logger.e(TAG, "mAdParameterModel is null, no report!");
            return;
        }
        ADParameterModel.MZSdkModel mdSdkModel = adParameterModel.getMzsdk();
        if (mdSdkModel == null) {
            Logger.e(TAG, "mdSdkModel is null, no report!");
            return;
        }

        String packagename = context.getPackageName();
        JSONObject jsonObject = new JSONObject();
        Map<String, String> monitorsMap = new HashMap<String, String>();
        // 添加imp链接
        String imp = isMezzo ? //
                (mdSdkModel.getImp_mid())
                : (mdSdkModel.getImp());

        String imp_additional = isMezzo ? //
                (mdSdkModel.getImp_mid_additional())
                : (mdSdkModel.getImp_additional());

        try {
            // An empty imp leaves the JSON empty, which skips the whole report below.
            if (!TextUtils.isEmpty(imp)) {
                jsonObject.put(AdStatisticsUtil.MZ_IMP, imp);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException: " + e.getMessage());
        }
        // 仅支持秒针
        if (sdk.equalsIgnoreCase("mz")) {
            if (jsonObject.size() > 0) {
                monitorsMap.put("miaozhen", jsonObject.toString());
                Logger.i(TAG, "miaozhen(): " + jsonObject.toString());

                // 预处理imp，为了替换为新的imp链接
                if (!TextUtils.isEmpty(imp_additional)) {
                    monitorsMap.remove("miaozhen");
                    try {
                        jsonObject.put(AdStatisticsUtil.MZ_IMP, null);
                        jsonObject.put(AdStatisticsUtil.MZ_IMP, imp_additional);
                    } catch (Exception e) {
                        Logger.e(TAG, "Exception: " + e.getMessage());
                    }
                    monitorsMap.put("miaozhen", jsonObject.toString());
                }

                // 上报秒针sdk事件
                long tracktime = System.currentTimeMillis() / 1000;
                // adpt tells the report whether this is the start ("start") or the mid-roll
                // ("mid") impression.
                String adpt = "start";
                if (isMezzo) {
                    adpt = "mid";
                }
                ThirdReportToLetv.reportEventMzOrAdm(context, "miaozhen",
                        String.valueOf(tracktime),
                        adParameterModel.getOid(), adParameterModel.getCuid(),
                        adParameterModel.getUuid(), adpt);
            }
        } else {
            Logger.e(TAG, "No support this sdk: " + sdk);
        }
    }
}
