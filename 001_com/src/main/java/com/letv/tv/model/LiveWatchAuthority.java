package com.letv.tv.model;

import java.io.Serializable;

/** Whether the user may watch a live channel with a ticket (LivePurchaseDao). */
public class LiveWatchAuthority implements Serializable {

    /**
     * No fields. A serialized copy carries only the class.
     */
    private static final long serialVersionUID = 1L;
}
