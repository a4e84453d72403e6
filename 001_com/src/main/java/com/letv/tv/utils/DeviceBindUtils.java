package com.letv.tv.utils;

import android.app.Activity;
import android.app.Dialog;

import com.letv.core.http.bean.DeviceBindModel;
import com.letv.core.http.bean.ReceiveVipModel;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.SharedPreferencesManager;

import java.util.List;

/**
 * Decides whether the device bind dialog should be shown; both flags default to true when they are
 * not stored.
 */
public class DeviceBindUtils {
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
        // Returns true when TV binding applies, when mobile binding applies, or while the dialog
        // is already showing.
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
        // Mobile binding counts only when the bound uid equals the logged-in uid, the priority is
        // 2, and there is at least one present bind.
        if (((uid != null) && uid.equals(mobileVipBindUid))) {
            DeviceBindModel mModel = DeviceBindModel.getInstance();
            int active_priority = mModel.getActive_priority();
            //手机端是否已绑定
            List<ReceiveVipModel> presentDeviceBinds = mModel.getPresentDeviceBinds();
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
        // TV binding needs a positive number of months and either an active status of 1 or a
        // priority of 1.
        if (bindMonths > 0 && (deviceActiveStatus == 1 || active_priority == 1)) {
            flag = true;
        }
        return flag;
    }
}
