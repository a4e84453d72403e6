package com.letv.core.util;

import java.util.Locale;

/**
 * Language code of the requests, from the device locale: language and country in lower case,
 * such as "zh_cn".
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // For example, en-US gives "en_us", and a locale with no country gives just "en".
        String code = country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
        return code.toLowerCase(Locale.US);
    }
}
