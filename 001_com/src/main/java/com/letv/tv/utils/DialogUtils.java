/*
 * Keeps one shared ProgressDialog per context: a call with a new context creates a new dialog and
 * replaces the old one without dismissing it. dismissDialog clears both fields, so the next call
 * builds a new dialog. If creation fails, the earlier dialog, or null, is returned.
 */
package com.letv.tv.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

public class DialogUtils {
	private static ProgressDialog mDialog = null;
	private static Context mContext = null;

	public static ProgressDialog getInstance(Context context) {
		if (null == mDialog || mContext != context) {
			synchronized (DialogUtils.class) {
				try {
					if (null == mDialog || mContext != context) {
						mDialog = new ProgressDialog(context);
						mContext = context;
					}
				} catch (Exception e) {
					Log.e("DialogUtils", "create dialog failed:" + e.toString());
				}
			}
		}
		return mDialog;
	}

	public static void dismissDialog() {
		if (null != mDialog) {
			try {
				mDialog.dismiss();
				mDialog = null;
				mContext = null;
			} catch (Exception e) {
				Log.e("DialogUtils", "dismiss dialog failed:" + e.toString());
			}
		}
	}
}
