package com.letv.tv.model;

import java.io.Serializable;

/** One payment method the server offers (ConsumeDAO). */
public class PayTypeResponse implements Serializable {

    /**
     * Changing this value makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
}
