package com.letv.core.exception;

/** The server's answer that the video is not paid for or has expired (codes 1103-1107). */
public class VideoPayException extends RuntimeException {

    /**
     * One type covers all five codes 1103-1107. The type does not say which one.
     */
    public VideoPayException(String message) {
        super(message);
    }
}
