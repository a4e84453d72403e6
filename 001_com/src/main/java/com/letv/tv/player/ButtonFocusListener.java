package com.letv.tv.player;

import android.view.View;

/**
 * The button of the 3D hint: the focus frame moves onto it when it takes the focus.
 */
class ButtonFocusListener implements View.OnFocusChangeListener {
    private final For3DFrag frag;

    ButtonFocusListener(For3DFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only a gain of focus moves the frame; a loss leaves it where it is.
        if (hasFocus) {
            frag.getFocusRect(v);
        }
    }
}
