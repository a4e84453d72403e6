package com.letv.tv.vv.utils.http;

import android.content.Context;

import com.letv.tv.vv.Interface.IHttpConnectedCallBack;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends the play reports: one request on a thread of its own; the callback, if any, hears whether
 * the server answered.
 */
public class HttpUtils {

    public enum HttpMethod {
        GET, POST
    }

    private static final int TIMEOUT = 10 * 1000;

    /** {@code params} go into the query of a GET, the form body of a POST. */
    public void asyncConnect(Context context, final String url, final Map<String, String> params,
            final HttpMethod method, final IHttpConnectedCallBack callback) {
        // The request runs off the caller's thread, and the callback runs on this new thread too,
        // not the main one.
        new Thread("vv-report") {
            @Override
            public void run() {
                boolean connected = connect(url, params, method);
                if (callback != null) {
                    if (connected) {
                        callback.connected();
                    } else {
                        callback.connectException();
                    }
                }
            }
        }.start();
    }

    private static boolean connect(String url, Map<String, String> params, HttpMethod method) {
        HttpURLConnection connection = null;
        try {
            String query = encode(params);
            // A null method counts as GET, both here and in setRequestMethod.
            boolean get = method != HttpMethod.POST;
            // Example: url "a?x=1" with query "k=v" gives "a?x=1&k=v"; an empty query leaves the
            // url unchanged.
            String target = get && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method == null ? "GET" : method.name());
            if (!get) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            // Statuses below 400 count as connected; 4xx and 5xx, like any IOException, report
            // connectException.
            return connection.getResponseCode() < 400;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Keys and values are form-encoded in UTF-8 (a space becomes '+'); a null value is
                // sent as empty.
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return query.toString();
    }
}
