package com.letv.search.plugin.util2;

import android.app.Activity;

import com.letv.search.core.view.LetvProgressDialog;

final class ShowProgressDialogTask implements Runnable {
    final Activity activity;
    final String message;
    ShowProgressDialogTask(Activity activity, String str) {
        this.activity = activity;
        this.message = str;
    }
    @Override
    public final void run() {
        // Publishes the new dialog through the helper's shared field, so dismissProgressDialog can
        // close it. A dismiss that came before this task ran leaves nothing to show.
        synchronized (ProgressDialogHelper.class) {
            if (ProgressDialogHelper.pendingTask != this) {
                return;
            }
            ProgressDialogHelper.progressDialog = new LetvProgressDialog(activity, message);
            ProgressDialogHelper.progressDialog.show();
        }
    }
}
