package com.letv.core.exception;

/** A request whose answer could not be read (the parse failure is its cause). */
public class PlayException extends RuntimeException {

    /**
     * The only constructor takes the cause, so the parse failure is never lost.
     */
    public PlayException(Throwable cause) {
        super(cause);
    }
}
