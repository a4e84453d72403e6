/*
 * Small time helpers over the system clock in milliseconds, with a year-month-day formatter
 * created once with the default locale.
 */
package com.letv.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LeTimeUtils {

    private static final SimpleDateFormat ymdFormat  = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getTimeStrYMD(long time){
 
        return ymdFormat.format(new Date(time));
    }
    
    /**
     * Elapsed milliseconds since startTime; a start of 1000 read at 4000 gives 3000.
     */
    public static long getUseTime(long startTime){
        return getCurrentTime() - startTime;
    }

}
