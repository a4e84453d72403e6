package com.letv.tv.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The oldest screens' screen-on switch.
 */
public class ScreenUtils {

    /** Keeps the screen on (or lets it go off) while the activity is shown. */
    public static void setScreenOn(boolean on, Activity activity) {
        if (on) {
            // The flag holds only while this window is shown; no wake lock is taken.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
