/*
 * Drives a TV search screen where a keyword comes from typing, voice or a scroll wheel of category
 * values, and results appear in a paged poster grid. Searches start by posting messages to
 * `handler`: sendSearchMessage sends 1 in the wheel's primary mode and 9 in secondary mode, and
 * showResults sends 2 with the album list and total. showResult then builds the hint text, the
 * page label and the prev/next buttons. A floating highlight (`moveFocus`) is created, moved and
 * removed as focus travels. Key events are ignored while `animating` is set by the panel and wheel
 * slides. onAttach must run before onCreate, because the handler needs `hostContext`.
 */
package com.letv.letvsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.letvsearch.adapter.ResultAdapter;
import com.letv.letvsearch.callback.BackHandler;
import com.letv.letvsearch.callback.SearchEventListener;
import com.letv.letvsearch.callback.SearchStateCallback;
import com.letv.letvsearch.callback.SearchDataCallback;
import com.letv.letvsearch.callback.SearchPageCallback;
import com.letv.letvsearch.callback.SearchRecordCallback;
import com.letv.letvsearch.listener.FocusMoveListener;
import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.letvsearch.model.SearchTypeData;
import com.letv.letvsearch.model.TypeData;
import com.letv.letvsearch.model.TypeValue;
import com.letv.letvsearch.utils.FragmentUtils;
import com.letv.letvsearch.utils.LetvUserLoginUtils;
import com.letv.letvsearch.utils.LoadingUtils;
import com.letv.letvsearch.utils.TypeDataUtils;
import com.letv.letvsearch.util.ReportHelper;
import com.letv.letvsearch.util.ScreenScale;
import com.letv.letvsearch.util.SportScheduleCache;
import com.letv.letvsearch.view.HorizontalNavigationView;
import com.letv.letvsearch.view.SearchMoveFocus;
import com.letv.letvsearch.widget.FocusHighlightHelper;
import com.letv.tv.wheel.listener.FocusPositionListener;
import com.letv.tv.wheel.listener.KeyActionListener;
import com.letv.tv.wheel.listener.WheelDataProvider;
import com.letv.tv.wheel.model.WheelItem;
import com.letv.tv.wheel.widget.ScrollWheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Implements click, focus, focus-move, search-event, wheel-data, focus-position and key-action
 * interfaces, so the views, the wheel and the navigation view all call back into this one object.
 */
