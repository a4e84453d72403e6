/*
 * Runs blocking HTTP GET and POST requests over HttpURLConnection and returns the body text, or a
 * caller-supplied cached value, in a ResponseResult. The public doGet and doPost pass to private
 * workers that add __retry and __ip query keys through jointUrl, set headers, cookies and user
 * agent, and connect between optional Stetho hooks reached by reflection. The workers then branch
 * on the status: 200 is read through read(), 301/302 are followed by hand while the budget from
 * setRedirectCount allows, 304 is answered from the caller's value, and other 3xx are re-requested
 * with automatic redirects. Redirect counters and the last response headers live on the instance,
 * and the Stetho manager is static, so it is shared by every instance. Failures surface as
 * RespondCodeException carrying the status.
 */
package com.letv.core.http;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.http.bean.RespondCodeException;
import com.letv.core.utils.IOUtils;
import com.letv.core.utils.IpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

public class LetvHttpHandler {
    /**
     * Query key that jointUrl appends with the server IP. The POST log line also shows it.
     */
    private static final String KEY_SERVER_IP = "__ip";
    /**
     * Query key that jointUrl appends with the retry count, only when the count is above 0.
     */
    private static final String KEY_SERVER_RETRY = "__retry";
    /**
     * 5 * 1024 * 1024 = 5,242,880. read() throws once the number of characters taken from the
     * reader reaches this value.
     */
    private final static int RESPONSE_LENGTH_UPPER_LIMIT = 5 * 1024 * 1024;
    private static final String TAG = "LetvHttpHandler";
    public static final String USER_AGENT = "User-Agent";
    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    private static final String ENCODING_GZIP = "gzip";
    /**
     * Header map of the most recent request that reached the success path. It is replaced on each
     * such request and left unchanged when a request throws.
     */
    private Map<String, List<String>> mResponseHeader;
    private final boolean mNeedStetho;
    /**
     * Set by the constructor only when Stetho is wanted and both classes load. If they do not
     * load, it stays null and initStethoManager does nothing.
     */
    private Class stethoManagerClass = null;
    private Class simpleRequestEntityClass = null;
    /**
     * Static, so all handler instances share one manager. Each request through initStethoManager
     * replaces it.
     */
    private static Object stethoManager = null;
    /**
     * Manual 301/302 hops taken so far. A hop is allowed only while this is below
     * mRedirectTotalCount.
     */
    private int mRedirectCount = 0;
    /**
     * Budget of manual 301/302 hops. It is 0 unless setRedirectCount is called, so by default
     * every 301/302 fails.
     */
    private int mRedirectTotalCount = 0;

    /**
     * No Stetho hooks. Class loading is skipped and all hook methods return at once.
     */
    public LetvHttpHandler() {
        this(false);
    }

