package com.letv.tv.fragment;

import android.view.View;

/**
 * The HK user page's cards: the focused card is remembered, so a login change can put the focus
 * back on the card that takes its place, and its marquee runs while it has the focus.
 */
final class UserItemFocusListener implements View.OnFocusChangeListener {

    private final UserFragmentForHK fragment;

    UserItemFocusListener(UserFragmentForHK fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only a gain is recorded, so lastFocusId keeps the last focused card after focus
            // leaves the cards.
            fragment.lastFocusId = v.getId();
        }
        // Called on loss too, so the marquee stops.
        UserFragmentForHK.onItemFocusChange(fragment, v.getId(), hasFocus);
    }
}
