package com.letv.tv.model;

import java.io.Serializable;

/** The answer to a recharge with a prepaid card (ChargeDAO). */
public class LetvCardRechargeResponse implements Serializable {

    /**
     * No fields. A serialized copy carries only the class.
     */
    private static final long serialVersionUID = 1L;
}
