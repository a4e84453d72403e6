package com.letv.tv.player;

import android.view.View;
import android.widget.TextView;

/**
 * The plus button of the live ticket page: one ticket more (at most four), shown in its count.
 */
class TicketPlusClick implements View.OnClickListener {
    private final LivePurchaseFrag frag;
    private final TextView countView;

    TicketPlusClick(LivePurchaseFrag frag, TextView countView) {
        this.frag = frag;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // The ceiling of four tickets is kept by the fragment; this only passes along the count
        // view.
        frag.increaseTicketCount(countView);
    }
}
