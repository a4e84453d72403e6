/*
 * Reacts to LOGIN_ACCOUNTS_CHANGED unless DeviceUtils says account changes should be ignored. With
 * a user logged in it runs AccountLoginTask through TaskRunner; with none it clears the
 * play-history database and then calls LoginUtils.handleLogout, both on the calling thread.
 */
package com.letv.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DeviceUtils;
import com.letv.tv.db.PlayHistoryUtils;
import com.letv.tv.utils.LoginUtils;

/**
 * 监听账号登录
 *
 * @ClassName: T2AccountChangeReceiver
 * @Description: 帐号发生变化时的刷新处理
 */
public class T2AccountChangeReceiver extends BroadcastReceiver {
    Logger logger = new Logger(this.getClass().getSimpleName());

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        if ("android.accounts.LOGIN_ACCOUNTS_CHANGED".equals(action) && !DeviceUtils.shouldIgnoreAccountChange()) {
            if (LoginUtils.isLogin(context)) {
                TaskRunner.execute(new AccountLoginTask(this, context));
            } else {
                PlayHistoryUtils.cleanPlayHistoryDB(context);
                Log.i("MyLetvActivity", "cleanPlayHistoryDB");

                LoginUtils.handleLogout(context);

            }
        }
    }
}
