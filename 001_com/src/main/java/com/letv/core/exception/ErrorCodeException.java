package com.letv.core.exception;

/** A play request refused with the no-copyright code (0003). */
public class ErrorCodeException extends RuntimeException {

    public ErrorCodeException() {
    }
}
