package com.letv.letvsearch;

import android.os.Handler;
import android.os.Message;

import com.letv.letvsearch.adapter.SportDetailAdapter;
import com.letv.letvsearch.model.SportDetailModel;

import java.util.ArrayList;

/** Shows the rows the load thread made, and then puts the focus on the first one. */
final class SportDetailHandler extends Handler {
	private final SportDetailFragment fragment;

	SportDetailHandler(SportDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// The page may have left its activity while the thread ran. If so, the rows are dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		// The handler ignores what. obj is the list from the load thread, which is never null.
		fragment.sportDetails = (ArrayList<SportDetailModel>) msg.obj;
		fragment.adapter = new SportDetailAdapter(fragment.activity, fragment.sportDetails, fragment.titleSize);
		fragment.listView.setAdapter(fragment.adapter);
		// Only a list with rows gets the delayed focus.
		if (!fragment.sportDetails.isEmpty()) {
			SportDetailFragment.postDelayedTask(fragment);
		}
	}
}
