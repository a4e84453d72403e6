/*
 * Orders AppEntry objects for AppEntry.COMPARATOR: lower priority first, then higher score, then
 * shorter label. Both arguments are cast, so any other type throws ClassCastException.
 */
package com.letv.search.plugin.search.model;

import java.util.Comparator;

final class AppEntryComparator implements Comparator {
    @Override
    public final int compare(Object object1, Object object2) {
        AppEntry entry1 = (AppEntry) object1;
        AppEntry entry2 = (AppEntry) object2;

        int result = entry1.getPriority() - entry2.getPriority();
        // Operands are reversed so higher scores come first: scores 5 and 3 give 3 - 5 = -2,
        // placing the score-5 entry earlier.
        int score = entry2.getScore() - entry1.getScore();

        if (result == 0) {
            // 相同根据score排，分数高的放在上边；
            if (score != 0) {
                result = score;

            } else {
                // 分数一样，名字简短的放在上边；
                result = entry1.getLabel().length()
                        - entry2.getLabel().length();
            }

        }
        return result;

    }
}
