/*
 * Refreshes account or purchase data when a payment-result broadcast reports success. The page
 * flag fixed at construction picks the refresh branch, and the status comes from the intent's
 * "ePayStatus" string extra.
 */
package com.letv.tv.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.tv.common.tvod.LeTvodManager;

public class PayCallbackResultReceiver extends BroadcastReceiver {
    /**
     * Set once in the constructor. Any value other than PAGE_FLAG_HOME or PAGE_FLAG_DETAIL matches
     * no case, so a successful payment then triggers nothing.
     */
    private int mFlag;
    public static final int PAGE_FLAG_HOME = 1;
    public static final int PAGE_FLAG_DETAIL = 2;

    public PayCallbackResultReceiver(int flag) {
        this.mFlag = flag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            Logger.i("PayCallbackResultReceiver", "onReceive" + intent.getAction());
            String status = intent.getStringExtra("ePayStatus");
            Logger.i("PayCallbackResultReceiver", "ePayStatus:" + status + " mFlag:" + mFlag);
            // Calling equals on the literal means a missing extra (null status) just skips all
            // work.
            if ("OK".equals(status)) {
                switch (mFlag) {
                    case PAGE_FLAG_HOME:
                        LeLoginUtils.updateAccountInfo();
                        break;
                    case PAGE_FLAG_DETAIL:
                        String buyingAlbumId = LeTvodManager.getInstance().getBuyingAlbumId();
                        // If the manager holds a buying album id, only the buy list is refreshed.
                        // Otherwise account info is refreshed and the manager is asked to notify a
                        // buy-list update.
                        if (buyingAlbumId != null) {
                            LeTvodManager.getInstance().updateBuyList();
                        } else {
                            LeLoginUtils.updateAccountInfo();
                            LeTvodManager.getInstance().notifyBuyListUpdate();
                        }
                        break;
                }
            }
        }
    }

}
