package com.letv.search.plugin.search.panel;

import com.letv.search.plugin.voice.VoicePanelListener;

/**
 * The voice side's handle on one panel.
 */
final class PanelVoiceListener implements VoicePanelListener {
    /**
     * The panel this listener acts on; final, so never replaced.
     */
    final SlideableSearchPanel panel;

    PanelVoiceListener(SlideableSearchPanel panel) {
        this.panel = panel;
    }
}
