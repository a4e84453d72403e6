/*
 * Serializable holder of one string-to-string paymentChannelMap, pinned to a fixed serialization
 * version id.
 */
package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.Map;

public class PaymentMethodsModel implements Serializable{
    /**
     * Changing this id makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = 3786785723787581277L;

    private Map<String, String> paymentChannelMap;

    public Map<String, String> getPaymentChannelMap() {
        return paymentChannelMap;
    }

    public void setPaymentChannelMap(Map<String, String> paymentChannelMap) {
        this.paymentChannelMap = paymentChannelMap;
    }
}
