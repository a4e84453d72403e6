/*
 * Gathers device and app facts for crash reports: MAC and IP address, app version, Android
 * release, model, IMEI, brand, network state and a vendor code. The MAC lookup tries its sources
 * in turn: the net.local.mac system property, the eth0 then wlan0 files under /sys, busybox
 * ifconfig output, and finally WifiManager. It then strips the result to uppercase letters and
 * digits and caches it in a static field. System properties are read by reflection on
 * android.os.SystemProperties. Most lookups catch their exceptions, log through Logger and return
 * an empty, null or placeholder value instead of throwing.
 */
package com.le.bugreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

class Utils {
    private static final String HWADDR = "HWaddr";
    private static final String ETH0 = "eth0";
    private static final String WLAN0 = "wlan0";
    private static final String IFCONFIG = "busybox ifconfig";
    private static final String SYSETHADDRESS = "/sys/class/net/eth0/address";
    private static final String SYSWLANADDRESS = "/sys/class/net/wlan0/address";
    private static final String LOCALMAC = "net.local.mac";
    private static final String CERTIFICATION = "persist.letv.certification";

    /**
     * MAC cached by getMac; while every source yields blank text or "null", the cache stays
     * unusable and each call runs all the sources again.
     */
    private static String sMac = null;

    /**
     * 获取MAC地址
     *
     * @return MAC地址
     */
    @Nullable
    public static String getMac(Context context) {
        if (!equalsNull(sMac)) {
            return sMac;
        } else {
            String result = getWiredMacAddress();//获取有线网
            if (equalsNull(result)) {
                result = getWifiMacAddress(context);//获取wifi
            }
            // Filtering is applied after the fallbacks, so wired and Wi-Fi results share one form,
            // e.g. "00:1a:2b:3c:4d:5e" becomes "001A2B3C4D5E".
            result = filterMac(result);
            sMac = result;
            return sMac;
        }

    }

    /**
     * 获取有线MAC
     *
     * @return 有线mac
     */
    private static String getWiredMacAddress() {
        String result = getSystemProperty(LOCALMAC);
        Logger.logDebug("getWiredMacAddress property result:" + result);

        // Each later source is tried only when the earlier one gave blank text or "null".
        if (equalsNull(result)) {
            result = newGetMacAddress();
            if (equalsNull(result)) {
                result = callCmd(IFCONFIG, HWADDR);
                if (!equalsNull(result) && result.length() > 0) {
                    // Keeps the text after "HWaddr" up to, but not including, the line's last
                    // character; e.g. "eth0 Link encap:Ethernet HWaddr 00:11:22:33:44:55 " gives "
                    // 00:11:22:33:44:55", whose spaces and colons filterMac removes later.
                    result = result.substring(result.indexOf(HWADDR) + HWADDR.length(), result.length() - 1);
                }
            }
        }
        Logger.logDebug("getWiredMacAddress:" + result);
        return result;
    }

    private static String filterMac(String result) {
        if (!equalsNull(result)) {
            result = filterString(result).toUpperCase();
        }
        return result;
    }

