package com.letv.adlib.model.request;

import com.letv.adlib.model.video.BaseClientInfo;

/**
 * What the player hands in for one ad request: the client and video, the ad zone type and switches.
 */
public class SimpleAdReqParams {
    public BaseClientInfo clientInfo;
    /** the ad zone type (LetvVideoAdZoneType value) */
    public String azType;
    /**
     * Defaults: multiple pre-rolls on; in-video ads, offline ads and saving ad data off.
     */
    public boolean disableAVD = false;
    public boolean isOfflineAd = false;
    public boolean isSaveAdData = false;
    public boolean needMultiPreRoll = true;
}
