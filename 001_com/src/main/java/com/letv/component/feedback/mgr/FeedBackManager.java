package com.letv.component.feedback.mgr;

import android.content.Context;

import com.letv.component.feedback.LogPaths;
import com.letv.component.feedback.request.LetvUpLogTask;
import com.letv.component.feedback.util.LogFileFinder;
import com.letv.component.feedback.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a running feedback's saved results to the feedback server: the rs.json files of the log
 * folder, and with uploadLog 1 its .log files too, zipped and posted under the feedback id. The
 * callback gets the server's whole reply (the feedback's current commands), or null on failure.
 */
public class FeedBackManager {
	private static FeedBackManager instance;

	/**
	 * Synchronized so two threads calling first at the same time share one instance.
	 */
	public static synchronized FeedBackManager getInstance() {
		if (instance == null) {
			instance = new FeedBackManager();
		}
		return instance;
	}

	public void feedBack(Context context, String fbId, final int uploadLog, final FeedCallBack callBack) {
		final File dir = new File(LogPaths.getLogDir(context));
		// The zip is named by feedback id, so different feedbacks don't share a file.
		final File zipFile = new File(context.getCacheDir(), "feedback_" + fbId + ".zip");
		new LetvUpLogTask(zipFile, callBack, fbId) {
			@Override
			protected String uploadLogFile(String... params) {
				List<File> files = new ArrayList<File>();
				if (dir.isDirectory()) {
					LogFileFinder.collectLogFiles(dir, files, uploadLog);
				}
				try {
					ZipUtil.zipFiles(files, zipFile);
				} catch (IOException e) {
					// Zipping failed, so nothing is uploaded.
					return null;
				}
				return super.uploadLogFile(params);
			}

			@Override
			protected void handleUploadResult(String result) {
				// The zip is deleted before the callback, whatever the result, so the cache does
				// not keep old zips.
				zipFile.delete();
				if (callBack != null) {
					callBack.response(result);
				}
			}
		}.execute();
	}
}
