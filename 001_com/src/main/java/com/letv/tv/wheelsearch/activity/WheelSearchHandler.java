package com.letv.tv.wheelsearch.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.letv.tv.R;

/**
 * The wheel search's messages: 100 shows a page of results (arg1 1 keeps the menu open), 101 searches
 * every category when the chosen one found nothing, 102 puts a wheel's entry into the input, 103 shows
 * the other categories' results (arg1 their count), 104 a failed search, 105 and 106 the loaded
 * category and channel menus, 107 a menu that could not be loaded, 112 a search, 116 no network, 117
 * the keyword search two seconds after the last letter, 118 the channel search after a filter changed,
 * 121 the menu's first wheel.
 */
final class WheelSearchHandler extends Handler {
	private final WheelSearchActivity activity;

	WheelSearchHandler(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the page lost its activity, menu or grid are dropped.
		if (activity.getActivity() == null || activity.menuView == null || activity.resultGrid == null) {
			return;
		}
		switch (msg.what) {
		case 100:
			WheelSearchActivity.refreshAdapters(activity);
			// The two flags are always opposite: arg1 1 gives true, false, and any other value
			// gives false, true.
			WheelSearchActivity.showSearchResult(activity, msg.arg1 == 1, msg.arg1 != 1);
			break;
		case 101:
			// Page 1 with an empty key is category 0, which means every category.
			WheelSearchActivity.requestKeywordSearch(activity, activity.hostActivity, 1, "");
			break;
		case 102:
			WheelSearchActivity.updateInput(activity, msg.getData().getInt("INDEX"), msg.getData().getString("CONTENT"));
			// Pending 117 and 118 searches are dropped, so a quick run of changes searches only
			// once.
			removeMessages(117);
			removeMessages(118);
			if (activity.searchType == 0) {
				activity.searchKeyword = activity.searchEdit.getText().toString().trim();
				if (!TextUtils.isEmpty(activity.searchKeyword)) {
					activity.sendDelayedSearch();
				}
			} else if (activity.searchType == 1) {
				// A channel search (type 1) waits two seconds after the last filter change.
				sendEmptyMessageDelayed(118, 2000);
			}
			break;
		case 103:
			WheelSearchActivity.refreshAdapters(activity);
			WheelSearchActivity.showSearchResult(activity, false, true);
			WheelSearchActivity.showNoRecommendResult(activity, msg.arg1);
			break;
		case 104:
			WheelSearchActivity.showNoRecommendResult(activity, 0);
			break;
		case 105:
			// Only the active search type shows its menu; a late answer for the other type is
			// ignored.
			if (activity.searchType == 0) {
				WheelSearchActivity.showSearchTypes(activity, activity.searchTypeList);
				activity.menuView.setVisibility(View.VISIBLE);
				activity.showMenu();
			}
			break;
		case 106:
			if (activity.searchType == 1) {
				WheelSearchActivity.showCategories(activity, activity.categoryList);
				activity.menuView.setVisibility(View.VISIBLE);
				activity.showMenu();
			}
			break;
		case 107:
			WheelSearchActivity.showMessage(activity, activity.getString(R.string.get_search_type_menu_error));
			break;
		case 112:
			// The BOOLEAN extra is passed on inverted.
			WheelSearchActivity.startSearch(activity, Boolean.valueOf(!msg.getData().getBoolean("BOOLEAN")));
			break;
		case 116:
			WheelSearchActivity.showMessage(activity, activity.getString(R.string.wheel_search_no_network));
			break;
		case 117:
			// A delayed search whose key no longer matches the current keyword is stale and
			// ignored.
			if (activity.searchKeyword.equals(msg.getData().getString("KEY"))) {
				WheelSearchActivity.startSearch(activity, Boolean.TRUE);
			}
			break;
		case 118:
			WheelSearchActivity.startSearch(activity, Boolean.TRUE);
			break;
		case 121:
			// The first item is selected before the menu takes focus.
			activity.menuView.focusFirstItem();
			activity.menuView.requestFocus();
			break;
		default:
			break;
		}
	}
}
