package com.letv.search.core.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.letv.core.activity.LetvActivity;

/**
 * Base of the search screens. While a screen is in front it takes the system's voice start and
 * stop broadcasts, so that receivers of lower priority do not act on them.
 */
public abstract class LesoBaseActivity extends LetvActivity {

    private final BroadcastReceiver voiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an ordered broadcast can be stopped from reaching the receivers after this one.
            if (isOrderedBroadcast()) {
                abortBroadcast();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.letv.start.voice");
        filter.addAction("com.letv.stop.voice");
        registerReceiver(voiceReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcasts are taken only while this screen
        // is in front.
        unregisterReceiver(voiceReceiver);
    }
}
