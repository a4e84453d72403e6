package com.letv.adlib.model.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Device values for ad requests; each value read from the device is kept in DevicesMapper.
 */
public class DeviceInfoUtils {
    /** cached device values: ANDROIDID, IMEI, MAC */
    public static final Map<String, String> DevicesMapper = Collections.synchronizedMap(new HashMap<String, String>());

    public static boolean isWifi(Context context) {
        // A null context gives false instead of failing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only for a connected Wi-Fi network; wired or mobile networks give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getAndroidId(Context context) {
        String id = null;
        try {
            // Any failure leaves id null, which keep turns into "".
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        return keep("ANDROIDID", id);
    }

    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without a phone service, tm is null and the result is "".
            imei = tm == null ? null : tm.getDeviceId();
        } catch (Exception ignored) {
            // no permission or no phone
        }
        return keep("IMEI", imei);
    }

    /** the wired MAC, else the wireless one, as aa:bb:cc:dd:ee:ff */
    public static String getMacAddress(Context context) {
        // The wired interface is tried first; wlan0 is read only when eth0 gives nothing.
        String mac = readMac("eth0");
        if (TextUtils.isEmpty(mac)) {
            mac = readMac("wlan0");
        }
        return keep("MAC", mac);
    }

    private static String readMac(String name) {
        try {
            NetworkInterface ni = NetworkInterface.getByName(name);
            // A missing interface and a missing address both end as null.
            byte[] addr = ni == null ? null : ni.getHardwareAddress();
            if (addr == null || addr.length == 0) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : addr) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // %02x prints a byte as two lowercase hex digits, taking negative bytes as
                // unsigned: -1 gives "ff", 10 gives "0a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String keep(String key, String value) {
        if (value == null) {
            // Callers always get a string, "" when nothing was read.
            value = "";
        }
        // Only non-empty values are cached, so an empty read leaves an earlier value in the map.
        if (!TextUtils.isEmpty(value)) {
            DevicesMapper.put(key, value);
        }
        return value;
    }
}
