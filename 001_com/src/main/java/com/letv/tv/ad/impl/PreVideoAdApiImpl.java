/*
 * Fetches pre-roll video ads on a pool thread while a countdown watchdog guards the ad SDK call.
 * fetchAdData resets state and arms mDelayTask. The worker then builds request parameters, calls
 * the SDK, stores the ad policy, packs the returned elements and joins them with the video into
 * one play URL. Each outcome reaches the base class through onFinishFetchAd. mSdkError is shared
 * by the watchdog and the worker so that an SDK reply arriving after a timeout is dropped instead
 * of reporting a second result.
 */
package com.letv.tv.ad.impl;

import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.bean.AdElementMime;
import com.letv.ads.bean.AdInfo;
import com.letv.core.common.GlobalThreadPool;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimerUtils;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.util.AdJointPlayUrlUtil;
import com.letv.tv.ad.util.AdReqParamsUtil;
import com.letv.tv.ad.util.AdUtil;
import com.letv.tv.ad.util.LetvAdUtil;
import com.letv.tv.utils.PlayUtil;

import java.util.HashMap;
import java.util.List;

public class PreVideoAdApiImpl extends AdApi {

    private final String TAG = "PreVideoAdApiImpl";
    /**
     * Value passed to TimerUtils.startCountDown; if getAD has not returned when the countdown
     * ends, mDelayTask reports failure.
     */
    private final int DELAY_TIME = 5 * 1000;
    private final AdType adType = AdType.PRE_VIDEO_AD;

    /**
     * Set only by the watchdog and cleared by the worker when it sees it, so the one reply that
     * comes back after a timeout is discarded.
     */
    private boolean mSdkError = false;
    private final TimerUtils.TimeUp mDelayTask = new TimerUtils.TimeUp() {
        @Override
        public void doTimeUp() {
            mSdkError = true;
            Logger.print(TAG, "ad sdk occur error...");
            onFinishFetchAd(false);
        }
    };

    @Override
    public void fetchAdData() {
        Logger.print(TAG, "fetchAdData");
        resetState();
        // The watchdog is armed before the task is submitted, so the countdown also covers any
        // time the task waits in the pool.
        TimerUtils.getInstance().startCountDown(DELAY_TIME, mDelayTask);
        GlobalThreadPool.getUnLimitedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> reqMap = AdReqParamsUtil.createReqParams(getVideoData(), adType);
                Logger.print(TAG, "request ad from ad service start");
                long tstart = System.currentTimeMillis();
                AdSDKManagerProxy adManager = AdSDKManagerProxy.getInstance();
                List<AdElementMime> adListOriginal = null;
                // When there is no SDK instance, the method stops the watchdog, reports failure
                // once and returns.
                if (adManager == null) {
                    Logger.print(TAG, "AdSDKManagerProxy.getInstance is null");
                    TimerUtils.stopCountDown(mDelayTask);
                    onFinishFetchAd(false);
                    return;
                }
                // isDisableAd is always sent as "0"; isVIP becomes "1" for a VIP login and "0"
                // otherwise.
                reqMap.put("isDisableAd", "0");
                if (LeLoginUtils.isVIPLogin()) {
                    reqMap.put("isVIP", "1");
                } else {
                    reqMap.put("isVIP", "0");
                }
                // Blocking SDK call on the worker thread; the countdown keeps running while it
                // waits.
                AdInfo adInfo = adManager.getAD(context, reqMap);
                Logger.print(TAG, "request ad params: " + reqMap);
                // The countdown is stopped before the flag is read, so a reply that arrives in
                // time cannot be reported twice by a later timeout.
                TimerUtils.stopCountDown(mDelayTask);
                if (mSdkError) {
                    // the timeout already reported the failure
                    mSdkError = false;
                    return;
                }
                // Policies are stored even when no ads come back, and set to null when adInfo
                // itself is null.
                LetvAdUtil.setmAdPolicy(adInfo != null ? adInfo.policies : null);
                adListOriginal = adInfo != null ? adInfo.adLists : null;
                // Elapsed milliseconds of the SDK request, cast to int; a start of 1000 and an end
                // of 1350 gives 350.
                PlayUtil.requestADUrlTime = (int) (System.currentTimeMillis() - tstart);
                Logger.print(TAG, "request ad from ad service finished");
                if (adListOriginal != null && adListOriginal.size() != 0) {
                    Logger.print(TAG, "has ad: adListOriginal.size = " + adListOriginal.size() + ", adListOriginal: " + adListOriginal);
                } else {
                    Logger.print(TAG, "no ad");
                    onFinishFetchAd(false);
                    return;
                }
                // Packing drops invalid elements, so the packed list can be shorter than
                // adListOriginal.
                List<AdItemPack> packedAdList = AdUtil.packpreAdListExcludeInvlidData(adListOriginal);
                // tstart is reset so that spliceADUrlTime measures only the URL joining.
                tstart = System.currentTimeMillis();
                AdJointPlayUrlUtil jointPlayUrlUtil = new AdJointPlayUrlUtil();
                String jonitedPlayUrl = jointPlayUrlUtil.jointAdPlayUrl(packedAdList, getVideoData(), true, AdType.PRE_VIDEO_AD);
                PlayUtil.spliceADUrlTime = (int) (System.currentTimeMillis() - tstart);
                Logger.print(TAG, "jonitedPlayUrl = " + jonitedPlayUrl);
                // The URL is stored before it is checked, so an empty result also replaces the
                // earlier one; the ad list is set only when the URL is non-empty.
                setJointedPlayUrl(jonitedPlayUrl);
                if (!StringUtils.equalsNull(jonitedPlayUrl)) {
                    setAdList(packedAdList);
                    onFinishFetchAd(true);
                } else {
                    onFinishFetchAd(false);
                }
            }
        });
    }
}
