/*
 * Collects device facts for tracking: free and used storage in megabytes, MAC addresses read from
 * sysfs files, five system properties parsed from getprop output, a hardware identifier drawn from
 * several MAC sources, and whether an su binary is present. readAddress is the shared file reader
 * behind getMacAddr, getWMacAddr and newGetMacAddress. getTVImei falls back through
 * newGetMacAddress and then a busybox ifconfig call. The class holds no mutable state, so each
 * call rereads files or reruns its command.
 */
package com.letv.tracker2.util;

import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.letv.core.util.LetvManagerState;
import com.letv.core.util.StringUtils2;
import com.letv.core.util.SystemUtil;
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
	private static final String LOCALMAC = "net.local.mac";
	private static final String SYSWLANADDRESS = "/sys/class/net/wlan0/address";
	private static final String SYSETHADDRESS = "/sys/class/net/eth0/address";
	private static final String IFCONFIG = "busybox ifconfig";
	private static final String HWADDR = "HWaddr";
	private static final String INVALID_MAC_ADDRESS = "000000000000";
	private static final String ROOT_PATH_1 = "/system/bin/su";
	private static final String ROOT_PATH_2 = "/system/xbin/su";

	/**
	 * Returns the space available under path in whole megabytes; for example, 4096-byte blocks
	 * times 262144 free blocks is 1073741824 bytes, which divides down to 1024, and the long
	 * result is then truncated to int.
	 */
	public static int getFreeSpace(String path) {
		StatFs statFs = new StatFs(path);
		statFs.getBlockCount();
		long blockSize = statFs.getBlockSize();
		long freeBlocks = statFs.getAvailableBlocks();
		long pre = blockSize * freeBlocks / 1024l / 1024l;
		return (int) pre;
	}
	/**
	 * Prefers the wlan0 address and falls back to eth0 only when the wlan0 read gives an empty
	 * string, since readAddress returns "" instead of throwing when a file cannot be opened.
	 */
	public static String getMacAddr(){
        String ret = readAddress(SYSWLANADDRESS);
        if(ret.isEmpty()) {
            ret = readAddress(SYSETHADDRESS);
        }
        TrackerLog.log(TAG , "getMacAddr:"+ret);
        return ret;
    }

	public static Map<String, String> getProps() {
		Process process = null;
		BufferedReader reader = null;
		BufferedReader er = null;
		Map<String, String> props = new TreeMap<String, String>();

		try {
			process = Runtime.getRuntime().exec("getprop");
			reader = new BufferedReader(new InputStreamReader(
					process.getInputStream(), "utf-8"));
			er = new BufferedReader(new InputStreamReader(
					process.getErrorStream(), "utf-8"));

			// Group 2 is the bracketed value; because .+? needs at least one character, a property
			// printed with an empty value "[]" is not stored.
			Pattern pattern = Pattern.compile("\\[(.+?)\\]: \\[(.+?)\\]");
			String line = null;
			Matcher matcher = null;
			// Each line is routed by substring search in this else-if order, so the first listed
			// name found anywhere in the line wins, and only these five properties are kept, keyed
			// by the PROPERTY_ constants.
			while ((line = reader.readLine()) != null) {
				if (line.indexOf("ro.build.version.release") >= 0) {
					matcher = pattern.matcher(line);
					if (matcher.find()) {
						props.put(PROPERTY_ANDROID_VERSION, matcher.group(2));
						TrackerLog.log(TAG, "ro.build.version.release : " + matcher.group(2));
					}

				} else if (line.indexOf("gsm.version.baseband") >= 0) {
					matcher = pattern.matcher(line);
					if (matcher.find()) {
						props.put(PROPERTY_BUILD_MODEM_VERSION, matcher.group(2));
						TrackerLog.log(TAG, "gsm.version.baseband : " + matcher.group(2));
					}

				} else if (line.indexOf("ro.build.id") >= 0) {
					matcher = pattern.matcher(line);
					if (matcher.find()) {
						props.put(PROPERTY_BUILD_ID, matcher.group(2));
						TrackerLog.log(TAG, "ro.build.id : " + matcher.group(2));
					}

				} else if (line.indexOf("ro.letv.release.branch") >= 0) {
					matcher = pattern.matcher(line);
					if (matcher.find()) {
						props.put(PROPERTY_LETV_BRANCH, matcher.group(2));
						TrackerLog.log(TAG, "ro.letv.release.branch : " + matcher.group(2));
					}
				} else if (line.indexOf("ro.serialno") >= 0) {
					matcher = pattern.matcher(line);
					if (matcher.find()) {
						props.put(PROPERTY_SERIALNO, matcher.group(2));
						TrackerLog.log(TAG, "ro.serialno : " + matcher.group(2));
					}
				}
			}

			// Stderr is checked only after stdout has been drained; any error line discards the
			// collected properties and yields null, whereas an exception falls through and returns
			// whatever was gathered so far.
			String err = er.readLine();
			if (err != null) {
				TrackerLog.error(TAG, err);
				return null;
			}
			return props;
		} catch (Exception e) {
			TrackerLog.error(TAG, "Get System info failed", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}

			if (er != null) {
				try {
					er.close();
				} catch (Exception e) {
				}
			}
		}
		return props;
	}
	/**
	 * Tries its sources in order and returns the first non-empty one in upper case: on LeTV TV
	 * hardware the vendor MAC unless it contains twelve zeros, then the net.local.mac property,
	 * then the eth0 address with colons removed, then the HWaddr line of busybox ifconfig; it
	 * returns "" when every source comes up empty.
	 */
	public static String getTVImei(HwType hwType) {
		String uuid = "";
		String sMac = "";
		if (hwType.isLeTV_TV()) {
			try {
				uuid = LetvManagerState.getLetvMac();
			} catch (Throwable e) {
				TrackerLog.error(TAG, "getTVImei LetvManagerUtil getLetvMac error :" + e);
			}
			TrackerLog.sdkLog(TAG, "getTVImei sMac = " + sMac);
			if (!StringUtils2.isEmpty(uuid) && !uuid.contains(INVALID_MAC_ADDRESS)) {
				return uuid.toUpperCase();
			}
		}
		String localMac = SystemUtil.getSystemProperty(LOCALMAC);
		TrackerLog.sdkLog(TAG, "getTVImei getSystemProperty = " + localMac);
		if (TextUtils.isEmpty(localMac)) {
			localMac = newGetMacAddress();
			TrackerLog.sdkLog(TAG, "getTVImei newGetMacAddress = " + localMac);
			if (TextUtils.isEmpty(localMac)) {
				// the raw ifconfig line is kept when no address can be cut out of it
				localMac = SystemUtil.execAndFindLine(IFCONFIG, HWADDR);
				TrackerLog.sdkLog(TAG, "getTVImei callCmd = " + localMac);
				if (!StringUtils2.isBlank(localMac)) {
					// Cuts from just after "HWaddr" up to but not including the last character;
					// for example, "eth0 ... HWaddr a1:b2:c3:d4:e5:f6 " yields "
					// a1:b2:c3:d4:e5:f6", which the steps below turn into "a1b2c3d4e5f6".
					String addr = localMac.substring(localMac.indexOf(HWADDR) + HWADDR.length(), localMac.length() - 1);
					if (addr.length() > 1) {
						addr = addr.replaceAll(" ", "");
						localMac = "";
						String[] tmp = addr.split(":");
						for (int i = 0; i < tmp.length; i++) {
							localMac += tmp[i];
						}
					}
				}
			}
		}
		if (StringUtils2.isEmpty(localMac)) {
			return "";
		}
		return localMac.toUpperCase();
	}
	/**
	 * Runs du -s and returns its leading number divided by 1024, or -1 when the command throws,
	 * writes to stderr or prints no line matching the pattern.
	 */
	public static int getUsedSize(String path){
        int ret = -1;
        String cmd = ("/system/bin/du -s " + path);
        Process process = null;
        BufferedReader reader = null;
        BufferedReader er = null;

        try {
            process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "utf-8"));
            er = new BufferedReader(
                    new InputStreamReader(process.getErrorStream(), "utf-8"));

            // Any stderr line, such as one for a missing path, returns -1 before stdout is read.
            String err = er.readLine();
            if(err != null) {
                TrackerLog.error(TAG , err);
                return ret;
            }

            Pattern pattern = Pattern.compile("^(\\d+?)\\s");
            String line = null;
            Matcher matcher = null;
            while((line = reader.readLine()) != null) {
                matcher = pattern.matcher(line);
                if(matcher.find()) {
                    // Integer division drops the remainder, so 5120 becomes 5 and 1023 becomes 0;
                    // if several lines match, the last one wins.
                    ret = Integer.parseInt(matcher.group(1)) / 1024; // Mb
                }
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "Get folder used failed", e);
        } finally {
            if(reader != null)
                try {reader.close();} catch (Exception e) {}
            if(er != null)
                try {er.close();} catch (Exception e) {}
        }

        return ret;
    }
	/**
	 * Same as getMacAddr but reads wlan0 only, with no eth0 fallback.
	 */
	public static String getWMacAddr(){
        String ret = readAddress(SYSWLANADDRESS);
        TrackerLog.log(TAG , "getMacAddr:"+ret);
        return ret;
    }

	/**
	 * Treats the device as rooted when an su binary exists at either system path; any exception
	 * from the file checks counts as not rooted.
	 */
	public static boolean isRoot() {
		boolean rooted = false;
		try {
			if ((new File(ROOT_PATH_1)).exists()
					|| (new File(ROOT_PATH_2)).exists()) {
				rooted = true;
			} else {
				rooted = false;
			}
		} catch (Exception e) {
			rooted = false;
		}
		return rooted;
	}
	/**
	 * Returns the eth0 address with colons stripped and passed through StringUtils2.normalize, or
	 * null when the file is missing or empty so that getTVImei moves on to its next source; a
	 * one-character address is replaced by an empty string before normalizing.
	 */
	private static String newGetMacAddress() {
		String macAddress = readAddress(SYSETHADDRESS);
		TrackerLog.sdkLog(TAG, "newGetMacAddress SYSETHADDRESS " + macAddress);
		if (StringUtils2.isEmpty(macAddress)) {
			return null;
		}
		String localMac = "";
		if (macAddress.length() > 1) {
			String[] tmp = macAddress.split(":");
			for (int i = 0; i < tmp.length; i++) {
				localMac += tmp[i];
			}
		}
		return StringUtils2.normalize(localMac);
	}
	/**
	 * Returns the last line of the file, or "" when the file cannot be opened or holds no lines.
	 */
	private static String readAddress(String file) {
		FileReader fileReader = null;BufferedReader bufferedReader = null;
		String address = "";
		try {
			String addr = "";
			fileReader = new FileReader(file);
			bufferedReader = new BufferedReader(fileReader, 8192);
			while ((address = bufferedReader.readLine()) != null) {
				addr = address;
			}
			address = addr;
		} catch (Exception e1) {
			Log.i(TAG, "readAddress err:"+e1.toString()) ;
		}
		finally{
			try{
				if (null != bufferedReader)
				   bufferedReader.close();
		        if (null != fileReader)
		       	   fileReader.close();
			}
	        catch (Exception e2) {
	        	Log.i(TAG, "readAddress error:"+e2.toString()) ;
			}
		}
        
		return address;
	}
	/**
	 * These values are the property names searched for in getProps and also the keys of the map it
	 * returns.
	 */
	public static final String PROPERTY_ANDROID_VERSION = "ro.build.version.release";
	public static final String PROPERTY_BUILD_MODEM_VERSION = "gsm.version.baseband";
	public static final String PROPERTY_BUILD_ID = "ro.build.id";
	public static final String PROPERTY_LETV_BRANCH = "ro.letv.release.branch";
	public static final String PROPERTY_SERIALNO = "ro.serialno";
}
