/*
 * Opens PushDetailActivity with the given value under the "JumpValue" extra, and does nothing when
 * the value is null or empty.
 */
package com.letv.tv.push.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.tv.push.activity.PushDetailActivity;

/**
 * 推送统一跳转
 * 
 */
public class PushJumpUtils {

	/**
	 * 跳转到详情
	 * 
	 * @param context
	 * @param jumpValue
	 */
	public static void jumpToDetail(Context context, String jumpValue) {

		if (StringUtils.equalsNull(jumpValue)) {
			return;
		}

		if (null == context) {
			// A null context falls back to the application context.
			context = ContextProvider.getApplicationContext();
		}

		Intent intent = new Intent();
		intent.setClass(context, PushDetailActivity.class);
		if (!(context instanceof Activity)) {

			// Starting an activity from a non-Activity context needs a new task, so the flag is
			// set only in that case.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("JumpValue", jumpValue);
		context.startActivity(intent);

	}

}
