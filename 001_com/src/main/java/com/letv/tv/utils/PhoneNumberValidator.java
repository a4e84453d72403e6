package com.letv.tv.utils;

import java.util.regex.Pattern;

/**
 * Checks the mobile number that the phone purchase pages send a code to: eleven digits, starting 1.
 */
public final class PhoneNumberValidator {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PhoneNumberValidator() {
    }

    public static boolean isValid(String number) {
        // Surrounding spaces are ignored, so " 12345678901 " passes; "+8612345678901" and
        // ten-digit numbers fail.
        return number != null && MOBILE.matcher(number.trim()).matches();
    }
}
