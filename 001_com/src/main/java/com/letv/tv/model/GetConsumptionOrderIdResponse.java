package com.letv.tv.model;

import java.io.Serializable;

/** The order number the server makes for a payment (ConsumeDAO). */
public class GetConsumptionOrderIdResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Text as the server made it. Nothing here checks that it is non-empty.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** With an Alipay order (orderType 0): the address of its web payment page. */
    private String alipayUrl;

    /**
     * Null for an order that is not an Alipay order.
     */
    public String getAlipayUrl() {
        return alipayUrl;
    }

    public void setAlipayUrl(String alipayUrl) {
        this.alipayUrl = alipayUrl;
    }
}
