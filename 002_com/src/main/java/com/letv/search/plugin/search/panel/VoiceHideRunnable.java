package com.letv.search.plugin.search.panel;

/**
 * Hides the voice panel; 8 is View.GONE, so the panel also gives up its layout space.
 */
final class VoiceHideRunnable implements Runnable {
    final VoiceInputPanel panel;

    VoiceHideRunnable(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.setVisibility(8);
        // The controller is read but not notified here.
        VoicePanelCallback callback = this.panel.inputController;
    }
}
