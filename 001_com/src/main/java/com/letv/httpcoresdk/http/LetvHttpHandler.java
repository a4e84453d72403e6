package com.letv.httpcoresdk.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Sends GET and POST requests over HttpURLConnection and returns the body of a 200 answer; any
 * other status is an IOException. 301/302 are followed up to the redirect count.
 */
public class LetvHttpHandler {

    /**
     * Stays 0 until set. With 0, a 301/302 is not followed and ends as an IOException.
     */
    private int mRedirectCount;
    /**
     * Overwritten by every answer, each redirect hop included. It is shared by all calls on this
     * handler.
     */
    private Map<String, List<String>> mResponseHeader;

    public void setRedirectCount(int redirectCount) {
        mRedirectCount = redirectCount;
    }

    /** Headers of the last answer, or null before one arrived. */
    public Map<String, List<String>> getResponseHeader() {
        return mResponseHeader;
    }

    public String doGet(String url, Proxy proxy, int conTimeOut, int readTimeOut, boolean isSupportGzip,
            HashMap<String, String> headers, String cookie) throws IOException {
        return request("GET", url, null, proxy, conTimeOut, readTimeOut, isSupportGzip, headers, cookie, mRedirectCount);
    }

    public String doPost(String url, String data, Proxy proxy, int conTimeOut, int readTimeOut, boolean isSupportGzip,
            HashMap<String, String> headers, String cookie) throws IOException {
        return request("POST", url, data, proxy, conTimeOut, readTimeOut, isSupportGzip, headers, cookie, mRedirectCount);
    }

    private String request(String method, String url, String data, Proxy proxy, int conTimeOut, int readTimeOut,
            boolean isSupportGzip, HashMap<String, String> headers, String cookie, int redirectsLeft) throws IOException {
        LetvHttpLog.d("--> " + method + " " + url);
        HttpURLConnection connection = (HttpURLConnection) (proxy == null ? new URL(url).openConnection()
                : new URL(url).openConnection(proxy));
        try {
            connection.setRequestMethod(method);
            // Redirects are followed by hand below, so they count against the limit and repeat the
            // same method, body and headers.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(conTimeOut);
            connection.setReadTimeout(readTimeOut);
            if (isSupportGzip) {
                connection.setRequestProperty("Accept-Encoding", "gzip");
            }
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A body is written only when data is given, so a POST with null data sends none.
            if (data != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(data.getBytes("UTF-8"));
                out.close();
            }
            // Headers read right after this belong to this hop only.
            int code = connection.getResponseCode();
            mResponseHeader = connection.getHeaderFields();
            if ((code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP)
                    && redirectsLeft > 0 && connection.getHeaderField("Location") != null) {
                // Location is resolved against the current URL, so a relative path works.
                String location = new URL(new URL(url), connection.getHeaderField("Location")).toString();
                return request(method, location, data, proxy, conTimeOut, readTimeOut, isSupportGzip, headers, cookie,
                        redirectsLeft - 1);
            }
            // Any other status is an IOException. This includes a 301/302 with no redirects left
            // or no Location.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("responseCode is not 200, responseCode = " + code);
            }
            InputStream in = connection.getInputStream();
            // The body is unzipped only when the server says it is gzip, whether or not gzip was
            // asked for.
            if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            // The whole body is buffered in memory and decoded as UTF-8, whatever charset the
            // server names.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs on every path, including when the status check or a redirect hop throws.
            connection.disconnect();
        }
    }
}
