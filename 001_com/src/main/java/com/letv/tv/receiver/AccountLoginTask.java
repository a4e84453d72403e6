package com.letv.tv.receiver;

import android.content.Context;

import com.letv.tv.utils.LoginUtils;

/**
 * The box's account was signed in (T2AccountChangeReceiver): the app signs in with its token, off
 * the main thread.
 */
class AccountLoginTask implements Runnable {
    private final T2AccountChangeReceiver receiver;
    private final Context context;

    AccountLoginTask(T2AccountChangeReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        // Runs off the main thread.
        try {
            LoginUtils.loginByToken(context);
        } catch (Exception e) {
            receiver.logger.error("loginByToken " + e);
        }
    }
}
