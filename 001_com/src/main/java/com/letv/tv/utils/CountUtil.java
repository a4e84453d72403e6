/*
 * Formats a count as a short string in units of ten thousand or a hundred million.
 */
package com.letv.tv.utils;

import android.content.Context;

import com.letv.tv.R;

import java.text.NumberFormat;

public class CountUtil {
    private final static NumberFormat formatOneDot;

    static {
        formatOneDot = NumberFormat.getInstance();
        formatOneDot.setGroupingUsed(false);
        formatOneDot.setMaximumFractionDigits(1);
        formatOneDot.setMinimumFractionDigits(0);
    }

    /**
     * Below 10000 the count is printed whole. For example, 123456 becomes "12.3" plus the
     * ten-thousand string, and 150000000 becomes "1.5" plus the hundred-million string, with at
     * most one decimal and no grouping.
     */
    public static String getOneDotString(Context context, long count) {
        return count < 10000 ? String.valueOf(count) : count < 100000000 ? formatOneDot.format(count / 10000f) + context.getString(R.string.ten_thousand) : formatOneDot.format(count / 100000000f) + context.getString(R.string.one_hundred_million);
    }
}
