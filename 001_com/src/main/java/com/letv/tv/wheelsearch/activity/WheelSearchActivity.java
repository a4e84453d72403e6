/*
 * Runs a TV search screen where the user builds a query by turning menu columns in menuView, in
 * two modes held in searchType: 0 pairs a search-type column with character columns, and 1 pairs a
 * category column with that category's filter columns. onMenuItemSelected turns each column change
 * into query text (inputSegments in mode 0, inputItems and selectedItems in mode 1) and posts
 * numbered messages to handler. Searches run as tasks on TaskRunner, and results land in
 * resultGrid through whichever adapter matches the mode. Package-level static methods that take
 * the instance wrap private steps so other classes in the package can reach them. The type and
 * category lists come from MainActivity's cached lists or are loaded in the background, and the
 * static flags searchTypesLoaded and categoriesLoaded record when that has happened.
 */
package com.letv.tv.wheelsearch.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.task.TaskRunner;
import com.letv.core.widget.ToastUtils;
import com.letv.core.utils.StringUtils;
import com.letv.plugin.edittext.widget.CursorEditText;
import com.letv.plugin.menuview.widget.MenuItemView;
import com.letv.plugin.menuview.widget.MenuView;
import com.letv.plugin.menuview.widget.model.MenuItemData;
import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.activity.MainActivity;
import com.letv.tv.channelsearch.SearchCategoryAndTypeResponse;
import com.letv.tv.channelsearch.SearchTypeMenuResponse;
import com.letv.tv.adapter.ChannelSearchAlbumAdapter;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.SearchAVS;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.wheelsearch.adapter.WheelSearchAdapter;
import com.letv.tv.wheelsearch.domain.SearchTypeValueResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮式搜索界面
 */
@Deprecated
public class WheelSearchActivity extends BaseActivity {

	/**
	 * Copied from searchEdit by startSearch and cleared when the mode column changes.
	 * requestSearch and requestKeywordSearch do nothing while it is empty.
	 */
	String searchKeyword = ""; // 用户输入的搜索关键词

	/**
	 * Reset to 1 by each new search. loadNextPage pre-increments it and passes it on as the page
	 * to fetch.
	 */
	int currentPage = 1; // 当前页码
	int initialPage = 1;
	/**
	 * Not assigned here. loadNextPage stops requesting pages once currentPage reaches it.
	 */
	int maxPage; // 最大页码数
	/**
	 * The record count that showSearchResult hands to showResultState for the result title.
	 */
	int resultCount;
	/**
	 * 0 is global search and 1 is smart (category) search, as the comments in showResultState
	 * state. It starts from the "type" argument and changes when the first menu column is
	 * switched.
	 */
	int searchType = 0; // 搜索类别
	int lastPosition = 0;

	/**
	 * Grid position restored on focus. showMenu, hideMenu and a new mode-column choice all reset
	 * it to 0.
	 */
	int resultPosition = 0; // 焦点所在位置
	/**
	 * Only one of the two adapters is installed in resultGrid at a time, matching searchType. A
	 * mode switch replaces it with a fresh instance.
	 */
	WheelSearchAdapter searchAdapter = null; // 结果列表适配器
	ChannelSearchAlbumAdapter categoryAdapter = null; // 分类列表适配器

	/**
	 * Data for searchAdapter in mode 0, passed in by refreshAdapters.
	 */
	ArrayList<SearchAVS> searchResults = new ArrayList<SearchAVS>();

	/** 得到搜索类别及列表 */
	ArrayList<SearchTypeValueResponse> searchTypeList = new ArrayList<SearchTypeValueResponse>();
	/**
	 * Each entry is a category whose first type-menu group supplies the category id used for
	 * searching. It is replaced by MainActivity.categories when that cache is filled.
	 */
	ArrayList<SearchCategoryAndTypeResponse> categoryList = new ArrayList<SearchCategoryAndTypeResponse>();

	/**
	 * onResume still focuses the grid in mode 1 when this list has entries, even if the category
	 * adapter is empty.
	 */
	ArrayList<SearchAVS> recommendList = new ArrayList<SearchAVS>();

	boolean hasPendingData = false;

	/**
	 * Name shown in the mode 0 result title. An empty value or the "all" text selects the
	 * all-results wording.
	 */
	String selectedType = ""; // 被选中的分类
	String[] categoryNames = null;
	String[] typeNames = null;

	/**
	 * Data for categoryAdapter in mode 1, passed in by refreshAdapters.
	 */
	ArrayList<AlbumInfo> albumResults = new ArrayList<AlbumInfo>();
	/**
	 * In mode 0 this is the id of the chosen search type. In mode 1 it is the category id of the
	 * chosen category's first filter group.
	 */
	String currentCategoryId = ""; // 选中的某个频道ID
	/**
	 * Position in categoryList of the chosen category. buildCategoryMenuItems reads it to pick
	 * which filter columns to show, and updateInput reads it to find the chosen entry.
	 */
	int selectedCategoryIndex = 0; // 被选中的频道索引
	int lastCategoryIndex = 0;

	/**
	 * Sized categoryList.size() + 1 by showCategoryMenu. Slot i holds "categoryId:categoryName"
	 * for column i, and getSelectedNames joins the non-null slots.
	 */
	String[] selectedItems = null; // 被选中的分类
	/**
	 * Per-column text in mode 1, joined with spaces into searchEdit. showSearchTypeMenu and
	 * showCategoryMenu reallocate it, and each mode gives it a different length.
	 */
	String[] inputItems = null; // 用户输入项

	/**
	 * Mode 0 query characters, one slot per input column. A slot chosen at wheel position 0
	 * becomes a single space, and refreshSearchText concatenates the slots.
	 */
	LinkedList<String> inputSegments = new LinkedList<String>();

	/**
	 * Display width in pixels from onCreate, passed to menuView when its columns are built.
	 */
	private int screenWidth;
	/**
	 * Display height in pixels. startMenuAnimation starts the menu this far down and slides it up.
	 */
	int screenHeight;

	/**
	 * Set true only in onCreate and false in onPause. onResume shows the menu only while it is
	 * still true, and after any pause it restores focus to whichever panel is showing instead.
	 */
	private boolean isActive = true;
	/**
	 * Read from the "isextrnal" argument.
	 */
	private boolean isExternal = false;
	/**
	 * Kept so that showToast can cancel the previous toast before showing the next one.
	 */
	private Toast toast;

	String channelName = ""; // 频道名称
	int itemSpacingPx;

	/** 当前选中的类型ID */
	String currentKey = "";
	/**
	 * Set to currentKey by showSearchResult, so it names the key the shown results belong to.
	 */
	String previousKey = "";
	/**
	 * Set on back press, and on each category or type choice, to the key the hidden menu should be
	 * compared against.
	 */
	String lastKey = "";

	/**
	 * Created lazily and shared by both menu builders.
	 */
	private MenuListener menuListener = null;
	int[] menuLocation = new int[4];

	private long lastMenuKeyTime;

	/**
	 * Volatile. handleKey clears it after the menu key acts, and only consumeKey for KEYCODE_MENU
	 * sets it again, so a held key cannot fire the menu action repeatedly.
	 */
	private volatile boolean canTriggerMenu = true;

