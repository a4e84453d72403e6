package com.letv.tv.model;

import java.io.Serializable;

/** One message of the message center (MessageDao). */
public class MessageResponse implements Serializable {

    /**
     * Changing this value makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
}
