package com.letv.pay.model.http.response;

/**
 * The pay page of an order: its id and the URL that the pay QR code shows.
 */
public class OrderPayInfoModel implements java.io.Serializable {
    private String corderid;
    /**
     * The URL the pay QR code shows; null when the response has no url key.
     */
    private String url;

    public String getCorderid() {
        return corderid;
    }

    public void setCorderid(String corderid) {
        this.corderid = corderid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
