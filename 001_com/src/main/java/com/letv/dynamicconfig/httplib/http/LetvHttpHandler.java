package com.letv.dynamicconfig.httplib.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one GET or POST over HttpURLConnection and returns the body; any status other than
 * 200 throws.
 */
public class LetvHttpHandler {

    public String doGet(String url, Proxy proxy, int connectTimeOut, int readTimeOut, boolean needIpLooping,
            HashMap<String, String> headerMap, String hostname) throws IOException {
        return request("GET", url, null, proxy, connectTimeOut, readTimeOut, headerMap);
    }

    public String doPost(String url, String params, Proxy proxy, int connectTimeOut, int readTimeOut,
            boolean needIpLooping, HashMap<String, String> headerMap, String hostname) throws IOException {
        return request("POST", url, params, proxy, connectTimeOut, readTimeOut, headerMap);
    }

    private String request(String method, String url, String body, Proxy proxy, int connectTimeOut,
            int readTimeOut, HashMap<String, String> headerMap) throws IOException {
        LetvHttpLog.Log(method + " " + url);
        URL target = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(connectTimeOut);
            conn.setReadTimeout(readTimeOut);
            if (headerMap != null) {
                for (Map.Entry<String, String> header : headerMap.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
