/*
 * Broadcast receiver that logs every intent it gets and, when a package-replaced broadcast names
 * this app's own package, reports through GrayUpgradeReporter that the upgrade install finished.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.sdk.upgrade.utils.Logger;

public class AppInstallReceiver extends BroadcastReceiver {
    private final Logger mLogger = new Logger("AppInstallReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        mLogger.i("Receive intent: " + intent);
        if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            String selfPkg = context.getPackageName();
            // The data string has the form package:<name>, so removing the prefix leaves the bare
            // package name to compare with this app's.
            String replacedPkg = intent.getDataString().replace("package:", "");
            mLogger.d("This app's package name: " + selfPkg + ",  The upgraded app package name: " + replacedPkg);
            if (selfPkg.equals(replacedPkg)) {
                new GrayUpgradeReporter(context.getApplicationContext()).reportUpgradeAppInstallCompleted();
            }
        }
    }
}
