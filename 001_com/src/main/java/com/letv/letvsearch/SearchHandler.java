package com.letv.letvsearch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.letv.core.widget.ToastUtils;
import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.letvsearch.utils.LoadingUtils;
import com.letv.letvsearch.utils.SearchDataByCategory;
import com.letv.tv.wheel.model.WheelItem;
import com.letv.tv.wheel.model.WheelTypeValues;

import java.util.ArrayList;

/**
 * The search page's handler: 1 searches the typed letters in the wheel's category, 9 searches the
 * values picked on the category wheels; 2 is a page of results (list in obj, total in arg1), 3 the
 * hot albums shown when nothing was found, 10 no result, 20 a failed request.
 */
final class SearchHandler extends Handler {
	private final SearchFragment fragment;

	SearchHandler(SearchFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (!fragment.attached) {
			return;
		}
		switch (msg.what) {
		case 1:
			LoadingUtils.showLoadingDialog(fragment.moveParent, fragment.getActivity());
			fragment.lastKeyword = fragment.searchInput.getText().toString();
			SearchDataByCategory.SearchByLetter(fragment.lastKeyword, fragment.wheel.getCurrentValue(),
					fragment.currentPage, this);
			break;
		case 9:
			LoadingUtils.showLoadingDialog(fragment.moveParent, fragment.getActivity());
			ArrayList<WheelTypeValues> values = new ArrayList<WheelTypeValues>();
			if (fragment.wheelItems != null) {
				for (WheelItem item : fragment.wheelItems) {
					WheelTypeValues value = new WheelTypeValues();
					value.name = item.name;
					value.value = item.value;
					value.searchType = item.searchType;
					values.add(value);
				}
			}
			SearchDataByCategory.SearchBySearchType(fragment.hostContext, fragment.wheel.getCurrentValue(), values,
					fragment.currentPage, this);
			break;
		case 2:
			ArrayList<AlbumDataBean> list = (ArrayList<AlbumDataBean>) msg.obj;
			fragment.albumList.clear();
			if (list != null) {
				fragment.albumList.addAll(list);
			}
			fragment.albums = list;
			SearchFragment.showResult(fragment, msg.arg1, SearchFragment.buildItemMaps(fragment, list));
			SearchFragment.focusGridAfterPaging(fragment, msg.arg1);
			fragment.isPaging = false;
			break;
		case 3:
			ArrayList<AlbumDataBean> hot = (ArrayList<AlbumDataBean>) msg.obj;
			fragment.albumList.clear();
			if (hot != null && hot.size() != 0) {
				fragment.albumList.addAll(hot);
				fragment.isPaging = true;
				SearchFragment.showResult(fragment, hot.size(), SearchFragment.buildItemMaps(fragment, hot));
				fragment.isPaging = false;
			} else {
				LoadingUtils.dismissLoadingDialog();
			}
			// nothing found: the hint over the hot albums
			fragment.emptyResultShown = true;
			fragment.resultHolder.setVisibility(android.view.View.VISIBLE);
			fragment.titleText.setText(fragment.getString(SearchStrings.no_result, fragment.lastKeyword));
			break;
		case 10:
			SearchFragment.showResult(fragment, 0, SearchFragment.buildItemMaps(fragment, null));
			break;
		case 20:
			LoadingUtils.dismissLoadingDialog();
			ToastUtils.makeText(fragment.hostContext, fragment.getString(SearchStrings.networkUnavailable), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
