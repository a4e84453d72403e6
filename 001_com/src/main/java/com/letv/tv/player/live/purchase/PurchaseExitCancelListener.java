package com.letv.tv.player.live.purchase;

import android.content.DialogInterface;

/**
 * "Stay": the dialog closes and the code page stays.
 */
class PurchaseExitCancelListener implements DialogInterface.OnClickListener {
    /**
     * Only the dialog is dismissed, so the page is not needed here.
     */
    PurchaseExitCancelListener(LivePurchases2codeActivity frag) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
