package com.letv.search.plugin.http.constant;

/**
 * Values for the app results of a search.
 */
public final class AppConstant {

    /**
     * Corner radius, in px, of an app poster.
     */
    public static final int RADIUS = 8;

    /**
     * Holds only constants and is never instantiated.
     */
    private AppConstant() {
    }
}
