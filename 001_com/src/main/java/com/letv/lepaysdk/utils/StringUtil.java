package com.letv.lepaysdk.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Text helpers of the cashier screens: amounts, phone numbers, coloured parts of a message.
 */
public class StringUtil {
    /**
     * The whole trimmed text must match: a 1 followed by ten more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** The amount with the given number of decimals (rounded half up); the text itself if it is no number. */
    public static String getFormatNumber(String number, int scale) {
        try {
            // trim lets " 12.5 " parse. At scale 2, "12.345" gives "12.35". toPlainString writes
            // "1E+3" as "1000.00", with no exponent.
            return new BigDecimal(number.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            // Catches NumberFormatException and the NullPointerException of a null number, which
            // comes back as null.
            return number;
        }
    }

    /** Whether the text is a mainland mobile number (11 digits starting with 1). */
    public static boolean hasMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * The string resource of that name formatted with value, the value drawn in color (and in
     * sizePx when given) from index start on.
     */
    public static CharSequence textSpan(Context context, String stringName, String value, int color, Integer sizePx, int start) {
        // The string needs a placeholder for value, and start must be where value lands in the
        // formatted text.
        String text = context.getString(ResourceUtil.getStringResource(context, stringName), value);
        SpannableString span = new SpannableString(text);
        // Both ends are clamped to the text length, so an overlong start gives an empty span
        // instead of making setSpan throw.
        int from = Math.min(start, text.length());
        int to = Math.min(from + (value == null ? 0 : value.length()), text.length());
        span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (sizePx != null) {
            // sizePx is in pixels, the unit of this AbsoluteSizeSpan constructor.
            span.setSpan(new AbsoluteSizeSpan(sizePx), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
