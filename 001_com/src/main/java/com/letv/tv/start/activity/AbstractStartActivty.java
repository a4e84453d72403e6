package com.letv.tv.start.activity;

import android.app.Activity;

import com.letv.core.base.ActivityLifeManager;
import com.letv.core.base.BaseActivity;

import java.util.ArrayList;

/**
 * Base of the start screens (the welcome page and the pages of the start chain): an activity of
 * the app that can clear the screens under it, and whose once-a-second timer stops while it is
 * not shown.
 */
public abstract class AbstractStartActivty extends BaseActivity {

    /** True while the screen is stopped. */
    protected boolean mIsTimerStopped;

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared after super.onStart, so the timer counts as running again once the screen is
        // visible.
        mIsTimerStopped = false;
    }

    @Override
    protected void onStop() {
        // Set before super.onStop, so the flag already reads stopped while the stop proceeds.
        mIsTimerStopped = true;
        super.onStop();
    }

    /** Finishes every activity of the app but the given one. */
    protected void finishAllActivitiesBesides(Activity own) {
        // Loops over a copy, so the manager's list may change during finish() without breaking the
        // loop.
        for (Activity activity : new ArrayList<>(ActivityLifeManager.getsActivities())) {
            if (activity != own) {
                activity.finish();
            }
        }
    }
}
