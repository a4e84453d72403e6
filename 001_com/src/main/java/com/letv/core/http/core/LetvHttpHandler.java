/*
 * Performs blocking HTTP GET and POST requests over HttpURLConnection and returns the body text,
 * its Last-Modified header and whether a cached copy stood in for it. Each public method delegates
 * to a private variant. That variant builds the URL with jointUrl, applies the headers, reads the
 * status code, and then reads the body through read, returns the caller's cacheData on 304, throws
 * RespondCodeException, or calls itself again on a redirect. Instance fields carry state between
 * calls: the redirect budget from setRedirectCount, the running redirect count, and the header map
 * of the latest successful response. Set the budget before requesting, and read getResponseHeader
 * after a request succeeds.
 */
package com.letv.core.http.core;

import com.letv.core.log.Logger;
import com.letv.core.model.RespondCodeException;
import com.letv.core.utils.IOUtils;
import com.letv.core.utils.IpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LetvHttpHandler {
    private static final String TAG = "LetvHttpHandler";
    public final String USER_AGENT = "User-Agent";
    private final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    private final String ENCODING_GZIP = "gzip";
    private final String KEY_SERVER_RETRY = "__retry";
    private final String KEY_SERVER_IP = "__ip";
    /**
     * Equals 5 * 1024 * 1024. read compares against the same literal rather than this constant.
     */
    private static final int RESPONSE_LENGTH_UPPER_LIMIT = 5242880;
    /**
     * Replaced only when a GET or POST reaches a usable 200 or 304 result, so it holds the last
     * success's headers, or null before any success.
     */
    private Map<String, List<String>> mResponseHeader;// header 结果
    /**
     * Counts manual 301/302 hops taken by this instance and is compared against
     * mRedirectTotalCount. With the default budget of 0, the first 301/302 becomes an error
     * instead of being followed.
     */
    private int mRedirectCount;
    private int mRedirectTotalCount;

    /**
     * Entry point for GET: starts with manual redirect handling and with jointUrl allowed to add
     * the retry and IP query markers.
     */
    public ResponseResult doGet(String urlBase, Proxy proxy, int readTimeout, int connectTimeout, boolean isSupportGzip, HashMap<String, String> header, String cookie, String cacheData, int retry, String ipAddress, String ua) throws IOException {
        return doGet(urlBase, proxy, readTimeout, connectTimeout, isSupportGzip, header, cookie, cacheData, retry, ipAddress, false, false, ua);
    }

    /**
     * isFollowRedirect hands other 3xx codes to HttpURLConnection's own redirect following, and
     * isIpRedirect marks a URL taken from a Location header so jointUrl leaves it as is.
     */
    private ResponseResult doGet(String urlBase, Proxy proxy, int readTimeout, int connectTimeout, boolean isSupportGzip, HashMap<String, String> header, String cookie, String cacheData, int retry, String ipAddress, boolean isFollowRedirect, boolean isIpRedirect, String ua) throws IOException {
        int responseCode = 200;
        boolean isCache = false;
        HttpURLConnection httpConnection = null;
        boolean error = false;
        String lastModified = null;
        InputStream inputStream = null;
        String response;
        try {
            String urlSelect = jointUrl(urlBase, retry, ipAddress, isIpRedirect);
            Logger.Log("GET  " + urlSelect);
            URL url = new URL(urlSelect);
            if (proxy != null) {
                httpConnection = (HttpURLConnection) url.openConnection(proxy);
            } else {
                httpConnection = (HttpURLConnection) url.openConnection();
            }
            if (isSupportGzip) {
                httpConnection.addRequestProperty("Accept-Encoding", "gzip");
            }
            setHeader(httpConnection, header);
            setCookie(httpConnection, cookie);
            if (ua != null) {
                httpConnection.setRequestProperty("User-Agent", ua);
            }
            // Off on the first attempt so 301/302 arrive here and count against the budget. The
            // status code set is later rebuilt as a fresh request.
            httpConnection.setInstanceFollowRedirects(isFollowRedirect);
            httpConnection.setRequestProperty("Connection", "Close");
            httpConnection.setRequestMethod("GET");
            httpConnection.setReadTimeout(readTimeout);
            httpConnection.setConnectTimeout(connectTimeout);
            httpConnection.connect();
            // A failure to read the status becomes code 0, which lands in the error branch below
            // (0 is below 300), so it surfaces as RespondCodeException(0, ...).
            try {
                responseCode = httpConnection.getResponseCode();
            } catch (Exception e) {
                responseCode = 0;
                Logger.Err("LetvHttpHandler————httpConnection error: " + e.toString());
            }
            if (responseCode == 200) {
                error = false;
                isCache = false;
                inputStream = httpConnection.getInputStream();
                // The body is unwrapped only when the server says it is gzip. Sending
                // Accept-Encoding alone does not cause decompression.
                if (httpConnection.getHeaderField("Content-Encoding") != null && httpConnection.getHeaderField("Content-Encoding").contains("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                lastModified = httpConnection.getHeaderField("Last-Modified");
            } else if (responseCode < 300 || responseCode >= 400) {
                error = true;
                isCache = false;
                inputStream = null;
            } else {
                Logger.Log("redirect: responseCode is " + responseCode + ", directCount = " + this.mRedirectCount + ", totalRedirectCount = " + this.mRedirectTotalCount);
                // Location is resolved against the current URL, so a relative value such as
                // "/next" keeps the scheme and host. The connection is closed before recursing
                // because the finally block only sees the variable, which is nulled here.
                if (responseCode == 302 || responseCode == 301) {
                    if (this.mRedirectCount < this.mRedirectTotalCount) {
                        this.mRedirectCount++;
                        String locationUrl = new URL(url, httpConnection.getHeaderField("Location")).toString();
                        Logger.Log("oldUrl = " + urlSelect + "\n, newUrl = " + locationUrl);
                        close(httpConnection, null);
                        httpConnection = null;
                        // When the target host is not an IP literal, the caller's Host header is
                        // removed from the shared map, so the new host name is sent. The removal
                        // persists in the map the caller passed in.
                        if (!IpUtils.isWithIpDomain(locationUrl)) {
                            Logger.Log("newUrl is not ip redirect");
                            if (header != null) {
                                header.remove("Host");
                            }
                        }
                        // Passing isIpRedirect true stops jointUrl from adding __retry or __ip a
                        // second time to the server-given URL.
                        ResponseResult doGet = doGet(locationUrl, proxy, readTimeout, connectTimeout, isSupportGzip, header, cookie, cacheData, retry, ipAddress, isFollowRedirect, true, ua);
                        return doGet;
                    }
                    Logger.Log("error: redirect count is exceed max count");
                    error = true;
                    isCache = false;
                    inputStream = null;
                } else if (responseCode == 304) {
                    Logger.Log("304: server no new data, will use cached data");
                    if (cacheData != null) {
                        error = false;
                        isCache = true;
                        inputStream = null;
                    } else {
                        Logger.Log("error: no cache data");
                        error = true;
                        isCache = false;
                        inputStream = null;
                    }
                } else if (isFollowRedirect) {
                    Logger.Log("error: unexpected responseCode: " + responseCode);
                    error = true;
                    isCache = false;
                    inputStream = null;
                } else {
                    Logger.Log("will use followRedirects re request");
                    close(httpConnection, null);
                    httpConnection = null;
                    ResponseResult doGet2 = doGet(urlBase, proxy, readTimeout, connectTimeout, isSupportGzip, header, cookie, cacheData, retry, ipAddress, true, false, ua);
                    return doGet2;
                }
            }
            // Errors are raised only after the branch above, so each status code has set error and
            // isCache first.
            if (error) {
                throw new RespondCodeException(responseCode, "responseCode is not 200, responseCode = " + responseCode);
            }
            if (isCache) {
                response = cacheData;
            } else {
                response = read(inputStream);
            }
            if (httpConnection == null) {
                throw new RespondCodeException(responseCode, "httpConnection is null" + responseCode);
            }
            // The header map is copied only on success, after the body has been read, and it comes
            // from the final connection in a redirect chain.
            this.mResponseHeader = httpConnection.getHeaderFields();
            ResponseResult responseResult = new ResponseResult(response, lastModified, isCache);
            return responseResult;
        } catch (RuntimeException e3) {
            throw e3;
        } catch (RespondCodeException e4) {
            throw e4;
        } catch (Exception e2) {
            throw new RespondCodeException(1001, "httpConnection error :" + e2);
        } finally {
            close(httpConnection, inputStream);
        }
    }

    /**
     * Entry point for POST: data is sent as a UTF-8 body, and the same redirect, cache and retry
     * rules apply as for GET.
     */
    public ResponseResult doPost(String urlBase, String data, Proxy proxy, int readTimeout, int connectTimeout, boolean isSupportGzip, HashMap<String, String> header, String cookie, String cacheData, int retry, String ipAddress, String ua) throws IOException {
        return doPost(urlBase, data, proxy, readTimeout, connectTimeout, isSupportGzip, header, cookie, cacheData, retry, ipAddress, false, false, ua);
    }

    private ResponseResult doPost(String urlBase, String data, Proxy proxy, int readTimeout, int connectTimeout, boolean isSupportGzip, HashMap<String, String> header, String cookie, String cacheData, int retry, String ipAddress, boolean isFollowRedirect, boolean isIpRedirect, String ua) throws IOException {
        // Starts as true, unlike doGet, so every 3xx path that does not clear it (exhausted
        // redirects, 304 without cache, unexpected code) ends in the throw below. Unlike doGet,
        // this method wraps no other exceptions.
        boolean error = true;
        String response;
        int responseCode = 0;
        boolean isCache = false;
        HttpURLConnection httpConnection = null;
        String lastModified = null;
        InputStream inputStream = null;
        try {
            String urlSelect = jointUrl(urlBase, retry, ipAddress, isIpRedirect);
            URL url = new URL(urlSelect);
            if (proxy != null) {
                httpConnection = (HttpURLConnection) url.openConnection(proxy);
            } else {
                httpConnection = (HttpURLConnection) url.openConnection();
            }
            if (isSupportGzip) {
                httpConnection.addRequestProperty("Accept-Encoding", "gzip");
            }
            httpConnection.setRequestProperty("Charset", "UTF-8");
            httpConnection.setRequestProperty("Connection", "Close");
            setHeader(httpConnection, header);
            setCookie(httpConnection, cookie);
            if (ua != null) {
                httpConnection.setRequestProperty("User-Agent", ua);
            }
            httpConnection.setRequestMethod("POST");
            httpConnection.setReadTimeout(readTimeout);
            httpConnection.setConnectTimeout(connectTimeout);
            httpConnection.setDoOutput(true);
            httpConnection.connect();
            String logUrl;
            // Builds a log line only. The request URL is urlSelect, and data travels in the body
            // rather than in the query string.
            if (retry <= 0) {
                logUrl = urlBase + "?" + data;
            } else {
                logUrl = urlBase + "?" + data + "&__retry=" + retry;
            }
            if (ipAddress != null && ipAddress.length() > 0) {
                logUrl = logUrl + "&__ip=" + ipAddress;
            }
            Logger.Log("POST  " + logUrl);
            OutputStream os = httpConnection.getOutputStream();
            // Writing the body starts the actual request. getResponseCode below then waits for the
            // server's reply.
            os.write(data.getBytes("UTF-8"));
            try {
                responseCode = httpConnection.getResponseCode();
            } catch (Exception e) {
                responseCode = 0;
                Logger.Err("LetvHttpHandler————httpConnection error: " + e.toString());
            }
            if (responseCode == 200) {
                error = false;
                isCache = false;
                inputStream = httpConnection.getInputStream();
                if (httpConnection.getHeaderField("Content-Encoding") != null && httpConnection.getHeaderField("Content-Encoding").contains("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                lastModified = httpConnection.getHeaderField("Last-Modified");
            } else if (responseCode >= 300 && responseCode < 400) {
                Logger.Log("redirect: responseCode is " + responseCode + ", directCount = " + this.mRedirectCount + ", totalRedirectCount = " + this.mRedirectTotalCount);
                if (responseCode == 302 || responseCode == 301) {
                    if (this.mRedirectCount < this.mRedirectTotalCount) {
                        this.mRedirectCount++;
                        String locationUrl = new URL(url, httpConnection.getHeaderField("Location")).toString();
                        Logger.Log("oldUrl = " + urlSelect + "\n, newUrl = " + locationUrl);
                        close(httpConnection, null);
                        httpConnection = null;
                        if (!IpUtils.isWithIpDomain(locationUrl)) {
                            Logger.Log("newUrl is not ip redirect");
                            if (header != null) {
                                header.remove("Host");
                            }
                        }
                        return doPost(locationUrl, data, proxy, readTimeout, connectTimeout, isSupportGzip, header, cookie, cacheData, retry, ipAddress, isFollowRedirect, true, ua);
                    }
                    Logger.Log("error: redirect count is exceed max count");
                } else if (responseCode == 304) {
                    Logger.Log("304: server no new data, will use cached data");
                    if (cacheData != null) {
                        error = false;
                        isCache = true;
                        inputStream = null;
                    } else {
                        Logger.Log("error: no cache data");
                    }
                } else if (isFollowRedirect) {
                    Logger.Log("error: unexpected responseCode: " + responseCode);
                } else {
                    Logger.Log("will use followRedirects re request");
                    close(httpConnection, null);
                    httpConnection = null;
                    return doPost(urlBase, data, proxy, readTimeout, connectTimeout, isSupportGzip, header, cookie, cacheData, retry, ipAddress, true, false, ua);
                }
            } else {
                error = true;
            }
            if (error) {
                throw new RespondCodeException(responseCode, "responseCode is not 200, responseCode = " + responseCode);
            }
            if (isCache) {
                response = cacheData;
            } else {
                response = read(inputStream);
            }
            if (httpConnection == null) {
                throw new RespondCodeException(responseCode, "httpConnection is null" + responseCode);
            }
            // Same as in doGet: headers are kept only for a successful result from the last
            // connection.
            this.mResponseHeader = httpConnection.getHeaderFields();
            ResponseResult responseResult = new ResponseResult(response, lastModified, isCache);
            return responseResult;
        } finally {
            close(httpConnection, inputStream);
        }
    }

    /**
     * Disconnect failures are swallowed so that cleanup in finally cannot replace the exception
     * already being thrown.
     */
    private void close(HttpURLConnection connection, InputStream inputStream) {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
            }
        }
        IOUtils.closeStream(inputStream);
    }

    /**
     * Appends __retry and __ip query markers unless an existing marker of the same name is already
     * in the URL. For example, "/list" with retry 2 and ip "x" gives "/list?__retry=2&__ip=x", and
     * "/list?p=1" with retry 0 gives "/list?p=1&__ip=x".
     */
    private String jointUrl(String urlBase, int retry, String ipAddress, boolean isIpRedirect) throws MalformedURLException {
        if (!isIpRedirect) {
            String url = urlBase;
            // A retry of 0 or below adds no marker. The url null check lets a null base pass
            // through unchanged.
            if (retry > 0) {
                if (!(url == null || url.contains(this.KEY_SERVER_RETRY))) {
                    if (url.contains("?")) {
                        url = urlBase + "&__retry=" + retry;
                    } else {
                        url = urlBase + "?__retry=" + retry;
                    }
                }
            }
            // The separator is chosen after the retry step, so the marker follows "&" when __retry
            // was just added.
            if (ipAddress != null && ipAddress.length() > 0 && url != null && !url.contains(this.KEY_SERVER_IP)) {
                if (url.contains("?")) {
                    url = url + "&__ip=" + ipAddress;
                } else {
                    url = url + "?__ip=" + ipAddress;
                }
            }
            urlBase = url;
        }
        return urlBase;
    }

    /**
     * Returns null for a null stream, which happens only on the cached 304 path, where this method
     * is not called.
     */
    private String read(InputStream inputStream) throws IOException {
        InputStreamReader reader = null;
        String response = null;
        if (inputStream != null) {
            // Reads 100 chars at a time with the platform default charset, not a charset taken
            // from the response headers.
            char[] buffer = new char[100];
            int length = 0;
            StringBuilder resultBuffer = new StringBuilder();
            try {
                reader = new InputStreamReader(inputStream);
                long totalRead = 0;
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    resultBuffer.append(buffer, 0, read);
                    length = read;
                    totalRead += (long) length;
                    // totalRead counts decoded chars, and the limit is checked after appending.
                    // Reaching 5242880 chars, even exactly, aborts with IOException and discards
                    // the partial body.
                    if (totalRead >= 5242880) {
                        Logger.Err("Response data from server is too large, size >= 5242880 bytes");
                        throw new IOException("Response data from server is too large, size >= 5242880");
                    }
                }
                response = resultBuffer.toString();
            } finally {
                // Closing the reader also closes the wrapped stream. close in the caller's finally
                // then closes it again.
                IOUtils.closeStream(reader);
            }
        }
        return response;
    }

    /**
     * Returns the live map from the last successful request, not a copy made here.
     */
    public Map<String, List<String>> getResponseHeader() {
        return this.mResponseHeader;
    }

    /**
     * Uses addRequestProperty, so a key already set, such as Accept-Encoding, gains an extra value
     * instead of being replaced.
     */
    private void setHeader(HttpURLConnection httpConnection, HashMap<String, String> header) {
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                httpConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Replaces any Cookie header added through the header map, because setRequestProperty
     * overwrites earlier values.
     */
    private void setCookie(HttpURLConnection httpConnection, String cookie) {
        if (cookie != null) {
            httpConnection.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * Sets the maximum number of manual 301/302 hops. It does not change mRedirectCount.
     */
    public void setRedirectCount(int redirectCount) {
        this.mRedirectTotalCount = redirectCount;
    }

    /**
     * 网络请求结果
     */
    public static class ResponseResult {
        /**
         * Immutable result. When isFromCacheData is true, response is the caller's cacheData and
         * lastModified is null.
         */
        private final boolean isFromCacheData;
        private final String lastModified;
        private final String response;

        public ResponseResult(String response, String lastModified, boolean isFromCacheData) {
            this.response = response;
            this.lastModified = lastModified;
            this.isFromCacheData = isFromCacheData;
        }

        public boolean isFromCacheData() {
            return this.isFromCacheData;
        }

        public String getLastModified() {
            return this.lastModified;
        }

        public String getResponse() {
            return this.response;
        }
    }
}
