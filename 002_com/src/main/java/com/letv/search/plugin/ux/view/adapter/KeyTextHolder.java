/*
 * Holds one key of the full keyboard as a bare TextView whose clicks and focus changes go to the
 * shared FocusClickListener. bind shows the key text, colors digit keys and marks the last key of
 * each row.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.ux.view.FocusClickListener;

import java.util.regex.Pattern;

public final class KeyTextHolder extends RecyclerView.ViewHolder {

    final FullKeyAdapter owner;
    private TextView label;


    public KeyTextHolder(FullKeyAdapter keyboardAdapter, View view, FocusClickListener listener) {
        super(view);
        this.owner = keyboardAdapter;
        label = (TextView) view;
        label.setOnClickListener(listener);
        label.setOnFocusChangeListener(listener);
    }

    public final void bind(String[] keys, int i) {
        String key = keys[i];
        label.setText(key);
        // Keys made only of digits take the number color list from PanoResourceProvider.
        boolean matches = Pattern.compile("[0-9]*").matcher(key).matches();
        if (matches) {
            label.setTextColor(owner.context.getResources().getColorStateList(PanoResourceProvider.getNumberColor()));
        }
        // Rows are six keys wide, so indexes 5, 11, 17 and so on are tagged as the right edge.
        if ((i + 1) % 6 == 0) {
            label.setTag(R.id.tag_input_right_edge, true);
        }
    }
}
