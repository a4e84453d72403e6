package com.letv.leso.panel;

import com.letv.leso.StringRes;

/**
 * After the "nothing heard" hint, asks the user to speak again; the session stays open.
 */
final class ErrorHintTask implements Runnable {

    private final VoiceInputPanel panel;

    ErrorHintTask(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Puts the start hint back instead of closing the panel, so the user can just speak again.
        panel.hintText.setText(StringRes.voice_start_hint);
    }
}
