/*
 * One cue point: its type and start as text, total duration, ads and parent VASTInfo.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

public class CuePointData {
    public String id;
    public String type;
    public String startTime;
    public int totalDuration;
    public ArrayList<AdData> adList;
    public VASTInfo vastInfo;
}
