package com.letv.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.letv.core.config.AppConfigImpl;
import com.letv.core.log.Logger;
import com.letv.core.util.DeviceUtils;

import eui.tv.DeviceUtil;
import eui.tv.TvManager;

import java.util.UUID;

/**
 * Caches the device id, sign and image scale in static fields for the whole process.
 */
public class DevicesUtils {

    private static final String TAG = "DevicesUtils";

    /** 默认 */
    public static final float ImageScale_1_0 = 1.0f;
    /** 优化 */
    public static final float ImageScale_0_9 = 0.9f;
    public static final float ImageScale_0_85 = 0.85f;
    public static final float ImageScale_0_8 = 0.8f;
    public static final float ImageScale_1_1 = 1.1f;

    private static String deviceSign = null;
    private static String DEVICE_ID = null;
    private static float imageScale = ImageScale_1_1;

    @RequiresApi(api = 2)
    public static String getDeviceId() {
        String deviceId = "";
        try {
            // After the first success, DEVICE_ID is returned without checking the permission
            // again.
            if (null != DEVICE_ID) {
                deviceId = DEVICE_ID;
            } else {
                int permission = ContextProvider.getApplication().checkPermission("android.permission.READ_PHONE_STATE", Process.myPid(), Process.myUid());
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) ContextProvider.getSystemService(Context.TELEPHONY_SERVICE);
                    if (null != tm) {
                        DEVICE_ID = tm.getDeviceId();
                        Logger.print(TAG, "Permission granted. Get device id:" + DEVICE_ID);
                    }
                }
                // Falls back to the lowercase MD5 of the MAC address when the IMEI is unavailable.
                // With no MAC, the result is "" and is not cached, so the next call tries again.
                if (StringUtils.isStringEmpty(DEVICE_ID)) {
                    String macAddress = SystemUtil.getMacAddress();
                    if (StringUtils.isStringEmpty(macAddress)) {
                        return deviceId;
                    }
                    DEVICE_ID = MD5Util.toLowerMd5(macAddress);
                }
                deviceId = DEVICE_ID;
            }
        } catch (Throwable ex) {
            Logger.print(TAG, "getIEMI error");
            ex.printStackTrace();
        }
        return deviceId;
    }

    public static String getDeviceSign() {
        if (StringUtils.isStringEmpty(deviceSign)) {
            // Random per process: a new sign after each restart, since it is never persisted.
            deviceSign = MD5Util.toUpperMd5(UUID.randomUUID().toString());
        }
        return deviceSign;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Needs both the large screen and an imageScale of at least 1.0, so low-memory devices report
     * no 4K.
     */
    public static boolean isSupport4K() {
        if (screenGte4K() && imageScale >= ImageScale_1_0) {
            return true;
        }
        return false;
    }

    public static boolean isSupport4K(Context context) {
        return isSupport4K();
    }

    private static boolean screenGte4K() {
        boolean is4K = false;
        int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        int screenHeight = ScreenUtils.getInstance().getScreenHeight();
        // Despite the name, this passes at 1920x1080 and above.
        if (screenWidth >= 1920 && screenHeight >= 1080) {
            is4K = true;
        }
        return is4K;
    }

    public static String getIMSI(Context mContext) {
        if (mContext == null) {
            return "";
        }
        String imsi = null;
        try {
            // A SecurityException or null manager is caught, and imsi may then be returned as
            // null.
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
            if (null != imsi && imsi.length() > 0) {
                // The result of replace is discarded, so spaces stay in imsi.
                imsi.replace(" ", "");
                if (TextUtils.isEmpty(imsi)) {
                    imsi = generate_DeviceId();
                }
            } else {
                imsi = generate_DeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }

    private static String generate_DeviceId() {
        return MD5Util.toUpperMd5(getDeviceId() + getDeviceModel() + getTerminalBrand() + SystemUtil.getMacAddress());
    }

    public static String getTerminalBrand() {
        String sTerminalBrand = "-";
        try {
            sTerminalBrand = Build.BRAND;
            if (TextUtils.isEmpty(sTerminalBrand)) {
                // Reflective reread of BRAND; any failure gives "-".
                sTerminalBrand = (String) Build.class.getField("BRAND").get(new Build());
            }
        } catch (Exception e) {
            e.printStackTrace();
            sTerminalBrand = "-";
        }
        return sTerminalBrand;
    }

    /**
     * 设备型号文本，即系统给出的机型名（如 "U4C"）
     */
    public static String getDeviceTypeText() {
        return getDeviceModel();
    }

    public static Device getDevice() {
        return new Device(getDeviceTypeText());
    }

    /**
     * 当前设备；type 为小写的机型名（如 "x60"、"max70"）
     */
    public static final class Device {
        private final String type;

        Device(String model) {
            type = model == null ? "" : model.toLowerCase(java.util.Locale.US);
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Pdevtype 标识
     */
    public static int getPDevType() {
        return 2;
    }

    public static String getDeviceKey() {
        return TvManager.getDeviceKey(ContextProvider.getApplicationContext());
    }

    public static String getSalesArea(Context context) {
        return AppConfigImpl.getSalesArea();
    }

    public static String getTerminalSeries() {
        return AppConfigUtils.getTerminalSeries();
    }

    public static int getDeviceClass() {
        return DeviceUtils.getDeviceClass();
    }

    /** A key of the maker's remote: a code beyond the platform's own key codes. */
    public static boolean isLetvKeyCode(int keyCode) {
        return keyCode > android.view.KeyEvent.getMaxKeyCode();
    }

    /**
     * Dolby (_db), 3D and Dolby Vision streams: this build plays none of them (the play auth drops
     * such streams, and getDeviceProperty reports 3D and Dolby Vision as 0).
     */
    public static boolean isSupportDB() {
        return false;
    }

    public static boolean isSupport3D() {
        return false;
    }

    public static boolean isSupportDolbyVision() {
        return false;
    }

    public static String getDeviceProperty() {
        // Example: "0_0_1" on a 4K-capable device, otherwise "0_0_0".
        return "0_0_" + (isSupport4K() ? 1 : 0);
    }

    /** A device of another maker (not a Letv TV). */
    public static boolean isOtherDevice() {
        return !DeviceUtil.isLetvDevice();
    }

    /** The system UI is another maker's: the device is not a Letv TV. */
    public static boolean isOtherUI() {
        return isOtherDevice();
    }

    /** Another maker's device on which this build may run (it is then updated by that device's store). */
    public static boolean IsThirdDevicePermmited() {
        return isOtherDevice() && AppConfig.isCanSupportOtherDevice();
    }

    /** The device can be bound to an account (it has a device key). */
    public static boolean isSupportDeviceBind() {
        return !TextUtils.isEmpty(TvManager.getDeviceKey(ContextProvider.getApplicationContext()));
    }

    @RequiresApi(api = 9)
    public static boolean needAgreement() {
        return SpUtils.getBoolean("show_agreement", true);
    }

    @RequiresApi(api = 9)
    public static void initImageScale() {
        try {
            ActivityManager mActivityManager = (ActivityManager) ContextProvider.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(info);
            // availMem is in bytes; it is converted to MiB, e.g. 400 MiB maps to 0.9.
            long availMemory = info.availMem / (1024 * 1024);
            Logger.write(TAG, "availMemory:" + availMemory);
            // At 560 MiB and above nothing is assigned, so the default of 1.1 remains. Bands are
            // closed at the bottom and open at the top.
            if (560 > availMemory && availMemory >= 460) {
                imageScale = ImageScale_1_0;
            } else if (460 > availMemory && availMemory >= 360) {
                imageScale = ImageScale_0_9;
            } else if (360 > availMemory && availMemory >= 260) {
                imageScale = ImageScale_0_85;
            } else if (260 > availMemory) {
                imageScale = ImageScale_0_8;
            }
            Logger.write(TAG, "imageScale>>" + imageScale);
        } catch (Exception e) {
            // If memory cannot be read, the scale falls back to 0.9, which makes isLowCostDevice
            // true.
            imageScale = ImageScale_0_9;
            e.printStackTrace();
        }
    }

    public static float getImageScale() {
        return imageScale;
    }

    public static boolean isLowCostDevice() {
        // True for any scale below 1.0, meaning 0.9, 0.85 or 0.8.
        if (ImageScale_1_0 > imageScale) {
            return true;
        }
        return false;
    }

    /** Whether the firmware says the set is a 4K one (the older screens ask here). */
    public static boolean isLetv4K() {
        return com.android.letvmanager.LetvManager.isLetv4K();
    }

    /** The oldest version's checks: focus animation and hardware-accelerated overlays are off on low-cost devices. */
    public static boolean isAnimationPermitted() {
        return !isLowCostDevice();
    }

    public static boolean isDevicesSupportHardAccelerater() {
        return !isLowCostDevice();
    }

    /** The device's system UI (TvManager.getUiVersion, such as "5.5.012S") is 3.0 or later. */
    public static boolean isUI30orHigher() {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\D*(\\d+)").matcher(String.valueOf(TvManager.getUiVersion()));
        return m.find() && Integer.parseInt(m.group(1)) >= 3;
    }

    /**
     * Features of the maker's own media player firmware: the buffer level read with setLevel, a
     * buffer the player counts itself, the box buffer policy, the first seek done in prepare. The
     * platform MediaPlayer that plays here has none of them.
     */
    public static boolean isSetLevel() {
        return false;
    }

    public static boolean isNeedCountBuffer() {
        return false;
    }

    public static boolean isBufferPolicyForBox() {
        return false;
    }

    /** The first seek is done in prepare only by the maker's own player firmware, which doesn't play here. */
    public static boolean isSupportFirstSeek() {
        return false;
    }

    /** The device type (the older player's screens ask here): the one core.util.DeviceUtils works out. */
    public static com.letv.core.util.DeviceType getDeviceType() {
        return com.letv.core.util.DeviceUtils.getDeviceType();
    }

    /** The screen's density (1.5 for the 240 dpi screens the older pictures were made for). */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The screen's width and height in pixels (the oldest search centres its spinner with them). */
    public static int[] getScreenSize(android.app.Activity activity) {
        android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return new int[] { dm.widthPixels, dm.heightPixels };
    }

    /** The broadcast licence (CIBN) code the firmware keeps once the box is verified; 0 when it has none. */
    public static int getCIBNVerificationCode(Context context) {
        return android.provider.Settings.System.getInt(context.getContentResolver(), "cibn_verification_code", 0);
    }
}
