/*
 * Reports an app-quit action when created, then listens for the app-wide exit broadcast and
 * finishes itself when it arrives. The receiver is registered in onCreate and unregistered in
 * onDestroy only when the registration flag is set.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.letv.tv.player.report.ActionReporter;

public class ExitActivity extends Activity {
    private boolean			isRegistered	= false;
    /**
     * A single instance serves both registerReceiver and unregisterReceiver, and it holds this
     * activity so it can finish it.
     */
    private final BroadcastReceiver	exitReceiver	= new ExitReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	ActionReporter.report("app_quit");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.letv.tv.exit.all");
        registerReceiver(exitReceiver, filter);
        // Set only after registerReceiver returns, so onDestroy skips unregistering if
        // registration threw.
        isRegistered = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegistered) {
            unregisterReceiver(exitReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /** Closes the activity when the app-wide exit broadcast arrives. */
    private static class ExitReceiver extends BroadcastReceiver {
        private final Activity mActivity;

        ExitReceiver(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again, so any other intent delivered to this receiver is ignored.
            if (intent != null && "com.letv.tv.exit.all".equals(intent.getAction())) {
                mActivity.finish();
            }
        }
    }
}
