package com.letv.core.exception;

/** A request that is not started because no network is connected. */
public class NoNetworkException extends RuntimeException {

    /**
     * Carries neither message nor cause. The type alone says there is no network.
     */
    public NoNetworkException() {
    }
}
