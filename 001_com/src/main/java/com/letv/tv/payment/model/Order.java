package com.letv.tv.payment.model;

import java.io.Serializable;

/**
 * An order of a payment screen: its product, how it is paid and the id the server gave it; handed
 * on to the pay-success page in the "pay_order_info" extra.
 */
public class Order implements Serializable {
    /**
     * Order is Serializable, so product and paymentMode must be too, or passing an order in an
     * extra fails.
     */
    private Product product;
    private PaymentMode paymentMode;
    private String orderId;

    public Product getProduct() {
        return product;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
