/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the one-time registration of the device.
 */
package com.branonex.lib;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.branonex.lib.utils.SoundInkTVSDKLog;

import org.json.JSONObject;

class Register extends AsyncTask<Void, Void, String> {
	private final String mPackageName;

	Register(Context context) {
		mPackageName = context.getPackageName();
	}

	@Override
	protected String doInBackground(Void... params) {
		// Any failure, network or server, is logged at priority 1 and the task's result is null.
		try {
			JSONObject json = new JSONObject();
			json.put("package", mPackageName);
			json.put("model", Build.MODEL);
			HttpApiCatchMi http = new HttpApiCatchMi();
			// Sends package and model as JSON; the result is the server's answer text.
			return http.doHttpRequest(http.createHttpPost(HttpApiCatchMi.sServerUrl + "/register", json), null);
		} catch (Exception e) {
			SoundInkTVSDKLog.insertLog("register failed: " + e, 1);
			return null;
		}
	}
}
