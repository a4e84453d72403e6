package com.letv.tv.player.init;

import android.content.Context;

import com.letv.tv.player.PlayLetvGlobalData;

/** Readies the oldest player when the application starts: the next play is the first one. */
public class PlayerInitializer {

	public static void init(Context context) {
		// Set at start, so the first play after launch is treated as the first.
		PlayLetvGlobalData.setFirstPlay(true);
	}
}
