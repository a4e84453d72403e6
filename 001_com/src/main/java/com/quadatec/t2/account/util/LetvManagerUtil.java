/*
 * Supplies a device identifier, taken as the hardware address of the wired or wireless interface
 * in lowercase hex, through several accessors. The address is looked up once and kept in the
 * static mac field, and later calls return it directly. If no address is found, mac stays empty
 * and the next call searches the interfaces again.
 */
package com.quadatec.t2.account.util;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.log.Logger;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;

public class LetvManagerUtil {
    private static final String TAG = LetvManagerUtil.class.getSimpleName();
    private static String sID = null;
    private static String mac = "";

    private LetvManagerUtil() {}

    public static void reportEvent(Context context, String eventName, String action, String label, HashMap<String, String> params){
    }

    public static String getID(){
        return getLetvMac();
    }

    public static String getLetvDeviceKey() {
        return getLetvMac();
    }

    public static String getLetvMac() {
        // An empty mac means no address has been found yet.
        if(!TextUtils.isEmpty(mac)) {
            return mac;
        } else {
            try {
                String eth0Mac = "";
                String wlan0Mac = "";
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface ni = interfaces.nextElement();
                    // eth0 takes priority: the loop stops as soon as eth0 yields a non-empty
                    // address, while wlan0 is only remembered as the fallback.
                    if ("eth0".equals(ni.getName())) {
                        eth0Mac = convertBytesMac2StringMac(ni.getHardwareAddress());
                        if (!eth0Mac.isEmpty()) {
                            break;
                        }
                    } else if ("wlan0".equals(ni.getName())) {
                        wlan0Mac = convertBytesMac2StringMac(ni.getHardwareAddress());
                    }
                }
                mac = !eth0Mac.isEmpty() ? eth0Mac : wlan0Mac;
                Logger.print(TAG, "getLetvMac()-android-mac=" + mac + (!eth0Mac.isEmpty() ? "(eth0)" : "(wlan0)"));
            } catch (Exception e) {
                Logger.print(TAG, "getLetvMac()-android-exception=" + e.toString());
            }
            return mac;
        }
    }

    /**
     * Each byte is masked with 0xFF to drop the sign and padded to two lowercase hex digits, with
     * no separators. So bytes 0x00, 0x1A, 0xF5 begin "001af5", and a six-byte address gives 12
     * characters; null or empty input gives "".
     */
    private static String convertBytesMac2StringMac(byte[] macBytes) {
        StringBuilder mac = new StringBuilder();
        if (macBytes != null && macBytes.length > 0) {
            mac.delete(0, mac.length());
            for (byte b : macBytes) {
                String segMac = Integer.toHexString(b & 0xFF);
                if (segMac.length() == 1) {
                    segMac = "0" + segMac;
                }
                mac.append(segMac);
            }
        }
        return mac.toString();
    }

    public static String getDomain(Context applicationContext, String key){
        return "";
    }

    public static String getGeneralParam() {
        return getLetvMac();
    }
}
