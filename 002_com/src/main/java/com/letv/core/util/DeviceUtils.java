/*
 * Works out the device identity: a terminal series string, a DeviceType and a DeviceInfo, the UI
 * version, the sale area, and checks for special keys. Most answers start from
 * readSystemProductName, which reads the ro.letv.product.name system property, and from
 * getUiVersionString. getTerminalSeries resolves the device type once and keeps it in a static
 * field; getDeviceType triggers that lazily, and getDeviceInfo caches DeviceManager's answer the
 * same way. These caches and the one-time log flags are plain static fields with no locking.
 */
package com.letv.core.util;

import android.text.TextUtils;
import android.util.Log;

import com.letv.core.device.DeviceInfo;
import com.letv.core.log.Logger2;
import com.letv.core.config.DeviceManager;

import java.util.Locale;

/**
 * 设备工具类
 *
 * @see SystemUtil
 */
public final class DeviceUtils {

    /**
     * getTerminalSeries returns a model on this list unchanged. Any other model gets a suffix or a
     * replacement chosen by device type. Matching is exact and case-sensitive.
     */
    public final static String[] knownModels = {"Letv C1", "Letv C1S", "Letv T1S", "Letv New C1S",
            "Letv U1", "Letv G1", "Letv U2", "Letv U3", "LBA-010-CH", "Letv G1",
            "Letv S50", "Letv S40", "Letv X50 Air", "Letv X3-55 Pro", "Letv X3-55", "Letv Max3-120", "Letv Max3-65", "Letv X3-65",
            "Letv S50 Air", "Letv S40 Air", "Letv S40 Air L", "Letv S43 Air", "Letv X3-43", "Letv X3-40", "Letv X3-40S",
            "Letv X3-43S", "Letv GS39", "Letv Max4-70",
            "Letv X3-50 UHD", "Letv X3-50", "Letv Max4-65 Curved", "Letv CES65", "Letv uMax120"
    };

    private static boolean isInitA = false;
    private static boolean isInitB = false;
    private static boolean isInitC = false;

    private static String cachedTerminalSeries = null;
    private static final Logger2 logger = new Logger2("DevicesUtils");
    private static String deviceSeries = "0";
    private static String deviceClass = "0";
    private static String deviceKey = "0";
    private static String cachedSaleArea = null;
    /**
     * Each log*Once flag lets its message be logged on the first pass only. logDeviceTypeOnce is
     * shared by getTerminalSeries and getDeviceInfo, so whichever runs first does the logging.
     */
    private static boolean logSeriesOnce = true;
    private static boolean logSaleAreaOnce = true;
    private static boolean logUiVersionOnce = true;
    private static boolean logDeviceTypeOnce = true;
    private static Boolean cachedFlag = null;
    /**
     * Stays null until getTerminalSeries resolves it. Nothing shown here resets it afterwards.
     */
    private static DeviceType deviceType = null;
    private static DeviceInfo deviceInfo = null;
    private static Boolean cachedBool = null;

