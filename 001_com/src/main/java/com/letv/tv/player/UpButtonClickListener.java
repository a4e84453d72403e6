package com.letv.tv.player;

import android.view.View;

/** The control panel's previous button: the panel closes and the previous video plays. */
class UpButtonClickListener implements View.OnClickListener {
    private final BasePlayFrag frag;

    UpButtonClickListener(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden first so it is not left over the next video.
        frag.hideControlPanel();
        frag.onPreviousKey();
    }
}
