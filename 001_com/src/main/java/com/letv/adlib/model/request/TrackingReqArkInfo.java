package com.letv.adlib.model.request;

/**
 * ARK values added to a tracking address: report type, order item id, impression flag, user,
 * time, the packed data and its checksum s.
 */
public class TrackingReqArkInfo {
    /**
     * All values are text and stay null until set.
     */
    public String rt;
    public String oid;
    public String im;
    public String cuid;
    public String t;
    public String data;
    public String s;
}
