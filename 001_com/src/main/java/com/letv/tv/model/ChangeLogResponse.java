package com.letv.tv.model;

import java.io.Serializable;

/** One entry of a version's change log (MessageDao). */
public class ChangeLogResponse implements Serializable {

    /**
     * No fields. A serialized copy carries only the class.
     */
    private static final long serialVersionUID = 1L;
}
