/*
 * Turns a domain, a path and a parameter map into a URL string. buildParameter renders the map as
 * key=value pairs, and buildUrl sets the path on the parsed domain. The pairs are appended only
 * for type 8194, which the shorter constructors use by default.
 */
package com.letv.core.http.parameter;

import android.net.Uri;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.http.LetvTVConstant;
import com.letv.coresdk.http.impl.LetvBaseParameter;
import com.letv.coresdk.http.impl.LetvHttpBaseUrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpUrlBuilder extends LetvHttpBaseUrlBuilder {
    public final LetvBaseParameter params;

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params, int type) {
        super(domain, baseUrl, type);
        this.params = params;
    }

    public HttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params) {
        super(domain, baseUrl, 8194);
        this.params = params;
    }

    public HttpUrlBuilder(String baseUrl, LetvBaseParameter params) {
        super(LetvTVConstant.LETV_API_DOMAIN, baseUrl, 8194);
        this.params = params;
    }

    /**
     * Null or empty params give an empty builder. Only values are URL-encoded as UTF-8 and keys go
     * in as they are, so {a: "b c"} gives "a=b+c".
     */
    public StringBuilder buildParameter() {
        StringBuilder rs = new StringBuilder();
        if (!(this.params == null || this.params.isEmpty())) {
            Iterator<Map.Entry<String, Object>> nameValuePairs = this.params.entrySet().iterator();
            while (nameValuePairs.hasNext()) {
                try {
                    Map.Entry<String, Object> entry = nameValuePairs.next();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // A null value yields "a=" rather than dropping the key.
                    if (value == null) {
                        value = "";
                    }
                    rs.append(key.toString());
                    rs.append("=");
                    if (value != null) {
                        rs.append(URLEncoder.encode(value.toString(), "UTF-8"));
                    }
                    // The separator goes only between entries, so there is no trailing &.
                    if (nameValuePairs.hasNext()) {
                        rs.append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return rs;
    }

    /**
     * Parses baseUrl and replaces its path with the given path.
     */
    protected Uri generateUri(String baseUrl, String path) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        builder.path(path);
        return builder.build();
    }

    public String buildUrl() {
        return buildUrl(this.domain, this.baseUrl, buildParameter().toString(), this.type);
    }

    /**
     * Returns null for an empty domain and just the domain for an empty base URL.
     */
    private String buildUrl(String domain, String baseUrl, String parameter, int type) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(domain).buildUpon();
        if (TextUtils.isEmpty(baseUrl)) {
            return builder.build().toString();
        }
        // The path replaces any path already in domain, and a trailing "?" is dropped so the query
        // mark is not doubled.
        if (baseUrl.endsWith("?")) {
            builder.path(baseUrl.substring(0, baseUrl.length() - 1));
        } else {
            builder.path(baseUrl);
        }
        // For any other type, or with no parameters, the URL carries no query string.
        if (type != 8194 || TextUtils.isEmpty(parameter)) {
            return builder.build().toString();
        }
        return builder.build().toString() + "?" + parameter;
    }
}
