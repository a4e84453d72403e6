/*
 * Holds a voice input panel in a Handler whose handleMessage ignores every message it receives.
 */
package com.letv.search.plugin.search.panel;

import android.os.Handler;
import android.os.Message;

final class VoiceInputHandler extends Handler {
    final VoiceInputPanel panel;

    VoiceInputHandler(VoiceInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
    }
}
