/*
 * Groups the request parameters: app identity, channel, client, country, main process name, three
 * query strings and five nested parameter holders. The nested holders are created eagerly, so
 * their getters return non-null values unless a setter stores null. appId has no default and stays
 * null until it is set.
 */
package com.letv.leso.common.config.model;

public class ParamConfig {
    private String appName = "leso";
    /**
     * Null until setAppId runs; toString then prints appId='null'.
     */
    private String appId;
    private String bsChannel = "letvdebug_0_0_1_2";
    private String terminalApplication = "letv_search";
    private String client = "android";
    private String countryCode = "cn";
    /**
     * Default process name, replaceable through setMainProcessName.
     */
    private String mainProcessName = "com.letv.leso";

    private String pcode = ""; // 接口请求需要的参数
    /**
     * Comma-separated list kept as a raw string.
     */
    private String src = "1,2";
    private String repoType = "0";

    /**
     * Each holder is created with its own defaults; a setter replaces the whole object, so any
     * reference a caller kept to the old holder no longer reflects this config.
     */
    private ParamSplatid paramSplatid = new ParamSplatid();
    private ParamPh paramPh = new ParamPh();
    private ParamCardId paramCardId = new ParamCardId();
    private ParamDt paramDt = new ParamDt();
    private ParamPlatform paramPlatform = new ParamPlatform();

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBsChannel() {
        return bsChannel;
    }

    public void setBsChannel(String bsChannel) {
        this.bsChannel = bsChannel;
    }

    public String getTerminalApplication() {
        return terminalApplication;
    }

    public void setTerminalApplication(String terminalApplication) {
        this.terminalApplication = terminalApplication;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMainProcessName() {
        return mainProcessName;
    }

    public void setMainProcessName(String mainProcessName) {
        this.mainProcessName = mainProcessName;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getRepoType() {
        return repoType;
    }

    public void setRepoType(String repoType) {
        this.repoType = repoType;
    }

    public ParamSplatid getParamSplatid() {
        return paramSplatid;
    }

    public void setParamSplatid(ParamSplatid paramSplatid) {
        this.paramSplatid = paramSplatid;
    }

    public ParamPh getParamPh() {
        return paramPh;
    }

    public void setParamPh(ParamPh paramPh) {
        this.paramPh = paramPh;
    }

    public ParamCardId getParamCardId() {
        return paramCardId;
    }

    public void setParamCardId(ParamCardId paramCardId) {
        this.paramCardId = paramCardId;
    }

    public ParamDt getParamDt() {
        return paramDt;
    }

    public void setParamDt(ParamDt paramDt) {
        this.paramDt = paramDt;
    }

    public ParamPlatform getParamPlatform() {
        return paramPlatform;
    }

    public void setParamPlatform(ParamPlatform paramPlatform) {
        this.paramPlatform = paramPlatform;
    }

    /**
     * Nested holders print through their own toString, so the output shows their fields inline.
     */
    @Override
    public String toString() {
        return "ParamConfig{" +
                "appName='" + appName + '\'' +
                ", appId='" + appId + '\'' +
                ", bsChannel='" + bsChannel + '\'' +
                ", terminalApplication='" + terminalApplication + '\'' +
                ", client='" + client + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", mainProcessName='" + mainProcessName + '\'' +
                ", pcode='" + pcode + '\'' +
                ", src='" + src + '\'' +
                ", repoType='" + repoType + '\'' +
                ", paramSplatid=" + paramSplatid +
                ", paramPh=" + paramPh +
                ", paramCardId=" + paramCardId +
                ", paramDt=" + paramDt +
                ", paramPlatform=" + paramPlatform +
                '}';
    }
}
