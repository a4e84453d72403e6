/*
 * Immutable bundle of terminal, channel, region, device and version attributes, plus condition
 * tags, a debug flag, an array of IPs and a cache time, built through the nested Builder. The
 * Builder constructor fixes terminalApplication, chained setters fill the remaining fields, and
 * build() hands the builder to the private constructor, which copies each value into a final
 * field. The condition tags are exposed as a read-only view of the builder's set, or as null when
 * no tag was added.
 */
package com.letv.dynamicconfig.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AppParameters {
    public final String terminalApplication;
    public final String bsChannel;
    /**
     * 终端品牌
     */
    public final String terminalBrand;
    /**
     * 终端系列
     */
    public final String terminalSeries;
    /**
     * 终端UI
     */
    public final String terminalUi;
    /**
     * 终端UI版本
     */
    public final String temrinalUiVersion;
    /**
     * 销售地域
     */
    public final String salesArea;
    /**
     * 国家
     */
    public final String countryArea;
    /**
     * 设备Id
     */
    public final String devId;
    /**
     * 广播Id
     */
    public final String broadcastId;
    /**
     * 应用版本名称
     */
    public final String appVersionName;
    /**
     * 条件
     */
    public final Set<String> condition;

    /**
     * Takes the builder's value, which stays false unless setDebug(true) is called.
     */
    public final boolean isDebug;

    /**
     * Stays null unless the builder's loopingIps was given an array.
     */
    public final String[] loopingIps;

    /**
     * Stays 0 unless httpCacheTime was called on the builder.
     */
    public final int httpCacheTime;

    /**
     * Private, so build() is the only way to create an instance.
     */
    private AppParameters(Builder builder) {
        terminalApplication = builder.terminalApplication;
        bsChannel = builder.bsChannel;
        terminalBrand = builder.terminalBrand;
        terminalSeries = builder.terminalSeries;
        terminalUi = builder.terminalUi;
        temrinalUiVersion = builder.temrinalUiVersion;
        salesArea = builder.salesArea;
        countryArea = builder.countryArea;
        devId = builder.devId;
        broadcastId = builder.broadcastId;
        appVersionName = builder.appVersionName;
        // Collections.unmodifiableSet throws on null, so the check is needed when addCondition was
        // never called; callers then see null rather than an empty set.
        if (builder.condition != null) {
            condition = Collections.unmodifiableSet(builder.condition);
        } else {
            condition = null;
        }
        isDebug = builder.isDebug;
        loopingIps = builder.loopingIps;
        httpCacheTime = builder.httpCacheTime;
    }

    @Override
    public String toString() {
        // Leaves out condition, isDebug and httpCacheTime, so two instances that differ only in
        // those fields print the same text.
        return "AppParameters{" +
                "terminalApplication='" + terminalApplication + '\'' +
                ", bsChannel='" + bsChannel + '\'' +
                ", terminalBrand='" + terminalBrand + '\'' +
                ", terminalSeries='" + terminalSeries + '\'' +
                ", terminalUi='" + terminalUi + '\'' +
                ", temrinalUiVersion='" + temrinalUiVersion + '\'' +
                ", salesArea='" + salesArea + '\'' +
                ", countryArea='" + countryArea + '\'' +
                ", devId='" + devId + '\'' +
                ", broadcastId='" + broadcastId + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", loopingIps=" + Arrays.toString(loopingIps) + '\'' +
                '}';
    }

    /**
     * Each setter assigns its field and returns this, so calls can be chained; calling a setter
     * twice keeps only the last value.
     */
    public static final class Builder {

        /**
         * Left null until the first addCondition call creates it.
         */
        private Set<String> condition;
        private final String terminalApplication;
        private String bsChannel;
        private String terminalBrand;
        private String terminalSeries;
        private String terminalUi;
        private String temrinalUiVersion;
        private String salesArea;
        private String countryArea;
        private String devId;
        private String broadcastId;
        private String appVersionName;
        private boolean isDebug = false;

        private String[] loopingIps = null;

        private int httpCacheTime = 0;

        /**
         * terminalApplication is the only value fixed at construction and is final here; every
         * other field keeps its default until a setter changes it.
         */
        public Builder(String terminalApplication) {
            this.terminalApplication = terminalApplication;
        }

        public Builder appVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public Builder bsChannel(String value) {
            bsChannel = value;
            return this;
        }

        public Builder terminalBrand(String value) {
            terminalBrand = value;
            return this;
        }

        public Builder terminalSeries(String value) {
            terminalSeries = value;
            return this;
        }

        public Builder terminalUi(String value) {
            terminalUi = value;
            return this;
        }

        public Builder temrinalUiVersion(String value) {
            temrinalUiVersion = value;
            return this;
        }

        public Builder salesArea(String value) {
            salesArea = value;
            return this;
        }

        public Builder countryArea(String value) {
            countryArea = value;
            return this;
        }

        public Builder devId(String value) {
            devId = value;
            return this;
        }

        public Builder broadcastId(String value) {
            broadcastId = value;
            return this;
        }

        /**
         * The first call creates the HashSet and later calls add to it. Duplicates collapse:
         * adding "a" twice leaves one element.
         */
        public Builder addCondition(String value) {
            if (condition == null) {
                this.condition = new HashSet<>();
            }
            this.condition.add(value);
            return this;
        }

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        /**
         * Stores the given array reference as it is.
         */
        public Builder loopingIps(String[] ips) {
            loopingIps = ips;
            return this;
        }

        public Builder httpCacheTime(int cacheTime){
            httpCacheTime = cacheTime;
            return this;
        }

        /**
         * Each call creates a new AppParameters from the builder's current values.
         */
        public AppParameters build() {
            return new AppParameters(this);
        }
    }

}
