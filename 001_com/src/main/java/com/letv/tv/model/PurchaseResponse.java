package com.letv.tv.model;

import java.io.Serializable;

/** The answer to a purchase of a price package (ConsumeDAO). */
public class PurchaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
