/*
 * Immutable bundle of terminal and app identifiers and client settings, built only through
 * AppParameters$Builder. The constructor copies each builder field once. The condition set is
 * exposed as a read-only view of the builder's set, and the IP array is shared with the builder.
 */
package com.letv.dynamicconfig.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

public final class AppParameters {
    /**
     * （必填）终端appId
     */
    public final String terminalApplication;
    /**
     * （选填）渠道
     */
    public final String bsChannel;
    /**
     * （选填）品牌
     */
    public final String terminalBrand;
    /**
     * （选填）型号
     */
    public final String terminalSeries;
    /**
     * （选填）ui
     */
    public final String terminalUi;
    /**
     * （选填）ui版本号
     */
    public final String temrinalUiVersion;
    /**
     * （选填）销售区域
     */
    public final String salesArea;
    /**
     * （选填）国家代码
     */
    public final String countryArea;
    /**
     * （选填）设备ID
     */
    public final String devId;
    /**
     * （选填）广播基地
     */
    public final String broadcastId;
    /**
     * （选填）版本号
     */
    public final String appVersionName;
    /**
     * （选填）自定义标识
     */
    public final Set<String> condition;
    /**
     * （选填）是否为测试环境
     */
    public final boolean isDebug;
    /**
     * （选填）配置服务器的ip组
     */
    public final String[] loopingIps;

    /**
     * Copied from the builder, where it defaults to 0.
     */
    public final int httpCacheTime;

    /**
     * Package-private, so code outside this package must go through the builder.
     */
    AppParameters(AppParameters$Builder builder) {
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
        // A null builder set stays null here, so readers must check for null before iterating.
        if (builder.condition != null) {
            // The view blocks add and remove through this field, but it still reflects changes
            // made to the builder's set.
            condition = Collections.unmodifiableSet(builder.condition);
        } else {
            condition = null;
        }
        isDebug = builder.isDebug;
        // Same array object as the builder's, so its elements can still be changed.
        loopingIps = builder.loopingIps;
        httpCacheTime = builder.httpCacheTime;
    }

    /**
     * Leaves out condition, isDebug and httpCacheTime; null string fields print as null, and
     * Arrays.toString gives "null" for a null loopingIps.
     */
    @Override
    public final String toString() {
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
                ", loopingIps=" + Arrays.toString(loopingIps) +
                '\'' +
                '}';
    }
}
