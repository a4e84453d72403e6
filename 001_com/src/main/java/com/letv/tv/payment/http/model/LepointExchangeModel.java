/*
 * A Serializable holder for the result of an exchange request, filled and read only through its
 * getters and setters. It carries error code and message, a point count, a package name, a
 * validity date and a result status.
 */
package com.letv.tv.payment.http.model;

import java.io.Serializable;

public class LepointExchangeModel implements Serializable {
    /**
     * Callers compare getResultStatus() with this constant to tell success from failure.
     */
    public static final int STATUS_SUCCESS = 1;

    /**
     * When a request fails, errCode and errMsg describe the failure.
     */
    private String errCode;
    private String errMsg;
    private int letvPoint;
    private String packageName;
    private int resultStatus;// 1表示成功
    /**
     * Kept as the text received, not parsed into a date.
     */
    private String validDate;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getLetvPoint() {
        return letvPoint;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setLetvPoint(int letvPoint) {
        this.letvPoint = letvPoint;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
