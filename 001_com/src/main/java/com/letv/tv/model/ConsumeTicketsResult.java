package com.letv.tv.model;

import java.io.Serializable;

/** The answer to the use of a live ticket (LivePurchaseDao). */
public class ConsumeTicketsResult implements Serializable {

    /**
     * No fields. A serialized copy carries only the class.
     */
    private static final long serialVersionUID = 1L;
}
