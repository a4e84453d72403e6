package com.letv.core.exception;

/** A data access object could not be made or could not read its data. */
public class DaoException extends Exception {

    /**
     * This is checked, unlike the rest of this package, so callers must declare or catch it.
     */
    public DaoException() {
    }

    public DaoException(String message) {
        super(message);
    }
}
