/*
 * Static helpers that read device and app state. They look up a process pid by name, resolve the
 * device MAC address and read the app version. They also read the certification level from a
 * system property and report network availability. The MAC lookup tries a system property, then
 * the eth0 sysfs file, then the busybox ifconfig output scanned through execAndFindLine, and
 * caches its answer in one static field shared by all callers.
 */
package com.letv.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.letv.core.log.Logger2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class SystemUtil {

    private static final String TAG = SystemUtil.class.getSimpleName();
    private static final Logger2 logger = new Logger2("SystemUtil");

    /**
     * Cache for getMacAddress; once assigned, even to "", every later call returns it without
     * probing again.
     */
    private static String macAddress = null;

    /**
     * 获取进程的pid
     *
     * @param context
     * @param processName 进程名
     * @return -1,没有该进程。其他，进程pid
     */
    public static int getProcessPid(Context context, String processName) {
        // Returns -1 for an empty name, a null process list or no exact name match; otherwise it
        // returns the pid of the first matching process.
        if (StringUtils2.isEmpty(processName)) {
            return -1;
        }
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> procList =
                activityManager.getRunningAppProcesses();
        if (procList == null) {
            logger.error("app process list is empty");
            return -1;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            if (procInfo.processName.equals(processName)) {
                return procInfo.pid;
            }
        }
        //没有找到
        return -1;
    }

    /**
     * @return 本机MAC地址：String
     */
    public static String getMacAddress() {
        String mac = "";
        if (macAddress != null) {
            return macAddress;
        }
        String macFromServer = "";
        logger.info("getMacAddress, LetvManager getLetvMac,mac:" + macFromServer);
        if (!StringUtils2.isEmpty(macFromServer) && !macFromServer.contains("000000000000")) {
            mac = macFromServer.toUpperCase();
            macAddress = mac;
            return mac;
        }

        // Each later source is tried only when the one before yields nothing.
        mac = SystemProperties.get("net.local.mac", "");
        if (TextUtils.isEmpty(mac)) {
            // getEthernetMac returns null on failure, which TextUtils.isEmpty treats as empty, so
            // the ifconfig step still runs.
            mac = getEthernetMac();
            //通过ifconfig读取mac地址
            if (TextUtils.isEmpty(mac)) {
                mac = execAndFindLine("busybox ifconfig", "HWaddr");
                if (!StringUtils2.isNull(mac) && mac.length() > 0) {
                    int pos = mac.length() - 1;
                    // End position: the last char
                    String macStr = mac.substring(mac.indexOf("HWaddr") + 6, pos);
                    if (macStr.length() > 1) {
                        macStr = macStr.replaceAll(" ", "");
                        mac = "";
                        String[] str = macStr.split(":");
                        for (int i = 0; i < str.length; i++) {
                            mac += str[i];
                        }
                    }
                }
            }
        }
        // Non-empty results are uppercased before caching.
        if (StringUtils2.isEmpty(mac)) {
            macAddress = mac = "";
        } else {
            mac = mac.toUpperCase();
            macAddress = mac;
        }
        return mac;
    }

    /**
     * 获取应用包名
     *
     * @param context
     * @return 程序的包名
     */
    public static String getAppPackageName(Context context) {
        String packageName = "";
        if (null != context) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * 获取应用版本
     *
     * @param context
     * @return 程序的版本名
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        // A null context or a missing package lands in a catch block, so "" is returned instead of
        // an exception.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            logger.error("getVersionName NameNotFoundException");
            nnfe.printStackTrace();
        } catch (Exception e) {
            logger.error("getVersionName occur exception");
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // On any failure the initial 0 is returned.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException nnfe) {
            logger.error("getVersionCode NameNotFoundException");
            nnfe.printStackTrace();
        } catch (Exception e) {
            logger.error("getVersionCode occur exception");
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * call cmd , ipconfig , ifc , etc.
     * and do line query.
     */
    public static String execAndFindLine(String exec, String find) {
        InputStreamReader isr = null;
        BufferedReader br = null;
        String line = "";
        try {
            // Returns the first output line that contains find. If the output ends without a
            // match, readLine has left line null and null is returned; an exception returns "".
            // Output after the match is not read.
            Process process = Runtime.getRuntime().exec(exec);
            isr = new InputStreamReader(process.getInputStream());
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                if (line.contains(find)) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            IoUtils.closeQuietly(isr);
            IoUtils.closeQuietly(br);
        }
        return line;
    }

    /**
     * The getprop line of the property, "[name]: [value]"; null when there is none.
     */
    public static String getSystemProperty(String name) {
        // A failure to run getprop gives "" rather than null.
        return execAndFindLine("getprop", "[" + name + "]");
    }

    /**
     * @return 本机的认证级别 1:CIBN 2 :mangguo 0：默认
     */
    public static int getCertificationLevel() {
        String licence = "1";
        String fromSysten = SystemProperties.get("persist.letv.certification", "");
        // Only a numeric property value replaces the default "1".
        if (StringUtils2.isNumeric(fromSysten)) {
            licence = fromSysten;
        }
        int license = Integer.valueOf(licence);
        Log.i("dev", ">>>>>>>>>>0：默认 >>>>>1：CIBN>>>2: MangGuo>>>>>>> license is " + license);
        return license;
    }

    /**
     * 读文件的最后一行.
     *
     * @param fileName 文件名，需要用绝对路径.
     * @return 读到的最后一行，读不到返回空字符串.
     */
    private static String readLastLine(String fileName) {
        BufferedReader reader = null;
        FileReader in = null;
        String line;
        // Stays "" for an empty file or an IOException, which is logged and not thrown.
        String lastLine = "";
        try {
            in = new FileReader(fileName);
            reader = new BufferedReader(in, 8192);
            while ((line = reader.readLine()) != null) {
                lastLine = line;
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(in);
        }
        return lastLine;
    }

    // MAC format: xx:xx:xx:xx:xx:xx, returned without the colons
    private static String getEthernetMac() {
        String mac = "";
        String macStr = readLastLine("/sys/class/net/eth0/address");
        if (StringUtils2.isEmpty(macStr)) {
            DeviceUtils.isCustomDevice();
            // null rather than "" tells the caller that the sysfs file gave nothing.
            mac = null;
        } else {
            // Content of a single character skips the join, so "" is what reaches normalize.
            if (macStr.length() > 1) {
                String[] str = macStr.split(":");
                for (int i = 0; i < str.length; i++) {
                    mac += str[i];
                }
            }
            mac = StringUtils2.normalize(mac);
        }
        return mac;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // An active network counts when it is either available or connected; no active network
        // gives false.
        if (info != null) {
            return info.isAvailable() || info.isConnected();
        } else {
            return false;
        }

    }
}
