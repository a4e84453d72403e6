package com.letv.tv.plugin.charge.widget;

import android.view.View;

/**
 * A key of {@link KeyBoardView}: a digit is typed, "清空" clears and "删除" deletes the last
 * character; then the keyboard's listener is told.
 */
class KeyClickListener implements View.OnClickListener {
    private final KeyBoardView keyboard;
    /**
     * index points into both numberKeys and numberItems, so the two must keep the same order.
     */
    private final int index;

    KeyClickListener(KeyBoardView keyboard, int index) {
        this.keyboard = keyboard;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String key = KeyBoardView.numberKeys[index];
        // Keys are matched by their label, so a renamed label becomes a typed key.
        if ("清空".equals(key)) {
            KeyBoardView.clearInput(keyboard);
        } else if ("删除".equals(key)) {
            KeyBoardView.deleteLastInput(keyboard);
        } else {
            KeyBoardView.appendInput(keyboard, key);
        }
        // The listener gets the buffer after the edit, for clear and delete too.
        if (keyboard.listener != null) {
            keyboard.listener.onKeyClicked(keyboard.numberItems.get(index), keyboard.inputBuffer);
        }
    }
}
