/*
 * Collects log files under a directory, zips them into logFile.zip inside that directory, and
 * starts a LetvUpLogTask to upload the zip. zipLogFiles runs on the worker thread and returns "ok"
 * on success or "" on any failure. handleZipResult runs on the main thread. Type "1" gathers files
 * through LogFileFinder and type "2" through FileUtils.listFile2, while any other type collects
 * nothing and so fails. A result of "" triggers no callback.
 */
package com.letv.component.feedback.request;

import android.os.AsyncTask;
import android.util.Log;

import com.letv.component.feedback.mgr.FeedCallBack;
import com.letv.component.feedback.util.LogFileFinder;
import com.letv.component.feedback.util.ZipUtil;
import com.letv.component.feedback.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LetvZipFileTask extends AsyncTask<String, Void, String> {
	private static final String TAG = "LetvUpLogTask";
	private String path;
	private List<File> files;
	private File zipFile;
	private String fbid;
	private FeedCallBack feedCallBack;
	private String type;

	public LetvZipFileTask(String path, String fbid, String type, FeedCallBack feedCallBack) {
		this.path = path;
		this.fbid = fbid;
		this.type = type;
		this.feedCallBack = feedCallBack;

	}

	@Override
	protected String doInBackground(String... params) {
		return zipLogFiles(params);

	}

	@Override
	protected void onPostExecute(String result) {
		handleZipResult(result);

	}

	protected String zipLogFiles(String... params) {
		// 添加日志文件到List
		files = new ArrayList<File>();
		File file = new File(path);
		if (!file.exists()) {
			// A path that does not exist returns "" before any file list is built.
			return "";
		} else {
			// 过滤日志文件,添加到files
			if ("1".equals(type)) {
				LogFileFinder.collectLogFiles(file, files, 1);
			} else if ("2".equals(type)) {
				FileUtils.listFile2(file, files);
			}
			// An empty list, which includes any unrecognized type, returns "" so no empty zip is
			// created.
			if (files.size() == 0) {
				return "";
			}

		}
		if (!files.isEmpty()) {
			synchronized (this) {
				try {
					// The zip is written into the scanned directory itself, and success is judged
					// only by whether the file exists after zipFiles returns.
					zipFile = new File(file + "/logFile.zip");
					ZipUtil.zipFiles(files, zipFile);
					if (zipFile == null || !zipFile.exists()) {
						return "";
					} else {
						return "ok";
					}

				} catch (Exception e) {
					// Any exception thrown while zipping is reported as "".
					return "";
				}
			}
		}
		return "";

	}

	protected void handleZipResult(String result) {
		Log.i(TAG, "result=" + result);
		if ("ok".equals(result)) {
			// Only zips under 20 * 1024 * 1024 = 20971520 bytes are uploaded. A 25 MB zip instead
			// sends the fixed size message to the callback and is left on disk.
			if (zipFile != null && zipFile.length() < 20 * 1024 * 1024) {
				LetvUpLogTask taskZip = new LetvUpLogTask(zipFile,
						feedCallBack, fbid);
				// The upload task reports to the same callback and deletes the zip when it
				// finishes.
				taskZip.execute();
			} else {
				if (feedCallBack != null) {
					feedCallBack.response("文件过大,无法上传");
				}
			}
		}
	}
}
