package com.letv.search.core.tools;

import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

public class FocusUtil {

    /**
     * Whether focus can move from the focused view inside root in the given direction without
     * leaving root. Nothing is focused here.
     */
    public static boolean findNextFocus(View root, int direction) {
        // FocusFinder searches only inside a ViewGroup, so any other root gives false.
        if (!(root instanceof ViewGroup)) {
            return false;
        }
        View focused = root.findFocus();
        if (focused == null) {
            return false;
        }
        // The search stays within root, so a next view outside root counts as none.
        return FocusFinder.getInstance().findNextFocus((ViewGroup) root, focused, direction) != null;
    }
}
