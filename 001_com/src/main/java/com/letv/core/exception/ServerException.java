package com.letv.core.exception;

/** A request that the server answered with an error. */
public class ServerException extends RuntimeException {

    public ServerException() {
    }

    /**
     * When given, the message is the server's error text.
     */
    public ServerException(String message) {
        super(message);
    }
}
