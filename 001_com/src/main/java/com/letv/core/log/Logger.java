/*
 * Sends log calls to Android logcat. Through write(), it also buffers timestamped lines in one
 * shared StringBuilder. The buffer is flushed to a file under LogConfig's log path once it passes
 * 5000 characters, or when cleanSbLog is called. A flush appends to the file on a background
 * thread and rotates the file into one backup once it passes 2 MB. Both d overloads have empty
 * bodies, so write and print put nothing into logcat.
 */
package com.letv.core.log;

import android.util.Log;

import com.letv.core.thread.ThreadUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 日志记录、管理工具类
 */
public class Logger implements LogManager {

	private static final String TAG = "LeLog";

	/**
	 * Holds the lines that write has not yet flushed. write changes it only while synchronized on
	 * the builder itself.
	 */
	private static final StringBuilder sbLog = new StringBuilder();

	/**
	 * Set to false once storage is missing, storage is full, or the folder cannot be made. Nothing
	 * in this class sets it back, so file logging stays off for the rest of the process.
	 */
	private static boolean canWriteLog = true;

	/** Tag of a Logger instance, for classes that keep one. */
	private final String mTag;

	public Logger(String tag) {
		mTag = tag;
	}

	public void debug(String content) {
		Log.d(mTag, content);
	}

	public void info(String content) {
		Log.i(mTag, content);
	}

	public void error(String content) {
		Log.e(mTag, content);
	}

	public static void write(String tag, String content) {
		d(tag, content);
		// When the image scale is exactly 0.8f, the line is never buffered, so it never reaches
		// the file.
		if (DevicesUtils.getImageScale() == 0.8f) {
			return;
		}
		synchronized (sbLog) {
			sbLog.append(longToStr(System.currentTimeMillis()));
			sbLog.append(" > ");
			sbLog.append(tag);
			sbLog.append(" > ");
			sbLog.append(content);
			sbLog.append("\r\n");
			// The flush runs while the lock is still held, so no line can be appended between
			// copying the buffer and clearing it.
			if (sbLog.length() > 5000) {
				cleanSbLog();
			}
		}
	}

	public static void cleanSbLog() {
		// An empty buffer is skipped. write calls this while holding sbLog, but this method takes
		// no lock of its own.
		if (sbLog.length() > 1) {
			writeToSdcard(sbLog.toString());
			sbLog.delete(0, sbLog.length());
		}
	}

	public static void print(String tag, String content) {
		d(tag, content);
	}

	/**
	 * 写入log文件到sdcard
	 */
	private static void writeToSdcard(final String content) {
		if (!canWriteLog) {
			return;
		}
		if (!FileUtils.externalMemoryAvailable()) {
			d(TAG, "存储不可用！");
			canWriteLog = false;
			return;
		}
		if (FileUtils.externalMemoryFull()) {
			d(TAG, "可用存储小于30MB");
			canWriteLog = false;
			return;
		}
		// 检测日志文件夹是否存在
		if (!canWriteLog) {
			return;
		}
		// getLogPath ends in "/", so mkdirs creates the whole chain, for example ".../letv/Log/".
		File f = new File(LogConfig.getLogPath());
		if (!f.exists()) {
			boolean mkdirsSuccess = f.mkdirs();
			d(TAG, "日志文件夹是否创建成功：" + mkdirsSuccess);
		}
		d("TAG", f.getAbsolutePath());
		if (!f.exists()) {
			d(TAG, "日志文件夹不存在！");
			canWriteLog = false;
			return;
		}
		// content is a String made from the buffer before it was cleared, so the background write
		// does not depend on later appends.
		ThreadUtils.startRunInSingleThread(new Runnable() {
			@Override
			public void run() {
				synchronized (content) {
					try {
						File logFile = new File(LogConfig.getLogPath() + File.separator + LOG_NAME);
						d(TAG, logFile.getAbsolutePath());
						if (!logFile.exists()) {
							logFile.createNewFile();
						}
						FileOutputStream fOut = new FileOutputStream(logFile, true);
						fOut.write(content.getBytes());
						fOut.close();
						// Size is checked after appending, so the file can pass 2 MB by up to one
						// flush. The file is then renamed to the backup, replacing the older
						// backup, and the next flush starts a new log file.
						if (logFile.length() > (1024 * 1024 * 2)) {// 文件大小已超过2M
							File backupFile = new File(LogConfig.getLogPath() + File.separator + LOG_BACKUP);
							if (backupFile.exists()) {
								backupFile.delete();
							}
							logFile.renameTo(backupFile);
						}
					} catch (Exception e) {
						// ignore
					}
				}
			}
		});
	}

	/**
	 * 获取cdelog位置
	 */
	public static String getCDELog() {
		return LogConfig.getLogPath() + File.separator + CDE_NAME;
	}

	/**
	 * Maps the file name to the absolute path for each of the four log and backup files that
	 * exists. Returns null, not an empty map, when none exist.
	 */
	public static HashMap<String, String> getLogFils() {
		File log = new File(LogConfig.getLogPath() + File.separator + LOG_NAME);
		File logback = new File(LogConfig.getLogPath() + File.separator + LOG_BACKUP);
		File cdelog = new File(LogConfig.getLogPath() + File.separator + CDE_NAME);
		File cdelogback = new File(LogConfig.getLogPath() + File.separator + CDE_BACkUP);

		HashMap<String, String> map = new HashMap<String, String>();
		if (log.exists()) {
			map.put(log.getName(), log.getAbsolutePath());
		}
		if (logback.exists()) {
			map.put(logback.getName(), logback.getAbsolutePath());
		}
		if (cdelog.exists()) {
			map.put(cdelog.getName(), cdelog.getAbsolutePath());
		}
		if (cdelogback.exists()) {
			map.put(cdelogback.getName(), cdelogback.getAbsolutePath());
		}
		if (map.isEmpty()) {
			return null;
		}
		return map;
	}

	public static void v(String tag, String content) {
		Log.v(tag, content);
	}

	public static void i(String tag, String content) {
		Log.i(tag, content);
	}

	public static void w(String tag, String content) {
		Log.w(tag, content);
	}

	public static void e(String tag, String content) {
		Log.e(tag, content);
	}

	public static void d(String tag, String content) {

	}

	/**
	 * 将时间戳转为字符串
	 */
	private static String longToStr(long cc_time) {
		// Returns "" if formatting throws.
		String retStrFormatNowDate = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Date nowTime = new Date(cc_time);
			retStrFormatNowDate = sdf.format(nowTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retStrFormatNowDate;
	}

	public static void Log(String log) {
		// A null message is logged as the text "null" under the LetvHttp tag.
		log = log == null ? "null" : log;
		Log.d("LetvHttp", log);
	}

	public static void Err(String log) {
		log = log == null ? "null" : log;
		Log.e("LetvHttp", log);
	}

	public static void d(String content) {

	}

}
