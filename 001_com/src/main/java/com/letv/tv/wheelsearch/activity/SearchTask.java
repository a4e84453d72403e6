package com.letv.tv.wheelsearch.activity;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.letv.core.model.PageCommonResponse;
import com.letv.tv.dao.SearchDAO;
import com.letv.tv.model.SearchAVS;
import com.letv.tv.wheelsearch.adapter.WheelSearchAdapter;

import java.util.ArrayList;

/**
 * One page of the keyword search in the chosen category (category -1: a new search, 93: the next
 * page). A new search that finds nothing in a category searches every category (message 101).
 */
final class SearchTask implements Runnable {
	/**
	 * Results per request, for keyword and channel searches alike.
	 */
	static final int PAGE_SIZE = 20;

	private final WheelSearchActivity activity;
	private final int page;
	private final String key;
	private final Activity host;
	private final int category;
	private final Boolean keepMenu;

	SearchTask(WheelSearchActivity activity, int page, String key, Activity host, int category, Boolean keepMenu) {
		this.activity = activity;
		this.page = page;
		this.key = key;
		this.host = host;
		this.category = category;
		this.keepMenu = keepMenu;
	}

	static int categoryId(String key) {
		try {
			// An empty, null or non-numeric key gives category 0, and " 5 " gives 5.
			return TextUtils.isEmpty(key) ? 0 : Integer.parseInt(key.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The search's page, or null when it failed (message 104 sent). */
	static PageCommonResponse<SearchAVS> search(WheelSearchActivity activity, Activity host, int page, String key) {
		try {
			// The activity's current keyword is searched, not the key; the key only picks the
			// category.
			return new SearchDAO(host).getSearchResult(page, PAGE_SIZE, activity.searchKeyword.trim(),
					String.valueOf(WheelSearchAdapter.DATATYPE_ALBUM), categoryId(key), "", "");
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(104);
			return null;
		} finally {
			// Loading is hidden on success and on failure.
			WheelSearchActivity.hideLoading(activity);
		}
	}

	@Override
	public void run() {
		// Keeps ScrollListener from asking for another page while this one loads.
		activity.isSearching = true;
		WheelSearchActivity.showLoading(activity);
		PageCommonResponse<SearchAVS> response = search(activity, host, page, key);
		// Cleared before the checks, so a failed search opens paging again.
		activity.isSearching = false;
		if (response == null || activity.searchResults == null) {
			return;
		}
		ArrayList<SearchAVS> items = response.getItems() == null ? new ArrayList<SearchAVS>()
				: new ArrayList<SearchAVS>(response.getItems());
		if (category == 93) {
			activity.searchResults.addAll(items);
		} else {
			activity.searchResults = items;
			activity.resultCount = response.getCount();
			activity.maxPage = response.getPageCount();
		}
		// Only a new search in a real category (not 0) that found nothing falls back to every
		// category, through message 101.
		if (category != 93 && items.isEmpty() && categoryId(key) != 0) {
			activity.handler.sendEmptyMessage(101);
			return;
		}
		// keepMenu must not be null, since it is unboxed here.
		Message.obtain(activity.handler, 100, keepMenu.booleanValue() ? 1 : 0, 0).sendToTarget();
	}
}
