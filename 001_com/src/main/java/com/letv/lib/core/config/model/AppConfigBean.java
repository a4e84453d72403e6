/*
 * Holds the app-level configuration that fastjson fills from an appconfig object, read both from
 * the local asset and from the server sync. It includes two nested HttpConfigBean groups. Fields
 * are plain strings set through the setters, and keys absent from the JSON leave them null.
 */
package com.letv.lib.core.config.model;

public class AppConfigBean {

	private String broadCastId;// App编号 媒资的 broadcastId
	/**
	 * Kept as the string received; no code here compares or parses it.
	 */
	private String configVersion;
	private String appName;
	private String terminalApplication;
	private String bsChannel;
	private String terminalBrand;
	// API服务客户端标识
	private String client;
	private String pcode;
	// 国家代码
	private String countryCode;

	/**
	 * Nested network settings; null when the JSON lacks this object, so readers must check before
	 * use.
	 */
	private HttpConfigBean cibnHttpConfig;

	/**
	 * Second nested network settings block, parsed the same way and also nullable.
	 */
	private HttpConfigBean mgtvHttpConfig;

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

	public HttpConfigBean getMgtvHttpConfig() {
		return mgtvHttpConfig;
	}

	public void setMgtvHttpConfig(HttpConfigBean mgtvHttpConfig) {
		this.mgtvHttpConfig = mgtvHttpConfig;
	}

    /**
     * Prints every field, with broadCastId after countryCode rather than in declaration order.
     * Nested beans print through HttpConfigBean.toString, or as null.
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
                ", countryCode='" + countryCode + '\'' +
                ", broadCastId='" + broadCastId + '\'' +
                ", cibnHttpConfig=" + cibnHttpConfig +
                ", mgtvHttpConfig=" + mgtvHttpConfig +
                '}';
    }
}
