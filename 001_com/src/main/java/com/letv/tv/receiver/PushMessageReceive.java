/*
 * Turns a video push broadcast into an opened LetvFunctionActivity screen, copying the broadcast's
 * title, time, videoId and fromDevice extras onto the activity intent along with a page selector.
 */
package com.letv.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.tv.activity.LetvFunctionActivity;

/**
 * @ClassName: PushMessageReceive
 * @Description: 推送相关的接收者
 */
public class PushMessageReceive extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Any other action is ignored. An extra missing from the broadcast is copied onward as
        // null rather than rejected.
        if ("com.letv.tv.videoPush".equals(action)) {
            String title = intent.getStringExtra("title");
            String time = intent.getStringExtra("time");
            String videoId = intent.getStringExtra("videoId");
            String fromDevice = intent.getStringExtra("fromDevice");

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("time", time);
            bundle.putString("videoId", videoId);
            bundle.putString("fromDevice", fromDevice);
            bundle.putInt("JUMP_FRAGMENT", 234234);
            // JUMP_FRAGMENT 234234 is the push page of LetvFunctionActivity.
            Intent activityIntent = new Intent(context, LetvFunctionActivity.class);
            activityIntent.putExtras(bundle);
            // The receiver's context is not an Activity, so starting an activity from it needs a
            // new task; without this flag the start fails.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
        }
    }
}
