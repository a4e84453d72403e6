package com.letv.letvsearch;

import android.view.View;
import android.widget.AdapterView;

import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.tv.utils.PageSwitchUtils;

/**
 * OK on a result: reported, then a sport opens its games, a channel its programmes, a star the
 * star's albums, and an album its detail page.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchFragment fragment;

	GridItemClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions beyond albumList are ignored, so the grid's count may exceed it.
		if (position >= fragment.albumList.size()) {
			return;
		}
		AlbumDataBean item = fragment.albumList.get(position);
		// Reported before opening, so every click is counted whatever it opens.
		SearchFragment.reportClick(fragment, position, item.aid, item.name, item.dataType);
		// tvUrl is checked before dataType, so a sport or channel with type 3 is not opened as a
		// star.
		if ("sport".equals(item.tvUrl)) {
			SearchFragment.openSport(fragment, item.name);
		} else if ("tv_live".equals(item.tvUrl) || "tv_weishi".equals(item.tvUrl)) {
			SearchFragment.openTv(fragment, item);
		} else if (item.dataType == 3) {
			SearchFragment.openStar(fragment, item);
		} else {
			PageSwitchUtils.goToDetailPage(item.aid, item.categoryId, fragment.getActivity());
		}
	}
}
