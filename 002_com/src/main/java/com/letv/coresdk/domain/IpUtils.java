package com.letv.coresdk.domain;

import android.net.Uri;

import java.util.regex.Pattern;

public final class IpUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private IpUtils() {
    }

    /**
     * True when the URL's host (or the text itself, when it has no scheme) is an IPv4 address.
     */
    public static boolean isIp(String url) {
        if (url == null) {
            return false;
        }
        String host = url.contains("://") ? Uri.parse(url).getHost() : url;
        return host != null && IPV4.matcher(host).matches();
    }
}
