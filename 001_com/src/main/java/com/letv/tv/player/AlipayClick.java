package com.letv.tv.player;

import android.view.View;

/**
 * A pay button of the live ticket page: the tickets are paid by Alipay (the web payment page), after a sign-in when needed.
 */
class AlipayClick implements View.OnClickListener {
    private final LivePurchaseFrag frag;

    AlipayClick(LivePurchaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // All the work, any sign-in included, is left to the fragment.
        frag.startAlipay();
    }
}
