package com.letv.search.plugin.search.panel;

import android.view.View;

/**
 * Hides the voice panel with View.GONE, so the panel also gives up its layout space.
 */
final class VoiceHideRunnable implements Runnable {
    final VoiceInputPanel panel;

    VoiceHideRunnable(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.setVisibility(View.GONE);
        // The controller is read but not notified here.
        VoicePanelCallback callback = this.panel.inputController;
    }
}
