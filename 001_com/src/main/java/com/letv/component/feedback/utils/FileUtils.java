package com.letv.component.feedback.utils;

import java.io.File;
import java.util.List;

public class FileUtils {

	/**
	 * Adds every file under dir, in all its subfolders, to result: the caller's own log folder is
	 * sent whole.
	 */
	public static void listFile2(File dir, List<File> result) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				listFile2(f, result);
			} else {
				result.add(f);
			}
		}
	}
}
