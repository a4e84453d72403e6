/*
 * Carries one suggest response: a status with error code and message, a total count, current and
 * next paging indexes kept as strings, a Plus holding a DataReport, and the list of SuggestResult
 * entries. The accessors set and read the fields directly, with no checks, and toString nests the
 * Plus and the list output.
 */
package com.letv.search.plugin.http.model.suggest;

import com.letv.coresdk.http.bean.LetvBaseBean;

import java.util.List;

public class SuggestData extends LetvBaseBean {
    private static final long serialVersionUID = -677783813710509361L;

    /**
     * Both status and totalCount are ints, so they read as 0 when never set, which cannot be told
     * apart from a real 0.
     */
    private int status;

    private String errCode;

    private String errMsg;

    private int totalCount;

    private String currentIndex;

    private String nextIndex;

    private Plus plus;

    private List<SuggestResult> data;

    public String getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the stored list itself; it stays null if setData was never called.
     */
    public List<SuggestResult> getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getNextIndex() {
        return nextIndex;
    }

    public Plus getPlus() {
        return plus;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCurrentIndex(String currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setData(List<SuggestResult> data) {
        this.data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setNextIndex(String nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setPlus(Plus plus) {
        this.plus = plus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The data list prints each SuggestResult through its own toString.
     */
    @Override
    public String toString() {
        return "SuggestData{" +
                "status=" + status +
                ", errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", totalCount=" + totalCount +
                ", currentIndex='" + currentIndex + '\'' +
                ", nextIndex='" + nextIndex + '\'' +
                ", plus=" + plus +
                ", data=" + data +
                '}';
    }
}
