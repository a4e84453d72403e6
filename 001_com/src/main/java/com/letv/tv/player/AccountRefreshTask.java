package com.letv.tv.player;

import com.letv.tv.LetvApp;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.utils.LoginUtils;

/**
 * After the login asked by the buy button: the account is read again; without a valid package the
 * purchase page opens, else the buy button offers the video's purchase.
 */
class AccountRefreshTask implements Runnable {
    private final PlayFragFor350 frag;

    AccountRefreshTask(PlayFragFor350 frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Nothing happens if the activity is gone or the login did not complete.
        if (frag.activity == null || !LoginUtils.isLogin(frag.activity)) {
            return;
        }
        final UserAccountResponse account = new UserDAO(frag.activity).getUserAccountInfo(
                LoginUtils.getUsername(frag.activity), LoginUtils.getLoginTime(frag.activity),
                LetvApp.getPricePackageType(frag.activity));
        frag.handler6.post(new Runnable() {
            @Override
            public void run() {
                // The account is stored before the expiry check, because that check is handed the
                // fragment, not this account.
                frag.userAccount = account;
                if (PlayFragFor350.isAccountExpired(frag)) {
                    PlayFragFor350.openPurchaseAfterLogin(frag);
                } else {
                    frag.buyStatus = 2;
                    frag.updateBuyButtonText();
                }
            }
        });
    }
}
