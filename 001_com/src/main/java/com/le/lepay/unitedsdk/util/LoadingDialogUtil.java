/*
 * Cancels the held loading dialog and clears the reference; with no dialog it does nothing.
 */
package com.le.lepay.unitedsdk.util;

import com.le.lepay.unitedsdk.view.LoadingDialog;

public class LoadingDialogUtil {
    private static LoadingDialog dialog = null;

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
