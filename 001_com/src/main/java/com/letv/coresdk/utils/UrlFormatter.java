package com.letv.coresdk.utils;

/**
 * A page address as the players take it: trimmed, with "http://" when it names no scheme.
 */
public final class UrlFormatter {

    private UrlFormatter() {
    }

    public static String format(String url) {
        // Null passes through as null.
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        return trimmed.contains("://") ? trimmed : "http://" + trimmed;
    }
}
