/*
 * Shows the no-input tip on the voice panel, then schedules the panel's updateRunnable on its
 * handler to run 2000 milliseconds later.
 */
package com.letv.search.plugin.search.panel;

import com.letv.search.plugin.R;

final class VoiceNoInputRunnable implements Runnable {
    final VoiceInputPanel panel;

    VoiceNoInputRunnable(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.inputTipView.setText(R.string.no_input_tip);
        this.panel.handler.postDelayed(this.panel.updateRunnable, 2000);
    }
}
