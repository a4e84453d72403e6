package com.letv.login.http.model;

/**
 * The answer to a claimed device-bind gift: when the membership it gives ends.
 */
public class ReceiveDeviceBindResultModel {
    /**
     * The end time is kept as the server's text and is not parsed here.
     */
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
