/*
 * Builds device identifiers for an Android device from telephony IDs, build model and brand, and
 * network MAC addresses, and hashes them with EncryptionUtil.MD5Helper. The static context passed
 * to setContext is shared state. generateDeviceId, getIMEI, getIMSI and the IMSI fallback all read
 * it and return empty strings while it is null, so setContext must be called first. MAC lookup
 * tries the eth0 interface, then the Wi-Fi service, then the wlan0 interface, and at each step it
 * rejects null, blank or placeholder addresses.
 */
package com.letv.ads.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class DeviceInfoUtils {

    private static final String TAG = "DeviceInfoUtils";

    public static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

    /**
     * Read by every context-dependent method here; those methods return "" until setContext
     * supplies a non-null value.
     */
    private static Context mContext;

    /**
     * 由设备信息生成的MD5值
     */
    public static String generateDeviceId() {

        // The parts are joined in the order IMEI, IMSI, model, brand, MAC. If any getter throws,
        // this stays "" and MD5Helper is still applied to the empty string.
        String generatedId = "";
        try {
            if (mContext != null) {
                generatedId = getIMEI() + getIMSI() + getModel() + getBrandName() + getMacAddress(mContext);
            } else {
                // With a null context the method returns "" directly, without hashing.
                return "";
            }
        } catch (Throwable e) {
        }

        generatedId = EncryptionUtil.MD5Helper(generatedId);
        return generatedId;
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    /**
     * 有线MAC无效时返回无线MAC，否则返回有线MAC
     */
    public static String getMacAddress(Context applicationContext) {
        // A missing eth0 interface yields DEFAULT_MAC_ADDRESS, which counts as invalid, so the
        // wireless path is used in that case too.
        String macAddress = getWiredMacAddress(applicationContext);
        if (!isMacAddressValid(macAddress)) {
            return getWirelessMacAddress(applicationContext);
        } else {
            return macAddress;
        }
    }

    public static String getWirelessMacAddress(Context context) {
        String macAddress = "";
        if (context != null) {
            try {
                WifiManager wFManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wFManager == null) {
                    macAddress = "";
                } else {
                    WifiInfo wifiInfo = wFManager.getConnectionInfo();
                    if (wifiInfo == null) {
                        macAddress = "";
                    } else {
                        macAddress = wifiInfo.getMacAddress();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        LogInfo.log(TAG, "wifi manager: " + macAddress);
        // Reads wlan0 directly when the Wi-Fi service gave nothing usable or the context was null.
        // That lookup can itself return "" or DEFAULT_MAC_ADDRESS, so callers may still receive an
        // invalid value.
        if (!isMacAddressValid(macAddress)) {
            macAddress = getMacAddressForM("wlan0");
            LogInfo.log(TAG, "wlan0: " + macAddress);
        }
        LogInfo.log(TAG, "return: " + macAddress);
        return macAddress;
    }

    public static String getWiredMacAddress(Context context) {
        String macAddress = getMacAddressForM("eth0");
        LogInfo.log(TAG, "eth0: " + macAddress);
        return macAddress;
    }

    /**
     * Returns false for null, empty and whitespace-only values, and for DEFAULT_MAC_ADDRESS in any
     * letter case.
     */
    private static boolean isMacAddressValid(String macAddress) {
        if (macAddress != null
                && (!TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(macAddress.trim()) && !macAddress
                .equalsIgnoreCase(DEFAULT_MAC_ADDRESS))) {
            return true;
        }
        return false;
    }

    /**
     * 通过网络接口取
     *
     * @return
     */
    public static String getMacAddressForM(String interface_name) {
        // Returns "" when the matching interface has no hardware address. It returns
        // DEFAULT_MAC_ADDRESS when no interface name matches, ignoring case, or when the
        // enumeration throws.
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase(interface_name)) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, and negative
                        // bytes are included. For example, bytes 0x0A and 0xBC give "0A:BC:".
                        res1.append(String.format("%02X:", b));
                    }

                    // Removes the trailing colon, so "0A:BC:" becomes "0A:BC". The length check
                    // lets an empty hardware address come back as "".
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Throwable e) {
        }
        return DEFAULT_MAC_ADDRESS;
    }

    public static String getIMEI() {
        String imei = "";

        try {
            if (mContext != null) {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceid = tm.getDeviceId();
                if (deviceid != null && deviceid.length() > 0) {
                    // Spaces are removed from the ID. Any throwable from getSystemService or
                    // getDeviceId leaves the result as "".
                    imei = deviceid.replace(" ", "");
                } else {
                    imei = "";
                }
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }

        return imei;
    }

    public static String getIMSI() {
        String imsi = "";
        if (mContext == null) {
            return "";
        }
        try {

            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();

            // A null or empty subscriber ID, or one made only of spaces, is replaced by the hash
            // from generateIMIS.
            if (imsi != null && imsi.length() > 0) {
                imsi = imsi.replace(" ", "");

                if (TextUtils.isEmpty(imsi)) {
                    imsi = generateIMIS();
                }
            } else {
                imsi = generateIMIS();
            }
        } catch (Throwable e) {
            // On a throwable, the value held at that point is returned, which may be "".
            LogInfo.log(TAG, "getIMSI e=" + e);
        }

        return imsi;
    }

    private static String generateIMIS() {
        String generatedIMIS = "";
        try {
            if (mContext != null) {
                // Unlike generateDeviceId, this uses only the wireless MAC and leaves out the
                // IMSI, so it never calls back into getIMSI.
                generatedIMIS = getIMEI() + getModel() + getBrandName() + getWirelessMacAddress(mContext);
            } else {
                return "";
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        generatedIMIS = EncryptionUtil.MD5Helper(generatedIMIS);
        return generatedIMIS;
    }

}
