package com.letv.leso.activity;

import android.text.TextUtils;

import com.letv.leso.model.WorldCupDetailBean;

import java.util.Comparator;

/**
 * Orders matches by their time text; a missing time compares as equal, so such matches keep
 * their place.
 */
final class MatchTimeComparator implements Comparator<WorldCupDetailBean> {

    /**
     * Neither argument is kept, so the comparator holds no state.
     */
    MatchTimeComparator(SportSimilarActivity activity, byte unused) {
    }

    @Override
    public int compare(WorldCupDetailBean lhs, WorldCupDetailBean rhs) {
        String lhsTime = lhs.getMatchTime();
        String rhsTime = rhs.getMatchTime();
        if (TextUtils.isEmpty(lhsTime) || TextUtils.isEmpty(rhsTime)) {
            return 0;
        }
        // Plain text order, which matches time order only when all times share one fixed-width
        // format.
        return lhsTime.compareTo(rhsTime);
    }
}
