package com.letv.tv.player;

import android.content.DialogInterface;

/**
 * The live list's loading window cancelled: the list closes.
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
    private final LiveTVFrag frag;

    LoadingCancelListener(LiveTVFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Any cancel of the loading dialog closes the whole list, but a plain dismiss does not.
        frag.closeFragment();
    }
}
