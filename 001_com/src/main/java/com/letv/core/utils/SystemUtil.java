/*
 * Reads facts about the device, the build, the network and installed packages, mostly from Android
 * system services, Build fields and network interfaces. Android id, install id, IP address and MAC
 * address are kept in static fields once a value is found and are not refreshed after that. The
 * install id is looked up in shared preferences, then in a file under public external storage, and
 * is otherwise a new UUID, which is written to that file and then to preferences. Methods that
 * take no Context get system services and the application from ContextProvider.
 */
package com.letv.core.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemProperties;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.letv.core.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SystemUtil {
    private static final String TAG = SystemUtil.class.getSimpleName();
    private static final String ETH0 = "eth0";
    private static final String WLAN0 = "wlan0";
    private static final String ETHERNET = "ethernet";
    private static final String WIFI = "wifi";
    private static final String WIRED = "wired";

    /**
     * 获取系统版本号
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统SDK版本号
     */
    public static int getAndroidSDKVersion() {
        int version = 0;
        try {
            version = Integer.valueOf(Build.VERSION.SDK_INT);
        } catch (NumberFormatException e) {
        }
        return version;
    }

    private static String androidId = null;

    /**
     * 获取安卓标示
     *
     * @return
     */
    public static String getAndroidId() {
        // The value is cached after the first lookup; if the setting returns null, the lookup runs
        // again on the next call.
        if (androidId != null) {
            return androidId;
        }
        androidId = Settings.Secure.getString(ContextProvider.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * 获取设备序列号
     *
     * @return
     */
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    private static String installId = null; //安装id，应用得唯一标识符

    /**
     * 获取应用唯一标识符，基于应用安装保存，跟包名和app版本相关，慎重使用
     *
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static String getInstallId() {
        if (installId != null) {
            return installId;
        }
        // Preferences are checked first, so after one successful run the external file is not read
        // again.
        installId = SpUtils.getString(SpUtils.DEF_SP_NAME, "installid", "");
        if (TextUtils.isEmpty(installId)) {
            //这里取本地保存，首先存内部存储，再次存外部公共存储，适应多次安装
            String packageName = AppConfigUtils.getPackageName();
            String appVersionCode = "";
            PackageManager pkmg = ContextProvider.getApplication().getPackageManager();
            if (pkmg != null) {
                try {
                    PackageInfo pkinfo = pkmg.getPackageInfo(packageName, 0);
                    appVersionCode = pkinfo.versionName;
                } catch (Exception e) {
                    Logger.print(TAG, "get package version name err:" + e.toString());
                }
            }
            // The file name joins the package name and its version name under the public Android
            // directory. An id therefore survives an uninstall and reinstall of the same version,
            // while a new version name starts a new file; if the version lookup failed, the name
            // ends with an empty version.
            String installIdStorePath = Environment.getExternalStoragePublicDirectory("Android") + File.separator + ".agnes_installid_" + packageName + "_" + appVersionCode;
            installId = FileUtils.readFile(installIdStorePath);
            // readFile ends each line with a newline, which the id (sent in report URLs) must not carry.
            installId = installId == null ? null : installId.trim();
            if (TextUtils.isEmpty(installId)) {
                // A random UUID without dashes gives 32 hex chars. It is kept even when writing
                // the file fails, in which case only preferences hold it.
                installId = UUID.randomUUID().toString().replace("-", "");
                try {
                    File file = new File(installIdStorePath);
                    Logger.print(TAG, "write installid to file:" + installIdStorePath + ",id:" + installId);
                    FileWriter fileWriter = new FileWriter(file);
                    fileWriter.write(installId);
                    fileWriter.flush();
                    fileWriter.close();
                } catch (Exception e) {
                    Logger.print(TAG, "write file:" + installIdStorePath + " error:" + e.toString());
                }
            } else {
                Logger.print(TAG, "get installid from file:" + installIdStorePath + ",id:" + installId);
            }
            // Both paths save the id to preferences, so later calls and later process starts
            // resolve it at the preference step.
            SpUtils.putString(SpUtils.DEF_SP_NAME, "installid", installId);
        }
        return installId;
    }

    private static String ipAddress = null;

    /**
     * 获取设备IP地址
     *
     * @return
     */
    public static String getLocalIpAddress() {
        // The cache is set only when an address was found, so a device without one scans again on
        // every call.
        if (ipAddress != null) {
            return ipAddress;
        }
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                // Only eth0 and wlan0 are scanned, and each match overwrites ipAddress, so with
                // both present the address seen last wins.
                if (intf.getName().toLowerCase().equals(ETH0) || intf.getName().toLowerCase().equals(WLAN0)) {
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            String ip = inetAddress.getHostAddress();
                            if (!ip.contains("::")) {// 过滤掉ipv6的地址
                                ipAddress = ip;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ipAddress;
    }

    /**
     * 网络是否可用（有可用的活动网络）
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false when the service is missing, when there is no active network, or when the
        // active one reports that it is not available.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * 获取当前的网络状态
     *
     * @param context
     * @return
     */
    public static String getNetType(Context context) {
        // A missing service or no active network throws inside the try and yields "-". wifi is
        // returned as it is, ethernet as wired, and any other type name is lowercased.
        try {
            @SuppressLint("WrongConstant") ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            String type = info.getTypeName().toLowerCase(Locale.getDefault());
            if (type.equals(WIFI)) {
            } else if (type.equals(ETHERNET)) {
                type = WIRED;
            } else {
                type = info.getTypeName().toLowerCase(Locale.getDefault());
            }
            return type;
        } catch (Exception e) {
        }
        return "-";
    }

    /**
     * 获取WifiId
     *
     * @return
     */
    public static String getWifiState() {
        try {
            // Any failure, including a missing service or connection info, gives "-" instead of an
            // SSID.
            WifiManager wifiManager = (WifiManager) ContextProvider.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo.getSSID();
        } catch (Exception e) {

        }
        return "-";
    }

    /**
     * 获取Wifi Mac地址
     *
     * @return
     */
    public static boolean isAppExists(String packageName) {
        return com.letv.lib.core.utils.LeCommonUtils.isAppExists(packageName);
    }

    public static String getWifiState(Context context) {
        // The context is ignored; the result equals getWifiState().
        return getWifiState();
    }

    public static String getVersionName(Context context) {
        try {
            // Any failure, such as an unknown package, gives an empty string instead of throwing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getWifiMacAddress() {
        // Unlike getWifiState, failures are not caught here, so a missing service or connection
        // info surfaces to the caller as an exception.
        WifiManager wifiManager = (WifiManager) ContextProvider.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * 获取当前应用的进程id
     *
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static int getProcessId() {
        // Looks for the process whose name equals the package name, which is the app's main
        // process. Returns -1 when the list is null or no process matches.
        ActivityManager mActivityManager = (ActivityManager) ContextProvider.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> apps = mActivityManager.getRunningAppProcesses();
        if (apps == null) {
            Logger.print(TAG, "app process list is empty");
            return -1;
        }
        for (ActivityManager.RunningAppProcessInfo proc : apps) {
            if (proc.processName.equals(AppConfigUtils.getPackageName())) {
                return proc.pid;
            }
        }
        return -1;
    }

    /**
     * 获取安装应用的uid
     *
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public static int getUid() {
        // Runs the same scan as getProcessId but returns the uid, and compares against the
        // application's own package name; returns -1 when nothing matches.
        ActivityManager mActivityManager = (ActivityManager) ContextProvider.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> apps = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo proc : apps) {
            if (proc.processName.equals(ContextProvider.getApplication().getPackageName())) {
                return proc.uid;
            }
        }
        return -1;
    }

    /**
     * 获取系统构建类型
     *
     * @return
     */
    public static String getSystemType() {
        return Build.TYPE;
    }

    public static String getSystemProperty(String property) {
        // An unset property comes back as "" rather than null.
        return SystemProperties.get(property, "");
    }

    /**
     * Broadcast licence holder of the device, from the certification property; 0 when unset.
     */
    public static int getLicensePlate() {
        String vendor = getSystemProperty("persist.letv.certification");
        // Surrounding spaces are ignored, so "  12 " gives 12, while a non-numeric value throws
        // NumberFormatException to the caller.
        return vendor.trim().isEmpty() ? 0 : Integer.parseInt(vendor.trim());
    }

    /**
     * 执行命令行，获取参数
     *
     * @param cmd
     * @param filter
     * @return
     */
    public static String callCmd(String cmd, String filter) {
        String result = "";
        InputStreamReader inreader = null;
        BufferedReader bufferedReader = null;
        try {
            // Reads the command's standard output line by line and keeps the first line that
            // contains filter. An exec or read failure leaves the initial "" result.
            Process process = Runtime.getRuntime().exec(cmd);
            inreader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inreader);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains(filter)) {
                    break;
                }
            }
            // null when no line matches the filter
            result = line;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeStream(inreader);
            IOUtils.closeStream(bufferedReader);
        }
        return result;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Returns null when the own package cannot be found; getVersionCode turns that into 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getIMEI() {
        return DevicesUtils.getDeviceId();
    }

    /**
     * 获取MAC地址，优先取eth0，其次取wlan0
     *
     * @return
     */
    private static String macAddress = null;

    public static String getMacAddress() {
        // eth0 is preferred over wlan0. When neither yields an address, "" is returned and nothing
        // is cached, so the next call scans again.
        if (null == macAddress) {
            StringBuilder macBuilder = new StringBuilder();
            String mac = getEthMac();
            if (TextUtils.isEmpty(mac)) {
                mac = getWlanMac();
            }
            if (TextUtils.isEmpty(mac)) {
                //没有获取到mac
                return "";
            }
            if (mac.length() > 1) {
                // Colons are dropped and the rest upper-cased, so 00:1a:2b:3c:4d:5e becomes
                // 001A2B3C4D5E.
                String items[] = mac.split(":");
                for (int i = 0; i < items.length; i++) {
                    macBuilder.append(items[i]);
                }
            }
            macAddress = StringUtils.stringChangeCapital(macBuilder.toString());
        }
        return macAddress;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private static String getEthMac() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface nip = interfaces.nextElement();
                Logger.i(TAG, "ni = " + nip);
                // Only the interface named exactly eth0, case-sensitive, counts, and the first
                // match returns without looking further.
                if (nip.getName().equals(ETH0)) {
                    // getHardwareAddress may return null, in which case an empty string is
                    // returned.
                    byte[] mac = nip.getHardwareAddress();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; mac != null && i < mac.length; i++) {
                        if (i != 0) {
                            sb.append(':');
                        }
                        // Masking with 0xFF makes the byte unsigned before the hex step, and
                        // one-digit results get a leading zero because 0 + s concatenates "0". A
                        // byte of 10 gives "a", then "0a", and "0A" after upper-casing.
                        String s = Integer.toHexString(mac[i] & 0xFF);
                        sb.append(s.length() == 1 ? 0 + s : s);
                    }
                    return sb.toString().toUpperCase();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private static String getWlanMac() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface nip = interfaces.nextElement();
                // The log line reads the hardware address of every interface, even those not named
                // wlan0.
                Logger.i(TAG, "ni = " + nip + ", mac = " + Arrays.toString(nip.getHardwareAddress()));
                // Uses the same formatting as getEthMac, for the interface named exactly wlan0.
                if (nip.getName().equals(WLAN0)) {
                    byte[] mac = nip.getHardwareAddress();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; mac != null && i < mac.length; i++) {
                        if (i != 0) {
                            sb.append(':');
                        }
                        String s = Integer.toHexString(mac[i] & 0xFF);
                        sb.append(s.length() == 1 ? 0 + s : s);
                    }
                    return sb.toString().toUpperCase();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info could not be found.
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The version code of an installed package; throws when it isn't installed. */
    public static int getVersionCode(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
    }

    /** Whether the package's task is not the one on top (the running tasks, before API 21). */
    public static boolean isApplicationBroughtToBackground(String packageName) {
        ActivityManager am = (ActivityManager) ContextProvider.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched. The result is false when there is no task or the
        // service is missing, and true when that task's top activity belongs to another package.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(packageName);
    }
}
