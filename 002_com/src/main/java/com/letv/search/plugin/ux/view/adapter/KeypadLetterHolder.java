/*
 * Holder for a keypad key that shows one digit above its letters. The whole key view, not the text
 * fields, receives clicks and focus changes, and KeypadAdapter fills both texts through setKeys on
 * each bind.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.FocusClickListener;

public final class KeypadLetterHolder extends RecyclerView.ViewHolder {

    final KeypadAdapter owner;
    private TextView numberView;
    private TextView letterView;

    public KeypadLetterHolder(KeypadAdapter keypadAdapter, View view, FocusClickListener listener) {
        super(view);
        this.owner = keypadAdapter;
        view.setOnClickListener(listener);
        view.setOnFocusChangeListener(listener);
        numberView = (TextView) view.findViewById(R.id.normal_key_num);
        letterView = (TextView) view.findViewById(R.id.normal_key_letter);
    }

    /**
     * Both views come from the inflated layout, which must contain the two ids looked up in the
     * constructor.
     */
    public final void setKeys(String numbers, String letters) {
        numberView.setText(numbers);
        letterView.setText(letters);
    }
}
