package com.letv.tv.relatedrecommend.utils;

import com.letv.core.http.HttpHelper;
import com.letv.tv.relatedrecommend.Iterface.HttpConnectionCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The oldest search's blocking request: the parameters go into the query, and the answer's body
 * (empty when none came) is handed to the callback before the call returns, so it must not run on
 * the main thread.
 */
public class HttpConnectionUtil {

    public enum HttpMethod {
        GET
    }

    public void syncConnect(String url, Map<String, String> params, HttpMethod method,
            HttpConnectionCallback callback) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null) {
            // If the url already has a query, the first parameter joins with '&'. For example,
            // "a?x=1" with {y:"b c"} gives "a?x=1&y=b+c", since URLEncoder turns a space into '+'.
            char separator = url.indexOf('?') < 0 ? '?' : '&';
            for (Map.Entry<String, String> param : params.entrySet()) {
                sb.append(separator).append(param.getKey()).append('=').append(encode(param.getValue()));
                separator = '&';
            }
        }
        String body = HttpHelper.getInstance().get(sb.toString());
        // A null answer reaches the callback as "", so the callback never sees null.
        callback.execute(body == null ? "" : body);
    }

    private static String encode(String value) {
        try {
            // A null value goes out as an empty value ("k="), not as the text "null".
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
