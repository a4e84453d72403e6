package com.lecloud.uploadservice.exception;

/**
 * An upload that can't be prepared, e.g. its files can't be compressed.
 */
public class UploadException extends Exception {
    public UploadException(String message) {
        super(message);
    }

    public UploadException(String message, Throwable cause) {
        // Keeps the underlying failure as the cause, e.g. the IOException from compressing.
        super(message, cause);
    }
}
