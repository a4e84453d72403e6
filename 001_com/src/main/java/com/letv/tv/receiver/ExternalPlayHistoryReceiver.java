/*
 * Opens PlayActivity with JUMP_FRAGMENT 7 and the external-launch flags when a
 * com.letv.external.launch.playhistory broadcast arrives.
 */
package com.letv.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.tv.player.PlayActivity;

public class ExternalPlayHistoryReceiver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (!"com.letv.external.launch.playhistory".equals(action)) {
			return;
		}
		
		Intent intentPlay = new Intent(context, PlayActivity.class);		
		
		// A new Bundle is made for each broadcast, and it carries the same ExternalLaunchReceiver
		// marker string that ExternalLaunchReceiver adds.
		extras = new Bundle();
		extras.putInt("JUMP_FRAGMENT", 7);
		extras.putBoolean("ExternalPlayHistoryReceiver", true);
		extras.putBoolean("isextrnal", true);
		extras.putBoolean("isoutside", true);
		extras.putString("ExternalLaunchReceiver","ExternalLaunchReceiver");
		intentPlay.putExtras(extras);
		intentPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intentPlay);
	}
	
	private Bundle extras;

}
