/*
 * Creates a loading dialog with the given text, shows it immediately, and returns it so the caller
 * can dismiss it.
 */
package com.widget;

import android.content.Context;

public class LetvDialogUtils {
    public static LetvLoadingDialog showLoadingDialog(Context context, String text) {
        LetvLoadingDialog loadingDialog = new LetvLoadingDialog(context, text);
        loadingDialog.show();
        return loadingDialog;
    }
}
