package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

/**
 * Fields are public with no defaults; both lists stay null until filled.
 */
public class InLine {
    public String AdSystem;
    public String AdTitle;
    public ArrayList<Impression> impressions;
    public ArrayList<Creative> Creatives;
}
