package com.letv.tv.player;

import android.view.View;

/**
 * A pay button of the live ticket page: the tickets are paid by WeChat (its payment code), after a sign-in when needed.
 */
class WeixinClick implements View.OnClickListener {
    private final LivePurchaseFrag frag;

    WeixinClick(LivePurchaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // The sign-in check and the payment code both happen in startWeixin; this only forwards.
        frag.startWeixin();
    }
}
