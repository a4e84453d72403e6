/*
 * Formats the current time with the given SimpleDateFormat pattern in the default locale, building
 * a new formatter each call.
 */
package com.letv.core.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
	public static String format2(String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(new Date());
    }

}
