package com.letv.tv.model;

import java.io.Serializable;

/** One record of the user's purchases (ConsumeDAO, a page of them). */
public class ConsumptionData implements Serializable {

    /**
     * Fixed at 1, so added fields keep old copies readable.
     */
    private static final long serialVersionUID = 1L;

    /** What the ConsumeHistoryActivity rows show: the order, its name and when it was paid. */
    private String orderId;
    private String orderName;
    /**
     * Text as the server sent it. Nothing here parses it as a time.
     */
    private String payTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
