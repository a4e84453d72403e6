package com.letv.leso.panel;

/**
 * Clears the voice panel's start hint a moment after a session starts, while the user speaks.
 */
final class ResetHintTask implements Runnable {

    private final VoiceInputPanel panel;

    ResetHintTask(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Null empties the text view.
        panel.hintText.setText(null);
    }
}