    /**
     * 获取终端系列串
     *
     * @return 终端系列串
     */
    public static String getTerminalSeries() {
        logger.info("getTerminalSeries");
        String terminalSeries = "";
        String info = null;
        if ("hisense".equalsIgnoreCase("letv")) {
            info = SystemUtil.getSystemProperty("ro.product.series");
            if (!StringUtils2.isEmpty(info)) {
                if (info.length() > 0 && info.contains("ro.product.series"))
                    terminalSeries = info.substring(22, info.length() - 1);
                if (!StringUtils2.isEmpty(terminalSeries))
                    return terminalSeries;
            }
        }
        // The series starts from Build.MODEL.
        terminalSeries = android.os.Build.MODEL;
        // If MODEL is empty, it is read again by reflection. Any exception there makes the series
        // "-".
        if (TextUtils.isEmpty(terminalSeries)) {
            try {
                terminalSeries = (String) android.os.Build.class.getField("MODEL").get(
                        new android.os.Build());
            } catch (Exception ex) {
                logger.info("getTerminalSeries exception:");
                terminalSeries = "-";
                ex.printStackTrace();
            }

        }
        boolean isContainSeries = false;
        for (String knownModel : knownModels) {
            if (terminalSeries.equals(knownModel)) {
                isContainSeries = true;
                break;
            }
        }
        // The device type is resolved once and cached for later calls, known models included.
        if (null == deviceType) {
            String productName = readSystemProductName();
            if (!StringUtils2.isEmpty(productName)) {
                if (null != productName) {
                    productName = productName.toLowerCase(Locale.getDefault());
                    // The first matching substring wins. For example, a name containing both "x60"
                    // and "s50" becomes "x60". Some names are remapped: "s243f" becomes "s240f",
                    // "u3" becomes "u2", "c1a" or "c1b" becomes "c1s", and "shm6" becomes
                    // "newc1s". Any other name is passed on whole, so it only matches if it equals
                    // an enum value exactly; otherwise the type is DEVICE_OTHER.
                    if (productName.contains("x60")) { // X60
                        productName = "x60";
                    } else if (productName.contains("s50")) { // S50
                        productName = "s50";
                    } else if (productName.contains("s40")) { // S40
                        productName = "s40";
                    } else if (productName.contains("s243f")) {
                        productName = "s240f";
                    } else if (productName.contains("u3")) {
                        productName = "u2";
                    } else if (productName.contains("max70")) {
                        productName = "max70";
                    } else if (productName.contains("c1a") || productName.contains("c1b")) { // C1
                        productName = "c1s";
                    }else if(productName.contains("shm6")){
                        productName = "newc1s";
                    }
                } else {
                    productName = "";
                }
                if (logDeviceTypeOnce) {
                    logDeviceTypeOnce = false;
                    logger.info("get from system command, type:" + productName);
                }
                deviceType = DeviceType.fromName(productName);
            } else {
                // An empty product name gives DEVICE_OTHER and sets deviceSeries to "other".
                deviceSeries = "other";
                deviceType = DeviceType.DEVICE_OTHER;
            }
        }

        // 已知机型直接返回型号，其他机型按设备类型拼接
        if (!isContainSeries) {
            // Most types append a suffix: a C1S device with model "M" gives "M_C1S_UI_2". GS39,
            // RECOVERY, S255U, X355P and MAX3120 replace the model completely; S255U gives
            // "S250U". Types not listed leave the model as it is.
            if (deviceType == DeviceType.DEVICE_S50) { // S50
                terminalSeries = terminalSeries + " " + "S50";
            } else if (deviceType == DeviceType.DEVICE_S40) { // S40
                terminalSeries = terminalSeries + " " + "S40";
            } else if (deviceType == DeviceType.DEVICE_MXYTV) { // MXYTV
                terminalSeries = terminalSeries + " " + "MXYTV";
            } else if (deviceType == DeviceType.DEVICE_C1) {
                terminalSeries = terminalSeries + "_UI_2";
            } else if (deviceType == DeviceType.DEVICE_C1S) {
                terminalSeries = terminalSeries + "_C1S_UI_2";
            } else if (deviceType == DeviceType.DEVICE_NEWC1S) {
                terminalSeries = terminalSeries + "_NEWC1S";
            } else if (deviceType == DeviceType.DEVICE_C2) {
                terminalSeries = terminalSeries + "_C2";

            } else if (deviceType == DeviceType.DEVICE_MAX70) { // MAX70
                terminalSeries = terminalSeries + "_MAX70";
            } else if (deviceType == DeviceType.DEVICE_T1S) {
                terminalSeries = terminalSeries + "_T1S_UI20";

            } else if (deviceType == DeviceType.DEVICE_S250F) {
                terminalSeries = terminalSeries + "_S250F";
            } else if (deviceType == DeviceType.DEVICE_S240F) {
                terminalSeries = terminalSeries + "_S240F";

            } else if (deviceType == DeviceType.DEVICE_GS39) {
                terminalSeries = "gs39".toUpperCase();
            } else if (deviceType == DeviceType.DEVICE_RECOVERY) {
                terminalSeries = "0radixROM";
            } else if (deviceType == DeviceType.DEVICE_S255U) {
                terminalSeries = "s250u".toUpperCase();
            } else if (deviceType == DeviceType.DEVICE_X355P) {
                terminalSeries = "x355p".toUpperCase();
            } else if (deviceType == DeviceType.DEVICE_MAX3120) {
                terminalSeries = "max3120".toUpperCase();
            }

            logger.info("getTerminalSeries,DeviceType:" + deviceType + ";terminalSeries:"
                    + terminalSeries);
        }
        return terminalSeries;
    }