    /**
     * Looks up the Stetho classes by name. On ClassNotFoundException the trace is printed and
     * construction still succeeds.
     */
    public LetvHttpHandler(boolean needStetho) {
        mNeedStetho = needStetho;
        try {
            if (mNeedStetho) {
                stethoManagerClass = Class.forName("com.facebook.stetho.urlconnection.StethoURLConnectionManager");
                simpleRequestEntityClass = Class.forName("com.facebook.stetho.urlconnection.SimpleRequestEntity");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Immutable result. For a 304, response holds the lastModified argument the caller passed in,
     * lastModified is null, and isFromCacheData is true.
     */
    public static class ResponseResult {
        private final String response;
        private final boolean isFromCacheData;
        private final String lastModified;

        public ResponseResult(final String r, final String lm,
                final boolean isCache) {
            this.response = r;
            this.lastModified = lm;
            this.isFromCacheData = isCache;
        }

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
     * Entry point with automatic redirects off and query keys not yet appended. Any 3xx therefore
     * reaches the status branches of the worker below.
     */
    public ResponseResult doGet(String url, Proxy proxy, int readTimeout,
            int connectTimeout, boolean useGzip,
            HashMap<String, String> headers, String cookies,
            String lastModified, int retryCount, String serverIp,
            String useragent)
            throws IOException {
        return doGet(url, proxy, readTimeout, connectTimeout, useGzip, headers,
                cookies, lastModified, retryCount, serverIp, false, false, useragent);
    }

    /**
     * Shared GET worker. isRedirect makes HttpURLConnection follow redirects itself.
     * isAlreadyJoinUrl stops jointUrl from appending __retry and __ip again. A 301/302 followed by
     * hand recurses with isAlreadyJoinUrl true, so the Location URL, resolved against this
     * request's URL, gets no extra query keys.
     */
    private ResponseResult doGet(String url, Proxy proxy, int readTimeout,
            int connectTimeout, boolean useGzip,
            HashMap<String, String> headers, String cookies,
            String lastModified, int retryCount, String serverIp,
            boolean isRedirect, boolean isAlreadyJoinUrl, String useragent)
            throws IOException {
        InputStream inputStream = null;
        HttpURLConnection httpConnection = null;
        boolean isResponseFromCache = false;
        String newUrl = null;

        try {
            String joinUrl = null;
            // Receives the URL before __retry/__ip are added.
            initStethoManager(url);
            joinUrl = jointUrl(url, retryCount, serverIp, isAlreadyJoinUrl);

            LetvHttpLog.Log("GET  " + joinUrl);
            URL httpReq = new URL(joinUrl);
            if (proxy != null) {
                httpConnection = (HttpURLConnection) httpReq
                        .openConnection(proxy);
            } else {
                httpConnection = (HttpURLConnection) httpReq.openConnection();
            }

            // Added before setHeader, so an Accept-Encoding entry in headers is added alongside
            // this value instead of replacing it.
            if (useGzip) {
                httpConnection.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
            }
            setHeader(httpConnection, headers);
            setCookie(httpConnection, cookies);

            // Set after setHeader, so this replaces any User-Agent that came from the headers map.
            if (useragent != null) {
                httpConnection.setRequestProperty(USER_AGENT, useragent);
            }

            // With following off, the connection returns 3xx responses unchanged, and the branches
            // below handle them.
            if (isRedirect) {
                httpConnection.setInstanceFollowRedirects(true);
            } else {
                httpConnection.setInstanceFollowRedirects(false);
            }

            // 关闭长连接
            httpConnection.setRequestProperty("Connection", "Close");

            httpConnection.setRequestMethod("GET");
            httpConnection.setReadTimeout(readTimeout);
            httpConnection.setConnectTimeout(connectTimeout);

            // The pre hook must run before connect() and the post hook after it. Each is a no-op
            // without a Stetho manager.
            stethoPreConnect(httpConnection);
            httpConnection.connect();
            stethoPostConnect();

            int responseCode = 0;
            // If the status cannot be read, the request fails with code 0 because responseCode is
            // still 0. The outer catch rethrows this RespondCodeException unchanged.
            try {
                responseCode = httpConnection
                        .getResponseCode();
            } catch (Exception e) {
                LetvHttpLog
                        .Err("LetvHttpHandler————httpConnection error: "
                                + e.toString());
                throw new RespondCodeException(responseCode,
                        "responseCode is not 200, responseCode = "
                                + responseCode);
            }

            boolean bFailed = false;
            String returnValue = null;
            String responseLastModified = null;
            // Only 200 is success. For example, 204 or 404 lands in the final else and throws with
            // that code.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = httpConnection.getInputStream();
                // The gzip wrapper is applied whenever the Content-Encoding header contains
                // "gzip". Otherwise the raw stream is read.
                if (httpConnection.getHeaderField(HEADER_CONTENT_ENCODING) != null
                        && httpConnection.getHeaderField(
                                HEADER_CONTENT_ENCODING).contains(ENCODING_GZIP)) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                inputStream = setInterpretInputStream(inputStream);
                // Only the 200 path records the server's Last-Modified, so a 304 result carries
                // null here.
                responseLastModified = httpConnection.getHeaderField("Last-Modified");

            } else if (responseCode >= HttpURLConnection.HTTP_MULT_CHOICE && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                LetvHttpLog.Log("redirect: responseCode is " + responseCode + ", directCount = "
                        + mRedirectCount + ", totalRedirectCount = "
                        + mRedirectTotalCount);
                // 300, 303, 305, 307 and other 3xx skip manual following and go to the later
                // branches.
                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                    // Example: after setRedirectCount(2) on a fresh handler, two 301/302 hops are
                    // followed and a third fails with its own code.
                    if (mRedirectCount < mRedirectTotalCount) {
                        mRedirectCount += 1;
                        newUrl = new URL(httpReq, httpConnection.getHeaderField("Location")).toString();
                        LetvHttpLog.Log("oldUrl = " + joinUrl + "\n, newUrl = " + newUrl);
                        // Closed before recursing so two connections are not held at once. The
                        // finally block closes the same objects again later.
                        close(httpConnection, inputStream);

                        // The Host entry is removed from the caller's own map, so later use of
                        // that map also lacks Host. This happens only when IpUtils.isWithIpDomain
                        // returns false.
                        if (!IpUtils.isWithIpDomain(newUrl)) {
                            // 新地址不是IP域名时，去掉请求头中的Host
                            LetvHttpLog.Log("newUrl is not ip redirect");
                            if (headers != null) {
                                headers.remove("Host");
                            }
                        }

                        // The nested call's result or exception goes straight to the caller. The
                        // finally block here still runs close on this frame's connection.
                        return doGet(newUrl, proxy, readTimeout,
                                connectTimeout, useGzip, headers, cookies, lastModified,
                                retryCount, serverIp, isRedirect, true, useragent);
                    } else {
                        LetvHttpLog.Log("error: redirect count is exceed max count");
                        bFailed = true;
                    }
                } else if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    // 304 server no new data and use local cache
                    LetvHttpLog.Log("304: server no new data, will use cached data");

                    // Returns the caller's lastModified argument as the response text and marks it
                    // as cache data. Without it, a 304 is a failure.
                    if (lastModified != null) {
                        returnValue = lastModified;
                        isResponseFromCache = true;
                    } else {
                        LetvHttpLog.Log("error: no cache data");
                        bFailed = true;
                    }
                } else if (isRedirect) {
                    LetvHttpLog.Log("error: unexpected responseCode: " + responseCode);
                    bFailed = true;
                } else {
                    // Retries the original url with automatic following. isAlreadyJoinUrl is
                    // false, so jointUrl appends the keys to it once more.
                    LetvHttpLog.Log("will use followRedirects re request");
                    close(httpConnection, inputStream);

                    return doGet(url, proxy, readTimeout,
                            connectTimeout, useGzip, headers, cookies, lastModified,
                            retryCount, serverIp, true, false, useragent);
                }
            } else {
                bFailed = true;
            }

            if (bFailed) {
                // Only in debug builds is the error body read, for the log. Failure to read it is
                // only logged, and the RespondCodeException below is still thrown.
                if (LetvHttpConstant.isDebug) {
                    try {
                        inputStream = httpConnection.getErrorStream();
                        LetvHttpLog.Err(read(inputStream));
                    } catch (Exception e) {
                        LetvHttpLog.Err("LetvHttpHandler"
                                + "httpConnection.getErrorStream___"
                                + httpConnection.toString());
                    }

                }
                throw new RespondCodeException(responseCode,
                        "responseCode is not 200, responseCode = "
                                + responseCode);
            } else if (!isResponseFromCache) {
                // For a 200 the body is read in full here. An oversized body throws IOException,
                // which the outer catch turns into code 1001.
                returnValue = read(inputStream);
            }

            if (LetvHttpConstant.showSuccessLog) {
                LetvHttpLog.Log(returnValue);
            }

            try {
                // After openConnection this is non-null, so in practice the result is always built
                // here.
                if (httpConnection != null) {
                    mResponseHeader = httpConnection.getHeaderFields();
                    ResponseResult result = new ResponseResult(returnValue,
                            responseLastModified, isResponseFromCache);
                    return result;
                }
            } catch (Exception e) {
                // Any exception while collecting headers or building the result becomes a
                // RespondCodeException carrying the status.
                throw new RespondCodeException(responseCode,
                        "httpConnection is null" + responseCode);

            }

        } catch (RuntimeException e) {
            // Unchecked exceptions, such as a null params value or a bad Location, pass through
            // unwrapped.
            throw e;
        } catch (Exception e) {
            // RespondCodeException keeps its code. Anything else caught here, such as a timeout, a
            // malformed URL or an oversized body, becomes code 1001.
            if (e instanceof RespondCodeException) {
                throw (RespondCodeException) e;
            }
            // Other checked failures than RespondCodeException are reported with code 1001 and the
            // cause text in the message.
            throw new RespondCodeException(1001, "httpConnection error :" + e);
        } finally {
            // Runs on every path, including after an early return or a recursive call.
            close(httpConnection, inputStream);
        }

        // Reached only if httpConnection were null at the check above.
        throw new RuntimeException();
    }

    /**
     * Entry point with automatic redirects off and query keys not yet appended. params is sent as
     * the UTF-8 body, not in the URL.
     */
    public ResponseResult doPost(String url, String params, Proxy proxy,
            int readTimeout, int connectTimeout, boolean useGzip,
            HashMap<String, String> headers, String cookies,
            String lastModified, int retryCount, String serverIp,
            String userAgent) throws IOException {
        return doPost(url, params, proxy, readTimeout, connectTimeout, useGzip, headers, cookies,
                lastModified, retryCount, serverIp, false, false, userAgent);
    }

    private ResponseResult doPost(String url, String params, Proxy proxy,
            int readTimeout, int connectTimeout, boolean useGzip,
            HashMap<String, String> headers, String cookies,
            String lastModified, int retryCount, String serverIp,
            boolean isRedirect, boolean isAlreadyJoinUrl, String userAgent)
            throws IOException {
        HttpURLConnection httpConnection = null;
        InputStream inputStream = null;
        boolean isResponseFromCache = false;
        int responseCode = 0;
        String newUrl = null;

        try {

            initStethoManager(url);

            // The same joining as GET. params is not added to the request URL.
            String joinUrl = jointUrl(url, retryCount, serverIp, isAlreadyJoinUrl);
            URL httpReq = new URL(joinUrl);
            if (proxy != null) {
                httpConnection = (HttpURLConnection) httpReq
                        .openConnection(proxy);
            } else {
                httpConnection = (HttpURLConnection) httpReq.openConnection();
            }
            if (useGzip) {
                httpConnection.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
            }
            // Announces UTF-8, the charset used to encode the body below.
            httpConnection.setRequestProperty("Charset", "UTF-8");
            // Requests that the server close the connection after this response, as in doGet.
            httpConnection.setRequestProperty("Connection", "Close");
            setHeader(httpConnection, headers);
            setCookie(httpConnection, cookies);
            if (userAgent != null) {
                httpConnection.setRequestProperty(USER_AGENT, userAgent);
            }
            httpConnection.setRequestMethod("POST");
            httpConnection.setReadTimeout(readTimeout);
            httpConnection.setConnectTimeout(connectTimeout);
            // Required before getOutputStream can be used to send the body.
            httpConnection.setDoOutput(true);
            stethoPreConnect(httpConnection);
            httpConnection.connect();
            stethoPostConnect();

            String tmp;
            // Builds a string used only for the log line. It shows params as a query and appends
            // the retry and IP keys the same way jointUrl would.
            if (retryCount <= 0) {
                tmp = url + "?" + params;
            } else {
                tmp = url + "?" + params + "&" + KEY_SERVER_RETRY + "=" + retryCount;
            }
            if (serverIp != null && serverIp.length() > 0) {
                tmp += "&" + KEY_SERVER_IP + "=" + serverIp;
            }

            LetvHttpLog.Log("POST  " + tmp);

            // The body is written after connect(). params must not be null, because getBytes on
            // null throws NullPointerException, which leaves through the finally block.
            OutputStream outputStream = httpConnection.getOutputStream();
            outputStream.write(params.getBytes("UTF-8"));
            // Unlike doGet, a status failure is only logged. responseCode stays 0, so the request
            // then fails through the final else with code 0.
            try {
                responseCode = httpConnection
                        .getResponseCode();
            } catch (Exception e) {
                LetvHttpLog
                        .Err("LetvHttpHandler————httpConnection error: "
                                + e.toString());
            }

            String returnValue = null;
            String responseLastModified = null;

            boolean bFailed = false;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = httpConnection.getInputStream();
                // Same stream handling as GET, since setInterpretInputStream returns its argument
                // unchanged.
                inputStream = setInterpretInputStream(inputStream);
                if (httpConnection.getHeaderField(HEADER_CONTENT_ENCODING) != null
                        && httpConnection.getHeaderField(
                                HEADER_CONTENT_ENCODING).contains(ENCODING_GZIP)) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                // Only a 200 records Last-Modified.
                responseLastModified = httpConnection.getHeaderField("Last-Modified");
            } else if (responseCode >= HttpURLConnection.HTTP_MULT_CHOICE && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                LetvHttpLog.Log("redirect: responseCode is " + responseCode + ", directCount = "
                        + mRedirectCount + ", totalRedirectCount = "
                        + mRedirectTotalCount);
                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                    // Shares the redirect budget with doGet, because both use the same instance
                    // counters.
                    if (mRedirectCount < mRedirectTotalCount) {
                        mRedirectCount += 1;
                        // Location is resolved against the joined request URL. The recursion
                        // passes isAlreadyJoinUrl true, so no keys are appended.
                        newUrl = new URL(httpReq, httpConnection.getHeaderField("Location")).toString();
                        LetvHttpLog.Log("oldUrl = " + joinUrl + "\n, newUrl = " + newUrl);
                        close(httpConnection, inputStream);

                        // Mutates the caller's headers map, as in doGet.
                        if (!IpUtils.isWithIpDomain(newUrl)) {
                            // 新地址不是IP域名时，去掉请求头中的Host
                            LetvHttpLog.Log("newUrl is not ip redirect");
                            if (headers != null) {
                                headers.remove("Host");
                            }
                        }

                        // Re-posts the same params to the new URL.
                        return doPost(newUrl, params, proxy, readTimeout,
                                connectTimeout, useGzip, headers, cookies, lastModified,
                                retryCount, serverIp, isRedirect, true, userAgent);
                    } else {
                        LetvHttpLog.Log("error: redirect count is exceed max count");
                        bFailed = true;
                    }
                } else if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    // 304 server no new data and use local cache
                    LetvHttpLog.Log("304: server no new data, will use cached data");

                    // As in GET, the caller's lastModified becomes the response text.
                    if (lastModified != null) {
                        returnValue = lastModified;
                        isResponseFromCache = true;
                    } else {
                        LetvHttpLog.Log("error: no cache data");
                        bFailed = true;
                    }
                } else if (isRedirect) {
                    LetvHttpLog.Log("error: unexpected responseCode: " + responseCode);
                    bFailed = true;
                } else {
                    // Re-posts to the original url with automatic following. The keys are appended
                    // again because isAlreadyJoinUrl is false.
                    LetvHttpLog.Log("will use followRedirects re request");
                    close(httpConnection, inputStream);

                    return doPost(url, params, proxy, readTimeout,
                            connectTimeout, useGzip, headers, cookies, lastModified,
                            retryCount, serverIp, true, false, userAgent);
                }
            } else {
                bFailed = true;
            }

