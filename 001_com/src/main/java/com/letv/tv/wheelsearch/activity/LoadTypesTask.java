package com.letv.tv.wheelsearch.activity;

import com.letv.tv.activity.MainActivity;
import com.letv.tv.channelsearch.ChannelSearchDAO;
import com.letv.tv.channelsearch.SearchCategoryAndTypeResponse;

import java.util.ArrayList;

/** Loads the channels and their filters once (message 106; 107 when none came). */
final class LoadTypesTask implements Runnable {
	private final WheelSearchActivity activity;

	LoadTypesTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<SearchCategoryAndTypeResponse> categories = null;
		// Any DAO failure counts as no channels, so message 107 shows the load error instead.
		try {
			categories = new ChannelSearchDAO(activity.hostActivity).getSearchCategoryAndTypes();
		} catch (Exception e) {
			categories = null;
		}
		if (categories == null || categories.isEmpty()) {
			activity.handler.sendEmptyMessage(107);
			return;
		}
		// Both lists are stored and the flag is set before 106 is sent, so the handler finds them
		// filled.
		activity.categoryList = categories;
		MainActivity.categories = categories;
		WheelSearchActivity.categoriesLoaded = true;
		activity.handler.sendEmptyMessage(106);
	}
}
