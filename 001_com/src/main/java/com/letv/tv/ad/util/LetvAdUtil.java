/*
 * Keeps a process-wide static list of ad policies, filtered down to non-null entries whose type is
 * 7. The getter returns null until a non-empty list has been set.
 */
package com.letv.tv.ad.util;

import com.letv.ads.bean.AdPolicy;
import com.letv.core.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class LetvAdUtil {

    private static final String TAG = "LetvAdUtil";

    private static ArrayList<AdPolicy> mAdPolicy;

    public static ArrayList<AdPolicy> getmAdPolicy() {
        return mAdPolicy;
    }

    public static void setmAdPolicy(ArrayList<AdPolicy> adPolicy) {

        // Null or empty input leaves the previously stored list untouched.
        if (adPolicy == null || adPolicy.size() == 0) {
            Logger.print(TAG, "mAdPolicy is empty!");
            return;
        }
        AdPolicy tempAdPolicy;
        for (Iterator<AdPolicy> iterator = adPolicy.iterator(); iterator.hasNext(); ) {
            tempAdPolicy = iterator.next();
            if (tempAdPolicy != null && tempAdPolicy.type == 7) {

            } else {

                // Removes entries from the caller's own list through its iterator, so the caller
                // sees the filtered list. That same list object is then stored, even if nothing is
                // left in it.
                iterator.remove();
            }

        }

        LetvAdUtil.mAdPolicy = adPolicy;
    }
}
