package com.letv.core.util;

import android.view.View;
import android.view.ViewTreeObserver;

public final class FocusHelper {

    private FocusHelper() {
    }

    /**
     * Removes the layout listener that a focus view put on the content view's tree.
     */
    public static void removeFocusListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // This must be the same listener instance that was added, or nothing is removed.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
