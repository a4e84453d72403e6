package com.letv.core.view;

import android.content.Context;
import android.view.View;

/**
 * The frame that AbsFocusView lays over the focused view; its background is the focus drawable.
 */
final class FocusFrame extends View {

    FocusFrame(AbsFocusView owner, Context context) {
        super(context);
        // The frame is not focusable, so it never takes focus from the view it frames.
        setFocusable(false);
    }
}
