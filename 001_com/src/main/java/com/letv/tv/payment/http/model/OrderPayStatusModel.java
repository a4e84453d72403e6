package com.letv.tv.payment.http.model;

/**
 * An order's pay status (1 paid) and the dates of what it bought.
 */
public class OrderPayStatusModel {
    /**
     * It is zero when the answer has no status, so a missing value reads as unpaid.
     */
    private int status;
    /**
     * Both dates stay as the received strings and are not parsed here.
     */
    private String startDate;
    private String endDate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
