package com.letv.lepaysdk.network;

/**
 * A failed cashier request: an HTTP status, or a state (4 an I/O error, 5 an unreadable answer).
 */
public class LePaySDKException extends Exception {
    private int exceptionState;
    private int httpStatus;

    /**
     * The state gets the HTTP status too, so after this call getExceptionState returns the status,
     * not 4 or 5.
     */
    public void setHttpStatusExceptionState(CommonHttpClient.HttpStatusException e) {
        httpStatus = e.getStatus();
        exceptionState = e.getStatus();
    }

    public void setExceptionState(int state) {
        exceptionState = state;
    }

    public int getExceptionState() {
        return exceptionState;
    }

    public int getHttpStatus() {
        return httpStatus;
    }
}
