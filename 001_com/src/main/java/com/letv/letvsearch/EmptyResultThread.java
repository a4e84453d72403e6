package com.letv.letvsearch;

import com.letv.letvsearch.utils.SearchDataUtils;

/** Nothing was found: loads the hot albums to show under the hint (message 3). */
final class EmptyResultThread extends Thread {
	private final SearchFragment fragment;

	EmptyResultThread(SearchFragment fragment, byte unused) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Object hot = null;
		try {
			hot = SearchDataUtils.getHotAlbum();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even when loading failed; obj is then null and case 3 shows only the hint.
		fragment.handler.obtainMessage(3, hot).sendToTarget();
	}
}
