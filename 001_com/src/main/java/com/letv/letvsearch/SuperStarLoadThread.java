package com.letv.letvsearch;

import com.letv.letvsearch.model.AlbumBean;
import com.letv.letvsearch.utils.SearchDataUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads all of a star's (or player's) albums, ten a request, up to ten requests, off the main
 * thread; the page then shows them ten at a time.
 */
final class SuperStarLoadThread extends Thread {
	private static final int MAX_REQUESTS = 10;
	private final SuperStarAlbumFragment fragment;
	private final String id;

	SuperStarLoadThread(SuperStarAlbumFragment fragment, String id) {
		this.fragment = fragment;
		this.id = id;
	}

	@Override
	public void run() {
		// A new list replaces the old one, and at most MAX_REQUESTS requests fill it.
		fragment.allAlbums = new ArrayList<>();
		try {
			for (int page = 1; page <= MAX_REQUESTS; page++) {
				AlbumBean albums = SearchDataUtils.getSuperStarAlbumData(id, page);
				// A missing or empty page ends loading.
				if (albums == null || albums.items == null || albums.items.isEmpty()) {
					break;
				}
				fragment.allAlbums.addAll(albums.items);
				// Loading stops once the server's total count is reached.
				if (fragment.allAlbums.size() >= albums.count) {
					break;
				}
			}
		} catch (IOException e) {
			// A failure on any request sends only the error, even if earlier pages loaded.
			fragment.handler.sendEmptyMessage(SuperStarHandler.MSG_ERROR);
			return;
		}
		if (fragment.allAlbums.isEmpty()) {
			fragment.handler.sendEmptyMessage(SuperStarHandler.MSG_EMPTY);
			return;
		}
		fragment.currentPage = 1;
		// Pages hold ten albums, rounded up, so 23 albums give 3 pages.
		fragment.pageCount = (fragment.allAlbums.size() + 9) / 10;
		// The flag is set before the message is sent, and the page-shown task clears it.
		fragment.pendingLoad = true;
		SuperStarAlbumFragment.sendLoadMessage(fragment);
	}
}
