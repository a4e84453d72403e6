package com.letv.tv.player;

import android.view.View;

/**
 * A stream button of the older stream choice screen: the focus frame moves onto it when it takes
 * the focus.
 */
class StreamFocusListener implements View.OnFocusChangeListener {
    private final ForStreamSelectFragOld frag;

    StreamFocusListener(ForStreamSelectFragOld frag) {
        this.frag = frag;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus moves the frame; losing it leaves the frame to the next button.
        if (hasFocus) {
            frag.getFocusRect(v);
        }
    }
}
