/*
 * Groups companion ads under a required attribute kept as text.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

public class CompanionAdsDef {
    public String required;
    public ArrayList<CompanionAd> Companion;
}
