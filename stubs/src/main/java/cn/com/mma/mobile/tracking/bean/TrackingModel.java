package cn.com.mma.mobile.tracking.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the tracking model of the AdMaster (MMA) tracking SDK as the ad library calls it:
 * the values sent with one tracking event, the event type, and the ad and client it is for.
 */
public class TrackingModel {
    /** when the tracker was loaded; tracking times count from here */
    public static long startTime = System.currentTimeMillis();

    public final Map<String, String> params = new HashMap<String, String>();
    public String type;
    public Object adData;
    public Object clientInfo;

    public String get(String key) {
        return params.get(key);
    }
}
