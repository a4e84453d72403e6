package com.letv.sdk.upgrade.utils;

import android.net.Uri;
import android.os.SystemProperties;

/**
 * Which broadcast licensee the device is under, and the package address used for each licensee's
 * download. Only the address form is checked here: a well-formed http(s) address is used as the
 * upgrade server gave it, a malformed one gives null.
 */
public class UrlUtils {

    /**
     * The licensee from the device's certification property (0 when unset; 2 selects the
     * licensee with its own upgrade domain).
     */
    public static int getLicensePlate() {
        // trim lets a value padded with spaces still parse. Any text that isn't a number falls
        // back to 0, the same as an unset property.
        String value = SystemProperties.get("persist.letv.certification", "").trim();
        try {
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getCibnUrl(String url) {
        return checkedUrl(url);
    }

    public static String getMgUrl(String url) {
        return checkedUrl(url);
    }

    private static String checkedUrl(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if (uri.getHost() == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return null;
        }
        // The trimmed text itself is returned, not a rebuilt Uri, so the address stays as the
        // server gave it.
        return url.trim();
    }
}
