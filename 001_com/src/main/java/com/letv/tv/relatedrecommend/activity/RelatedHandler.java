package com.letv.tv.relatedrecommend.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The related page's messages: 100 loads the right list for the chosen entry, 101 and 102 show and
 * hide the loading mark around a request, 103 shows what came, 104 tells there is nothing.
 */
final class RelatedHandler extends Handler {
	private final TVRelatedActivity activity;

	RelatedHandler(TVRelatedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that come after the page is gone, or before its list exists, are dropped.
		if (activity.getActivity() == null || activity.rightList == null) {
			return;
		}
		switch (msg.what) {
		case 100:
			TVRelatedActivity.loadRightList(activity, msg);
			break;
		case 101:
			activity.showLoading();
			break;
		case 102:
			activity.hideLoading();
			break;
		case 103:
			TVRelatedActivity.showRightList(activity);
			break;
		case 104:
			// Clears the old items, so the list shows empty instead of the last entry's albums.
			if (activity.rightItems != null) {
				activity.rightItems.clear();
			}
			TVRelatedActivity.showRightList(activity);
			break;
		default:
			break;
		}
	}
}
