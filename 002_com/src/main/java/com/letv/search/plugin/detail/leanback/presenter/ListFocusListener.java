/*
 * Restyles a list-section card on focus change, after forwarding the event to the view's previous
 * focus listener. DetailCardPresenter installs one per bound ListEntity. It changes the same
 * shadow, title and background views as the recommend listener, since both card types share one
 * layout.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.search.plugin.R;

final class ListFocusListener implements OnFocusChangeListener {

    final OnFocusChangeListener listener;
    final CardViewHolder holder;
    final DetailCardPresenter presenter;
    final int focusedColor;
    final int unfocusedColor;

    ListFocusListener(DetailCardPresenter presenter, OnFocusChangeListener listener, CardViewHolder holder,
                      int focusedColor, int unfocusedColor) {
        this.presenter = presenter;
        this.listener = listener;
        this.holder = holder;
        this.focusedColor = focusedColor;
        this.unfocusedColor = unfocusedColor;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Forwarding first keeps whatever the earlier listener does; the card styling follows.
        this.listener.onFocusChange(view, hasFocus);
        if (hasFocus) {
            this.holder.shadowView.setVisibility(View.INVISIBLE);
            // Focused text takes full opacity and the focused color. Unfocused text returns to the
            // unfocused color at 0.8 alpha, as on the other detail cards.
            this.holder.nameText.setTextColor(this.focusedColor);
            this.holder.nameText.setAlpha(1.0F);
            this.holder.cardView.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.detail_card_view_focus_bg));
        } else {
            this.holder.shadowView.setVisibility(View.VISIBLE);
            this.holder.nameText.setTextColor(this.unfocusedColor);
            this.holder.nameText.setAlpha(0.8F);
            this.holder.cardView.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.detail_card_view_bg));
            }
        }
    }
