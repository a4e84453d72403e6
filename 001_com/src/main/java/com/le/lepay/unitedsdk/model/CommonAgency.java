/*
 * Generic serializable wrapper that pairs a payload of any type T with two int status fields.
 * Every accessor stores or returns its value unchanged, so null data and any int are kept as
 * given.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;

/**
 * 功能描述：包装实体
 */
public class CommonAgency<T> implements Serializable {
    private T data;
    private int resultStatus;
    private int status;
    public T getData() {
        return data;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