public class SearchFragment extends BaseFragment implements android.view.View.OnClickListener, android.view.View.OnFocusChangeListener, FocusMoveListener,
		SearchEventListener, WheelDataProvider, FocusPositionListener, KeyActionListener {
	/**
	 * Floating highlight view. It is null when none is shown; removeMoveFocus removes it from
	 * moveParent and nulls it, and showMoveFocus only builds one when it is null.
	 */
	SearchMoveFocus moveFocus;
	View wheelContainer;
	RelativeLayout tabAll;
	private RelativeLayout tabApp;
	private RelativeLayout tabPicture;
	private RelativeLayout tabVideo;
	/**
	 * Set when a panel or wheel slide starts and cleared through clearAnimating. While it is true,
	 * onBackKey and onKeyEvent return true without acting.
	 */
	boolean animating;
	/**
	 * Set by hidePanel and cleared when the clear button gains focus. While it is true, focus on
	 * the grid draws no highlight.
	 */
	boolean boolMoveFocusHide;
	int totalCount;
	ImageButton clearButton;
	TextView pageText;
	ImageButton prevButton;
	ImageButton nextButton;
	/**
	 * Set when a non-paging search returns zero results. On the next non-empty result, showResult
	 * hides resultHolder and restores the grid's top margin.
	 */
	boolean emptyResultShown;
	RelativeLayout resultHolder;
	TextView titleText;
	View loadingView;
	String resultHint;
	String lastKeyword;
	private TextView titleView;
	ArrayList<AlbumDataBean> albums;
	private float wheelHeight;
	private float panelHeight;
	SearchRecordCallback sportListener;
	SearchStateCallback tvListener;
	SearchDataCallback wordCupListener;
	HorizontalNavigationView navView;
	/**
	 * When true, showResult uses the plain "found N" hint and hides the nav tabs. It is cleared as
	 * soon as inputWords holds a non-empty word.
	 */
	boolean plainResultTitle;
	private RelativeLayout voiceLayout;
	private boolean stand;
	ImageView micIcon;
	String selectedId;
	Context hostContext;
	private View rootView;
	boolean boolShowPattern;
	private String showSearch;
	String categoryName;
	BackHandler searchListener;
	SearchPageCallback fragmentListener;
	private FocusHighlightHelper keyHandler;
	/**
	 * True between onAttach and onDetach; showEditFocus draws nothing outside that span.
	 */
	boolean attached;
	ScrollWheelView wheel;
	ArrayList<WheelItem> wheelItems;
	/**
	 * When set, the next focus gain on the grid only clears this flag and leaves the highlight
	 * where it is.
	 */
	boolean skipFocusChange;
	Handler handler;
	private float focusMarginTop;
	private float focusMarginBottom;
	private float focusMarginRight;
	private float focusMarginLeft;
	float focusPadX;
	float focusPadY;
	float resultMarginTop;
	EditText searchInput;
	private int screenWidth;
	GridView resultGrid;
	/**
	 * The words joined into the search box by refreshInputText. In secondary mode each word is a
	 * wheel item name, and every word after the first gets a leading space.
	 */
	String[] inputWords;
	View resultLayer;
	private View slideLayer;
	TextView emptyText;
	String searchType;
	View gridContainer;
	TextView countText;
	private String typeNames[];
	private String typeValues[];
	RelativeLayout moveParent;
	ResultAdapter resultAdapter;
	/**
	 * dataType codes: both typeStar and typeSpecial make buildItemMaps use posters and TV/star
	 * labels instead of video thumbnails.
	 */
	private final int typeStar = 3;
	private final int typeSpecial = 1;
	/**
	 * Appended to videoPic to form a poster URL.
	 */
	private final String pic_postfix = "/thumb/2_300_400.jpg";
	private final String shine_key = "shortvideo";
	private final String aid_key = "aid";
	/**
	 * Paging state: currentPage is 1-based, and pageNext/pagePrev record the direction of a page
	 * request so an empty page can be undone in showResult.
	 */
	int currentPage = 1;
	int lastPage = -1;
	boolean isPaging = false;
	boolean pageNext = false;
	boolean pagePrev = false;
	boolean canLoadMore = true;
	ArrayList<AlbumDataBean> albumList = new ArrayList<>();
	/**
	 * Items per page, used to round the page count up in showResult.
	 */
	private final int pageLimit = 10;
	/**
	 * 1000 ms, used as the wheel slide duration and as the wait before searches started from wheel
	 * key actions.
	 */
	private final int offset_delay = 1000;
	/**
	 * When true, onKeyEvent consumes every key without acting.
	 */
	boolean block = false;
	String wheelKeyword = "";
	String wheelValue = "";
	/**
	 * True while the panel counts as shown. showPanel sets it, and hidePanel only animates when it
	 * is true and then clears it.
	 */
	private boolean loadingFlag = false;
	private int moveOffset = 0;
	/**
	 * Index of the grid child highlighted when the grid gains focus; showPanel and
	 * onSearchTextChanged reset it to 0.
	 */
	int selectedIndex = 0;
	private boolean isFirst = true;
	/**
	 * Totals at or above 500 get a "+" after the count in the hint.
	 */
	private final int countLimit = 500;

	/**
	 * Sets totalCount to 10, the same as pageLimit, and returns that value.
	 */
	static int presetTotalCount(SearchFragment fragment) {
		fragment.totalCount = 10;
		return 10;
	}

	/**
	 * Clears skipFocusChange and returns false.
	 */
	static boolean clearSkipFocusChange(SearchFragment fragment) {
		fragment.skipFocusChange = false;
		return false;
	}

	/**
	 * Chooses where focus goes after results arrive. A non-empty visible grid is focused, after
	 * offset_delay through MoveFocusRunnable when resultLayer is still shown, otherwise at once.
	 * If the grid is empty and pattern mode is on, the highlight is removed and the wheel slides
	 * in. Finally, a visible resultLayer is slid away with hidePanel.
	 */
	static void focusResults(SearchFragment fragment) {
		if (fragment.resultHolder.getVisibility() == View.VISIBLE) {
			if (fragment.gridContainer.getVisibility() == View.VISIBLE && fragment.resultGrid.getChildCount() != 0) {
				fragment.skipFocusChange = false;
				if (fragment.resultLayer.getVisibility() == View.VISIBLE) {
					fragment.postMoveFocus(fragment.resultGrid, fragment.offset_delay);
				} else {
					fragment.resultGrid.requestFocusFromTouch();
				}
			}
		} else if (fragment.gridContainer.getVisibility() == View.VISIBLE && fragment.resultGrid.getChildCount() != 0) {
			fragment.skipFocusChange = false;
			if (fragment.resultLayer.getVisibility() == View.VISIBLE) {
				fragment.postMoveFocus(fragment.resultGrid, fragment.offset_delay);
			} else {
				fragment.resultGrid.requestFocus();
			}
		} else if (fragment.boolShowPattern) {
			fragment.removeMoveFocus();
			fragment.showWheel();
		}
		if (fragment.resultLayer.getVisibility() == View.VISIBLE) {
			fragment.hidePanel();
		}
	}

	// Builds one adapter row per album: poster, title, type and id.
	static ArrayList<HashMap<String, Object>> buildItemMaps(SearchFragment fragment, ArrayList<AlbumDataBean> list) {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
		if (list != null) {
			int size = list.size();
			for (int index = 0; index < size; index++) {
				AlbumDataBean item = list.get(index);
				HashMap<String, Object> map = new HashMap<>();
				// Ordinary albums: the poster falls back from videoPic plus the thumbnail suffix,
				// to viewPic, to the 164x92 image, to an empty string.
				if (item.dataType != fragment.typeSpecial && item.dataType != fragment.typeStar) {
					if (item != null) {
						if (!TextUtils.isEmpty(item.videoPic)) {
							map.put("imgsrc", item.videoPic + fragment.pic_postfix);
						} else if (!TextUtils.isEmpty(item.viewPic)) {
							map.put("imgsrc", item.viewPic);
						} else if (!TextUtils.isEmpty(item.images.get_164_92())) {
							map.put("imgsrc", item.images.get_164_92());
						} else {
							map.put("imgsrc", "");
						}
					}
					map = fragment.addTypeToMap(item, map);
				} else {
					// Special and star items are handled by tvUrl: "sport", live/satellite TV,
					// "singer", or "5"/"4". Any other tvUrl value leaves imgsrc unset.
					if (item.tvUrl != null) {
						if (item.tvUrl.equals("sport")) {
							String name = item.name;
							map = new HashMap<>();
							if (!TextUtils.isEmpty(name)) {
								// Schedule lookup by item name. Exactly two entries fill one
								// time/opponent pair; any other non-empty schedule is read as two
								// pairs, so it must hold at least four entries.
								ArrayList<?> schedule = (ArrayList<?>) SportScheduleCache.getSchedules().get(name);
								if (schedule != null && schedule.size() != 0) {
									if (schedule.size() == 2) {
										map.put("time1", schedule.get(0));
										map.put("pkname1", schedule.get(1));
									} else {
										map.put("time1", schedule.get(0));
										map.put("pkname1", schedule.get(1));
										map.put("time2", schedule.get(2));
										map.put("pkname2", schedule.get(3));
									}
								}
							}
							map.put("imgsrc", SearchDrawables.sport_poster);
						} else if (!item.tvUrl.equals("tv_live") && !item.tvUrl.equals("tv_weishi")) {
							if (item.tvUrl.equals("singer")) {
								if (!TextUtils.isEmpty(item.poster20)) {
									map.put("imgsrc", item.poster20);
								} else {
									map.put("imgsrc", item.postS1);
								}
							} else if (item.tvUrl.equals(String.valueOf(5)) || item.tvUrl.equals(String.valueOf(4))) {
								map.put("imgsrc", item.poster20);
								map.put("tv_live", item.tvUrl);
							}
						} else {
							if (!TextUtils.isEmpty(item.poster20)) {
								map.put("imgsrc", item.poster20);
							}
							if (!TextUtils.isEmpty(item.categoryName)) {
								map.put("type", item.categoryName);
							}
							map.put("tv_live", item.tvUrl);
						}
					} else if (!TextUtils.isEmpty(item.poster20)) {
						map.put("imgsrc", item.poster20);
					} else if (!TextUtils.isEmpty(item.postS1)) {
						map.put("imgsrc", item.postS1);
					} else {
						map.put("imgsrc", "");
					}
					// Stars whose starSrc is "2" are labelled as sport stars; all other stars get
					// the plain star label.
					if (item.dataType == fragment.typeStar) {
						if (item.starSrc != null && item.starSrc.equals("2")) {
							map.put("type", fragment.getString(SearchStrings.type_sport_star));
						} else {
							map.put("type", fragment.getString(SearchStrings.type_star));
						}
					} else {
						map = fragment.addTypeToMap(item, map);
					}
				}
				// The id cell joins aid and src with "&", for example aid 123 and src 1 give
				// "123&1".
				map.put(fragment.aid_key, item.aid + "&" + item.src);
				map.put("title", item.name);
				rows.add(map);
			}
		}
		return rows;
	}

	/**
	 * Builds the type label. TV and variety categories append videoTypeName unless videoType is
	 * "1" or "5". For example, category "X" with videoType "2" and videoTypeName "Y" gives "XY".
	 * Other categories use categoryName alone, and an empty category gives "". Returns the same
	 * map it was given.
	 */
	private HashMap<String, Object> addTypeToMap(AlbumDataBean item, HashMap<String, Object> map) {
		if (TextUtils.isEmpty(item.categoryName)) {
			map.put("type", "");
		} else if (item.categoryName.equals(getString(SearchStrings.category_tv))
				|| item.categoryName.equals(getString(SearchStrings.category_variety))) {
			if (item.videoType.equals("1") || item.videoType.equals("5")) {
				map.put("type", item.categoryName);
			} else if (!TextUtils.isEmpty(item.videoTypeName)) {
				map.put("type", item.categoryName + item.videoTypeName);
			} else {
				map.put("type", item.categoryName);
			}
		} else {
			map.put("type", item.categoryName);
		}
		return map;
	}

	/**
	 * Hides the short-video badge on every grid child, then shows it on `view` only when the album
	 * at `index` has dataType 2. `index` indexes albumList; `view` is the matching grid child.
	 */
	private void updateBadge(int index, View view) {
		for (int id = 0; id < resultGrid.getChildCount(); id++) {
			View focusView = resultGrid.getChildAt(id);
			focusView.findViewById(SearchIds.item_short_video).setVisibility(View.GONE);
		}
		if (albumList != null && albumList.size() > index && albumList.get(index).dataType == 2) {
			view.findViewById(SearchIds.item_short_video).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds a Handler on the calling thread's looper, which then runs MoveFocusRunnable after
	 * `delay` ms.
	 */
	private void postMoveFocus(final View view, int delay) {
		Handler animateHandler = new Handler();
		animateHandler.postDelayed(new MoveFocusRunnable(this, view), delay);
	}

	/**
	 * Draws the highlight as the view's size plus widthDiff/heightDiff, at its screen position
	 * plus offsetX/offsetY. If a highlight already exists nothing moves, so callers call
	 * removeMoveFocus first. For the input or the clear button while resultLayer is hidden, y is
	 * pushed down by panelHeight, the same distance hidePanel slides slideLayer.
	 */
	private void showMoveFocus(View focusView, int widthDiff, int heightDiff, int offsetX, int offsetY) {
		moveOffset = 0;
		if (focusView instanceof EditText || focusView == clearButton) {
			if (resultLayer.getVisibility() != View.VISIBLE) {
				moveOffset = (int) panelHeight;
			}
		}
		if (moveFocus == null) {
			int location[] = new int[2];
			focusView.getLocationOnScreen(location);
			moveFocus = new SearchMoveFocus(hostContext, null);
			moveParent.addView(moveFocus);
			moveFocus.setup(focusView.getWidth() + widthDiff, focusView.getHeight() + heightDiff, location[0] + offsetX,
					location[1] + offsetY + moveOffset);
		}
	}

	static void updateBadgeFor(SearchFragment fragment, int index, View view) {
		fragment.updateBadge(index, view);
	}

	/**
	 * Reports an item click through searchListener and does nothing without one. The user id is
	 * "-" when logged out or when the id is empty. The request id is a random non-negative int,
	 * and the album ids come from albumList.
	 */
	static void reportClick(SearchFragment fragment, int position, String itemId, String itemName, int type) {
		if (fragment.searchListener != null) {
			String userId = "-";
			if (LetvUserLoginUtils.isLogin(fragment.hostContext)) {
				userId = LetvUserLoginUtils.returnUserId(fragment.hostContext);
				if (TextUtils.isEmpty(userId)) {
					userId = "-";
				}
			}
			BackHandler listener = fragment.searchListener;
			Context context = fragment.hostContext;
			ReportHelper.getInstance();
			int requestId = new Random().nextInt(Integer.MAX_VALUE);
			String time = TimeUtils.getCurrentTime(System.currentTimeMillis());
			ReportHelper.getInstance();
			listener.reportClick(context, userId, requestId, position, itemId, itemName, time, type,
					ReportHelper.buildAlbumIds(fragment.albumList));
		}
	}

	static void showResult(SearchFragment fragment, int total, ArrayList<HashMap<String, Object>> list) {
		fragment.loadingView.setVisibility(View.GONE);
		// Positive totals rebuild the hint, the page label and the grid. Zero totals either start
		// the empty-result flow or undo a page step.
		if (total > 0) {
			if (fragment.emptyResultShown) {
				fragment.resultHolder.setVisibility(View.GONE);
				fragment.setResultMargin((int) fragment.resultMarginTop);
			}
			fragment.emptyResultShown = false;
			String keywordText = "";
			// In primary mode the keyword is wrapped in curly quotes; if the box is empty, the
			// last keyword is used instead.
			if (!TextUtils.isEmpty(fragment.searchInput.getText().toString())) {
				if (fragment.wheel.isPrimaryFirst()) {
					keywordText = " \u201c" + fragment.searchInput.getText().toString() + "\u201d ";
				} else {
					keywordText = fragment.searchInput.getText().toString();
				}
			} else if (fragment.wheel.isPrimaryFirst() && !TextUtils.isEmpty(fragment.lastKeyword)) {
				keywordText = " \u201c" + fragment.lastKeyword + "\u201d ";
			}
			fragment.totalCount = total;
			String plus = "";
			if (total >= fragment.countLimit) {
				plus = "+";
			}
			if (fragment.plainResultTitle && fragment.inputWords != null && hasNonEmpty(fragment.inputWords)) {
				fragment.plainResultTitle = false;
			}
			// When the wheel's current value is not the "all" type, the hint names that category.
			// The two modes differ only in where the keyword text goes.
			if (!fragment.wheel.getCurrentValue().equals(fragment.getResources().getString(SearchStrings.type_all))
					&& !fragment.plainResultTitle) {
				fragment.resultHint = fragment.getResources().getString(SearchStrings.result_category_prefix) + " "
						+ fragment.wheel.getCurrentValue() + " ";
				if (fragment.wheel.isPrimaryFirst()) {
					fragment.resultHint = fragment.resultHint
							+ fragment.getResources().getString(SearchStrings.result_category_suffix) + "\uff0c"
							+ fragment.getResources().getString(SearchStrings.result_found_prefix) + keywordText + total
							+ plus + fragment.getResources().getString(SearchStrings.result_count_suffix);
				} else {
					String keywordPart = !TextUtils.isEmpty(keywordText) ? keywordText + " " : "";
					fragment.resultHint = fragment.resultHint + keywordPart
							+ fragment.getResources().getString(SearchStrings.result_category_suffix) + "\uff0c"
							+ fragment.getResources().getString(SearchStrings.result_found_prefix) + total + plus
							+ fragment.getResources().getString(SearchStrings.result_count_suffix);
				}
			} else {
				fragment.resultHint = fragment.getResources().getString(SearchStrings.result_found) + keywordText + total
						+ plus + fragment.getResources().getString(SearchStrings.result_count_suffix);
			}
			// page count, rounded up
			int fullPages = fragment.totalCount / fragment.pageLimit;
			// For example, 23 results give 2 full pages plus 1, so 3 pages; 20 results give
			// exactly 2.
			int pageCount = (fragment.totalCount % fragment.pageLimit > 0 ? 1 : 0) + fullPages;
			fragment.pageText.setText(fragment.currentPage + "/" + pageCount
					+ fragment.getResources().getString(SearchStrings.page_suffix));
			int page = fragment.currentPage;
			// Prev is hidden on page 1 and next is hidden on the last page, so a single page shows
			// neither.
			if (page == pageCount) {
				if (page == 1) {
					fragment.prevButton.setVisibility(View.GONE);
					fragment.nextButton.setVisibility(View.GONE);
				} else {
					fragment.prevButton.setVisibility(View.VISIBLE);
					fragment.nextButton.setVisibility(View.GONE);
				}
			} else if (page == 1) {
				fragment.prevButton.setVisibility(View.GONE);
				fragment.nextButton.setVisibility(View.VISIBLE);
			} else {
				fragment.prevButton.setVisibility(View.VISIBLE);
				fragment.nextButton.setVisibility(View.VISIBLE);
			}
			fragment.countText.setVisibility(View.INVISIBLE);
			// The adapter is built once, and the nine keys map in order onto the nine item view
			// ids. Later results only replace its data.
			if (fragment.resultAdapter == null) {
				Context context = fragment.hostContext;
				int itemLayout = SearchLayouts.search_result_item;
				String[] keys = new String[9];
				keys[0] = "imgsrc";
				keys[1] = "title";
				keys[2] = fragment.shine_key;
				keys[3] = "type";
				keys[4] = fragment.aid_key;
				keys[5] = "time1";
				keys[6] = "pkname1";
				keys[7] = "time2";
				keys[8] = "pkname2";
				int[] ids = { SearchIds.item_poster, SearchIds.item_title, SearchIds.item_short_video,
						SearchIds.item_type, SearchIds.item_aid, SearchIds.item_time1, SearchIds.item_pkname1,
						SearchIds.item_time2, SearchIds.item_pkname2 };
				float widthScale = ScreenScale.widthScale;
				float heightScale = ScreenScale.heightScale;
				fragment.resultAdapter = new ResultAdapter(context, list, itemLayout, keys, ids, widthScale, heightScale);
				fragment.resultGrid.setAdapter(fragment.resultAdapter);
			} else {
				fragment.resultAdapter.setData(list);
			}
			fragment.gridContainer.setVisibility(View.VISIBLE);
			// Primary mode shows the nav tabs with the current category selected; otherwise the
			// hint text is shown in emptyText.
			if (fragment.wheel.isPrimaryFirst() && !fragment.plainResultTitle) {
				fragment.emptyText.setVisibility(View.GONE);
				fragment.navView.setVisibility(View.VISIBLE);
				fragment.navView.selectTab(fragment.wheel.getCurrentValue());
			} else {
				fragment.navView.setVisibility(View.GONE);
				fragment.emptyText.setVisibility(View.VISIBLE);
				fragment.emptyText.setText(fragment.resultHint);
			}
		} else {
			// For a fresh search with no results, EmptyResultThread is started and the loading
			// dialog is shown. The early return skips the dismiss at the end, so the dialog stays
			// up.
			if (!fragment.isPaging) {
				new EmptyResultThread(fragment, (byte) 0).start();
				LoadingUtils.showLoadingDialog(fragment.moveParent, fragment.getActivity());
				fragment.emptyResultShown = true;
				return;
			}
			// paging found nothing: step back to the previous page
			if (fragment.pageNext) {
				fragment.pageNext = false;
				fragment.currentPage--;
			} else if (fragment.pagePrev) {
				fragment.pagePrev = false;
				fragment.currentPage++;
			}
			fragment.isPaging = false;
			fragment.canLoadMore = true;
		}
		LoadingUtils.dismissLoadingDialog();
		if (fragment.fragmentListener != null) {
			SearchPageCallback callback = fragment.fragmentListener;
		}
	}

	/**
	 * Draws the highlight on `view` after a 100 ms delay.
	 */
	static void postMoveFocusFor(SearchFragment fragment, View view) {
		fragment.postMoveFocus(view, 100);
	}

	static void showMoveFocusFor(SearchFragment fragment, View view, int widthDiff, int heightDiff, int offsetX,
			int offsetY) {
		fragment.showMoveFocus(view, widthDiff, heightDiff, offsetX, offsetY);
	}

	/**
	 * Opens the TV page with the item's English name, display name and poster. The search page is
	 * hidden rather than replaced.
	 */
	static void openTv(SearchFragment fragment, AlbumDataBean item) {
		if (item != null) {
			Bundle args = new Bundle();
			args.putString("tv_ename", item.tvLiveEName);
			args.putString("tv_cname", item.name);
			args.putString("tv_img_url", item.poster20);
			TVFragment tvFragment = new TVFragment();
			tvFragment.setListener(fragment.tvListener);
			FragmentUtils.startFragmentByHide(fragment.getActivity(), fragment, tvFragment, args, true);
		}
	}

	/**
	 * Opens the word-cup page in team mode ("isdetail" "4") for the given team id.
	 */
	static void openWordCupTeam(SearchFragment fragment, String wordCupName, String teamId) {
		Bundle args = new Bundle();
		args.putString("isdetail", "4");
		args.putString("teamId", teamId);
		args.putString("wordCupName", wordCupName);
		WordCupFragment wordCupFragment = new WordCupFragment();
		wordCupFragment.setBackListener(fragment.searchListener);
		wordCupFragment.setCallback(fragment.wordCupListener);
		FragmentUtils.startFragmentByHide(fragment.getActivity(), fragment, wordCupFragment, args, true);
	}

	/**
	 * True if any element is non-empty. For example, {null, ""} gives false and {null, " a"} gives
	 * true; null or empty arrays give false.
	 */
	private static boolean hasNonEmpty(String boolWords[]) {
		if (boolWords == null || boolWords.length == 0) {
			return false;
		}
		for (int index = 0; index < boolWords.length; index++) {
			if (!TextUtils.isEmpty(boolWords[index])) {
				return true;
			}
		}
		return false;
	}

	static void notifyStateCallback(SearchFragment fragment) {
		if (fragment.fragmentListener != null) {
			SearchPageCallback callback = fragment.fragmentListener;
		}
	}

	static void notifyStateCallbackAgain(SearchFragment fragment) {
		if (fragment.fragmentListener != null) {
			SearchPageCallback callback = fragment.fragmentListener;
		}
	}

	/**
	 * Runs RefocusRunnable after 100 ms.
	 */
	static void postRefocus(SearchFragment fragment) {
		new Handler().postDelayed(new RefocusRunnable(fragment), 100L);
	}

	/**
	 * Only after a page request that found results: drops the highlight and focuses the grid 200
	 * ms later through GridFocusRunnable.
	 */
	static void focusGridAfterPaging(SearchFragment fragment, int total) {
		if (fragment.isPaging && total > 0) {
			fragment.removeMoveFocus();
			new Handler().postDelayed(new GridFocusRunnable(fragment), 200L);
		}
	}

	/**
	 * Sport stars (starSrc "2") open with "isdetail" "5", the player id and the player name; other
	 * stars open with "6" and the star name.
	 */
	static void openStar(SearchFragment fragment, AlbumDataBean item) {
		if (item != null) {
			boolean isSportStar = !StringUtils.isEmpty(item.starSrc) && item.starSrc.equals("2");
			Bundle args = new Bundle();
			if (isSportStar) {
				args.putString("isdetail", "5");
				args.putString("playerId", item.sid);
				args.putString("playerName", item.name);
			} else {
				args.putString("isdetail", "6");
				args.putString("starName", item.name);
			}
			SuperStarAlbumFragment starFragment = new SuperStarAlbumFragment();
			starFragment.setBackHandler(fragment.searchListener);
			FragmentUtils.startFragmentByHide(fragment.getActivity(), fragment, starFragment, args, true);
		}
	}

	/**
	 * Replaces the grid container's layout params entirely, so only MATCH_PARENT width,
	 * WRAP_CONTENT height and the top margin stay set.
	 */
	private void setResultMargin(int margin) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, margin, 0, 0);
		gridContainer.setLayoutParams(layoutParams);
	}

	/**
	 * Uses hostContext cast to Activity as the host, where the other open methods use
	 * getActivity().
	 */
	static void openSport(SearchFragment fragment, String sportName) {
		Bundle args = new Bundle();
		args.putString("sport_name", sportName);
		SportDetailFragment sportFragment = new SportDetailFragment();
		sportFragment.setCallback(fragment.sportListener);
		FragmentUtils.startFragmentByHide((Activity) fragment.hostContext, fragment, sportFragment, args, true);
	}

	/**
	 * Opens the local category search in this fragment's container, passing the back handler when
	 * one is set.
	 */
	private void openCategory(String categoryName) {
		Bundle args = new Bundle();
		args.putString("category", categoryName);
		SearchLocalFragment fragment = new SearchLocalFragment();
		if (searchListener != null) {
			fragment.setBackHandler(searchListener);
		}
		fragment.setContainerId(getContainerId());
		FragmentUtils.startFragmentByHide(getActivity(), SearchFragment.this, fragment, args, true);
	}

	/**
	 * Clears the wheel selections for the given mode and forgets the wheel keyword and value.
	 */
	private void resetWheel(boolean bool) {
		wheel.resetWheelSelections(bool);
		wheelKeyword = "";
		wheelValue = "";
	}

	/**
	 * Opens the word-cup page in overview mode ("isdetail" "3").
	 */
	static void openWordCup(SearchFragment fragment, String wordCupName) {
		Bundle args = new Bundle();
		args.putString("isdetail", "3");
		args.putString("wordCupName", wordCupName);
		WordCupFragment wordCupFragment = new WordCupFragment();
		wordCupFragment.setBackListener(fragment.searchListener);
		wordCupFragment.setCallback(fragment.wordCupListener);
		FragmentUtils.startFragmentByHide(fragment.getActivity(), fragment, wordCupFragment, args, true);
		if (fragment.fragmentListener != null) {
			SearchPageCallback callback = fragment.fragmentListener;
		}
	}

	/**
	 * typeValues gets one trimmed category name per search type plus a final star label, so n
	 * types give n+1 entries, or null when there are none. Type data must already be loaded:
	 * onCreateView calls this directly only when TypeDataUtils is not empty. getArguments() must
	 * be non-null here. Initial focus is set 200 ms later by InitFocusRunnable.
	 */
	final void initWheel() {
		typeNames = TypeDataUtils.getInstance().getCTypeName();
		ArrayList<SearchTypeData> searchTypeDataList = TypeDataUtils.getInstance().getSearchTypes();
		if (searchTypeDataList != null && searchTypeDataList.size() != 0) {
			typeValues = new String[searchTypeDataList.size() + 1];
			for (int index = 0; index < searchTypeDataList.size(); index++) {
				typeValues[index] = searchTypeDataList.get(index).categoryName.trim();
			}
			typeValues[typeValues.length - 1] = hostContext.getString(SearchStrings.type_star);
		} else {
			typeValues = null;
		}
		wheel.setFocusPositionListener(this);
		wheel.setDataListener(this);
		wheel.setActionListener(this);
		// The wheel starts closed only when the arguments do not ask to close it fast and
		// showSearch is "1".
		boolean isClosed = !getArguments().getBoolean("closewheelflag") && "1".equals(showSearch);
		navView.setData(TypeDataUtils.getInstance().getSearchTypes(), hostContext, this);
		wheel.init(typeValues, typeNames, hostContext, screenWidth, isClosed);
		resetWheel(true);
		showLoading();
		wheelContainer.setVisibility(View.GONE);
		String searchFlag = showSearch;
		removeMoveFocus();
		super.setVoiceEnabled(true);
		setResultMargin((int) resultMarginTop);
		if (wheel.isPrimaryFirst()) {
			searchInput.setHint(SearchStrings.search_hint);
		} else {
			searchInput.setHint(null);
		}
		// Any showSearch other than "1" starts the wheel in secondary mode.
		if (!"1".equals(searchFlag)) {
			wheel.switchToSecondary();
		}
		new Handler().postDelayed(new InitFocusRunnable(this), 200);
	}

	/**
	 * Wraps the search box with the highlight, padded the same way as grid posters, but only while
	 * attached.
	 */
	final void showEditFocus() {
		if (attached) {
			showMoveFocus(searchInput, (int) focusPadX, (int) focusPadX, -(int) focusPadY, -(int) focusPadY);
		}
	}

	static void updateMicIcon(SearchFragment fragment, boolean active) {
		if (active) {
			fragment.micIcon.setBackgroundResource(SearchDrawables.mic_active);
		} else {
			fragment.micIcon.setBackgroundResource(SearchDrawables.mic_inactive);
		}
	}

	static boolean clearAnimating(SearchFragment fragment) {
		fragment.animating = false;
		return false;
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Resets the page to its empty state: hint, keyword, results, input text, page label and
	 * buttons. It also picks the default wheel, shows the loading view and empties the adapter.
	 */
	private void clearSearch() {
		resultHint = "";
		lastKeyword = "";
		resultHolder.setVisibility(View.INVISIBLE);
		emptyText.setVisibility(View.INVISIBLE);
		navView.setVisibility(View.GONE);
		searchInput.setText(null);
		pageText.setText("");
		prevButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		wheel.chooseDefaultWheel();
		showLoading();
		if (resultAdapter != null) {
			resultAdapter.clear();
		}
	}

	/**
	 * Joins the non-null words and puts the cursor at the end, for example {"A", " B", null} gives
	 * "A B". inputWords must not be null.
	 */
	private void refreshInputText() {
		searchInput.setText(null);
		StringBuffer searchText = new StringBuffer();
		for (int index = 0; index < inputWords.length; index++) {
			if (inputWords[index] != null)
				searchText.append(inputWords[index]);
		}
		searchInput.setText(searchText.toString());
		searchInput.setTextColor(getResources().getColor(SearchColors.search_text));
		searchInput.setSelection(searchText.length());
	}

	/**
	 * A back press with text present resets both wheel modes, clears the search and returns focus
	 * to the input. With an empty box, control goes back to searchListener.
	 */
	private void onSearchAction() {
		if (searchInput.getText().toString().length() > 0) {
			resetWheel(true);
			resetWheel(false);
			clearSearch();
			searchInput.requestFocus();
			showEditFocus();
			wheelContainer.setVisibility(View.INVISIBLE);
			gridContainer.setVisibility(View.GONE);
			if (resultHolder.getVisibility() == View.VISIBLE) {
				resultHolder.setVisibility(View.GONE);
			}
			return;
		}

		if (searchListener != null) {
			searchListener.onBack(this);
		}
	}

	/**
	 * Slides slideLayer up from panelHeight to 0 over 1 s, only when resultLayer is not already
	 * visible; PanelShowListener handles the end.
	 */
	final void showPanel() {
		selectedIndex = 0;
		loadingFlag = true;
		animating = true;
		super.setVoiceEnabled(true);
		removeMoveFocus();
		if (wheel.isPrimaryFirst()) {
			searchInput.setHint(SearchStrings.search_hint);
		} else {
			searchInput.setHint(null);
		}
		if (resultLayer.getVisibility() != View.VISIBLE) {
			resultLayer.setVisibility(View.VISIBLE);
			TranslateAnimation showAnimation = new TranslateAnimation(0, 0, panelHeight, 0);
			showAnimation.setDuration(1000);
			showAnimation.setFillAfter(true);
			showAnimation.setAnimationListener(new PanelShowListener(this));
			slideLayer.startAnimation(showAnimation);
		}
	}

	/**
	 * Slides slideLayer down by panelHeight over 1 s; fillAfter keeps it there. It also blocks the
	 * grid highlight through boolMoveFocusHide.
	 */
	final void hidePanel() {
		if (loadingFlag) {
			super.setVoiceEnabled(true);
			animating = true;
			loadingFlag = false;
			removeMoveFocus();
			boolMoveFocusHide = true;
			TranslateAnimation slideAnimation = new TranslateAnimation(0, 0, 0, panelHeight);
			int duration = 1000;
			slideAnimation.setDuration(duration);
			slideAnimation.setFillAfter(true);
			slideAnimation.setAnimationListener(new PanelHideListener(this));
			slideLayer.startAnimation(slideAnimation);
		}
	}

	/**
	 * Message 1 is the primary-mode search and 9 the secondary-mode search.
	 */
	final void sendSearchMessage() {
		Message message = new Message();
		if (wheel.isPrimaryFirst()) {
			message.what = 1;
		} else {
			message.what = 9;
		}
		handler.sendMessage(message);
	}

	static int resetPage(SearchFragment fragment) {
		fragment.currentPage = 1;
		return 1;
	}

	/**
	 * Moves focus into the nav tabs on the current category and blocks their key handling.
	 */
	final void showNav() {
		removeMoveFocus();
		navView.enableTabFocus();
		navView.setKeyBlocked(true);
		navView.focusTab(wheel.getCurrentValue());
	}

	final void removeMoveFocus() {
		if (moveFocus != null) {
			moveParent.removeView(moveFocus);
			moveFocus = null;
		}
	}

	/**
	 * Starts the slide up, then sets the view INVISIBLE at once; WheelHideListener is attached
	 * after the start.
	 */
	final void hideWheel() {
		if (wheelContainer.getVisibility() == View.VISIBLE) {
			animating = true;

			TranslateAnimation hideAnimation = new TranslateAnimation(0, 0, 0, -(int) wheelHeight);
			hideAnimation.setDuration(offset_delay);
			wheelContainer.startAnimation(hideAnimation);

			wheelContainer.setVisibility(View.INVISIBLE);
			hideAnimation.setAnimationListener(new WheelHideListener(this));
		}
	}

	final void showWheel() {
		if (wheelContainer.getVisibility() != View.VISIBLE) {
			animating = true;
			TranslateAnimation wheelAnimation = new TranslateAnimation(0, 0, -(int) wheelHeight, 0);
			wheelAnimation.setDuration(offset_delay);
			wheelContainer.startAnimation(wheelAnimation);
			wheelContainer.setVisibility(View.VISIBLE);
			wheelAnimation.setAnimationListener(new WheelShowListener(this));
		}
	}

	/**
	 * Secondary mode can always search; primary mode needs text in the box.
	 */
	private boolean canSearch() {
		return !wheel.isPrimaryFirst() || searchInput.getText().toString().length() != 0;
	}

	/**
	 * Creates the highlight at the given box, or moves and resizes the existing one.
	 */
	@Override
	public final void onFocusMove(int width, int height, int x, int y) {
		if (moveFocus == null) {
			moveFocus = new SearchMoveFocus(hostContext, null);
			moveParent.addView(moveFocus);
			moveFocus.setup(width, height, x, y);
		} else {
			moveFocus.moveAndResize(width, height, x, y);
		}
	}

	/**
	 * focusFlag forces a fresh highlight at the new size; otherwise an existing one only moves and
	 * keeps its size.
	 */
	@Override
	public final void onFocusPosition(int width, int height, int x, int y, boolean focusFlag) {
		if (focusFlag) {
			removeMoveFocus();
		}
		if (moveFocus == null) {
			moveFocus = new SearchMoveFocus(hostContext, null);
			moveParent.addView(moveFocus);
			moveFocus.setup(width, height, x, y);
		} else {
			moveFocus.moveTo(x, y);
		}

	}

	public final void setFragmentListener(SearchPageCallback listener) {
		this.fragmentListener = listener;
	}

	public final void setSearchListener(BackHandler listener) {
		this.searchListener = listener;
	}

	public final void setSportListener(SearchRecordCallback listener) {
		this.sportListener = listener;
	}

	public final void setTvListener(SearchStateCallback listener) {
		this.tvListener = listener;
	}

	public final void setWordCupListener(SearchDataCallback listener) {
		this.wordCupListener = listener;
	}

	/**
	 * Resets the current mode's selections, returns to page 1 and fills the box. Message 1 is sent
	 * in either mode, unlike sendSearchMessage.
	 */
	@Override
	public final void onSearchTextChanged(String keyword) {
		if (wheel.isPrimaryFirst()) {
			wheel.resetWheelSelections(true);
		} else {
			wheel.resetWheelSelections(false);
		}
		wheel.chooseDefaultWheel();
		selectedIndex = 0;
		currentPage = 1;
		searchInput.setText(keyword);
		searchInput.requestFocus();
		searchInput.setSelection(searchInput.getText().length());
		// A highlight hidden by hideMoveFocus becomes visible again.
		if (moveFocus != null && moveFocus.getVisibility() != View.VISIBLE) {
			moveFocus.setVisibility(View.VISIBLE);
		}
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}

	/**
	 * Message 2 carries the list in obj and the total in arg1 to the handler.
	 */
	public final void showResults(ArrayList<AlbumDataBean> list, int total, String keyword) {
		canLoadMore = true;
		lastPage = 1;
		Message msg = new Message();
		msg.what = 2;
		msg.obj = list;
		msg.arg1 = total;
		handler.sendMessage(msg);
		if (!TextUtils.isEmpty(keyword)) {
			searchInput.setText(keyword);
			searchInput.setSelection(searchInput.getText().length());
		}
	}

	/**
	 * Primary mode: ignored while a nav tab has focus, and with no non-empty word the search is
	 * cleared and the input refocused. Secondary mode: words are built from the wheel items, and a
	 * null list is ignored.
	 */
	@Override
	public final void onSelectionChanged(boolean isPrimary, String[] inputWords, ArrayList<WheelItem> wheelItemList) {
		if (isPrimary) {
			if (navView.hasFocusedTab()) {
				return;
			}
			if (!hasNonEmpty(inputWords)) {
				clearSearch();
				wheelKeyword = "";
				wheelValue = "";
				if (resultLayer.getVisibility() != View.VISIBLE) {
					if (searchInput.isFocused()) {
						showEditFocus();
					} else {
						searchInput.requestFocus();
					}
				}
				return;
			}
		} else {
			if (wheelItemList == null) {
				return;
			}
			this.wheelItems = wheelItemList;
			inputWords = new String[wheelItemList.size()];
			for (int index = 0; index < wheelItemList.size(); index++) {
				if (index == 0) {
					inputWords[index] = wheelItemList.get(index).name;
				} else {
					inputWords[index] = " " + wheelItemList.get(index).name;
				}
			}
		}
		this.inputWords = inputWords;
		refreshInputText();

	}

	/**
	 * Returns true, meaning handled, while animating or for BACK. Checks run in order: dismiss the
	 * loading dialog, finish a standalone activity, leave a focused grid or a hidden panel through
	 * onSearchAction, otherwise slide the panel away.
	 */
	@Override
	public final boolean onBackKey(int keyCode) {
		boolean isFlag = true;
		if (!animating) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (LoadingUtils.isLoadingShowing()) {
					LoadingUtils.dismissLoadingDialog();
				} else if (stand) {
					getActivity().finish();
				} else if (resultGrid.isFocused()) {
					if (!LoadingUtils.isLoadingShowing()) {
						onSearchAction();
					}
				} else if (resultLayer.getVisibility() != View.VISIBLE) {
					onSearchAction();
				} else {
					hidePanel();
				}
			} else {
				isFlag = false;
			}
		}
		return isFlag;
	}

	@Override
	public final boolean onKeyEvent(int keyCode, KeyEvent event) {
		boolean isFlag = true;
		if (!block && !animating) {
			// the F2 and menu keys open the panel
			if ((keyCode != KeyEvent.KEYCODE_F2) && (keyCode != KeyEvent.KEYCODE_MENU)) {
				// Up from a nav tab in pattern mode unblocks the tabs and brings back the wheel.
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					if (navView.hasFocusedTab() && boolShowPattern) {
						navView.setKeyBlocked(false);
						removeMoveFocus();
						showWheel();
						return isFlag;
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					// Down from a nav tab goes to a non-empty grid, or else to the search box.
					if (navView.hasFocusedTab()) {
						if ((gridContainer.getVisibility() == View.VISIBLE) && (resultGrid.getChildCount() != 0)) {
							resultGrid.requestFocus();
							return isFlag;
						}
						removeMoveFocus();
						searchInput.requestFocus();
						return isFlag;
					}
					// Down from one of the four top tabs goes to the nav tabs when they are shown,
					// otherwise to the grid or the input, and then hides the wheel.
					if (tabAll.isFocused() || tabApp.isFocused() || tabPicture.isFocused() || tabVideo.isFocused()) {
						if ((navView.getVisibility() != View.VISIBLE)) {
							if ((gridContainer.getVisibility() == View.VISIBLE) && (resultGrid.getChildCount() != 0)) {
								resultGrid.requestFocus();
							} else {
								removeMoveFocus();
								searchInput.requestFocus();
							}
						} else {
							showNav();
						}
						hideWheel();
						return isFlag;
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? tabAll.isFocused()
						: keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && tabVideo.isFocused()) {
					return isFlag;
				}
				isFlag = false;
			} else if (resultLayer.getVisibility() == View.VISIBLE) {
				isFlag = false;
			} else {
				hideWheel();
				showPanel();
			}
		}
		return isFlag;
	}

	/**
	 * Returns one WheelItem list per TypeData of the named search type, copying name, value and
	 * searchType. It returns null for an empty keyword or an unknown type.
	 */
	@Override
	public final ArrayList<ArrayList<WheelItem>> getSubItems(String keyword) {
		ArrayList<ArrayList<WheelItem>> totalList = null;
		TypeDataUtils typeHelper = TypeDataUtils.getInstance();
		ArrayList<TypeData> typeList = null;
		if (TextUtils.isEmpty(keyword)) {
			typeList = null;
		} else {
			typeList = typeHelper.getDataBySearchTypeName(keyword);
			if (typeList == null) {
				typeList = null;
			}
		}
		if (typeList != null) {
			totalList = new ArrayList<>();
			for (int index = 0; index < typeList.size(); index++) {
				ArrayList<WheelItem> wheelList = new ArrayList<>();
				ArrayList<TypeValue> typeValues = typeList.get(index).searchTypeValueResponses;
				for (int id = 0; id < typeValues.size(); id++) {
					WheelItem entity = new WheelItem();
					entity.name = typeValues.get(id).name;
					entity.value = typeValues.get(id).value;
					entity.searchType = typeValues.get(id).searchType;
					wheelList.add(entity);
				}
				totalList.add(wheelList);
			}
		}
		return totalList;
	}

	/**
	 * Event 1 hides the panel and searches through WheelSearchRunnable after offset_delay, the
	 * same length as the hide slide. Event 2 first dismisses an open loading dialog; otherwise it
	 * does the same with WheelBackSearchRunnable. Event 3 runs WheelSelectRunnable after 200 ms.
	 * Each search waits on canSearch.
	 */
	@Override
	public final void onKeyAction(int event) {
		if (event == 1) {
			hidePanel();
			if (canSearch()) {
				Handler handler = new Handler();
				WheelSearchRunnable runnable = new WheelSearchRunnable(this);
				handler.postDelayed(runnable, offset_delay);
			}
		} else {
			if (event == 2) {
				if (LoadingUtils.isLoadingShowing()) {
					LoadingUtils.dismissLoadingDialog();
				} else {
					hidePanel();
					if (canSearch()) {
						Handler handler = new Handler();
						WheelBackSearchRunnable runnable = new WheelBackSearchRunnable(this);
						handler.postDelayed(runnable, offset_delay);
					}
				}
			} else {
				if (event == 3 && canSearch()) {
					new Handler().postDelayed(new WheelSelectRunnable(this), 200);
				}
			}
		}
	}

	/**
	 * Only a non-empty value that differs from the current wheel value is selected and searched.
	 */
	public final void onWheelSelect(String value) {
		if (!TextUtils.isEmpty(value) && !value.equals(wheel.getCurrentValue())) {
			wheel.selectSecondaryValue(value);
			sendSearchMessage();
		}

	}

	/**
	 * Sets the hint for the new mode and wipes the current search and wheel keyword.
	 */
	@Override
	public final void onModeChanged(boolean first) {
		if (first) {
			searchInput.setHint(SearchStrings.search_hint);
		} else {
			searchInput.setHint(null);
		}
		clearSearch();
		wheelKeyword = "";
		wheelValue = "";
	}

	/**
	 * Hides the highlight without removing it, so onSearchTextChanged can show it again.
	 */
	@Override
	public final void hideMoveFocus() {
		if (moveFocus != null) {
			if (moveFocus.getVisibility() == View.VISIBLE) {
				moveFocus.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored before onCreate, which builds the handler from this context's main looper.
		hostContext = activity;
		attached = true;
	}

	@Override
	public void onClick(View v) {
		// The app, picture and video tabs open the local category search. The clear button is
		// ignored while the loading dialog is showing.
		if (v == tabApp) {
			openCategory("app");
		} else if (v == tabPicture) {
			openCategory("picture");
		} else if (v == tabVideo) {
			openCategory("video");
		} else if (v == clearButton && !LoadingUtils.isLoadingShowing()) {
			// Keeps the grid from moving the highlight when focus shifts during clearing.
			skipFocusChange = true;
			if (inputWords == null || inputWords.length == 0) {
				searchInput.setText(null);
			} else {
				int index = 0;
				for (; index < inputWords.length; index++) {
					if (!TextUtils.isEmpty(inputWords[index])) {
						break;
					}
				}
				// All words are empty, so the box is simply cleared.
				if (index == inputWords.length) {
					searchInput.setText(null);
				} else {
					// remove the last non-empty word
					index = inputWords.length - 1;
					// For example, {"A", " B"} becomes {"A", null}, and the wheel is moved to
					// index 1. If no word is found the index ends at -1.
					while (index >= 0) {
						if (!TextUtils.isEmpty(inputWords[index])) {
							inputWords[index] = null;
							break;
						}
						index--;
					}
					wheel.selectIndex(index);
				}
			}
			// An empty box resets the page and refocuses the input; otherwise the shorter query is
			// searched and focus stays on the clear button.
			if (searchInput.getText().toString().length() == 0) {
				clearSearch();
				if (searchInput.isFocused()) {
					showEditFocus();
				} else {
					searchInput.requestFocus();
				}
				skipFocusChange = false;
				wheelKeyword = "";
				wheelValue = "";
			} else {
				sendSearchMessage();
				clearButton.requestFocus();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The handler is built before super.onCreate and needs hostContext, so onAttach must already
		// have run.
		handler = new SearchHandler(this, hostContext.getMainLooper());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Dimensions are read as pixels from resources; they later size and offset the highlight,
		// the wheel slide and the panel slide.
		rootView = LayoutInflater.from(hostContext).inflate(SearchLayouts.fragment_search, null);
		focusMarginTop = getResources().getDimension(SearchDimens.focus_margin_top);
		focusMarginBottom = getResources().getDimension(SearchDimens.focus_margin_bottom);
		focusMarginRight = getResources().getDimension(SearchDimens.focus_margin_right);
		focusMarginLeft = getResources().getDimension(SearchDimens.focus_margin_left);
		focusPadX = getResources().getDimension(SearchDimens.focus_pad_x);
		focusPadY = getResources().getDimension(SearchDimens.focus_pad_y);
		resultMarginTop = getResources().getDimension(SearchDimens.result_margin_top);
		wheelHeight = getResources().getDimension(SearchDimens.wheel_height);
		panelHeight = getResources().getDimension(SearchDimens.panel_height);
		navView = ((HorizontalNavigationView) rootView.findViewById(SearchIds.navigation_view));
		countText = ((TextView) rootView.findViewById(SearchIds.count_text));
		wheel = ((ScrollWheelView) rootView.findViewById(SearchIds.scroll_wheel));
		titleView = ((TextView) rootView.findViewById(SearchIds.title_text));
		titleText = ((TextView) rootView.findViewById(SearchIds.result_title));
		resultHolder = ((RelativeLayout) rootView.findViewById(SearchIds.result_holder));
		loadingView = rootView.findViewById(SearchIds.loading_view);
		prevButton = ((ImageButton) rootView.findViewById(SearchIds.page_prev));
		nextButton = ((ImageButton) rootView.findViewById(SearchIds.page_next));
		pageText = ((TextView) rootView.findViewById(SearchIds.page_text));
		clearButton = ((ImageButton) rootView.findViewById(SearchIds.clear_button));
		wheelContainer = rootView.findViewById(SearchIds.wheel_container);
		tabAll = ((RelativeLayout) rootView.findViewById(SearchIds.tab_all));
		tabApp = ((RelativeLayout) rootView.findViewById(SearchIds.tab_app));
		tabPicture = ((RelativeLayout) rootView.findViewById(SearchIds.tab_picture));
		tabVideo = ((RelativeLayout) rootView.findViewById(SearchIds.tab_video));
		moveParent = ((RelativeLayout) rootView.findViewById(SearchIds.move_parent));
		searchInput = ((EditText) rootView.findViewById(SearchIds.search_input));
		micIcon = ((ImageView) rootView.findViewById(SearchIds.mic_icon));
		// Without voice support, the no-voice hint is used and the mic icon and voice row are
		// hidden.
		if (!DeviceUtils.supportsVoice()) {
			searchInput.setHint(SearchStrings.search_hint_no_voice);
			micIcon.setVisibility(View.GONE);
		}
		searchInput.setOnFocusChangeListener(this);
		voiceLayout = ((RelativeLayout) rootView.findViewById(SearchIds.voice_layout));
		if (!DeviceUtils.supportsVoice()) {
			voiceLayout.setVisibility(View.GONE);
		}
		clearButton.setOnClickListener(this);
		clearButton.setOnFocusChangeListener(this);
		emptyText = ((TextView) rootView.findViewById(SearchIds.result_hint));
		// resultLayer is looked up with the same id as the wheel, so both fields refer to one
		// view.
		resultLayer = rootView.findViewById(SearchIds.scroll_wheel);
		slideLayer = rootView.findViewById(SearchIds.slide_layer);

		gridContainer = rootView.findViewById(SearchIds.grid_container);
		resultGrid = ((GridView) rootView.findViewById(SearchIds.result_grid));
		resultGrid.setOnFocusChangeListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		// Lets the first hidePanel call animate.
		loadingFlag = true;
		if (getArguments() != null) {
			boolShowPattern = getArguments().getBoolean("showpattern");
			showSearch = getArguments().getString("showsearch");
			categoryName = getArguments().getString("categoryname");
		}

		boolean flag = boolShowPattern;
		// Starts PatternInitThread with the pattern flag read from the arguments.
		new PatternInitThread(this, flag).start();

		// 标记当前的软键盘的显示模式
		if (hostContext != null) {
			((Activity) hostContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
		clearButton.setOnKeyListener(new ClearKeyListener(this));
		searchInput.setOnKeyListener(new InputKeyListener(this));
		resultGrid.setOnKeyListener(new GridKeyListener(this));
		resultGrid.setOnItemSelectedListener(new GridItemSelectedListener(this));
		resultGrid.setOnItemClickListener(new GridItemClickListener(this));
		titleView.setTextColor(getResources().getColor(SearchColors.search_text));
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		tabAll.setOnFocusChangeListener(this);
		tabApp.setOnFocusChangeListener(this);
		tabPicture.setOnFocusChangeListener(this);
		tabVideo.setOnFocusChangeListener(this);
		tabAll.setOnClickListener(this);
		tabVideo.setOnClickListener(this);
		tabPicture.setOnClickListener(this);
		tabApp.setOnClickListener(this);

		// getArguments() is read without a null check here, so arguments are required.
		boolean needFastClose = getArguments().getBoolean("closewheelflag");
		if (needFastClose) {
			hidePanel();
		}
		// With no type data yet, a loading dialog covers the page, the input is hidden and
		// LoadSearchDataThread loads the data; otherwise the wheel is set up at once.
		if (TypeDataUtils.getInstance().isEmpty()) {
			LoadingUtils.showLoadingDialog(moveParent, getActivity());
			searchInput.setVisibility(View.GONE);
			new LoadSearchDataThread(this, (byte) 0).start();
		} else {
			initWheel();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears attached and drops the highlight so none stays drawn after detach.
		attached = false;
		removeMoveFocus();
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			// On grid focus, the child at selectedIndex is selected and outlined around its poster
			// and its badge is updated, only if that index is a visible child. This is skipped
			// while boolMoveFocusHide is set, or consumed once by skipFocusChange.
			if (view.getId() == SearchIds.result_grid) {
				if (!boolMoveFocusHide) {
					if (skipFocusChange) {
						skipFocusChange = false;
					} else {
						removeMoveFocus();
						int position = selectedIndex;
						if (resultGrid != null && resultGrid.getChildCount() > 0 && position < resultGrid.getChildCount()) {
							resultGrid.setSelection(position);
							showMoveFocus(resultGrid.getChildAt(position).findViewById(SearchIds.item_poster),
									(int) focusPadX, (int) focusPadX, -(int) focusPadY, -(int) focusPadY);
							updateBadge(position, resultGrid.getChildAt(position));
						}
					}
				}
			} else if (view instanceof EditText) {
				if (clearButton.getVisibility() == View.VISIBLE) {
					clearButton.setFocusable(true);
				}
				removeMoveFocus();
				showEditFocus();
			} else {
				// Tabs get a new highlight grown by the focus margins. An existing highlight only
				// moves, to the tab's x minus focusMarginLeft and y minus focusMarginRight.
				if (view instanceof RelativeLayout) {
					if (moveFocus == null) {
						showMoveFocus(view, (int) focusMarginBottom, (int) focusMarginTop, -(int) focusMarginLeft,
								-(int) focusMarginRight);
					} else {
						int location[] = new int[2];
						view.getLocationOnScreen(location);
						moveFocus.moveTo(location[0] - (int) focusMarginLeft, location[1] - (int) focusMarginRight);
					}
				} else if (view == clearButton) {
					removeMoveFocus();
					showMoveFocus(clearButton, (int) focusPadX, (int) focusPadX, -(int) focusPadY, -(int) focusPadY);
					boolMoveFocusHide = false;
				}
			}
		} else if (view.getId() == SearchIds.result_grid) {
			// When the grid loses focus, the highlight is removed and every short-video badge is
			// hidden.
			removeMoveFocus();
			if (resultGrid != null && resultGrid.getChildCount() != 0) {
				for (int index = 0; index < resultGrid.getChildCount(); index++) {
					View badge = resultGrid.getChildAt(index).findViewById(SearchIds.item_short_video);
					if (badge != null) {
						badge.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (moveParent != null) {
			if (this.searchListener != null) {
				BackHandler backHandlerListener = this.searchListener;
				RelativeLayout parentLayout = moveParent;
			}
		}
		// A new FocusHighlightHelper is built and set as data provider on each resume, and voice
		// is re-enabled.
		keyHandler = new FocusHighlightHelper(rootView, this, hostContext);
		super.setDataProvider(keyHandler);
		super.setVoiceEnabled(true);
		initVoiceRecognizer();
		// Only on resumes after the first, and only when this search fragment is the container
		// fragment with resultLayer shown, ResumeFocusRunnable is posted.
		if (!isFirst) {
			if ((getContainerFragment() instanceof SearchFragment) && resultLayer.getVisibility() == View.VISIBLE) {
				handler.postDelayed(new ResumeFocusRunnable(this), 0);
			}
		} else {
			isFirst = false;
		}
	}
}
