/*
 * Nonlinear ad with a static resource, sizes, a click-through and click-tracking URLs.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

public class NonLinearAd {
    public String adzone_id;
    public String id;
    public StaticResource staticResource;
    public int width = 0;
    public int height = 0;
    public int expandedWidth;
    public int expandedHeight;
    public String apiFramework;
    /**
     * Defaults to true, while scalable has no default and stays null.
     */
    public Boolean maintainAspectRatio = Boolean.valueOf(true);
    /**
     * Kept as text, starting at "0".
     */
    public String minSuggestedDuration = "0";
    public Boolean scalable;
    public ClickThrough NonLinearClickThrough;
    public ArrayList<String> clickTrackings;
    public AdParameters adParameters;
}
