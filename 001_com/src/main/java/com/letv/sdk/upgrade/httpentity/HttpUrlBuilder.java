/*
 * Turns a domain, a path and a LetvBaseParameter map into a request URL and its encoded parameter
 * string. buildParameter URL-encodes each value, and buildUrl sets the path on the parsed domain.
 * Only type 8194 adds the parameters as a "?" query string. Subclasses override buildUrl to join
 * the same parameter string in other ways.
 */
package com.letv.sdk.upgrade.httpentity;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

class HttpUrlBuilder extends LetvHttpBaseUrlBuilder {
    private final LetvBaseParameter params;

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params, int type) {
        super(domain, baseUrl, type);
        this.params = params;
    }

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params) {
        // Defaults to type 8194, so the parameters end up in the query string.
        this(domain, baseUrl, params, 8194);
    }

    public HttpUrlBuilder(String baseUrl, LetvBaseParameter params) {
        // Uses a fixed upgrade host when only a path is given.
        this("https://upgrade-main.example/", baseUrl, params, 8194);
    }

    @Override
    public StringBuilder buildParameter() {
        StringBuilder sb = new StringBuilder();
        // A null or empty map yields an empty builder, which makes buildUrl add no query string.
        if (params != null && !params.isEmpty()) {
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                try {
                    Map.Entry<String, Object> next = iterator.next();
                    Object key = next.getKey();
                    Object value = next.getValue();
                    // A null value becomes an empty string, so the pair is still sent as "key=".
                    if (value == null) {
                        value = "";
                    }
                    // Keys are written as they are; only values are UTF-8 URL-encoded, so "a b" is
                    // sent as "a+b".
                    sb.append(key).append("=").append(URLEncoder.encode(value.toString(), "UTF-8"));
                    // "&" goes only between pairs, so {a=1, b=2} gives "a=1&b=2" in the map's
                    // iteration order, with no trailing separator.
                    if (iterator.hasNext()) {
                        sb.append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb;
    }

    @Nullable
    @Override
    public String buildUrl() {
        String parameter = buildParameter().toString();
        return buildUrl(domain, baseUrl, parameter, type);
    }

    /**
     * generate uri by url and path.
     */
    protected Uri generateUri(String url, String path) {
        // Keeps the scheme and host of url but replaces its whole path with path.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.path(path);
        return builder.build();
    }

    @Nullable
    private String buildUrl(String domain, @NonNull String baseUrl, String parameter, int type) {
        String url = null;
        if (!TextUtils.isEmpty(domain)) {
            Uri uri = Uri.parse(domain);
            Uri.Builder builder = uri.buildUpon();
            if (TextUtils.isEmpty(baseUrl)) {
                url = builder.build().toString();
            } else {
                // A trailing "?" is dropped before the path is set, so that adding "?" + parameter
                // later does not produce "??".
                String path = baseUrl.endsWith("?") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
                builder.path(path);
                // Only type 8194 with a non-empty parameter string gets "?" + parameter; for
                // example type 8193 returns just the host plus path.
                if (type == 8194 && !TextUtils.isEmpty(parameter)) {
                    url = builder.build() + "?" + parameter;
                } else {
                    url = builder.build().toString();
                }
            }
        }
        return url;
    }
}
