package com.letv.tv.player.live.purchase;

import android.view.View;

/**
 * Back on the web payment page: the page takes the focus again.
 */
class AlipayResumeTask implements Runnable {
    private final LiveAlipayWebActivty frag;

    AlipayResumeTask(LiveAlipayWebActivty frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        View view = frag.getView();
        // The page may have no view yet, or no longer; then nothing takes focus.
        if (view != null) {
            view.requestFocus();
        }
    }
}
