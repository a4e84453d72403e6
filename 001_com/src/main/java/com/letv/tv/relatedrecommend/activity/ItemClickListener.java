package com.letv.tv.relatedrecommend.activity;

import android.view.View;
import android.widget.AdapterView;

import com.letv.tv.relatedrecommend.domain.AlbumInfo;
import com.letv.tv.utils.PageSwitchUtils;

/** OK on a related album opens its detail page; OK on a left entry moves to its albums. */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final TVRelatedActivity activity;

	ItemClickListener(TVRelatedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == activity.leftList) {
			// Works like D-pad right: nothing happens until the right list is ready and not empty.
			KeyListener.focusRightList(activity);
			return;
		}
		// Guards a click on a row of a list that has since been cleared or shortened.
		if (activity.rightItems == null || position >= activity.rightItems.size()) {
			return;
		}
		AlbumInfo album = activity.rightItems.get(position);
		// The ids go as strings, so a null id is sent as "null".
		PageSwitchUtils.goToDetailPage(String.valueOf(album.getIptvAlbumId()),
				String.valueOf(album.getCategoryId()), activity.getActivity());
	}
}
