/*
 * Lets a listener handle a button's key events, returning whether each was consumed, and receive
 * its focus changes.
 */
package com.letv.tv.verticaldetail.helper;

import android.view.KeyEvent;
import android.view.View;

public interface OnMoreButtonFocusChangeListener {

    boolean onButtonKeyListener(View v, int keyCode, KeyEvent event);

    void onButtonFocusChange(boolean hasFocus);
}
