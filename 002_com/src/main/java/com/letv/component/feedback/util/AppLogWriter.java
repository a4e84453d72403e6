/*
 * Appends one line per call to applog.log inside the directory given by LogPaths, creating the
 * directory and the file when they are absent.
 */
package com.letv.component.feedback.util;

import android.content.Context;

import com.letv.component.feedback.LogPaths;

import java.io.File;
import java.io.FileOutputStream;

public final class AppLogWriter {
	public static void write(Context context, String message) {
		synchronized (message) {
			String logDir = LogPaths.getLogDir(context);
			try {
				File logDirFile = new File(logDir);
				if (!logDirFile.exists())
					logDirFile.mkdirs();
				String logPath = logDir + File.separator + "applog.log";
				File logFile = new File(logPath);
				if (!logFile.exists())
					logFile.createNewFile();
				FileOutputStream out = new FileOutputStream(
						logFile, true);
				StringBuilder builder = new StringBuilder(
						String.valueOf(message));
				// Each message ends with CRLF, and a null message is written as the text null by
				// String.valueOf.
				byte[] bytes = (builder + "\r\n").getBytes();
				out.write(bytes);
				out.close();
				// Size is checked after the write, so the message that pushes the file past the
				// limit is deleted along with it and the next call starts a new file. Any
				// exception in these steps is ignored.
				long length = logFile.length();
				// drop the log once it grows beyond 1 MB
				if (length > 1048576L)
					logFile.delete();
			} catch (Exception e) {
			}
			return;
		}
	}
}
