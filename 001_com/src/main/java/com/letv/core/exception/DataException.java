package com.letv.core.exception;

/** An answer that is missing or has no usable status (the request's tag or cause). */
public class DataException extends RuntimeException {

    public DataException() {
    }

    public DataException(String message) {
        super(message);
    }

    /**
     * Unchecked. This form keeps the underlying failure as its cause.
     */
    public DataException(Throwable cause) {
        super(cause);
    }
}
