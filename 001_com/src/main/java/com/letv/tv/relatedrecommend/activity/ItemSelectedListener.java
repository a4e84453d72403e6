package com.letv.tv.relatedrecommend.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/**
 * A left entry chosen: the right list is asked for it, half a second later (so moving through the
 * entries asks only for the one the focus stops on).
 */
final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private final TVRelatedActivity activity;

	ItemSelectedListener(TVRelatedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent != activity.leftList || activity.leftItems == null || position >= activity.leftItems.size()) {
			return;
		}
		activity.relatePos = position;
		// Also kept in a static field, so it outlives this page instance.
		TVRelatedActivity.lastRelatePos = position;
		activity.selectedKey = activity.leftItems.get(position);
		activity.showRightTitle(activity.selectedKey);
		// Reset before the request, so the new entry starts at its first page.
		TVRelatedActivity.resetCurrentPage(activity);
		// Keeps the focus out of the right list until the new items arrive.
		activity.rightReady = false;
		// Drops the last entry's pending request, so only a selection that stays 500 ms loads.
		activity.handler.removeMessages(100);
		Message msg = activity.handler.obtainMessage(100);
		Bundle data = new Bundle();
		data.putBoolean("DIALOG", true);
		msg.setData(data);
		activity.handler.sendMessageDelayed(msg, 500);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