    /*
     * Removes every character outside [a-zA-Z0-9] and trims the result.
     */
    private static String filterString(String content) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        content = m.replaceAll("").trim();
        return content;
    }

    /**
     * 获取wifi mac
     */
    private static String getWifiMacAddress(Context context) {
        String result = null;

        try {
            if (context == null) {
                return result;
            }
            // The application context is used for the Wi-Fi service lookup, so a short-lived
            // context passed in is not what the service is fetched from.
            Context applicationContext = context.getApplicationContext();
            WifiManager wifi = (WifiManager) applicationContext.getSystemService(
                    Context.WIFI_SERVICE);
            if (wifi == null) {
                return result;
            }
            WifiInfo wi = wifi.getConnectionInfo();
            if (wi == null) {
                return result;
            }
            result = wi.getMacAddress();
            // Blank or "null" text from WifiInfo is turned into null; any exception is logged and
            // also leaves the result null.
            if (equalsNull(result)) {
                result = null;
            }
        } catch (Exception e) {
            Logger.logError("getWifiMacAddress:" + e.toString());
        }
        return result;
    }

    /**
     * 调用系统命令获取特定字符串
     *
     * @return string
     */
    private static String callCmd(String cmd, String filter) {
        String result = null;
        String line = null;
        BufferedReader br = null;
        try {
            Process proc = Runtime.getRuntime().exec(cmd);
            br = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            // Returns the first output line that contains the filter, or null if no line does; a
            // command that cannot be run or read gives an empty string instead.
            while ((line = br.readLine()) != null) {
                if (line.contains(filter)) {
                    result = line;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("callCmd:" + e.toString());
            result = "";
        } finally {
            IOUtils.closeQuietly(br);
        }

        return result;
    }

    /**
     * 获取MAC地址
     */
    private static String newGetMacAddress() {
        String result = getMacfromFile(SYSETHADDRESS);
        if (equalsNull(result)) {
            result = getMacfromFile(SYSWLANADDRESS);
            Logger.logDebug("wifi mac file:" + result);
        }
        return result;
    }

    /**
     * 读取系统文件获取mac
     *
     * @return String
     */
    private static String getMacfromFile(String filePath) {
        String address = "";
        BufferedReader br = null;
        FileReader fstream = null;
        try {
            fstream = new FileReader(filePath);
            br = new BufferedReader(fstream, 8192);
            String line;
            // Keeps the last line read, so a one-line sysfs file yields that line; a missing or
            // unreadable file yields an empty string.
            while ((line = br.readLine()) != null) {
                address = line;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logError("getMacfromFile:" + e.toString());
        } finally {
            IOUtils.closeQuietly(br);
            IOUtils.closeQuietly(fstream);
        }
        return address;
    }

    /**
     * 获取tv系统属性值
     *
     * @param propName propName
     * @return string
     */
    private static String getSystemProperty(String propName) {
        String result = "";
        try {
            // SystemProperties is not part of the public SDK, so get(name, default) is found by
            // reflection. An unset property returns the empty default, and any reflection failure
            // also leaves the result empty.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            result = (String) method.invoke(null, new Object[]{propName, ""});
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("getSystemProperty:" + e.toString());
        }

        return result;
    }

    /**
     * Returns the first non-loopback address whose text has no "::", taken from an interface named
     * eth0 or wlan0 in any letter case. Interfaces are checked in the order the system enumerates
     * them. The result is an empty string when nothing matches or enumeration throws.
     */
    public static String getLocalIpAddress() {
        String result = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (intf.getName().toLowerCase().equals(ETH0) || intf.getName().toLowerCase().equals(WLAN0)) {
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            String ipaddress = inetAddress.getHostAddress();
                            if (!ipaddress.contains("::")) {// ipV6的地址
                                result = ipaddress;
                                return result;
                            }
                        }
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logError("getLocalIpAddress:" + ex.toString());
        }
        return result;
    }

    /**
     * True for null, empty or all-whitespace text, where each char is tested with
     * Character.isWhitespace.
     */
    private static boolean isBlank(String cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Treats blank text and the word "null" in any case, e.g. "NULL", as missing, so the MAC and
     * brand lookups skip sources that return that word.
     */
    public static boolean equalsNull(String str) {
        return isBlank(str) || "null".equalsIgnoreCase(str);
    }
    
    @NonNull
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Reads this app's own PackageInfo with no flags; if the package manager cannot find it, a
     * warning is logged and null is returned.
     */
    @Nullable
    public static Integer getVersionCode(Context context) {
        Integer versionCode = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logWarning("Could not get versionCode");
        }
        return versionCode;
    }

    /**
     * Same lookup as getVersionCode, returning versionName, or null when the package is not found.
     */
    @Nullable
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logWarning("Could not get versionName");
        }
        return versionName;
    }

    @Nullable
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    @Nullable
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Returns the device ID from TelephonyManager. An empty ID, a missing service or any
     * exception, such as a SecurityException when the phone-state permission is not granted, gives
     * "unknown". In the code shown it never returns null.
     */
    @Nullable
    public static String getIMEI(Context context) {
        try {
            TelephonyManager phoneMgr = (TelephonyManager) context
                    .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String DeviceIMEI = phoneMgr.getDeviceId();
            if (!TextUtils.isEmpty(DeviceIMEI)){
                return DeviceIMEI;
            }
        } catch (Exception e) {
            Logger.logInfo("can not get imei:" + e.toString());
            e.printStackTrace();
        }

        return "unknown";
    }

    /**
     * Reads Build.BRAND; when that is blank or "null", the same static field is read again by
     * reflection, and a reflection failure gives "-".
     */
    @Nullable
    public static String getDeviceBrand() {
        String brand;
        try {
            brand = Build.BRAND;
            if (equalsNull(brand)){
                Build build = new Build();
                brand = (String) Build.class.getField("BRAND").get(build);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("getDeviceBrand:" + e.toString());
            brand = "-";
        }
        return brand;
    }

    /**
     * True only when an active network exists, is available and is of type TYPE_WIFI; no active
     * network gives false.
     */
    public static boolean isInWifi(Context context) {
        boolean isInWifI = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.isAvailable() && ConnectivityManager.TYPE_WIFI == info.getType()) {
                isInWifI = true;
            }
        }
        return isInWifI;
    }

    /**
     * Unlike isInWifi, this checks the ConnectivityManager for null and accepts any network type
     * as long as the active one is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    // vendor code read from the certification system property; 0 when unset
    public static int getLicensePlate() {
        String vendor = getSystemProperty(CERTIFICATION);
        // Blank text falls through to 0, but Integer.valueOf parses the untrimmed value, and a
        // NumberFormatException from non-numeric text is not caught here.
        if (vendor != null && !vendor.trim().isEmpty()) {
            return Integer.valueOf(vendor);
        }
        return 0;
    }

}
