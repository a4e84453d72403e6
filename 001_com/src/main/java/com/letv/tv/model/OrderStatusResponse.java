package com.letv.tv.model;

import java.io.Serializable;

/** The state of a payment order (ConsumeDAO). */
public class OrderStatusResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
