package com.letv.tv.wheelsearch.activity;

import android.view.View;
import android.widget.AdapterView;

import com.letv.tv.detail.util.PageSwitchUtils;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.SearchAVS;

/** OK on a result opens its album's detail page. */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final WheelSearchActivity activity;

	ItemClickListener(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Keyword results hold SearchAVS and channel results hold AlbumInfo; any other item leaves
		// albumId null.
		Long albumId = null;
		if (item instanceof SearchAVS) {
			albumId = ((SearchAVS) item).getAlbumId();
		} else if (item instanceof AlbumInfo) {
			albumId = ((AlbumInfo) item).getIptvAlbumId();
		}
		// Kept even when no detail page opens, because EditKeyListener restores the selection from
		// it.
		activity.resultPosition = position;
		if (albumId != null) {
			PageSwitchUtils.goToDetailPage(String.valueOf(albumId), activity.hostActivity);
		}
	}
}
