package com.letv.tv.component.model;

/**
 * The CDE's answer to a play URL request: an error code (0 when fine) and the local play URL.
 */
public class CdeResultModel {

    /**
     * An unset errCode stays 0 and reads as success; playUrl then stays null.
     */
    private int errCode;
    private String playUrl;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
