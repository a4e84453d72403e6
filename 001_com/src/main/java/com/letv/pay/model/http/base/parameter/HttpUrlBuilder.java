package com.letv.pay.model.http.base.parameter;

import android.net.Uri;
import android.text.TextUtils;

import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.base.LetvHttpBaseUrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Joins the domain, the path and the parameters (values URL-encoded, a null value gives "key=")
 * into a GET URL; for a POST the parameters are the body.
 */
public class HttpUrlBuilder extends LetvHttpBaseUrlBuilder {
    /**
     * May be null, which gives a URL with no query.
     */
    public final LetvBaseParameter params;

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params) {
        // Defaults to GET, so the parameters end up in the query string.
        this(domain, baseUrl, params, Type.GET);
    }

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params, int type) {
        super(domain, baseUrl, type);
        this.params = params;
    }

    @Override
    public StringBuilder buildParameter() {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // A null value is sent as an empty string, so the key still appears as "key=".
                Object value = entry.getValue() == null ? "" : entry.getValue();
                try {
                    // Only the value is URL-encoded, and keys go in as they are; "a b&c" becomes
                    // "a+b%26c".
                    sb.append(entry.getKey()).append("=").append(URLEncoder.encode(value.toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb;
    }

    @Override
    public String buildUrl() {
        // With no domain there is no URL at all, and this returns null.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(domain).buildUpon();
        // With no path the domain alone is returned, and no parameters are added even for GET.
        if (TextUtils.isEmpty(baseUrl)) {
            return builder.build().toString();
        }
        // A trailing "?" is dropped because the query separator is added below; "/pay/check?"
        // becomes "/pay/check".
        String path = baseUrl.endsWith("?") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        builder.path(path);
        String param = buildParameter().toString();
        // Only GET puts the parameters in the URL, and only when there is at least one.
        if (type == Type.GET && param.length() > 0) {
            return builder.build().toString() + "?" + param;
        }
        return builder.build().toString();
    }
}
