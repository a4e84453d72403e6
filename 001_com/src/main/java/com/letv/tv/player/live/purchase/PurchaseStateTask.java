package com.letv.tv.player.live.purchase;

import android.app.Activity;

import com.letv.tv.utils.LoginUtils;

/**
 * The viewer's purchase state: the login is renewed by its token, so the server answers for the
 * signed-in account; a failure goes to the page's error handler.
 */
public class PurchaseStateTask implements Runnable {
    private final BaseLivePurchase2CodeFrag frag;

    public PurchaseStateTask(BaseLivePurchase2CodeFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        Activity activity = frag.getActivity();
        // A page that is already detached has no activity to log in with, so nothing runs.
        if (activity == null) {
            return;
        }
        try {
            LoginUtils.loginByToken(activity);
        } catch (Exception e) {
            // The error goes to the page's handler, which shows it on the main thread.
            BaseLivePurchase2CodeFrag.handleError(activity, frag.purchaseHandler, e);
        }
    }
}
