/*
 * Callback contract KeyBoardView uses to report key clicks and focus changes.
 */
package com.letv.tv.payment.keyboard;

public interface IKeyBoardController {
    void onKeyClicked(StringBuilder text);

    void onKeyFocusChanged();
}
