package com.letv.letvsearch;

import android.content.Context;

import com.letv.letvsearch.utils.SearchDataUtils;

/**
 * With the wheel panel shown, refreshes the cached answer of the search's categories in the
 * background (the wheel is built from the ones already loaded).
 */
final class PatternInitThread extends Thread {
	private final SearchFragment fragment;
	private final boolean showPattern;

	PatternInitThread(SearchFragment fragment, boolean showPattern) {
		this.fragment = fragment;
		this.showPattern = showPattern;
	}

	@Override
	public void run() {
		if (showPattern && fragment.hostContext != null) {
			SearchDataUtils.updateSearchMessage(
					fragment.hostContext.getSharedPreferences("letvsearch", Context.MODE_PRIVATE));
		}
	}
}
