/*
 * Serves as the Handler callback of a SearchInputPanel and removes the panel's last character when
 * a message of the matching type arrives while the long-delete flag is set.
 */
package com.letv.search.plugin.search.panel;

import android.os.Handler;
import android.os.Message;

final class SearchInputDeleteCallback implements Handler.Callback {
    final SearchInputPanel panel;

    SearchInputDeleteCallback(SearchInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Message 2 repeats the delete while the delete key is held.
        if (msg.what == 2 && this.panel.longDeleteActive) {
            this.panel.logger.debug("----handleMessage--executeDelete---");
            this.panel.deleteLastCharacter();
        }
        // Returning true marks every message as handled, ignored ones included, so the Handler's
        // own handleMessage is never called.
        return true;
    }
}
