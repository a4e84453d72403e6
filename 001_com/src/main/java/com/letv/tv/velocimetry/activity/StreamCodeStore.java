package com.letv.tv.velocimetry.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.letv.tv.model.StreamCode;

/**
 * The stream (definition) the user picked, as the player's stream screens report it: a short
 * message on the screen.
 */
public class StreamCodeStore {

    public static void showMessage(Context context, String message) {
        // A toast needs a thread with a looper, so call this from the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The on-demand clarity the speed test or the user saved, or null. */
    public static StreamCode getStreamCode() {
        return Velocimetry.getClarityStreamCode();
    }

    /**
     * Reads the same saved clarity as getStreamCode.
     */
    public static StreamCode getCurrentStreamCode() {
        return Velocimetry.getClarityStreamCode();
    }

    public static boolean isNetworkConnected(Context context) {
        return Velocimetry.checkNetState(context);
    }

    public static void showTip(Activity activity, String text) {
        Velocimetry.showToast(activity, text);
    }

    /** Asks before leaving the running speed test; yes closes its screen. */
    public static void showExitDialog(final Activity activity, String message) {
        // Cancel only dismisses the dialog; the speed test screen stays open.
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the whole activity, not only the speed test page.
                        activity.finish();
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
