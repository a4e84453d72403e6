package com.letv.ads;

import android.content.Context;

import com.letv.ads.bean.AdInfo;
import com.letv.ads.client.ADEventListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the entry of the ad SDK (a jar the app loads at run time) and its ad server. No ad
 * service is rebuilt: every request answers with an empty ad list, so playback goes straight to the
 * video.
 */
public class AdSDKManagerProxy {

    private static final AdSDKManagerProxy INSTANCE = new AdSDKManagerProxy();

    private HashMap<String, String> mInitParams;

    public static AdSDKManagerProxy getInstance() {
        return INSTANCE;
    }

    public void initAd(Context context, HashMap<String, String> params) {
        mInitParams = params;
    }

    public AdInfo getAD(Context context, HashMap<String, String> params) {
        AdInfo info = new AdInfo();
        info.adLists = new ArrayList<>();
        return info;
    }

    /** The SDK's event sink for ad reports; none here. */
    public ADEventListener getAdEventListener() {
        return null;
    }
}
