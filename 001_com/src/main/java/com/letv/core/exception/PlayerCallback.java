package com.letv.core.exception;

/** A phone or card payment the server refused (its message). */
public class PlayerCallback extends RuntimeException {

    /**
     * The message holds the server's refusal of the payment.
     */
    public PlayerCallback(String message) {
        super(message);
    }
}
