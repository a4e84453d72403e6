/*
 * Classifies a live program against the current time and formats timestamps as month.day labels;
 * both methods are static and keep no state.
 */
package com.letv.search.plugin.util2;

import com.letv.core.time.TimeProvider;
import com.letv.search.plugin.http.model.search.BaseLiveProgram;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LiveProgramUtils {

    /**
     * Returns 1 when the program has ended, 3 when it has not begun, 2 while it is running, and -1
     * for a null program; with now=100, begin=90 and end=120 the result is 2.
     */
    public static int getLiveStatus(BaseLiveProgram program) {
        int status = -1;
        if (program != null) {
            long now = TimeProvider.getCurrentTime();
            if (program.getEndTimeStamp() < now) {
                status = 1;
            } else if (program.getBeginTimeStamp() > now || program.getEndTimeStamp() < now) {
                if (program.getBeginTimeStamp() > now) {
                    status = 3;
                }
            } else {
                status = 2;
            }
        }
        return status;
    }

    public static String formatDate(long timeMills) {
        String result = "";
        try {
            // A non-positive time gives "", and so does any exception thrown while formatting.
            result = (timeMills <= 0) ? "" : new SimpleDateFormat("MM.dd", Locale.getDefault()).format(Long.valueOf(timeMills));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
