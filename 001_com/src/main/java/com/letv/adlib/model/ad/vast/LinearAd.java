/*
 * Linear video ad: duration kept as text, skip offset, media files, tracking events, clicks and
 * parameters, plus two remaining-duration counters and a sequence kept as ints.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

public class LinearAd {
    public String adzone_id;
    // 广告时长以字符串保存
    public String Duration;
    public String skipoffset;
    public ArrayList<MediaFile> MediaFiles;
    public ArrayList<Tracking> TrackingEvents;
    public VideoClick VideoClicks;
    public AdParameters adParameters;
    public int stackRemainingDuration;

    public int subAZRemainingDuration;
    public int sequence;
}
