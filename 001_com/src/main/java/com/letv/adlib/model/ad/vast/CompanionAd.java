/*
 * One companion ad: its zone, click-through and click-tracking URLs, its resource in several
 * possible forms, and its tracking events.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

public class CompanionAd {
    public String adzone_id;
    public String CompanionClickThrough;
    public String CompanionClickTracking;
    public HTMLResource HTMLResource;
    public StaticResource StaticResource;
    public String IFrameResource;
    public ArrayList<Tracking> TrackingEvents;

}
