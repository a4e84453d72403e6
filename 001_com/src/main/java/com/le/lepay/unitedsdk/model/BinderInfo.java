/*
 * Plain holder for a result made of a data string and two integer statuses, with accessors only
 * for those three.
 */
package com.le.lepay.unitedsdk.model;

public class BinderInfo {
    private String data;
    private String errCode;
    private String errMsg;
    private String errorCode;
    private String message;
    /**
     * resultStatus and status are separate ints, each 0 until set, and are read and written
     * independently.
     */
    private int resultStatus;
    private int status;

    public String getData() {
        return this.data;
    }

    public int getResultStatus() {
        return this.resultStatus;
    }

    public int getStatus() {
        return this.status;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
