package com.letv.httpcoresdk.http.bean;

import java.io.Serializable;

/**
 * Common head of a server answer: resultStatus (1 = success), errorCode and message.
 */
public class LetvHttpBaseBean implements Serializable {

    /**
     * A fixed id keeps serialized beans readable as fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so a missing status stays null, which the callback reports as 1000 instead of a
     * failure.
     */
    private Integer resultStatus;
    private String errorCode;
    private String message;

    public Integer getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(Integer resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
