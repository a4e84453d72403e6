package com.letv.tv.player;

import android.view.View;

/** The control panel's next button: the panel closes and the next video plays. */
class DownButtonClickListener implements View.OnClickListener {
    private final BasePlayFrag frag;

    DownButtonClickListener(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden first, so the next video starts with it closed.
        frag.hideControlPanel();
        frag.onNextKey();
    }
}
