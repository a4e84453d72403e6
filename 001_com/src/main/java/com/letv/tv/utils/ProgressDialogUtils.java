/*
 * Keeps one shared progress dialog for the app. showProgressDialog builds and shows it on the
 * activity's UI thread when none is showing, swaps in a loading drawable from HomeHolidayProvider
 * when one is available, sets the message and then tells the registered listeners. dismissDialog
 * closes it and clears the reference so the next call builds a new one. Because creation runs
 * inside runOnUiThread, a call from another thread returns the reference held before the runnable
 * ran, which may be null.
 */
package com.letv.tv.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.letv.tv.R;
import com.letv.tv.data.provider.HomeHolidayProvider;
import com.letv.tv.uidesign.view.LetvProgressDialog;

import java.util.ArrayList;

/**
 * 全局的进度
 *
 */
@SuppressLint("NewApi")
public class ProgressDialogUtils {

    /** 弹出的新的客户端的进度条 */
    private static LetvProgressDialog sDialog = null;

    /**
     * Listeners are called in insertion order, each getting the dialog that was just shown.
     */
    private static final ArrayList<OnDialogShowingListener> listeners = new ArrayList<>();

    static void notifyDialogShowing() {
        notifyAllOnDialogShowingListener();
    }

    public static Dialog showProgressDialog(final Activity activity, final String message) {

        // A dialog that is already showing is returned unchanged, so its message is not updated by
        // this call.
        if (sDialog == null || !sDialog.isShowing()) {
            // With no usable activity nothing is built, and the current reference is returned as
            // it is.
            if (activity == null || activity.isFinishing()) {
                return sDialog;
            }

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Checked again on the UI thread because several calls can each post a
                    // runnable before the first one assigns sDialog.
                    if (sDialog != null && sDialog.isShowing()) {
                        return;
                    }
                    // 用自定义的进度条,可以设置不同的图片
                    sDialog = new LetvProgressDialog(activity);
                    sDialog.show();

                    // The custom layout supplies the loadingImageView that setProgressStyle may
                    // restyle, so it must be set before that call.
                    sDialog.setContentView(R.layout.custom_progressdialog);
                    setProgressStyle(activity);

                    sDialog.setMessage(message);
                    notifyDialogShowing();
                }
            });
        }
        return sDialog;
    }

    @SuppressLint("NewApi")
    private static void setProgressStyle(final Activity activity) {

        // Without valid holiday data the layout's default indicator is kept.
        if(!HomeHolidayProvider.isValidData()) return;

        HomeHolidayProvider.getsInstance().getLoadingDrawable(new HomeHolidayProvider.DrawableFinishListener() {
            @Override
            public void finishedReadDrawable(Drawable drawable) {
                // The drawable may arrive after dismissDialog has cleared sDialog, so a null
                // dialog is skipped.
                if (null != drawable && null != activity && null != sDialog) {
                    // The same pixel size from the dimension resource is used for both width and
                    // height, keeping the indicator square.
                    int loadingSize = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_83dp);
                    sDialog.findViewById(R.id.loadingImageView).getLayoutParams().width = loadingSize;
                    sDialog.findViewById(R.id.loadingImageView).getLayoutParams().height = loadingSize;
                    ((ProgressBar) sDialog.findViewById(R.id.loadingImageView)).setIndeterminateDrawable(drawable);
                }
            }
        });

    }

    /**
     * 取消进度条
     */
    public static void dismissDialog() {
        try {
            if (sDialog != null) {
                sDialog.dismiss();
                // Clearing the reference makes the next showProgressDialog build a fresh dialog.
                sDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进度条显示事件的监听器
     *
     */
    public static interface OnDialogShowingListener {

        void showingDialog(LetvProgressDialog dialog);
    }

    /**
     * 进度条显示的通知
     */
    private static void notifyAllOnDialogShowingListener() {
        // Listeners receive sDialog as it was just assigned inside the UI-thread runnable.
        if (listeners.size() > 0) {
            for (OnDialogShowingListener listener : listeners) {
                listener.showingDialog(sDialog);
            }
        }
    }

}
