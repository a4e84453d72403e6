package com.letv.component.feedback.datautils;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory and SD card facts for a feedback request.
 */
public class MemoryInfoUtil {

	/**
	 * Total memory in kB ("MemTotal" of /proc/meminfo), 0 if unknown.
	 */
	public static long getMemTotal() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.startsWith("MemTotal:")) {
					// All non-digits are stripped, so "MemTotal:  2048000 kB" gives 2048000. A
					// line with no digits throws NumberFormatException and gives 0.
					return Long.parseLong(line.replaceAll("[^0-9]", ""));
				}
			}
		} catch (IOException | NumberFormatException e) {
			// no meminfo
		}
		return 0;
	}

	/**
	 * Size of the external storage in bytes, 0 when none is mounted.
	 */
	public static long getSDCardMemory() {
		// Any state but mounted, including mounted read-only, gives 0.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return 0;
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// The long getters avoid int overflow on large cards.
		return stat.getBlockCountLong() * stat.getBlockSizeLong();
	}
}