	/**
	 * startMenuAnimation builds a new instance on every call and stores it here.
	 */
	TranslateAnimation menuShowAnimation;
	TranslateAnimation menuHideAnimation;

	/**
	 * Only KEYCODE_MENU is consumed here, and that also re-arms the menu key for handleKey. Every
	 * other key returns false.
	 */
	@Override
	public final boolean consumeKey(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			canTriggerMenu = true;
			return true;
		}
		return false;
	}

	/**
	 * The menu key hides the visible menu through handleBackPress, or loads and shows it through
	 * performSearch. Escape, back and backslash all go to handleBackPress.
	 */
	@Override
	public final boolean handleKey(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			// 处理菜单键短时间内多次按的情况
			long timeNow = System.currentTimeMillis();
			// lastMenuKeyTime is updated even when the press is ignored. Presses at 1000, 1300 and
			// 1700 ms give gaps of 300 and 400, so both later presses are dropped.
			long timeDiff = timeNow - lastMenuKeyTime;
			lastMenuKeyTime = timeNow;
			if (timeDiff >= 500 && canTriggerMenu) {
				if (menuView != null && menuView.getVisibility() == View.VISIBLE) {
					// Drops any pending delayed search (117, from sendDelayedSearch) and 118
					// before the menu closes, so a search queued by a column choice does not fire
					// afterwards.
					handler.removeMessages(117);
					handler.removeMessages(118);
					handleBackPress();
				} else {
					performSearch();
				}
				canTriggerMenu = false;
			}
			return true;
		case KeyEvent.KEYCODE_ESCAPE:
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_BACKSLASH:
			handleBackPress();
			return true;
		}
		return false;
	}

	/**
	 * 处理回退电键或ESC键事件。
	 */
	private void handleBackPress() {
		// With the menu hidden, back always closes this screen. With it visible, back closes the
		// menu and keeps the screen, unless the query is empty or no result panel is showing.
		if (menuView.getVisibility() == View.VISIBLE) {
			// An unchanged key keeps lastKey equal to currentKey, so sendSearchMessage sees no key
			// change. A changed key stores previousKey, which makes the next comparison differ and
			// forces a search.
			if (currentKey.equals(previousKey)) { // 最后按键一致直接记录该按键
				lastKey = currentKey;
			} else { // 不一致，取上一次按键
				lastKey = previousKey;
			}
			// An empty query leaves nothing to search, so the screen is removed instead of just
			// hiding the menu.
			if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
				FragmentNavigator.removeFragments(hostActivity, new String[] { WheelSearchActivity.class.getName() });
				return;
			}

			if (resultLayout.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(searchEdit.getText().toString())) {
					noResultView.setVisibility(View.VISIBLE);
					resultLayout.setVisibility(View.GONE);
				}
				// false marks this as a search triggered by closing the menu rather than by the
				// search button.
				sendSearchMessage(false);
				hideMenu(); // 隐藏选项
				restoreFocus();
			} else if (noResultView.getVisibility() == View.VISIBLE) {
				sendSearchMessage(false);
				hideMenu();
				restoreFocus();
			} else {
				// The menu is visible but neither result panel is showing, for example only the
				// hot-search panel, so back leaves the screen.
				FragmentNavigator.removeFragments(hostActivity, new String[] { WheelSearchActivity.class.getName() });
			}
		} else {
			FragmentNavigator.removeFragments(hostActivity, new String[] { WheelSearchActivity.class.getName() });
		}
	}

	static void triggerSearch(WheelSearchActivity activity) {
		// The button path passes true, which the message carries under "BOOLEAN".
		activity.sendSearchMessage(true);
	}

	static void showLoading(WheelSearchActivity activity) {
		// Wrapped in runOnUiThread so it can be called from a background search task.
		activity.hostActivity.runOnUiThread(new ShowLoadingTask(activity));
	}

	static void hideLoading(WheelSearchActivity activity) {
		activity.hostActivity.runOnUiThread(new HideLoadingTask(activity));
	}

	/**
	 * 判断搜索条件是否变化，需要时发送搜索消息
	 * 
	 * @param isbtnClickSearch
	 *            是否点击搜索按钮
	 */
	private void sendSearchMessage(boolean isbtnClickSearch) {
		// Searches when the trimmed keyword differs from lastSearchKeyword or no results are
		// showing. Otherwise it searches when the key changed, but in mode 1 the text comparison
		// below decides instead.
		boolean isShouldSearch = false;
		if (!(searchKeyword.trim().equals(lastSearchKeyword) && resultLayout.getVisibility() == View.VISIBLE)) {
			isShouldSearch = true;
		}
		if (!isShouldSearch) {
			if (!previousKey.equals(currentKey) || !lastKey.equals(currentKey)) {
				isShouldSearch = true;
			}
			if (searchType == 1) { // 智能搜索
				String inputString = searchEdit.getText().toString().trim();
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < inputItems.length; i++) {
					String value = inputItems[i];
					if (!TextUtils.isEmpty(value)) {
						sb.append(value).append(" ");
					}
				}

				// Example: inputItems {"", "Action", null, "2010"} joins to "Action 2010". If the
				// edit box also reads "Action 2010", no message is sent.
				String itemsString = sb.toString().trim();
				if (TextUtils.isEmpty(inputString) && TextUtils.isEmpty(itemsString)) {
					isShouldSearch = false;
				} else if (inputString.equals(itemsString)) {
					isShouldSearch = false;
				} else {
					isShouldSearch = true;
				}
			}
		}
		if (isShouldSearch) {
			Message msg = Message.obtain();
			msg.what = 112;
			// Nothing is posted when no search is needed, so the handler sees message 112 only for
			// a real change.
			msg.getData().putBoolean("BOOLEAN", isbtnClickSearch);
			handler.sendMessage(msg);
		}
	}

	/**
	 * 恢复之前的选择项
	 */
	final void restoreFocus() {
		// Does nothing unless the edit row is showing. It then gives focus to the edit row and
		// makes the grid reachable only by moving down from it.
		if (editLayout != null && editLayout.getVisibility() == View.VISIBLE) {
			editLayout.setFocusable(true);
			editLayout.requestFocus();

			if (resultLayout.getVisibility() == View.VISIBLE) {
				if (resultGrid.getCount() > 0) {
					resultGrid.setFocusable(false);

					// A saved position is only reset to 0 here. When it is already 0,
					// setSelection(-1) clears the grid selection.
					if (resultPosition > 0) {
						resultPosition = 0;
					} else {
						resultGrid.setSelection(-1);
					}
					// Pressing down in the edit row goes to the grid, which is otherwise
					// non-focusable at this point.
					editLayout.setNextFocusDownId(resultGrid.getId());
				} else {
					resultGrid.setFocusable(false);
				}
			}
			if (pluginHelper != null) {
				pluginHelper.resetFocus();
				pluginHelper.showFocus();
			}
		}
	}

	/**
	 * MenuItemView last reported by onMenuItemSelected. Its getCurrentIndex is the wheel position
	 * within that column, which updateInput reads.
	 */
	MenuItemView menuCursor;

	/**
	 * 切换搜索结果提示面板。
	 */
	final void switchPanelVisibility() {
		// Clears the old mode's results before a mode switch. The hot-search panel comes back only
		// in mode 0.
		if (resultLayout.getVisibility() == View.VISIBLE) {
			resultLayout.setVisibility(View.GONE);
			resultGrid.setFocusable(false);
		}
		if (noResultView != null)
			noResultView.setVisibility(View.GONE);
		if (searchType == 0) {
			if (categoryAdapter != null) {
				categoryAdapter.clearAlbums();
			}
			if (hotSearchLayout != null) {
				hotSearchLayout.setVisibility(View.VISIBLE);
			}
		} else if (searchType == 1) {
			if (searchAdapter != null)
				searchAdapter.clearAllData();
			if (hotSearchLayout != null)
				hotSearchLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Set in onAttach before super.onAttach. It is used for resources, UI-thread posts, network
	 * checks and adapter construction.
	 */
	Activity hostActivity;

	/**
	 * 加载选项数据。
	 * <p>
	 * 网络获取，异步调用显示选项表
	 */
	final void performSearch() {
		// In mode 0, plain text is pushed back into searchEdit by SearchTextTask, and the menu is
		// then shown or its list loaded first.
		searchEdit.setTextIsSelectable(true);
		searchEdit.setCursorVisible(true);

		if (searchType == 0) {
			String text = searchEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(text)) {
				// A longer byte array means multi-byte characters. "ab" is 2 chars and 2 bytes, so
				// it goes to SearchTextTask, while a CJK character takes 3 bytes in UTF-8 and goes
				// to ClearSearchTask.
				if (text.length() < text.getBytes().length) {// 中文
					hostActivity.runOnUiThread(new ClearSearchTask(this));
				} else {
					hostActivity.runOnUiThread(new SearchTextTask(this, text));
				}
			}
		}
		if (menuView != null) {
			if (searchType == 0) {
				// The menu is shown only once the mode's list is loaded. Otherwise the list is
				// fetched, or message 116 is sent when there is no network.
				if (!searchTypesLoaded) {
					if (SystemUtil.isNetworkAvailable(hostActivity)) {
						loadSearchTypes();
					} else {
						handler.sendEmptyMessage(116);
					}
				} else {
					// An INVISIBLE title still takes layout space, so it is turned GONE before the
					// menu appears.
					if (titleLayout.getVisibility() == View.INVISIBLE) {
						titleLayout.setVisibility(View.GONE);
					}
					menuView.setVisibility(View.VISIBLE);
					showMenu();
				}
			} else if (searchType == 1) {
				if (!categoriesLoaded) {
					if (SystemUtil.isNetworkAvailable(hostActivity)) {
						TaskRunner.execute(loadTypesTask);
					} else {
						handler.sendEmptyMessage(116);
					}
				} else {
					if (titleLayout.getVisibility() == View.INVISIBLE) {
						titleLayout.setVisibility(View.GONE);
					}
					menuView.setVisibility(View.VISIBLE);
					showMenu();
				}
			}
		}
	}

	/**
	 * Fetches the next page only while currentPage < maxPage. With currentPage 2 and maxPage 3, it
	 * requests page 3 and leaves currentPage at 3, so the next call does nothing.
	 */
	static void loadNextPage(WheelSearchActivity activity) {
		if (activity.currentPage < activity.maxPage) {
			boolean isMenuVisible = false;
			if (activity.menuView != null && activity.menuView.getVisibility() == View.VISIBLE) {
				isMenuVisible = true;
			}
			if (activity.searchType == 0) {
				// The Boolean tells the task whether the menu was visible when paging began.
				activity.requestSearch(activity.hostActivity, Boolean.valueOf(isMenuVisible), ++activity.currentPage,
						activity.currentCategoryId, 93);
			} else if (activity.searchType == 1) {
				activity.searchFromMenu(93, activity.currentCategoryId, activity.getSelectedNames(), ++activity.currentPage,
						isMenuVisible);
			}
		}
	}

	/** 显示搜索选项及表 */
	final void showMenu() {
		// The grid loses focusability first so D-pad input stays in the menu while it is shown.
		if (menuView != null) {
			resultPosition = 0;
			resultGrid.setFocusable(false);
			resultGrid.setFocusableInTouchMode(false);
			resultGrid.clearFocus();
			menuView.setVisibility(View.VISIBLE);

			// An empty query sends message 121 instead of focusing the menu columns.
			if (TextUtils.isEmpty(searchEdit.getText().toString())) {
				if (handler != null) {
					handler.sendEmptyMessage(121);
				}
			} else { // 显示面板
				menuView.setSelectedIndex(menuView.getSelectedIndex());
				menuView.post(new ShowMenuTask(this)); // 获取焦点,保证布局等执行完毕
			}
		}
	}

	/**
	 * 隐藏选项
	 * <p>
	 * 显示选择区
	 */
	final void hideMenu() {
		// The hint toast appears only when the menu was actually visible, so repeated calls do not
		// repeat it.
		if (menuView != null) {
			if (menuView.getVisibility() == View.VISIBLE) {
				showToast(getString(R.string.wheel_search_toast_press_menu_key_to_show));
			}
			menuView.setVisibility(View.GONE);
			menuView.clearFocus();
			menuView.clearAnimation();
			menuView.setFocusable(false);

			resultPosition = 0;
			// Makes the grid focusable again now that the menu no longer owns the D-pad.
			resultGrid.setFocusable(true);
		}
	}

	/**
	 * Static, so it outlives this instance. A recreated screen skips reloading once types have
	 * been fetched or found in MainActivity.searchTypes.
	 */
	static boolean searchTypesLoaded = false; // 搜索选项表是否加载

	final void loadSearchTypes() {
		TaskRunner.execute(new LoadSearchTypesTask(this));
	}

	/**
	 * Runs only when categoryList has entries. The task constructor takes limit first, and callers
	 * pass the page number as limit.
	 */
	public final void searchFromMenu(int type, String queryString, String screenStr, int limit, boolean isKeyDel) {
		if (categoryList != null && categoryList.size() > 0) {
			TaskRunner.execute(new SearchFromMenuTask(this, limit, type, queryString, screenStr, isKeyDel));
		}
	}

	/**
	 * Example: selectedItems {null, "12:Action", null, "7:2010"} gives "12:Action;7:2010".
	 * Dropping the text after the last ";" removes the trailing separator, and all-null slots give
	 * "".
	 */
	final String getSelectedNames() { // 拿到被选中的类型
		String selectedNames = "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selectedItems.length; i++) {
			if (selectedItems[i] != null) {
				sb.append(selectedItems[i]).append(";");
			}
		}

		if (sb.lastIndexOf(";") != -1) {
			selectedNames = sb.substring(0, sb.lastIndexOf(";")).toString();
		}
		return selectedNames;
	}

	public final void loadCategoryPage(String channelId, String channelName) {
		// Does nothing until categoryList has entries.
		if (categoryList != null && categoryList.size() > 0) {
			TaskRunner.execute(new LoadCategoryPageTask(this, channelId, channelName));
		}
	}

	volatile boolean isSearching = false;
	/**
	 * Set to null by a mode-column reset. equals(null) is then false in sendSearchMessage, which
	 * forces the next search.
	 */
	String lastSearchKeyword; // 上一次搜索关键词

	/**
	 * 根据搜索是否有数据情况，展示不用的提示信息。 搜索类型 0：全局搜索；1：智能搜索
	 * 
	 * @param recordCount
	 *            搜索的记录数
	 * @param isNoRecommendData
	 *            搜索相关结果 true:没有 false:有
	 */
	private void showResultState(int recordCount, boolean isNoRecommendData) {
		// A count of 0 always shows the empty panel, whatever the mode. Otherwise the title
		// depends on mode, on whether recommendations were found, and in mode 0 on selectedType.
		if (recordCount == 0) {
			hotSearchLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.GONE);
			noResultView.setVisibility(View.VISIBLE);
			noResultView.setText(R.string.wheel_search_result_empty);
		} else {
			noResultView.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			if (searchType == 0) { // 属于全局搜索
				if (isNoRecommendData) { // 没有相关视频的展示
					searchResultTitle.setText(R.string.find_no_data);
				} else {
					// Both the "all" entry and an empty selection use the total-count title. Any
					// other type gets a title naming it, such as type "Movie" with 40 records.
					if (TextUtils.isEmpty(selectedType) || getString(R.string.wheel_search_all_text).equals(selectedType)) {
						searchResultTitle.setText(String.format(getResources().getString(R.string.search_format_find_all_result_title),
								recordCount));
					} else {
						searchResultTitle.setText(String.format(this.getResources().getString(R.string.search_format_search_result_title),
								selectedType, recordCount));
					}
				}
			} else if (searchType == 1) { // 智能搜索
				if (isNoRecommendData) {
					searchResultTitle.setText(R.string.search_no_data);
				} else {
					searchResultTitle.setText(String.format(getResources().getString(R.string.search_format_search_all_result_title),
							recordCount));
				}
			}
		}
	}

	/**
	 * Runs a SearchTask only when searchKeyword is non-empty. limit carries the page number and
	 * category the search variant (-1 default, 93 for paging).
	 */
	private void requestSearch(Activity activity, Boolean isKeyDel, int limit, String key, int category) {
		if (!StringUtils.isEmpty(searchKeyword)) {
			TaskRunner.execute(new SearchTask(this, limit, key, activity, category, isKeyDel));
		}
	}

	/**
	 * index is the input-column number after the leading mode and type or category columns are
	 * removed. Mode 0 rewrites one character slot and rebuilds the text. Mode 1 rewrites one
	 * filter slot, rebuilds the space-joined text and records the chosen entry as "id:name".
	 */
	static void updateInput(WheelSearchActivity activity, int index, String content) {
		if (activity.searchType == 0) {
			MenuItemView cursor = activity.menuCursor;
			int size = activity.inputSegments.size();
			// Wheel position 0 clears a column. Segments ["a","b"] with index 1 become ["a"," "]
			// and the text "a ". An index beyond the list is ignored.
			if (cursor.getCurrentIndex() == 0) {
				if (index <= size - 1) {
					if (!TextUtils.isEmpty(activity.inputSegments.get(index))) {
						activity.inputSegments.remove(index);
					}
					activity.inputSegments.add(index, " ");
				}
			} else if (size > index) {
				if (!TextUtils.isEmpty(activity.inputSegments.get(index))) {
					activity.inputSegments.remove(index);
				}
				activity.inputSegments.add(index, content);
			} else if (size == index) {
				activity.inputSegments.add(index, content);
			}
			activity.refreshSearchText();
		} else if (activity.searchType == 1) {
			// In mode 1, position 0 in any input column past the first empties that slot, so its
			// filter drops out of the text.
			if (activity.menuCursor.getCurrentIndex() == 0 && index > 0) {
				activity.inputItems[index] = "";
			} else if (index < activity.inputItems.length) {
				activity.inputItems[index] = content;
			}
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < activity.inputItems.length; i++) {
				String value = activity.inputItems[i];
				if (!TextUtils.isEmpty(value)) {
					sb.append(value).append(" ");
				}
			}
			activity.searchEdit.setText(sb.toString());
			int selectedIndex = activity.menuCursor.getCurrentIndex();
			SearchTypeValueResponse entry;
			// Column 0 resolves to the first entry of the category's first filter group. Column n
			// uses group n-1 at the wheel position.
			if (index <= 0) {
				entry = activity.categoryList.get(activity.selectedCategoryIndex).getSearchTypeMenuResponses().get(0).getSearchTypeValueResponses().get(0);
			} else {
				List<SearchTypeValueResponse> entryList = activity.categoryList.get(activity.selectedCategoryIndex).getSearchTypeMenuResponses()
						.get(index - 1).getSearchTypeValueResponses();
				// A wheel position past the group's entries returns before selectedItems is
				// touched, leaving the previous choice recorded.
				if (selectedIndex >= entryList.size()) {
					return;
				}
				entry = entryList.get(selectedIndex);
			}
			if (index < activity.selectedItems.length) {
				String value = entry.getCategoryId() + ":" + entry.getCategoryName();
				if (!value.equals(activity.selectedItems[index])) {
					activity.selectedItems[index] = value;
				}
			}
		}
	}

	/**
	 * Skipped while searchKeyword is empty.
	 */
	static void requestKeywordSearch(WheelSearchActivity activity, Activity host, int limit, String key) {
		if (!StringUtils.isEmpty(activity.searchKeyword)) {
			TaskRunner.execute(new KeywordSearchTask(activity, host, limit, key));
		}
	}

	static void requestDefaultSearch(WheelSearchActivity activity, Activity host, Boolean isKeyDel, int limit, String key) {
		// -1 selects the default search variant, the same one startSearch uses.
		activity.requestSearch(host, isKeyDel, limit, key, -1);
	}

	/**
	 * index is the menu column that changed. Column 0 switches mode and resets the query, and
	 * column 1 picks a type (mode 0) or a category (mode 1). Columns 2 to 10 are forwarded to the
	 * handler as message 102, and any higher column is ignored.
	 */
	static void onMenuItemSelected(WheelSearchActivity activity, MenuItemView cursor, int index, String content) {
		activity.menuCursor = cursor;
		if (activity.handler != null) {
			activity.handler.removeMessages(117);
			activity.handler.removeMessages(118);
		}
		// Turns the column into an input-column number by skipping the leading columns. In mode 0
		// column 4 becomes 2, and in mode 1 column 3 becomes 2.
		int itemIndex;
		if (activity.searchType == 0) {
			itemIndex = index - 2;
		} else if (activity.searchType == 1) {
			itemIndex = index - 1;
		} else {
			itemIndex = 0;
		}
		Message message = Message.obtain(activity.handler);
		message.what = 102;
		Log.e("updateCursorEdit", "index = " + index + ",content = " + content);
		switch (index) {
		case 0: {
			// Any change in the mode column wipes the query, the keys and paging, so the new mode
			// starts from nothing.
			activity.searchEdit.setText("");
			activity.searchEdit.getTextByPosition().clear();
			activity.searchKeyword = "";
			activity.lastSearchKeyword = null;
			activity.currentKey = "";
			activity.previousKey = "";
			activity.lastKey = "";
			activity.resultPosition = 0;
			activity.currentPage = 1;
			String[] combination = activity.getResources().getStringArray(R.array.wheel_search_combination);
			if (activity.searchType == 0) {
				// combination[1] switches to mode 1 and combination[0] back to mode 0. When the
				// target list has not loaded, a toast is shown and the wheel reset, and the break
				// skips the panel switch.
				if (combination[1].equals(content)) {
					if (!categoriesLoaded) {
						activity.showToast(activity.getString(R.string.get_search_type_menu_error));
						if (activity.menuView != null) {
							activity.menuView.resetSelection();
						}
						break;
					}
					activity.searchType = 1;
					if (activity.menuView != null && activity.menuView.getVisibility() == View.VISIBLE) {
						activity.resultGrid.setFocusable(false);
					}
					// A new adapter replaces the grid's old one, so no results from the other mode
					// stay visible.
					activity.categoryAdapter = new ChannelSearchAlbumAdapter(activity.hostActivity);
					activity.resultGrid.setAdapter(activity.categoryAdapter);
					activity.showCategoryMenu(activity.categoryList, 1, 0);
				}
			} else if (activity.searchType == 1 && combination[0].equals(content)) {
				if (!searchTypesLoaded) {
					activity.showToast(activity.getString(R.string.get_search_type_menu_error));
					if (activity.menuView != null) {
						activity.menuView.resetSelection();
					}
					break;
				}
				activity.searchType = 0;
				if (activity.menuView != null && activity.menuView.getVisibility() == View.VISIBLE) {
					activity.resultGrid.setFocusable(false);
				}
				activity.searchAdapter = new WheelSearchAdapter(activity.hostActivity);
				activity.resultGrid.setAdapter(activity.searchAdapter);
				activity.showSearchTypeMenu(activity.searchTypeList, 0, 1);
			}
			// Runs whenever no load-failure break was hit: it clears old results and shows the
			// panels for the now current mode.
			activity.switchPanelVisibility();
			activity.menuView.postRefresh();
			break;
		}
		case 1:
			if (activity.searchType == 0) {
				activity.selectedType = content;
				activity.channelName = content;
				// An unknown type name resolves to "", which becomes the category id for the next
				// search.
				activity.currentKey = activity.resolveTypeId(content);
				activity.currentCategoryId = activity.currentKey;
				activity.lastKey = activity.currentKey;
				if (!TextUtils.isEmpty(activity.searchKeyword)) {
					// A non-empty keyword queues message 117 for two seconds later, so fast
					// turning of the type wheel triggers only one search.
					activity.sendDelayedSearch();
				}
				break;
			}
			if (activity.searchType == 1) {
				activity.switchPanelVisibility();
				activity.channelName = content;
				// In mode 1 the key is the category name, not an id.
				activity.currentKey = activity.channelName;
				activity.lastKey = activity.currentKey;
				activity.selectedCategoryIndex = activity.menuCursor.getCurrentIndex();
				activity.lastCategoryIndex = activity.selectedCategoryIndex;
				if (activity.searchType == 1 && index > 0) {
					activity.currentCategoryId = ""
							+ activity.categoryList.get(activity.selectedCategoryIndex).getSearchTypeMenuResponses().get(0).getCategoryId();
					Log.e("WheelSearchActivity", "categoryId ---->" + activity.currentCategoryId);
				}
				// Rebuilds the columns so the filter columns belong to the newly chosen category.
				activity.showCategoryMenu(activity.categoryList, 0, 1);
				// itemIndex is 0 here, marking a change of category for the handler.
				message.getData().putInt("INDEX", itemIndex);
				message.getData().putString("CONTENT", content);
				activity.handler.sendMessage(message);
				activity.menuView.postRefresh();
			}
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10: {
			// Each input column is forwarded with its adjusted number and text. In mode 1 column 5
			// arrives as INDEX 4.
			message.getData().putInt("INDEX", itemIndex);
			message.getData().putString("CONTENT", content);
			activity.handler.sendMessage(message);
			break;
		}
		default:
			break;
		}
	}

	static void startSearch(WheelSearchActivity activity, Boolean isKeyDel) {
		// The keyword comes straight from the edit box, untrimmed. Both modes start again at page
		// 1.
		activity.searchKeyword = activity.searchEdit.getText().toString();
		activity.hostActivity.runOnUiThread(new SearchStartTask(activity));
		if (activity.searchType == 0) {
			activity.requestSearch(activity.hostActivity, isKeyDel, 1, activity.currentCategoryId, -1);
		} else if (activity.searchType == 1) {
			activity.searchFromMenu(-1, activity.currentCategoryId, activity.getSelectedNames(), 1, isKeyDel.booleanValue());
		}
	}

	/**
	 * keepMenu leaves a visible menu on screen. Otherwise focusResult moves focus into the
	 * results. With both false, the menu is hidden and focus returns to the edit row.
	 */
	static void showSearchResult(WheelSearchActivity activity, boolean keepMenu, boolean focusResult) {
		if (activity.titleLayout.getVisibility() == View.INVISIBLE) {
			activity.titleLayout.setVisibility(View.GONE);
		}
		if (activity.hotSearchLayout.getVisibility() == View.VISIBLE) {
			activity.hotSearchLayout.setVisibility(View.GONE);
		}
		if (activity.resultLayout.getVisibility() != View.VISIBLE) {
			activity.resultLayout.setVisibility(View.VISIBLE);
		}
		activity.showResultState(activity.resultCount, false);
		// Records that the shown results belong to currentKey, which sendSearchMessage compares
		// against.
		activity.previousKey = activity.currentKey;
		if (activity.menuView != null && activity.menuView.getVisibility() == View.VISIBLE && keepMenu) {
			activity.menuView.setVisibility(View.VISIBLE);
		} else if (focusResult) {
			if (activity.resultLayout.getVisibility() == View.VISIBLE) {
				if (activity.searchType == 0) {
					if (activity.searchAdapter.getData().size() > 0) {
						activity.resultGrid.setSelection(activity.resultPosition);
						activity.resultGrid.setFocusable(true);
						activity.resultGrid.requestFocus();
						// GridFocusTask is posted so it runs after the grid has laid out its new
						// selection.
						activity.resultGrid.post(new GridFocusTask(activity));
					} else {
						activity.editLayout.setFocusable(true);
						activity.editLayout.requestFocus();
					}
				} else if (activity.searchType == 1) {
					if (activity.categoryAdapter != null && activity.categoryAdapter.getAlbums().size() > 0) {
						activity.resultGrid.setSelection(activity.resultPosition);
						activity.resultGrid.setFocusable(true);
						activity.resultGrid.requestFocus();
						activity.resultGrid.post(new CategoryGridFocusTask(activity));
					} else {
						activity.editLayout.setFocusable(true);
						activity.editLayout.requestFocus();
					}
				}
			} else if (activity.noResultView.getVisibility() == View.VISIBLE) {
				if (activity.titleLayout.getVisibility() == View.INVISIBLE) {
					activity.titleLayout.setVisibility(View.GONE);
				}
				activity.restoreFocus();
			}
			if (pluginHelper != null) {
				pluginHelper.showFocus();
			}
		} else {
			activity.hideMenu();
			activity.restoreFocus();
		}
		// An empty adapter overrides the count-based title shown above and switches to the
		// no-result panel.
		if (activity.searchType == 0 && activity.searchAdapter != null && activity.searchAdapter.getData().size() <= 0) {
			activity.showResultState(0, false);
		} else if (activity.searchType == 1 && activity.categoryAdapter != null
				&& activity.categoryAdapter.getAlbums().size() <= 0) {
			activity.showResultState(0, false);
		}
	}

	/**
	 * 添加菜单分组数据。
	 */
	private static void addMenuGroup(ArrayList<MenuItemData> dataList, String[] groupItems, int selectedItemIndex) {
		// Each call appends one menu column whose wheel starts at selectedItemIndex.
		if (groupItems != null && groupItems.length >= 0) {
			if (dataList == null) {
				dataList = new ArrayList<MenuItemData>();
			}
			MenuItemData menuItemData = new MenuItemData();
			menuItemData.setDefaultItem(selectedItemIndex);
			ArrayList<String> itemList = new ArrayList<String>();
			for (int i = 0; i < groupItems.length; i++) {
				itemList.add(groupItems[i]);
			}
			menuItemData.setItems(itemList);
			dataList.add(menuItemData);
		}
	}

	private void showToast(String message) {
		// Empty messages are ignored. Cancelling the last toast first stops messages from queuing
		// up.
		if (!TextUtils.isEmpty(message)) {
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
			toast = ToastUtils.makeText(hostActivity, message, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * Set to null in onDestroyView, which is why most callers check it first.
	 */
	MenuView menuView;

	/**
	 * Builds 11 columns: the mode labels selected at searchType, the search types, then nine
	 * identical input columns. That count matches the cases 0 to 10 in onMenuItemSelected, and
	 * inputItems gets one slot per column.
	 */
	private void showSearchTypeMenu(ArrayList<SearchTypeValueResponse> typeList, int groupIndex, int itemIndex) {
		searchEdit.setHint(R.string.wheel_search_edit_hint);

		ArrayList<MenuItemData> dataList = new ArrayList<MenuItemData>();
		addMenuGroup(dataList, hostActivity.getResources().getStringArray(R.array.wheel_search_combination), searchType);
		buildMenuItems(dataList, typeList);

		String[] padItems = hostActivity.getResources().getStringArray(R.array.wheel_search_input_array);
		addMenuGroup(dataList, padItems, 0);
		addMenuGroup(dataList, hostActivity.getResources().getStringArray(R.array.wheel_search_input_array), 0);
		addMenuGroup(dataList, hostActivity.getResources().getStringArray(R.array.wheel_search_input_array), 0);
		addMenuGroup(dataList, hostActivity.getResources().getStringArray(R.array.wheel_search_input_array), 0);
		addMenuGroup(dataList, hostActivity.getResources().getStringArray(R.array.wheel_search_input_array), 0);
		addMenuGroup(dataList, hostActivity.getResources().getStringArray(R.array.wheel_search_input_array), 0);
		addMenuGroup(dataList, hostActivity.getResources().getStringArray(R.array.wheel_search_input_array), 0);
		addMenuGroup(dataList, hostActivity.getResources().getStringArray(R.array.wheel_search_input_array), 0);
		addMenuGroup(dataList, hostActivity.getResources().getStringArray(R.array.wheel_search_input_array), 0);

		inputItems = new String[dataList.size()]; // 初始化用户输入的内容

		if (menuListener == null) {
			menuListener = new MenuListener(this);
		}
		// groupIndex and itemIndex go to menuView in the opposite order from showCategoryMenu's
		// setSecondaryItems call.
		menuView.setPrimaryItems(dataList, menuListener, itemIndex, groupIndex, screenWidth);
	}

	/**
	 * 构建菜单项。
	 * <p>
	 * 包含默认选中频道信息等操作。
	 */
	private void buildMenuItems(ArrayList<MenuItemData> dataList, ArrayList<SearchTypeValueResponse> typeList) {
		// Finds the entry whose name equals channelName and makes it the current type. With an
		// empty channelName no entry matches, so the highlight stays at index 0 while
		// currentCategoryId takes the "all" entry's id.
		ArrayList<String> itemList = new ArrayList<String>();
		String allBtnTypeId = "";
		int selectedIndex = 0;
		int seletedIndexByClick = 0;
		for (int i = 0; i < typeList.size(); i++) {
			SearchTypeValueResponse item = typeList.get(i);
			String strName = item.getCategoryName();
			if (channelName.equals(strName)) { // 频道相同
				currentCategoryId = item.getCategoryId();
				currentKey = currentCategoryId;
				selectedType = strName;
				seletedIndexByClick = i;

			}

			String strAll = getString(R.string.wheel_search_all_text);
			if (strAll.equals(strName)) {
				allBtnTypeId = item.getCategoryId();
				// Takes the position of the channel match found so far, not the position of the
				// "all" entry.
				selectedIndex = seletedIndexByClick;
			}
			itemList.add(strName);
		}
		if (TextUtils.isEmpty(channelName)) {
			channelName = getString(R.string.wheel_search_all_text);
			currentCategoryId = allBtnTypeId;
			selectedType = channelName;
		} else {
			selectedIndex = seletedIndexByClick;
		}
		selectedCategoryIndex = selectedIndex;
		typeNames = itemList.toArray(new String[itemList.size()]);
		addMenuGroup(dataList, typeNames, selectedIndex);
	}

	static String getTypeId(WheelSearchActivity activity, String name) {
		return activity.resolveTypeId(name);
	}

	/**
	 * 根据类型名获得类型ID
	 * 
	 * @param name
	 *            类型名
	 */
	private String resolveTypeId(String name) {
		// Returns the id of the first type with that exact name, or "" for an empty name or no
		// match.
		if (TextUtils.isEmpty(name) || searchTypeList == null || searchTypeList.size() < 0) {
			return "";
		}
		for (SearchTypeValueResponse item : searchTypeList) {
			if (item.getCategoryName().equals(name)) {
				return item.getCategoryId();
			}
		}
		return "";
	}

	/**
	 * Hides the focus frame, then gives DelayedFocusTask 800 ms to act.
	 */
	static void delayFocus(WheelSearchActivity activity) {
		if (pluginHelper != null) {
			pluginHelper.hideFocus();
		}
		activity.handler.postDelayed(new DelayedFocusTask(activity), 800L);
	}

	static void showNoRecommendResult(WheelSearchActivity activity, int recordCount) {
		// true picks the no-related-videos title when the count is non-zero.
		activity.showResultState(recordCount, true);
	}

	/**
	 * Clears the hint. The arrays get one slot more than there are categories, to hold column 0
	 * next to the per-group slots.
	 */
	private void showCategoryMenu(ArrayList<SearchCategoryAndTypeResponse> categoryList, int groupIndex, int itemIndex) {
		searchEdit.setHint("");
		selectedItems = new String[categoryList.size() + 1];
		inputItems = new String[categoryList.size() + 1];

		ArrayList<MenuItemData> dataList = new ArrayList<MenuItemData>();
		addMenuGroup(dataList, hostActivity.getResources().getStringArray(R.array.wheel_search_combination), searchType);
		buildCategoryMenuItems(dataList, categoryList);

		if (menuListener == null) {
			menuListener = new MenuListener(this);
		}
		menuView.setSecondaryItems(dataList, menuListener, groupIndex, itemIndex, screenWidth);
	}

	/**
	 * 构建类别菜单项
	 */
	private void buildCategoryMenuItems(ArrayList<MenuItemData> dataList, ArrayList<SearchCategoryAndTypeResponse> categoryList) {
		// Unlike buildMenuItems, the default-name entry here selects its own position. For
		// categories ["Movie","All","TV"] and an empty channelName, index 1 is chosen when "All"
		// is the default name.
		if (categoryList == null || categoryList.size() <= 0) {
			return;
		}
		ArrayList<String> itemList = new ArrayList<String>();
		String allBtnTypeId = "";
		int selectedIndex = 0;
		int seletedIndexByClick = 0;
		for (int i = 0; i < categoryList.size(); i++) {
			SearchCategoryAndTypeResponse group = categoryList.get(i);
			String strName = group.getCategoryName();
			if (channelName.equals(strName)) { // 频道相同
				// The first filter group's category id stands for the whole category.
				currentCategoryId = "" + group.getSearchTypeMenuResponses().get(0).getCategoryId();
				selectedType = strName;
				seletedIndexByClick = i;
			}
			String strAll = getString(R.string.default_categoryName);
			if (strAll.equals(strName)) {
				allBtnTypeId = "" + group.getSearchTypeMenuResponses().get(0).getCategoryId();
				selectedIndex = i;
			}
			itemList.add(strName);
		}
		if (TextUtils.isEmpty(channelName)) {
			channelName = getString(R.string.default_categoryName);
			currentCategoryId = allBtnTypeId;
			selectedType = channelName;
		} else {
			selectedIndex = seletedIndexByClick;
		}
		selectedCategoryIndex = selectedIndex;

		categoryNames = itemList.toArray(new String[itemList.size()]);
		addMenuGroup(dataList, categoryNames, selectedIndex);

		// Only the chosen category's filter groups become columns, each starting at its first
		// entry.
		ArrayList<SearchTypeMenuResponse> sectionList = categoryList.get(selectedIndex).getSearchTypeMenuResponses();
		for (int i = 0; i < sectionList.size(); i++) {
			List<SearchTypeValueResponse> entryList = sectionList.get(i).getSearchTypeValueResponses();
			ArrayList<String> entryNames = new ArrayList<String>();
			for (SearchTypeValueResponse entry : entryList) {
				entryNames.add(entry.getCategoryName());
			}
			String[] entryArray = entryNames.toArray(new String[entryNames.size()]);
			addMenuGroup(dataList, entryArray, 0);
		}
	}

	static boolean markSearchTypesLoaded() {
		// Returns true on every call.
		searchTypesLoaded = true;
		return true;
	}

	/**
	 * The grid loses focus while the menu is visible. An adapter is installed only when it is
	 * empty, and then fed the mode's result list.
	 */
	static void refreshAdapters(WheelSearchActivity activity) {
		if (activity.menuView != null && activity.menuView.getVisibility() == View.VISIBLE) {
			activity.resultGrid.setFocusable(false);
			activity.resultGrid.clearFocus();
		}
		if (activity.searchType == 0) {
			if (activity.searchAdapter == null) {
				activity.searchAdapter = new WheelSearchAdapter(activity.hostActivity);
			}
			if (activity.searchAdapter.getData().size() <= 0) {
				activity.resultGrid.setAdapter(activity.searchAdapter);
			}
			activity.searchAdapter.notifyDataSetChanged(activity.searchResults);
		} else if (activity.searchType == 1) {
			if (activity.categoryAdapter == null) {
				activity.categoryAdapter = new ChannelSearchAlbumAdapter(activity.hostActivity);
			}
			if (activity.categoryAdapter.getAlbums().size() <= 0) {
				activity.resultGrid.setAdapter(activity.categoryAdapter);
			}
			activity.categoryAdapter.notifyDataSetChanged(activity.albumResults);
		}
	}

	static void showMessage(WheelSearchActivity activity, String message) {
		activity.showToast(message);
	}

	static void showSearchTypes(WheelSearchActivity activity, ArrayList typeList) {
		// Mode 0 columns with the wheel on group 1, item 0.
		activity.showSearchTypeMenu(typeList, 1, 0);
	}

	static void showCategories(WheelSearchActivity activity, ArrayList categoryList) {
		// Mode 1 columns with group 0, item 1.
		activity.showCategoryMenu(categoryList, 0, 1);
	}

	static void startMenuAnimation(WheelSearchActivity activity) {
		// Starts screenHeight pixels below and slides to its place in 100 ms.
		// MenuAnimationListener receives the animation's events.
		activity.menuShowAnimation = new TranslateAnimation(0.0F, 0.0F, activity.screenHeight, 0.0F);
		activity.menuShowAnimation.setAnimationListener(new MenuAnimationListener(activity, activity.menuShowAnimation));
		activity.menuShowAnimation.setDuration(100L);
		activity.menuView.startAnimation(activity.menuShowAnimation);
	}

	@Override
	public final View getContentView() {
		// The view comes from onCreateView instead.
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A non-empty MainActivity cache is used directly and marks the list as loaded. Otherwise
		// a background load starts, and only the current mode's menu is built now.
		if (MainActivity.searchTypes != null && MainActivity.searchTypes.size() > 0) {
			searchTypesLoaded = true;
			searchTypeList = MainActivity.searchTypes;
			if (searchType == 0) { // 属于全局搜索
				showSearchTypeMenu(searchTypeList, 1, 0);
			}
		} else {
			loadSearchTypes();
		}
		if (MainActivity.categories != null && MainActivity.categories.size() > 0) {
			categoriesLoaded = true;
			categoryList = MainActivity.categories;
			if (searchType == 1) { // 属于智能搜索
				if (hotSearchLayout != null && hotSearchLayout.getVisibility() == View.VISIBLE) {
					hotSearchLayout.setVisibility(View.GONE);
				}
				showCategoryMenu(categoryList, 0, 1);
			}
		} else {
			// Uses the shared loadTypesTask instance.
			TaskRunner.execute(loadTypesTask);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// hostActivity must be set before anything else runs, since onCreate and onCreateView read
		// it.
		hostActivity = activity;
		itemSpacingPx = (int) activity.getResources().getDimension(R.dimen.dimen_26_67dp);
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Display size is read before super.onCreate, using hostActivity from onAttach.
		DisplayMetrics dm = new DisplayMetrics();
		hostActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		// Each argument is read only if present, so missing keys keep the defaults: not external,
		// mode 0, empty channel name.
		if (bundle != null) {
			if (bundle.containsKey("isextrnal")) {
				this.isExternal = bundle.getBoolean("isextrnal");
			}
			if (bundle.containsKey("type")) {
				this.searchType = bundle.getInt("type");
			}
			if (bundle.containsKey("channel_name")) {
				this.channelName = bundle.getString("channel_name");
			}
		}
		isActive = true;
	}

	View rootView;
	LinearLayout titleLayout;
	TextView titleView;
	CursorEditText searchEdit;
	ImageView searchImage;
	LinearLayout hotSearchLayout;
	ProgressBar progressBar;
	LinearLayout resultLayout;
	LinearLayout editLayout;
	TextView searchResultTitle;
	TextView noResultView;
	GridView resultGrid;
	View placeholderView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root layout's own layout parameters are not applied.
		rootView = inflater.inflate(R.layout.wheelsearch_main, null);
		View rootLayout = rootView;

		titleLayout = (LinearLayout) rootLayout.findViewById(R.id.wheel_search_main_title_linear);
		titleView = (TextView) rootLayout.findViewById(R.id.wheel_search_main_title);
		titleLayout.setVisibility(View.GONE);

		editLayout = (LinearLayout) rootLayout.findViewById(R.id.wheel_search_main_edit_linear);
		editLayout.setOnKeyListener(new EditKeyListener(this));
		editLayout.setOnClickListener(new ClickListener(this));
		editLayout.setFocusable(false);

		searchEdit = (CursorEditText) rootLayout.findViewById(R.id.wheel_search_main_edit);
		searchEdit.setOnClickListener(new ClickListener(this));

		searchImage = (ImageView) rootLayout.findViewById(R.id.wheel_search_main_search_image);
		searchImage.setOnClickListener(new ClickListener(this));

		hotSearchLayout = (LinearLayout) rootLayout.findViewById(R.id.wheel_search_main_hot_search_linear);
		progressBar = (ProgressBar) rootLayout.findViewById(R.id.wheel_search_main_circleProgressBar);
		resultLayout = (LinearLayout) rootLayout.findViewById(R.id.wheel_search_main_hot_search_result_linearlayout);
		searchResultTitle = (TextView) rootLayout.findViewById(R.id.wheel_search_main_search_result_title);

		noResultView = (TextView) rootLayout.findViewById(R.id.wheel_search_noresult);
		noResultView.setVisibility(View.GONE);

		resultGrid = (GridView) rootLayout.findViewById(R.id.wheel_search_main_grid);
		// The starting adapter follows the mode from the arguments.
		if (searchType == 0) { // 全局搜索
			searchAdapter = new WheelSearchAdapter(hostActivity);
			resultGrid.setAdapter(searchAdapter);
		} else if (searchType == 1) { // 智能搜索
			categoryAdapter = new ChannelSearchAlbumAdapter(hostActivity);
			resultGrid.setAdapter(categoryAdapter);
		}
		resultGrid.setOnItemSelectedListener(new ItemSelectedListener(this));
		resultGrid.setOnScrollListener(new ScrollListener(this));
		resultGrid.setOnKeyListener(new GridKeyListener(this));
		resultGrid.setOnItemClickListener(new ItemClickListener(this));// 添加点击事件

		if (rootLayout != null) {
			menuView = (MenuView) rootLayout.findViewById(R.id.wheel_search_main_menuView);
			menuView.setSelectListener(new MenuSelectListener(this));
			menuView.setSelectedBackground();
			menuView.setBannerBackground();
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (pluginHelper != null) {
			pluginHelper.hideFocus();
		}

		if (menuView != null) {
			menuView.removeAllViews();
			menuView.clearAll();
			menuView = null;
		}

		if (searchResults != null && searchResults.size() > 0) {
			searchResults.clear();
			searchResults = null;
		}

		if (searchAdapter != null) {
			searchAdapter.clearAllData();
			searchAdapter = null;
		}

		if (resultGrid != null) {
			resultGrid.clearFocus();
			resultGrid = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isActive = false;

		if (menuView != null) {
			menuView.setVisibility(View.GONE);
			menuView.clearFocus();
			menuView.clearAnimation();
			menuView.setFocusable(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isHidden()) {
			if (pluginHelper != null) {
				pluginHelper.hideFocus();
			}
			// After a pause isActive is false, so a built but hidden menu leads to focus being
			// restored below.
			if (menuView == null || menuView.getVisibility() == View.VISIBLE || menuView.getChildCount() <= 0 || isActive) {
				if (isActive && searchTypesLoaded) {
					showMenu();
				}
			} else {
				if (resultLayout.getVisibility() == View.VISIBLE) {
					if (searchType == 0) {
						if (searchAdapter.getData().size() > 0) {
							editLayout.setNextFocusDownId(resultGrid.getId());
							resultGrid.setFocusable(true);
							resultGrid.requestFocus();
							resultGrid.setSelection(resultPosition);
						} else {
							editLayout.setFocusable(true);
							editLayout.requestFocus();
						}
					} else if (searchType == 1) {
						if (categoryAdapter.getAlbums().size() > 0) { // 存在搜索结果
							editLayout.setNextFocusDownId(resultGrid.getId());
							resultGrid.setFocusable(true);
							resultGrid.requestFocus();
							resultGrid.setSelection(resultPosition);
						} else if (recommendList != null && recommendList.size() > 0) { // 存在推荐结果
							editLayout.setNextFocusDownId(resultGrid.getId());
							resultGrid.setFocusable(true);
							resultGrid.requestFocus();
							resultGrid.setSelection(resultPosition);
						} else { // 啥也没有
							editLayout.setFocusable(true);
							editLayout.requestFocus();
						}
					}
					if (pluginHelper != null) {
						pluginHelper.resetFocus();
						pluginHelper.showFocus();
					}
				} else if (noResultView.getVisibility() == View.VISIBLE) {
					if (titleLayout.getVisibility() == View.INVISIBLE) {
						titleLayout.setVisibility(View.GONE);
					}
					editLayout.setFocusable(true);
					requestViewFocus(editLayout);
					restoreFocus();
				} else if (hotSearchLayout.getVisibility() == View.VISIBLE) {
					menuView.setVisibility(View.VISIBLE);
					if (pluginHelper != null) {
						pluginHelper.hideFocus();
					}
					// The half-second delay lets the menu finish laying out before FocusMenuTask
					// focuses it, as the existing comment notes.
					menuView.postDelayed(new FocusMenuTask(this), 500L); // 获取焦点,保证布局等执行完毕
				} else {
					if (searchType == 0) {
						requestViewFocus(editLayout);
						restoreFocus();
					} else if (searchType == 1) {
						menuView.setVisibility(View.VISIBLE);
						if (pluginHelper != null) {
							pluginHelper.hideFocus();
						}
						menuView.postDelayed(new FocusCategoryMenuTask(this), 500L);
					}
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Created at field initialisation, before onAttach. It receives messages 102, 112, 116, 117,
	 * 118 and 121 posted in this class.
	 */
	final Handler handler = new WheelSearchHandler(this);

	final void sendDelayedSearch() {
		// Message 117 carries searchKeyword under "KEY" and fires 2000 ms later.
		// onMenuItemSelected removes pending 117s first, so type choices at 0 and 1500 ms leave
		// one search at 3500 ms.
		Message m = Message.obtain();
		m.what = 117;
		m.getData().putString("KEY", searchKeyword);
		handler.sendMessageDelayed(m, 2000);
	}

	/**
	 * Static like searchTypesLoaded. Mode 1 and switching into it depend on it.
	 */
	static boolean categoriesLoaded = false;

	final void refreshSearchText() {
		// Empty slots are skipped but single-space slots are kept, so ["a"," ","c"] becomes "a c".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < inputSegments.size(); i++) {
			String segment = inputSegments.get(i);
			if (!TextUtils.isEmpty(segment)) {
				sb.append(segment);
			}
		}
		searchEdit.setText(sb.toString());
	}

	/**
	 * 加载类别数据。
	 */
	private final Runnable loadTypesTask = new LoadTypesTask(this);

	/** The view takes the focus when it can. */
	private void requestViewFocus(View view) {
		if (view != null) {
			view.requestFocus();
		}
	}
}
