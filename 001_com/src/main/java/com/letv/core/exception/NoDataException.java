package com.letv.core.exception;

/** A correct answer that holds no data (an empty list or no object). */
public class NoDataException extends RuntimeException {

    public NoDataException() {
    }

    /**
     * Distinct from ServerException: here the answer itself was correct.
     */
    public NoDataException(String message) {
        super(message);
    }
}
