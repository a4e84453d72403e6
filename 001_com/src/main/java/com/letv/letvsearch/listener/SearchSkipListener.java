package com.letv.letvsearch.listener;

import android.app.Fragment;

import com.letv.letvsearch.model.ShortVideoModel;
import com.letv.letvsearch.model.SkipMessModel;
import com.letv.letvsearch.model.VideoModel;

/** The search pages' host opens a chosen result: a singer's channel, a live channel's name, an album or video. */
public interface SearchSkipListener {
	/**
	 * currentFragment is the page the result was chosen on.
	 */
	void onSkipMessage(SkipMessModel skipMessModel, boolean isAlbum, VideoModel videoModel,
			ShortVideoModel shortVideoModel, Fragment currentFragment);
}
