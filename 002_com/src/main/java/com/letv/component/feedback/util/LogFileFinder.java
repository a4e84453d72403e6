/*
 * Walks a directory tree depth first and adds the matching files to the list the caller passes in.
 */
package com.letv.component.feedback.util;

import java.io.File;
import java.util.List;

public final class LogFileFinder {
	private static String logDirPath = "/sdcard/GMYZ/log/";
	private static String driverIniPath = "/sdcard/driver.ini";

	public static List<File> collectLogFiles(File dir, List<File> result,
			int mode) {
		// An unlistable path returns null and adds nothing. Every other path also returns null, so
		// callers read the results from the list they passed in.
		File[] files = dir.listFiles();
		if (files == null)
			return null;

		for (int i = 0;; i++) {

			if (i >= files.length)
				break;
			File f = files[i];
			String filename = f.getName();
			// The extension is the text after the last dot. A name with no dot is compared whole,
			// so a file named just json matches.
			String extension = filename.substring(filename.lastIndexOf(".") + 1);
			// mode 0 collects only .json files, any other mode also .log files
			if (mode == 0) {
				if (extension.equals("json")) {
					result.add(f);
				}
			} else {
				if ((extension.equals("log")) || (extension.equals("json"))) {
					result.add(f);
				}
			}
		}
		// The directory is listed a second time here, and each subdirectory is descended into with
		// the same list and mode.
		File[] subFiles = dir.listFiles();

		for (int k = 0; k < subFiles.length; k++) {
			File subDir = subFiles[k];
			if (subDir.isDirectory()) {
				collectLogFiles(subDir, result, mode);
			}
		}
		return null;
	}
}
