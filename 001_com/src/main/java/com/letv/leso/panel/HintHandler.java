package com.letv.leso.panel;

import android.os.Handler;
import android.os.Looper;

/**
 * The voice panel's main-thread handler, on which it delays its hint and icon resets.
 */
final class HintHandler extends Handler {

    /**
     * The panel is not kept; the handler only runs the panel's delayed tasks on the main looper.
     */
    HintHandler(VoiceInputPanel panel) {
        super(Looper.getMainLooper());
    }
}
