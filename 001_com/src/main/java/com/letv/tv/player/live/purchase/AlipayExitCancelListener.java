package com.letv.tv.player.live.purchase;

import android.content.DialogInterface;

/**
 * "Stay": the dialog closes and the web payment page stays.
 */
class AlipayExitCancelListener implements DialogInterface.OnClickListener {
    /**
     * The page is passed but not kept; staying needs only the dialog.
     */
    AlipayExitCancelListener(LiveAlipayWebActivty frag) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
