package com.le.lepay.libs.jsbridge.url;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds parameters to a URL: parse(url).parseParams().addParam(k, v).build(). Parameters already
 * in the URL are kept in order; an added one replaces a parameter of the same name. Values are
 * taken as given (encode them first where needed).
 */
public class UrlQuery {
    private final String base;
    private final String query;
    private final String fragment;
    private final Map<String, String> params = new LinkedHashMap<>();

    private UrlQuery(String url) {
        // The fragment is cut off first so that a '?' inside it is not taken as the query.
        // Example: "a?x=1#f?y" gives base "a", query "x=1", fragment "#f?y".
        int hash = url.indexOf('#');
        fragment = hash >= 0 ? url.substring(hash) : "";
        String rest = hash >= 0 ? url.substring(0, hash) : url;
        int mark = rest.indexOf('?');
        base = mark >= 0 ? rest.substring(0, mark) : rest;
        query = mark >= 0 ? rest.substring(mark + 1) : "";
    }

    public static UrlQuery parse(String url) {
        return new UrlQuery(url);
    }

    public UrlQuery parseParams() {
        // An empty query splits into one empty string. That string and the empty pairs of "a&&b"
        // are skipped.
        for (String pair : query.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                // A name without '=' gets "" and is rebuilt as "name=". A repeated name keeps only
                // its last value.
                params.put(eq >= 0 ? pair.substring(0, eq) : pair, eq >= 0 ? pair.substring(eq + 1) : "");
            }
        }
        // build uses only params, so without this call the URL's own query is dropped.
        return this;
    }

    public UrlQuery addParam(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public String build() {
        StringBuilder sb = new StringBuilder(base);
        char sep = '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sep).append(entry.getKey()).append('=').append(entry.getValue());
            sep = '&';
        }
        // The fragment always goes after the parameters, as URLs need.
        return sb.append(fragment).toString();
    }
}
