package com.letv.tv.player;

import android.content.DialogInterface;

/** The play error dialog's button: the dialog closes and the player goes back. */
class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    private final PlayFrag frag;

    ErrorDialogClickListener(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog always closes. The player goes back only while the fragment is attached.
        if (frag.getActivity() != null) {
            frag.showMenuView();
        }
    }
}
