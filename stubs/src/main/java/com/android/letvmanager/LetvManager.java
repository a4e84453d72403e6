/*
 * Stand-in for the Letv TV firmware class com.android.letvmanager.LetvManager (not served; the
 * device is not rebuilt). Device facts come from system properties "ro.letv.<name>" (empty on a
 * machine that is no Letv TV, so getters give null, 0 or false there); reports go to the log;
 * mouse injection is a device function and does nothing here. Members: the ones 001 calls.
 */
package com.android.letvmanager;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LetvManager {
    private static final String TAG = "LetvManager";
    private static boolean sReportLogRunning;

    public LetvManager(Context context) {
    }

    private static String prop(String name) {
        String value = SystemProperties.get("ro.letv." + name, "");
        return value.length() == 0 ? null : value;
    }

    private static int intProp(String name, int def) {
        return SystemProperties.getInt("ro.letv." + name, def);
    }

    private static boolean boolProp(String name) {
        return SystemProperties.getBoolean("ro.letv." + name, false);
    }

    public static String getLetvModel() { return prop("model"); }
    public static int getLetvDeviceType() { return intProp("device_type", 0); }
    public static String getLetvDeviceKey() { return prop("device_key"); }
    public static int getLetvPlatform() { return intProp("platform", -1); }
    public static int getLetvCarrier() { return intProp("carrier", 0); }
    public static int getLetvCarrierState(Context context) { return intProp("carrier_state", -1); }
    public static int getLetvZone() { return intProp("zone", -1); }
    public static int getLetvVoice(Context context) { return intProp("voice", 0); }
    public static int getLetvMotionCamera(Context context) { return intProp("motion_camera", 0); }
    public static String getDevice(String name) { return prop("device." + name); }
    public static String getLetvUiVersion() { return prop("ui_version"); }
    public static String getLetvUiType() { return prop("ui_type"); }
    public static String getSaleArea(Context context) { return prop("sale_area"); }
    public static String getLetvHwVersion() { return prop("hw_version"); }
    public static String getLetvReleaseVersion() { return prop("release_version"); }
    public static String getLetvSwVersion() { return prop("sw_version"); }
    public static String getLetvMac() { return prop("mac"); }
    public static String getLetvUA(Context context) { return prop("ua"); }
    public static String getLetvSn() { return prop("sn"); }
    public static String getID() { return prop("id"); }
    public static String getLanguage() { return prop("language"); }
    public static String getGeneralParam() { return prop("general_param"); }
    public static String getDomain(Context context, String flag) { return prop("domain." + flag); }
    public static boolean isLetvDtmb() { return boolProp("dtmb"); }
    public static boolean isSupportFarSpeak() { return boolProp("far_speak"); }
    public static boolean isSupportMotionSensor() { return boolProp("motion_sensor"); }
    public static String getProductModality() { return prop("product_modality"); }
    public static boolean isSupportDualDecode() { return boolProp("dual_decode"); }
    public static String getLetvAntitheftKey(Context context, String key) { return prop("antitheft." + key); }
    public static String getPermissionsDevice(Context context, String device, String permission) {
        return prop("device." + device);
    }
    public static boolean isSupportDolby() { return boolProp("dolby"); }
    public static boolean isSupportDts() { return boolProp("dts"); }
    public static boolean isSupportEyeProtection() { return boolProp("eye_protection"); }
    public static String getLetvDimensions() { return prop("dimensions"); }
    public static boolean isLetv4K() { return boolProp("4k"); }
    public static int getSupportEuiSDKCode() { return intProp("eui_sdk_code", 0); }
    public static String getSupportEuiSDKName() { return prop("eui_sdk_name"); }

    public boolean isRunReportLog() { return sReportLogRunning; }

    public void startReportLog() { sReportLogRunning = true; }

    public boolean onReportLog(String signal, String version, String logString) {
        Log.i(TAG, "log " + signal + " " + version + " " + logString);
        return sReportLogRunning;
    }

    public void onReportLog(String category, String action, Map<String, String> map) {
        Log.i(TAG, "third " + category + " " + action + " " + map);
    }

    public void reportEvent(String category, String action, String label, HashMap<String, String> values) {
        Log.i(TAG, "event " + category + " " + action + " " + label + " " + values);
    }

    public void reportBatchEvent(String category, List<String> actions, List<String> labels,
            List<HashMap<String, String>> values) {
        Log.i(TAG, "batch " + category + " " + actions + " " + labels + " " + values);
    }

    public void onReportToCloud(String category, String name) {
        Log.i(TAG, "cloud " + category + " " + name);
    }

    public void onReportKuyun(Context context, String requestType, Map<String, String> map) {
        Log.i(TAG, "kuyun " + requestType + " " + map);
    }

    public void mouseLeftClick() { }
    public void mouseWheelUp() { }
    public void mouseWheelDown() { }
    public void mouseMoveTimes(int x, int y, int times) { }
}
