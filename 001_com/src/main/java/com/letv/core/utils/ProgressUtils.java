package com.letv.core.utils;

import android.content.Context;

import com.letv.core.view.LetvProgressDialog;

/**
 * The oldest player's one loading window: shown over a screen while it waits, cancelled when the
 * wait ends.
 */
public class ProgressUtils {

    private static LetvProgressDialog dialog;

    public static void show(Context context) {
        // At most one window: an earlier one is dismissed before the new one is made.
        cancel();
        dialog = new LetvProgressDialog(context);
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The reference is dropped even when the window was not showing, so its context is not
            // held.
            dialog = null;
        }
    }
}
