package com.letv.core.http.simple;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Common head of every server answer: resultStatus (1 = success), errorCode and message.
 */
public class BaseBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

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

    @JSONField(serialize = false)
    public boolean isSuccess() {
        return resultStatus != null && resultStatus.intValue() == 1;
    }

    /**
     * Whether a successful answer carries usable data; the answers with data narrow this.
     */
    @JSONField(serialize = false)
    public boolean isDataValid() {
        return true;
    }
}
