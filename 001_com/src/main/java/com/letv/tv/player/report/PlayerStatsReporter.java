package com.letv.tv.player.report;

import com.letv.core.LetvCoreApp;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.statics.PvToolUtils;

/**
 * The live channel screen's play reports through the report queue: a play action (init, play,
 * pause; err 0 a success, 4 a failure) with its time, the time played, the jump to the program list.
 */
public final class PlayerStatsReporter {

	private PlayerStatsReporter() {
	}

	public static void report(PlayLiveModel model, String action, int err, String recordId, long utime) {
		// Without a model or an app context, the call is skipped silently.
		if (model == null || LetvCoreApp.appContext == null) {
			return;
		}
		// utime is cast to int, so a value past Integer.MAX_VALUE wraps.
		PvToolUtils.sendLivePlayPlayer(LetvCoreApp.appContext, model, action, err, (int) utime,
				PvToolUtils.getuid(LetvCoreApp.appContext), PvToolUtils.getUuid_play(), 0, recordId);
	}

	/** The seconds played since the last report; the player's position is not a live stream's. */
	public static void reportTime(PlayLiveModel model, String action, String recordId, BaseLetvPlayView playView,
			long seconds) {
		if (model == null || LetvCoreApp.appContext == null) {
			return;
		}
		// err and the time are 0 here. The played seconds go in the slot that report() leaves at
		// 0.
		PvToolUtils.sendLivePlayPlayer(LetvCoreApp.appContext, model, action, 0, 0,
				PvToolUtils.getuid(LetvCoreApp.appContext), PvToolUtils.getUuid_play(), seconds, recordId);
	}

	public static void reportJump(PlayLiveModel model) {
		// A jump has no record id ("-") and no time.
		report(model, "jump", 0, "-", 0);
	}
}
