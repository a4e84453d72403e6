/*
 * On any broadcast it opens DownloadToastActivity in a new task, passing the saved "notifyContent"
 * text (an empty string if none is stored) as the "notifytoast" extra, then sets
 * NotifyContentUtils' show-toast flag to false.
 */
package com.letv.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.pay.utils.NotifyContentUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.tv.activity.DownloadToastActivity;

public class NotifyToastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent i = new Intent(context, DownloadToastActivity.class);
        i.putExtra("notifytoast", SharedPreferencesManager.getString("notifyContent", ""));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        NotifyContentUtils.setShowToast(false);
    }
}
