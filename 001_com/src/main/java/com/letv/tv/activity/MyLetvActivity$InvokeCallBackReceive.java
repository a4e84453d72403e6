package com.letv.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.tv.R;

/**
 * Handles the activation result broadcast: refreshes the account on success and shows a message
 * either way; a missing extra counts as failure.
 */
public class MyLetvActivity$InvokeCallBackReceive extends BroadcastReceiver {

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
    public MyLetvActivity$InvokeCallBackReceive(final MyLetvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("activation_result", false)) {
            activity.refreshAccount();
            activity.showMessage(activity
                    .getString(R.string.active_invoke_ok));
        } else {
            activity.showMessage(activity
                    .getString(R.string.active_invoke_fail));
        }

    }
}
