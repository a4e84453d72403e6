/*
 * Runs a TV search home screen: page 1 lists hot recommendations, pages 2 to 6 list ranking albums
 * chosen by a row of tabs, and D-pad keys move between pages, tabs, category rows, the search
 * input and the result grid. Data comes from worker threads (InitializeTask, loadRankAlbums,
 * SearchHotDAO letter searches) that post messages to handler on the main looper, and
 * handleMessage feeds showResults. A single floating focus frame (moveFocusView) is removed and
 * recreated or moved over whichever view gains focus. The shared state is currentPage,
 * selectedPosition, rankAlbums, restoreFocus and tabFocused. onAttach must set context before
 * onCreate builds the handler, and onCreateView must bind the views before any listener fires.
 */
package com.letv.letvsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.exception.DataException;
import com.letv.core.widget.ToastUtils;
import com.letv.core.utils.DeviceUtils;
import com.letv.letvsearch.DAO.SearchHotDAO;
import com.letv.letvsearch.adapter.ResultAdapter;
import com.letv.letvsearch.base.AlbumItem;
import com.letv.letvsearch.callback.BackHandler;
import com.letv.letvsearch.callback.SearchDataCallback;
import com.letv.letvsearch.callback.SearchEventListener;
import com.letv.letvsearch.callback.SearchPageCallback;
import com.letv.letvsearch.callback.SearchRecordCallback;
import com.letv.letvsearch.callback.SearchStateCallback;
import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.leso.model.RecommendAlbum;
import com.letv.letvsearch.utils.FragmentUtils;
import com.letv.letvsearch.utils.LoadingUtils;
import com.letv.letvsearch.utils.SearchCacheManager;
import com.letv.letvsearch.util.ScreenScale;
import com.letv.core.utils.ResourceReleaser;
import com.letv.letvsearch.view.SearchMoveFocus;
import com.letv.letvsearch.widget.FocusHighlightHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHotFragment extends BaseFragment implements OnClickListener,
		OnFocusChangeListener, OnKeyListener, SearchEventListener {
	/**
	 * Set in onAttach. onCreate uses its main looper for handler, so onAttach has to run first.
	 */
	Context context;
	private View rootView;
	private TextView guessTab, filmTab, tvTab, cartoonTab, varietyTab;
	private RelativeLayout appLayout, videoLayout, pictureLayout;
	private RelativeLayout rootLayout;
	RelativeLayout leftCategoryLayout;
	private TextView firstPageLabel;
	ImageButton searchButton;
	GridView resultGrid;
	private ResultAdapter resultAdapter;
	EditText searchInput;
	View panelView;
	private TextView titleText;
	View resultContainer;
	private View categoryPanel;
	SearchMoveFocus moveFocusView;
	private ImageButton prevButton, nextButton;
	private ImageView keyboardIcon;
	BackHandler backHandler;
	private SearchPageCallback searchPageCallback;
	private SearchRecordCallback searchRecordCallback;
	private SearchStateCallback searchStateCallback;
	SearchDataCallback searchDataCallback;
	String fragmentTitle;
	/** 分类标签tab，获取页码值 */
	private final int TAB_HOME = 1, TAB_FILM = 2, TAB_TV = 3, TAB_CARTOON = 4,
			TAB_VARIETY = 5, TAB_GUESS = 6;
	/** 切换分类标签 */
	private final int ANIMATION_DELAY = 200;
	/**
	 * Pixel sizes loaded from dimension resources in onCreateView. They are cast to int where
	 * used, so fractional pixels are dropped.
	 */
	private float panelInset, tabInset, tabPadding, gridMarginLeft,
			gridMarginTop, titleTopMargin,
			categoryMarginRight, listTopMargin, slideDistance, topBarOffset;
	/**
	 * Extra width and height, and the negative offset, used when placing the focus frame over grid
	 * items, the input and the search button.
	 */
	float focusGap, focusInset;

	/**
	 * animating is true while a panel slide runs, and tab UP keys are swallowed during that time.
	 * attached is set in onAttach and cleared in onDetach, and handler drops every message while
	 * it is false.
	 */
	boolean animating, switchEnabled = true, attached;

	/** 切换结果全局变量 */
	int selectedPosition = 0;
	/**
	 * restoreFocus is set in onPause when the grid was not focused, and the next grid focus gain
	 * consumes it without drawing a frame. tabFocused tells onFocusChange whether to create a
	 * frame for a tab or to resize the existing one.
	 */
	private boolean restoreFocus, tabFocused;
	/**
	 * defaultAlbums holds the hot list from message 1 and is shown whenever currentPage is 1.
	 * currentAlbums holds the rank list of the current page.
	 */
	ArrayList<RecommendAlbum> defaultAlbums, currentAlbums;

	/**
	 * Stays null until loadRankAlbums runs. nextPage treats null as "not loaded yet" and starts a
	 * load instead of paging.
	 */
	HashMap<String, ArrayList<RecommendAlbum>> rankAlbums;
	HashMap<String, ArrayList<RecommendAlbum>> cachedRankAlbums;
	/**
	 * Last non-empty text from the input. The search button and the input's center key search this
	 * value again.
	 */
	String searchKeyword = "";
	Handler handler;
	/**
	 * 1 is the hot page, and 2 to MAX_PAGE match the TAB_ constants used by getRankList,
	 * highlightTab and focusTab.
	 */
	int currentPage = 1;
	/**
	 * Original top margin of the title, captured on the first setTitleCollapsed call. 0 means it
	 * has not been captured yet.
	 */
	private int savedTopMargin;

	/**
	 * Equals TAB_GUESS, the last tab. nextPage stops there and hides the next button.
	 */
	private final int MAX_PAGE = 6;
	/**
	 * Used both as the panel slide duration and as the delay before the silent rank cache load in
	 * onCreateView.
	 */
	private final int DELAY_MS = 1000;

	private FocusHighlightHelper focusHelper;
	/**
	 * Counts pauses since the last onResume, so only the first pause records restoreFocus.
	 */
	private int pauseCount = 0;

	public SearchHotFragment() {
		super();
	}

	/**
	 * Touches only the grid's currently created child views. Children laid out after this pass
	 * keep whatever visibility their layout gives them.
	 */
	private void showRankMarks() {
		if (resultGrid != null) {
			int childCount = resultGrid.getChildCount();
			for (int index = 0; index < childCount; index++) {
				resultGrid.getChildAt(index).findViewById(SearchIds.itemBadge)
						.setVisibility(View.VISIBLE);
			}
		}
	}

	private void hideRankMarks() {
		if (resultGrid != null) {
			int childCount = resultGrid.getChildCount();
			for (int index = 0; index < childCount; index++) {
				resultGrid.getChildAt(index).findViewById(SearchIds.itemBadge)
						.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Waits 100 ms so the grid can finish moving its selection. The frame is then rebuilt around
	 * the selected item's image, and only if the grid still holds focus.
	 */
	private void postMoveFocus() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				View selected = resultGrid.getSelectedView();
				if (resultGrid.isFocused() && (selected != null)) {
					removeMoveFocus();
					showMoveFocus(selected.findViewById(SearchIds.itemImage),
							(int) focusGap, (int) focusGap,
							-(int) focusInset, -(int) focusInset);
				}
			}
		}, 100);
	}

	/**
	 * Opens WordCupFragment by hiding this fragment, passing the name in the bundle and handing
	 * over the back handler and the data callback.
	 */
	private void openWordCup(String wordCupName) {
		Bundle bundle = new Bundle();
		bundle.putString("isdetail", "3");
		bundle.putString("wordCupName", wordCupName);
		WordCupFragment wordCupFragment = new WordCupFragment();
		wordCupFragment.setBackListener(backHandler);
		wordCupFragment.setCallback(searchDataCallback);
		FragmentUtils.startFragmentByHide(getActivity(), this, wordCupFragment, bundle, true);
	}

	/** 读取排行缓存，notify为true时把结果通知handler */
	private void loadRankAlbums(boolean notify) {
		// Runs on a worker thread. On DataException it sends 11 whatever notify is, and
		// cachedRankAlbums keeps its previous value. A first failed load with notify therefore
		// sends 11 and then 10, and both only dismiss the loading dialog.
		try {
			cachedRankAlbums = SearchCacheManager.loadRankAlbums(context);
		} catch (DataException e) {
			handler.sendEmptyMessage(11);
			e.printStackTrace();
		}
		currentAlbums = new ArrayList<RecommendAlbum>();
		// When nothing was cached, rankAlbums becomes an empty map rather than null. Later
		// nextPage calls then page normally, getRankList returns null, and showResults clears the
		// grid.
		rankAlbums = new HashMap<String, ArrayList<RecommendAlbum>>();
		if (cachedRankAlbums != null) {
			rankAlbums = cachedRankAlbums;
			if (notify) {
				handler.sendEmptyMessage(12);
			}
		} else if (notify) {
			handler.sendEmptyMessage(10);
		}
	}

	/**
	 * Maps a page number to its cache key. For example, 3 gives "rank_tv". Any other number,
	 * including 1, a missing key or a null map returns null.
	 */
	private static ArrayList<RecommendAlbum> getRankList(HashMap<String, ArrayList<RecommendAlbum>> albumMap, int tabNo) {
		ArrayList<RecommendAlbum> result = null;
		
		if(albumMap != null){
			switch (tabNo) {
			case 2:{
				if(albumMap.containsKey("rank_film")) {
					result = albumMap.get("rank_film");
				}
			}break;
			case 3:{
				if(albumMap.containsKey("rank_tv")) {
					result = albumMap.get("rank_tv");
				}
			}break;
			case 4:{
				if(albumMap.containsKey("rank_cartoon")) {
					result = albumMap.get("rank_cartoon");
				}
			}break;
			case 5:{
				if(albumMap.containsKey("rank_variety")) {
					result = albumMap.get("rank_variety");
				}
			}break;
			case 6:{
				if(albumMap.containsKey("rank_guess")) {
					result = albumMap.get("rank_guess");
				}
			}break;
			}
		}
		return result;
	}
	
	/**
	 * Replaces the view's layout params with new MATCH_PARENT by WRAP_CONTENT RelativeLayout
	 * params, so any layout rules or other margins set before are dropped.
	 */
	private static void setTopMargin(View v, int topMargin) {
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listParams.setMargins(0, topMargin, 0, 0);
		v.setLayoutParams(listParams);
	}

	/**
	 * Does nothing while a frame already exists, so callers call removeMoveFocus first. The size
	 * is the view size plus the extras, and the position is the screen location plus the offsets.
	 * For example, a 200 by 120 view at (100, 50) with extras 20 and offsets -10 gives a 220 by
	 * 140 frame at (90, 40).
	 */
	final void showMoveFocus(View v, int extraW, int extraH, int x, int y) {
		if (moveFocusView == null) {
			int[] loc = new int[2];
			v.getLocationOnScreen(loc);
			moveFocusView = new SearchMoveFocus(context, null);
			rootLayout.addView(moveFocusView);
			moveFocusView.setup(v.getWidth() + extraW,
					v.getHeight() + extraH, loc[0] + x, loc[1] + y);
		}
	}

	/**
	 * Empty or null data clears the adapter. If the grid held focus on a rank page, focus moves to
	 * that page's tab first. Items are cast to AlbumItem, so every element must implement it. The
	 * loading indicator is hidden on both paths.
	 */
	private void showResults(List dataList) {
		if ((dataList == null) || (dataList.size() == 0)) {
			if ((currentPage != 1) && resultGrid.isFocused()) {
				// Clearing tabFocused makes the coming tab focus gain create a fresh frame instead
				// of resizing the one that focusTab removes.
				tabFocused = false;
				focusTab(currentPage);
			}
			if (resultAdapter != null) {
				resultAdapter.clearData();
			}
			LoadingUtils.dismissLoadingDialog();
		} else {
			// Each item becomes a map whose keys match the from array below. "aid" joins the aid
			// and the src with "&".
			ArrayList mapList = new ArrayList();
			int length = dataList.size();
			for (int index = 0; index < length; index++) {
				AlbumItem currentItem = (AlbumItem) dataList.get(index);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("title", currentItem.getName());
				map.put("type", currentItem.getCategoryName());
				map.put("aid", currentItem.getAid() + "&" + currentItem.getSrc());
				// Uses poster20 when it is non-empty and otherwise falls back to postS1.
				if(!TextUtils.isEmpty(currentItem.getPoster20())) {
					map.put("imgsrc", currentItem.getPoster20());
				} else {
					map.put("imgsrc", currentItem.getPostS1());
				}
				// 1-based rank text: index 0 becomes "1".
				map.put("number", "" + (index + 1));

				mapList.add(map);
			}

			String[] from = new String[] {"imgsrc", "title", "type", "aid","number"};
			int[] to = new int[] {SearchIds.itemImage, SearchIds.itemTitle, SearchIds.itemType,
					SearchIds.itemAid, SearchIds.itemNumber};
			
			// The adapter is created and attached once, and later calls only swap its data.
			if (resultAdapter == null) {
				resultAdapter = new ResultAdapter(
						context,
						mapList, SearchLayouts.hotItem, from, to,
						ScreenScale.widthScale, ScreenScale.heightScale);
				resultGrid.setAdapter(resultAdapter);
			} else {
				resultAdapter.setData(mapList);
			}
			resultGrid.setVisibility(View.VISIBLE);
			LoadingUtils.dismissLoadingDialog();
		}
	}

	/**
	 * Dismisses the loading dialog and opens SearchFragment by hiding this fragment, handing over
	 * all five callbacks and this container id. With showAnim set, the new fragment's showWheel is
	 * posted to run after 1100 ms.
	 */
	final void openSearchFragment(boolean showAnim, final ArrayList<AlbumDataBean> imgUrls,final int position) {
		LoadingUtils.dismissLoadingDialog();
		final SearchFragment fragment = new SearchFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("showpattern", true);
		bundle.putString("showsearch", "1");
		if (showAnim) {
			bundle.putBoolean("closewheelflag", true);
			new Handler()
					.postDelayed(new Runnable() {
						@Override
						public void run() {
							fragment.showWheel();
						}
					}, 1100);
		}
		fragment.setSearchListener(backHandler);
		fragment.setFragmentListener(searchPageCallback);
		fragment.setSportListener(searchRecordCallback);
		fragment.setTvListener(searchStateCallback);
		fragment.setWordCupListener(searchDataCallback);
		fragment.setContainerId(this.getContainerId());
		FragmentUtils.startFragmentByHide((Activity) context, this, fragment, bundle, true);
	}


	/**
	 * Opens SearchLocalFragment in this container with the category string ("app", "picture" or
	 * "video" from onClick), hiding this fragment.
	 */
	private void openCategory(String category) {
		SearchLocalFragment localFragment = new SearchLocalFragment();
		Bundle bundle = new Bundle();
		bundle.putString("category", category);
		if (backHandler != null) {
			localFragment.setBackHandler(backHandler);
		}
		localFragment.setContainerId(this.getContainerId());
		FragmentUtils.startFragmentByHide(this.getActivity(), this, localFragment,
				bundle, true);
	}

	/**
	 * Resets all five tabs to -1 (opaque white as an ARGB int) and colors only the tab for index.
	 * Film, TV, cartoon and variety pages show the rank badges, and the guess page and page 1 hide
	 * them. For example, index 1 matches no case, so every tab is white and the badges are hidden.
	 * The badge pass runs after ANIMATION_DELAY ms.
	 */
	private void highlightTab(int index) {
		boolean usePane = false;
		guessTab.setTextColor(-1);
		filmTab.setTextColor(-1);
		tvTab.setTextColor(-1);
		cartoonTab.setTextColor(-1);
		varietyTab.setTextColor(-1);

		switch (index) {
		case TAB_FILM:
			usePane = true;
			filmTab.setTextColor(context.getResources().getColor(SearchColors.tabSelected));
			break;
		case TAB_TV:
			usePane = true;
			tvTab.setTextColor(context.getResources().getColor(SearchColors.tabSelected));
			break;
		case TAB_CARTOON:
			usePane = true;
			cartoonTab.setTextColor(context.getResources().getColor(SearchColors.tabSelected));
			break;
		case TAB_VARIETY:
			usePane = true;
			varietyTab.setTextColor(context.getResources().getColor(SearchColors.tabSelected));
			break;
		case TAB_GUESS:
			guessTab.setTextColor(context.getResources().getColor(SearchColors.tabSelected));
			break;
		}
		// 排行榜页显示排名标记，其他页隐藏
		if(usePane) {
			Handler delayHandler = new Handler();
			Runnable showPanne = new Runnable() {
				@Override
				public void run() {
					showRankMarks();
				}
			};
			delayHandler.postDelayed(showPanne, ANIMATION_DELAY);
		} else {
			Handler delayHandler = new Handler();
			Runnable slidePannelRun = new Runnable() {

				@Override
				public void run() {
					hideRankMarks();
				}
			};
			delayHandler.postDelayed(slidePannelRun, ANIMATION_DELAY);
		}
	}

	/** 从搜索框向上移动焦点 */
	private void navigateUp() {
		// Priority order: the grid if it has items, then the current tab if the tab row shows,
		// then the left category when the panel is visible, otherwise the panel is slid back in.
		if ((resultContainer.getVisibility() == View.VISIBLE)
				&& (resultGrid.getChildCount() != 0)) {
			focusResults();
		} else if (isCategoryShown()) {
			focusTab(currentPage);
		} else {
			removeMoveFocus();
			if (panelView.getVisibility() == View.VISIBLE) {
				leftCategoryLayout.requestFocus();
			} else {
				slidePanelIn();
			}
		}
	}

	/**
	 * Moves back one page only when currentPage is above 1. For example, page 3 goes to 2 and
	 * shows rank_film, and page 2 goes to 1 and shows defaultAlbums. On page 1 the header, the
	 * title and the panel are restored, and grid focus is requested 200 ms later.
	 */
	private void stepBackPage(boolean focusResult) {
		selectedPosition = 0;
		nextButton.setVisibility(View.VISIBLE);
		if (currentPage > 1) {
			--currentPage;
			setTitleCollapsed(true);

			if (currentPage > 1) {
				currentAlbums = getRankList(rankAlbums, currentPage);
				showResults(currentAlbums);
			} else {
				showResults(defaultAlbums);
			}

			applyListMargin();
			slidePanelOut();
		}
		
		if (currentPage == 1) {
			firstPageLabel.setVisibility(View.VISIBLE);
			prevButton.setVisibility(View.GONE);
			setTopMargin(resultContainer, (int) topBarOffset);
			panelView.clearAnimation();
			panelView.setVisibility(View.VISIBLE);
			setTitleCollapsed(false);
			removeMoveFocus();
			Handler delayHandler = new Handler();
			Runnable doRunnable = new Runnable() {

				@Override
				public void run() {
					focusResults();
				}

			};
			delayHandler.postDelayed(doRunnable, 200);
		} 
		if(currentPage > 1){
			prevButton.setVisibility(View.VISIBLE);
			if (focusResult) {
				postRefresh();
			}
		}
		highlightTab(currentPage);
	}

	/**
	 * Removes the frame first so the tab's focus gain draws a new one. Index 1 matches no tab, so
	 * only the frame is removed.
	 */
	private void focusTab(int index) {
		removeMoveFocus();
		switch (index) {
		case TAB_FILM:
			filmTab.requestFocus();
			break;
		case TAB_TV:
			tvTab.requestFocus();
			break;
		case TAB_CARTOON:
			cartoonTab.requestFocus();
			break;
		case TAB_VARIETY:
			varietyTab.requestFocus();
			break;
		case TAB_GUESS:
			guessTab.requestFocus();
			break;
		}
	}

	/**
	 * When rankAlbums is null it clears the grid, collapses the header, shows loading and loads on
	 * a worker thread with notify. Message 12 then calls nextPage(true) again to actually advance.
	 */
	private void nextPage(boolean focusResult) {
		selectedPosition = 0;

		if (rankAlbums == null) {
			resultAdapter.clearData();
			applyListMargin();
			setTitleCollapsed(true);
			panelView.setVisibility(View.GONE);
			LoadingUtils.showLoadingDialog(rootLayout, getActivity());
			new Thread() {

				@Override
				public void run() {
					loadRankAlbums(true);
				}

			}.start();
		} else {
			firstPageLabel.setVisibility(View.GONE);
			prevButton.setVisibility(View.VISIBLE);

			// At MAX_PAGE nothing is incremented. Otherwise the increment always leaves
			// currentPage above 1. Entering page 2 switches the layout from the hot header to the
			// tab row.
			if ((currentPage < MAX_PAGE) && (++currentPage > 1)) {
				currentAlbums = getRankList(rankAlbums, currentPage);
				showResults(currentAlbums);
				if (currentPage == 2) {
					applyListMargin();
					setTitleCollapsed(true);
					panelView.setVisibility(View.GONE);
					if (categoryPanel.getVisibility() != View.VISIBLE) {
						categoryPanel.setVisibility(View.VISIBLE);
					}
				} 
			}
			if (currentPage == MAX_PAGE) {
				nextButton.setVisibility(View.GONE);
			} else {
				nextButton.setVisibility(View.VISIBLE);
			}
			if (focusResult) {
				postRefresh();
			}
			highlightTab(currentPage);
		}
	}

	/**
	 * true collapses the title to titleTopMargin and hides it. false restores the saved margin,
	 * shows the title and hides the tab row.
	 */
	private void setTitleCollapsed(boolean flag) {
		int topMargin = (int) titleTopMargin;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleText
				.getLayoutParams();
		if (savedTopMargin == 0) {
			savedTopMargin = params.topMargin;
		}
		if (flag) {
			params.topMargin = topMargin;
			titleText.setVisibility(View.GONE);
		} else {
			params.topMargin = savedTopMargin;
			titleText.setVisibility(View.VISIBLE);
			if (categoryPanel.getVisibility() == View.VISIBLE) {
				categoryPanel.setVisibility(View.GONE);
			}
		}
		titleText.setLayoutParams(params);
	}

	/**
	 * Clears restoreFocus before requesting focus, so onFocusChange draws the frame instead of
	 * skipping it.
	 */
	final void focusResults() {
		if (restoreFocus) {
			restoreFocus = false;
		}
		resultGrid.requestFocus();
	}

	/**
	 * Undoes hideMoveFocus. It does nothing when no frame exists.
	 */
	final void showFocusView() {
		if ((moveFocusView != null)
				&& (moveFocusView.getVisibility() == View.GONE)) {
			moveFocusView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Detaches and forgets the frame, so the next showMoveFocus builds a new one.
	 */
	final void removeMoveFocus() {
		if (moveFocusView != null) {
			rootLayout.removeView(moveFocusView);
			moveFocusView = null;
		}
	}

	/**
	 * After 200 ms, if the grid still lacks focus, frames the whole grid. Because showMoveFocus is
	 * a no-op when a frame exists, this only draws when none is present.
	 */
	private void postRefresh() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!resultGrid.isFocused()) {
					showMoveFocus(resultGrid, 0, 0, 0, 0);
				}
			}

		}, 200);
	}

	private void applyListMargin() {
		int topMargin = (int) listTopMargin;
		setTopMargin(resultContainer, topMargin);
	}

	final boolean isCategoryShown() {
		return categoryPanel.getVisibility() == View.VISIBLE;
	}

	/**
	 * Hides the panel immediately while fillAfter keeps the upward shift. Only a visible panel is
	 * animated, so a repeat call does nothing.
	 */
	private void slidePanelOut() {
		if (panelView.getVisibility() == View.VISIBLE) {
			animating = true;
			TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, 0.0F,
					-slideDistance);
			anim.setDuration(DELAY_MS);
			anim.setFillAfter(true);
			panelView.startAnimation(anim);
			panelView.setVisibility(View.INVISIBLE);
			anim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					animating = false;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}

			});
		}
	}

	/**
	 * The panel becomes VISIBLE only when the animation ends, so repeated calls during the slide
	 * start it again.
	 */
	final void slidePanelIn() {
		if (panelView.getVisibility() != View.VISIBLE) {
			animating = true;
			TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F,
					-slideDistance, 0.0F);
			anim.setDuration(DELAY_MS);
			anim.setFillAfter(true);
			panelView.startAnimation(anim);
			anim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					animating = false;
					panelView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}

			});
		}
	}

	public final void setBackListener(BackHandler backHandler) {
		this.backHandler = backHandler;
	}

	/**
	 * Empty text shows a toast and re-shows a hidden frame. Other text is stored as the keyword
	 * and searched, and the result comes back as message 2.
	 */
	@Override
	public final void onSearchTextChanged(String newText) {
		if (TextUtils.isEmpty(newText)) {
			showFocusView();
			ToastUtils.makeText(context,
					context.getResources().getString(SearchStrings.emptyKeyword),
					Toast.LENGTH_SHORT).show();
		} else {
			searchKeyword = newText;
			LoadingUtils.showLoadingDialog(rootLayout, getActivity());
			SearchHotDAO.SearchByLetter(newText, handler, 2);
		}
	}

	/**
	 * Returns true when the key is consumed. F2 and MENU are consumed even when the grid is
	 * unfocused. BACK first closes a loading dialog. LEFT on the left category and RIGHT on the
	 * video row are consumed, which keeps focus from leaving at those edges.
	 */
	@Override
	public final boolean onKeyEvent(int keyCode, KeyEvent event) {
		boolean result = true;
		if ((keyCode == KeyEvent.KEYCODE_F2)
				|| (keyCode == KeyEvent.KEYCODE_MENU)) {
			if (resultGrid.isFocused()) {
				openSearchFragment(false, null, 0);
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (LoadingUtils.isLoadingShowing()) {
					LoadingUtils.dismissLoadingDialog();
					return result;
				}
				if (resultGrid.isFocused()) {
					if (backHandler != null) {
						backHandler.onBack(this);
					}
					return result;
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				if (leftCategoryLayout.isFocused()) {
					return result;
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (videoLayout.isFocused()) {
					return result;
				}
			}
			result = false;
		}
		return result;
	}

	@Override
	public final void hideMoveFocus() {
		if ((moveFocusView != null) && (moveFocusView.getVisibility() == View.VISIBLE)) {
			moveFocusView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		attached = true;
	}

	@Override
	public void onClick(View v) {
		// Only the three category rows open pages. Clicks on other registered views, such as the
		// search button or the left category, do nothing here.
		if (v == appLayout) {
			openCategory("app");
		} else if (v == pictureLayout) {
			openCategory("picture");
		} else if (v == videoLayout) {
			openCategory("video");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on the main looper. Message 1 is always stored but shown only on page 1, so a later
		// return to page 1 can show it. Messages 10 and 11 only close the loading dialog, and 12
		// pages forward once the cache has loaded.
		handler = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (!attached) {
					return;
				}
				switch (msg.what) {
				case 1:
					// 热门推荐
					defaultAlbums = (ArrayList<RecommendAlbum>) msg.obj;
					if (currentPage == 1) {
						showResults(defaultAlbums);
					}
					break;
				case 2:
					// 按字母搜索的结果
					showResults((List) msg.obj);
					break;
				case 10:
				case 11:
					// 排行缓存为空或读取失败
					LoadingUtils.dismissLoadingDialog();
					break;
				case 12:
					// 排行缓存已读取
					LoadingUtils.dismissLoadingDialog();
					nextPage(true);
					break;
				}
			}
		};
		fragmentTitle = this.getResources().getString(SearchStrings.hotTitle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads every dimension before binding views, because the focus handlers below use them as
		// soon as focus moves.
		rootView = LayoutInflater.from(context).inflate(SearchLayouts.searchHot, null);
		gridMarginLeft = this.getResources().getDimension(SearchDimens.gridMarginLeft);
		gridMarginTop = this.getResources().getDimension(SearchDimens.gridMarginTop);
		categoryMarginRight = this.getResources().getDimension(SearchDimens.categoryMarginRight);
		focusInset = this.getResources()
				.getDimension(SearchDimens.focusInset);
		tabInset = this.getResources().getDimension(SearchDimens.tabInset);
		panelInset = this.getResources().getDimension(SearchDimens.panelInset);
		focusGap = this.getResources().getDimension(SearchDimens.focusGap);
		titleTopMargin = this.getResources().getDimension(SearchDimens.titleTopMargin);
		tabPadding = this.getResources().getDimension(SearchDimens.tabPadding);
		listTopMargin = this.getResources().getDimension(SearchDimens.listTopMargin);
		slideDistance = this.getResources().getDimension(SearchDimens.slideDistance);
		topBarOffset = this.getResources()
				.getDimension(SearchDimens.topBarOffset);
		
		if(getActivity() != null){
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}

		firstPageLabel = (TextView) rootView.findViewById(SearchIds.firstPageLabel);
		categoryPanel = rootView.findViewById(SearchIds.categoryPanel);
		guessTab = (TextView) rootView.findViewById(SearchIds.guessTab);
		filmTab = (TextView) rootView.findViewById(SearchIds.filmTab);
		tvTab = (TextView) rootView.findViewById(SearchIds.tvTab);
		cartoonTab = (TextView) rootView.findViewById(SearchIds.cartoonTab);
		varietyTab = (TextView) rootView.findViewById(SearchIds.varietyTab);
		prevButton = (ImageButton) rootView.findViewById(SearchIds.prevButton);
		nextButton = (ImageButton) rootView.findViewById(SearchIds.nextButton);
		titleText = (TextView) rootView.findViewById(SearchIds.titleText);
		nextButton.setVisibility(View.VISIBLE);

		searchButton = (ImageButton) rootView.findViewById(SearchIds.searchButton);
		panelView = rootView.findViewById(SearchIds.panel);
		leftCategoryLayout = (RelativeLayout) rootView.findViewById(SearchIds.leftCategory);
		appLayout = (RelativeLayout) rootView.findViewById(SearchIds.appLayout);
		pictureLayout = (RelativeLayout) rootView.findViewById(SearchIds.pictureLayout);
		videoLayout = (RelativeLayout) rootView.findViewById(SearchIds.videoLayout);

		rootLayout = (RelativeLayout) rootView.findViewById(SearchIds.rootLayout);

		searchInput = (EditText) rootView.findViewById(SearchIds.searchInput);
		keyboardIcon = (ImageView) rootView.findViewById(SearchIds.keyboardIcon);
		if (!DeviceUtils.isKeyboardSupported()) {
			searchInput.setHint(SearchStrings.searchHint);
			keyboardIcon.setVisibility(View.GONE);
		}
		// TYPE_NULL keeps the soft keyboard from opening for this field. Text changes still go
		// through the TextWatcher registered below.
		searchInput.setInputType(InputType.TYPE_NULL);
		searchInput.setOnFocusChangeListener(this);
		
		searchButton.setOnClickListener(this);
		searchButton.setOnFocusChangeListener(this);

		resultContainer = rootView.findViewById(SearchIds.resultContainer);
		resultGrid = (GridView) rootView.findViewById(SearchIds.resultGrid);
		resultGrid.setOnFocusChangeListener(this);

		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onSearchTextChanged(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		// Center re-runs the stored keyword search without showing the loading dialog. DOWN goes
		// to the grid when its container is visible and otherwise back to the input.
		searchButton.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
						SearchHotDAO.SearchByLetter(searchKeyword, handler, 2);
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						searchInput.requestFocus();
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						if (resultContainer.getVisibility() == View.VISIBLE) {
							focusResults();
						} else if (attached) {
							searchInput.requestFocus();
						}
						return true;
					}
				}
				return false;
			}

		});

		// Center checks that the input text is non-empty but searches the stored searchKeyword.
		searchInput.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						navigateUp();
						return true;
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
						if (TextUtils.isEmpty(searchInput.getText())) {
							ToastUtils.makeText(
									context,
									context.getResources().getString(
											SearchStrings.emptyKeyword),
									Toast.LENGTH_SHORT).show();
						} else {
							LoadingUtils.showLoadingDialog(rootLayout, getActivity());
							SearchHotDAO.SearchByLetter(
									searchKeyword, handler, 2);
						}
						return true;
					}
				}
				return false;
			}

		});

		// RIGHT always pages forward. LEFT pages back, or on page 1 moves to the left category
		// unless the tab row shows. UP reaches the tabs only while they are shown. Any other case
		// returns false and leaves focus movement to the grid.
		resultGrid.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						switchEnabled = true;
						nextPage(true);
						return true;
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						if (currentPage != 1) {
							stepBackPage(true);
							return true;
						}
						if (categoryPanel.getVisibility() != View.VISIBLE) {
							leftCategoryLayout.requestFocus();
							return true;
						}
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_UP && isCategoryShown()) {
						focusTab(currentPage);
						return true;
					}
				}
				return false;
			}
		});
		
		// Stores the position so onFocusChange can restore the selection later, and rebuilds the
		// frame after the selection settles.
		resultGrid.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				selectedPosition = position;
				postMoveFocus();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		resultGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openSearchFragment(false, null, position);
			}

		});

		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		leftCategoryLayout.setOnFocusChangeListener(this);
		appLayout.setOnFocusChangeListener(this);
		pictureLayout.setOnFocusChangeListener(this);
		videoLayout.setOnFocusChangeListener(this);

		leftCategoryLayout.setOnKeyListener(this);
		appLayout.setOnKeyListener(this);
		pictureLayout.setOnKeyListener(this);
		videoLayout.setOnKeyListener(this);

		leftCategoryLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		pictureLayout.setOnClickListener(this);
		appLayout.setOnClickListener(this);

		guessTab.setOnFocusChangeListener(this);
		filmTab.setOnFocusChangeListener(this);
		tvTab.setOnFocusChangeListener(this);
		cartoonTab.setOnFocusChangeListener(this);
		varietyTab.setOnFocusChangeListener(this);
		
		guessTab.setOnKeyListener(this);
		filmTab.setOnKeyListener(this);
		tvTab.setOnKeyListener(this);
		cartoonTab.setOnKeyListener(this);
		varietyTab.setOnKeyListener(this);

		// Shows loading, fetches the hot list on InitializeTask, and after DELAY_MS loads the rank
		// cache on another thread with notify off, so rankAlbums is filled without changing the
		// page.
		LoadingUtils.showLoadingDialog(rootLayout, getActivity());
		new InitializeTask().start();
		Handler delayHandler = new Handler();
		Runnable doit = new Runnable() {
			@Override
			public void run() {
				new Thread() {
					@Override
					public void run() {
						loadRankAlbums(false);
					}
				}.start();
			}
		};
		delayHandler.postDelayed(doit, DELAY_MS);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Releases shared resources before the superclass destroy runs.
		ResourceReleaser.releaseAll();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		// Cleared before the superclass detach runs, so handler messages that arrive afterwards
		// are dropped.
		attached = false;
		super.onDetach();
	}

	@Override
	public void onFocusChange(View view, boolean isFocused) {
		if (isFocused) {
			if (view.getId() == SearchIds.resultGrid) {
				// A grid focus gain right after a pause with restoreFocus set draws no frame,
				// once.
				if (restoreFocus) {
					restoreFocus = false;
				} else {
					removeMoveFocus();
					int selectedPosition = this.selectedPosition;
					if (resultGrid.getChildCount() <= 0) {
						return;
					}
					resultGrid.setSelection(selectedPosition);
					// The child index is relative to the first visible item. For example,
					// selectedPosition 7 with first visible position 4 frames child 3.
					showMoveFocus(
							resultGrid.getChildAt(selectedPosition - resultGrid.getFirstVisiblePosition())
									.findViewById(SearchIds.itemImage), 
									(int) focusGap, 
									(int) focusGap,
									-(int) focusInset, 
									-(int) focusInset);
				}
			} else if (view instanceof EditText) {
				// Focusing the input resets the grid selection, so the grid starts from item 0
				// next time.
				selectedPosition = 0;
				if (searchButton.getVisibility() == View.VISIBLE) {
					searchButton.setFocusable(true);
				}
				removeMoveFocus();
				showMoveFocus(searchInput,
						(int) focusGap,
						(int) focusGap, 
						-(int) focusInset, 
						-(int) focusInset);
			} else if (view instanceof RelativeLayout) {
				removeMoveFocus();
				if (moveFocusView == null) {
					showMoveFocus(view, (int) panelInset, (int) gridMarginLeft,
							-(int) categoryMarginRight, -(int) gridMarginTop);
				} else {
					int[] loc = new int[2];
					view.getLocationOnScreen(loc);
					moveFocusView.moveTo(loc[0]
							- (int) categoryMarginRight, loc[1]
							- (int) gridMarginTop);
				}
			} else if (view == searchButton) {
				removeMoveFocus();
				showMoveFocus(searchButton, (int) focusGap, (int) focusGap,
						-(int) focusInset, -(int) focusInset);
			} else if ((view == guessTab) || (view == filmTab)
					|| (view == tvTab) || (view == cartoonTab)		
					|| (view == varietyTab)) {
				// The first tab focus creates the frame. Moving between tabs only resizes and
				// moves it, because tabFocused stays true.
				if (!tabFocused) {
					tabFocused = true;
					showMoveFocus(view, (int) tabPadding, (int) focusGap,
							-(int) tabInset, -(int) focusInset);
					return;
				}
				int[] loc = new int[2];
				view.getLocationOnScreen(loc);
				moveFocusView.moveAndResize(view.getWidth()
						+ tabPadding, view.getHeight() + focusGap, loc[0]
						- (int) tabInset, loc[1] - (int) focusInset);
			}
		} else {
			if ((view == guessTab) || (view == filmTab) || (view == tvTab) || (view == cartoonTab)
					||(view == varietyTab)) {
				if (!guessTab.isFocused() && !filmTab.isFocused()
						&& !tvTab.isFocused() && !cartoonTab.isFocused() && !varietyTab.isFocused()) {
					tabFocused = false;
				}
			}
		}
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean result = true;
		if (event.getAction() == KeyEvent.ACTION_UP
				|| event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return false;
		}
		
		if ((view instanceof RelativeLayout)) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (LoadingUtils.isLoadingShowing()) {
					LoadingUtils.dismissLoadingDialog();
					return result;
				}
				if (backHandler != null) {
					backHandler.onBack(this);
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				// DOWN from a category row prefers the tabs, then a non-empty grid, then the
				// input. On a rank page the panel is slid out afterwards.
				if (isCategoryShown()) {
					focusTab(currentPage);
				} else {
					if ((resultContainer.getVisibility() == View.VISIBLE)
							&& (resultGrid.getChildCount() != 0)) {
						focusResults();
					} else {
						searchInput.requestFocus();
					}
				}
				if (currentPage != 1) {
					slidePanelOut();
				}
				return result;
			}
			result = false;
		} 
		else if ((view == guessTab) || (view == varietyTab)
				|| (view == filmTab) || (view == tvTab) || (view == cartoonTab)) {
			// LEFT, RIGHT on non-guess tabs, and BACK fall through to result false, so the
			// framework also processes the key after the page change. RIGHT on the guess tab is
			// consumed, because it is the last page.
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				stepBackPage(false);
				switchEnabled = true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (view != guessTab) {
					nextPage(false);
					switchEnabled = true;
				} else {
					return result;
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				// UP is ignored while a slide runs, which stops a second slide from starting
				// mid-animation.
				if (animating) {
					return result;
				}
				if (panelView.getVisibility() == View.VISIBLE) {
					leftCategoryLayout.requestFocus();
				} else {
					slidePanelIn();
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				if ((resultContainer.getVisibility() == View.VISIBLE)
						&& (resultGrid.getChildCount() != 0)) {
					focusResults();
					return result;
				}
				searchInput.requestFocus();
				return result;
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (LoadingUtils.isLoadingShowing()) {
					LoadingUtils.dismissLoadingDialog();
					return result;
				} else if (backHandler != null) {
					backHandler.onBack(this);
				}
			} 
			result = false;
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseCount++;
		// Acts only on the first pause after a resume, and only when the container fragment is a
		// SearchHotFragment. It records whether the grid lacked focus so the next grid focus gain
		// skips drawing a frame.
		if (pauseCount<=1 && (getContainerFragment() instanceof SearchHotFragment)) {
			if (!resultGrid.isFocused()) {
				restoreFocus = true;
			} else {
				restoreFocus = false;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting the count lets the next pause record restoreFocus again.
		pauseCount = 0;
		if((rootLayout != null) && (backHandler != null)) {
			BackHandler backhandler2 = backHandler;
			RelativeLayout layout = rootLayout;
		}
		
		// A new FocusHighlightHelper is built on each resume and registered as the data provider,
		// and voice input is enabled around initVoiceRecognizer.
		focusHelper = new FocusHighlightHelper(rootView,this,context);
		super.setDataProvider(focusHelper);
		super.setVoiceEnabled(true);
		initVoiceRecognizer();
		super.setVoiceEnabled(true);
	}

	private class InitializeTask extends Thread {
		private InitializeTask() {
		}

		@Override
		public void run() {
			// Fetches the hot list on this thread and posts it as message 1 after 200 ms, so
			// handleMessage shows it on the main thread.
			Message dataMsg = handler.obtainMessage(
					1,
					SearchHotDAO.FetchHotRecommend());
			handler.sendMessageDelayed(dataMsg, 200);
		}
	}

}
