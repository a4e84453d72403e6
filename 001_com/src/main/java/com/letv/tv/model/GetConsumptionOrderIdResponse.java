package com.letv.tv.model;

import java.io.Serializable;

/** The order number the server makes for a payment (ConsumeDAO). */
public class GetConsumptionOrderIdResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