    /**
     * 判断是否为特殊按键A
     */
    public static boolean isSpecialKeyA(int keyCode) {
        // The result is true only for key code 228 or 4407, and only when isOtherDeviceType is
        // false.
        if (isOtherDeviceType() || (keyCode != 228 && keyCode != 4407)) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否为特殊按键B
     */
    public static boolean isSpecialKeyB(int keyCode) {
        // The result is true only for key code 229 or 4408, and only when isOtherDeviceType is
        // false.
        if (isOtherDeviceType() || (keyCode != 229 && keyCode != 4408)) {
            return false;
        }
        return true;
    }

    public static DeviceInfo getDeviceInfo() {
        // If DeviceManager returns null, the field stays null and the lookup runs again on the
        // next call.
        if (null == deviceInfo) {
            String product = readSystemProductName();
            if (logDeviceTypeOnce) {
                logDeviceTypeOnce = false;
                logger.info("get from system command, type:" + product);
            }
            deviceInfo = DeviceManager.getDeviceInfo(product);
        }

        return deviceInfo;
    }

    /**
     * 获取机器型号
     */
    public static String getSystemModel() {
        // Returns the raw product property on every call, with none of getTerminalSeries'
        // remapping or caching.
        return readSystemProductName();
    }

    /**
     * 是否是其他设备
     *
     * @return true 其他设备, false 非其他设备
     */
    public static boolean isOtherDevice() {
        boolean isTrue = false;
        if (logUiVersionOnce) {
            logUiVersionOnce = false;
            logger.info("uiversion = " + UiVersion.fromVersion(getUiVersionString()) + "   deviceType = " + getDeviceInfo().getName());
        }

        // With "8.0" from getUiVersionString, fromVersion gives UIVERSION_50. This branch is
        // therefore skipped and the result is false.
        if (UiVersion.fromVersion(getUiVersionString()) == UiVersion.UIVERSION_OTHER) {
            if (getDeviceInfo().getName().equals("DEVICE_OTHER")) {
                isTrue = true;
            }
        }
        return isTrue;
    }

    /**
     * 是否是其他设备类型
     *
     * @return true 设备类型和ui版本都是其他, 否则false
     */
    public static boolean isOtherDeviceType() {
        // The device name is checked first, so getDeviceInfo always runs here, while isOtherDevice
        // calls it only when the UI version is OTHER.
        if (getDeviceInfo().getName().equals("DEVICE_OTHER") && UiVersion.fromVersion(getUiVersionString()) == UiVersion.UIVERSION_OTHER) {
            return true;
        } else {
            return false;
        }
    }

    public static UiVersion getUiVersion() {
        return UiVersion.fromVersion(getUiVersionString());
    }

    /**
     * ui版本，2.0/3.0/4.0/5.0...
     */
    public static String getUiVersionString() {
        // The ro.letv.ui property is read only when this starting value is null or empty.
        String uiVersion = "8.0";
        logger.info("get from LetvManager, uiVersion:" + uiVersion);
        if (StringUtils2.isNullOrEmpty(uiVersion)) {
            uiVersion = SystemUtil.getSystemProperty("ro.letv.ui");
        }
        return uiVersion;
    }

    public static boolean isHighUiVersion() {
        String version = getUiVersionString();
        boolean isHigh = false;
        try {
            // The version is scaled by ten and compared with 55. For example, "5.5" gives 55
            // (true), "5.4" gives 54 (false) and "8.0" gives 80 (true). A non-numeric string
            // leaves the result false.
            isHigh = Float.valueOf(version) * 10 >= 55;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isHigh;
    }

    public static String getDeviceKey() {
        // This local variable hides the static deviceKey field, which keeps its "0".
        String deviceKey = "";
        try {
            deviceKey = "";
            logger.info("getDeviceKey: deviceKey = " + deviceKey);
        } catch (Throwable e) {
            deviceKey = null;
        }
        return deviceKey;
    }

    public static int getDeviceClass() {
        // This int local hides the static DeviceType field of the same name, so that field is not
        // changed here.
        int deviceType = 1;
        try {
            deviceType = 1;
            logger.info("getDeviceClass: deviceType = " + deviceType);
        } catch (Throwable e) {
        }
        return deviceType;
    }

    /**
     * 获取市场区域
     */
    public static String getSaleArea() {
        String saleArea = "";
        try {
            saleArea = "";
            logger.info("getSalesArea: saleArea from LetvManager.getSaleArea is " + saleArea);
            // The UI type is uppercased and scanned in the order HK, IN, TW, US, and the first hit
            // wins. For example, "us_hk" gives "HK". If nothing matches, the result stays "".
            if (TextUtils.isEmpty(saleArea)) {//通过uiType将销售地映射到HK、IN、TW、US。
                String uiTypeString = getUiType();
                if (!StringUtils2.isNullOrBlank(uiTypeString)) {
                    uiTypeString = uiTypeString.toUpperCase();
                    if (uiTypeString.contains("HK")) {
                        saleArea = "HK";
                    } else if (uiTypeString.contains("IN")) {
                        saleArea = "IN";
                    } else if (uiTypeString.contains("TW")) {
                        saleArea = "TW";
                    } else if (uiTypeString.contains("US")) {
                        saleArea = "US";
                    }
                }
            }
            logger.info("getSaleArea:" + saleArea);
        } catch (Throwable e) {
            logger.info("getSalesArea error");
            e.printStackTrace();
        }
        return saleArea;
    }

    public static String getUiType() {
        String uiType = "";
        logger.info("get from LetvManager, uiType:" + uiType);
        return uiType;
    }

    public static boolean isAtvType() {
        // getUiType returns "", and "".startsWith("atv") is false.
        return getUiType().startsWith("atv");
    }

    public static boolean isCustomDevice() {
        return false;
    }

    private static String readSystemProductName() {
        String deviceType = null;
        UiVersion uiVersion = UiVersion.fromVersion(getUiVersionString());
        Log.d("deviceType",String.valueOf(uiVersion));
        // For UI versions 3.0 and 5.0 this branch only logs once. The local variable is still null
        // afterwards, so the property read below always runs.
        if (uiVersion == UiVersion.UIVERSION_30
                || uiVersion == UiVersion.UIVERSION_50
                ) {
            if (logSeriesOnce) {
                logSeriesOnce = false;
                logger.info("get from LetvManager, type:" + deviceType);
            }
        }

        if (StringUtils2.isNullOrEmpty(deviceType)) {
            deviceType = SystemUtil.getSystemProperty("ro.letv.product.name");
        }
        return deviceType;
    }

    /** The device type that getTerminalSeries works out (the oldest player's screens ask here). */
    public static DeviceType getDeviceType() {
        if (deviceType == null) {
            getTerminalSeries();
        }
        // If resolution left the field unset, callers get DEVICE_OTHER rather than null.
        return deviceType == null ? DeviceType.DEVICE_OTHER : deviceType;
    }
}
