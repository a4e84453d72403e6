/*
 * Buffers log lines in memory and appends them to a file in batches, away from the caller's
 * thread. putLog timestamps a line and queues it. setLogPath sets WRITE_LOG and starts the single
 * LogBufferTask thread, which moves queued lines into mLogBufList. Once 200 lines have gathered,
 * or more than 5 after an error was flagged, that thread hands a WriteLogTask to a one-thread
 * executor. WriteLogTask appends the buffered lines to mLogPath, first cutting the file down to
 * its last lines when it has grown past 20 MB.
 */
package com.letv.spo.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class LogManager {

	public static final String TAG = "LogManager";
	public static final boolean SHOW_LOG = true;
	/**
	 * Log.writeLog checks this before queuing, and the buffer thread checks it in its loop
	 * condition; in this code only setLogPath changes it, and only to true.
	 */
	public static boolean WRITE_LOG = false;
	
	private static final int MAX_LOG_BUFFER_LINE = 200;
	/**
	 * 20 * 1024 * 1024 is 20,971,520 bytes; the size is checked only before a batch is appended,
	 * so the file can exceed it by one batch.
	 */
	private static final long MAX_LOG_SIZE = 20 * 1024 * 1024;
	private static final int KEEP_LAST_LOG_LINE = 100;
	private static final DateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

	private static String mLogPath = null;
	private static boolean mHasErrorLog = false;
	private static CopyOnWriteArrayList<String> mLogBufList = new CopyOnWriteArrayList<String>();
	private static LinkedBlockingQueue<String> mLogMessageQueue = new LinkedBlockingQueue<String>();
	/**
	 * A single worker runs write tasks one at a time in submission order, so two batches never
	 * write the file at once.
	 */
	private static ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
	private static LogBufferTask mTask = new LogBufferTask();

	public static synchronized void setLogPath(String path) {
		Log.d(TAG, "setLogPath()..." + path);
		mLogPath = path;
		// A null path leaves WRITE_LOG and the thread as they were; later writes then only log
		// "mLogPath is null." and keep their lines buffered.
		if (mLogPath != null) {
			WRITE_LOG = true;
			// Starting only when the thread is not alive keeps repeated setLogPath calls from
			// calling start on the running thread again.
			if (!mTask.isAlive()) {
				mTask.start();
			}
		}
	}

	public static void putLog(String tag, String msg) {
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append(mDateFormat.format(new Date()))
			.append(": ").append(tag).append(": ").append(msg).append("\n");
			// The queue is unbounded, so put does not wait for space; only an interrupt reaches
			// the catch.
			mLogMessageQueue.put(buffer.toString());
		} catch (InterruptedException e) {
			Log.e(TAG, "put log  to buffer failed.");
		}
	}

	public synchronized static void setHasErrorLog(boolean hasError) {
		mHasErrorLog = hasError;
	}

	public static class LogBufferTask extends Thread {

		@Override
		public void run() {
			int count = 0;
			// WRITE_LOG is rechecked only between lines, because take blocks until a line arrives.
			for (; WRITE_LOG && true;) {
				try {
					mLogBufList.add(mLogMessageQueue.take());
					++count;
					// Flush when the buffer is full, or early once an error has been logged.
					if (!(count >= MAX_LOG_BUFFER_LINE || (mHasErrorLog && count > 5))) {
						continue;
					}

					count = 0;
					// Clearing the flag means the next early flush needs another logged error.
					setHasErrorLog(false);
					// The task gets no copy of the lines; it reads the shared list when it runs,
					// so it may write more lines than this batch counted.
					mExecutorService.execute(new WriteLogTask());
				} catch (Exception e) {
					Log.e(TAG, "write log failed.");
				}
			}
		}
	}

	public static class WriteLogTask implements Runnable {

		public void run() {
			// Writes every buffered line, including lines added since the batch was queued, then
			// removes the lines it wrote.
			writeLogToFile(mLogPath);
		}

		private void writeLogToFile(String path) {
			if (path == null) {
				Log.d(TAG, "mLogPath is null.");
			} else {
				File file = new File(path);
				FileWriter writer = null;

				try {
					if (!file.exists()) {
						file.createNewFile();
					} else if (file.length() > MAX_LOG_SIZE) {
						// Start a new file that keeps only the last lines of the old one.
						StringBuffer buffer = copyLastLog(file, KEEP_LAST_LOG_LINE);
						file.delete();
						file.createNewFile();
						writer = new FileWriter(file, true);
						writer.write(buffer.toString());
						writer.flush();
						writer.close();
					}
					writer = new FileWriter(file, true);
					String msg;
					int written = 0;
					// The CopyOnWriteArrayList iterator walks a snapshot taken here, so written
					// counts exactly the lines at the head of the list. If an IOException stops
					// the loop, the removal below is skipped and those lines stay buffered.
					for (Iterator iterator = mLogBufList.iterator(); iterator
							.hasNext(); writer.flush()) {
						msg = (String) iterator.next();
						writer.write(msg);
						written++;
					}

					// Only the lines written above are removed; lines added meanwhile stay for the
					// next batch.
					for (; written > 0; written--) {
						mLogBufList.remove(0);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// Reads the file backwards and collects up to lineNum trailing lines.
		private StringBuffer copyLastLog(File file, int lineNum) {
			StringBuffer sb = new StringBuffer();
			RandomAccessFile raf = null;

			try {
				raf = new RandomAccessFile(file, "r");
				long len = raf.length();
				long nextStart = raf.getFilePointer();
				// The scan runs from the last byte down to byte 1, and byte 0 is handled by the
				// pos - 1 == 0 step.
				for (long pos = (nextStart + len) - 1; pos > nextStart; pos--) {
					raf.seek(pos);
					int c = raf.read();
					if (c == '\n' || c == '\r') {
						// readLine reads from the byte after the newline, so each newline yields
						// the line that follows it. For "a\nb\n", the final newline reads null but
						// still uses up one count, and the newline at offset 1 yields "b".
						String line = raf.readLine();
						if (line != null) {
							sb.insert(0, line + "\n");
						}
						lineNum--;
						if (lineNum <= 0) {
							break;
						}
					}
					// When the limit has not been reached by byte 1, the first line of the file is
					// read from offset 0 and added too.
					if (pos - 1 == 0) {
						raf.seek(0);
						sb.append(raf.readLine());
					}
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (raf != null) {
					try {
						raf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return sb;
		}
	}
}
