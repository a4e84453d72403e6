package com.letv.leso.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the voice start and stop broadcasts while a search screen is in front, so that lower
 * priority receivers don't handle them (ordered broadcasts only).
 */
final class VoiceReceiver extends BroadcastReceiver {

    private final LesoBaseActivity activity;

    VoiceReceiver(LesoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // abortBroadcast is only allowed on ordered broadcasts, so a normal broadcast is left to
        // reach the other receivers.
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
