/*
 * Static access point for request parameters backed by a single ParamConfig: each getter reads the
 * current config, either directly or through one of its nested objects for splatid, ph, cardid, dt
 * and platform. A default ParamConfig is created when the class loads, so getters can be called
 * before init. init replaces the whole config rather than merging fields.
 */
package com.letv.leso.common.tools;

import com.letv.leso.common.config.model.ParamConfig;

public class ParamManager {

    /**
     * 请求参数配置
     */
    private static ParamConfig sParamConfig;
    private static final String COUNTRY_CODE_HK = "hk";

    private ParamManager() {
    }

    static {
        sParamConfig = new ParamConfig();
    }

    public static void init(ParamConfig config) {
        // Stores the reference as given; a null config makes every later getter throw
        // NullPointerException.
        sParamConfig = config;
    }

    /**
     * 得到bs通道号
     */
    public static String getBsChannel() {
        return sParamConfig.getBsChannel();
    }

    /**
     * 得到终端应用
     */
    public static String getTerminalApplication() {
        return sParamConfig.getTerminalApplication();
    }

    /**
     * 得到client的值
     */
    public static String getClient() {
        return sParamConfig.getClient();
    }

    /**
     * 得到app的名称
     */
    public static String getAppName() {
        return sParamConfig.getAppName();
    }

    /**
     * 得到appId
     */
    public static String getAppId() {
        return sParamConfig.getAppId();
    }

    /**
     * 得到国家
     */
    public static String getCountryCode() {
        return sParamConfig.getCountryCode();
    }

    /**
     * 获取主线程的进程名字
     */
    public static String getMainProcessName() {
        return sParamConfig.getMainProcessName();
    }

    /**
     * 得到pcode的值
     */
    public static String getPcode() {
        return sParamConfig.getPcode();
    }

    /**
     * 得到splatid的值
     */
    public static String getSplatid() {
        // Reads through the nested splatid object. getChidSplatid reads the child value from the
        // same object, so installing a new config changes both together.
        return sParamConfig.getParamSplatid().getSplatid();
    }

    /**
     * 得到src的值
     */
    public static String getSrc() {
        return sParamConfig.getSrc();
    }

    /**
     * 得到ph的值
     */
    public static String getPh() {
        return sParamConfig.getParamPh().getPh();
    }

    /**
     * 得到cardid的值
     */
    public static String getCardid() {
        return sParamConfig.getParamCardId().getCardid();
    }

    /**
     * 得到dt的值
     */
    public static String getDt() {
        return sParamConfig.getParamDt().getDt();
    }

    /**
     * 基线类型
     */
    public static String getRepoType() {
        return sParamConfig.getRepoType();
    }

    /**
     * 得到亲子模式的splatid的值
     */
    public static String getChidSplatid() {
        // The child-mode getters read the same nested objects as the normal ones, taking a
        // different field of each.
        return sParamConfig.getParamSplatid().getChildSplatid();
    }

    /**
     * 得到亲子模式的ph的值
     */
    public static String getChidPh() {
        return sParamConfig.getParamPh().getChildPh();
    }

    /**
     * 得到亲子模式的cardid的值
     */
    public static String getChidCardid() {
        return sParamConfig.getParamCardId().getChildCardid();
    }

    /**
     * 得到亲子模式的dt的值
     */
    public static String getChidDt() {
        return sParamConfig.getParamDt().getChildDt();
    }

    public static String getLiveDt() {
        return sParamConfig.getParamDt().getLiveDt();
    }

    public static String getPlatform() {
        return sParamConfig.getParamPlatform().getPlatform();
    }

    public static String getChildPlatform() {
        return sParamConfig.getParamPlatform().getChildPlatform();
    }

    public static String getLivePlatform() {
        return sParamConfig.getParamPlatform().getLivePlatform();
    }


    public static boolean isCountryHK() {
        // Case-insensitive comparison with the constant as receiver, so "HK" or "hk" gives true
        // and a null country code gives false instead of throwing.
        return COUNTRY_CODE_HK.equalsIgnoreCase(getCountryCode());
    }
}
