/*
 * Saves a UserPlayLog, sent serialized under the "model" extra, as album play history through
 * PlayHistoryUtils; broadcasts without that extra do nothing.
 */
package com.letv.tv.db;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.tv.model.UserPlayLog;

public class PlayHistoryBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("model")) {
			UserPlayLog model = (UserPlayLog) intent
					.getSerializableExtra("model");
			PlayHistoryUtils.saveAlbumPlayHistory(context, model);
		}
	}

}
