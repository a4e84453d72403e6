/*
 * Fetches the text body of one URL with HTTP GET on a background thread and hands it to a
 * callback. doInBackground runs fetchContent, and onPostExecute passes the result to
 * deliverResult, which AsyncTask runs on the main thread. Errors never reach the callback as such;
 * they arrive as an empty or partial string.
 */
package com.letv.leso.common.webplayer.http;

import android.os.AsyncTask;

import com.letv.core.log.Logger;
import com.letv.core.utils.IOUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class GetContentByApiRequest extends AsyncTask<String, Void, String> {

	/**
	 * Both timeouts are 10000, and getHttpClient applies them to each new client.
	 */
	private static final int REQUEST_TIMEOUT = 10000;
	private static final int SO_TIMEOUT = 10000;

	@Override
	protected String doInBackground(String... params) {
		return fetchContent(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}
	
	private final StreamContentCallBack mCallBack;
	
	public GetContentByApiRequest(StreamContentCallBack callback){
		this.mCallBack = callback;
	}
	
	/**
	 * Only params[0] is read. With no arguments, the index error is caught and "" is returned.
	 */
	protected String fetchContent(String... params){
		BufferedReader reader = null;
		StringBuffer buffer = new StringBuffer();
		try {
			String url = params[0];
			HttpClient client = getHttpClient();
			HttpGet getRequest = new HttpGet();
			getRequest.setURI(new URI(url));
			Logger.print("GetContentByApiRequest", "GET" + "  " + url);
			HttpResponse getResponse = client.execute(getRequest);
			reader = new BufferedReader(new InputStreamReader(getResponse.getEntity().getContent()));
			String line;
			// readLine drops line terminators, so a body of "a\nb" comes back as "ab".
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			IOUtils.closeStream(reader);
		}
		return buffer.toString();
	}
	
	/**
	 * A new client is built for every fetch, so nothing is shared between calls.
	 */
	private HttpClient getHttpClient() {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);
		HttpClient client = new DefaultHttpClient(httpParameters);
		return client;
	}
	
	protected void deliverResult(String response) {
		super.onPostExecute(response);
		// A null callback is allowed, and the response is then dropped.
		if(mCallBack!=null){
			mCallBack.callBack(response);
		}
	}
	
	public interface StreamContentCallBack{
		void callBack(String result);
	}
}
