package com.letv.adlib.model.request;

/**
 * A tracking address with the ARK values to sign and add to it.
 */
public class TrackingReqParam {
    public String trackingURL;
    /**
     * May be null; nothing in this class requires it.
     */
    public TrackingReqArkInfo arkInfo;
}
