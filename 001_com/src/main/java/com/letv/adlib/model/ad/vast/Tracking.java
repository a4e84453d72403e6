package com.letv.adlib.model.ad.vast;

import com.letv.adlib.model.ad.types.ProcessEventTrackingType;

/**
 * One tracking address with its event name and optional offset.
 */
public class Tracking {
    public String event;
    /**
     * Kept as text; nothing here parses or checks the offset.
     */
    public String offset;
    public String url;
    public ProcessEventTrackingType eventTrackingType;
}
