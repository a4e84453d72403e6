package com.letv.tv.player;

import android.view.View;

/**
 * A pay button of the live ticket page: the tickets are paid by Lakala (its payment code), after a sign-in when needed.
 */
class LklClick implements View.OnClickListener {
    private final LivePurchaseFrag frag;

    LklClick(LivePurchaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // The sign-in check and the payment both happen in startLkl; the clicked view isn't used.
        frag.startLkl();
    }
}
