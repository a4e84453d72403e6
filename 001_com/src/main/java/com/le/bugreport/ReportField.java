/*
 * Lists the fields of a crash report; each constant carries the key under which its value is
 * written, and getName returns that key rather than the constant's own name, e.g. IS_TEST gives
 * "isTest".
 */
package com.le.bugreport;

enum ReportField {
    APP_VERSION_CODE("app_version_code"),
    APP_VERSION_NAME("app_version_name"),
    ANDROID_VERSION("android_version"),
    APP_PACKAGE_NAME("app_package_name"),
    MAC("mac"),
    DEVICE_MODEL("device_model"),
    IP("ip"),
    IMEI("imei"),
    DEVICE_BRAND("device_brand"),
    EXCEPTION("exception"),
    USER_DEFINED("user_defined"),
    SDK_VERSION("sdk_version"),
    IS_TEST("isTest"),
    ROM_VERSION("rom_version"),
    DEV_TYPE("dev_type"),
    SRC("src"),
    EXCEPTION_LIST("exceptions"),
    CRASH_TIME("crash_time"),
    REPORT_TIME("report_time");

    final String key;

    ReportField(String key) {
        this.key = key;
    }

    public String getName() {
        return key;
    }
}
