package com.letv.core.utils;

import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Tells whether a URL is addressed to a bare IPv4 host (an IP of a domain's looping list) rather
 * than to a domain name.
 */
public final class IpUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private IpUtils() {
    }

    public static boolean isWithIpDomain(String url) {
        if (url == null) {
            return false;
        }
        // Text with no scheme is matched whole, so a port or path after the address fails the
        // match.
        String host = url.contains("://") ? Uri.parse(url).getHost() : url;
        return host != null && IPV4.matcher(host).matches();
    }
}
