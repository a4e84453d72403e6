/*
 * Decides whether the device-bind VIP dialog should be offered, and shows the dialogs used while
 * receiving it. Eligibility combines two stored flags, which default to true, with bind data from
 * DeviceBindModel: one check covers a TV bind and one covers a phone-side bind by the same user.
 * The failure and receive-notice dialogs share the static mDialog. Each of those two show calls
 * dismisses the previous dialog first, so only one of them is open at a time.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.letv.core.http.bean.DeviceBindModel;
import com.letv.core.http.bean.ReceiveVipModel;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.tv.R;

import java.util.List;

public class DeviceBindUtils {
    /**
     * Holds the last failure or notice dialog until dismissDialog runs. A button click closes the
     * dialog on its own but leaves this reference in place.
     */
    private static Dialog mDialog;
    private static final String DEVICE_BIND_FLAG = "showDeviceBindDialog";
    private static final String MOBILE_DEVICE_BIND_FLAG = "showMobileDeviceBindDialog";

    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public static boolean isShowDeviceBindDialog() {
        boolean isShowVipBindDialog = false;
        boolean isTvVipBind = SharedPreferencesManager.getBoolean(DEVICE_BIND_FLAG, true);
        boolean isMobileVipBind = SharedPreferencesManager.getBoolean(MOBILE_DEVICE_BIND_FLAG, true);
        // True if either bind is eligible and its flag allows it, or if one of this class's
        // dialogs is still showing. isShowing tells a closed but still referenced dialog apart
        // from an open one.
        if ((isTvVipBind && isTvDeviceBindDataValide())
                || (isMobileDeviceBindDataValide() && isMobileVipBind)
                || (mDialog != null && mDialog.isShowing())) {
            isShowVipBindDialog = true;
        } else {
            isShowVipBindDialog = false;
        }
        Logger.d("DeviceBindUtils", "isShowDeviceBindDialog = " + isShowVipBindDialog);
        return isShowVipBindDialog;
    }

    public static void hidenLoadingDialog(Activity activity) {
        ProgressDialogUtils.dismissDialog();
    }

    public static boolean isMobileDeviceBindDataValide() {
        boolean isMobile = false;
        String uid = LeLoginUtils.getUid();
        String mobileVipBindUid = DeviceBindModel.getInstance().getDeviceBindUid();
        // A null uid, or one that differs from the uid the bind data belongs to, is never
        // eligible.
        if (((uid != null) && uid.equals(mobileVipBindUid))) {
            DeviceBindModel mModel = DeviceBindModel.getInstance();
            int active_priority = mModel.getActive_priority();
            //手机端是否已绑定
            List<ReceiveVipModel> presentDeviceBinds = mModel.getPresentDeviceBinds();
            // Eligible only with active priority 2 and at least one entry in the present bind
            // list.
            if (active_priority == 2 && presentDeviceBinds != null && presentDeviceBinds.size() > 0) {
                isMobile = true;
            }
        }
        return isMobile;
    }

    public static boolean isTvDeviceBindDataValide() {
        boolean flag = false;
        DeviceBindModel mModel = DeviceBindModel.getInstance();
        int bindMonths = mModel.getBindMonths();
        int deviceActiveStatus = mModel.getDeviceActiveStatus();
        int active_priority = mModel.getActive_priority();
        // Needs a positive bind length plus either active status 1 or priority 1. For example, 12
        // months with status 0 and priority 1 passes, while 0 months never does.
        if (bindMonths > 0 && (deviceActiveStatus == 1 || active_priority == 1)) {
            flag = true;
        }
        return flag;
    }

    /** What a failure dialog's retry button runs. */
    public interface RetryCallBack {
        void retry();
    }

    /** What the receive notice dialog's two buttons run. */
    public interface CallBack {
        void onClickPositionButtion();

        void onClickNegativeButtion();
    }

    public static void showLoadingDialog(Activity activity) {
        ProgressDialogUtils.showProgressDialog(activity, null);
    }

    /**
     * Tells why receiving failed; its button retries.
     */
    public static void showFalureDialog(Activity activity, String msg, final RetryCallBack callBack) {
        dismissDialog();
        // The cancel button only closes the dialog. Retry runs the callback, which the caller must
        // supply as non-null.
        mDialog = new AlertDialog.Builder(activity).setMessage(msg)
                .setPositiveButton(activity.getString(R.string.data_error_retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.retry();
                    }
                }).setNegativeButton(activity.getString(R.string.cancel), null).create();
        mDialog.show();
    }

    /**
     * Asks before the selected gift is received.
     */
    public static void showReceiveNoticeDialog(Activity activity, final CallBack callBack) {
        dismissDialog();
        // Confirm and cancel each run their own callback method, so callBack must be non-null.
        // Both buttons also close the dialog.
        mDialog = new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.receive_notice_content))
                .setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onClickPositionButtion();
                    }
                }).setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onClickNegativeButtion();
                    }
                }).create();
        mDialog.show();
    }

    /** The fixed entrance of device binding: the bind screen, whose result comes back as request 10102. */
    public static void handleFixedDeviceBindEnterace(Activity activity) {
        // When the installed app cannot bind, go2Bind shows an update toast instead of opening the
        // screen, and no result comes back.
        BindVipBySearchUtil.go2Bind(activity);
    }
}
