package com.letv.lepaysdk.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The SDK's HTTP client: posts a form body and returns the answer; a status other than 200 is an
 * HttpStatusException.
 */
public class CommonHttpClient {
    /**
     * Connect and read each time out after 15 s. The read limit applies to each read, not to the
     * whole body.
     */
    private static final int TIMEOUT = 15000;

    public static class HttpStatusException extends IOException {
        private final int status;

        public HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public String commonPost(Context context, String url, String params, String charset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The charset both labels and encodes the body, so the server decodes it the same way.
            // A null params posts an empty body.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
            OutputStream out = connection.getOutputStream();
            out.write((params == null ? "" : params).getBytes(charset));
            out.close();
            // Any status but 200, other 2xx codes included, throws HttpStatusException carrying
            // that status, so callers never parse an error body.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException(status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString(charset);
        } finally {
            // The connection is released on every path, errors included.
            connection.disconnect();
        }
    }

    public String httpPost(Context context, String url, String params) throws IOException {
        return commonPost(context, url, params, "UTF-8");
    }

    /**
     * This sends no body and always decodes the answer as UTF-8.
     */
    public String httpGet(Context context, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException(status);
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
