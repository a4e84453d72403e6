package com.letv.tv.player;

import com.letv.tv.LetvApp;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.utils.LoginUtils;

/**
 * The signed-in user's account (UserDAO), off the main thread: an expired or missing package
 * sends the buy button to the VIP page, a valid one to the video's purchase.
 */
class AccountQueryTask implements Runnable {
    private final PlayFragFor350 frag;

    AccountQueryTask(PlayFragFor350 frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // This runs off the main thread. A missing activity or a signed-out user ends it with no
        // change.
        if (frag.activity == null || !LoginUtils.isLogin(frag.activity)) {
            return;
        }
        final UserAccountResponse account = new UserDAO(frag.activity).getUserAccountInfo(
                LoginUtils.getUsername(frag.activity), LoginUtils.getLoginTime(frag.activity),
                LetvApp.getPricePackageType(frag.activity));
        // The account is read on this thread but applied on the main thread, where the button text
        // changes.
        frag.handler6.post(new Runnable() {
            @Override
            public void run() {
                frag.userAccount = account;
                frag.buyStatus = PlayFragFor350.isAccountExpired(frag) ? 1 : 2;
                frag.updateBuyButtonText();
            }
        });
    }
}
