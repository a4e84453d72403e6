package com.letv.dynamicconfig.httplib.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Envelope of a server answer: resultStatus 1 is success, with errorCode and message beside the
 * data that subclasses hold.
 */
public abstract class LetvBaseBean<T> implements Serializable {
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
        return resultStatus != null && resultStatus == 1;
    }

    @JSONField(serialize = false)
    public abstract boolean isDataValid();
}
