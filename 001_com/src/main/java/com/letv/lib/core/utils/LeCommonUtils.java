/*
 * Answers app and device questions from the application context given by ContextProvider: the
 * debuggable flag, version code and name, package name, SDK level, MAC address, whether this is
 * the main process, and whether an app or intent action exists. Most values are cached in static
 * fields that start null, are filled and logged on the first call, and are then returned
 * unchanged. The MAC comes from EuiUtils.getEthMac, and EuiUtils.getDeviceId reads it back through
 * getMacAddress.
 */
package com.letv.lib.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;

import java.util.List;

/**
*
* @ClassName: LeCommonUtils
* @Description: 提供 一些Java Android 常用的静态方法
*/
public class LeCommonUtils {
	/**
	 * android sdk version
	 */
	private static Integer sAndroidSdkVersion = null;
	private static final String TAG = "LeCommonUtils";
	private static Integer appVersionCode;
	private static String appVersionName;
	private static String appPackageName;
	private static Boolean isDebugModel = null;
	private static String macAddress;

	public static boolean isDebug() {
		// Set to false before the lookup so the cache holds a value even when packageInfo is null;
		// a failing lookup is rethrown as RuntimeException, and later calls then return the cached
		// false.
		if (isDebugModel == null) {
			isDebugModel = false;
			Context context = ContextProvider.getApplicationContext();
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				if (packageInfo != null) {
					isDebugModel = ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
				}
			} catch (Throwable e) {
				throw new RuntimeException(e);
			}
			Logger.print(TAG, "isDebugPackage :" + isDebugModel);
		}
		return isDebugModel;
	}

	/**
	 * 判断当前线程是否是UI线程
	 */
	public static boolean isUiThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	public static boolean isWorkingThread() {
		return Looper.getMainLooper() != Looper.myLooper();
	}

	/**
	 * 获得App的VersionCode 应用版本号
	 */
	public static int getAppVersionCode() {
		if (appVersionCode == null) {
			// A failed lookup gives 0, which is cached like a real code, so later calls don't
			// retry.
			appVersionCode = getVersionCode(ContextProvider.getApplicationContext());
			Logger.print(TAG, "getAppVersionCode :" + appVersionCode);
		}
		return appVersionCode.intValue();
	}

	/**
	 * 获得应用Version Code
	 */
	private static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return versionCode;
	}

	/** 应用显示版本号 */
	public static String getAppVersionName() {
		if (appVersionName == null) {
			// A null name is not kept as a cached value, because the check is for null, so the
			// lookup repeats on each call until it returns a name.
			appVersionName = getVersionName(ContextProvider.getApplicationContext());
			Logger.print(TAG, "getAppVersionName :" + appVersionName);
		}
		return appVersionName;

	}

	private static String getVersionName(Context context) {
		String versionName = null;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			if (packageInfo != null) {
				versionName = packageInfo.versionName;
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return versionName;
	}

	/** 应用包名 */
	public static String getAppPackageName() {
		if (appPackageName == null) {
			appPackageName = ContextProvider.getApplicationContext().getPackageName();
			Logger.print(TAG, "getAppPackageName :" + appPackageName);
		}
		return appPackageName;
	}

	/**
	 *  获取 android sdk version 的数值<br>
	 * 
	 */
	public static int getAndroidSDKVersion() {
		if (sAndroidSdkVersion == null) {
			try {
				sAndroidSdkVersion = Build.VERSION.SDK_INT;
			} catch (NumberFormatException e) {
				sAndroidSdkVersion = 0;
			}
			Logger.print(TAG, "getAndroidSDKVersion :" + sAndroidSdkVersion);
		}
		return sAndroidSdkVersion;
	}

	public static String getMacAddress() {
		// Caches "" when there is no Ethernet MAC, so the lookup is not repeated; otherwise the
		// address is upper-cased, e.g. "ab12" becomes "AB12".
		if (macAddress == null) {
			String mac = EuiUtils.getEthMac();
			if (TextUtils.isEmpty(mac)) {
				macAddress = "";
			} else {
				macAddress = mac.toUpperCase();
			}
			Logger.print(TAG, "getMacAddress :" + macAddress);
		}
		return macAddress;
	}

	public static boolean isMainProcess(Context context) {
		// Compares this pid with the pid of the process named after the package; if that process
		// is not found, -1 is compared and the result is false.
		return android.os.Process.myPid() == getPidByProcessName(context,
				context.getPackageName());
	}

	/**
	 * 根据进程名获得进程id，没有则返回-1
	 * 
	 */
	public static int getPidByProcessName(Context context, String processName) {
		if (TextUtils.isEmpty(processName)) {
			return -1;
		}
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// The list can be null, which is logged; otherwise the first process whose name equals
		// processName gives the pid.
		List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
		if (procList != null) {
			for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
				if (procInfo.processName.equals(processName)) {
					return procInfo.pid;
				}
			}
		} else {
			Logger.print(TAG, "app process list is empty");
		}
		return -1;
	}

	/**
	 * @Description: 判断app是否存在
	 * @param packageName
	 * @return
	 */
	public static boolean isAppExists(String packageName) {
		PackageManager packageManager = ContextProvider.getApplicationContext().getPackageManager();
		boolean isInstalled;
		try {
			// Only a thrown NameNotFoundException marks the app as absent; the returned info is
			// discarded.
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}
		return isInstalled;
	}

	/**
	 * 判断系统是否支持某个action
	 * 
	 */
	public static boolean isActionSupport(String action) {
		PackageManager packageManager = ContextProvider.getApplicationContext().getPackageManager();
		Intent intent = new Intent(action);
		// MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, the
		// ones an implicit startActivity could resolve.
		return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	}
}
