package com.letv.tv.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import java.util.WeakHashMap;

/** The older detail pages' loading window, one per activity; the pages leave the focus alone while it shows. */
public class LoadingDialogHelper {
    private static final WeakHashMap<Activity, Dialog> dialogs = new WeakHashMap<Activity, Dialog>();

    /**
     * The first call for an activity builds the dialog, so it must run on a thread with a looper.
     * Later calls return the same dialog. It is never shown here.
     */
    public static Dialog getDialog(Activity activity) {
        Dialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialogs.put(activity, dialog);
        }
        return dialog;
    }
}
