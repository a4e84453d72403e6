/*
 * Implements DownloadActions on the shared DownloadManager state; postStart and
 * openNetworkSettings each fall back to a broadcast when startActivity throws.
 */
package com.letv.download.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;

final class DownloadActionsImpl implements DownloadActions {

    final DownloadManager manager;

    DownloadActionsImpl(DownloadManager manager) {
        this.manager = manager;
    }

    /**
     * Needs startDownload to have stored manager.intent first. On failure the same intent is
     * broadcast instead, and setFlags replaces any flags it had with
     * FLAG_INCLUDE_STOPPED_PACKAGES.
     */
    @Override
    public final void postStart() {
        try {
            manager.context.startActivity(manager.intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info(DownloadManager.TAG, "postStartActivity()-failed-intent=" + manager.intent.toString());
            manager.intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            manager.context.sendBroadcast(manager.intent);
        }
    }

    @Override
    public final void openHelper() {
        Context appContext = ContextHolder.getContext();
        ComponentName helperComponent = new ComponentName("com.quadatec.helper.main", "com.quadatec.helper.main.LetvHelperActivity");
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even though the ContextHolder context need
        // not be an activity.
        appContext.startActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(helperComponent)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
    }

    @Override
    public final void cancelAndUnbind() {
        // Once InstallStartRunnable has set isInstalling, this does nothing and leaves the install
        // and the binding in place.
        if (!manager.isInstalling) {
            manager.cancelDownload();
            manager.unbind();
        }
    }

    @Override
    public final void openNetworkSettings() {
        Context appContext = ContextHolder.getContext();
        try {
            // If no activity accepts this action, a different broadcast action is sent instead.
            appContext.startActivity(new Intent("com.letv.setting.NETWORK"));
        } catch (Exception e) {
            Logger2.info(DownloadManager.TAG, "set network, startActivity exception, try to sendBroadcast");
            appContext.sendBroadcast(new Intent("com.letv.action.network"));
        }
    }
}
