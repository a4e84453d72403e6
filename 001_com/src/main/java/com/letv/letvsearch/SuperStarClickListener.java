package com.letv.letvsearch;

import android.view.View;
import android.widget.AdapterView;

import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.tv.utils.PageSwitchUtils;

/** OK on an album opens its detail page. */
final class SuperStarClickListener implements AdapterView.OnItemClickListener {
	private final SuperStarAlbumFragment fragment;

	SuperStarClickListener(SuperStarAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// pageAlbums holds only the shown page, so position indexes it. A click before it is set,
		// or past its end, does nothing.
		if (fragment.pageAlbums == null || position >= fragment.pageAlbums.size()) {
			return;
		}
		AlbumDataBean album = fragment.pageAlbums.get(position);
		PageSwitchUtils.goToDetailPage(album.aid, album.categoryId, fragment.activity);
	}
}
