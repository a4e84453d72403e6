package com.letv.lepaysdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds the form body the cashier's card and fast-pay requests post.
 */
public class MyUtils {

    /** key=value pairs joined by "&", the values URL-encoded. */
    public static String getParams(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A separator goes before every pair but the first.
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys are appended as given, not URL-encoded.
            body.append(entry.getKey()).append('=');
            String value = entry.getValue();
            // A null value leaves "key=" with nothing after it.
            if (value != null) {
                try {
                    body.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    body.append(value);
                }
            }
        }
        return body.toString();
    }
}
