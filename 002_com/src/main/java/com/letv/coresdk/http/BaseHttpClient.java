/*
 * Sends GET and POST requests through HttpURLConnection and returns the body wrapped in
 * HttpResponse, or throws RespondCodeException for a status it does not accept. The public get and
 * post start the recursive getWithRetry and postWithRetry with followRedirects and isRetryRedirect
 * false. Those append __retry and __ip query parameters, set headers and cookie, and handle 3xx
 * themselves: 301 and 302 are followed by recursion up to maxRedirects, 304 returns the caller's
 * cached content, and other 3xx codes trigger one more attempt with followRedirects set.
 * redirectCount and responseHeaders are instance fields, so the redirect budget and last headers
 * carry over between calls on one client.
 */
package com.letv.coresdk.http;

import com.letv.core.util.IoUtils;
import com.letv.coresdk.domain.IpUtils;
import com.letv.core.http.bean.RespondCodeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BaseHttpClient {
    /**
     * Defaults to 0, so until setMaxRedirects is called every handled 301 or 302 ends in
     * RespondCodeException.
     */
    private int maxRedirects;// 最大重定向次数
    /**
     * Incremented for each followed 301/302 and never reset here, so the maxRedirects budget is
     * shared by all requests made through this instance.
     */
    private int redirectCount;
    /**
     * Header fields of the most recent accepted response (200, or 304 with cached content); left
     * unchanged when a request fails.
     */
    private Map<String, List<String>> responseHeaders;

    static {
        // Runs once at class load and installs, as the default for every HttpsURLConnection
        // created afterwards, a TLS socket factory whose only trust manager is the platform
        // default one. An IllegalStateException from createTrustManager is only printed, but its
        // AssertionError is an Error that is not caught here, so class initialization would fail.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{createTrustManager()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Post请求 支持重定向
     *
     * @param baseUrl
     *            请求的url
     * @param urlParams
     *            Post请求的参数
     * @param proxy
     *            代理 如没有代理请传入null
     * @param readTimeout
     *            读取最大延时的时间
     * @param connectTimeout
     *            连接超时的时间
     * @param gzip
     *            是否使用GZip，是则为True
     * @param cookie
     *            cookie
     * @param ifModifiedSince
     *            上一次请求的缓存数据，服务器返回304时作为结果返回
     * @param retryCount
     *            重试次数，附加到url的__retry参数
     * @param followRedirects
     *            是否支持302跳转，true支持重定向
     * @param isRetryRedirect
     *            是否重定向需要重试，使用该属性来表示当前请求是否是重定向
     * @param headers
     *            请求所需添加的头参数
     * @return
     * @throws IOException
     */
    private HttpResponse postWithRetry(String baseUrl,
                                       String urlParams,
                                       Proxy proxy,
                                       int readTimeout,
                                       int connectTimeout,
                                       boolean gzip,
                                       HashMap<String,String> headers,
                                       String cookie,
                                       String ifModifiedSince,
                                       int retryCount,
                                       String ip,
                                       boolean followRedirects,
                                       boolean isRetryRedirect,
                                       String userAgent) throws IOException {
        HttpURLConnection conn = null;
        InputStream in = null;

        // Starts true and is cleared only for a 200, or a 304 with cached content; every other
        // path reaches the throw below.
        boolean isPostErr = true;
        int responseCode = 400;
        String newModifiedSince = null;
        boolean isNotModified = false;

        // The retry and ip markers go into the URL only; the POST body in urlParams is sent
        // unchanged.
        String _baseUrl = appendRetryParams(baseUrl, retryCount, ip, isRetryRedirect);
        try {
            URL url = new URL(_baseUrl);
            // 设置代理IP
            if (proxy != null)
                conn = (HttpURLConnection) url.openConnection(proxy);
            else
                conn = (HttpURLConnection) url.openConnection();
            // 使用GZip
            if (gzip)
                conn.addRequestProperty("Accept-Encoding", "gzip");

            conn.setRequestProperty("Charset", "UTF-8");
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            // 请求不使用长连接
            conn.setRequestProperty("Connection", "Close");
            // add headers
            addHeaders(conn, headers);

            // Caller headers are added after Charset, User-Agent and Connection, and
            // addRequestProperty appends, so a duplicate key gets a second value; the cookie then
            // replaces any Cookie entry from the map because setRequestProperty overwrites.
            setCookie(conn, cookie);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(readTimeout);
            conn.setConnectTimeout(connectTimeout);
            // Output must be enabled before getOutputStream is used to write the body below.
            conn.setDoOutput(true);
            // 建立连接
            conn.connect();
            // Built from baseUrl, so the log shows urlParams as a query string although they
            // travel in the body.
            String logUrl = retryCount > 0 ? baseUrl + "?" + urlParams + "&__retry=" + retryCount
                    : baseUrl + "?" + urlParams;
            if(ip != null && ip.length() > 0) {
                logUrl += ("&__ip=" + ip);
            }
            HttpLog.log("POST  " + logUrl);
            // outPut
            conn.getOutputStream().write(urlParams.getBytes("UTF-8"));
            responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // 重定向
                if (responseCode >= 300 && responseCode < 400) {
                    HttpLog.log("redirect: responseCode is " + responseCode + ", directCount = " + redirectCount + ", totalRedirectCount = " + maxRedirects);
                    // Example with maxRedirects 2: the first and second 302 raise redirectCount to
                    // 1 and 2 and recurse; a third falls through with isPostErr still true and
                    // throws RespondCodeException(302).
                    if ((responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM)) {
                        if (redirectCount < maxRedirects) {
                            redirectCount++;
                            String newUrl = new URL(url, conn.getHeaderField("Location")).toString();
                            // The recursive call passes isRetryRedirect true, so appendRetryParams
                            // leaves the Location URL exactly as resolved.
                            HttpLog.log("oldUrl = " + _baseUrl + "newUrl = " + newUrl);
                            // Closed and nulled before recursing so the finally block does not
                            // disconnect it again; the recursive call owns its own connection.
                            closeQuietly(conn, null);
                            conn = null;
                            // 如果重定向地址不是ip，则不再携带原来的Host头
                            if (!IpUtils.isIp(newUrl)) {
                                HttpLog.log("newUrl is not ip redirect");
                                if (headers != null) {
                                    // The caller's own headers map is modified, so the Host entry
                                    // stays removed for any later use of that map.
                                    headers.remove("Host");
                                }
                            }
                            // 继续往新的地址去请求
                            return postWithRetry(newUrl,
                                    urlParams,
                                    proxy,
                                    readTimeout,
                                    connectTimeout,
                                    gzip,
                                    headers,
                                    cookie,
                                    ifModifiedSince,
                                    retryCount,
                                    ip,
                                    followRedirects,
                                    true,
                                    userAgent);
                        } else {
                            HttpLog.log("error: redirect count is exceed max count");
                        }
                    } else if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        // 304，服务器无新数据，返回上一次？
                        HttpLog.log("304: server no new data, will use cached data");
                        // This method never sends ifModifiedSince as a request header; on 304 the
                        // passed value becomes the returned content, and without it the 304 is
                        // treated as an error.
                        if (ifModifiedSince != null) {
                            isPostErr = false;
                            isNotModified = true;
                        } else {
                            HttpLog.log("error: no cache data");
                        }
                    } else {
                        // Here the flag is not applied to the connection, so the repeat is the
                        // same request; it only marks that one repeat was made, and a second such
                        // status ends in the error branch.
                        if (followRedirects) {
                            HttpLog.log("error: unexpected responseCode: " + responseCode);
                        } else {
                            HttpLog.log("will use followRedirects re request");
                            // 开启自动重定向后重新请求
                            closeQuietly(conn, null);
                            conn = null;
                            return postWithRetry(baseUrl,
                                    urlParams,
                                    proxy,
                                    readTimeout,
                                    connectTimeout,
                                    gzip,
                                    headers,
                                    cookie,
                                    ifModifiedSince,
                                    retryCount,
                                    ip,
                                    true,
                                    false,
                                    userAgent);
                        }

                    }
                }
            } else {
                in = conn.getInputStream();
                // 对返回的内容进行解压.
                if (conn.getHeaderField("Content-Encoding") != null
                        && conn.getHeaderField("Content-Encoding").contains("gzip")) {
                    in = new GZIPInputStream(in);// 用gzip压缩解压
                }
                // Null when the server sends no Last-Modified; carried in the HttpResponse.
                newModifiedSince = conn.getHeaderField("Last-Modified");
                isPostErr = false;
            }
            if (!isPostErr) {
                // On 304 the content is the cached value passed in and no stream is read; on 200
                // it is the decoded body.
                String content = ifModifiedSince;
                if (!isNotModified) {
                    content = readStream(in);
                }
                if (HttpConfig2.logResponseBody) {
                    HttpLog.log(content);
                }
                responseHeaders = conn.getHeaderFields();
                return (new HttpResponse(content, newModifiedSince, isNotModified));
            } else {
                // The error body is read only when logging is enabled; getErrorStream may return
                // null, which readStream turns into a null string.
                if (HttpConfig2.logEnabled) {
                    in = conn.getErrorStream();
                    HttpLog.logError(readStream(in));
                }
                throw new RespondCodeException(responseCode, "responseCode is not 200, responseCode = " + responseCode);
            }
        } finally {
            // Runs on every exit, including exceptions and after recursion; on redirect paths conn
            // is already null and in was never opened.
            closeQuietly(conn, in);
        }
    }

    private HttpResponse getWithRetry(String baseUrl,
                                      Proxy proxy,
                                      int readTimeout,
                                      int connectTimeout,
                                      boolean gzip,
                                      HashMap<String,String> headers,
                                      String cookie,
                                      String ifModifiedSince,
                                      int retryCount,
                                      String ip,
                                      boolean followRedirects,
                                      boolean isRetryRedirect,
                                      String userAgent) throws IOException {
        HttpURLConnection conn = null;
        InputStream in = null;

        boolean isErr = true;
        int responseCode = 400;
        String newModifiedSince = null;
        boolean isNotModified = false;

        String _baseUrl = appendRetryParams(baseUrl, retryCount, ip, isRetryRedirect);
        // Unlike the POST path, the full URL including the markers is logged, before connecting.
        HttpLog.log("GET  " + _baseUrl);
        try {
            URL url = new URL(_baseUrl);
            // 设置代理IP
            if (proxy != null)
                conn = (HttpURLConnection) url.openConnection(proxy);
            else
                conn = (HttpURLConnection) url.openConnection();
            // 使用GZip
            if (gzip)
                conn.addRequestProperty("Accept-Encoding", "gzip");
            // add headers
            addHeaders(conn, headers);
            setCookie(conn, cookie);

            // Set after the caller's headers, so this User-Agent, and Connection below, replace
            // any same-named entries from the map.
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }

            // The first call passes false so 3xx statuses come back here to be handled; the repeat
            // for other 3xx codes passes true and lets HttpURLConnection follow redirects itself.
            conn.setInstanceFollowRedirects(followRedirects);
            conn.setRequestProperty("Connection", "Close");
            conn.setRequestMethod("GET");
            conn.setReadTimeout(readTimeout);
            conn.setConnectTimeout(connectTimeout);
            // 建立连接
            conn.connect();
            responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                isErr = false;
                in = conn.getInputStream();
                // 对返回的内容进行解压.
                if (conn.getHeaderField("Content-Encoding") != null
                        && conn.getHeaderField("Content-Encoding").contains("gzip")) {
                    in = new GZIPInputStream(in);// 用gzip压缩解压
                }
                newModifiedSince = conn.getHeaderField("Last-Modified");
            } else if (responseCode >= 300 && responseCode < 400) {
                // 自动重定向
                HttpLog.log("redirect: responseCode is " + responseCode + ", directCount = " + redirectCount + ", totalRedirectCount = " + maxRedirects);
                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                        || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                    // Same budget rule as postWithRetry: with maxRedirects 1, one 301 is followed
                    // and the next throws RespondCodeException(301).
                    if (redirectCount < maxRedirects) {
                        redirectCount++;
                        // The Location value is resolved against the current URL, so it may be
                        // relative.
                        String newUrl = new URL(url, conn.getHeaderField("Location")).toString();
                        HttpLog.log("oldUrl = " + _baseUrl + "\n" + "newUrl = " + newUrl);

                        closeQuietly(conn, null);
                        conn = null;
                        // 如果重定向地址不是ip，则不再携带原来的Host头
                        if (!IpUtils.isIp(newUrl)) {
                            HttpLog.log("newUrl is not ip redirect");
                            if (headers != null) {
                                headers.remove("Host");
                            }
                        }
                        // 把新的地址传入重新请求
                        return getWithRetry(newUrl,
                                proxy,
                                readTimeout,
                                connectTimeout,
                                gzip,
                                headers,
                                cookie,
                                ifModifiedSince,
                                retryCount,
                                ip,
                                followRedirects,
                                true,
                                userAgent);
                    } else {
                        HttpLog.log("error: redirect count is exceed max count");
                    }
                } else if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    // 服务端无新版本，返回304
                    HttpLog.log("304: server no new data, will use cached data");
                    // As in POST, cached content is returned on 304 only if supplied; otherwise
                    // isErr stays true and RespondCodeException(304) is thrown.
                    if (ifModifiedSince != null) {
                        isErr = false;
                        isNotModified = true;
                    } else {
                        HttpLog.log("error: no cache data");
                    }
                } else {
                    // After the single repeat with automatic redirects on, a further unexpected
                    // 3xx here is final and throws.
                    if (followRedirects) {
                        HttpLog.log("error: unexpected responseCode: " + responseCode);
                    } else {
                        HttpLog.log("will use followRedirects re request");
                        // 重定向时,非302/304，开启自动重定向后重新请求
                        closeQuietly(conn, null);
                        conn = null;
                        // Restarts from baseUrl with isRetryRedirect false, so appendRetryParams
                        // builds the same URL again.
                        return getWithRetry(baseUrl,
                                proxy,
                                readTimeout,
                                connectTimeout,
                                gzip,
                                headers,
                                cookie,
                                ifModifiedSince,
                                retryCount,
                                ip,
                                true,
                                false,
                                userAgent);
                    }
                }
            }
            if (!isErr) {
                String content = ifModifiedSince;
                if (!isNotModified) {
                    content = readStream(in);
                }
                if (HttpConfig2.logResponseBody) {
                    HttpLog.log(content);
                }
                responseHeaders = conn.getHeaderFields();
                return (new HttpResponse(content, newModifiedSince, isNotModified));
            } else {
                if (HttpConfig2.logEnabled) {
                    in = conn.getErrorStream();
                    HttpLog.logError(readStream(in));
                }
                throw new RespondCodeException(responseCode, "responseCode is not 200, responseCode = " + responseCode);
            }
        } finally {
            closeQuietly(conn, in);
        }
    }

    /**
     * Reads the whole stream in 100-char chunks using the platform default charset, since the
     * reader is given none; a null stream yields null.
     */
    private static String readStream(InputStream in) throws IOException {
        String content = null;
        if (in != null) {
            char[] buffer = new char[100];
            InputStreamReader reader = null;
            try {
                StringBuilder builder = new StringBuilder();
                reader = new InputStreamReader(in);
                int len = 0;
                while ((len = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, len);
                }
                content = builder.toString();
            } finally {
                IoUtils.close(reader);
            }
        }
        return content;
    }

    private static String appendRetryParams(String url, int retryCount, String ip, boolean isRetryRedirect) {
        if (!isRetryRedirect) {
            if (retryCount > 0 && url != null && !url.contains("__retry")) {
                if (url.contains("?")) {
                    url += ("&__retry=" + retryCount);
                } else {
                    url += ("?__retry=" + retryCount);
                }
            }
            if(ip != null && ip.length() > 0 && url != null && !url.contains("__ip")) {
                if (url.contains("?")) {
                    url += ("&__ip=" + ip);
                } else {
                    url += ("?__ip=" + ip);
                }
            }
        }
        return url;
    }

    /**
     * Disconnect errors are swallowed so this cleanup in finally blocks cannot replace the real
     * result or exception.
     */
    private static void closeQuietly(HttpURLConnection connection, InputStream in) {
        if(connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
            }
        }
        IoUtils.close(in);
    }

    private static void setCookie(HttpURLConnection connection, String cookie) {
        if(cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
    }

    private static void addHeaders(HttpURLConnection connection, HashMap<String,String> headers) {
        if (headers != null) {
            for(Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * POST entry point with urlParams as the request body; starts with followRedirects and
     * isRetryRedirect false.
     */
    public final HttpResponse post(String baseUrl,
                                   String urlParams,
                                   Proxy proxy,
                                   int readTimeout,
                                   int connectTimeout,
                                   boolean gzip,
                                   HashMap<String,String> headers,
                                   String cookie,
                                   String ifModifiedSince,
                                   int retryCount,
                                   String ip,
                                   String userAgent) throws IOException {
        return postWithRetry(baseUrl,
                urlParams,
                proxy,
                readTimeout,
                connectTimeout,
                gzip,
                headers,
                cookie,
                ifModifiedSince,
                retryCount,
                ip,
                false,
                false,
                userAgent);
    }

    /**
     * GET entry point; starts with followRedirects false so 3xx statuses reach getWithRetry's own
     * handling.
     */
    public final HttpResponse get(String baseUrl,
                                  Proxy proxy,
                                  int readTimeout,
                                  int connectTimeout,
                                  boolean gzip,
                                  HashMap<String,String> headers,
                                  String cookie,
                                  String ifModifiedSince,
                                  int retryCount,
                                  String ip,
                                  String userAgent) throws IOException {
        return getWithRetry(baseUrl,
                proxy,
                readTimeout,
                connectTimeout,
                gzip,
                headers,
                cookie,
                ifModifiedSince,
                retryCount,
                ip,
                false,
                false,
                userAgent);
    }

    /**
     * Null until a request succeeds on this instance.
     */
    public final Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    /**
     * Since redirectCount is never reset, raising the limit later also allows more redirects on
     * this same instance.
     */
    public final void setMaxRedirects(int maxRedirects) {
        this.maxRedirects = maxRedirects;
    }

    /**
     * Initializing the factory with a null KeyStore loads the platform's default trusted
     * certificates.
     */
    private static X509TrustManager createTrustManager() {
        try {
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init((KeyStore) null);

            TrustManager[] trustManagers = tmf.getTrustManagers();
            // The IllegalStateException is caught and printed by the static block, leaving the
            // default socket factory unchanged.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new AssertionError(); // The system has no TLS. Just give up.
        }
    }

}
