/*
 * Holds the string fields of a new-purchase response, each read and written through a plain getter
 * and setter with no checks or conversion. Every field starts null and stays null until its setter
 * runs, so a caller must handle null for any field a response left out.
 */
package com.letv.tv.model;

/**
 * 新购流程信息
 */
public class PurchasesNewInfo {

    private static final long serialVersionUID = 1L;
    /**
     * The class does not relate url and posturl to each other, and it checks neither one; status,
     * code and msg are kept as raw strings and never parsed into numbers or flags.
     */
    private String url;
    private String corderid;
    private String servicecode;
    private String command;
    private String status;
    private String msg;
    private String code;
    private String posturl;

    public String getCode() {
        return code;
    }

    public String getCommand() {
        return command;
    }

    public String getCorderid() {
        return corderid;
    }

    public String getMsg() {
        return msg;
    }

    public String getPosturl() {
        return posturl;
    }

    public String getServicecode() {
        return servicecode;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCorderid(String corderid) {
        this.corderid = corderid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPosturl(String posturl) {
        this.posturl = posturl;
    }

    public void setServicecode(String servicecode) {
        this.servicecode = servicecode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
