package com.letv.core.utils;

import android.view.KeyEvent;

/**
 * Keys of the remote as the oldest player's overlays read them.
 */
public class KeyCodeUtils {

    /** The menu key closes an overlay it did not open (back and escape close it on their own). */
    public static boolean isDismissKey(int keyCode) {
        // Only KEYCODE_MENU; back and escape give false here.
        return keyCode == KeyEvent.KEYCODE_MENU;
    }
}
