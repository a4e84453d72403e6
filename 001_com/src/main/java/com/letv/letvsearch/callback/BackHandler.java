package com.letv.letvsearch.callback;

import android.app.Fragment;

/** Told when back leaves a search page, to go back to the page before it. */
public interface BackHandler {
	void onBack(Fragment fragment);
}
