/*
 * Restyles a hot-film card on focus change, after forwarding the event to the listener the item
 * view held before binding. DetailCardPresenter creates one per bound hot-film entity. It toggles
 * the shadow, swaps the card background and switches nameText between the two colors it was given.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.search.plugin.R;

final class HotFilmFocusListener implements OnFocusChangeListener {

    final OnFocusChangeListener listener;
    final CardViewHolder holder;
    final DetailCardPresenter presenter;
    final int focusedColor;
    final int unfocusedColor;

    HotFilmFocusListener(DetailCardPresenter presenter, OnFocusChangeListener listener, CardViewHolder holder, int focusedColor, int unfocusedColor) {
        this.presenter = presenter;
        this.listener = listener;
        this.holder = holder;
        this.focusedColor = focusedColor;
        this.unfocusedColor = unfocusedColor;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Forwarding comes first, so the earlier listener's behavior is kept alongside this
        // restyle.
        this.listener.onFocusChange(view, hasFocus);
        if (hasFocus) {
            this.holder.shadowView.setVisibility(View.INVISIBLE);
            this.holder.cardView.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.detail_card_view_focus_bg));
            // Unlike blooper cards, hot-film cards have no play icon to toggle; only the title
            // changes color and opacity.
            this.holder.nameText.setTextColor(this.focusedColor);
            this.holder.nameText.setAlpha(1.0F);
        } else {
            this.holder.shadowView.setVisibility(View.VISIBLE);
            this.holder.cardView.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.detail_card_view_bg));
            this.holder.nameText.setTextColor(this.unfocusedColor);
            this.holder.nameText.setAlpha(0.8F);
        }
    }
}
