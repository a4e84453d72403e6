package com.letv.core.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The oldest detail page's dates: a release date after a title, " (2012-05-01)". */
public class DateFormatUtils {

    /** The date as it comes (or a time in milliseconds as a day), in brackets; nothing for none. */
    public static String formatRelease(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Digits only are read as milliseconds and shown as a local date. Digits too many for a
        // long make parseLong throw NumberFormatException.
        if (TextUtils.isDigitsOnly(date)) {
            date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(date)));
        }
        return " (" + date + ")";
    }
}
