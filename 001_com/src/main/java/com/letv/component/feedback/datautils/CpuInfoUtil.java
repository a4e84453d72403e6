package com.letv.component.feedback.datautils;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU and internal storage facts for a feedback request.
 */
public class CpuInfoUtil {

	/**
	 * The processor's name from /proc/cpuinfo ("Hardware", "model name" or "Processor"), "" if none.
	 */
	public static String getCpuInfo() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				int colon = line.indexOf(':');
				// A line without a colon gets an empty key and never matches.
				String key = colon < 0 ? "" : line.substring(0, colon).trim();
				// The first of the three keys found in file order wins.
				if (key.equals("Hardware") || key.equals("model name") || key.equals("Processor")) {
					return line.substring(colon + 1).trim();
				}
			}
		} catch (IOException e) {
			// no cpuinfo
		}
		return "";
	}

	public static int getNumCores() {
		// Counts the processors available to the VM, which can be fewer than the cores the
		// hardware has.
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * Size of the data partition in bytes.
	 */
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		// The long getters avoid int overflow on large partitions: 4,000,000 blocks of 4096 bytes
		// give 16,384,000,000 bytes.
		return stat.getBlockCountLong() * stat.getBlockSizeLong();
	}
}
