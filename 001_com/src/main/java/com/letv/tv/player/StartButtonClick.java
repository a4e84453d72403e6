package com.letv.tv.player;

import android.view.View;

/**
 * The buy button of the live ticket page's start and program pages: the ticket page opens.
 */
class StartButtonClick implements View.OnClickListener {
    private final LivePurchaseFrag frag;

    StartButtonClick(LivePurchaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // The same action serves the start and program pages; no state is checked here.
        frag.showBuyTicketsPage();
    }
}
