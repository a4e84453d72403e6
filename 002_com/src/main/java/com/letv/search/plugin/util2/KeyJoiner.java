package com.letv.search.plugin.util2;

import java.util.Map;
import java.util.Set;

public final class KeyJoiner {

    /**
     * Joined with comma, and ended with comma
     *
     * @param fromTypes the map whose keys are joined
     */
    public static String joinKeys(Map<String, String> fromTypes) {
        // A null or empty map gives "". Otherwise every key is followed by a comma, for example
        // {a, b} gives "a,b,", in the map's iteration order.
        String s = "";
        if (fromTypes != null && fromTypes.size() > 0) {
            Set<String> keys = fromTypes.keySet();
            StringBuilder builder = new StringBuilder();
            for (String key : keys) {
                builder.append(key).append(",");
            }
            s = builder.toString();
        }
        return s;

    }
}
