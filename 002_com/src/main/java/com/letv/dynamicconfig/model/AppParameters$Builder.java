/*
 * Collects the settings for an AppParameters through chained setters, each of which returns this
 * builder, and build hands the builder itself to the AppParameters constructor, which copies every
 * field. Only the terminal application id is fixed at construction. Fields left unset stay at
 * their Java defaults or the initial values declared here.
 */
package com.letv.dynamicconfig.model;

import java.util.HashSet;
import java.util.Set;

public final class AppParameters$Builder {
    /**
     * The only field set by the constructor and never changed afterward.
     */
    final String terminalApplication;
    String bsChannel;
    String terminalBrand;
    String terminalSeries;
    String terminalUi;
    String temrinalUiVersion;
    String salesArea;
    String countryArea;
    String devId;
    String broadcastId;
    String appVersionName;
    /**
     * Stays null until the first addCondition call, so a builder with no conditions yields a null
     * condition set rather than an empty one.
     */
    Set<String> condition;
    boolean isDebug = false;
    String[] loopingIps = null;

    /**
     * Defaults to 0 when httpCacheTime is never called.
     */
    int httpCacheTime = 0;

    /**
     * 构造器
     *
     * @param terminalApplication 终端应用编号
     */
    public AppParameters$Builder(String terminalApplication) {
        this.terminalApplication = terminalApplication;
    }

    /**
     * The HashSet drops duplicates, so adding the same string twice leaves one entry.
     */
    public final AppParameters$Builder addCondition(String condi) {
        if (condition == null) {
            condition = new HashSet<>();
        }
        condition.add(condi);
        return this;
    }

    public final AppParameters$Builder appVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
        return this;
    }

    public final AppParameters$Builder broadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
        return this;
    }

    public final AppParameters$Builder bsChannel(String bsChannel) {
        this.bsChannel = bsChannel;
        return this;
    }

    /**
     * The built object wraps this builder's condition set in a read-only view rather than a copy,
     * so conditions added here after build also appear in the earlier result.
     */
    public final AppParameters build() {
        return new AppParameters(this);
    }

    public final AppParameters$Builder countryArea(String countryArea) {
        this.countryArea = countryArea;
        return this;
    }

    public final AppParameters$Builder devId(String devId) {
        this.devId = devId;
        return this;
    }

    public final AppParameters$Builder httpCacheTime(int httpCacheTime) {
        this.httpCacheTime = httpCacheTime;
        return this;
    }

    /**
     * 设置服务器的ip组
     *
     * @param loopingIps ip数组
     */
    public final AppParameters$Builder loopingIps(String[] loopingIps) {
        // Keeps the caller's array reference; later edits to that array show through in the built
        // parameters.
        this.loopingIps = loopingIps;
        return this;
    }

    public final AppParameters$Builder salesArea(String salesArea) {
        this.salesArea = salesArea;
        return this;
    }

    public final AppParameters$Builder setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    public final AppParameters$Builder temrinalUiVersion(String temrinalUiVersion) {
        this.temrinalUiVersion = temrinalUiVersion;
        return this;
    }

    public final AppParameters$Builder terminalBrand(String terminalBrand) {
        this.terminalBrand = terminalBrand;
        return this;
    }

    public final AppParameters$Builder terminalSeries(String terminalSeries) {
        this.terminalSeries = terminalSeries;
        return this;
    }

    public final AppParameters$Builder terminalUi(String terminalUi) {
        this.terminalUi = terminalUi;
        return this;
    }
}
