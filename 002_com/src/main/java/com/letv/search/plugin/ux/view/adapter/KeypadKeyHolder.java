/*
 * Holder for the keypad key at position 0. It has no text to bind and only wires the view's clicks
 * and focus changes to the shared listener.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.search.plugin.ux.view.FocusClickListener;

/**
 * 小键盘的数字键对应ViewHolder
 */
public final class KeypadKeyHolder extends RecyclerView.ViewHolder {

    final KeypadAdapter owner;

    public KeypadKeyHolder(KeypadAdapter keypadAdapter, View view, FocusClickListener listener) {
        super(view);
        this.owner = keypadAdapter;
        view.setOnClickListener(listener);
        view.setOnFocusChangeListener(listener);
    }
}
