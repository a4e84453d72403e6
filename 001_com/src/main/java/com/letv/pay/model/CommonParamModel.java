package com.letv.pay.model;

/**
 * The common request parameters of the pay module, set by the app that starts it.
 */
public class CommonParamModel {
    /**
     * Every field is null, and needIpLooping false, until the starting app sets it. Until init,
     * PayConfig holds an instance with nothing set.
     */
    private String terminalUuid;
    private String applicationId;
    private String terminalBrand;
    private String terminalSeries;
    private String broadcastId;
    private String bsChannel;
    private String client;
    private String mac;
    private String terminalApplication;
    private String languageCode;
    private String countryCode;
    private String deviceKey;
    private String commonDomain;
    private boolean needIpLooping;

    /**
     * The getter is named getterminalUuid, with a lower-case t, and callers must use it as it
     * stands.
     */
    public String getterminalUuid() {
        return terminalUuid;
    }

    public void setTerminalUuid(String terminalUuid) {
        this.terminalUuid = terminalUuid;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getTerminalBrand() {
        return terminalBrand;
    }

    public void setTerminalBrand(String terminalBrand) {
        this.terminalBrand = terminalBrand;
    }

    public String getTerminalSeries() {
        return terminalSeries;
    }

    public void setTerminalSeries(String terminalSeries) {
        this.terminalSeries = terminalSeries;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getBsChannel() {
        return bsChannel;
    }

    public void setBsChannel(String bsChannel) {
        this.bsChannel = bsChannel;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTerminalApplication() {
        return terminalApplication;
    }

    public void setTerminalApplication(String terminalApplication) {
        this.terminalApplication = terminalApplication;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getCommonDomain() {
        return commonDomain;
    }

    public void setCommonDomain(String commonDomain) {
        this.commonDomain = commonDomain;
    }

    public boolean isNeedIpLooping() {
        return needIpLooping;
    }

    public void setNeedIpLooping(boolean needIpLooping) {
        this.needIpLooping = needIpLooping;
    }
}
