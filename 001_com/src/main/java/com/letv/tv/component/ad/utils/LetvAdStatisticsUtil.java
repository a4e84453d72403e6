/*
 * Turns ad playback events into Android Message objects, each with an event code in what and the
 * ad element in a Bundle, and hands them to the ad SDK's event listener. Start and progress events
 * also send a third-party impression report through reportMzAndAdm. That report is driven by a
 * LetvADParameterModel, which pareAdParameter builds from a JSON string. sendMessage(Context,
 * Message) caches its listener in a static field on the first successful lookup and reuses it
 * after that. The Object overload instead looks up a listener on the given proxy each time.
 */
package com.letv.tv.component.ad.utils;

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
import com.letv.tv.component.model.LetvADParameterModel;

import java.util.ArrayList;
import java.util.HashMap;

public class LetvAdStatisticsUtil {
    private static final String TAG = "AdStatisticsUtil";

    /**
     * Cached SDK listener, filled lazily by the Context overload of sendMessage. Once it is set,
     * later changes in the proxy are not picked up.
     */
    public static ADEventListener adEventListener = null;
    /**
     * JSON keys read by pareAdParameter; mzsdk names a nested object that holds the imp fields.
     */
    public static final String MZ_SDK = "mzsdk";
    public static final String MZ_OIID = "oid";
    public static final String MZ_CUID = "cuid";
    public static final String MZ_UUID = "uuid";
    public static final String MZ_IMP = "imp";
    public static final String MZ_IMP_ADDITIONAL = "imp_additional";
    public static final String MZ_IMP_MID = "imp_mid";
    public static final String MZ_IMP_MID_ADDITIONAL = "imp_mid_additional";
    public static final String MZ_IMP_MID_TIME = "imp_mid_time";

    public static void onAdPlayStarted(Context mContext, AdElementMime item, LetvADParameterModel mAdParameterModel) {
        // The start impression, not the mid one, is reported before the start event is sent.
        reportMzAndAdm(mContext, "mz", mAdParameterModel, false);
        Message msg = new Message();
        msg.what = 201;
        msgSetData(item, msg);
        sendMessage(mContext, msg);
    }

    public static void onAdPlayProgress(Context mContext, AdElementMime item, int currentPosition, LetvADParameterModel mAdParameterModel) {
        // The mid impression fires only when the position equals imp_mid_time exactly. A call
        // sequence that skips that value reports nothing, and a repeated value reports twice. Both
        // numbers must use the same unit.
        if (mAdParameterModel != null && mAdParameterModel.getMzsdk() != null) {
            int imp_mid_time = mAdParameterModel.getMzsdk().getImp_mid_time();
            if (imp_mid_time == currentPosition) {
                reportMzAndAdm(mContext, "mz", mAdParameterModel, true);
            }
        }
        Message msg = new Message();
        msg.what = 217;
        Bundle data = new Bundle();
        data.putParcelable("adInfo", item);
        // item is dereferenced here, so it must not be null for progress events.
        data.putInt("ad_zone_type", item.adZoneType);
        data.putInt("key_ad_current_play_progress", currentPosition);
        msg.setData(data);
        sendMessage(mContext, msg);
    }

    public static void onAdPlayPause(Context mContext, AdElementMime item) {
        Message msg = new Message();
        msg.what = 202;
        msgSetData(item, msg);
        sendMessage(mContext, msg);
    }

    public static void onAdPlayResume(Context mContext, AdElementMime item) {
        Message msg = new Message();
        msg.what = 203;
        msgSetData(item, msg);
        sendMessage(mContext, msg);
    }

    public static void onAdPlayComplete(Context mContext, AdElementMime item) {
        Message msg = new Message();
        msg.what = 204;
        msgSetData(item, msg);
        sendMessage(mContext, msg);
    }

    public static void onAdPlayMergeError(Context mContext, int vastTag, ArrayList<Integer> adTags) {
        Message msg = new Message();
        msg.what = 214;
        Bundle data = new Bundle();
        data.putInt("key_ad_vastTag", vastTag);
        data.putIntegerArrayList("key_adTags", adTags);
        msg.setData(data);
        sendMessage(mContext, msg);
    }

    private static void msgSetData(AdElementMime item, Message msg) {
        Bundle data = new Bundle();
        data.putParcelable("adInfo", item);
        msg.setData(data);
    }

    @Deprecated
    public static void sendMessage(Context mContext, Message msg) {
        if (adEventListener == null) {
            AdSDKManagerProxy adSDKProxy = AdSDKManagerProxy.getInstance();
            if (adSDKProxy != null && adSDKProxy.getAdEventListener() != null) {
                adEventListener = adSDKProxy.getAdEventListener();
            } else {
                LetvAdUtil.log(TAG, "sendMessage[adSDKProxy == null]");
                return;
            }
        }
        adEventListener.onADEvent(msg);

    }

