package com.letv.tv.player.live.purchase;

import android.content.DialogInterface;

/**
 * "Leave the payment": the dialog and the web payment page close.
 */
class AlipayExitConfirmListener implements DialogInterface.OnClickListener {
    private final LiveAlipayWebActivty frag;

    AlipayExitConfirmListener(LiveAlipayWebActivty frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the page closes, so it isn't left on a closing page.
        dialog.dismiss();
        frag.closeAlipayPage();
    }
}
