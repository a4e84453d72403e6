package com.letv.tv.model;

import java.io.Serializable;

/** The play address of a live program (LiveDAO). */
public class LiveVideoPlayResponse implements Serializable {

    /**
     * No fields. A serialized copy carries only the class.
     */
    private static final long serialVersionUID = 1L;
}
