/*
 * Copies focus into the selected state of the holder's itemView, not the view passed in, so that
 * view's selected-state drawables follow focus.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;

final class HolderFocusListener implements View.OnFocusChangeListener {

    final AppItemViewHolder holder;

    HolderFocusListener(AppItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        holder.itemView.setSelected(b);
    }
}
