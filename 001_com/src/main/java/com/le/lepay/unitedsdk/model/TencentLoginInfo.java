/*
 * Plain holder for login data: nine fields that are filled and read only through setters and
 * getters, with no parsing, validation or derived values of its own.
 */
package com.le.lepay.unitedsdk.model;

/**
 * Unlike the other models here it is not Serializable, so it cannot be passed where a Serializable
 * is required or written with object streams as is.
 */
public class TencentLoginInfo {
    private String access_token;
    private String appid;
    private int dataType;
    private String leUid;
    private String openid;
    /**
     * status and dataType start at 0 and every String starts at null until set; nothing in this
     * class gives 0 a meaning.
     */
    private int status;
    private String terminalSeries;
    private String vuserid;
    private String vusession;

    public String getAccess_token() {
        return access_token;
    }

    public String getAppid() {
        return appid;
    }

    public int getDataType() {
        return dataType;
    }

    public String getLeUid() {
        return leUid;
    }

    public String getOpenid() {
        return openid;
    }

    public int getStatus() {
        return status;
    }

    public String getTerminalSeries() {
        return terminalSeries;
    }

    public String getVuserid() {
        return vuserid;
    }

    public String getVusession() {
        return vusession;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setLeUid(String leUid) {
        this.leUid = leUid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTerminalSeries(String terminalSeries) {
        this.terminalSeries = terminalSeries;
    }

    public void setVuserid(String vuserid) {
        this.vuserid = vuserid;
    }

    public void setVusession(String vusession) {
        this.vusession = vusession;
    }
}
