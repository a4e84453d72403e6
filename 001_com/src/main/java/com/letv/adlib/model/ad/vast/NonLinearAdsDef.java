package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

/**
 * Both lists stay null until filled; readers must allow for that.
 */
public class NonLinearAdsDef {
    public ArrayList<NonLinearAd> items;
    public ArrayList<Tracking> TrackingEvents;
}
