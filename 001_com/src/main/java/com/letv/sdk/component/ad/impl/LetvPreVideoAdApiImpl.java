/*
 * Fetches pre-roll ads. fetchAdData notifies the callback, arms a 5-second watchdog on the main
 * handler, and on the working thread builds request parameters, queries the ad SDK proxy, filters
 * the returned items and joins them into one play URL. If the watchdog fires first, it sets an
 * error flag and reports no ad; the worker later sees the flag, clears it and drops its result. A
 * successful fetch stores the URL and list before reporting true.
 */
package com.letv.sdk.component.ad.impl;

import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.bean.AdInfo;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.StringUtils;
import com.letv.sdk.component.ad.utils.LetvAdJointPlayUrlUtil;
import com.letv.sdk.component.ad.utils.LetvAdUtil;
import com.letv.sdk.component.model.LetvAdItemPack;

import java.util.HashMap;
import java.util.List;

/**
 * 前贴广告api
 */
public class LetvPreVideoAdApiImpl extends LetvAdApi {
    private static final String TAG = "LetvPreVideoAdApiImpl";

    /**广告类型－前贴*/
    private final int mAdType = AdTypePre;
	/**
	 * Volatile because the watchdog writes it on the main thread and the worker reads it.
	 */
	private volatile boolean mSdkError = false;
    /**
     * Watchdog timeout in milliseconds.
     */
    private final int DELAY_TIME = 5000;
    @Override
    protected int getAdType() {
        return mAdType;
    }

	private final Runnable mDelayTask = new Runnable() {
		@Override
		public void run() {
			mSdkError = true;
			LetvAdUtil.log(TAG, "ad sdk occur error...");
			onFinishFetchAd(false);
		}
	};

    @Override
    public void fetchAdData() {
        LetvAdUtil.log(TAG, "fetchAdData");
        if (adCallback != null) {
            adCallback.onStartFetchAd(this);
        }
		// The watchdog is posted before the request, on the main handler, so it runs even while the
		// request blocks the working handler.
		HandlerUtils.getMainHandler().postDelayed(mDelayTask, DELAY_TIME);
        HandlerUtils.getWorkingThreadHandler().post(new Runnable() {
            @Override
            public void run() {
				HashMap params = LetvAdUtil.createReqParams(getVideoData(), getAdType());

                //请求广告
				LetvAdUtil.log(TAG, "request ad from ad service start");
                long currentTime = System.currentTimeMillis();
                List adListOriginal = null;
				AdSDKManagerProxy adSDKManager = AdSDKManagerProxy.getInstance();
                AdInfo adInfo;

				if (adSDKManager == null) {
					LetvAdUtil.log(TAG, "AdSDKManagerProxy.getInstance is null");
					// The watchdog is cancelled first so this failure is the one reported.
					HandlerUtils.getMainHandler().removeCallbacks(mDelayTask);
					onFinishFetchAd(false);
					return;
				}

                params.put("isDisableAd", "0");
				//是否是VIP标识，0-非VIP，1是VIP。
				if (LeLoginUtils.isLetvVip()) {
					params.put("isVIP", "1");
				} else {
					params.put("isVIP", "0");
				}

                LetvAdUtil.log(TAG, "request ad params: " + params);
                adInfo = adSDKManager.getAD(context, params);

				// If the watchdog already ran, a failure was reported, so the flag is reset and
				// this late result is discarded.
				HandlerUtils.getMainHandler().removeCallbacks(mDelayTask);
				if (mSdkError) {
					mSdkError = false;
					return;
				}

                LetvAdUtil.setmAdPolicy(adInfo != null ? adInfo.policies : null);
                adListOriginal = adInfo != null ? adInfo.adLists : null;
                LetvAdUtil.log(TAG, "request ad from ad service finished , use time :" + (System.currentTimeMillis() - currentTime));

                //无广告
                if (adListOriginal == null || adListOriginal.size() == 0) {
                    LetvAdUtil.log(TAG, "no ad");
                    onFinishFetchAd(false);
                    return;
                }
                //有广告，拼播放URL
                LetvAdUtil.log(TAG, "has ad: adListOriginal.size = " + adListOriginal.size() + ", adListOriginal: " + adListOriginal);
				// Items failing the utility's validity check are removed before the URL is joined.
				List<LetvAdItemPack> adList = LetvAdUtil.packpreAdListExcludeInvlidData(adListOriginal);
                currentTime = System.currentTimeMillis();
                String jonitedPlayUrl = new LetvAdJointPlayUrlUtil().jointAdPlayUrl(adList, getVideoData(), true, AdTypePre);
                LetvAdUtil.log(TAG, "jonitedPlayUrl ad time :" + (System.currentTimeMillis() - currentTime));
                LetvAdUtil.log(TAG, "jonitedPlayUrl = " + jonitedPlayUrl);
                setJointedPlayUrl(jonitedPlayUrl);
                // A null or empty joined URL counts as no ad even when items were returned.
                if (StringUtils.equalsNull(jonitedPlayUrl)) {
                    onFinishFetchAd(false);
                } else {
                    // The list is stored just before the true callback, so a later init sees it.
                    setAdList(adList);
                    onFinishFetchAd(true);
                }
            }
        });
    }
}
