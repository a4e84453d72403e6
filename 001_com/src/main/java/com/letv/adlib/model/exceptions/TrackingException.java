package com.letv.adlib.model.exceptions;

import java.net.URL;

/**
 * A tracking request that the server answered with an error status.
 */
public class TrackingException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * The HTTP status the server answered; the message adds it and the URL.
     */
    private final int code;

    public TrackingException(int code, URL url) {
        super("tracking failed, httpError:" + code + " " + url);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
