/*
 * Holds the caller's settings for crash reporting; Client copies them into SDKConfig and onto each
 * saved Error.
 */
package com.le.bugreport;

public class AppConfiguration {

    public enum DevType {
        /**
         * The key, not the label, is what the report JSON sends as the device type: TV 0, PHONE 1,
         * OTHERS 2.
         */
        TV("电视", 0), PHONE("手机", 1), OTHERS("其他", 2);

        private final String msg;
        private final int key;

        DevType(String msg, int key) {
            this.msg = msg;
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }

    private String deviceModel; //设备型号
    private String mac;
    private String romVersion; //手机固件版本号
    /**
     * Any type other than PHONE, including this default, lets pending reports upload on any
     * network rather than only on Wi-Fi.
     */
    private DevType devType = DevType.OTHERS;
    private boolean isTest = false; //是否是测试版本
    /**
     * Passed to SDKConfig.setDomainUrl when reporting starts.
     */
    private boolean isCIBN = false; //是否是cibn的应用
    /**
     * Must be non-empty: BugReporter.init rejects a configuration without it, and
     * Client.reportError saves nothing without it.
     */
    private String appKey;


    public AppConfiguration(String appKey) {
        this.appKey = appKey;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public DevType getDevType() {
        return devType;
    }

    public void setDevType(DevType devType) {
        this.devType = devType;
    }

    public String getAppKey() {
        return appKey;
    }


    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public boolean isCIBN() {
        return isCIBN;
    }

    public void setCIBN(boolean isCIBN) {
        this.isCIBN = isCIBN;
    }
}
