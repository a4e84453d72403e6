package com.letv.tv.player;

import android.app.Activity;

import com.letv.tv.player.live.purchase.BaseLivePurchase2CodeFrag;
import com.letv.tv.utils.LoginUtils;

/**
 * After the account screen: the login is renewed by its token, then the payment the viewer chose
 * goes on (on the main thread); a failure goes to the page's error handling.
 */
class TokenLoginTask implements Runnable {
    private final LivePurchaseFrag frag;

    TokenLoginTask(LivePurchaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Read once, because the fragment may detach while the login runs.
        Activity activity = frag.getActivity();
        if (activity == null) {
            return;
        }
        try {
            LoginUtils.loginByToken(activity);
            // The payment goes on only if the renewal left the user signed in; otherwise nothing
            // more happens.
            if (LoginUtils.isLogin(activity)) {
                // Posted to the page's handler so the payment runs on that handler's thread, not
                // on this one.
                frag.refreshHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        frag.payBySelectedWay();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure of the renewal or of the check goes to the page's shared error handling.
            BaseLivePurchase2CodeFrag.handleError(activity, frag.purchaseHandler, e);
        }
    }
}
