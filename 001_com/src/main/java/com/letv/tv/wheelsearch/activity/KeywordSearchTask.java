package com.letv.tv.wheelsearch.activity;

import android.app.Activity;
import android.os.Message;

import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.SearchAVS;

import java.util.ArrayList;

/** The keyword searched in every category, shown when the chosen category found nothing (message 103). */
final class KeywordSearchTask implements Runnable {
	private final WheelSearchActivity activity;
	private final Activity host;
	private final int page;
	private final String key;

	KeywordSearchTask(WheelSearchActivity activity, Activity host, int page, String key) {
		this.activity = activity;
		this.host = host;
		this.page = page;
		this.key = key;
	}

	@Override
	public void run() {
		WheelSearchActivity.showLoading(activity);
		PageCommonResponse<SearchAVS> response = SearchTask.search(activity, host, page, key);
		// A failed search has already sent message 104; without a searchResults list nothing is
		// stored or sent.
		if (response == null || activity.searchResults == null) {
			return;
		}
		ArrayList<SearchAVS> items = response.getItems() == null ? new ArrayList<SearchAVS>()
				: new ArrayList<SearchAVS>(response.getItems());
		// recommendList and searchResults get separate copies, so adding to one leaves the other
		// unchanged.
		activity.recommendList = items;
		activity.searchResults = new ArrayList<SearchAVS>(items);
		activity.maxPage = 0;
		// arg1 carries the total count that message 103 shows.
		Message.obtain(activity.handler, 103, response.getCount(), 0).sendToTarget();
	}
}
