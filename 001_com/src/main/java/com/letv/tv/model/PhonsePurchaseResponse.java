package com.letv.tv.model;

import java.io.Serializable;

/** The answer to a purchase paid by phone (ConsumeDAO): when the phone order can be cancelled, as the activation page shows it. */
public class PhonsePurchaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The server's text, shown as given; nothing here parses it.
     */
    private String cancelTime;

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    /**
     * Null until set.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
