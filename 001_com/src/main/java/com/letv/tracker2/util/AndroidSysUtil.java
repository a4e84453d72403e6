/*
 * Gathers device facts for the tracker: whether a su binary is present, selected build properties
 * parsed from getprop output, free space via StatFs, folder usage via du, and MAC-style
 * identifiers. The identifier methods share readAddress, which returns the last line of a sysfs
 * file or an empty string. getTVImei chains several sources and falls through to the next whenever
 * one yields nothing. All methods are static and keep no state. The shell-based methods spawn a
 * process and read its stdout and stderr through UTF-8 readers that are closed in finally blocks.
 */
package com.letv.tracker2.util;

import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.letv.core.utils.LetvManagerUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tracker2.enums.HwType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AndroidSysUtil {

    private static final String TAG = "AgnesTracker_AndroidSysUtil";

    private static final String INVALID_MAC_ADDRESS = "000000000000";
    private static final String IFCONFIG = "busybox ifconfig";
    private static final String HWADDR = "HWaddr";
    private static final String SYSETHADDRESS = "/sys/class/net/eth0/address";
    private static final String SYSWLANADDRESS = "/sys/class/net/wlan0/address";
    private static final String LOCALMAC = "net.local.mac";

    /**
     * Reports true when either su path exists; any exception from the file checks leaves the
     * result false.
     */
    public static boolean isRoot() {
        boolean result = false;
        try {
            if ((!new File("/system/bin/su").exists()) && (!new File(
                    "/system/xbin/su").exists())) {
                return result;
            }
            result = true;
        } catch (Exception e) {
        }
        return result;

    }

    public static final String PROPERTY_ANDROID_VERSION = "ro.build.version.release";
    public static final String PROPERTY_BUILD_MODEM_VERSION = "gsm.version.baseband";
    public static final String PROPERTY_BUILD_ID = "ro.build.id";
    public static final String PROPERTY_LETV_BRANCH = "ro.letv.release.branch";
    public static final String PROPERTY_SERIALNO = "ro.serialno";

    /**
     * Runs getprop and keeps only the five properties named by the constants above, stored in a
     * TreeMap sorted by key. If an exception is thrown, the map filled so far is returned; any
     * stderr output yields null instead.
     */
    public static Map<String, String> getProps() {
        Process p = null;
        Map<String, String> props = new TreeMap<String, String>();
        BufferedReader reader = null;
        BufferedReader e_reader = null;
        try {
            p = Runtime.getRuntime().exec("getprop");
            reader = new BufferedReader(new InputStreamReader(
                    p.getInputStream(), "utf-8"));
            e_reader = new BufferedReader(new InputStreamReader(
                    p.getErrorStream(), "utf-8"));
            String line2 = null;
            // Captures key and value from lines such as [ro.build.id]: [ABC], where group(2) is
            // ABC. The non-greedy .+? needs a non-empty value, so a line whose value is [] does
            // not match.
            Pattern prop_pattern = Pattern.compile("\\[(.+?)\\]: \\[(.+?)\\]");
            while ((line2 = reader.readLine()) != null) {
                // Lines are matched by substring, so the first constant in this chain found
                // anywhere in the line decides which key the value is stored under. A later
                // matching line overwrites an earlier value.
                if (line2.indexOf(PROPERTY_ANDROID_VERSION) > -1) {
                    Matcher m = prop_pattern.matcher(line2);
                    if (m.find()) {
                        props.put(PROPERTY_ANDROID_VERSION, m.group(2));
                        TrackerLog.log(TAG, PROPERTY_ANDROID_VERSION + " : " + m.group(2));
                    }
                } else if (line2.indexOf(PROPERTY_BUILD_MODEM_VERSION) > -1) {
                    Matcher m = prop_pattern.matcher(line2);
                    if (m.find()) {
                        props.put(PROPERTY_BUILD_MODEM_VERSION, m.group(2));
                        TrackerLog.log(TAG, PROPERTY_BUILD_MODEM_VERSION + " : " + m.group(2));
                    }
                } else if (line2.indexOf(PROPERTY_BUILD_ID) > -1) {
                    Matcher m = prop_pattern.matcher(line2);
                    if (m.find()) {
                        props.put(PROPERTY_BUILD_ID, m.group(2));
                        TrackerLog.log(TAG, PROPERTY_BUILD_ID + " : " + m.group(2));
                    }
                } else if (line2.indexOf(PROPERTY_LETV_BRANCH) > -1) {
                    Matcher m = prop_pattern.matcher(line2);
                    if (m.find()) {
                        props.put(PROPERTY_LETV_BRANCH, m.group(2));
                        TrackerLog.log(TAG, PROPERTY_LETV_BRANCH + " : " + m.group(2));
                    }
                } else if (line2.indexOf(PROPERTY_SERIALNO) > -1) {
                    Matcher m = prop_pattern.matcher(line2);
                    if (m.find()) {
                        props.put(PROPERTY_SERIALNO, m.group(2));
                        TrackerLog.log(TAG, PROPERTY_SERIALNO + " : " + m.group(2));
                    }
                }
            }
            // Reads stderr after stdout, so any error line discards the parsed values even if
            // stdout had valid data.
            String line = e_reader.readLine();
            if (line != null) {
                TrackerLog.error(TAG, line);
                return null;
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "Get System info failed", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (e_reader != null) {
                try {
                    e_reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return props;
    }

    /**
     * Returns available space in whole megabytes, truncated. For example, 4096-byte blocks with
     * 262144 available give 1073741824 bytes, which is 1024. The product is computed in long
     * before the cast to int.
     */
    public static int getFreeSpace(String path) {
        StatFs statfs = new StatFs(path);
        long blockSize = statfs.getBlockSize();
        long blockCounts = statfs.getBlockCount();
        long availCount = statfs.getAvailableBlocks();
        int total = (int) ((blockCounts * blockSize) / 1024 / 1024);
        int free = (int) ((availCount * blockSize) / 1024 / 1024);
        return free;
    }

    /**
     * Returns the size reported by du -s in megabytes, or -1 when du writes to stderr, when no
     * line matches, or when an exception occurs.
     */
    public static int getUsedSize(String foldername) {
        int used = -1;
        BufferedReader reader = null;
        BufferedReader e_reader = null;
        try {
            String command = "/system/bin/du -s " + foldername;
            Process p = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream(), "utf-8"));
            e_reader = new BufferedReader(new InputStreamReader(p.getErrorStream(), "utf-8"));
            // stderr is checked before stdout is read, and any first error line ends the method
            // with -1.
            String line = e_reader.readLine();
            if (line != null) {
                TrackerLog.error(TAG, line);
                return used;
            }
            String line2 = null;
            // Matches the leading number followed by whitespace, e.g. 8192 from a line holding
            // 8192, a tab and the path.
            Pattern pattern = Pattern.compile("^(\\d+?)\\s");
            while ((line2 = reader.readLine()) != null) {
                Matcher match = pattern.matcher(line2);
                if (match.find()) {
                    // Divides by 1024, treating the du figure as one-kilobyte blocks; e.g. 4096
                    // becomes 4 MB. If du prints several lines, the last matching one wins.
                    used = Integer.parseInt(match.group(1)) / 1024;
                }
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "Get folder used failed", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (e_reader != null) {
                try {
                    e_reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return used;
    }

    /**
     * Builds an upper-case identifier from the first source that yields one. On LeTV TVs that is
     * the vendor MAC, if it is non-blank and does not contain INVALID_MAC_ADDRESS. After that come
     * the net.local.mac property, the eth0 sysfs address, and finally busybox ifconfig output.
     * Returns an empty string when every source comes up blank.
     */
    public static String getTVImei(HwType hwType){
        String sMac = "";
        if (hwType.isLeTV_TV()) {
            try {
                sMac = LetvManagerUtil.getLetvMac();
            } catch (Throwable throwable) {
                TrackerLog.error(TAG, "getTVImei LetvManagerUtil getLetvMac error :" + throwable);
            }
            TrackerLog.sdkLog(TAG, "getTVImei sMac = ");
            if (!StringUtils.isBlank(sMac) && !sMac.contains(INVALID_MAC_ADDRESS)) {
                return sMac.toUpperCase();
            }
        }
        // A property value is kept as is apart from upper-casing; separators are stripped only on
        // the two later fallbacks.
        String macAddr = SystemUtil.getSystemProperty(LOCALMAC);
        TrackerLog.sdkLog(TAG, "getTVImei getSystemProperty = " + macAddr);
        if(TextUtils.isEmpty(macAddr)){
            macAddr = newGetMacAddress();
            TrackerLog.sdkLog(TAG, "getTVImei newGetMacAddress = " + macAddr);
            if (TextUtils.isEmpty(macAddr)) {
                macAddr = SystemUtil.callCmd(IFCONFIG, HWADDR);
                TrackerLog.sdkLog(TAG, "getTVImei callCmd = " + macAddr);
                if (!StringUtils.equalsNull(macAddr)) {
                    // Starts six characters past HWaddr, which is the label's length, and drops
                    // the final character. For example, HWaddr 00:11:22:33:44:55 plus a trailing
                    // space yields a space and 00:11:22:33:44:55, which becomes 001122334455 once
                    // spaces and colons are removed.
                    String macAddr1 = macAddr.substring(
                            macAddr.indexOf(HWADDR) + 6,
                            macAddr.length() - 1);
                    // A result of one character or none leaves macAddr as the raw command output.
                    if (macAddr1.length() > 1) {
                        macAddr1 = macAddr1.replaceAll(" ", "");
                        String macAddr2 = "";
                        String[] sMacs = macAddr1.split(":");
                        for (int i = 0; i < sMacs.length; i++) {
                            macAddr2 += sMacs[i];
                        }
                        macAddr = macAddr2;
                    }
                }
            }
        }
        return StringUtils.isBlank(macAddr) ? "" : macAddr.toUpperCase();
    }

    /**
     * Reads the eth0 address and joins its colon-separated parts, so 00:11:22:33:44:55 becomes
     * 001122334455, then passes the result through StringUtils.stringChangeCapital. Returns null
     * rather than an empty string when the file is blank or unreadable; getTVImei treats that as
     * empty.
     */
    private static String newGetMacAddress() {
        String sMac = "";
        String macAddr = readAddress(SYSETHADDRESS);
        TrackerLog.sdkLog(TAG, "newGetMacAddress SYSETHADDRESS " + macAddr);
        if (StringUtils.isBlank(macAddr)) {
            return null;
        }
        // strip the colons between the address bytes
        if (macAddr.length() > 1) {
            String[] sMacs = macAddr.split(":");
            for (int i = 0; i < sMacs.length; i++) {
                sMac += sMacs[i];
            }
        }
        return StringUtils.stringChangeCapital(sMac);
    }

    /**
     * Prefers the wlan0 address and falls back to eth0 only when the wlan0 read gives an empty
     * string; colons are kept. readAddress never returns null, so the isEmpty check cannot throw.
     */
    public static String getMacAddr() {
        String macAddr = "";
        macAddr = readAddress("/sys/class/net/wlan0/address");
        if(macAddr.isEmpty()) {
            macAddr = readAddress("/sys/class/net/eth0/address");
        }
        TrackerLog.log(TAG, "getMacAddr:" + macAddr);
        return macAddr;
    }

    /**
     * Returns only the wlan0 address, or an empty string if the file cannot be read.
     */
    public static String getWMacAddr() {
        String macAddr = readAddress("/sys/class/net/wlan0/address");
        TrackerLog.log(TAG, "getMacAddr:" + macAddr);
        return macAddr;
    }

    /**
     * Returns the last line of the file, or an empty string when the file is missing, empty or
     * unreadable. Errors go to the Android log rather than TrackerLog, and both readers are closed
     * in finally.
     */
    private static String readAddress(String name) {
        FileReader fr = null;
        BufferedReader bufferedReader = null;
        String readValue = "";
        try {
            fr = new FileReader(name);
            bufferedReader = new BufferedReader(fr, 8192);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                readValue = line;
            }
        } catch (Exception e) {
            Log.i(TAG, "readAddress err:" + e.toString());
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if(fr != null) {
                    fr.close();
                }
            } catch (Exception ex) {
                Log.i(TAG, "readAddress error:" + ex.toString());
            }
        }
        return readValue;
    }
}
