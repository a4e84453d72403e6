/*
 * One creative, holding any of its linear, nonlinear or companion parts.
 */
package com.letv.adlib.model.ad.vast;

public class Creative {
    public String id;
    public String sequence;
    public LinearAd Linear;
    public NonLinearAdsDef NonLinearAds;
    public CompanionAdsDef CompanionAds;
}
