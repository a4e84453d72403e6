/*
 * Keeps one shared LetvProgressDialog in a static field and shows, delays and dismisses it from
 * any caller. showProgressDialog posts the creation to the activity's UI thread and returns
 * whatever sDialog holds at that moment. That may be the earlier dialog, or null, if the post
 * hasn't run yet. sRunable tracks a single pending delayed show, which a new delay request or
 * dismissDelayDialog cancels, so both calls need the same Handler. Registered listeners are told
 * each time a new dialog is shown.
 */
package com.letv.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.letv.core.R;
import com.letv.core.log.Logger;
import com.letv.core.view.LetvProgressDialog;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ProgressDialogUtils {
	private static LetvProgressDialog sDialog=null;
	private static Logger logger = new Logger("ProgressDialogUtils");

	private static Handler handler = new Handler(Looper.getMainLooper());

	private static Runnable sRunable;

	public static LetvProgressDialog getInstance(Context context) {
		if (sDialog == null) {
			synchronized (ProgressDialogUtils.class) {
				try {
					if (sDialog == null){ 
						sDialog = new LetvProgressDialog(context);
					}
				} catch (Exception e) {
					Log.e("DialogUtils", "create dialog failed:" + e.toString());
				}
			}
		}
		return sDialog;
	}

	private static ArrayList<OnDialogShowingListener> listeners = new ArrayList<ProgressDialogUtils.OnDialogShowingListener>();

	public interface OnDialogShowingListener {
		public void showingDialog(LetvProgressDialog ldialog);
	}

	public static Dialog showProgressDialog(Fragment fragment, String msg) {
		Activity activity = fragment.getActivity();
		return showProgressDialog(activity, msg);
	}

	public static Dialog showProgressDialog(final Activity activity,
			final String msg) {

		// An already visible dialog is reused instead of stacking a second one.
		if (sDialog != null && sDialog.isShowing()) {
			return sDialog;
		}
		// A null or finishing activity can't host a dialog window, so nothing is posted.
		if (activity == null || activity.isFinishing()) {
			return sDialog;
		}
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Checked again on the UI thread, because another post may have shown a dialog
				// between scheduling and running.
				if (sDialog != null && sDialog.isShowing()) {
					return;
				}
				sDialog = new LetvProgressDialog(activity);
				sDialog.show();
				sDialog.setContentView(R.layout.custom_progressdialog);
				sDialog.setMessage(msg);
				notifyAllOnDialogShowingListener();
			}});
		
		return sDialog;
	}

	public static void showProgressDialogDelay(long delay, final Fragment fragment,
			final String msg, Handler handler) {
		// Only the Handler passed now is used to cancel, so a show posted earlier through a
		// different Handler still fires.
		if (sRunable != null) {
			handler.removeCallbacks(sRunable);
			sRunable = null;
		}
		sRunable = new Runnable() {
			@Override
			public void run() {
				showProgressDialog(fragment, msg);
			}
		};
		handler.postDelayed(sRunable, delay);
	}

	public static void dismissDelayDialog(Handler handler) {
		if (sRunable != null) {
			handler.removeCallbacks(sRunable);
			sRunable = null;
		}
		dismissDialog();
	}

	public static boolean isShowingProgressDialog() {
		if (null != sDialog) {
			return sDialog.isShowing();
		}
		return false;
	}

	public static void dismissDialog() {
		if (sDialog != null) {
			try {
				sDialog.dismiss();
				// sDialog is cleared only when dismiss() returns normally; if it throws, the old
				// reference stays.
				sDialog = null;
			} catch (Exception e) {
				logger.error("dismiss dialog failed:" + e.toString());
			}
		}
	}

	public static void addOnDialogShowingListener(
			OnDialogShowingListener listener) {
		// Null and duplicate listeners (by equals) are ignored.
		if (listener == null) {
			return;
		} else if (listeners.contains(listener)) {
			return;
		} else {
			listeners.add(listener);
		}
	}

	public static void removeOnDialogShowingListener(
			OnDialogShowingListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	private static void notifyAllOnDialogShowingListener() {
		if (listeners.size() > 0) {
			// Runs on the UI thread inside the show runnable; a listener that adds or removes
			// listeners here would make the ArrayList iterator throw.
			for (OnDialogShowingListener listener : listeners) {
				listener.showingDialog(sDialog);
			}
		}
	}
}
