package com.letv.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.tv.utils.LoginUtils;

/**
 * Closes the account page when a login broadcast arrives while logged in, since it must then be
 * rebuilt for the new account.
 */
public class MyLoginAccountActivity$LoginReceiver extends BroadcastReceiver {
    final MyLoginAccountActivity activity;

    public MyLoginAccountActivity$LoginReceiver(MyLoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.letv.tv.LoginBrodcastReceive")) {
            // Skips everything once the fragment is detached, because removal needs its host
            // activity.
            if (this.activity.getActivity()!=null) {
                boolean login = LoginUtils.isLogin(context);
                if (login) {
                    try {
                        FragmentNavigator.removeFragments(this.activity.getActivity(), new String[] { MyLoginAccountActivity.class.getName() });
                        activity.logger.debug("ACTION_LETV_LOGIN");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
