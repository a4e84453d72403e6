package com.letv.core.utils;

/**
 * The language code sent with the account requests: the app's configured language.
 */
public class LanguageCodeUtil {

    /**
     * Nothing is cached here; each call asks AppConfigUtils.
     */
    public static String getLanguageCode() {
        return AppConfigUtils.getLanguageCode();
    }

    /** Forgets a cached code after a language change; the code is read fresh each time, so nothing is held. */
    public static void setLanguageCodeNull() {
    }
}