    public static void sendMessage(Object obj, Message msg) {
        // Dispatches on the runtime type: patch-ad proxies go to their patch listener and SDK
        // proxies go to their ad listener. Any other type is ignored without a log line.
        if (obj == null) {
            LetvAdUtil.log(TAG, "sendMessage obj is null");
        } else if (obj instanceof PatchAdInteractProxy) {
            PatchAdEventListener patchAdEventListener = ((PatchAdInteractProxy) obj).getPatchAdEventListener();
            if (patchAdEventListener == null) {
                LetvAdUtil.log(TAG, "PatchAdEventListener listener is null");
                return;
            }
            patchAdEventListener.onPatchAdEvent(msg);
        } else if (obj instanceof AdSDKManagerProxy) {
            ADEventListener adEventListener = ((AdSDKManagerProxy) obj).getAdEventListener();
            if (adEventListener == null) {
                LetvAdUtil.log(TAG, "AdSDKManagerProxy listener is null");
                return;
            }
            adEventListener.onADEvent(msg);
        }
    }

    /**
     * Expects oid, uuid and cuid at the top level, plus mzsdk holding imp, imp_additional,
     * imp_mid_time, imp_mid and imp_mid_additional. mzsdk is read as text and parsed again.
     * Returns null when imp is empty or on any exception, such as null or malformed input or a
     * missing mzsdk. An absent imp_mid_time becomes 0.
     */
    public static LetvADParameterModel pareAdParameter(String mAdparameter) {
        LetvADParameterModel mAdParameterModel = null;
        try {
            JSONObject parseObject = JSONObject.parseObject(mAdparameter);
            String oid = parseObject.getString(MZ_OIID);
            String uuid = parseObject.getString(MZ_UUID);
            String cuid = parseObject.getString(MZ_CUID);
            JSONObject mzSdkObj = JSONObject.parseObject(parseObject.getString(MZ_SDK));
            String imp = mzSdkObj.getString(MZ_IMP);
            String imp_additional = mzSdkObj.getString(MZ_IMP_ADDITIONAL);
            int imp_mid_time = mzSdkObj.getIntValue(MZ_IMP_MID_TIME);
            String imp_mid = mzSdkObj.getString(MZ_IMP_MID);
            String imp_mid_additional = mzSdkObj.getString(MZ_IMP_MID_ADDITIONAL);
            if (TextUtils.isEmpty(imp)) {
                Logger.e(TAG, "Do not need report imp is null");
                return mAdParameterModel;
            }
            LetvADParameterModel.MZSdkModel mdSdkModel = new LetvADParameterModel.MZSdkModel(imp, imp_additional, imp_mid_time, imp_mid, imp_mid_additional);
            mAdParameterModel = new LetvADParameterModel(cuid, uuid, oid, mdSdkModel);
        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.getMessage());
        }
        if (mAdParameterModel == null) {
            Logger.e(TAG, "Do not need report ");
        }
        return mAdParameterModel;
    }

    public static void reportMzAndAdm(Context mContext, String sdk, LetvADParameterModel mAdParameterModel, boolean isMid) {
        // A null model or a null mzsdk means there is nothing to report.
        if (mAdParameterModel == null) {
            Logger.e(TAG, "mAdParameterModel is null, no report!");
            return ;
        }
        LetvADParameterModel.MZSdkModel mdSdkModel = mAdParameterModel.getMzsdk();
        if (mdSdkModel == null) {
            Logger.e(TAG, "mdSdkModel is null, no report!");
            return;
        }
        // The context is dereferenced here, so a null context throws.
        mContext.getPackageName();
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> mzRequestParms = new HashMap<String, String>();
        String imp = null;
        String imp_additional = null;

        // isMid picks the mid-play pair of fields instead of the start pair.
        if (isMid) {
            imp = mdSdkModel.getImp_mid();
            imp_additional = mdSdkModel.getImp_mid_additional();
        } else {
            imp = mdSdkModel.getImp();
            imp_additional = mdSdkModel.getImp_additional();
        }
        try {
            if (!TextUtils.isEmpty(imp)) {
                jsonObject.put("imp", imp);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException: " + e.getMessage());
        }
        // Only the "mz" sdk is handled. With an empty imp the JSON object stays empty and no
        // report is made.
        if (sdk.equalsIgnoreCase("mz")) {
            if (jsonObject.size() > 0) {
                mzRequestParms.put("miaozhen", jsonObject.toString());
                Logger.i(TAG, "miaozhen(): " + jsonObject.toString());
                // When an additional imp exists, the map entry is rebuilt so that it holds the
                // additional value in place of the primary one.
                if (!TextUtils.isEmpty(imp_additional)) {
                    mzRequestParms.remove("miaozhen");
                    try {
                        jsonObject.put("imp", null);
                        jsonObject.put("imp", imp_additional);
                    } catch (Exception e) {
                        Logger.e(TAG, "Exception: " + e.getMessage());
                    }
                    mzRequestParms.put("miaozhen", jsonObject.toString());
                }
                // The report is stamped in whole seconds and tagged "mid" or "start" to match
                // isMid.
                long timestamp = System.currentTimeMillis() / 1000;
                String timeStamp = String.valueOf(timestamp);
                String playPosition = isMid ? "mid" : "start";
                LetvThirdReportToLetv.reportEventMzOrAdm(mContext, "miaozhen", timeStamp, mAdParameterModel.getOid(),
                        mAdParameterModel.getCuid(), mAdParameterModel.getUuid(), playPosition);
            }
        } else {
            Logger.e(TAG, "No support this sdk: " + sdk);
        }
    }


}
