/*
 * Parameter map for upgrade requests. combineParams writes the device fields, the application ID,
 * its version, the SDK version and the diff method. It then copies every extra key from
 * DeviceParameters, so an extra key with the same name as a fixed one replaces the fixed value.
 * The subclass UpgradedReportingParameter builds on the same method.
 */
package com.letv.sdk.upgrade.httpentity;

import android.support.annotation.NonNull;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.sdk.upgrade.entity.DeviceParameters;

import java.util.HashMap;
import java.util.Set;

public class UpgradeParameter extends LetvBaseParameter {
    private static final String TERMINAL_SERIES = "terminalSeries";
    private static final String TERMINAL_BRAND = "terminalBrand";
    private static final String BSCHANNEL = "bsChannel";
    private static final String DEVICE_ID = "devId";
    private static final String TERMINAL_APPLICATION = "terminalApplication";
    private static final String VERSION_CODE = "versionCode";
    private static final String UPGRADE_SDK_VERSION = "upgradeSdkVersion";
    private final String terminalApplication;
    private final String appVersion;
    private final DeviceParameters deviceParameters;
    private final String diffMethod; // 差量更新方式
    private static final String CURMD5 = "curmd5";
    private static final String DIFF_METHOD = "diffMethod";


    public UpgradeParameter(String terminalApplication, String appVersion, DeviceParameters deviceParameters, String diffMethod) {

        this.terminalApplication = terminalApplication;
        this.appVersion = appVersion;
        // Must not be null: combineParams reads it without a check and would throw on the first
        // getter.
        this.deviceParameters = deviceParameters;
        this.diffMethod = diffMethod;
    }

    // 添加公共的参数
    @NonNull
    public LetvBaseParameter combineParams() {
        // Calling this again just writes the same keys over again; it does not duplicate them.
        put(TERMINAL_SERIES, deviceParameters.getTerminalSeries());
        put(TERMINAL_BRAND, deviceParameters.getTerminalBrand());
        put(BSCHANNEL, deviceParameters.getBsChannel());
        put(DEVICE_ID, deviceParameters.getDevId());
        put(TERMINAL_APPLICATION, terminalApplication);
        put(VERSION_CODE, appVersion);
        // The SDK version sent with every request is a fixed string.
        put(UPGRADE_SDK_VERSION, "3.0.22");
        put(DIFF_METHOD, diffMethod);
        // 增加额外的参数
        if (deviceParameters.getExtraParams() != null) {
            // The extras are copied after the fixed keys, so an extra named "devId" would replace
            // the device ID that was already put.
            HashMap<String, String> map = deviceParameters.getExtraParams().getHashMap();
            Set<String> keySet = map.keySet();
            for (String key :
                    keySet) {
                String value = map.get(key);
                put(key, value);
            }
        }

        return this;
    }
}
