/*
 * Plain holder for app-level configuration, filled either from the server's "appconfig" entry or
 * by AppConfigHelper's defaults, and carrying the nested HTTP config. Unset strings stay null and
 * the gray flag defaults to false. The getters pass those values unchanged to AppConfigImpl's
 * accessors.
 */
package com.letv.core.config.model;

public class AppConfigBean {




    private String broadCastId;
    /**
     * Read within this package only by toString; the helper's defaults leave it null.
     */
    private String configVersion;
    private String appName;
    private String terminalApplication;
    private String bsChannel;
    private String terminalBrand;
    private String client;
    private String pcode;

    /**
     * When true, AppConfigImpl.isNeedGray returns true for callers passing isOnlyOff, and for page
     * checks it disables the page list entirely.
     */
    private boolean featureNeedGray;
    /**
     * Page ids separated by ';', consulted by isNeedGray only while featureNeedGray is false.
     */
    private String featureNeedGrayPageIds;




    /**
     * Set to "cn" in the helper's local defaults.
     */
    private String countryCode;

    /**
     * Adopted by AppConfigHelper.updateAppConfig as the active HTTP config. If the server bean
     * omits it, HTTP settings fall back to local defaults even though the app config comes from
     * the server.
     */
    private HttpConfigBean cibnHttpConfig;

    public String getBroadCastId() {
        return broadCastId;
    }

    public void setBroadCastId(String broadCastId) {
        this.broadCastId = broadCastId;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTerminalApplication() {
        return terminalApplication;
    }

    public void setTerminalApplication(String terminalApplication) {
        this.terminalApplication = terminalApplication;
    }

    public String getBsChannel() {
        return bsChannel;
    }

    public void setBsChannel(String bsChannel) {
        this.bsChannel = bsChannel;
    }

    public String getTerminalBrand() {
        return terminalBrand;
    }

    public void setTerminalBrand(String terminalBrand) {
        this.terminalBrand = terminalBrand;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public HttpConfigBean getCibnHttpConfig() {
        return cibnHttpConfig;
    }

    public void setCibnHttpConfig(HttpConfigBean cibnHttpConfig) {
        this.cibnHttpConfig = cibnHttpConfig;
    }

    public boolean isFeatureNeedGray() {
        return featureNeedGray;
    }

    public void setFeatureNeedGray(boolean featureNeedGray) {
        this.featureNeedGray = featureNeedGray;
    }

    public String getFeatureNeedGrayPageIds() {
        return featureNeedGrayPageIds;
    }

    public void setFeatureNeedGrayPageIds(String featureNeedGrayPageIds) {
        this.featureNeedGrayPageIds = featureNeedGrayPageIds;
    }

    /**
     * Used in updateAppConfig's log line. The nested HTTP config prints through its own toString,
     * and a null one prints as "null".
     */
    @Override
    public String toString() {
        return "AppConfigBean{" +
                "configVersion='" + configVersion + '\'' +
                ", appName='" + appName + '\'' +
                ", terminalApplication='" + terminalApplication + '\'' +
                ", bsChannel='" + bsChannel + '\'' +
                ", terminalBrand='" + terminalBrand + '\'' +
                ", client='" + client + '\'' +
                ", pcode='" + pcode + '\'' +
                ", featureNeedGray='" + featureNeedGray + '\'' +
                ", featureNeedGrayPageIds='" + featureNeedGrayPageIds + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", broadCastId='" + broadCastId + '\'' +
                ", cibnHttpConfig=" + cibnHttpConfig +
                '}';
    }
}
