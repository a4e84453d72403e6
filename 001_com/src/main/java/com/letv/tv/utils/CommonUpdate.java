/*
 * Runs an app update check and reacts to its outcome. checkUpdate records a start time and
 * registers this object with the singleton update helper, which later calls back with a state or
 * an error. A state is forwarded to the optional CommonUpdateListener. A network error or failed
 * validation shows a blocking dialog whose buttons either retry the check or exit the app. The
 * elapsed check time is logged on the state and error callbacks.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.activity.LetvActivity;
import com.letv.tv.LetvApplication;
import com.letv.tv.R;
import com.letv.tv.listener.CommonUpdateListener;
import com.letv.tv.listener.UpdateListener;
import com.letv.tv.start.utils.StartUtils;

public class CommonUpdate implements UpdateListener {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private String mConfirmBtnStr;
    private String mCancelBtnStr;
    private String mUpdateNetErrorTip;
    private long mCheckUpdateStartTime;
    /**
     * Receives the final state; set it before checkUpdate, since a state that arrives with no
     * listener is only logged.
     */
    private CommonUpdateListener commonUpdateListener;


    public CommonUpdate(Context context) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initData();
    }

    private void initData() {
        mUpdateNetErrorTip = mContext.getResources().getString(R.string.update_network_error_tip);
        mConfirmBtnStr = mContext.getResources().getString(R.string.retry_btn);
        mCancelBtnStr = mContext.getResources().getString(R.string.exit_tv_btn);
    }

    public void checkUpdate() {
        // The start time is reset on every call, including retries from the dialog, so logged
        // durations cover only the latest attempt.
        mCheckUpdateStartTime = System.currentTimeMillis();
        UpdateUtils.getInstance().checkUpdate(this);
    }

    @Override
    public void OnUpdateState(int stateCode) {
        StartUtils.printLog("verification for update is over，stateCode = " + stateCode +
                "  checkUpdateTime = " + (System.currentTimeMillis() - mCheckUpdateStartTime));
        if (commonUpdateListener != null) {
            commonUpdateListener.goUpdate(stateCode);
        }
    }

    @Override
    public void OnUpdateError(int errorCode) {
        StartUtils.printLog("StartProcess:verification for update failed，update errorCode = " + errorCode +
                "  checkUpdateTime = " + (System.currentTimeMillis() - mCheckUpdateStartTime));
        // Only error code 0 shows the network-error dialog; every other code is just logged.
        switch (errorCode) {
            case 0:
                showUpdateErrorDialog(mUpdateNetErrorTip);
                break;
        }
    }

    @Override
    public void onValidateFailed(String message) {
        // The context must be an Activity or this cast fails. No dialog is shown for a finishing
        // screen or for a LetvActivity flagged as destroyed.
        if (((Activity) mContext).isFinishing() || (mContext instanceof LetvActivity && ((LetvActivity) mContext).isDestroyed)) {
            return;
        }
        showUpdateErrorDialog(message);
    }

    /**
     * Builds the dialog from a layout with the message in its tip text. Any failure while building
     * or showing it is printed, and null is returned.
     */
    private Dialog showUpdateErrorDialog(String message) {
        Dialog dialog = null;
        try {
            View dialogLayout = mLayoutInflater.inflate(R.layout.update_error_tip_layout, null, false);
            TextView tipTv = (TextView) dialogLayout.findViewById(R.id.update_error_tip);
            tipTv.setText(message);

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(dialogLayout);
            builder.setPositiveButton(mConfirmBtnStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    checkUpdate();
                }
            });
            builder.setNegativeButton(mCancelBtnStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LetvApplication.exitApp();
                }
            });
            // The dialog is not cancelable, so back cannot dismiss it and the user must retry or
            // exit.
            dialog = builder.setCancelable(false).show();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return dialog;
    }

    public void setCommonUpdateListener(CommonUpdateListener commonUpdateListener) {
        this.commonUpdateListener = commonUpdateListener;
    }
}
