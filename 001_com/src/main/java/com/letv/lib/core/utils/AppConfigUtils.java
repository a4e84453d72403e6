/*
 * Static access to device, system and app configuration, mostly read from EuiUtils or
 * LeCommonUtils. Most getters read their source once, cache the result in a static field, log it
 * and return the cached value afterwards; a null field means the value has not been read yet. Some
 * values are derived from others: getDeviceModelType comes from getDeviceModel, and
 * getDeviceProperty comes from the 3D, Dolby Vision and 4K checks. getDeviceSign is also kept in
 * shared preferences.
 */
package com.letv.lib.core.utils;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.SpUtils;
import com.letv.lib.core.config.AppConfigImpl;

import eui.tv.TvManager;

import java.util.UUID;

/**
 * 系统相关配置信息
 */
public class AppConfigUtils extends AppConfigImpl {

    private static String deviceModel;
    private static String deviceModelType;
    private static String salesArea;
    /**
     * Boxed types let null mark a flag or number that has not been read yet.
     */
    private static Boolean isEUIBelow59S;
    private static String macAddress;
    private static String systemSoftVersion;
    private static String systemUiVersion;
    private static String romVersion;
    private static String terminalSeries;
    private static String broadcastId;
    private static Integer pDevType;
    private static String languageCode;
    private static Boolean cibnBroadcast;
    private static Boolean ggtvBroadcast;
    private static Boolean supportDeviceBind;
    private static String deviceKey;
    private static Boolean support4K;
    private static Boolean supportDolbyVision;
    private static String supportStream;
    private static Integer platformType;
    private static String deviceProperty;
    private static String deviceSign;

    private static String deviceId;
    /**
     * 运营商鉴权状态
     */
    private static Integer carrierAuthState = null;

    /**
     * Appended to the string that UserAccountParameter hashes into its sign.
     */
    public static final String MD5_KEY = "YOUR_SIGN_KEY";

    public static boolean isDebug() {
        return LeCommonUtils.isDebug();
    }

    public static boolean isManualPlay() {
        return 16 == TvManager.getPlatform();
    }

    public static int getAppVersionCode() {
        return LeCommonUtils.getAppVersionCode();
    }

    public static String getAppVersionName() {
        return LeCommonUtils.getAppVersionName();
    }

    public static String getAppPackageName() {
        return LeCommonUtils.getAppPackageName();
    }

    public static String getDeviceModelType() {
        // Derived from the model with hyphens removed and lowercased, so "AB-12X" becomes "ab12x";
        // a null model leaves the field null, and the model is read again on the next call.
        if (deviceModelType == null) {
            deviceModelType = getDeviceModel();
            if (!TextUtils.isEmpty(deviceModelType)) {
                deviceModelType = deviceModelType.replace("-", "").toLowerCase();
            }
            Logger.print("AppConfigUtils", "getDeviceModelType :" + deviceModelType);
        }
        return deviceModelType;
    }

    public static String getDeviceModel() {
        if (deviceModel == null) {
            deviceModel = EuiUtils.getModel();
            Logger.print("AppConfigUtils", "getDeviceModel :" + deviceModel);
        }
        return deviceModel;
    }

    public static String getRomVersion() {
        if (romVersion == null) {
            romVersion = EuiUtils.getRomVersion();
            Logger.print("AppConfigUtils", "getRomVersion :" + romVersion);
        }
        return romVersion;
    }

    public static boolean isEUIBelow59S() {
        if (isEUIBelow59S == null) {
            isEUIBelow59S = EuiUtils.isEUIBelow59S();
            Logger.print("AppConfigUtils", "isEUIBelow59S :" + isEUIBelow59S);
        }
        return isEUIBelow59S;
    }

    public static String getTerminalSeries() {
        if (terminalSeries == null) {
            terminalSeries = EuiUtils.getTerminalSeries();
            Logger.print("AppConfigUtils", "getTerminalSeries :" + terminalSeries);
        }
        return terminalSeries;
    }

    public static String getMacAddress() {
        return LeCommonUtils.getMacAddress();
    }

    public static String getBroadcastId() {
        if (broadcastId == null) {
            broadcastId = getAppConfig().getBroadCastId();
            Logger.print("AppConfigUtils", "getBroadcastId :" + broadcastId);
        }
        return broadcastId;
    }

    public static boolean isCibnBroadcast() {
        // Not cached, unlike most getters here: each call asks EuiUtils again, as does
        // isMgtvBroadcast.
        return EuiUtils.isCibnBroadcast();
    }

    public static boolean isMgtvBroadcast() {
        return EuiUtils.isMgtvBroadcast();
    }

