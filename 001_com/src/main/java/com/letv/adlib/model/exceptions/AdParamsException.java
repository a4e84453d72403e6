package com.letv.adlib.model.exceptions;

/**
 * This exception is thrown when request parameters is not valid
 *
 */
public class AdParamsException extends Exception {
    /**
     * Bumping this breaks deserialising instances written with the old value.
     */
    private static final long serialVersionUID = 1L;

    /** Constructor of this exception */
    public AdParamsException() {
        super();
    }

    /** Constructor of this exception */
    public AdParamsException(String detailMessage) {
        super(detailMessage);
    }

    /** Constructor of this exception */
    public AdParamsException(String detailMessage, Throwable e) {
        super(detailMessage, e);
    }

    /** Constructor of this exception */
    public AdParamsException(Throwable e) {
        super(e);
    }
}
