/*
 * One ad entry from a VAST response, holding inline or wrapper content, order ids, its sequence
 * numbers and links to its cue point and VASTInfo.
 */
package com.letv.adlib.model.ad.vast;

public class AdData {
    public String id;
    public InLine InLine;
    public WrapperAd Wrapper;
    public int sequence = 0;
    public VASTInfo vastInfo;
    public String order_id;
    public String order_item_id;
    public String sub;
    public int subTypeSequence = 1;

    public String lc;
    public String cuepoint_type;
    public CuePointData cuePointData;
    public String cuePointName;
    public String impression_id;
}
