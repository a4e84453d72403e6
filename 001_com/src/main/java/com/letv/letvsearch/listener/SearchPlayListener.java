package com.letv.letvsearch.listener;

import android.content.Context;

/** The search pages' host plays a result from its position. */
public interface SearchPlayListener {
	/**
	 * position is the result's place in its list; the remaining arguments describe that result.
	 */
	void startPlayer(Context context, String videoId, int position, int category, String values, String vid,
			String picUrl, int source, String videoName);
}
