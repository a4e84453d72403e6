/*
 * Receives an external launch intent, passes it to ExternalBurrowUtils.handleAuthority, then
 * closes at once. This applies both on creation and when an already running instance gets a new
 * intent.
 */
package com.letv.tv.externalBurrow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.log.Logger;

public class BurrowProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("handle burrow by activity,onCreate()");
        handleBurrow(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("handle burrow by activity,onNewIntent()");
        handleBurrow(intent);
    }


    private void handleBurrow(Intent intent) {
        ExternalBurrowUtils.handleAuthority(BurrowProxyActivity.this, intent);
        // Finishing right after dispatch keeps this proxy from staying on screen or in the back
        // stack.
        finish();
    }
}
