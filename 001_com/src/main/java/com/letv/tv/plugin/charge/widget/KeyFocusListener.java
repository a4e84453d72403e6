package com.letv.tv.plugin.charge.widget;

import android.view.View;

/**
 * A key of {@link KeyBoardView} is drawn selected while it holds the focus.
 */
class KeyFocusListener implements View.OnFocusChangeListener {
    private final KeyBoardView keyboard;

    KeyFocusListener(KeyBoardView keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setSelected(hasFocus);
        // Redraws the keyboard as well as the key.
        keyboard.invalidate();
    }
}
