package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * The detail tab's buttons: Down from the last button (multi-screen) stays in the tab.
 */
final class DetailKeyListener implements View.OnKeyListener {

    private final DetailFragment fragment;

    DetailKeyListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consuming Down on the multi-screen button keeps the focus in the tab. All other keys
        // pass through.
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN && v == fragment.multiScreenButton;
    }
}
