package com.letv.dynamicconfig.httplib.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

/**
 * Plain HttpURLConnection GET and POST returning the body as text. When the request goes to a
 * looping IP, hostname is the real host that the HTTPS certificate is checked against.
 */
public class LetvHttpHandler {

    protected String doGet(String url, Proxy proxy, int connectTimeOut, int readTimeOut, boolean needIpLooping,
            HashMap<String, String> headerMap, String hostname) throws IOException {
        return request("GET", url, null, proxy, connectTimeOut, readTimeOut, needIpLooping, headerMap, hostname, 0);
    }

    protected String doPost(String url, String params, Proxy proxy, int connectTimeOut, int readTimeOut,
            boolean needIpLooping, HashMap<String, String> headerMap, String hostname) throws IOException {
        return request("POST", url, params, proxy, connectTimeOut, readTimeOut, needIpLooping, headerMap, hostname, 0);
    }

    private String request(String method, String url, String body, Proxy proxy, int connectTimeOut, int readTimeOut,
            boolean needIpLooping, HashMap<String, String> headerMap, final String hostname, int redirects)
            throws IOException {
        LetvHttpLog.Log(method + " " + url);
        HttpURLConnection conn = (HttpURLConnection) (proxy != null ? new URL(url).openConnection(proxy)
                : new URL(url).openConnection());
        InputStream in = null;
        try {
            if (conn instanceof HttpsURLConnection) {
                // The hostname override applies only to IP-looping requests; otherwise the
                // verifier checks the URL's own host.
                setupHttps((HttpsURLConnection) conn, needIpLooping ? hostname : null);
            }
            conn.setConnectTimeout(connectTimeOut);
            conn.setReadTimeout(readTimeOut);
            // Redirects are followed by hand below, so the method, body, headers and hostname
            // carry over, up to REDIRECT_COUNT hops.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod(method);
            // Setting this header means HttpURLConnection does not unzip the body itself, so it is
            // unzipped below when Content-Encoding says gzip.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            if (headerMap != null) {
                for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (body != null) {
                // The body is sent as UTF-8, and no Content-Type is set unless headerMap has one.
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // Only 301 and 302 are followed, and a relative Location is resolved against the
            // current URL. Past REDIRECT_COUNT hops, or without a Location, the 3xx falls through
            // to the non-200 error.
            if ((code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP)
                    && redirects < LetvHttpConstant.REDIRECT_COUNT) {
                String location = conn.getHeaderField("Location");
                if (location != null) {
                    return request(method, new URL(new URL(url), location).toString(), body, proxy, connectTimeOut,
                            readTimeOut, needIpLooping, headerMap, hostname, redirects + 1);
                }
            }
            // Any status but 200, including other 2xx codes, throws, so callers see a failed
            // request.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("responseCode is not 200, responseCode = " + code);
            }
            in = conn.getInputStream();
            String encoding = conn.getContentEncoding();
            if (encoding != null && encoding.contains("gzip")) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return bos.toString("UTF-8");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            // Also runs after a followed redirect, once the nested request has returned its
            // result.
            conn.disconnect();
        }
    }

    private static void setupHttps(HttpsURLConnection conn, final String hostname) throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] { new MyTrustManager() }, null);
            conn.setSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        final MyHostnameVerifier verifier = new MyHostnameVerifier();
        conn.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String host, SSLSession session) {
                // Checks the certificate against hostname when one is given, so a request sent to
                // a raw IP is matched against the real domain.
                return verifier.verify(hostname != null ? hostname : host, session);
            }
        });
    }
}
