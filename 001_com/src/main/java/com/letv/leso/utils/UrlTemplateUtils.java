package com.letv.leso.utils;

import android.text.TextUtils;

/**
 * The play info's stream and API addresses are templates of the page's address: "{url}" stands
 * for it.
 */
public final class UrlTemplateUtils {

    private UrlTemplateUtils() {
    }

    public static String fill(String template, String url) {
        if (TextUtils.isEmpty(template) || url == null) {
            return template;
        }
        // Every "{url}" is replaced: "a?u={url}" with "x" gives "a?u=x". A null url leaves the
        // template as it is.
        return template.replace("{url}", url);
    }
}
