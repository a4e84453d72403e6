/*
 * Holds process-wide static settings for the crash-report SDK: its version string, request
 * parameter names, and the report endpoint, package name, app key and device type. The endpoint is
 * chosen once when the class loads, from the vendor code returned by Utils.getLicensePlate, and
 * setDomainUrl can switch it later. The other setters store their value as given, and their
 * getters return null until the setter has been called.
 */
package com.le.bugreport;

class SDKConfig {

    private static final String sdkVersion = "2.0.6";

    public static final String DATA_FORMAT = "f";
    public static final String JSON_FORMAT = "json";
    public static final String LOG_CONTENT = "log";
    public static final String REPORT_TYPE = "type";
    public static final int CRASHLOG_TYPE = 1;
    public static final String SRC = "src";
    private static String domainUrl;
    private static String pkgName;
    private static String appKey;
    private static AppConfiguration.DevType devType;

    private static final String COMMON_URL = "https://log-common.example/cl/api/crashlog/report.json";
    private static final String MG_URL = "https://log-partner.example/api/crashlog/report.json";

    static {
        // A vendor code of 2 selects the partner endpoint; any other code selects the default one,
        // including 0, which getLicensePlate returns when the property is unset.
        if (Utils.getLicensePlate() == 2) {
            domainUrl = MG_URL;
        } else {
            domainUrl = "https://log-default.example/cl/api/crashlog/report.json";
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        SDKConfig.appKey = appKey;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static String getDomainUrl() {
        return domainUrl;
    }

    /**
     * Passing true selects the default endpoint and false the partner one, whatever was chosen at
     * class load.
     */
    public static void setDomainUrl(boolean useDefaultUrl) {
        if (useDefaultUrl) {
            domainUrl = "https://log-default.example/cl/api/crashlog/report.json";
        } else {
            domainUrl = MG_URL;
        }
    }

    public static AppConfiguration.DevType getDevType() {
        return devType;
    }

    public static void setDevType(AppConfiguration.DevType devType) {
        SDKConfig.devType = devType;
    }

    public static String getPkgName() {
        return pkgName;
    }

    public static void setPkgName(String pkgName) {
        SDKConfig.pkgName = pkgName;
    }
}
