package com.letv.coresdk.http.bean;

import java.io.IOException;

/**
 * IOException that also carries the HTTP response code.
 */
public class RespondCodeException extends IOException {

    private static final long serialVersionUID = 1L;
    private final int respondCode;

    public RespondCodeException(int respondCode, String msg) {
        super(msg);
        this.respondCode = respondCode;
    }

    public int getRespondCode() {
        return respondCode;
    }
}
