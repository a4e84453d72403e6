package com.letv.letvsearch;

import android.view.View;

import com.letv.letvsearch.utils.LoadingUtils;
import com.letv.letvsearch.utils.SearchDataUtils;

/** Loads the search's categories and their types, then sets up the wheel on the page's thread. */
final class LoadSearchDataThread extends Thread {
	private final SearchFragment fragment;

	LoadSearchDataThread(SearchFragment fragment, byte unused) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// A failed load is only logged; the wheel is still set up with whatever data is present.
		try {
			SearchDataUtils.getCategoryData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// UI work goes through the page's handler. The dialog is dismissed even when the page is
		// gone.
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				LoadingUtils.dismissLoadingDialog();
				if (fragment.attached) {
					fragment.searchInput.setVisibility(View.VISIBLE);
					fragment.initWheel();
				}
			}
		});
	}
}
