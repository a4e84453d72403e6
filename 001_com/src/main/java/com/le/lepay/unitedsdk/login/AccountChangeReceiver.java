/*
 * Reacts to the system account-change broadcast: while an account-manager login exists, it reads
 * the token off the main thread and tells GetUserInfoManager's observers only when that token is
 * new.
 */
package com.le.lepay.unitedsdk.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.le.lepay.libs.ui.AppContextProvider;
import com.le.lepay.unitedsdk.log.LOG;
import com.le.lepay.unitedsdk.userinfo.GetUserInfoManager;
import com.le.lepay.unitedsdk.util.TaskExecutor;

public class AccountChangeReceiver extends BroadcastReceiver {

    /**
     * Token from the last notification. It is emptied once the login is gone, so logging back in
     * with the same token notifies again.
     */
    private String mToken;

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.logD("AccountChangeReceiver onReceive");
        final String actionString = intent.getAction();
        if ("android.accounts.LOGIN_ACCOUNTS_CHANGED".equals(actionString)) {
            final GetUserInfoManager userInfoManager = GetUserInfoManager.getInstance();
            if (userInfoManager.isAccountManagerLogin()) {
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        String token = userInfoManager.getUserInfo(AppContextProvider.getApplicationContext(), "token");
                        // Empty tokens and repeats of the last token are skipped, so several
                        // broadcasts for one change give one notification.
                        if (!TextUtils.isEmpty(token) && !token.equals(mToken)) {
                            mToken=token;
                            userInfoManager.notifyObservers();
                        }
                    }
                });

            } else {
                mToken = "";
            }
        }
    }
}
