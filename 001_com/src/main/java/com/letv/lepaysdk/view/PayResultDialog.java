package com.letv.lepaysdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The card payment's dialogs: why a payment failed, and the choice between paying on the phone
 * or on this device.
 */
public class PayResultDialog {
    private final Context mContext;
    /**
     * Only the last dialog shown; showing another replaces it here without dismissing the first.
     */
    private AlertDialog mDialog;
    private PayTypeListener mPayTypeListener;

    public interface PayTypeListener {
        /**
         * Not called when the dialog is closed with back or an outside touch.
         */
        void onCancle();

        void onMobile();

        void onDevice();
    }

    public PayResultDialog(Context context) {
        mContext = context;
    }

    /**
     * OK only closes the dialog; no listener is told.
     */
    public void showResultDialog(int titleRes, String message) {
        mDialog = new AlertDialog.Builder(mContext).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The title and the three choices; the listener set with onPayTypeClick hears the pick. */
    public void showResultDialog(String title, String cancel, String mobile, String device) {
        // Each choice goes to a button role (negative, neutral, positive), and the role sets where
        // the button sits.
        mDialog = new AlertDialog.Builder(mContext).setTitle(title)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so onPayTypeClick may come after the
                        // dialog is shown.
                        if (mPayTypeListener != null) {
                            mPayTypeListener.onCancle();
                        }
                    }
                })
                .setNeutralButton(mobile, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPayTypeListener != null) {
                            mPayTypeListener.onMobile();
                        }
                    }
                })
                .setPositiveButton(device, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPayTypeListener != null) {
                            mPayTypeListener.onDevice();
                        }
                    }
                }).show();
    }

    /**
     * One listener; a later call replaces it, and null silences the buttons.
     */
    public void onPayTypeClick(PayTypeListener listener) {
        mPayTypeListener = listener;
    }

    public void dismiss() {
        // Does nothing before a dialog was shown.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
