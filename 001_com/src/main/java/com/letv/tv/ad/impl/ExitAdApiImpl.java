/*
 * Fetches exit ads. fetchAdData resets ad data, then on a pooled background thread builds request
 * parameters for the current video with the EXIT_AD type, adds the disable-ad and VIP flags, and
 * calls the ad SDK proxy. Returned items are packed, those without a media file URL are removed
 * and reported, the rest goes to setAdList, and onFinishFetchAd receives true only if some ad is
 * left. A null SDK instance or no returned ads also ends with onFinishFetchAd(false).
 */
package com.letv.tv.ad.impl;

import android.text.TextUtils;

import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.bean.AdInfo;
import com.letv.core.common.GlobalThreadPool;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.util.AdReqParamsUtil;
import com.letv.tv.ad.util.AdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExitAdApiImpl extends AdApi {

    private final String TAG = ExitAdApiImpl.class.getSimpleName();
    private final AdType adType = AdType.EXIT_AD;

    @Override
    public void fetchAdData() {
        Logger.print(TAG, "fetchAdData");
        // Called on the caller's thread before the background request starts.
        initAdData();
        // The request and every onFinishFetchAd call run on this pool thread.
        GlobalThreadPool.getUnLimitedThreadPool().submit(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> adReqParams = AdReqParamsUtil.createReqParams(getVideoData(), adType);
                Logger.print(TAG, "request ad from ad service start");
                AdSDKManagerProxy adServerInstance = AdSDKManagerProxy.getInstance();
                if (adServerInstance == null) {
                    Logger.print(TAG, "AdSDKManagerProxy.getInstance is null");
                    onFinishFetchAd(false);
                } else {
                    // isDisableAd is fixed at 0, and isVIP is 1 for a VIP login and 0 otherwise.
                    adReqParams.put("isDisableAd", "0");
                    if (LeLoginUtils.isVIPLogin()) {
                        adReqParams.put("isVIP", "1");
                    } else {
                        adReqParams.put("isVIP", "0");
                    }
                    AdInfo adInfo = adServerInstance.getAD(context, adReqParams);
                    // A null response is treated the same as an empty ad list.
                    List adItems = (adInfo != null ? adInfo.adLists : null);
                    Logger.print(TAG, "request ad from ad service finished");
                    if (adItems == null || adItems.size() == 0) {
                        Logger.print(TAG, "no ad");
                        onFinishFetchAd(false);
                    } else {
                        Logger.print(TAG, "has ad: size = " + adItems.size());
                        List<AdItemPack> adItemPacks = AdUtil.packAdList(adItems);
                        removeIllegalAds(adItemPacks);
                        setAdList(adItemPacks);
                        // Example: two ads where both lack a URL leave an empty list, which is
                        // still stored, and false is passed.
                        onFinishFetchAd(adItemPacks != null && adItemPacks.size() > 0);
                    }
                }
            }
        });
    }

    /**
     * Changes the passed list in place, which is what the caller stores.
     */
    private List<AdItemPack> removeIllegalAds(List<AdItemPack> adItemPacks) {
        List<AdItemPack> errorAdItemPacks = new ArrayList<AdItemPack>();
        if (adItemPacks != null) {
            // Iterates from the end, so removing index i leaves the unchecked lower indices in
            // place.
            for (int i = adItemPacks.size() - 1; i >= 0; i--) {
                AdItemPack adItemPack = adItemPacks.get(i);
                if (TextUtils.isEmpty(adItemPack.getAdItem().mediaFileUrl)) {
                    Logger.print(TAG, "mediaFileUrl is empty, remove");
                    adItemPacks.remove(i);
                    errorAdItemPacks.add(adItemPack);
                }
            }
        }
        // The load error report is sent once, with every dropped item, and skipped when none were
        // dropped.
        if (errorAdItemPacks.size() > 0) {
            AdUtil.reportSdkAdLoadError(context, errorAdItemPacks);
        }
        return adItemPacks;
    }
}
