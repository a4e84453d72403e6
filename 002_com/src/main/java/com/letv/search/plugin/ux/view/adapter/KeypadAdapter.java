/*
 * Backs a fixed nine-key T9 keypad: position 0 is a separate key holder, and positions 1 to 8 each
 * show a digit with its letters. Every key view sends clicks and focus changes to one
 * FocusClickListener and carries its position as its tag. Keys in the third column also get a
 * right-edge tag.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.ux.view.FocusClickListener;

/**
 * 小键盘适配器
 */
public final class KeypadAdapter extends RecyclerView.Adapter {

    private Context context;
    private FocusClickListener listener;
    /**
     * Parallel to NUMBERS: index k pairs NUMBERS[k] with LETTERS[k], and adapter position k + 1
     * uses both.
     */
    private static final String[] LETTERS = {"ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};
    private static final String[] NUMBERS = {"2", "3", "4", "5", "6", "7", "8", "9"};
    private LayoutInflater inflater;

    public KeypadAdapter(Context context, FocusClickListener callback) {
        this.context = context;
        this.listener = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 1 is the number key layout, and type 2 is the digit-and-letters layout.
        return i == 0 ? 1 : 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parents, int type) {
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case 1:
                View numKeyView = inflater.inflate(PanoResourceProvider.getT9KeyNumLayout(), parents, false);
                ScreenAdapter.getInstance();
                holder = new KeypadKeyHolder(this, numKeyView, listener);
                break;
            case 2:
                View letterKeyView = inflater.inflate(PanoResourceProvider.getT9KeyNormalLayout(), parents, false);
                ScreenAdapter.getInstance();
                holder = new KeypadLetterHolder(this, letterKeyView, listener);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Position 0 is skipped because it is the other holder type; position 1 shows "2" with
        // "ABC", and position 8 shows "9" with "WXYZ".
        if (holder instanceof KeypadLetterHolder) {
            ((KeypadLetterHolder) holder).setKeys(NUMBERS[i - 1], LETTERS[i - 1]);
        }
        holder.itemView.setTag(i);
        // There are three keys per row, so positions 2, 5 and 8 are the right edge.
        if ((i + 1) % 3 == 0) {
            holder.itemView.setTag(R.id.tag_input_right_edge, true);
        }
    }

    @Override
    public final int getItemCount() {
        // Fixed at nine: the key at position 0 plus the eight letter keys.
        return 9;
    }
}
