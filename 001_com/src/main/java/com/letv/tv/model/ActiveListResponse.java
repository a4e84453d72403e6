package com.letv.tv.model;

import java.io.Serializable;

/** One purchase offer running now (ConsumeDAO): whether the user has bought it (1 bought) and its order, as the offer page reads them. */
public class ActiveListResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * An Integer that is null when the answer leaves it out. Compare it with equals, because
     * unboxing a null hasBuy throws.
     */
    private Integer hasBuy;
    private String orderId;

    public Integer getHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(Integer hasBuy) {
        this.hasBuy = hasBuy;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** The offer's id: 40 the seven-day trial, 41 the month paid by phone. */
    private int id;

    /**
     * 0 when the answer has no id, which is neither 40 nor 41.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
