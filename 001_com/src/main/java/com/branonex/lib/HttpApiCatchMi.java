/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: its HTTP client on Apache HttpClient; the SDK server is a setting (sServerUrl).
 */
package com.branonex.lib;

import com.branonex.lib.error.ClassParseException;
import com.branonex.lib.error.ClasssException;
import com.branonex.lib.error.ErrorException;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.xml.sax.Parser;

class HttpApiCatchMi implements HttpApi {
	/** Base URL of the SDK server. */
	static String sServerUrl = "http://localhost:8080/soundink";
	/** Added to the user agent: the package of the app that uses the SDK. */
	static String userAgentSuffix = "";

	/**
	 * One client per instance; DefaultHttpClient's default connection manager serves one request
	 * at a time, so use an instance from one thread at a time.
	 */
	private final HttpClient mHttpClient = new DefaultHttpClient();

	private static String withQuery(String url, List<NameValuePair> params) {
		// Null or empty params leave the URL unchanged; otherwise they are UTF-8 form-encoded
		// after "?", so a=1 and b="x y" give "?a=1&b=x+y".
		return params == null || params.isEmpty() ? url : url + "?" + URLEncodedUtils.format(params, "UTF-8");
	}

	private static <T extends HttpRequestBase> T agent(T request) {
		// With an empty suffix the value is the SDK name and a trailing space.
		request.setHeader("User-Agent", "BranoNexTVSDK " + userAgentSuffix);
		return request;
	}

	public HttpDelete createHttpDelete(String url, List<NameValuePair> params) {
		return agent(new HttpDelete(withQuery(url, params)));
	}

	public HttpGet createHttpGet(String url, List<NameValuePair> params) {
		return agent(new HttpGet(withQuery(url, params)));
	}

	public HttpPost createHttpPost(String url, JSONObject json) {
		HttpPost post = agent(new HttpPost(url));
		// json must not be null; its text is the body, sent as application/json in UTF-8.
		post.setEntity(new StringEntity(json.toString(), ContentType.APPLICATION_JSON));
		return post;
	}

	public HttpPost createHttpPost(String url, NameValuePair requestHeader, NameValuePair... params) {
		// The params go in the query string, not the body; requestHeader must not be null.
		HttpPost post = agent(new HttpPost(withQuery(url, java.util.Arrays.asList(params))));
		post.setHeader(requestHeader.getName(), requestHeader.getValue());
		return post;
	}

	public HttpPost createHttpPost(String url, NameValuePair requestHeader, JSONObject json) {
		// The same JSON body as above, plus one extra header.
		HttpPost post = createHttpPost(url, json);
		post.setHeader(requestHeader.getName(), requestHeader.getValue());
		return post;
	}

	public HttpPut createHttpPut(String url, List<NameValuePair> params) {
		return agent(new HttpPut(withQuery(url, params)));
	}

	/** The answer's text; a status of 400 or more raises ErrorException with the answer. */
	public String doHttpRequest(HttpRequestBase request, Parser parser) throws ClasssException,
			ClassParseException, IOException, ParseException, ErrorException {
		HttpResponse response = executeHttpRequest(request);
		// The body is read in full before the status check, which also frees the connection for
		// the next request; a missing body reads as empty text.
		String text = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
		if (response.getStatusLine().getStatusCode() >= 400) {
			// The error carries the server's text, so callers can read its message.
			throw new ErrorException(text);
		}
		return text;
	}

	public HttpResponse executeHttpRequest(HttpRequestBase request) throws IOException {
		// Throws IOException on a network failure; any HTTP status comes back as a response.
		return mHttpClient.execute(request);
	}
}
