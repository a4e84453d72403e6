package com.letv.tv.player.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * The oldest player's ways out to other screens.
 */
public class IntentUtils {

    /** The app's home: its launcher screen. */
    public static void startHome(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // A package with no launcher screen gives null, and then nothing starts.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
