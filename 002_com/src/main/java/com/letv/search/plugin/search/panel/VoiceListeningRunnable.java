/*
 * Sets the voice panel's tip text to the listening string resource, and as it touches a view it
 * must run on the UI thread.
 */
package com.letv.search.plugin.search.panel;

import com.letv.search.plugin.R;

final class VoiceListeningRunnable implements Runnable {
    final VoiceInputPanel panel;

    VoiceListeningRunnable(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.inputTipView.setText(R.string.listening);
    }
}
