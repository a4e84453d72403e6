package com.letv.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.tv.R;

public class ActiveEntryActivity$InvokeCallBackReceive extends BroadcastReceiver {

    final ActiveEntryActivity entryActivity;

    public ActiveEntryActivity$InvokeCallBackReceive(ActiveEntryActivity activity) {
        this.entryActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.entryActivity.invokeSuccess = intent.getBooleanExtra("activation_result", false);
        try {
            if(!this.entryActivity.invokeSuccess) {
                this.entryActivity.showMessage(context.getString(R.string.active_invoke_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
