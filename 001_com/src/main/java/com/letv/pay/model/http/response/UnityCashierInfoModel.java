package com.letv.pay.model.http.response;

/**
 * The cashier: the payment channel ids it offers, the bound cards and activities.
 */
public class UnityCashierInfoModel implements java.io.Serializable {
    /**
     * Channel ids as numbers. When the key is missing this is null, not an empty array.
     */
    private int[] paymentChannelList;
    /**
     * yeepaybandinfo and activities stay raw strings; nothing here parses what is inside them.
     */
    private String yeepaybandinfo;
    private String activities;

    public int[] getPaymentChannelList() {
        return paymentChannelList;
    }

    public void setPaymentChannelList(int[] paymentChannelList) {
        this.paymentChannelList = paymentChannelList;
    }

    public String getYeepaybandinfo() {
        return yeepaybandinfo;
    }

    public void setYeepaybandinfo(String yeepaybandinfo) {
        this.yeepaybandinfo = yeepaybandinfo;
    }

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }
}
