/*
 * Static front for the ParamConfig that supplies request parameter values. Each getter returns the
 * config's value as stored, so the map getters return null for any map the config never set. init
 * replaces the config only for a non-null argument. getPluginName is the one getter that reads an
 * Android string resource instead of the config.
 */
package com.letv.search.plugin.config.manager;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.model.ParamConfig;

import java.util.Map;

public class ParamManager {
    private static final String COUNTRY_CODE_HK = "hk";
    private static ParamConfig sParamConfig = new ParamConfig();

    private ParamManager() {
    }

    public static Map<String, String> getCardid() {
        return sParamConfig.getParamCardId();
    }

    public static String getCountryCode() {
        return sParamConfig.getCountryCode();
    }

    public static Map<String, String> getDisplayAppId() {
        return sParamConfig.getParamAppId();
    }

    public static Map<String, String> getDt() {
        return sParamConfig.getParamDt();
    }

    public static Map<String, String> getParamFromTypes() {
        return sParamConfig.getParamFromTypes();
    }

    public static String getPcode() {
        return sParamConfig.getPcode();
    }

    public static Map<String, String> getPh() {
        return sParamConfig.getParamPh();
    }

    /**
     * 应用 name
     */
    public static String getPluginName() {
        return ContextHolder.getContext().getString(R.string.widget_name);
    }

    public static Map<String, String> getSplatid() {
        return sParamConfig.getParamSplatid();
    }

    public static Map<String, String> getSrc() {
        return sParamConfig.getParamSrc();
    }

    public static Map<String, String> getSubSrc() {
        return sParamConfig.getParamSubSrc();
    }

    /**
     * Top word 区卡片id
     */
    public static Map<String, String> getTopWordCardId() {
        return sParamConfig.getParamTopWordCardId();
    }

    public static Map<String, String> getWebsiteIds() {
        return sParamConfig.getWebsiteIds();
    }

    public static void init(ParamConfig config) {
        if (config == null) {
            // A null config prints a stack trace and keeps the previous config.
            new Throwable("ParamConfig should not be null").printStackTrace();
        } else {
            sParamConfig = config;
        }
    }

    /**
     * 判断当前国家是否是香港
     */
    public static boolean isCountryHK() {
        // Case-insensitive, so hk and HK both match. The default code cn gives false, and a null
        // code also gives false.
        return COUNTRY_CODE_HK.equalsIgnoreCase(getCountryCode());
    }

}