            if (bFailed) {
                // Debug-only logging of the error body, then the failure code is thrown.
                if (LetvHttpConstant.isDebug) {
                    try {
                        inputStream = httpConnection.getErrorStream();
                        LetvHttpLog.Err(read(inputStream));
                    } catch (Exception e) {
                        LetvHttpLog.Err("LetvHttpHandler"
                                + "httpConnection.getErrorStream___"
                                + httpConnection.toString());
                    }

                }
                throw new RespondCodeException(responseCode,
                        "responseCode is not 200, responseCode = "
                                + responseCode);
            } else if (!isResponseFromCache) {
                // May throw IOException for an oversized body. Here it propagates unwrapped.
                returnValue = read(inputStream);
            }

            if (LetvHttpConstant.showSuccessLog) {
                LetvHttpLog.Log(returnValue);
            }

            if (httpConnection != null) {
                // Saves the response headers for getResponseHeader before returning.
                mResponseHeader = httpConnection.getHeaderFields();
                ResponseResult result = new ResponseResult(returnValue,
                        responseLastModified, isResponseFromCache);
                return result;
            } else {
                throw new RespondCodeException(responseCode,
                        "httpConnection is null" + responseCode);

            }

        } finally {
            close(httpConnection, inputStream);
        }

    }

    /**
     * Disconnect errors are swallowed so that closing never masks the main result or exception.
     * The stream always goes to IOUtils.closeStream, even when it is null.
     */
    private void close(HttpURLConnection con, InputStream is) {
        if (con != null) {
            try {
                con.disconnect();
            } catch (Exception e) {

            }

        }

        IOUtils.closeStream(is);
    }

    private String jointUrl(String url, int retryCount, String serverIp, boolean isAlreadyJoinUrl) throws MalformedURLException {
        String joinUrl = url;
        if (!isAlreadyJoinUrl) {
            // The check is a substring search anywhere in the URL, so a URL already mentioning
            // __retry gets no second retry key.
            if (retryCount > 0 && joinUrl != null && !joinUrl.contains(KEY_SERVER_RETRY)) {
                if (joinUrl.contains("?")) {
                    joinUrl = joinUrl + "&" + KEY_SERVER_RETRY + "=" + retryCount;
                } else {
                    joinUrl = joinUrl + "?" + KEY_SERVER_RETRY + "=" + retryCount;
                }
            }

            if (serverIp != null && serverIp.length() > 0
                    && joinUrl != null && !joinUrl.contains(KEY_SERVER_IP)) {
                if (joinUrl.contains("?")) {
                    joinUrl = joinUrl + "&" + KEY_SERVER_IP + "=" + serverIp;
                } else {
                    joinUrl = joinUrl + "?" + KEY_SERVER_IP + "=" + serverIp;
                }

            }
        }

        return joinUrl;
    }

    /**
     * Returns null for a null stream. Otherwise it reads the whole stream into a String and closes
     * the reader.
     */
    private static String read(InputStream input) throws IOException {
        String ret = null;
        if (input != null) {
            InputStreamReader reader = null;

            try {
                // Reads 100 characters per call, checking the size limit after each chunk.
                char[] buffer = new char[100];
                StringBuilder sb = new StringBuilder();
                // Decodes using the platform default charset.
                reader = new InputStreamReader(input);
                int read;
                long totalRead = 0;
                while ((read = reader.read(buffer)) != -1) {
                    sb.append(buffer, 0, read);
                    totalRead += read;
                    // The limit is checked after appending, so up to 99 characters beyond the
                    // limit may be read before the throw.
                    if (totalRead >= RESPONSE_LENGTH_UPPER_LIMIT) {
                        LetvHttpLog
                                .e("Response data from server is too large, size >= "
                                        + RESPONSE_LENGTH_UPPER_LIMIT
                                        + " bytes"
                                        );

                        throw new IOException(
                                "Response data from server is too large, size >= "
                                        + RESPONSE_LENGTH_UPPER_LIMIT);
                    }
                }

                ret = sb.toString();
            } finally {
                IOUtils.closeStream(reader);
            }
        }

        return ret;
    }

    /**
     * Returns null until some request reaches the success path.
     */
    public Map<String, List<String>> getResponseHeader() {
        return mResponseHeader;
    }

    /**
     * Uses addRequestProperty, so entries are added to values already set, such as
     * Accept-Encoding, instead of replacing them. A null map is ignored.
     */
    private void setHeader(HttpURLConnection connection,
            HashMap<String, String> header) {
        if (header != null) {
            Iterator<Entry<String, String>> iterator = header.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator
                        .next();
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Replaces any Cookie value set earlier, including one from the headers map. A null value is
     * ignored.
     */
    private void setCookie(HttpURLConnection url, String cookies) {
        if (cookies != null) {
            url.setRequestProperty("Cookie", cookies);
        }
    }

    /**
     * Sets the total manual 301/302 hops allowed. It does not change the count already taken.
     */
    public void setRedirectCount(int totalRedirectCount) {
        mRedirectTotalCount = totalRedirectCount;
    }

    /**
     * 通过反射为当前请求地址创建 Stetho 的连接管理对象
     *
     * @param url 请求地址
     */
    private void initStethoManager(String url) {
        // Does nothing unless Stetho was requested and the class loaded.
        if (mNeedStetho && stethoManagerClass != null) {
            try {
                Constructor constructor = stethoManagerClass.getDeclaredConstructor(String.class);
                constructor.setAccessible(true);
                // Overwrites the static manager, so concurrent requests on any instance share the
                // latest one.
                stethoManager = constructor.newInstance(url);
            } catch (Exception e) {
                LetvHttpLog
                        .Err("LetvHttpHandler---initStethoManager error: " + e.toString());
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 在httpsurlconnection执行connect()之前去执行该函数 , 收集发起请求的时的数据
     *
     * @param urlConnection httpsurlconnection
     */
    private void stethoPreConnect(HttpURLConnection urlConnection) {
        // Skips the hook when no manager was ever created.
        if (mNeedStetho && stethoManager != null) {
            Method method;
            try {
                // Looks up preConnect(HttpURLConnection, SimpleRequestEntity) on every call.
                method = stethoManagerClass.getDeclaredMethod(
                        "preConnect", HttpURLConnection.class,
                        simpleRequestEntityClass);
                if (method != null) {
                    method.setAccessible(true);
                    // Passes a null request entity, so no request body is reported to the hook.
                    method.invoke(stethoManager, urlConnection, null);
                }
            } catch (Exception e) {
                // Hook failures are only logged, so the request itself still proceeds.
                ThrowableExtension.printStackTrace(e);
                LetvHttpLog
                        .Err("LetvHttpHandler--- stethoPreConnect error: " + e.toString());
            }
        }
    }

    /**
     * 在httpsurlconnection执行connect()之后去执行该函数 , 收集响应请求的时的数据
     *
     */
    private void stethoPostConnect() {
        // Runs right after connect(). Like the pre hook, it is skipped without a manager.
        if (mNeedStetho && stethoManager != null) {
            Method method;
            try {
                // Looks up the no-argument postConnect method and invokes it on the shared
                // manager.
                method = stethoManagerClass.getDeclaredMethod("postConnect");
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(stethoManager);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                LetvHttpLog
                        .Err("LetvHttpHandler---stethoPostConnect error: " + e.toString());
            }
        }
    }

    /**
     * 响应流拦截的入口，目前原样返回输入流
     *
     * @param in InputStream
     * @return InputStream
     */
    private InputStream setInterpretInputStream(InputStream in) {
        // Both branches return the stream unchanged, so callers can wrap it with gzip before or
        // after this call.
        if (mNeedStetho && stethoManager != null) {
            return in;
        } else {
            return in;
        }
    }

}
