package com.letv.core.exception;

/** An answer of a type the request does not know. */
public class ResponseTypeException extends RuntimeException {

    /**
     * The message names the unexpected answer type.
     */
    public ResponseTypeException(String message) {
        super(message);
    }
}
