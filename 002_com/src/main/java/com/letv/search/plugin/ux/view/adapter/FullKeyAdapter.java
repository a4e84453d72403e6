package com.letv.search.plugin.ux.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.ux.view.FocusClickListener;

/**
 * Keys of the full keyboard: the 26 letters, then the digits, six to a row.
 */
public final class FullKeyAdapter extends RecyclerView.Adapter {

    /**
     * 36 keys: 26 letters, then 1 to 9 and 0 last; six to a row gives six rows.
     */
    private static final String[] KEYS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    final Context context;
    private final FocusClickListener listener;
    private final LayoutInflater inflater;

    public FullKeyAdapter(Context context, FocusClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(PanoResourceProvider.getKeyboardItemLayout(), parent, false);
        return new KeyTextHolder(this, view, listener);
    }

    /**
     * Holders here always come from onCreateViewHolder, so the cast holds; the position indexes
     * KEYS.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((KeyTextHolder) holder).bind(KEYS, position);
    }

    @Override
    public int getItemCount() {
        return KEYS.length;
    }

    /**
     * Same as getItemCount: the number of keys, 36.
     */
    public int getCount() {
        return getItemCount();
    }
}
