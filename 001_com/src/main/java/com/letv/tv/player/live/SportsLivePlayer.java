package com.letv.tv.player.live;

import android.content.Context;

import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.player.launch.PlayerLauncher;

/** Plays a sports live programme through the app's player launcher. */
public final class SportsLivePlayer {
	private SportsLivePlayer() {
	}

	public static void play(Context context, SportsLiveProgram program) {
		// Only a hand-off; the launcher posts to the main thread, so any thread may call this.
		PlayerLauncher.playSportsLive(context, program);
	}
}
