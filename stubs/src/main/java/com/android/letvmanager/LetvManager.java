package com.android.letvmanager;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Letv TV firmware class com.android.letvmanager.LetvManager (part of the device
 * system image, served by no registry). Called members only.
 * Device facts come from system properties "ro.letv.<name>" (empty string, 0 or false when unset,
 * so a machine without them reads as a non-Letv device); reports are written to the log under the
 * tag "LetvManager" instead of the firmware's report channel.
 */
public class LetvManager {
    private static final String TAG = "LetvManager";

    private static String get(String name) {
        return SystemProperties.get("ro.letv." + name, "");
    }

    private static int getInt(String name) {
        return SystemProperties.getInt("ro.letv." + name, 0);
    }

    private static boolean getBoolean(String name) {
        return SystemProperties.getBoolean("ro.letv." + name, false);
    }

    public static String getLetvModel() { return get("model"); }
    public static int getLetvDeviceType() { return getInt("device_type"); }
    public static String getLetvDeviceKey() { return get("device_key"); }
    public static int getLetvPlatform() { return getInt("platform"); }
    public static int getLetvCarrier() { return getInt("carrier"); }
    public static int getLetvCarrierState(Context context) { return getInt("carrier_state"); }
    public static int getLetvZone() { return getInt("zone"); }
    public static int getLetvVoice(Context context) { return getInt("voice"); }
    public static int getLetvMotionCamera(Context context) { return getInt("motion_camera"); }
    public static String getDevice(String key) { return get("device." + key); }
    public static String getLetvUiVersion() { return get("ui_version"); }
    public static String getLetvUiType() { return get("ui_type"); }
    public static String getSaleArea(Context context) { return get("sale_area"); }
    public static String getLetvHwVersion() { return get("hw_version"); }
    public static String getLetvReleaseVersion() { return get("release_version"); }
    public static String getLetvSwVersion() { return get("sw_version"); }
    public static String getLetvMac() { return get("mac"); }
    public static String getLetvUA(Context context) { return get("ua"); }
    public static String getLetvSn() { return get("sn"); }
    public static String getID() { return get("id"); }
    public static String getLanguage() { return get("language"); }
    public static String getGeneralParam() { return get("general_param"); }
    public static String getDomain(Context context, String flag) { return get("domain." + flag); }
    public static boolean isLetvDtmb() { return getBoolean("dtmb"); }
    public static boolean isSupportFarSpeak() { return getBoolean("far_speak"); }
    public static boolean isSupportMotionSensor() { return getBoolean("motion_sensor"); }
    public static String getProductModality() { return get("product_modality"); }
    public static boolean isSupportDualDecode() { return getBoolean("dual_decode"); }
    public static String getLetvAntitheftKey(Context context, String key) { return get("antitheft." + key); }

    public static String getPermissionsDevice(Context context, String device, String permission) {
        return get("device." + device);
    }

    private boolean reportLogRunning;

    public LetvManager(Context context) {
    }

    public boolean isRunReportLog() {
        return reportLogRunning;
    }

    public void startReportLog() {
        reportLogRunning = true;
    }

    public boolean onReportLog(String signal, String version, String log) {
        if (reportLogRunning) {
            Log.i(TAG, "log " + signal + " " + version + ": " + log);
        }
        return reportLogRunning;
    }

    public void onReportLog(String category, String action, Map<String, String> params) {
        Log.i(TAG, "third " + category + " " + action + " " + params);
    }

    public void reportEvent(String category, String action, String label, HashMap<String, String> params) {
        Log.i(TAG, "event " + category + " " + action + " " + label + " " + params);
    }

    public void reportBatchEvent(String category, List<String> actions, List<String> labels,
            List<HashMap<String, String>> params) {
        for (int i = 0; i < actions.size(); i++) {
            reportEvent(category, actions.get(i), labels.get(i), params.get(i));
        }
    }

    public void onReportToCloud(String category, String name) {
        Log.i(TAG, "cloud " + category + " " + name);
    }

    public void onReportKuyun(Context context, String requestType, Map<String, String> params) {
        Log.i(TAG, "kuyun " + requestType + " " + params);
    }
}
