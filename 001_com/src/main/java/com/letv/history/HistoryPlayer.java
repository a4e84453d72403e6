package com.letv.history;

import android.app.Activity;
import android.os.Handler;

import com.letv.tv.activity.BaseActivity;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.utils.PlayUtil;

/**
 * Plays a record of the oldest history pages: from where it stopped, or from the beginning
 * (fromBegin 1), in the player with the record's album, video and stream.
 */
public final class HistoryPlayer {

	private HistoryPlayer() {
	}

	public static void play(Activity activity, Handler handler, BaseActivity fragment, UserPlayLog log,
			boolean isExternal, int fromBegin) {
		// Without an activity or a record, nothing is played.
		if (activity == null || log == null) {
			return;
		}
		// fromBegin 1 forces position "0". Any other value resumes at the record's play time.
		String position = fromBegin == 1 ? "0" : String.valueOf(log.getPlayTime());
		PlayModel model = PlayUtil.buildOptionModel(log.getVideoName(), log.getStreamName(), position, 1,
				String.valueOf(log.getIptvAlbumId()), log.getCategoryId(), String.valueOf(log.getVideoInfoId()));
		PlayerLauncher.play(activity, model);
	}
}
