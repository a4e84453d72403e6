package com.letv.search.plugin.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;

import com.letv.core.log.Logger2;
import com.letv.search.core.view.LetvProgressDialog;

/**
 * 进度条（显示加载的dialog）
 */
@SuppressLint("NewApi")
public final class ProgressDialogHelper {

    private static Logger2 logger = new Logger2("ProgressDialogUtils");

    static LetvProgressDialog progressDialog = null;

    /**
     * The show task still waiting for the UI thread; a dismiss clears it, so that task shows nothing.
     */
    static volatile ShowProgressDialogTask pendingTask = null;

    /**
     * 显示
     *
     * @param context 上下文
     * @param text    加载时显示的文本
     * @return 当前的加载dialog
     */
    public static Dialog showProgressDialog(Activity context, String text) {
        // A dialog that is already showing is reused, so repeated calls never stack dialogs.
        if (null != progressDialog && progressDialog.isShowing()){
            return progressDialog;
        }

        if (context == null || context.isFinishing()) {
            return progressDialog;
        }

        // The dialog is created later on the UI thread, so the value returned by this call is
        // usually still the previous dialog or null.
        context.runOnUiThread(pendingTask = new ShowProgressDialogTask(context, text));

        return progressDialog;
    }

    /**
     * 取消加载dialog显示
     */
    public static synchronized void dismissProgressDialog() {
        pendingTask = null;
        // The field is cleared only after dismiss succeeds, so after a failure a later call will
        // try again.
        if (null != progressDialog) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                logger.error("dismiss dialog failed:" + e.toString());
            }
        }
    }
}
