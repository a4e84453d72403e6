package com.letv.core.exception;

/** A purchase the server refused (its message). */
public class switchEnabled extends RuntimeException {

    /**
     * The message holds the server's refusal of the purchase.
     */
    public switchEnabled(String message) {
        super(message);
    }
}
