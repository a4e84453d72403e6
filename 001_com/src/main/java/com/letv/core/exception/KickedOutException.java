package com.letv.core.exception;

/** The server's answer that the user was signed out elsewhere (code 0004). */
public class KickedOutException extends RuntimeException {

    /**
     * Unchecked, so methods that throw it need not declare it.
     */
    public KickedOutException(String message) {
        super(message);
    }
}
