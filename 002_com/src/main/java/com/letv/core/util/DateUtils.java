/*
 * Formats dates as year-month-day and wraps epoch milliseconds in a Date. Class initialization
 * reads three strings and a month-name array through ContextHolder. ContextHolder must therefore
 * be set before this class is first used; otherwise getContext's exception makes the static
 * initializer fail.
 */
package com.letv.core.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.letv.core.ArrayResources;
import com.letv.core.StringResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public final class DateUtils {

    private final static String tagline, hint, title;
    private final static String[] monthNames;

    static {
        Context context = ContextHolder.getContext();
        tagline = context.getString(StringResources.tagline);
        hint = context.getString(StringResources.hint);
        title = context.getString(StringResources.title);
        monthNames = context.getResources().getStringArray(ArrayResources.monthNames);
    }

    public static String formatDate(Date date) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads. The date is formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static Date toDate(long timestamp) {
        return new Date(timestamp);
    }
}
