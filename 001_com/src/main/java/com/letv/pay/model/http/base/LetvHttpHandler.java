/*
 * Performs blocking GET and POST requests over HttpURLConnection and returns the body text, the
 * Last-Modified header and whether a 304 reply was answered from caller-supplied cached data. The
 * public doGet and doPost forward to private recursive versions. These tag the URL with retry and
 * ip parameters via jointUrl, follow 301 and 302 by hand up to the limit set by setRedirectCount,
 * and retry other 3xx codes with the platform's own redirect following turned on. Redirect counts
 * and the last response headers live in instance fields, so one handler keeps state between calls.
 * Every non-success outcome throws RespondCodeException carrying the status code.
 */
package com.letv.pay.model.http.base;

import com.letv.pay.model.http.base.bean.RespondCodeException;
import com.letv.core.utils.IpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LetvHttpHandler {
	public static final String USER_AGENT = "User-Agent";

	private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
	private static final String ENCODING_GZIP = "gzip";
	private static final String KEY_SERVER_RETRY = "__retry";
	private static final String KEY_SERVER_IP = "__ip";

	/**
	 * Number of 301/302 hops already followed; it is only ever incremented, so it accumulates over
	 * every request made with this instance.
	 */
	private int mRedirectCount;
	/**
	 * Hop limit set by setRedirectCount; at the default of 0 the first 301 or 302 becomes a
	 * RespondCodeException.
	 */
	private int mRedirectTotalCount;
	/**
	 * Headers of the most recent successful response; left unchanged when a request throws.
	 */
	private Map<String, List<String>> mResponseHeader;

	/**
	 * Result of one request; isFromCacheData is true only when a 304 was answered with the
	 * caller's cacheData.
	 */
	public static class ResponseResult {
		private String response;
		private String lastModified;
		private boolean isFromCacheData;

		public ResponseResult(String response, String lastModified, boolean isFromCacheData) {
			this.response = response;
			this.lastModified = lastModified;
			this.isFromCacheData = isFromCacheData;
		}

		/**
		 * 304缓存的url, 获取到的responseResult是否是缓存的数据
		 * 
		 * @return true-使用的是缓存, 不是最新数据. false为最新数据
		 */
		public boolean isFromCacheData() {
			return isFromCacheData;
		}

		public String getLastModified() {
			return lastModified;
		}

		public String getResponse() {
			return response;
		}
	}

	/**
	 * Entry point for GET: starts with platform redirect following off and isRedirect false, so
	 * the retry and ip tags are appended to url.
	 */
	public ResponseResult doGet(String url, Proxy proxy, int readTimeout, int connectTimeout, boolean isGzip, HashMap<String, String> headerm, String cookie, String cacheData, int retry, String ip, String userAgent)
			throws IOException {
		return doGet(url, proxy, readTimeout, connectTimeout, isGzip, headerm, cookie, cacheData, retry, ip, false, false, userAgent);
	}

	private ResponseResult doGet(String url, Proxy proxy, int readTimeout, int connectTimeout, boolean isGzip, HashMap<String, String> headerm, String cookie, String cacheData, int retry, String ip, boolean isFollow, boolean isRedirect, String userAgent)
			throws IOException {
		// Keeps the untagged URL so the followRedirects retry below starts again from the caller's
		// URL.
		String oldUrl = url;
		// Skipped on 301/302 hops, where the Location URL is used exactly as the server sent it.
		url = jointUrl(url, retry, ip, isRedirect);

		LetvHttpLog.Log("GET  " + url);
		HttpURLConnection connection = null;
		InputStream is = null;
		int responseCode;
		boolean isError = false;
		String response = null;
		String lastModified = null;
		boolean isFromCacheData = false;

		try {
			URL aurl = new URL(url);
			if (proxy != null) {
				connection = (HttpURLConnection) aurl.openConnection(proxy);
			} else {
				connection = (HttpURLConnection) aurl.openConnection();
			}
			if (isGzip) {
				connection.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
			}
			setHeader(connection, headerm);
			setCookie(connection, cookie);
			if (userAgent != null) {
				connection.setRequestProperty(USER_AGENT, userAgent);
			}
			// Off on the first attempt so 301/302 reach the manual handling below and count toward
			// mRedirectTotalCount.
			connection.setInstanceFollowRedirects(isFollow);
			connection.setRequestProperty("Connection", "Close");
			connection.setRequestMethod("GET");
			connection.setReadTimeout(readTimeout);
			connection.setConnectTimeout(connectTimeout);

			connection.connect();
			responseCode = connection.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				is = connection.getInputStream();
				// The body is inflated only when Content-Encoding contains gzip, whatever isGzip
				// was, since the server decides the encoding.
				if (connection.getHeaderField(HEADER_CONTENT_ENCODING) != null && connection.getHeaderField(HEADER_CONTENT_ENCODING).contains(ENCODING_GZIP)) {
					is = new GZIPInputStream(is);
				}
				lastModified = connection.getHeaderField("Last-Modified");
			} else if (responseCode >= 300 && responseCode < 400) {			//处理302跳转
				LetvHttpLog.Log("redirect: responseCode is " + responseCode + ", directCount = " + mRedirectCount + ", totalRedirectCount = " + mRedirectTotalCount);
				if (responseCode == 302 || responseCode == 301) {
					if (mRedirectCount < mRedirectTotalCount) {
						mRedirectCount++;
						oldUrl = new URL(aurl, connection.getHeaderField("Location")).toString();
						LetvHttpLog.Log("oldUrl = " + url + "\n" + "newUrl = " + oldUrl);
						// Released before recursing; the finally block closes it again, and close
						// ignores any exception from the repeat.
						close(connection, is);
						// When IpUtils.isWithIpDomain reports false for the new URL, Host is
						// removed from the caller's own map, so the change persists after this
						// call.
						if (!IpUtils.isWithIpDomain(oldUrl)) {
							LetvHttpLog.Log("newUrl is not ip redirect");
							if (headerm != null) {
								headerm.remove("Host");
							}
						}
						// isRedirect true keeps jointUrl from adding the tags to the
						// server-provided URL.
						return doGet(oldUrl, proxy, readTimeout, connectTimeout, isGzip, headerm, cookie, cacheData, retry, ip, isFollow, true, userAgent);
					} else {
						LetvHttpLog.Log("error: redirect count is exceed max count");
						isError = true;
					}
				} else if (responseCode == 304) {
					LetvHttpLog.Log("304: server no new data, will use cached data");
					// A 304 is usable only when the caller passed the earlier body as cacheData;
					// the connection stream is not opened in that case.
					if (cacheData != null) {
						response = cacheData;
						isFromCacheData = true;
					} else {
						LetvHttpLog.Log("error: no cache data");
						isError = true;
					}
				} else if (isFollow) {
					LetvHttpLog.Log("error: unexpected responseCode: " + responseCode);
					isError = true;
				} else {
					// Retries from the untagged URL with isFollow true and isRedirect false, so
					// the tags are reapplied and the platform follows the redirect.
					LetvHttpLog.Log("will use followRedirects re request");
					close(connection, is);
					return doGet(oldUrl, proxy, readTimeout, connectTimeout, isGzip, headerm, cookie, cacheData, retry, ip, true, false, userAgent);
				}
			} else {
				// Any code outside 200 and 300–399, e.g. 404 or 500, ends here.
				isError = true;
			}
			// In debug builds the error body is logged first; read returns null when the error
			// stream is null, which is logged as the text null.
			if (isError) {
				if (LetvHttpConstant.isDebug) {
					is = connection.getErrorStream();
					LetvHttpLog.Err(read(is));
				}
				throw new RespondCodeException(responseCode, "responseCode is not 200, responseCode = " + responseCode);
			}

			// On a 304 the stream is still null, so the cached string is kept rather than read.
			if (!isFromCacheData) {
				response = read(is);
			}
			if (LetvHttpConstant.isDebug && LetvHttpConstant.showSuccessLog) {
				LetvHttpLog.Log(response);
			}
			// Stored only on success, after the body has been fully read.
			mResponseHeader = connection.getHeaderFields();
			return new ResponseResult(response, lastModified, isFromCacheData);
		} finally {
			// Runs on success and on exception, and also after a recursive return, where it
			// repeats the close already done.
			close(connection, is);
		}
	}

	/**
	 * Entry point for POST, starting like doGet: following off and tags appended.
	 */
	public ResponseResult doPost(String url, String data, Proxy proxy, int readTimeout, int connectTimeout, boolean isGzip, HashMap<String, String> headerm, String cookie, String cacheData, int retry, String ip, String userAgent)
			throws IOException {
		return doPost(url, data, proxy, readTimeout, connectTimeout, isGzip, headerm, cookie, cacheData, retry, ip, false, false, userAgent);
	}

	private ResponseResult doPost(String url, String data, Proxy proxy, int readTimeout, int connectTimeout, boolean isGzip, HashMap<String, String> headerm,
			String cookie, String cacheData, int retry, String ip, boolean isFollow,
			boolean isRedirect, String userAgent) throws IOException {
		String oldUrl = url;
		url = jointUrl(url, retry, ip, isRedirect);

		HttpURLConnection connection = null;
		InputStream is = null;
		String response = null;
		String lastModified = null;
		boolean isError = false;
		boolean isFromCacheData = false;
		int responseCode;

		try {
			URL aurl = new URL(url);
			if (proxy != null) {
				connection = (HttpURLConnection) aurl.openConnection(proxy);
			} else {
				connection = (HttpURLConnection) aurl.openConnection();
			}
			if (isGzip) {
				connection.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
			}
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Connection", "Close");
			setHeader(connection, headerm);
			setCookie(connection, cookie);
			if (userAgent != null) {
				connection.setRequestProperty(USER_AGENT, userAgent);
			}
			connection.setRequestMethod("POST");
			connection.setReadTimeout(readTimeout);
			connection.setConnectTimeout(connectTimeout);
			// Enables a request body; data is written as UTF-8 once connected, and getResponseCode
			// then completes the exchange.
			connection.setDoOutput(true);
			connection.connect();

			// postUrl is built only for the log line below: it shows data as a query string plus
			// the tags, while the request goes to url with data in the body.
			String postUrl;
			if (retry <= 0) {
				postUrl = oldUrl + "?" + data;
			} else {
				postUrl = oldUrl + "?" + data + "&" + KEY_SERVER_RETRY + "=" + retry;
			}
			if (ip != null && ip.length() > 0) {
				postUrl += "&" + KEY_SERVER_IP + "=" + ip;
			}
			
			LetvHttpLog.Log("POST  " + postUrl);
			// data must be non-null here; it is encoded as UTF-8 whatever the Charset header says.
			connection.getOutputStream().write(data.getBytes("UTF-8"));
			responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				is = connection.getInputStream();
				if (connection.getHeaderField(HEADER_CONTENT_ENCODING) != null && connection.getHeaderField(HEADER_CONTENT_ENCODING).contains(ENCODING_GZIP)) {
					is = new GZIPInputStream(is);
				}
				lastModified = connection.getHeaderField("Last-Modified");
			} else if (responseCode >= 300 && responseCode < 400) {				//处理302跳转
				LetvHttpLog.Log("redirect: responseCode is " + responseCode + ", directCount = " + mRedirectCount + ", totalRedirectCount = " + mRedirectTotalCount);
				if (responseCode == 302 || responseCode == 301) {
					if (mRedirectCount < mRedirectTotalCount) {
						mRedirectCount++;
						oldUrl = new URL(aurl, connection.getHeaderField("Location")).toString();
						LetvHttpLog.Log("oldUrl = " + url + "newUrl = " + oldUrl);
						close(connection, is);
						if (!IpUtils.isWithIpDomain(oldUrl)) {
							LetvHttpLog.Log("newUrl is not ip redirect");
							if (headerm != null) {
								headerm.remove("Host");
							}
						}
						// Sends the same body again as a new POST to the Location URL.
						return doPost(oldUrl, data, proxy, readTimeout, connectTimeout, isGzip, headerm, cookie, cacheData, retry, ip, isFollow, true, userAgent);
					} else {
						LetvHttpLog.Log("error: redirect count is exceed max count");
						isError = true;
					}
				} else if (responseCode == 304) {
					LetvHttpLog.Log("304: server no new data, will use cached data");
					if (cacheData != null) {
						response = cacheData;
						isFromCacheData = true;
					} else {
						LetvHttpLog.Log("error: no cache data");
						isError = true;
					}
				} else if (isFollow) {
					LetvHttpLog.Log("error: unexpected responseCode: " + responseCode);
					isError = true;
				} else {
					LetvHttpLog.Log("will use followRedirects re request");
					close(connection, is);
					return doPost(oldUrl, data, proxy, readTimeout, connectTimeout, isGzip, headerm, cookie, cacheData, retry, ip, true, false, userAgent);
				}
			} else {
				isError = true;
			}

			if (isError) {
				if (LetvHttpConstant.isDebug) {
					is = connection.getErrorStream();
					LetvHttpLog.Err(read(is));
				}
				throw new RespondCodeException(responseCode, "responseCode is not 200, responseCode = " + responseCode);
			}

			//处理304
			if (!isFromCacheData) {
				response = read(is);
			}
			if (LetvHttpConstant.isDebug && LetvHttpConstant.showSuccessLog) {
				LetvHttpLog.Log(response);
			}
			mResponseHeader = connection.getHeaderFields();
			return new ResponseResult(response, lastModified, isFromCacheData);
		} finally {
			close(connection, is);
		}
	}

	/**
	 * Disconnects before closing the stream and swallows any exception from either, so it can be
	 * called on partly opened or already closed objects.
	 */
	private void close(HttpURLConnection connection, InputStream is) {
		if (connection != null) {
			try {
				connection.disconnect();
			} catch (Exception e) {
			}
		}
		if (is != null) {
			try {
				is.close();
			} catch (Exception e) {
			}
		}
	}

	private String jointUrl(String url, int retry, String ip, boolean isRedirect) throws MalformedURLException {
		if (!isRedirect) {
			if (retry > 0 && url != null && !url.contains(KEY_SERVER_RETRY)) {
				if (url.contains("?")) {
					url += "&" + KEY_SERVER_RETRY + "=" + retry;
				} else {
					url += "?" + KEY_SERVER_RETRY + "=" + retry;
				}
			}
			if (ip != null && ip.length() > 0 && url != null && !url.contains(KEY_SERVER_IP)) {
				if (url.contains("?")) {
					url += "&" + KEY_SERVER_IP + "=" + ip;
				} else {
					url += "?" + KEY_SERVER_IP + "=" + ip;
				}
			}

		}
		return url;
	}

	/**
	 * Reads the whole stream into a String in 100-char chunks using the platform default charset,
	 * then closes the reader and with it the stream; a null stream gives null.
	 */
	private static String read(InputStream is) throws IOException {
		String response = null;
		if (is != null) {
			char[] array = new char[100];
			InputStreamReader tmpc = null;
			try {
				StringBuilder bufferx = new StringBuilder();
				tmpc = new InputStreamReader(is);
				int p = -1;
				while ((p = tmpc.read(array)) != -1) {
					bufferx.append(array, 0, p);
				}
				response = bufferx.toString();
			} finally {
				if (tmpc != null)
					tmpc.close();
			}
		}
		return response;
	}

	/**
	 * Headers of the last successful request, or null before any has succeeded.
	 */
	public Map<String, List<String>> getResponseHeader() {
		return mResponseHeader;
	}

	/**
	 * Sets only the limit; the running count in mRedirectCount is not reset here.
	 */
	public void setRedirectCount(int redirectCount) {
		this.mRedirectTotalCount = redirectCount;
	}

	/**
	 * Uses addRequestProperty, so entries add values to headers already set, such as
	 * Accept-Encoding, rather than replacing them.
	 */
	private void setHeader(HttpURLConnection httpurlconnection, HashMap<String, String> headerm) {
		if (headerm != null) {
			for (Map.Entry<String, String> entry : headerm.entrySet()) {
				httpurlconnection.addRequestProperty(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Replaces any Cookie header, including one passed in headerm, since this runs after
	 * setHeader.
	 */
	private void setCookie(HttpURLConnection httpUrlConnection, String cookie) {
		if (cookie != null) {
			httpUrlConnection.setRequestProperty("Cookie", cookie); // cookie放在请求头里
		}
	}
}
