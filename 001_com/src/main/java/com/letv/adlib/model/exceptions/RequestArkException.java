package com.letv.adlib.model.exceptions;

/**
 * An ad (ARK) request that failed, with the cue point type it was for. innerExMsg holds what
 * ExceptionHandler sorts the error by: the cause's message, or "httpError" and the HTTP status.
 */
public class RequestArkException extends Exception {
    private static final long serialVersionUID = 1L;

    public String cuePointType;
    public String innerExMsg;
    /** the failure that caused it, if any */
    public Throwable sourceException;

    public RequestArkException(Throwable e, String cuePointType) {
        super(e);
        this.sourceException = e;
        this.cuePointType = cuePointType;
        // A null cause, or one with no message, leaves innerExMsg as "", never null.
        this.innerExMsg = e == null || e.getMessage() == null ? "" : e.getMessage();
    }

    public RequestArkException(int httpCode, String cuePointType) {
        super("httpError:" + httpCode);
        this.cuePointType = cuePointType;
        // Gives e.g. "httpError:404". There is no cause, so sourceException stays null.
        this.innerExMsg = "httpError:" + httpCode;
    }
}
