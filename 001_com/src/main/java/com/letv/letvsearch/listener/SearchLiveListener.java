package com.letv.letvsearch.listener;

import com.letv.letvsearch.callback.SearchDataCallback;
import com.letv.letvsearch.callback.SearchRecordCallback;
import com.letv.letvsearch.callback.SearchStateCallback;

/**
 * The search pages' host for live results: a channel's programme by its address (the TV page's
 * SearchStateCallback.play), a sports live by its id (its video address when it has none); it is also
 * what the sport and world cup pages keep.
 */
public interface SearchLiveListener extends SearchStateCallback, SearchRecordCallback, SearchDataCallback {
	/**
	 * iptvWebUrl is the channel programme's address, as the TV page also hands it to
	 * SearchStateCallback.play.
	 */
	void onTvItemClick(String iptvWebUrl);

	/**
	 * vrsVodUrl is the fallback the host plays when sportsLiveId is absent.
	 */
	void startSportsLive(String sportsLiveId, String vrsVodUrl);
}
