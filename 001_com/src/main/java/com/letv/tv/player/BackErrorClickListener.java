package com.letv.tv.player;

import android.app.Activity;
import android.content.DialogInterface;

/** The play error dialog's button: the dialog closes and the player goes back. */
class BackErrorClickListener implements DialogInterface.OnClickListener {
    private final BasePlayFrag frag;

    BackErrorClickListener(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Activity activity = frag.getActivity();
        // The fragment may already be detached; in that case only the dialog closes.
        if (activity != null) {
            activity.finish();
        }
    }
}
