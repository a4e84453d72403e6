package com.letv.leso.panel;

import android.widget.ImageView;

import com.letv.leso.DrawableRes;
import com.letv.leso.IdRes;

/**
 * Puts the voice panel's microphone back to the silent level when no volume came for a second.
 */
final class IconResetTask implements Runnable {

    private final VoiceInputPanel panel;

    IconResetTask(VoiceInputPanel panel) {
        this.panel = panel;
    }

    /**
     * Looks the image up on each run, so the panel must still hold its microphone view when this
     * fires.
     */
    @Override
    public void run() {
        ((ImageView) panel.findViewById(IdRes.voice_mic_image)).setImageResource(DrawableRes.voice_volume_0);
    }
}
