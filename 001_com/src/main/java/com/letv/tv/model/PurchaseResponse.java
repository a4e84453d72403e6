package com.letv.tv.model;

import java.io.Serializable;

/** The answer to a purchase of a price package (ConsumeDAO): the order, the package bought and the dates it runs from and to, as the purchase pages show them. */
public class PurchaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null until set.
     */
    private String orderId;
    private String purchaseName;
    /**
     * Start and end dates stay as the server's text and are shown as given. Nothing here checks
     * their format or that the start comes first.
     */
    private String startDate;
    private String endDate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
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