    public static String getSalesArea() {
        if (salesArea == null) {
            salesArea = EuiUtils.getSalesArea();
            Logger.print("AppConfigUtils", "getSalesArea  " + salesArea);
        }
        return salesArea;
    }

    public static int getPDevType() {
        if (pDevType == null) {
            pDevType = EuiUtils.getPDevType();
            Logger.print("AppConfigUtils", "getPDevType :" + pDevType);
        }
        return pDevType;
    }

    public static String getLanguageCode() {
        if (languageCode == null) {
            // A fixed value; no device lookup is made.
            languageCode = "zh_cn";
            Logger.print("AppConfigUtils", "getLanguageCode :" + languageCode);
        }
        return languageCode;
    }

    public static boolean isSupportDeviceBind() {
        if (supportDeviceBind == null) {
            // Cached from whether EuiUtils reports a non-empty device key, read separately from
            // the getDeviceKey cache.
            if (TextUtils.isEmpty(EuiUtils.getDeviceKey())) {
                supportDeviceBind = false;
            } else {
                supportDeviceBind = true;
            }
        }
        return supportDeviceBind;
    }

    public static String getDeviceKey() {
        if (deviceKey == null) {
            deviceKey = EuiUtils.getDeviceKey();
            // A missing key is stored as the empty string so the field is non-null and EuiUtils is
            // asked only once.
            if (TextUtils.isEmpty(deviceKey)) {
                deviceKey = "";
            }
        }
        return deviceKey;
    }

    public static String getDeviceSign() {
        if (deviceSign == null) {
            // Shared preferences keep the value under device_sign across restarts. Only when none
            // is stored is a new one made from a random UUID plus the Ethernet MAC, hashed with
            // MD5 and saved, so later runs reuse it.
            deviceSign = SpUtils.getString("device_sign", null);
            if (TextUtils.isEmpty(deviceSign)) {
                deviceSign = LeMD5Util.MD5(UUID.randomUUID() + EuiUtils.getEthMac());
                SpUtils.putString("device_sign", deviceSign);
            }
            Logger.print("AppConfigUtils", "getDeviceSign  " + deviceSign);
        }
        return deviceSign;
    }

    public static String getDeviceId() {
        if (deviceId == null) {
            deviceId = EuiUtils.getDeviceId();
            Logger.print("AppConfigUtils", "getDeviceId  " + deviceId);
        }
        return deviceId;
    }

    public static String getDeviceProperty() {
        if (deviceProperty == null) {
            // Three flags are joined by underscores in the order 3D, Dolby Vision, 4K; for
            // example, 3D and 4K support without Dolby Vision gives "1_0_1".
            deviceProperty = (isSupport3D() ? 1 : 0) + "_" + (isSupportDolbyVision() ? 1 : 0) + "_"
                    + (isSupport4K() ? 1 : 0);
            Logger.print("AppConfigUtils", "getDeviceProperty  " + deviceProperty);
        }
        return deviceProperty;
    }

    public static boolean isSupport4K() {
        if (support4K == null) {
            support4K = EuiUtils.isSupport4K();
            Logger.print("AppConfigUtils", "isSupport4K  " + support4K);
        }
        return support4K;
    }

    public static boolean isSupportDolbyVision() {
        if (supportDolbyVision == null) {
            Boolean isSupport = EuiUtils.isSupportDolbyVision();
            // A null answer is not cached: false is returned and the next call asks EuiUtils
            // again.
            if (isSupport != null) {
                supportDolbyVision = isSupport;
            } else {
                return false;
            }
        }
        return supportDolbyVision;
    }

    public static int getPlatformType() {
        if (platformType == null) {
            platformType = EuiUtils.getPlatformType();
        }
        return platformType;
    }

    public static int getCarrierAuthState() {
        if (carrierAuthState == null) {
            carrierAuthState = EuiUtils.getCarrierState();
            Logger.print("AppConfigUtils", "getCarrierAuthState :" + carrierAuthState);
        }
        return carrierAuthState;
    }

    public static boolean isCarrierAuthPass() {
        // Any non-zero state counts as passed, so only 0 means the carrier check did not pass.
        return getCarrierAuthState() != 0;
    }

    public static String getLetvSystemUiVersion() {
        if (systemUiVersion == null) {
            // The UI version comes from the ro.letv.release.version system property, while the
            // soft version below uses ro.build.id; both are cached after the first read.
            systemUiVersion = EuiUtils.getSystemProperty("ro.letv.release.version");
        }
        return systemUiVersion;
    }

    public static String getLetvSystemSoftVersion() {
        if (systemSoftVersion == null) {
            systemSoftVersion = EuiUtils.getSystemProperty("ro.build.id");
        }
        return systemSoftVersion;
    }

}
