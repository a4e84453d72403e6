package com.letv.tv.player.util;

import android.app.Activity;

/**
 * Moves between the oldest player's screens, which are fragments of one activity.
 */
public class FragmentNavigator {

    /** Leaves the player: its activity finishes. */
    public static void exitPlay(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Back to the screen below: the activity's last fragment transaction is undone. */
    public static void navigateBack(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.getFragmentManager().popBackStack();
        }
    }
}
