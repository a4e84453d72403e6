package com.letv.tv.wheelsearch.activity;

import android.os.Message;

import com.letv.core.model.PageCommonResponse;
import com.letv.tv.channelsearch.ChannelSearchDAO;
import com.letv.tv.model.AlbumInfo;

import java.util.ArrayList;

/**
 * One page of a channel's albums that match the chosen filters ("key:value" joined by ';'); type -1
 * is a new search, 93 the next page.
 */
final class SearchFromMenuTask implements Runnable {
	private final WheelSearchActivity activity;
	private final int page;
	private final int type;
	private final String categoryId;
	private final String filters;
	private final boolean keepMenu;

	SearchFromMenuTask(WheelSearchActivity activity, int page, int type, String categoryId, String filters,
			boolean keepMenu) {
		this.activity = activity;
		this.page = page;
		this.type = type;
		this.categoryId = categoryId;
		this.filters = filters;
		this.keepMenu = keepMenu;
	}

	static PageCommonResponse<AlbumInfo> load(WheelSearchActivity activity, int page, String categoryId,
			String filters) {
		// Loading shows before the request, and the finally block hides it on success and failure
		// alike.
		WheelSearchActivity.showLoading(activity);
		try {
			return new ChannelSearchDAO(activity.hostActivity).getSearchAVS(page, SearchTask.PAGE_SIZE, categoryId,
					filters);
		} catch (Exception e) {
			// A failure sends 104 and returns null, which show() treats as nothing to do.
			activity.handler.sendEmptyMessage(104);
			return null;
		} finally {
			WheelSearchActivity.hideLoading(activity);
		}
	}

	static void show(WheelSearchActivity activity, PageCommonResponse<AlbumInfo> response, boolean next,
			boolean keepMenu) {
		if (response == null) {
			return;
		}
		// A null item list counts as an empty page.
		ArrayList<AlbumInfo> items = response.getItems() == null ? new ArrayList<AlbumInfo>()
				: new ArrayList<AlbumInfo>(response.getItems());
		// A next page appends and keeps the first page's count and page count. A new search
		// replaces all three.
		if (next) {
			activity.albumResults.addAll(items);
		} else {
			activity.albumResults = items;
			activity.resultCount = response.getCount();
			activity.maxPage = response.getPageCount();
		}
		// arg1 1 asks message 100 to keep the menu open.
		Message.obtain(activity.handler, 100, keepMenu ? 1 : 0, 0).sendToTarget();
	}

	@Override
	public void run() {
		// Only type 93 appends; any other type, -1 included, starts over.
		show(activity, load(activity, page, categoryId, filters), type == 93, keepMenu);
	}
}
