/*
 * Fetches ads of the AdTypePre type from the ad SDK on a background handler and reports the
 * outcome through onFinishFetchAd, with a five-second timeout on the main handler. The SDK result
 * is filtered into item packs and joined into one play URL. The item list is stored only when that
 * URL is non-empty. init is not called here.
 */
package com.letv.tv.component.ad.impl;

import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.bean.AdInfo;
import com.letv.core.login.LoginUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.component.ad.utils.LetvAdJointPlayUrlUtil;
import com.letv.tv.component.ad.utils.LetvAdUtil;
import com.letv.tv.component.model.LetvAdItemPack;

import java.util.HashMap;
import java.util.List;

public class LetvPreVideoAdApiImpl extends LetvAdApi {
    private static final String TAG = "LetvPreVideoAdApiImpl";
    private final int mAdType = AdTypePre;
    /**
     * Volatile because the timeout task sets it on the main handler, while the request task reads
     * and clears it on the sub handler.
     */
    private volatile boolean mSdkError = false;
    private final int DELAY_TIME = 5000;
    /**
     * Runs only if the SDK has not answered within DELAY_TIME ms; it reports no ad and marks the
     * late answer to be dropped.
     */
    private final Runnable mDelayTask = new Runnable() {

        @Override
        public void run() {
            mSdkError = true;
            LetvAdUtil.log(TAG, "ad sdk occur error...");
            onFinishFetchAd(false);
        }
    };

    public LetvPreVideoAdApiImpl() {

    }

    @Override
    protected int getAdType() {
        return mAdType;
    }

    @Override
    public void fetchAdData() {
        LetvAdUtil.log(TAG, "fetchAdData");
        // onStartFetchAd runs on the caller's thread, unlike the finish callback.
        if (adCallback != null) {
            adCallback.onStartFetchAd(this);
        }

        // The timeout is armed on the main thread before the request is posted, so a blocking SDK
        // call on the sub handler still ends in a callback.
        HandlerUtils.getMainHandler().postDelayed(mDelayTask, DELAY_TIME);

        HandlerUtils.getSubHandler().post(new Runnable() {
            @Override
            public void run() {
                // Built from the video data given to setVideoData.
                HashMap<String, String> params = LetvAdUtil.createReqParams(getVideoData());
                LetvAdUtil.log(TAG, "request ad from ad service start");
                long requestStartTime = System.currentTimeMillis();
                AdSDKManagerProxy impl;
                List adListOriginal;
                impl = AdSDKManagerProxy.getInstance();
                if (impl == null) {
                    LetvAdUtil.log(TAG, "AdSDKManagerProxy.getInstance is null");
                    // Cancelling the timeout first keeps this path from reporting a second, false
                    // result.
                    HandlerUtils.getMainHandler().removeCallbacks(mDelayTask);
                    onFinishFetchAd(false);
                    return;
                }
                params.put("isDisableAd", "0");

                if (LoginUtils.getInstance().isLetvVip()) {
                    params.put("isVIP", "1");
                } else {
                    params.put("isVIP", "0");
                }
                LetvAdUtil.log(TAG, "request ad params: " + params);
                AdInfo adInfo = impl.getAD(context, params);
                // Cancelled as soon as the SDK returns. If the timeout already ran, mSdkError is
                // set and this late result is discarded, so only one finish is reported; the flag
                // is cleared for the next fetch.
                HandlerUtils.getMainHandler().removeCallbacks(mDelayTask);
                if (mSdkError) {
                    mSdkError = false;
                    return;
                }
                // The policies are stored even when the list turns out empty.
                LetvAdUtil.setmAdPolicy(adInfo != null ? adInfo.policies : null);
                adListOriginal = adInfo != null ? adInfo.adLists : null;

                LetvAdUtil.log(TAG, "request ad from ad service finished , use time :" + (System.currentTimeMillis() - requestStartTime));

                if (adListOriginal == null || adListOriginal.size() == 0) {
                    LetvAdUtil.log(TAG, "no ad");
                    onFinishFetchAd(false);
                } else {
                    LetvAdUtil.log(TAG, "has ad: adListOriginal.size = " + adListOriginal.size() + ", adListOriginal: " + adListOriginal);
                    List<LetvAdItemPack> adItems = LetvAdUtil.packpreAdListExcludeInvlidData(adListOriginal);
                    long jointPlayUrlStartTime = System.currentTimeMillis();
                    LetvAdJointPlayUrlUtil jointPlayUrl = new LetvAdJointPlayUrlUtil();
                    String jointedPlayUrl = jointPlayUrl.jointAdPlayUrl(adItems, true, 0);
                    LetvAdUtil.log(TAG, "jonitedPlayUrl ad time :" + (System.currentTimeMillis() - jointPlayUrlStartTime));
                    LetvAdUtil.log(TAG, "jonitedPlayUrl = " + jointedPlayUrl);
                    // The URL is stored even when empty, but the item list and its duration are
                    // set, and true is reported, only for a non-empty URL.
                    setJointedPlayUrl(jointedPlayUrl);
                    if (!StringUtils.isStringEmpty(jointedPlayUrl)) {
                        setAdList(adItems);
                        onFinishFetchAd(true);
                    } else {
                        onFinishFetchAd(false);
                    }
                }

            }
        });
    }
}
