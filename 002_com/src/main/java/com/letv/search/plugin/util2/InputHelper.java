package com.letv.search.plugin.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers of the search board and its input panels.
 */
public final class InputHelper {
    private InputHelper() {
    }

    /**
     * Hides the system soft keyboard shown for the activity's focused view; true when it was
     * shown and is now being hidden.
     */
    public static boolean hideSoftInput(Activity activity) {
        // Without a focused view there is no window token to hide the keyboard from.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing manager counts as nothing hidden; flag 0 adds no hide conditions.
        return imm != null && imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * The board lost window focus (a dialog or another window came up): the soft keyboard goes.
     */
    public static void onWindowFocusLost(Activity activity) {
        // The result is dropped: nothing here depends on whether a keyboard was shown.
        hideSoftInput(activity);
    }
}
