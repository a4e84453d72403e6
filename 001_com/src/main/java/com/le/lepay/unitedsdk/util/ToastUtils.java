/*
 * Shows a short toast, skipping null contexts and messages that are null, empty or only
 * whitespace.
 */
package com.le.lepay.unitedsdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg) && !"".equals(msg.trim()) && context != null) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
