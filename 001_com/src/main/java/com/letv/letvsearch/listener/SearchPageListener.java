package com.letv.letvsearch.listener;

import android.app.Fragment;

import com.letv.letvsearch.callback.BackHandler;

/**
 * The search pages' host: a page left (the pages tell it as their BackHandler's onBack), and an
 * album opened by its id.
 */
public interface SearchPageListener extends BackHandler {
	/**
	 * backFragment is the page that is being left.
	 */
	void onFragmentBack(Fragment backFragment);

	/**
	 * Only the album id is passed; the host looks up the rest.
	 */
	void openAlbumById(String albumId);
}
