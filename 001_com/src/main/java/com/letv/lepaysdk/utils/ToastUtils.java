/*
 * Shows a short toast only when the message has visible text and a context is given; otherwise
 * does nothing.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
	public static void makeText(Context context, String message) {
		if(TextUtils.isEmpty(message) || "".equals(message.trim())){
			return ;
		}
		if(context != null){
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
