/*
 * Receives the system accounts-changed broadcast and, after a one-second delay on the
 * working-thread handler, has LeLoginUtils reload the local account and log in or out.
 */
package com.letv.lib.core.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;

/**
 * 描述：帐号变化的广播
 */
public class AccountChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "AccountChangeReceiver";

    public static final String ACTION_ACCOUNTS_CHANGED = "android.accounts.LOGIN_ACCOUNTS_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.print(TAG, "onReceive  action :" + action);

        if (ACTION_ACCOUNTS_CHANGED.equals(action)) {
            // Removing the pending task before posting restarts the delay, so a burst of
            // broadcasts within one second ends in a single onAccountChanged call.
            HandlerUtils.getWorkingThreadHandler().removeCallbacks(mAccountChangedTask);
            HandlerUtils.getWorkingThreadHandler().postDelayed(mAccountChangedTask, 1 * 1000L);
        }
    }

    /**
     * A single Runnable per receiver lets removeCallbacks match the task already posted.
     */
    private Runnable mAccountChangedTask = new Runnable() {

        @Override
        public void run() {
            // 帐号发变化了，做出对应的Callback
            LeLoginUtils.onAccountChanged();
        }
    };
}
