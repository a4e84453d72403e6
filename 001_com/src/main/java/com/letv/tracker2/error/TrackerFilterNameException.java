package com.letv.tracker2.error;

/**
 * The report server refused a message because of its name (the message is filtered out).
 */
public class TrackerFilterNameException extends TrackerException {

    /**
     * A subclass of TrackerException, so catching the parent also catches this.
     */
    public TrackerFilterNameException(String message) {
        super(message);
    }
}
