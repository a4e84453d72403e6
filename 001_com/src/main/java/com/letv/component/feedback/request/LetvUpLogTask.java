/*
 * Uploads a zip of log files to the feedback service as a multipart/form-data POST, then reports
 * the server's reply through a FeedCallBack. doInBackground runs uploadLogFile on a worker thread,
 * and its return value goes to onPostExecute on the main thread. That value is the response body
 * on HTTP 200, or null on any other status or on an exception. handleUploadResult deletes the zip
 * whatever the outcome, then passes the reply's JSON "code" field, or "uploadFaild" when the
 * result is null, to the callback.
 */
package com.letv.component.feedback.request;

import android.os.AsyncTask;
import android.util.Log;

import com.letv.component.feedback.bean.FeedbackRequestHeader;
import com.letv.component.feedback.mgr.FeedCallBack;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LetvUpLogTask extends AsyncTask<String, Void, String> {

	private static final String TAG = "LetvUpLogTask";
	private File zipFile;
	/**
	 * Size of the read buffer used to stream the zip into the request body: 1024 * 1024 = 1048576
	 * bytes. It limits each read, not the size of the file.
	 */
	public static final int UP_LOAD_FILE_BLOCK = 1024 * 1024;
	/**
	 * Holds the "code" value parsed from the last reply, and stays null if parsing never succeeds.
	 */
	private String reString;
	private static final String CHARSET = "utf-8";
	/**
	 * 日志上传地址（%s 为反馈 id）
	 */
	public static String uploadUrl = "http://api.feedback-service.example/fb/logUpload?fbid=%s";
	private String fbid;
	private FeedCallBack feedCallBack;

	public LetvUpLogTask(File zipFile, FeedCallBack feedCallBack, String fbid) {
		this.zipFile = zipFile;
		this.fbid = fbid;
		this.feedCallBack = feedCallBack;
	}

	@Override
	protected String doInBackground(String... params) {
		// Runs on the worker thread, so the network I/O in uploadLogFile stays off the main
		// thread.
		return uploadLogFile(params);
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the main thread, so the file delete and every callback in handleUploadResult
		// happen there.
		handleUploadResult(result);

	}

	protected String uploadLogFile(String... params) {
		// A random UUID serves as the multipart boundary so the delimiter is very unlikely to
		// occur inside the zip bytes. The same value must appear in the Content-Type header and in
		// the body.
		String BOUNDARY = UUID.randomUUID().toString();
		FileInputStream inputStream = null;
		DataOutputStream outputStream = null;
		HttpURLConnection urlconnection = null;
		try {
			// The feedback id fills the %s in uploadUrl, so fbid "123" gives a query of fbid=123.
			String requestURL = String.format(uploadUrl, fbid);
			URL url = new URL(requestURL);
			Log.i(TAG, "RequestURL=" + requestURL);
			int responseCode = 0;

			urlconnection = (HttpURLConnection) url.openConnection();
			urlconnection.setReadTimeout(30 * 1000);
			urlconnection.setConnectTimeout(30 * 1000);
			// 打开读入
			urlconnection.setDoInput(true);
			// 打开写出
			urlconnection.setDoOutput(true);
			urlconnection.setUseCaches(false);
			urlconnection.setRequestMethod("POST");

			// initParam runs before the ts, random and sign getters are read, and the three values
			// are sent as request headers.
			FeedbackRequestHeader header = new FeedbackRequestHeader();
			header.initParam();
			urlconnection.addRequestProperty("ts", header.getTs());
			urlconnection.addRequestProperty("random", header.getRandom());
			urlconnection.addRequestProperty("sign", header.getSign());

			urlconnection.setRequestProperty("Charset", CHARSET);
			urlconnection.setRequestProperty("connection", "keep-alive");
			String CONTENT_TYPE = "multipart/form-data";
			urlconnection.setRequestProperty("Content-Type", CONTENT_TYPE
					+ ";boundary=" + BOUNDARY);

			OutputStream ostream = urlconnection.getOutputStream();
			outputStream = new DataOutputStream(ostream);
			StringBuffer sb = new StringBuffer();
			// Writes the part header: the opening delimiter, the form field logFile with the fixed
			// file name logFile.zip, the content type, and a blank line that ends the headers.
			sb.append("--").append(BOUNDARY).append("\r\n");
			sb.append("Content-Disposition: form-data; name=\"logFile\"; filename=\"").append("logFile.zip").append("\"").append("\r\n");
			sb.append("Content-Type: application/octet-stream; charset="+ CHARSET).append("\r\n");
			sb.append("\r\n");
			outputStream.write(sb.toString().getBytes());
			// If zipFile is null, the part is still sent, with an empty body.
			if (zipFile != null) {
				inputStream = new FileInputStream(zipFile);
				byte[] readBuffer = new byte[UP_LOAD_FILE_BLOCK];
				while (true) {
					// Each read returns up to 1 MiB, and only the length bytes actually read are
					// written, so a 2.5 MiB file goes out as 1 MiB, 1 MiB and 0.5 MiB, and -1 ends
					// the loop.
					int length = inputStream.read(readBuffer);
					if (length == -1) {
						break;
					}
					outputStream.write(readBuffer, 0, length);
				}
				inputStream.close();
			}
			// A CRLF ends the part data, and the closing delimiter "--boundary--" ends the
			// multipart body.
			outputStream.write("\r\n".getBytes());
			outputStream.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());
			outputStream.flush();

			// getResponseCode completes the request and blocks until the status arrives or a
			// 30-second timeout throws into the catch below.
			responseCode = urlconnection.getResponseCode();
			Log.i(TAG, "response code:" + responseCode);
			if (responseCode == 200) {
				Log.i(TAG, "request success");

				InputStream input = urlconnection.getInputStream();
				StringBuffer sb1 = new StringBuffer();
				int ss;
				// Reads one byte at a time and stores each byte as a char in the range 0 to 255.
				while ((ss = input.read()) != -1) {
					sb1.append((char) ss);
				}
				String result = sb1.toString();
				// each byte was stored as one char; decode the bytes as UTF-8
				return new String(result.getBytes("iso8859-1"), CHARSET);
			} else {
				Log.i(TAG, "request error");
				// A non-200 status yields null, which handleUploadResult reports as "uploadFaild".
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closes the streams and the connection on every path. inputStream may already be
			// closed above, and closing a FileInputStream a second time has no effect.
			try {
				if (null != inputStream) {
					inputStream.close();
				}
				if (null != outputStream) {
					outputStream.close();
				}
				if (null != urlconnection) {
					urlconnection.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * When the reply parses but lacks "code", or is not JSON, the catch sends null, and the call
	 * after the try then sends reString as it stands.
	 */
	protected void handleUploadResult(String result) {
		Log.i(TAG, "result=" + result);

		if (zipFile != null) {
			zipFile.delete();
		}

		if (result != null) {
			try {
				JSONObject obj;
				obj = new JSONObject(result);
				reString = obj.getString("code");
			} catch (JSONException e) {
				if (feedCallBack != null) {
					feedCallBack.response(null);
				}
			}
			if (feedCallBack != null) {
				feedCallBack.response(reString);
			}
		} else {
			if (feedCallBack != null) {
				feedCallBack.response("uploadFaild");
			}
		}
	}

}
