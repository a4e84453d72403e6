/*
 * Serves as the Handler callback of a ChildSearchInputPanel and removes the panel's last character
 * when a message of the matching type arrives while the long-press flag is set.
 */
package com.letv.search.plugin.search.panel;

import android.os.Handler;
import android.os.Message;

final class ChildInputDeleteCallback implements Handler.Callback {
    final ChildSearchInputPanel panel;

    ChildInputDeleteCallback(ChildSearchInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Message 2 repeats the delete while the delete key is held.
        if (msg.what == 2 && this.panel.deleteLongPressed) {
            this.panel.log.debug("----handleMessage--executeDelete---");
            this.panel.deleteLastChar();
        }
        // Returning true marks every message as consumed, including ignored ones, so the Handler's
        // own handleMessage is never reached.
        return true;
    }
}
