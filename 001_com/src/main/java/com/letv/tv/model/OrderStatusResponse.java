package com.letv.tv.model;

import java.io.Serializable;

/** The state of a payment order (ConsumeDAO) and when it can be cancelled, as the offer page reads them. */
public class OrderStatusResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A primitive, so an unset status reads as 0, not null.
     */
    private int status;
    /**
     * The server's text, not parsed here.
     */
    private String cancelTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }
}
