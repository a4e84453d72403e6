package com.letv.tracker2.error;

/**
 * Failure while building, saving or sending a tracker message.
 */
public class TrackerException extends RuntimeException {

    /**
     * This is unchecked, so methods need not declare it.
     */
    public TrackerException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause for stack traces.
     */
    public TrackerException(String message, Throwable cause) {
        super(message, cause);
    }
}
