package com.letv.letvsearch;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.widget.ToastUtils;
import com.letv.letvsearch.utils.LoadingUtils;

/**
 * The programmes are loaded: the tab of the half day it is now (today's morning or afternoon)
 * takes the focus, which shows its programmes; none at all is told.
 */
final class TVHandler extends Handler {
	static final int MSG_LOADED = 1;
	private final TVFragment fragment;

	TVHandler(TVFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingUtils.dismissLoadingDialog();
		if (!fragment.attached) {
			return;
		}
		// Both lists null means nothing loaded. The toast shows, but a tab still takes the focus.
		if (fragment.fullList == null && fragment.secondList == null) {
			ToastUtils.makeText(fragment.getActivity(), SearchStrings.networkUnavailable, Toast.LENGTH_SHORT).show();
		}
		// obj is the String the morning flag is read from.
		fragment.updateMorningFlag((String) msg.obj);
		TextView tab = fragment.isMorning ? fragment.firstTab : fragment.secondTab;
		// Requesting focus on a tab that already has it fires no focus change, so the listener is
		// called directly to show its programmes.
		if (tab.isFocused()) {
			fragment.onFocusChange(tab, true);
		} else {
			tab.requestFocus();
		}
	}
}
