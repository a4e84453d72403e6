package com.letv.tv.player;

import android.view.View;
import android.widget.TextView;

/**
 * The minus button of the live ticket page: one ticket less (at least one), shown in its count.
 */
class TicketMinusClick implements View.OnClickListener {
    private final LivePurchaseFrag frag;
    private final TextView countView;

    TicketMinusClick(LivePurchaseFrag frag, TextView countView) {
        this.frag = frag;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // The floor of one ticket is kept by the fragment; this only passes along the count view.
        frag.decreaseTicketCount(countView);
    }
}
