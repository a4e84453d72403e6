package com.letv.core.http;

import com.letv.core.exception.DataException;
import com.letv.core.exception.NetworkException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The oldest core's blocking GET: the body of a url as text, on the caller's thread. A failure to
 * connect or read is a NetworkException, an answer other than 200 a DataException.
 */
public class HttpFetcher {

    /** Timeout of loadWithTimeout, after which the caller falls back on its cache. */
    private static final int SHORT_TIMEOUT = 3 * 1000;

    /**
     * fetch, doGet and load are the same request with the long timeouts. Only loadWithTimeout uses
     * the three second limit.
     */
    public static String fetch(String url) {
        return get(url, BasicHttpClient.CONNECTION_TIMEOUT, BasicHttpClient.SOCKET_TIMEOUT);
    }

    public static String doGet(String url) {
        return fetch(url);
    }

    public static Object load(String url) {
        return fetch(url);
    }

    public static String loadWithTimeout(String url) {
        return get(url, SHORT_TIMEOUT, SHORT_TIMEOUT);
    }

    private static String get(String url, int connectTimeout, int readTimeout) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestProperty("User-Agent", BasicHttpClient.USERAGENT);
            // This call makes the connection, so a refused or timed out connect turns into a
            // NetworkException here.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // This is no IOException, so the catch below lets it through. Its message is the
                // url followed by ": 404", for instance.
                throw new DataException(url + ": " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BasicHttpClient.SOCKET_BUFFER_SIZE];
            // The buffer's contents are copied until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The text is decoded only after every byte is read, so a character split across two
            // reads stays whole.
            return out.toString(BasicHttpClient.CHARSET);
        } catch (IOException e) {
            throw new NetworkException(e);
        } finally {
            // Runs on every path, the non-200 throw included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
