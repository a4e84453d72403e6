/*
 * Downloads from one URL in the background to estimate throughput, then reports the figure as a
 * decimal string with the command id to its SpeedCallback on the UI thread. If the request or the
 * read throws, including on a status other than 200, the error field is set and the callback is
 * never called. That ends any chain of tests that relies on the callback.
 */
package com.letv.component.feedback.util;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SpeedTestTask extends AsyncTask {
	private SpeedCallback callback = null;
	private String url = null;
	long speed = 0L;
	private Throwable error;
	private Long cmdId;

	public SpeedTestTask(SpeedCallback speedCallback, String url, Long cmdId) {
		this.url = url;
		this.callback = speedCallback;
		this.cmdId = cmdId;
	}

	private String measureSpeed() {
		try {
			URL testUrl = new URL(this.url);
			HttpURLConnection connection = (HttpURLConnection) testUrl.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.connect();
			if (connection.getResponseCode() != 200) {
				throw new RuntimeException("检测更新失败，服务器连接异常，状态码:"
						+ connection.getResponseCode());
			}
			InputStream input = connection.getInputStream();
			long startTime = System.currentTimeMillis();
			long bytesRead = 0L;
			// speed in bytes per millisecond, reading stops after 512 KB
			while (input.read() != -1) {
				bytesRead += 1L;
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed == 0L)
					this.speed = 0L;
				else
					this.speed = bytesRead / elapsed;
				// For example, 524289 bytes read in 1000 ms stops the loop with speed 524, while
				// reads inside the first millisecond give 0.
				if (bytesRead > 524288L)
					break;
			}
			connection.disconnect();
		} catch (Exception e) {
			this.error = new Throwable();
		}
		return "" + this.speed;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return measureSpeed();
	}

	@Override
	protected void onPostExecute(Object resultString) {
		String result = (String) resultString;
		// A null callback also suppresses the report.
		if ((this.error == null) && (this.callback != null))
			this.callback.onSpeedResult(result, this.cmdId);
	}

	@Override
	protected void onPreExecute() {
	}
}
