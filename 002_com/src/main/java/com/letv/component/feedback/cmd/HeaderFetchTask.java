/*
 * Performs a GET request in the background and turns the response into one result string for a
 * pending command. fetchHeaders serializes the response header map to JSON with Gson and reads the
 * body, joining them as headers JSON, then the marker --a4b3c2d1--, then the body. onPostExecute
 * stores that string in the owning FeedbackCmd's shared lastTag field and queues it on
 * FeedbackCmd.pendingResults under the command id. The id is recorded in the background step, so
 * it must be set there before the post step reads it.
 */
package com.letv.component.feedback.cmd;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.letv.component.feedback.model.CmdResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

final class HeaderFetchTask extends AsyncTask {
	final FeedbackCmd feedbackCmd;
	/**
	 * Set from the second task argument during the background step and read back on the UI thread
	 * in onPostExecute.
	 */
	private Long cmdId;

	HeaderFetchTask(FeedbackCmd feedbackCmd) {
		this.feedbackCmd = feedbackCmd;
	}

	/**
	 * Expects args[0] to be the URL and args[1] to be a decimal command id. A non-numeric id
	 * throws NumberFormatException before any connection is made.
	 */
	private String fetchHeaders(String... args) {

		String url = args[0];
		this.cmdId = Long.parseLong(args[1]);

		String body = "";
		String headersJson = "";
		try {
			URL localURL = new URL(url);

			HttpURLConnection localHttpURLConnection = (HttpURLConnection) localURL
					.openConnection();
			localHttpURLConnection.setReadTimeout(5000);
			localHttpURLConnection.setConnectTimeout(5000);
			localHttpURLConnection.setDoInput(true);
			localHttpURLConnection.setUseCaches(false);
			localHttpURLConnection.setRequestMethod("GET");
			localHttpURLConnection.setRequestProperty("Charset", "utf-8");
			localHttpURLConnection.setRequestProperty("connection", "Keep-Alive");
			localHttpURLConnection.connect();
			// On any status other than 200 both parts stay empty, so the whole result is just the
			// marker "--a4b3c2d1--".
			if (localHttpURLConnection.getResponseCode() == 200) {
				Log.i("GetRequestUrl", "request success");
				InputStream localInputStream = localHttpURLConnection.getInputStream();
				Map<String, List<String>> localMap = localHttpURLConnection
						.getHeaderFields();
				Gson localGson = new Gson();
				headersJson = localGson.toJson(localMap);
				StringBuffer localStringBuffer = new StringBuffer();
				int j;
				while ((j = localInputStream.read()) != -1)
					localStringBuffer.append((char) j);
				body = localStringBuffer.toString();
				// bytes were read one per char, decode them again as UTF-8
				body = new String(body.getBytes("iso8859-1"), "utf-8");
			} else {
				Log.i("GetRequestUrl", "request faild");
			}

			return headersJson + "--a4b3c2d1--" + body;
		} catch (MalformedURLException malformedURLException) {
			malformedURLException.printStackTrace();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
		// Reached only when the URL is malformed or I/O fails; any part filled before the failure
		// is still returned around the marker.
		return headersJson + "--a4b3c2d1--" + body;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchHeaders((String[]) params);
	}

	@Override
	protected void onPostExecute(Object resultObject) {
		String str = (String) resultObject;
		if (str == null) {
			this.feedbackCmd.lastTag = "";
		} else {
			this.feedbackCmd.lastTag = str;
		}
		CmdResult localCmdResult = new CmdResult();
		localCmdResult.setCmdId(this.cmdId);
		localCmdResult.setResult(this.feedbackCmd.lastTag);
		FeedbackCmd.pendingResults.add(localCmdResult);
		Log.i("GetUpResult", "getHeadercmdid=" + this.cmdId + "result="
				+ this.feedbackCmd.lastTag);
		super.onPostExecute(resultObject);
	}
}
