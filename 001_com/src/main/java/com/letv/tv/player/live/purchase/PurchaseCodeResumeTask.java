package com.letv.tv.player.live.purchase;

import android.view.View;

/**
 * Back on the code page: the page takes the focus again.
 */
class PurchaseCodeResumeTask implements Runnable {
    private final LivePurchases2codeActivity frag;

    PurchaseCodeResumeTask(LivePurchases2codeActivity frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        View view = frag.getView();
        // With no view yet, or none any more, there is nothing to focus.
        if (view != null) {
            view.requestFocus();
        }
    }
}
