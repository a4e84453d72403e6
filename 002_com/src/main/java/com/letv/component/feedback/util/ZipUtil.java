/*
 * Writes a collection of files and directory trees into one zip archive, with each given path
 * placed at the archive root.
 */
package com.letv.component.feedback.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {
	private static void addToZip(File file, ZipOutputStream out,
			String parentPath) throws IOException {
		// Builds the entry path from the parent. With parent "" a file a.log gives a.log, and with
		// parent logs it gives logs, the platform separator, then a.log. The path is then
		// re-decoded from ISO-8859-1 bytes as GB2312.
		String entryPath = parentPath + (parentPath.trim().length() == 0 ? "" : File.separator) + file.getName();
		String entryName = new String(entryPath.getBytes("8859_1"), "GB2312");
		// Directories get no entry of their own, so an empty directory leaves nothing in the
		// archive.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			for (File sub : children) {
				addToZip(sub, out, entryName);
			}
		} else {
			byte[] buffer = new byte[1048576];
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(file), 1048576);
			ZipEntry entry = new ZipEntry(entryName);
			out.putNextEntry(entry);
			while (true) {
				int count = in.read(buffer);
				if (count == -1)
					break;
				out.write(buffer, 0, count);
			}
			in.close();
			out.flush();
			out.closeEntry();
		}
	}

	public static void zipFiles(Collection<File> files, File zipFile)
			throws IOException {
		if (!zipFile.exists()) {
			zipFile.createNewFile();
		}

		// Each call replaces the target's contents, since FileOutputStream opens without append.
		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(zipFile), 1048576));

		for (File f : files) {
			addToZip(f, out, "");
		}

		out.close();
	}
}
