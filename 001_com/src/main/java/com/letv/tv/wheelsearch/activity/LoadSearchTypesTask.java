package com.letv.tv.wheelsearch.activity;

import com.letv.tv.activity.MainActivity;
import com.letv.tv.wheelsearch.dao.SearchTypeDao;
import com.letv.tv.wheelsearch.domain.SearchTypeValueResponse;

import java.util.ArrayList;

/** Loads the search's categories once (message 105; 107 when none came). */
final class LoadSearchTypesTask implements Runnable {
	private final WheelSearchActivity activity;

	LoadSearchTypesTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<SearchTypeValueResponse> types = null;
		// Any DAO failure counts as no categories, so message 107 shows the load error.
		try {
			types = new SearchTypeDao(activity.hostActivity).getSearchTypeValue();
		} catch (Exception e) {
			types = null;
		}
		if (types == null || types.isEmpty()) {
			activity.handler.sendEmptyMessage(107);
			return;
		}
		// Also stored statically in MainActivity and marked loaded before message 105 is sent.
		activity.searchTypeList = types;
		MainActivity.searchTypes = types;
		WheelSearchActivity.markSearchTypesLoaded();
		activity.handler.sendEmptyMessage(105);
	}
}
