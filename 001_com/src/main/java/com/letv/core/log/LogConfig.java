/*
 * Works out the folder where log files go. It uses the external storage root when it is mounted
 * and writable, and otherwise the app's internal files directory. The app name and the log folder
 * are appended to that root. Only a usable external root is cached in sWorkingPath, so the
 * internal fallback is worked out again on every call.
 */
package com.letv.core.log;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.letv.core.utils.ContextProvider;

import java.io.File;

/**
 * 日志相关配置
 * 
 */
public final class LogConfig {

	public static final String LETV_ERROR_PATH = "/Log/";

	/**
	 * Printed once by Logger2 before its first line; the time is that of class loading.
	 */
	public static final String banner = "**********LETV_SUPER_TV" + DateFormatter.format2("yyyy-MM-dd HH:mm:ss") + "**********";

	/**
	 * app名称：作为日志目录的上级目录名。
	 */
	private static String sAppName = "letv";

	/**
	 * 缓存的外部存储根目录路径
	 */
	public static String sWorkingPath = null;

	public static String getLogPath() {
		// With an external root of "/sdcard/", this gives "/sdcard/letv/Log/".
		return getGlobalWorkingPath() + sAppName + LETV_ERROR_PATH;
	}

	public static String getGlobalWorkingPath() {
		// The cache is filled only when the external root is writable, so a card that is mounted
		// later is still picked up by the next call.
		if (sWorkingPath == null) {
			String sdPath = getSDPath();
			if (sdPath == null) {
				return getNoSdCardPath();
			}
			File f = new File(sdPath);
			if (!f.canWrite()) {
				return getNoSdCardPath();
			}
			sWorkingPath = sdPath;
		}
		return sWorkingPath;
	}

	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		// The trailing "/" lets callers join a subfolder name straight onto this path.
		return sdDir != null ? sdDir.toString() + "/" : null;
	}

	@SuppressLint("SdCardPath")
	public static String getNoSdCardPath() {
		// Needs ContextProvider to already hold the application, because this is read on every
		// call that falls back to internal storage.
		File file = ContextProvider.getApplication().getFilesDir();
		if (file == null) {
			return null;
		} else {
			return file.toString() + File.separator;
		}
	}
	
}
