/*
 * Reacts to the system accounts-changed broadcast by scheduling LeLoginUtils.onAccountChanged on
 * the working-thread handler one second later. Other actions are only logged.
 */
package com.letv.core.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.HandlerUtils;

public class AccountChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "AccountChangeReceiver";
    public static final String ACTION_ACCOUNTS_CHANGED = "android.accounts.LOGIN_ACCOUNTS_CHANGED";
    /**
     * A single Runnable per receiver, so removeCallbacks can find and drop the pending run.
     */
    private final Runnable mAccountChangedTask = new Runnable() {
        public void run() {
            LeLoginUtils.onAccountChanged();
        }
    };

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.print("AccountChangeReceiver", "onReceive  action :" + action);
        if (ACTION_ACCOUNTS_CHANGED.equals(action)) {
            // Removing before posting debounces the broadcasts. For example, three broadcasts
            // within 1000 ms lead to one onAccountChanged call, 1000 ms after the last one.
            HandlerUtils.getWorkingThreadHandler().removeCallbacks(this.mAccountChangedTask);
            HandlerUtils.getWorkingThreadHandler().postDelayed(this.mAccountChangedTask, 1000);
        }
    }
}
