package com.letv.core.account.util;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.log.Logger;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;

public class LetvManagerUtil {

    private static final String TAG = LetvManagerUtil.class.getSimpleName();
    /**
     * Always null; nothing here reads it.
     */
    private final static String sID = null;
    /**
     * Cache for getLetvMac; an empty value means not yet found, so the lookup runs again on each
     * call until a non-empty result is stored.
     */
    private static String mac = "";

    private LetvManagerUtil() {

    }

    /**
     * 事件上报接口
     *
     * @param context
     * @param pageId    页面ID
     * @param pageType  事件上报页面类型
     * @param eventId   事件ID
     * @param eventInfo 事件Map数据
     */
    public static void reportEvent(Context context, String pageId, String pageType, String eventId,
                                   HashMap<String, String> eventInfo) {

    }

    public static String getID() {
        return getLetvMac();
    }

    public static String getLetvDeviceKey() {
        return getLetvMac();
    }

    /**
     * 获取letv mac 地址
     */
    public static String getLetvMac() {
        // A failed or empty lookup is not cached, so interfaces are re-enumerated on each call
        // while nothing is found.
        if (TextUtils.isEmpty(mac)) {
            String ifconfig_mac = "";
            String wlan_mac = "";
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface current = en.nextElement();
                    // eth0 wins and stops the scan; wlan0 is kept only as the fallback if no eth0
                    // address is found.
                    if ("eth0".equals(current.getName())) {
                        ifconfig_mac = convertBytesMac2StringMac(current.getHardwareAddress());
                        if (!ifconfig_mac.isEmpty()) {
                            break;
                        }
                    } else if ("wlan0".equals(current.getName())) {
                        wlan_mac = convertBytesMac2StringMac(current.getHardwareAddress());
                    }
                }
                // The log tag says "(wlan0)" even when both values are empty.
                mac = ifconfig_mac.isEmpty() ? wlan_mac : ifconfig_mac;
                Logger.print(TAG,
                        "getLetvMac()-android-mac=" + mac + (!ifconfig_mac.isEmpty() ? "(eth0)" : "(wlan0)"));
            } catch (Exception e) {
                Logger.print(TAG, "getLetvMac()-android-exception=" + e.toString());
            }
        }
        return mac;
    }

    private static String convertBytesMac2StringMac(byte[] bytes) {

        StringBuilder sb = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            sb.delete(0, sb.length());
            for (byte b : bytes) {
                // Masking with 0xFF avoids sign extension, and single digits are zero-padded, so
                // bytes 0x0A,0xFF give "0aff" with no separators.
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                sb.append(str);
            }
        }
        return sb.toString();
    }

    public static String getGeneralParam() {
        return getLetvMac();
    }

    public static String getDomain(Context context, String currentDomain) {
        return "";
    }
}
