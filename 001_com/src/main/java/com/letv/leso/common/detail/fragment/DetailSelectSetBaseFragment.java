/*
 * Shared base for episode-selection tabs that fixes the tab's title string and width, leaving
 * content and behavior to subclasses.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;

import com.letv.leso.common.R;

public abstract class DetailSelectSetBaseFragment extends DetailBaseFragment {
	@Override
	public String getTitleName(Context context) {
		return context.getString(R.string.detail_select_set);
	}

	@Override
	public int getWidth(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.t_dimen_1125dp);
	}
}
