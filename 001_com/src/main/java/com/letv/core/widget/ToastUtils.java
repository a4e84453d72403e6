package com.letv.core.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * The oldest player's toasts: a text or a string id, for the given time.
 */
public class ToastUtils {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * A String goes the same way as the CharSequence overload.
     */
    public static Toast makeStringText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Short duration only. None of these methods calls show, so the caller must.
     */
    public static Toast makeDefaultText(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }
}
