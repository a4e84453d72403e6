package com.letv.core.exception;

/** A request that could not reach the server (no network, timeout). */
public class NetworkException extends RuntimeException {

    public NetworkException() {
    }

    /**
     * The cause keeps the underlying failure, such as a timeout.
     */
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
