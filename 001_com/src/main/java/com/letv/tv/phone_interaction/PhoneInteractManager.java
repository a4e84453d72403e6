/*
 * Answers phone requests for the current playback details: a registered receiver listens for the
 * request broadcast and replies with a broadcast carrying the stored bundle. initPlayParams must
 * run before requests arrive, or they go unanswered. Register and unregister must be paired on the
 * same context.
 */
package com.letv.tv.phone_interaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class PhoneInteractManager {
    private static final String RECV_PHONE_ACTION = "com.quadatec.action.getTvInformation";
    private static final String SEND_PHONE_ACTION = "com.quadatec.action.pushTvInformation";
    private Bundle playBundle;

    public void initPlayParams(PhonePushParams playParams) {
        // A null argument keeps the previously stored bundle.
        if (playParams != null) {
            playBundle = playParams.getBundleParams();
        }
    }

    public void pushPlayParamsToPhone(Context context) {
        // Sends nothing until a non-empty bundle has been stored.
        if (context != null && playBundle != null && !playBundle.isEmpty()) {
            Intent intent = new Intent(SEND_PHONE_ACTION);
            intent.putExtras(playBundle);
            context.sendBroadcast(intent);
        }
    }

    private final BroadcastReceiver phoneRequestReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            pushPlayParamsToPhone(context);

        }
    };

    public void registerObtainPlayParamsReceiver(Context context) {
        if (context != null) {
            IntentFilter filter = new IntentFilter(RECV_PHONE_ACTION);
            context.registerReceiver(phoneRequestReceiver, filter);
        }
    }

    public void unregisterObtainPlayParamsReceiver(Context context) {
        if (context != null) {
            // Android throws IllegalArgumentException if this receiver is not registered on this
            // context.
            context.unregisterReceiver(phoneRequestReceiver);
        }
    }

}
