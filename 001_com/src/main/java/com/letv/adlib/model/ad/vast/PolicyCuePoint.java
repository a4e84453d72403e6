/*
 * A cue point taken from a policy: type, start time, duration and id.
 */
package com.letv.adlib.model.ad.vast;

import com.letv.adlib.model.ad.types.CuePointType;

public class PolicyCuePoint {

    public CuePointType type;
    public int startTime;
    public int duration;
    public int id;
}
