package com.letv.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.letv.tv.utils.LoginUtils;

/**
 * Reloads user data after a login or welcome broadcast, but only when the user is actually logged
 * in by then.
 */
public class MyLetvActivity$LoginReceiver extends BroadcastReceiver {

    /**
     * the fragment
     */
    final MyLetvActivity activity;

    /**
     * create receiver by fragment
     * 
     * @param activity
     *            the fragment
     */
    public MyLetvActivity$LoginReceiver(final MyLetvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.letv.tv.LoginBrodcastReceive")
                || action.equals("com.letv.tv.LoginWelcomeReceive")) {
            Log.d("collect", "onreceive getLastPlayListFromServer");
            // Login is checked again because the broadcast alone does not prove a logged-in state.
            if (LoginUtils.isLogin(context)) {
                activity.loadUserData(true);
            }
        }
    }

}
