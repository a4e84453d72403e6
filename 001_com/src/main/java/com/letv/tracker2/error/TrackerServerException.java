package com.letv.tracker2.error;

/**
 * The report server answered a request with an error.
 */
public class TrackerServerException extends TrackerException {

    /**
     * Catch this before TrackerException to tell server refusals from other failures.
     */
    public TrackerServerException(String message) {
        super(message);
    }
}
