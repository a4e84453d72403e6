package com.letv.leso.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The web player's stream lists: the direct streams and the type parameters are pairs (m3u8 first,
 * mp4 second), the stream APIs a list of those given.
 */
public final class StreamArrayUtils {

    private StreamArrayUtils() {
    }

    /** The pair, or null when both are empty. */
    public static String[] toArray(String m3u8, String mp4) {
        if (TextUtils.isEmpty(m3u8) && TextUtils.isEmpty(mp4)) {
            return null;
        }
        // Index 0 is always m3u8 and index 1 mp4; one of the two may be empty.
        return new String[] { m3u8, mp4 };
    }

    /** The APIs given, in order, or null when there is none. */
    public static String[] toApiArray(String... apis) {
        List<String> list = new ArrayList<String>();
        // Null and empty entries are dropped, so later APIs move up a place. The varargs array
        // itself must not be null.
        for (String api : apis) {
            if (!TextUtils.isEmpty(api)) {
                list.add(api);
            }
        }
        return list.isEmpty() ? null : list.toArray(new String[list.size()]);
    }
}
