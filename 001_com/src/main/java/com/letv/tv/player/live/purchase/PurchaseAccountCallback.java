package com.letv.tv.player.live.purchase;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import com.letv.core.task.TaskRunner;

/**
 * The account screen's answer: the page's purchase state is read again with the new login.
 */
class PurchaseAccountCallback implements AccountManagerCallback<Bundle> {
    private final BaseLivePurchase2CodeFrag frag;

    PurchaseAccountCallback(BaseLivePurchase2CodeFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        // The future's result is not read: the purchase state is fetched again off the main thread
        // whatever the account screen answered.
        TaskRunner.execute(new PurchaseStateTask(frag));
    }
}
