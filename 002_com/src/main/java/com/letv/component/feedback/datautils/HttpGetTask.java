/*
 * Fetches a URL's body with an HTTP GET off the main thread and hands the text to a
 * ResultCallback. execute() passes the URLs to doInBackground, which calls fetchUrl on a worker
 * thread. AsyncTask then delivers the string to onPostExecute on the main thread, where the
 * callback runs. The callback gets the decoded body on status 200, an empty string on any other
 * status, and null when connecting or reading throws IOException.
 */
package com.letv.component.feedback.datautils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpGetTask extends AsyncTask<String, Integer , String> {

	private ResultCallback callback;
	
	public HttpGetTask(ResultCallback cb) {
		callback = cb;
	}


	@Override
	protected final String doInBackground(String... params) {
		return fetchUrl(params);
	}

	@Override
	protected final void onPostExecute(String result) {
		callback.onResult(result);
		super.onPostExecute(result);
	}
	
	/**
	 * Only urlPaths[0] is used; any further URLs are ignored.
	 */
	private static String fetchUrl(String ...urlPaths) {
		HttpURLConnection conn = null;
		String response;
		String urlPath = urlPaths[0];

		try {
			URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			
			// Both timeouts are 5000 ms, so a stalled server ends in a SocketTimeoutException,
			// which is an IOException and gives null.
			conn.setReadTimeout(5*1000);
			conn.setConnectTimeout(5*1000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");  //定义请求方式。一般为post或get
			conn.setRequestProperty("Charset", "utf-8");// 设置编码类型
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.connect();
			int responseCode = conn.getResponseCode();
			Log.i("GetRequestUrl","response code:"+responseCode);
			if(responseCode==200){
				Log.i("GetRequestUrl","request success");
				InputStream is = conn.getInputStream();
				StringBuffer sb = new StringBuffer();
				int ret = -1;
				// Each byte read becomes one char from 0 to 255, which is how ISO-8859-1 maps
				// bytes. Re-encoding as ISO-8859-1 therefore recovers the raw bytes so they can be
				// decoded as UTF-8. For example, a three-byte UTF-8 sequence read as three chars
				// turns back into one character.
				while ((ret = is.read()) != -1) {
					sb.append((char) ret);
				}
				String tempString = sb.toString();
				response = new String(tempString.getBytes("iso8859-1"),"utf-8");
				is.close();
			}else{
				Log.i("GetRequestUrl","request faild");
				response = "";
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// disconnect runs on success, on a non-200 status and on the early null return alike.
			if (conn != null) {
				conn.disconnect();
			}
		}

		return response;
		}
}
