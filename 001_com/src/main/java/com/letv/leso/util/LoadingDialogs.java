package com.letv.leso.util;

import android.app.Activity;

import com.letv.leso.common.utils.ProgressDialogUtils;

/**
 * The loading window of the older search screens: the search's one progress dialog.
 */
public final class LoadingDialogs {

    private LoadingDialogs() {
    }

    public static void show(Activity activity, String message) {
        ProgressDialogUtils.showProgressDialog(activity, message);
    }

    /**
     * No activity is needed: the one shared dialog is dismissed, whichever screen showed it.
     */
    public static void dismiss() {
        ProgressDialogUtils.dismissDialog();
    }
}
