package com.letv.core.exception;

/** The server's answer that the user is not signed in (code 0001). */
public class NotLoginException extends RuntimeException {

    /**
     * Unchecked, so methods that throw it need not declare it.
     */
    public NotLoginException(String message) {
        super(message);
    }
}
