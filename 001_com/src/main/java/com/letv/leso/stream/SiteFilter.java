package com.letv.leso.stream;

import android.text.TextUtils;

/**
 * Which pages go straight to a browser: those of no named site, whose streams can't be asked for.
 */
public final class SiteFilter {

    private SiteFilter() {
    }

    public static boolean isWebOnly(String website) {
        // Both null and empty count as no site.
        return TextUtils.isEmpty(website);
    }
}
