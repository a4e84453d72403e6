package com.letv.sdk.upgrade.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * URL helpers of the upgrade SDK's requests.
 */
public class HttpRequestUtils {

    /**
     * The same entries in random order, so each request tries the hosts in another order.
     */
    public static String[] getRandomStringArray(String[] items) {
        // Copying into a list leaves the caller's array in its own order. A null array throws
        // NullPointerException.
        List<String> list = new ArrayList<>();
        Collections.addAll(list, items);
        Collections.shuffle(list);
        return list.toArray(new String[0]);
    }

    /**
     * "scheme://host[:port]/" of a URL, or null when it has none.
     */
    public static String parseDomainUrl(String url) {
        if (url == null) {
            return null;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return null;
        }
        int pathStart = url.indexOf('/', schemeEnd + 3);
        return pathStart < 0 ? url + "/" : url.substring(0, pathStart + 1);
    }

    /**
     * The URL's part after its domain (as parseDomainUrl gives it), or null when the URL doesn't
     * start with that domain.
     */
    public static String parseBaseUrl(String domain, String url) {
        if (domain == null || url == null || !url.startsWith(domain)) {
            return null;
        }
        return url.substring(domain.length());
    }
}
