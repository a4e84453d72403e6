package com.letv.tv.player.util;

import android.app.Activity;
import android.app.Fragment;

import com.letv.tv.activity.FragmentUtils;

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

    /** Shows the next screen over the current one, which is hidden and kept on the back stack. */
    public static void showFragment(Activity activity, Fragment current, Fragment next) {
        FragmentUtils.startFragmentByHide(activity, current, next, null, true);
    }

    /** The screen shown under this tag (its class name), or null. */
    public static Fragment findFragment(Activity activity, String tag) {
        return FragmentUtils.findFragment(activity, tag);
    }

    /** Closes the named screens: each one's back-stack entry and those above it are popped. */
    public static void removeFragments(Activity activity, String... names) {
        FragmentUtils.finishFragement(activity, names);
    }
}
