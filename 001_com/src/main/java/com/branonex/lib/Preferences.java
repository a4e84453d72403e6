/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the SDK's preferences.
 */
package com.branonex.lib;

import android.content.Context;
import android.content.SharedPreferences;

final class Preferences {
	private static SharedPreferences sPreferences;

	static void initialize(Context context) {
		// get() returns null until this has run.
		sPreferences = context.getSharedPreferences("branonex_sdk", Context.MODE_PRIVATE);
	}

	static SharedPreferences get() {
		return sPreferences;
	}
}
