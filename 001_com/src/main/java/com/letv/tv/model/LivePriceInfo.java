package com.letv.tv.model;

import java.io.Serializable;

/** The price of a live channel (LivePurchaseDao). */
public class LivePriceInfo implements Serializable {

    /**
     * No fields. A serialized copy carries only the class.
     */
    private static final long serialVersionUID = 1L;
}
