package com.letv.coresdk.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Common head of every server answer: resultStatus (1 = success), errorCode and message, plus
 * whether the answer was read from the file cache.
 */
public class LetvBaseBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer resultStatus;
    private String errorCode;
    private String message;
    private boolean fromCache;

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

    /**
     * serialize = false keeps fastjson from writing these getters out as fields. Otherwise
     * fromCache, success and dataValid would appear in the output JSON.
     */
    @JSONField(serialize = false)
    public boolean isFromCache() {
        return fromCache;
    }

    @JSONField(serialize = false)
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @JSONField(serialize = false)
    public boolean isSuccess() {
        // A null status, or any value other than 1, counts as failure.
        return resultStatus != null && resultStatus.intValue() == 1;
    }

    /**
     * Whether a successful answer carries usable data; subclasses with data narrow this.
     */
    @JSONField(serialize = false)
    public boolean isDataValid() {
        return true;
    }
}
