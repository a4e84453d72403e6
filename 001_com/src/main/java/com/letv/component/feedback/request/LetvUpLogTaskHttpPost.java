/*
 * Sends a signed POST to the same log-upload endpoint through Apache DefaultHttpClient and reports
 * the reply's JSON "code" through a FeedCallBack. The request carries only the ts, random and sign
 * headers and no entity. postLogFile runs on the worker thread and returns the body on HTTP 200,
 * "uploadfaild" on any other status, or null after an exception, in which case it also deletes the
 * zip. handleUploadResult then runs on the main thread, deletes the zip, and calls back.
 */
package com.letv.component.feedback.request;

import android.os.AsyncTask;
import android.util.Log;

import com.letv.component.feedback.bean.FeedbackRequestHeader;
import com.letv.component.feedback.mgr.FeedCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LetvUpLogTaskHttpPost extends AsyncTask<String, Void, String> {

	private static final String TAG = "LetvUpLogTask";
	private File zipFile;
	private String fbid;
	private FeedCallBack feedCallBack;
	private String reString;

	public LetvUpLogTaskHttpPost(File zipFile, FeedCallBack feedCallBack, String fbid) {
		this.zipFile = zipFile;
		this.fbid = fbid;
		this.feedCallBack = feedCallBack;
	}

	@Override
	protected String doInBackground(String... params) {
		return postLogFile(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleUploadResult(result);

	}

	protected String postLogFile(String... params) {

		String url1 = "http://api.feedback-service.example/fb/logUpload?fbid=%s";
		HttpPost httpPost;
		try {
			// The feedback id fills the %s in the URL, and a malformed result ends in the
			// URISyntaxException branch, which returns null.
			URI requestURL = new URI(String.format(url1, fbid));

			// A fresh client is created for each call.
			DefaultHttpClient httpclient = new DefaultHttpClient();

			httpPost = new HttpPost(requestURL);

			FeedbackRequestHeader header = new FeedbackRequestHeader();
			header.initParam();
			httpPost.addHeader("ts", header.getTs());
			httpPost.addHeader("random", header.getRandom());
			httpPost.addHeader("sign", header.getSign());

			try {
				HttpResponse response = httpclient.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200) {
					// EntityUtils.toString reads the whole entity into a String, using the charset
					// the entity declares or ISO-8859-1 when it declares none.
					return EntityUtils.toString(response.getEntity());
				} else {
					// The literal "uploadfaild" is not JSON, so in handleUploadResult it goes
					// through the JSONException branch.
					return "uploadfaild";
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// The exception paths reach this line. A second delete of the same file in
		// handleUploadResult then just returns false.
		if (zipFile != null) {
			zipFile.delete();
		}
		return null;
	}

	protected void handleUploadResult(String result) {
		Log.i(TAG, "result=" + result);
		if (zipFile != null) {
			zipFile.delete();
		}

		// A null result is passed to the callback as null, whereas LetvUpLogTask sends
		// "uploadFaild" for this case.
		if (result == null) {
			if (feedCallBack != null) {
				feedCallBack.response(null);
			}
			return;
		}
		try {
			JSONObject obj;
			obj = new JSONObject(result);
			// getString throws JSONException when "code" is absent, so the callback then receives
			// null from the catch.
			reString = obj.getString("code");
		} catch (JSONException e) {
			if (feedCallBack != null) {
				feedCallBack.response(null);
			}
		}
		if (feedCallBack != null) {
			feedCallBack.response(reString);
		}
	}

}
