package eui.tv;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens of other packages without letting a missing target crash the caller.
 */
public class JumpUtils {
    private static LogUtils sLogUtils = LogUtils.getInstance("JumpUtils");

    /**
     * Returns false when no activity answers the intent or the start is refused.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // Starting from a non-Activity context needs a new task; the flag is added to the caller's
        // own intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            sLogUtils.w("startActivitySafely: " + e.getMessage());
            return false;
        }
    }
}
