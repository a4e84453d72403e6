package com.letv.tv.payment.http.model;

/**
 * The answer to an order request: the id of the new order.
 */
public class ConsumptionOrderIdModel {
    /**
     * This is null when the answer carried no order id.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
