package com.letv.leso.activity;

import android.content.DialogInterface;

/**
 * The intro dialog closed: the page's focus frame shows again.
 */
final class IntroDialogDismissListener implements DialogInterface.OnDismissListener {

    private final SportSimilarActivity activity;

    IntroDialogDismissListener(SportSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs however the dialog closed, by key or by code.
        activity.showFocusView();
    }
}
