/*
 * Parsed ad response: header fields, raw XML or JSON text, ad and cue point lists, and policy.
 * acTime records the creation time in milliseconds, and downTime starts at 0.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

public class VASTInfo {
    public long clientTime;
    public String area_id;
    public String xmlStr;
    public String version;
    public String code;
    public String stime;
    public String ip;
    public long acTime = System.currentTimeMillis();
    public int downTime = 0;
    public ArrayList<AdData> adDatas;
    public ArrayList<CuePointData> cuePointDatas;
    public PolicyData policy;
    public String jsonStr;

    public String arkId;
}
