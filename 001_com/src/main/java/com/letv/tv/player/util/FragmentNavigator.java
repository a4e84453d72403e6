package com.letv.tv.player.util;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.letv.tv.activity.FragmentUtils;

/**
 * Moves between the oldest player's screens, which are fragments of one activity.
 */
public class FragmentNavigator {

    /** The player menu closes: every screen over the play screen (the back stack) goes. */
    public static void clearFragments(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.getFragmentManager().popBackStack(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Adds the screen to the container, over what it shows, outside the back stack (the live ticket pages). */
    public static void addFragment(Activity activity, int containerId, Fragment next) {
        FragmentUtils.addFragment(activity, containerId, next);
    }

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
    /** Puts the screen in the container in place of what it shows (the oldest speed test). */
    public static void showFragment(Activity activity, int containerId, Fragment next, Bundle bundle, boolean addToBackStack) {
        FragmentUtils.startFragmentByReplace(activity, containerId, next, bundle, addToBackStack);
    }

    public static void removeFragment(Activity activity, Fragment fragment) {
        FragmentUtils.removeFragment(activity, fragment);
    }

    /** Shows the next screen, with its arguments, over the current one, which is hidden. */
    public static void switchFragment(Activity activity, Fragment current, Fragment next, Bundle bundle) {
        FragmentUtils.startFragmentByHide(activity, current, next, bundle, true);
    }

    /**
     * Back to the named screen under the closing one; it is told (argument FROM = 1), where its
     * arguments can still be set, that it comes back (it resumes when shown again).
     */
    public static void switchByName(Activity activity, String name, String closing) {
        Fragment back = findFragment(activity, name);
        if (back != null) {
            Bundle args = back.getArguments() != null ? back.getArguments() : new Bundle();
            args.putInt("FROM", 1);
            if (back.getArguments() == null) {
                try {
                    back.setArguments(args);
                } catch (IllegalStateException e) {
                    // an active screen takes no new arguments on older platforms
                }
            }
        }
        removeFragments(activity, closing);
    }

    /** Adds the screen to the container, over what it shows (the oldest activation pages). */
    public static void addFragment(Activity activity, int containerId, Fragment next, boolean addToBackStack) {
        FragmentUtils.addFragment(activity, containerId, next, null, addToBackStack);
    }

    /** Closes every screen on the back stack (a detail page opened from outside goes back to the main screen). */
    public static void clearAll(Activity activity) {
        activity.getFragmentManager().popBackStack(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
