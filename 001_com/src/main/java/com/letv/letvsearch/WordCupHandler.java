package com.letv.letvsearch;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.letv.core.widget.ToastUtils;
import com.letv.letvsearch.adapter.WordCupAdapter;
import com.letv.letvsearch.model.WordCupDetailBean;
import com.letv.letvsearch.utils.LoadingUtils;

import java.util.ArrayList;

/** Shows the loaded matches (the cup's, or a team's), or tells that none came. */
final class WordCupHandler extends Handler {
	static final int MSG_CUP = 1;
	static final int MSG_TEAM = 2;
	static final int MSG_FAILED = 3;
	private final WordCupFragment fragment;

	WordCupHandler(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is closed for every message, even when the page has gone, so it never
		// stays up.
		LoadingUtils.dismissLoadingDialog();
		if (!fragment.attached) {
			return;
		}
		switch (msg.what) {
			case MSG_CUP:
				fragment.mergeGroupMatches();
				break;
			case MSG_TEAM:
				// A missing match list becomes an empty one, so the sort and the adapter always
				// get a list.
				fragment.details = fragment.teamBean.getMatchList() == null ? new ArrayList<WordCupDetailBean>()
						: fragment.teamBean.getMatchList();
				fragment.sortDetails();
				break;
			default:
				ToastUtils.makeText(fragment.context, SearchStrings.networkUnavailable, Toast.LENGTH_SHORT).show();
				// Failure returns before the adapter is replaced, so the list already shown stays.
				return;
		}
		// A new adapter is made each time over the list set by the case above.
		fragment.adapter = new WordCupAdapter(fragment.context, fragment.details);
		fragment.listView.setAdapter(fragment.adapter);
		fragment.postRefresh();
	}
}
