/*
 * Stores the gap between a server's HTTP Date header and the device clock in SharedPreferences,
 * and getUnix adds that gap to the device clock, so timestamps follow the server clock once a
 * response has been seen.
 */
package cn.com.zalrivik.norvarex.utils;

import android.content.Context;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class UnixUtil {
    private static  final String UNIX_DATA_TAG = "Date";
    private static final String SHP_UNIX_NAME = "osUnix";
    private static final String UNIX_TIME = "osUnixTime";

    /**
     * Only the first value under the exact key "Date" is used. A missing map, an empty list or an
     * unparseable date leaves the saved offset unchanged; a server time 5000 ms ahead stores 5000.
     */
    public static void saveUnix(Context context, Map<String, List<String>> map) {
        if (map == null) {
            return;
        }
        List<String> list = map.get(UNIX_DATA_TAG);
        if (list == null || list.isEmpty()) {
            return;
        }
        Date date = HttpDate.parse(list.get(0));
        if (date == null) {
            return;
        }
        long unix = date.getTime();
        long interval = unix - System.currentTimeMillis();
        context.getSharedPreferences(SHP_UNIX_NAME, Context.MODE_PRIVATE).edit().putLong(UNIX_TIME, interval).apply();
    }

    /**
     * Before any offset is saved, or with a null context, this returns plain
     * System.currentTimeMillis().
     */
    public static long getUnix(Context context) {
        if (null != context) {
            long unix1 = context.getSharedPreferences(SHP_UNIX_NAME, Context.MODE_PRIVATE).getLong(UNIX_TIME, 0);
            return unix1 + System.currentTimeMillis();
        }
        return System.currentTimeMillis();
    }
}
