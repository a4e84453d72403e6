/*
 * Handles the desktop broadcast action. When the Leso app is not already installed, it resets the
 * stats source and the activity state, passes the intent to the desktop intent handler and reports
 * an event. Other actions, and the installed case, do nothing.
 */
package com.letv.leso.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.activity.BaseActivity;
import com.letv.core.log.Logger;
import com.letv.leso.report.EventReporter;
import com.letv.leso.util.DesktopIntentHandler;
import com.letv.leso.util.LesoAppChecker;
import com.letv.leso.util.StatsManager;

public class DesktopReceiver extends BroadcastReceiver {

    private final Logger logger = new Logger("DesktopReceiver");

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Calling equals on the constant means a null action fails the check instead of throwing.
        if ("com.letv.leso.desktop.receiver".equals(intent.getAction())) {
            if (LesoAppChecker.isLesoAppInstalled()) {
                logger.d("onReceive:Leso app is already installed,return!");
                return;
            }
            logger.d("onReceive success");
            StatsManager.getInstance().setSource("-");
            BaseActivity.resetActivityState();
            DesktopIntentHandler.getInstance().handleIntent(intent);
            EventReporter.reportEvent("003");
        }
    }
}
