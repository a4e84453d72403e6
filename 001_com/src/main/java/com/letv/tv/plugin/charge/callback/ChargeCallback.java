package com.letv.tv.plugin.charge.callback;

import com.letv.tv.plugin.charge.model.KeyItem;

/**
 * Told of each key pressed on the charge keyboard ({@code KeyBoardView}), with the text typed so
 * far.
 */
public interface ChargeCallback {
    /**
     * input is the keyboard's own buffer, already changed by this key.
     */
    void onKeyClicked(KeyItem key, StringBuilder input);
}
