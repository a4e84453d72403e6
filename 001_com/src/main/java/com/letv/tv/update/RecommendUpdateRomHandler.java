package com.letv.tv.update;

import android.os.Handler;

/** The page's handler on the main thread; the page posts nothing to it. */
class RecommendUpdateRomHandler extends Handler {

	/**
	 * Uses the creating thread's looper, so it must be created on the main thread.
	 */
	RecommendUpdateRomHandler(RecommendUpdateRomFrag frag) {
	}
}
