/*
 * Gathers device and client details as strings, mainly for the common request fields. When a
 * lookup fails it falls back to values such as 'unknown', '--' or ''. The device id and the Wi-Fi
 * MAC are cached in static fields after the first lookup, and getDeviceId uses readWifiMac for its
 * fallback. SDK version, channel id, terminal type and platform code are constants that do not
 * depend on the device.
 */
package com.le.lepay.unitedsdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.le.lepay.libs.ui.AppContextProvider;
import com.le.lepay.unitedsdk.log.LOG;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class DeviceInfo {
    /**
     * Set on the first non-blank result; later calls return it without checking the permission
     * again.
     */
    private static String cachedDeviceId = null;
    /**
     * Once set, including to '--', the interface scan never runs again.
     */
    private static String cachedMac;
    private static Boolean cachedFlag = null;
    /**
     * Gates the Log.e output in the catch blocks.
     */
    private static boolean logEnabled = false;
    private static final String TAG = DeviceInfo.class.getSimpleName();
    private static Integer platformType = null;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: density 1.5 and 9dp give 13.5
        // + 0.5 = 14.0, so 14.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static String getWifiMac() {
        return readWifiMac();
    }

    public static String getDisplayResolution(Context context) {
        String displayResolution = "unknown";
        try {
            DisplayMetrics display = new DisplayMetrics();
            Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            defaultDisplay.getMetrics(display);
            // Reports the shorter side first whatever the orientation, so a 1920 by 1080 landscape
            // screen gives '1080*1920'.
            if (display.widthPixels < display.heightPixels) {
                return display.widthPixels + "*" + display.heightPixels;
            }
            return display.heightPixels + "*" + display.widthPixels;
        } catch (Exception e) {
            if (logEnabled) {
                Log.e(TAG, "Failed to get the hw info." + e);
            }
            return displayResolution;
        }
    }

    /**
     * Scans the network interfaces for the one named wlan0 and formats its hardware address as
     * uppercase hex pairs. A null address stops the scan. No match or any exception caches and
     * returns '--'.
     */
    public static String readWifiMac() {
        if (cachedMac != null) {
            return cachedMac;
        }
        String address = null;
        try {
            for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (netInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = netInterface.getHardwareAddress();
                    if (macBytes == null) {
                        break;
                    }
                    StringBuilder strBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        strBuilder.append(String.format("%02X", new Object[]{Byte.valueOf(b)}));
                    }
                    if (strBuilder.length() > 0) {
                        strBuilder.deleteCharAt(strBuilder.length() - 1);
                    }
                    address = strBuilder.toString();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (address == null) {
            cachedMac = "--";
            return cachedMac;
        }
        cachedMac = address.toUpperCase();
        return cachedMac;
    }

    public static String getSdkVersion(Context context) {
        return "2.8.1.9";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns the cached id if there is one. Otherwise it reads the telephony device id when
     * READ_PHONE_STATE is granted (checkPermission returns 0, PERMISSION_GRANTED). If that is
     * blank it falls back to StringUtils2.md5 of the Wi-Fi MAC. It returns '' when the MAC is
     * blank or when any Throwable occurs.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            Context tempContext = context;
            // A null context falls back to the application context from AppContextProvider.
            if (tempContext == null) {
                tempContext = AppContextProvider.getApplicationContext();
            }
            if (cachedDeviceId != null) {
                return cachedDeviceId;
            }
            if (tempContext.checkPermission("android.permission.READ_PHONE_STATE", Process.myPid(), Process.myUid()) == 0) {
                TelephonyManager telephoneManager = (TelephonyManager) tempContext.getSystemService("phone");
                if (telephoneManager != null) {
                    cachedDeviceId = telephoneManager.getDeviceId();
                    LOG.logI("Permission granted. Get device id:" + cachedDeviceId);
                }
            }
            if (StringUtils2.isBlank(cachedDeviceId)) {
                String wifiMac = getWifiMac();
                if (StringUtils2.isBlank(wifiMac)) {
                    return deviceId;
                }
                cachedDeviceId = StringUtils2.md5(wifiMac);
            }
            deviceId = cachedDeviceId;
            return deviceId;
        } catch (Throwable th) {
            ThrowableExtension.printStackTrace(th);
            return deviceId;
        }
    }

    public static String getAppPackage() {
        return "com.le.lepay.tv";
    }

    public static String getAppVersionName(Context context) {
        String pkgVersionName = "unknown";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // A null info or an empty versionName falls through to 'unknown'.
            if (!(info == null || TextUtils.isEmpty(info.versionName))) {
                return info.versionName;
            }
        } catch (Exception e) {
            if (logEnabled) {
                Log.e(TAG, "Failed to get PkgVersionName!" + e);
            }
        }
        return pkgVersionName;
    }

    public static String getTerminalType() {
        return "TV";
    }

    public static String getStorageTotal(Context context) {
        String storageTotal = "unknown";
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            // Total bytes of the data partition, found as block count times block size; for
            // example, 1000 blocks of 4096 bytes give '4096000'.
            long blockSize = (long) statFs.getBlockSize();
            return Long.toString(((long) statFs.getBlockCount()) * blockSize);
        } catch (Exception e) {
            if (logEnabled) {
                Log.e(TAG, "Failed to get the hw info." + e);
            }
            return storageTotal;
        }
    }

    /**
     * Returns, in enumeration order, the first non-loopback address on eth0 or wlan0 whose text
     * contains no '::'; returns '' if there is none or on any error.
     */
    public static String getIpAddress2() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                if (intf.getName().toLowerCase().equals("eth0") || intf.getName().toLowerCase().equals("wlan0")) {
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            String ip = inetAddress.getHostAddress();
                            if (!ip.contains("::")) {
                                return ip;
                            }
                        }
                    }
                    continue;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return "";
    }

    public static String getAndroidVersion(Context context) {
        String androidVersion = "unknown";
        try {
            // API level as a string, such as '28' on Android 9.
            return String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception e) {
            if (logEnabled) {
                Log.e(TAG, "Failed to get the androidVersion info." + e);
            }
            return androidVersion;
        }
    }

    public static int getPlatformId() {
        return 1;
    }

    public static int getWifiIpAddress(Context context) {
        return ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getIpAddress();
    }

    public static Integer getPlatformCode() {
        return Integer.valueOf(1);
    }

    public static String getChannelId(Context context) {
        return "208019";
    }

    public static boolean isMobilePlatform() {
        // getPlatformCode returns 1, so this is false.
        return getPlatformCode().intValue() == 2;
    }

    public static String getBroadcastId() {
        // Platform code 1 gives '2'; code 2 would give '4'.
        return "2".equals(getPlatformCode().toString()) ? "4" : "2";
    }
}
