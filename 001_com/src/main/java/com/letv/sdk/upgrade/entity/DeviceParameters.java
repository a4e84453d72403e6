/*
 * Carries the device identity that an upgrade request sends: brand, series, channel and device ID,
 * plus an optional set of extra parameters. Values come in through either full constructor or the
 * setters, and UpgradeParameter.combineParams reads them back through the getters. Nothing is
 * checked here, so a null field is handed on unchanged.
 */
package com.letv.sdk.upgrade.entity;

import android.support.annotation.Nullable;

public class DeviceParameters {
    private String terminalBrand; // 终端品牌，必传，例：LETV
    private String terminalSeries; // 终端机型，必传
    private String bsChannel; // 渠道对应表
    private String devId; // 设备唯一ID，例如机顶盒ID、设备唯一号等等。。。
    /**
     * When this stays null, which the four-argument constructor and the empty constructor both
     * leave it, UpgradeParameter adds no extra keys to the request.
     */
    @Nullable
    private UpgradeExtraParameters extraParams;

    public DeviceParameters(String terminalBrand, String terminalSeries, String bsChannel,
            String devId) {
        this(terminalBrand, terminalSeries, bsChannel, devId, null);
    }

    public DeviceParameters(String terminalBrand, String terminalSeries, String bsChannel,
            String devId, UpgradeExtraParameters extraParams) {

        this.terminalBrand = terminalBrand;
        this.terminalSeries = terminalSeries;
        this.bsChannel = bsChannel;
        this.devId = devId;
        this.extraParams = extraParams;
    }

    /**
     * Leaves every field null, so the setters must fill the required brand and series before the
     * object is used in a request.
     */
    public DeviceParameters() {

    }

    public void setTerminalBrand(String terminalBrand) {
        this.terminalBrand = terminalBrand;
    }

    public void setTerminalSeries(String terminalSeries) {
        this.terminalSeries = terminalSeries;
    }

    public void setBsChannel(String bsChannel) {
        this.bsChannel = bsChannel;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setExtraParams(@Nullable UpgradeExtraParameters extraParams) {
        this.extraParams = extraParams;
    }

    public String getTerminalBrand() {
        return terminalBrand;
    }

    public String getTerminalSeries() {
        return terminalSeries;
    }

    public String getBsChannel() {
        return bsChannel;
    }

    public String getDevId() {
        return devId;
    }

    @Nullable
    public UpgradeExtraParameters getExtraParams() {
        return extraParams;
    }

    @Override
    public String toString() {
        // Leaves out extraParams, so logged output never shows the extra keys.
        return "{" +
                "terminalBrand='" + terminalBrand + '\'' +
                ", terminalSeries='" + terminalSeries + '\'' +
                ", bsChannel='" + bsChannel + '\'' +
                ", devId='" + devId + '\'' +
                '}';
    }
}
