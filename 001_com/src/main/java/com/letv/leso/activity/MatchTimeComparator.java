package com.letv.leso.activity;

import android.text.TextUtils;

import com.letv.leso.model.WorldCupDetailBean;

import java.util.Comparator;

/**
 * Orders matches by their time text; matches with a missing time sort after those with a time
 * and keep their relative order among themselves.
 */
final class MatchTimeComparator implements Comparator<WorldCupDetailBean> {

    MatchTimeComparator(SportSimilarActivity activity, byte unused) {
    }

    @Override
    public int compare(WorldCupDetailBean lhs, WorldCupDetailBean rhs) {
        String lhsTime = lhs.getMatchTime();
        String rhsTime = rhs.getMatchTime();
        if (TextUtils.isEmpty(lhsTime) || TextUtils.isEmpty(rhsTime)) {
            return (TextUtils.isEmpty(lhsTime) ? 1 : 0) - (TextUtils.isEmpty(rhsTime) ? 1 : 0);
        }
        return lhsTime.compareTo(rhsTime);
    }
}
