/*
 * Wraps one static ProgressDialog in a DialogFragment. onCreateDialog reads the message under
 * "MSG" and a flag under "KEY_LISTENER" from the arguments, reuses the static dialog if one
 * exists, and makes it cancelable. When the flag is set, Back removes this fragment and clears
 * both static fields, so the next creation builds a new dialog.
 */
package com.letv.tv.wheelsearch.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

@Deprecated
public class LoadingProgressDialog extends DialogFragment {
    private static LoadingProgressDialog instance = null;
    private static ProgressDialog progressDialog = null;

    private LoadingProgressDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        // Arguments must be set before the dialog is created; a missing key gives a null message
        // or a false flag.
        final String message = getArguments().getString("MSG");

        final boolean keyListenerEnabled = getArguments().getBoolean("KEY_LISTENER");
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        if (keyListenerEnabled) {
            progressDialog.setOnKeyListener(new KeyCancelListener());
        }
        return progressDialog;
    }

    private class KeyCancelListener implements DialogInterface.OnKeyListener {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                getFragmentManager().beginTransaction().remove(LoadingProgressDialog.this).commit();
                progressDialog = null;
                instance = null;
                return true;
            }
            return false;
        }

    }
}
