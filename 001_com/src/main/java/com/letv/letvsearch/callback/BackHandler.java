package com.letv.letvsearch.callback;

import android.app.Fragment;
import android.content.Context;

/** Told when back leaves a search page, to go back to the page before it. */
public interface BackHandler {
	/**
	 * The fragment passed is the page being left.
	 */
	void onBack(Fragment fragment);

	/** A result was chosen: who, which request, where, what, when, its kind, and the albums shown. */
	void reportClick(Context context, String userId, int requestId, int position, String itemId, String itemName,
			String time, int type, String albumIds);
}
