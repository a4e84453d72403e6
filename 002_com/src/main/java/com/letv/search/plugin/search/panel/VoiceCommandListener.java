/*
 * Maps a voice command's first string to a view registered in the panel's viewsByName, records
 * that view as focusedView, and dispatches focus to it. Unknown commands are ignored, and the
 * second string is only logged.
 */
package com.letv.search.plugin.search.panel;

import android.view.View;

import com.letv.search.plugin.voice.CustomCommandCallback;

final class VoiceCommandListener implements CustomCommandCallback {
    final SlideableSearchPanel panel;

    VoiceCommandListener(SlideableSearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onCommand(String command1, String command2) {
        panel.logger.info("perform onCustomCommand method,command1 = " + command1 + "," +
                "commond2 =" + command2);
        View view = panel.viewsByName.get(command1);
        if (null != view) {
            panel.focusedView = view;
            panel.dispatchFocus(view);
        }
    }
}
