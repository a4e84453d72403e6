/*
 * Decides whether the image cache at ImageCacheConfig.cachePath should be wiped, and wipes it.
 * startCheck launches a new thread running CacheCheckTask, which calls isStorageLow and, if it is
 * true, deleteAll. Storage counts as low when the cache's volume has less free space than a floor,
 * or the cache directory holds too many entries. The limits are larger when the cache lives under
 * the SD card path.
 */
package com.letv.core.image;

import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.letv.core.config.AppInfo;
import com.letv.core.d.critical.CriticalModule;
import com.letv.core.d.critical.CriticalPathLogger;

import java.io.File;

public final class ImageCacheChecker {
	/**
	 * Captured once per instance from the static config value.
	 */
	final String cachePath = ImageCacheConfig.cachePath;

	/**
	 * Depth-first, so children are removed before their directory. If listFiles returns null the
	 * children are skipped, and failed deletes are ignored.
	 */
	private void deleteRecursive(File file) {
		if (file == null || !file.exists()) {
			return;
		}

		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteRecursive(f);
				}
			}
		}

		file.delete();
	}
	
	/**
	 * Counts only the entries directly inside the cache directory, not recursively. For example,
	 * 501 entries on internal storage exceeds the 500 limit, while exactly 500 does not.
	 */
	private boolean isCountExceeded(boolean isSdcard){
		File file = new File(cachePath);
		if (file.exists() && file.isDirectory()) {
			String[] filesName = file.list();
			if (filesName != null) {
				int imageCount = filesName.length;
				int maxCount = isSdcard ? 1000 : 500;
				java.lang.String countMessage = "image count is " + imageCount + ", maxCount = " + maxCount;
				CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, countMessage);
				if (imageCount > maxCount) {
					return true;
				}
			}
		}
		return false;
	}

	final boolean isStorageLow() {
		long blockSize = 0;
		long availableBlocks = 0;
		StatFs statFs = null;
		String path = AppInfo.getSdcardPath();
		boolean isSdcard = true;
		// The cache is treated as being on the SD card only when its path starts with the SD card
		// path; otherwise free space on /data is measured.
		if (TextUtils.isEmpty(path) || !cachePath.startsWith(path)) {
			path = "/data";
			isSdcard = false;
		}
		java.lang.String pathMessage = "path = " + path + ", isSdcard = " + isSdcard;
		CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, pathMessage);
		try {
			statFs = new StatFs(path);
			statFs.restat(path);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return isCountExceeded(isSdcard);
		}
		blockSize = statFs.getBlockSize();
		availableBlocks = statFs.getAvailableBlocks();
		
		// For example, 50,000 free blocks × 4096 bytes = 204,800,000 bytes, logged as 195M, which
		// is below the 209,715,200-byte SD floor, so storage is low.
		long remainMemory = availableBlocks * blockSize;
		long minMemorySize = isSdcard ? 200 * 1024 * 1024 : 100 * 1024 * 1024;
		String memoryMessage = "remain memory is " + remainMemory / 1024 / 1024 + "M, minMemorySize = " + minMemorySize / 1024 / 1024 + "M";
		CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, memoryMessage);

		if (remainMemory < minMemorySize || isCountExceeded(isSdcard)) {
			return true;
		}

		return false;
	}

	/**
	 * Static and package-private so CacheCheckTask can call it; deleting cachePath removes the
	 * directory itself along with its contents.
	 */
	static void deleteAll(ImageCacheChecker checker) {
		java.lang.String deleteStartMessage = "deleteAll start";
		CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, deleteStartMessage);
		long inTime = SystemClock.elapsedRealtime();
		checker.deleteRecursive(new File(checker.cachePath));
		long useTime = SystemClock.elapsedRealtime() - inTime;
		java.lang.String deleteEndMessage = "deleteAll end, use time " + useTime + "ms";
		CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, deleteEndMessage);
	}

	public final void startCheck() {
		new Thread(new CacheCheckTask(this)).start();
	}
}
