/*
 * Keeps one shared progress dialog in static state. Shows are posted to the activity's UI thread,
 * and a delayed show can be scheduled on a caller's Handler and cancelled before it fires.
 * dismissDialog clears the shared reference so the next show builds a new dialog, and registered
 * listeners are told each time a dialog is shown.
 */
package com.letv.leso.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;

import com.letv.leso.common.R;
import com.letv.core.view.LetvProgressDialog;

import java.util.ArrayList;

/**
 * 进度弹出框的管理类
 */
@SuppressLint("NewApi")
public class ProgressDialogUtils {

    /**
     * Null when no dialog has been created yet or after a successful dismiss.
     */
    private static LetvProgressDialog sDialog = null;

    private static ArrayList<OnDialogShowingListener> listeners = new ArrayList<OnDialogShowingListener>();

    /**
     * The single pending delayed show; a new schedule or dismissDelayDialog cancels it.
     */
    private static Runnable sRunable;

    public interface OnDialogShowingListener {
        public void showingDialog(LetvProgressDialog dialog);
    }

    /**
     * Double-checked creation under the class lock. A constructor exception is swallowed, so this
     * can return null.
     */
    public static LetvProgressDialog getInstance(Context context) {// 单例的弹出框，避免重复创建
        if (sDialog == null) {
            synchronized (ProgressDialogUtils.class) {
                try {
                    if (sDialog == null) {
                        sDialog = new LetvProgressDialog(context);
                    }
                } catch (Exception e) {

                }
            }
        }
        return sDialog;
    }

    public static Dialog showProgressDialog(Fragment f, String message) {
        return showProgressDialog(f.getActivity(), message);
    }

    public static Dialog showProgressDialog(final Activity activity, final String message) {// 在主线程中弹出等待框
        // Checked here and again inside the runnable, since a dialog can be shown between posting
        // and running.
        if ((sDialog == null || !sDialog.isShowing()) && activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (sDialog != null && sDialog.isShowing()) {
                        return;
                    }
                    // A new dialog replaces any stored, non-showing one, including one made by
                    // getInstance.
                    sDialog = new LetvProgressDialog(activity);
                    sDialog.show();
                    sDialog.setContentView(R.layout.custom_progressdialog);
                    sDialog.setMessage(message);
                    // Listeners run on the UI thread after the message is set.
                    notifyAllOnDialogShowingListener();
                }
            });
        }
        // runOnUiThread runs at once on the UI thread but only queues from other threads, so there
        // the returned value may be the old dialog or null.
        return sDialog;
    }

    /**
     * Cancelling works only when the same handler is later passed here again or to
     * dismissDelayDialog, since removeCallbacks acts per handler.
     */
    public static void showProgressDialogDelay(long delayTime, final Fragment fragment,
                                               final String message, Handler handler) {
        if (sRunable != null) {
            handler.removeCallbacks(sRunable);
            sRunable = null;
        }
        sRunable = new Runnable() {
            @Override
            public void run() {
                showProgressDialog(fragment, message);
            }
        };

        handler.postDelayed(sRunable, delayTime);
    }

    public static void dismissDelayDialog(Handler handler) {
        if (sRunable != null) {
            handler.removeCallbacks(sRunable);
            sRunable = null;
        }
        dismissDialog();
    }

    public static boolean isShowingProgressDialog() {
        if (sDialog != null) {
            return sDialog.isShowing();
        }
        return false;
    }

    public static void dismissDialog() {
        if (sDialog != null) {
            try {
                sDialog.dismiss();
                // Cleared only after dismiss succeeds; an exception there is swallowed and the
                // reference kept.
                sDialog = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * add OnDialogShowingListener
     * 
     * @param listener
     */
    public static void addOnDialogShowingListener(OnDialogShowingListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * remove OnDialogShowingListener
     * 
     * @param listener
     */
    public static void removeOnDialogShowingListener(OnDialogShowingListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private static void notifyAllOnDialogShowingListener() {
        if (listeners.size() > 0) {
            for (OnDialogShowingListener listener : listeners) {
                listener.showingDialog(sDialog);
            }
        }
    }

}
