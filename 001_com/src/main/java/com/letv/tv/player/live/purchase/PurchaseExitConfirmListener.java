package com.letv.tv.player.live.purchase;

import android.content.DialogInterface;

/**
 * "Leave the payment": the dialog and the code page close.
 */
class PurchaseExitConfirmListener implements DialogInterface.OnClickListener {
    private final LivePurchases2codeActivity frag;

    PurchaseExitConfirmListener(LivePurchases2codeActivity frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog goes first so that it is not left over the closing page.
        dialog.dismiss();
        frag.closeCodePage();
    }
}
