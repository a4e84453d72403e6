package com.letv.tv.relatedrecommend.activity;

import android.text.TextUtils;

import com.letv.core.util.TerminalUtils;

/** Asks for one page of related albums off the page's thread (for the box's broadcaster). */
final class RelatedLoadTask implements Runnable {
	private final TVRelatedActivity activity;
	private final Integer page;
	private final Integer size;
	private final Integer type;
	private final String id;
	private final Integer categoryId;
	private final boolean showDialog;

	RelatedLoadTask(TVRelatedActivity activity, Integer page, Integer size, Integer type, String id,
			Integer categoryId, boolean showDialog) {
		this.activity = activity;
		this.page = page;
		this.size = size;
		this.type = type;
		this.id = id;
		this.categoryId = categoryId;
		this.showDialog = showDialog;
	}

	@Override
	public void run() {
		String broadcastId = TerminalUtils.getBroadcastId();
		// Parsed only when it is all digits; a missing or non-numeric broadcast id is sent as
		// null.
		Integer broadcaster = TextUtils.isEmpty(broadcastId) || !TextUtils.isDigitsOnly(broadcastId) ? null
				: Integer.valueOf(broadcastId);
		activity.loadRelated(type, page, size, id, categoryId, broadcaster, showDialog);
	}
}
