/*
 * Loads an album's detail by the id and src in the launching intent, then builds a horizontal
 * strip of fragment pages, with one tab per page, from the album's category. The flow runs
 * onCreate, initDataAndLoadDetail, loadDetail, and then the request callback, which fixes up the
 * model and calls reloadData to create the pages. onGlobalLayout then scrolls the strip to the
 * DetailFragment, and onLayouted closes the loading dialog. The arrays mFragments,
 * mFragmengLayouts and mTabButtons are parallel: index i in each belongs to the same page, and
 * mCurrentPageIndex selects one of them. Tab focus, focus jumps, flings and drags, voice commands
 * and the back key all switch pages through gotoPage, which keeps scrolling, tab selection, the
 * focus range, voice scenes and view reports in step.
 */
package com.letv.leso.common.detail.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.fragment.DetailActorsFragment;
import com.letv.leso.common.detail.fragment.DetailBaseFragment;
import com.letv.leso.common.detail.fragment.DetailBaseFragment.FocusFromDirection;
import com.letv.leso.common.detail.fragment.DetailForeshowFragment;
import com.letv.leso.common.detail.fragment.DetailFragment;
import com.letv.leso.common.detail.fragment.DetailPartFragment;
import com.letv.leso.common.detail.fragment.DetailRelatedFragment;
import com.letv.leso.common.detail.fragment.DetailSelectSetEntertainmentFragment;
import com.letv.leso.common.detail.fragment.DetailSelectSetSeriesFragment;
import com.letv.leso.common.detail.fragment.DetailSelectSetVarietyShowFragment;
import com.letv.leso.common.detail.fragment.DetailSelectTVSeriesFragment;
import com.letv.leso.common.detail.fragment.DetailVideoClipsFragment;
import com.letv.leso.common.detail.http.parameter.DetailParameter;
import com.letv.leso.common.detail.http.parameter.DetailWebInfoParameter;
import com.letv.leso.common.detail.http.request.DetailRequest;
import com.letv.leso.common.detail.http.request.DetailWebInfoRequest;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.search.plugin.detail.model.AlbumWebSiteBean;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.utils.ProgressDialogUtils;
import com.letv.search.core.tools.ViewUtils;
import com.letv.leso.view.FocusRangeLinearLayout;
import com.letv.leso.common.view.LesoHorizontalScrollView;
import com.letv.search.core.view.LetvToast;
import com.letv.leso.common.view.TabView;
import com.letv.leso.common.voice.SceneVoiceFragment;
import com.letv.leso.common.voice.VoiceManagerProxy;
import com.letv.leso.common.voice.VoicePromptSetter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailActivity extends DetailPageRootActivity implements ViewTreeObserver.OnGlobalFocusChangeListener,
		ViewTreeObserver.OnGlobalLayoutListener, DetailFragment.OnLayoutedListener,
		DetailFragment.OnSeriesBtnClickListener, LesoHorizontalScrollView.OnTouchEventListener {
	/**
	 * Delay in milliseconds before a page-view report is sent for a newly shown page. gotoPage
	 * cancels a pending report, so a page is reported only if it stays current for this long.
	 */
	private final int REPORT_STAY_TIME = 2000;
	/**
	 * Request code checked in onActivityResult; only results with RESULT_OK and this code are
	 * handled.
	 */
	public static final int REQUEST_CODE_SELECT_VIDEO_SOURCE = 1000;
	private String mId;
	private String mSrc;
	/**
	 * Page id read from CombineModelUtils in onCreate and written back in onDestroy when it
	 * contains "6640005_".
	 */
	private String mPrePageId;
	/**
	 * Stays null until a load succeeds, and is reset to null in onNewIntent before the next load.
	 */
	private AlbumNewDataBean mDetailModel;

	private TextView mCategory;
	private LinearLayout mLayoutTabs;
	private FocusRangeLinearLayout mLayoutFragments;
	/**
	 * One container per page. It shares its index with mTabButtons and mFragments, so
	 * changePageByFocusMove can map a container back to its page.
	 */
	private FrameLayout[] mFragmengLayouts;
	
	private TabView[] mTabButtons;
	private DetailBaseFragment[] mFragments;
	
	private int mAlbumType;
	private DetailFragment mDetailFragment;
	/**
	 * Summed width in pixels of all pages to the left of the DetailFragment, used as the first
	 * scroll position. Example: an actors page 1920 wide and a related page 1920 wide before the
	 * detail page give 3840.
	 */
	private int mDetailPageOffset = 0;
	private LesoHorizontalScrollView mScrollView;
	/**
	 * Index of the page shown. The voice handlers, the back key and every page switch read it.
	 */
	private int mCurrentPageIndex;
	private final Handler mHandler = new Handler();
	/**
	 * The single pending report task, replaced by each sendPvReport so gotoPage can cancel it.
	 */
	private Runnable mReportRunnable;
	private VoiceManagerProxy.SceneCodeListener mGridListener = new VoiceManagerProxy.SceneCodeListener() {
		@Override
		public void onSceneCode(int type, String row, String column) {
			View view = null;
			try {
				// Row and column arrive one-based, so "2" and "3" address row 1, column 2 of the
				// current page's voice grid. A parse failure, a missing page or an empty cell
				// leaves view null, and the no-result prompt is added instead.
				int rowNum = Integer.parseInt(row) - 1;
				int columnNum = Integer.parseInt(column) - 1;
				SceneVoiceFragment fragment = getCurrentPageFragment();
				
				if (fragment != null) {
					view = ViewUtils.getGridItemView(rowNum, columnNum, fragment.getVoiceGridView());
				}
				
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (view != null) {
				view.requestFocus();
				view.performClick();
			} else {
				Resources resources = ContextProvider.getApplicationContext()
						.getResources();
				String tip = resources.getString(R.string.leso_voice_no_result_tip);
				voiceManager.add(tip);
			}
		}

	};

	private final VoiceManagerProxy.CustomCommandListener mPageVoiceListener = new VoiceManagerProxy.CustomCommandListener() {
		@Override
		public void onCustomCommand(String type, String value) {
			if (StringUtils.equalsNull(type)) {
				return;
			}
			Logger.print("DetailActivity", "voice type page,value: " + type
					+ "," + value);
			// Every non-digit is removed from type, so a type such as "p12" gives "12", which
			// becomes page index 11. A type with no digits is ignored.
			Pattern pattern = Pattern.compile("[^0-9]");
			Matcher matcher = pattern.matcher(type);
			String page = matcher.replaceAll("");
			if (StringUtils.equalsNull(page)) {
				return;
			}
			try {
				int num = Integer.parseInt(page) - 1;
				if (num >= 0) {
					SceneVoiceFragment fragment = getCurrentPageFragment();
					if (fragment == null) {
						return;
					}
					PageGridView gridView = fragment.getVoiceGridView();
					// Keeps num below the page count, within the zero-based pages.
					if (gridView != null && gridView.getPageCount() > num) {
						Logger.print("DetailActivity", "pageCount:"
								+ gridView.getPageCount() + ",num:" + num);
						gridView.moveToPage(num);
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

	};

	private final VoiceManagerProxy.CustomCommandListener prevFragmentListener = new VoiceManagerProxy.CustomCommandListener() {
		@Override
		public void onCustomCommand(String type, String value) {
			DetailBaseFragment fragment = getCurrentPageFragment();
			if (fragment == null) {
				return;
			}
			// The page first tries to turn its own content left. Only when it returns false does
			// the strip move to the previous page.
			if (!fragment.onTurnPage(SceneVoiceFragment.Direction.LEFT)) {
				gotoPreviousPage();
			}
		}

	};
	private final VoiceManagerProxy.CustomCommandListener nextFragmentListener = new VoiceManagerProxy.CustomCommandListener() {
		public void onCustomCommand(String type, String value) {
			DetailBaseFragment fragment = getCurrentPageFragment();
			if (fragment == null) {
				return;
			}
			// Same rule as the previous-page handler: the page turns its own content right first,
			// and the strip advances only if it returns false.
			if (!fragment.onTurnPage(SceneVoiceFragment.Direction.RIGHT)) {
				gotoNextPage();
			}
		}
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.print("DetailActivity", "DetailActivity onCreate");
		// The layout must be set before initView looks up views, and those views must exist before
		// the load callback fills them.
		setContentView(R.layout.activity_detail);
		initView();
		initDataAndLoadDetail(getIntent());
		mPrePageId = CombineModelUtils.getInstance().getPrePageId();
	}

	private void initDataAndLoadDetail(Intent intent) {
		Bundle options = intent.getExtras();
		mId = options.getString("detail_id");
		mSrc = options.getString("detail_src");
		Logger.print("DetailActivity", "album id = " + mId + ", src = " + mSrc);
		try {
			// Both extras must parse as int. Otherwise the failure tip is shown and no request is
			// sent, which also keeps the Integer.parseInt calls in loadDetail from failing.
			Integer.parseInt(mId);
			Integer.parseInt(mSrc);
			loadDetail();
		} catch (NumberFormatException error) {
			error.printStackTrace();
			showLoadingFailedTip(getString(R.string.load_detail_failed));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.print("DetailActivity", "DetailActivity onNewIntent");
		// The old pages and model are dropped before the new load, so neither the rebuild nor the
		// voice handlers see the previous album.
		initFragments();
		mDetailModel = null;
		initDataAndLoadDetail(intent);
	}

	private void initFragments() {
		// All page fragments are removed in one transaction, which is executed at once so their
		// containers no longer host fragments when the views are cleared below. On the first build
		// mFragments is null, and only views and counters are reset.
		if (mFragments != null) {
			FragmentManager manager = getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			for (DetailBaseFragment fragment : mFragments) {
				transaction.remove(fragment);
			}
			transaction.commit();
			manager.executePendingTransactions();
		}
		mLayoutFragments.removeAllViews();
		mLayoutTabs.removeAllViews();
		mDetailPageOffset = 0;
		mDetailFragment = null;
		mFragments = null;
		// Drops any layout listener still waiting, so a stale offset is not scrolled to after the
		// rebuild.
		ViewUtils.removeOnGlobalLayoutListener(mScrollView, DetailActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.print("DetailActivity", "DetailActivity onResume");
		showFocusView();
		// Reports the current page again on each resume. This is skipped while no pages exist.
		if (mFragments != null && mFragments[mCurrentPageIndex] != null) {
			mFragments[mCurrentPageIndex].onPvReport();
		}
	}

	@Override
	protected void onDestroy() {
		if (mPrePageId!= null && mPrePageId.contains("6640005_")) {
			CombineModelUtils.getInstance().setPrePageId(mPrePageId);
		}
		super.onDestroy();
		Logger.print("DetailActivity", "DetailActivity onDestroy");
		// Unregisters the focus listener added in initView and the layout listener added in
		// reloadData.
		mScrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
		ViewUtils.removeOnGlobalLayoutListener(mScrollView, this);
	}

	@Override
    public void onBackPressed() {
        // When a detail page exists and another page is shown, back returns to the detail page and
        // focuses its default button instead of finishing. On the detail page itself, or before
        // pages exist, back behaves normally.
        if (mFragments != null
                && mDetailFragment != null
                && mFragments[mCurrentPageIndex] != mDetailFragment) {
            for (int i = 0; i < mFragments.length; i++) {
                if (mFragments[i] == mDetailFragment) {
                    gotoPage(i);
                    mDetailFragment.focusDefaultButton();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

	@Override
	protected void onPause() {
		super.onPause();
		Logger.print("DetailActivity", "DetailActivity onPause");
		hideFocusView();
	}

	private void initView() {
		mCategory = (TextView) findViewById(R.id.category);
		mScrollView = (LesoHorizontalScrollView) findViewById(R.id.scrollView);
		mLayoutFragments = (FocusRangeLinearLayout) findViewById(R.id.layout_fragments);
		mLayoutTabs = (LinearLayout) findViewById(R.id.layout_tabs);
		// This observer reports every focus change in the window, which lets the strip follow
		// focus onto another page.
		mScrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
		mScrollView.setOnTouchEventListener(this);
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		changePageByFocusMove(newFocus);
	}

	@Override
	protected void reloadData() {
		// isDestroyed and paused belong to the base activity. While paused, the rebuild is only
		// flagged through pendingReload, and no pages are built.
		if (isDestroyed) {
			return;
		}
		if (paused) {
			pendingReload = true;
			return;
		}
		Logger.print("DetailActivity", "DetailActivity addFragmentAndTabsToView");
		initFragments();
		List<Class> fragmentClasses = getFragmentClassesByType();
		// Null only when no model is loaded.
		if (fragmentClasses == null) {
			return;
		}
		// Tabs can't take focus until DetailFragment calls onLayouted, which makes them focusable
		// again.
		mLayoutTabs.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		mCategory.setText(mDetailModel.getCategoryName());
		mTabButtons = new TabView[fragmentClasses.size()];
		mFragmengLayouts = new ScaleFrameLayout[fragmentClasses.size()];
		mFragments = new DetailBaseFragment[fragmentClasses.size()];
		
		int count = fragmentClasses.size();
		// Each page takes one id from each of these five-entry tables. getFragmentClassesByType
		// returns at most five classes, the maximum being reached in categories 2 and 5.
		int[] fragmentLayoutIds = {
		        R.id.detail_fragment_id_0, R.id.detail_fragment_id_1,
		        R.id.detail_fragment_id_2, R.id.detail_fragment_id_3,
		        R.id.detail_fragment_id_4
		};
		int[] tabButtonIds = {
		        R.id.detail_tab_id_0, R.id.detail_tab_id_1, R.id.detail_tab_id_2,
		        R.id.detail_tab_id_3, R.id.detail_tab_id_4
		};
		int totalWidth = 0;
		boolean foundDetailFragment = false;
		int currentPageIndex = 0;
		DetailBaseFragment detailBaseFragment;
		FragmentTransaction transaction;
		transaction = getFragmentManager().beginTransaction();
		for (int i = 0; i < count; i++) {
			try {
				// Created by reflection from the class list. An exception while setting up a page
				// is logged, and the entries not yet filled for that index stay null.
				detailBaseFragment = (DetailBaseFragment) fragmentClasses.get(i).newInstance();
				detailBaseFragment.setVoiceManager(voiceManager);
				detailBaseFragment.setDetailModel(mDetailModel);
				int width = detailBaseFragment.getWidth(this);
				// The last page is widened to a whole number of screens so the strip ends on a
				// screen edge. Example: screen 1920 and width 2500 give a remainder of 580, so the
				// width grows by 1340 to 3840.
				if (i == count - 1) {
					int screen = getResources().getDisplayMetrics().widthPixels;
					int mode = width % screen;
					if (mode != 0) {
						width += screen - mode;
					}
				}
				FrameLayout fragmentLayout = new ScaleFrameLayout(this);
				fragmentLayout.setId(fragmentLayoutIds[i]);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
				mLayoutFragments.addView(fragmentLayout, param);
				// The container gets its fixed id first, because transaction.add attaches the
				// fragment by that id.
				transaction.add(fragmentLayout.getId(), detailBaseFragment);
				TabView tabButton = addTabButton(fragmentLayout, detailBaseFragment, i);
				tabButton.setId(tabButtonIds[i]);
				// Focus moving up out of the page lands on the page's own tab.
				detailBaseFragment.setFocusUpView(tabButton);
				if (i == count - 1) {
					detailBaseFragment.setIsRightFragment(true);
				}
				mFragmengLayouts[i] = fragmentLayout;
				mFragments[i] = detailBaseFragment;
				// Only the first DetailFragment is taken. Widths of earlier pages are added to
				// mDetailPageOffset, and its own width bounds the focus range below.
				if (!foundDetailFragment) {
					if (detailBaseFragment instanceof DetailFragment) {
						foundDetailFragment = true;
						currentPageIndex = i;
						totalWidth = width;
						mDetailFragment = (DetailFragment) detailBaseFragment;
						mDetailFragment.setOnSeriesBtnClickListener(this);
						mDetailFragment.setOnLayoutedListener(this);
					} else {
						mDetailPageOffset += width;
					}
				}
			} catch (Exception error) {
				error.printStackTrace();
			}
		}
		// Executed at once so every fragment is attached before the tab is selected and the focus
		// range is set.
		transaction.commit();
		getFragmentManager().executePendingTransactions();
		// If no DetailFragment was created, currentPageIndex stays 0 and focus is limited to a
		// zero-width range at the summed offset.
		mCurrentPageIndex = currentPageIndex;
		mTabButtons[currentPageIndex].setSelected(true);
		setFocusableRangeOnFragmentsLayout(mDetailPageOffset, mDetailPageOffset + totalWidth);		
		// The listener scrolls to the detail page after the next layout and then removes itself,
		// so it runs once per build.
		mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		setTabOnFocusListener();
		if (mFragments != null && mFragments[mCurrentPageIndex] != null) {
			mFragments[mCurrentPageIndex].onPvReport();
		}
	}

	@Override
	public void onGlobalLayout() {
		// Jumps without animation, since widths are only known after layout. The vertical scroll
		// is kept.
		mScrollView.scrollTo(mDetailPageOffset, mScrollView.getScrollY());
		ViewUtils.removeOnGlobalLayoutListener(mScrollView, this);
	}

	/**
	 * Sets pixel edges inside the fragments layout that limit focus to one page's span. They are
	 * reset on every page switch.
	 */
	private void setFocusableRangeOnFragmentsLayout(int leftEdge, int rightEdge) {
		mLayoutFragments.setLeftLimit(leftEdge);
		mLayoutFragments.setRightLimit(rightEdge);
	}

	private TabView addTabButton(View view, DetailBaseFragment detailBaseFragment, int i) {
		TabView button = new TabView(this);
		Resources res = getResources();
		button.setText(detailBaseFragment.getTitleName(this));
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Every tab after the first gets a left margin, so the first tab starts flush.
		if (mLayoutTabs.getChildCount() > 0) {
			param.leftMargin = res.getDimensionPixelSize(R.dimen.t_dimen_33_3dp);
		}
		mLayoutTabs.addView(button, param);
		mTabButtons[i] = button;
		return button;
	}

	private void setTabOnFocusListener() {
		for (int i = mTabButtons.length - 1; i >= 0; i--) {
			final int tabIndex = i;
			// Focusing a tab shows its page. Focus changes while paused don't switch pages.
			mTabButtons[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus && !paused) {
						gotoPage(tabIndex);
					}
				}
			});
		}
	}

	private void gotoPage(int newPageIndex) {		
		// New index: the pending report is cancelled and a new one is scheduled. Voice scenes are
		// updated before mCurrentPageIndex changes, because setEscopeVoice compares the old
		// current page with the new one. After that the focus range, scroll position and tab are
		// moved.
		if (mCurrentPageIndex != newPageIndex) {
			mHandler.removeCallbacks(mReportRunnable);
			sendPvReport(mFragments[newPageIndex]);
			setEscopeVoice(newPageIndex);
            mCurrentPageIndex = newPageIndex;
            int offset = getOffsetOfPage(newPageIndex);
            setFocusableRangeOnFragmentsLayout(offset, offset	+ mFragments[newPageIndex].getWidth(this));
            mScrollView.slideTo(offset);
            setTabButtonSelected(newPageIndex);
            // When focus already lies inside the detail page's container, its default button takes
            // focus.
            if (mFragments[newPageIndex] == mDetailFragment && mFragmengLayouts[newPageIndex].findFocus() != null) {
            	mDetailFragment.focusDefaultButton();
            }
		} else {
			// Same index: the strip only slides back when the scroll position has drifted, for
			// example after a partial drag.
			int offset = getOffsetOfPage(newPageIndex);
			if (mScrollView.getScrollX() != offset) {
				mScrollView.slideTo(offset);
			}
		}
	}

	/**
	 * <p>Title: setEscopeVoice</p>
	 * <p>Description:设置选集的语音识别</p>
	 * 从详情页跳转到选集时打开选集的语音识别
	 * 从选集跳转到详情页时关闭选集的语音识别
	 * 注意：这里的场景译码只局限于电视剧选集，有动综不包含在内
	 * @param newPageIndex
	 */
	private void setEscopeVoice(int newPageIndex){
		// Leaving the detail page for a non-series page turns off the series page right after it,
		// and leaving a series page for a non-detail page turns that one off. Otherwise a scene is
		// turned on: entering the detail page turns it on for a series page after it, and entering
		// a series page from a non-detail page turns it on. Moving from detail to series calls
		// neither. Example: for pages [actors, detail, series], going 1 to 0 turns off page 2, and
		// going 0 to 1 turns it on again.
		DetailBaseFragment current=getCurrentPageFragment();
		DetailBaseFragment next = getFragmentByIndex(newPageIndex);
		if(current!=null && next!=null){
			DetailSelectSetSeriesFragment fragment=null;
			if(isDetailFragment(current) && !isSeriesFragment(next)){
				// 确保当前页的下一页确实是选集页
				if(isSeriesFragment(getFragmentByIndex(mCurrentPageIndex+1))){
					fragment = (DetailSelectSetSeriesFragment)getFragmentByIndex(mCurrentPageIndex+1);
				}
			}else if(isSeriesFragment(current) && !isDetailFragment(next)){
				fragment =(DetailSelectSetSeriesFragment)current;
			}
			if(fragment!=null){
				fragment.removeEpisodeScene(true);
			}else{
				if(isDetailFragment(next) && isSeriesFragment(getFragmentByIndex(newPageIndex+1))){
					fragment = (DetailSelectSetSeriesFragment)getFragmentByIndex(newPageIndex+1);
				}
				if(isSeriesFragment(next) && !isDetailFragment(current)){
					fragment =(DetailSelectSetSeriesFragment)next;
				}
				if(fragment!=null){
					fragment.setEpisodeScene(true);
				}
			}
		}
	}
	private boolean isDetailFragment(DetailBaseFragment fragment){
		return fragment!=null && fragment instanceof DetailFragment;
	}
	
	private boolean isSeriesFragment(DetailBaseFragment fragment){
		return fragment!=null && fragment instanceof DetailSelectSetSeriesFragment;
	}

	/**
	 * Each call replaces mReportRunnable, so only the newest task can be cancelled. gotoPage
	 * cancels the old one before calling.
	 */
	private void sendPvReport(final DetailBaseFragment fragment) {
		mReportRunnable = new Runnable() {
			@Override
			public void run() {
				fragment.onPvReport();
			}
		};
		mHandler.postDelayed(mReportRunnable, REPORT_STAY_TIME);
	}

	private void setTabButtonSelected(int index) {
		for (int i = mTabButtons.length - 1; i >= 0; i--) {
			// Exactly one tab ends up selected, the one at index.
			mTabButtons[i].setSelected(i == index);
		}
	}

	/**
	 * Left edge of a page: the sum of getWidth for every earlier page. Example: widths 1920 and
	 * 1920 put page 2 at 3840. The last page is never summed, so its rounded-up layout width never
	 * shifts an offset.
	 */
	private int getOffsetOfPage(int index) {
		int offset = 0;
		for (int i = 0; i < index; i++) {
			offset += mFragments[i].getWidth(this);
		}
		return offset;
	}

	private boolean judgeIfContainCopies() {
		// True when any video in the list has type "1"; false for a null or empty list.
		if (mDetailModel.getVideoList() != null) {
			for (DetailVideoInfo info : mDetailModel.getVideoList()) {
				if ("1".equals(info.getVideoType())) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean judgeIfContainClips() {
		// True when some video has a type other than "1". This is checked only for category 5 with
		// vType other than "180002", or for vType "180001" in any category; every other case
		// returns false.
		if (mAlbumType == 5 && !"180002".equals(mDetailModel.vType)
                && mDetailModel.getVideoList() != null) {
			for (DetailVideoInfo info : mDetailModel.getVideoList()) {
				if (!"1".equals(info.getVideoType())) {
					return true;
				}
			}
		} else if ("180001".equals(mDetailModel.vType) && mDetailModel.getVideoList() != null) {
			for (DetailVideoInfo info : mDetailModel.getVideoList()) {
				if (!"1".equals(info.getVideoType())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Chooses the page classes, in tab order, from mAlbumType, which is the parsed category id.
	 * Pages such as actors, related and part come before DetailFragment, which every list
	 * contains. Foreshow, selection and clips pages follow it, and most selection pages need
	 * FeatureManager.isPermitWebPlay(). The result is null only when no model is loaded.
	 */
	private List<Class> getFragmentClassesByType() {
		List<Class> list = null;
		if (mDetailModel != null) {
			list = new ArrayList<Class>();

			boolean containedCopies = judgeIfContainCopies();
			boolean containedClips = judgeIfContainClips();
			switch (mAlbumType) {
			case 1:
				if (mDetailModel.getActorInfo() != null
						&& mDetailModel.getActorInfo().size() != 0) {
					list.add(DetailActorsFragment.class);
				}
				// The related page is added only when src is "1"; the other categories below
				// follow the same rule.
				if ("1".equals(mDetailModel.getSrc())) {
					list.add(DetailRelatedFragment.class);
				}
				list.add(DetailFragment.class);
				// The foreshow page needs a non-empty video list and is left out when vType is
				// "180001" and a type-"1" video exists.
				if (!("180001".equals(mDetailModel.vType) && containedCopies)
						&& mDetailModel.getVideoList() != null
						&& mDetailModel.getVideoList().size() != 0) {
					list.add(DetailForeshowFragment.class);
				}
				break;
			case 2:
				if (mDetailModel.getActorInfo() != null
						&& mDetailModel.getActorInfo().size() != 0) {
					list.add(DetailActorsFragment.class);
				}
				if ("1".equals(mDetailModel.getSrc())) {
					list.add(DetailRelatedFragment.class);
				}
				list.add(DetailFragment.class);
				// For vType "180001", the series-select page needs web play and the clips page
				// needs clip videos. Any other vType always gets the clips page.
				if ("180001".equals(mDetailModel.vType)) {
					if (FeatureManager.isPermitWebPlay()) {
						list.add(DetailSelectTVSeriesFragment.class);
					}
					if (containedClips) {
						list.add(DetailVideoClipsFragment.class);
					}
				} else {
					list.add(DetailVideoClipsFragment.class);
				}
				break;
			case 3:
			case 8:
			case 9:
				if ("1".equals(mDetailModel.getSrc())) {
					list.add(DetailRelatedFragment.class);
				}
				list.add(DetailFragment.class);
				if (mDetailModel.getVideoList() != null
						&& mDetailModel.getVideoList().size() != 0
						&& FeatureManager.isPermitWebPlay()) {
					list.add(DetailSelectSetEntertainmentFragment.class);
				}
				break;
			case 4:
			case 11:
				if ("1".equals(mDetailModel.getSrc())) {
					list.add(DetailRelatedFragment.class);
				}
				// The part page is added only when the relation id is non-empty, and it comes
				// before the detail page.
				if (!StringUtils.equalsNull(mDetailModel.getRelationid())) {
					list.add(DetailPartFragment.class);
				}
				list.add(DetailFragment.class);
				if (mDetailModel.getVideoList() != null
						&& mDetailModel.getVideoList().size() != 0 && FeatureManager.isPermitWebPlay()) {
					list.add(DetailSelectSetVarietyShowFragment.class);
				}
				break;
			case 5:
				if (mDetailModel.getActorInfo() != null
						&& mDetailModel.getActorInfo().size() != 0) {
					list.add(DetailActorsFragment.class);
				}
				if ("1".equals(mDetailModel.getSrc())) {
					list.add(DetailRelatedFragment.class);
				}
				list.add(DetailFragment.class);
				// For vType "180002", only the clips page follows the detail page. Other vTypes
				// get the series page only with type-"1" videos and web play.
				if (!"180002".equals(mDetailModel.vType)) {
					if (containedCopies && FeatureManager.isPermitWebPlay()) {
						list.add(DetailSelectSetSeriesFragment.class);
					}
					// 电影去掉正片，只判断预告片和花絮片
					if (containedClips) {
                        list.add(DetailVideoClipsFragment.class);
					}
				} else {
					list.add(DetailVideoClipsFragment.class);
				}
				break;
			case 16:
				if ("1".equals(mDetailModel.getSrc())) {
					list.add(DetailRelatedFragment.class);
				}
				list.add(DetailFragment.class);
				if (mDetailModel.getVideoList() != null
						&& mDetailModel.getVideoList().size() != 0
						&& FeatureManager.isPermitWebPlay()) {
					list.add(DetailSelectSetVarietyShowFragment.class);
				}
				break;
			case 34:
				if (mDetailModel.getActorInfo() != null
						&& mDetailModel.getActorInfo().size() != 0) {
					list.add(DetailActorsFragment.class);
				}
				if ("1".equals(mDetailModel.getSrc())) {
					list.add(DetailRelatedFragment.class);
				}
				list.add(DetailFragment.class);
				if (mDetailModel.getVideoList() != null
						&& mDetailModel.getVideoList().size() != 0
						&& FeatureManager.isPermitWebPlay()) {
					list.add(DetailSelectSetEntertainmentFragment.class);
				}
				break;
			default:
				if ("1".equals(mDetailModel.getSrc())) {
					list.add(DetailRelatedFragment.class);
				}
				list.add(DetailFragment.class);
				if (mDetailModel.getVideoList() != null
						&& mDetailModel.getVideoList().size() != 0 && FeatureManager.isPermitWebPlay()) {
					list.add(DetailSelectSetEntertainmentFragment.class);
				}
				break;
			}
		}
		return list;
	}

	public void gotoPreviousPage() {
		// Does nothing on the first page.
		if (mCurrentPageIndex > 0) {
			gotoPage(mCurrentPageIndex - 1);
		}
	}

	public void gotoNextPage() {
		// Bounded by the tab count, which matches the page count; does nothing on the last page.
		if (mCurrentPageIndex < mTabButtons.length - 1) {
			gotoPage(mCurrentPageIndex + 1);
		}
	}

	private void loadDetail() {
		Logger.print("DetailActivity", "loadDetail");
		// The loading dialog stays open until onLayouted or the failure tip closes it.
		hideFocusView();
		setLoadingState(true);
		new DetailRequest(this, new TaskCallBack() {
			@Override
			public void callback(int flag, String msg, String cache, Object data) {
				// A response arriving after destroy is dropped.
				if (isDestroyed) {
					return;
				}
				Logger.print("DetailActivity", "loadDetail code is " + flag + ", msg is " + msg);
				if (flag == 0 && data != null && data instanceof CommonResponse) {
					CommonResponse response = (CommonResponse) data;
					// Null data in a successful response is treated as a failed load.
					mDetailModel = (AlbumNewDataBean) response.getData();
					if (mDetailModel == null) {
						showLoadingFailedTip(getString(R.string.load_detail_failed));
						return;
					}
					// Category id and src must both be non-empty; otherwise the load counts as
					// failed.
					if (!StringUtils.equalsNull(mDetailModel.getCategoryId())
							&& !StringUtils.equalsNull(mDetailModel.getSrc())) {
						if (mDetailModel.getVideoList() == null) {
							Logger.print("DetailActivity", "loadDetail video list is null");
							// A null list is replaced with an empty one so the type checks and
							// page rules can iterate it.
							mDetailModel.setVideoList(new ArrayList<DetailVideoInfo>());
						}
						// For src other than "1", a missing vType defaults to "180001" and each
						// missing video type to "1". These defaults feed judgeIfContainCopies and
						// judgeIfContainClips.
						if (!"1".equals(mDetailModel.getSrc())) {
							if (StringUtils.equalsNull(mDetailModel.vType)) {
								mDetailModel.vType = "180001";
							}
							for (DetailVideoInfo info : mDetailModel.getVideoList()) {
								if (StringUtils.equalsNull(info.getVideoType())) {
									info.setVideoType("1");
								}
							}
						}
						try {
							// The album type is set before reloadData, which reads it. Voice setup
							// follows because it needs the tab buttons.
							mAlbumType = Integer.parseInt(mDetailModel.getCategoryId());
							reloadData();
							setupVoiceManager();
						} catch (NumberFormatException error) {
							Logger.print("DetailActivity", "loadDetail failed category id = " + mDetailModel.getCategoryId());
							showLoadingFailedTip(getString(R.string.load_detail_failed));
						}
					} else {
						showLoadingFailedTip(getString(R.string.load_detail_failed));
						Logger.print("DetailActivity", "loadDetail failed + categoryId = " + mDetailModel.getCategoryId() + ", src = " + mDetailModel.getSrc());
					}
				} else {
					// The server message is shown when present; otherwise the default failure text
					// is shown.
					showLoadingFailedTip(!TextUtils.isEmpty(msg) ? msg : getString(R.string.load_detail_failed));
					Logger.print("DetailActivity", "loadDetail faild msg = " + msg);
				}
			}
		}).execute(new DetailParameter(Integer.parseInt(mId), Integer.parseInt(mSrc)).combineParams());
	}

	private void showLoadingFailedTip(String message) {
		// Focus view comes back and the dialog closes. An empty message leaves the layout's own
		// text in place.
		showFocusView();
		setLoadingState(false);
		ScaleRelativeLayout layout = (ScaleRelativeLayout) findViewById(R.id.layout_detail_loading_failed);
		layout.setVisibility(View.VISIBLE);
		if (!StringUtils.equalsNull(message)) {
			ScaleTextView text = (ScaleTextView) layout.findViewById(R.id.loading_failed_text);
			text.setText(message);
		}
	}

	private void changePageByFocusMove(View view) {
		FocusFromDirection dir;
      	int i = 0;
          // Walks up from the newly focused view to its ancestor that is a direct child of
          // mLayoutFragments, which is a page container. Focus outside that layout, or still
          // inside the current page, changes nothing.
          while (view != null && view.getParent() instanceof View) {
              if (view.getParent() == mLayoutFragments) {
                  for (i = mFragmengLayouts.length - 1; i >= 0; i--) {
                      if (mFragmengLayouts[i] == view) {
                          if (i != mCurrentPageIndex) {
                        	// 当有埋头移动时需要把目标Fragment的缺省的View弄获得焦点
                        	// 把该View缺省的View需要获得焦点的大小方向改变下
                              if (Math.abs(i - mCurrentPageIndex) == 1) {
                              	gotoPage(i);
                              } else {
                            	  dir = i < mCurrentPageIndex ? FocusFromDirection.FOCUS_FROM_RIGHT_BOTTOM : FocusFromDirection.FOCUS_FROM_LEFT_BOTTOM;
                            	  if (dir == FocusFromDirection.FOCUS_FROM_LEFT_BOTTOM) {
                            		  for (int j = mCurrentPageIndex + 1; j < i; j++) {
                            			  if (mFragments[j].findAndFocusView(dir)) {
                            				  gotoPage(j);
                            				  return;
                            			  }
                            		  }
                            	  } else {
                            		  for (int j = mCurrentPageIndex - 1; j > i; j--) {
                            			  if (mFragments[j].findAndFocusView(dir)) {
                              				gotoPage(j);
                              				return;
                              			  }
                            		  }
                            	  }
                            	  gotoPage(i);
                              }
                          }
                          return;
                      }
                  }
                  return;
              }
              view = (View) view.getParent();
          }
	}

	private void setLoadingState(boolean loading) {
		if (loading) {
			ProgressDialogUtils.showProgressDialog(this, getString(R.string.loading));
		} else {
			ProgressDialogUtils.dismissDialog();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the source selection result. Site and site name must both be non-empty, and
		// aid is passed on as is.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_VIDEO_SOURCE) {
			String site = data.getStringExtra("selected_site");
			String siteName = data.getStringExtra("selected_sitename");
			String aid = data.getStringExtra("selected_aid");
			if (!StringUtils.equalsNull(site) && !StringUtils.equalsNull(siteName)) {
				mDetailFragment.setSelectedSource(siteName);
				onVideoSouceChanged(aid, site);
			}
		}
	}

	/**
	 * when src changed, redraw current fragment.
	 * 
	 * @param aid
	 * @param newSource
	 */
	public void onVideoSouceChanged(final String aid, final String newSource) {
		// mFragments[0]'s flag stands for all pages. A source equal to the model's sub source
		// switches every page back if needed. A match with the cached other source switches
		// without a request. Any other case, including an empty source, requests web info for aid
		// and that source. When the pages already use the other source and it matches its site, no
		// branch runs.
		if (!StringUtils.equalsNull(newSource)
				&& newSource.equals(mDetailModel.getSubSrc())) // We need check if the source is current source firstly!
		{
			if (mFragments[0].isUsingOtherSource()) // We already change the source
			{
				for (DetailBaseFragment fragment:mFragments)
				{
					fragment.setUseOtherSource(false);
				}
			}
		}
		else if (!mFragments[0].isUsingOtherSource()
				&& !StringUtils.equalsNull(newSource) // we didn't change source, now we start to match current source with other source
				&& mDetailModel.getAnotherSouce() != null
				&& newSource.equals(mDetailModel.getAnotherSouce().getSite()))
		{ // we find exactly match
			for (DetailBaseFragment fragment:mFragments)
			{
				fragment.setUseOtherSource(true);
			}
		}
		else if (!mFragments[0].isUsingOtherSource()
				|| StringUtils.equalsNull(newSource)
				|| !newSource.equals(mDetailModel.getAnotherSouce().getSite())) 
		{// if we already have other source and can't match the new source, we start new request.
			setLoadingState(true);
			new DetailWebInfoRequest(this, new TaskCallBack()
			{
				@Override
				public void callback(int flag, String msg, String cache, Object data)
				{
					// Success needs flag 0 and a CommonResponse with non-null data. The response
					// is stored as the other source before every page switches to it.
					if (flag == 0 && data != null && data instanceof CommonResponse)
					{
						CommonResponse response = (CommonResponse) data;
						if (response.getData() != null)
						{
							mDetailModel.setAnotherSouce((AlbumWebSiteBean) response.getData());
							for (DetailBaseFragment fragment: mFragments)
							{
								fragment.setUseOtherSource(true);
							}
							setLoadingState(false);
							return;
						}
					}
					// On failure the pages keep their current source; the dialog closes and a toast is shown.
					setLoadingState(false);
					Logger.print("DetailActivity", "onVideoSouceChanged load other source failed aid = " + aid + ", newSource = " + newSource);
					LetvToast.makeTextInstance(DetailActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.load_source_failed) : msg, Toast.LENGTH_SHORT).show();
				}
			}).execute(new DetailWebInfoParameter(aid, newSource).combineParams());
		}
	}

	@Override
	public void onSeriesBtnClicked() {
		// The related page's tab is focused, and the tab focus listener then shows that page. The
		// loop doesn't stop early, so a later related page would win, though every class list
		// holds at most one.
		int count = mFragments.length;
		for (int i = 0; i < count; i++) {
			if (mFragments[i] instanceof DetailRelatedFragment) {
				mTabButtons[i].requestFocus();
			}
		}
	}

	@Override
	public void onLayouted() {
		// Called once DetailFragment has laid out. It closes the loading dialog and lets tabs take
		// focus again after reloadData blocked them.
		showFocusView();
		setLoadingState(false);
		mLayoutTabs.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
	}

	@Override
	public void onFling(int flingDirection) {
		// Direction 0 snaps to the nearest page; any other value selects a page by direction.
		if (flingDirection == 0) {
			slideToNearestPanel();
		} else {
			slideToOrientedPanel(flingDirection);
		}
	}

	@Override
	public void onDragReleased(int slideVelocityDirection) {
		// A drag release follows the same rule as a fling.
		if (slideVelocityDirection == 0) {
			slideToNearestPanel();
		} else {
			slideToOrientedPanel(slideVelocityDirection);
		}
	}

	private void slideToOrientedPanel(int dir) {
		if (mFragments == null) {
			return;
		}
		int index = 0;
		int left;
		int right;
		int currentScrollX = mScrollView.getScrollX();
		// Finds the page whose span holds the scroll position. Direction 16 keeps that page; any
		// other non-zero value moves to the one after it. Past the last page's left edge the last
		// page is kept; otherwise when no span matches, index stays 0.
		for (int i = 0; i < mFragments.length - 1; i++) {
			left = getOffsetOfPage(i);
			right = getOffsetOfPage(i + 1);
			// Bounds are inclusive, so a position exactly on an edge matches the earlier page.
			// Example: three pages 1920 wide and scrollX 2500 match page 1; direction 16 stays on
			// 1, and any other value goes to 2.
			if (currentScrollX >= left && currentScrollX <= right) {
				index = i;
				if (dir != 16) {
					index++;
				}
				break;
			}
		}
		if (currentScrollX > getOffsetOfPage(mFragments.length - 1)) {
			index = mFragments.length - 1;
		}
		int oldIndex = mCurrentPageIndex;
		gotoPage(index);
		// Only a real change of page moves focus, which enters the new page from its left top.
		if (oldIndex != index) {
			mFragments[index].findAndFocusView(FocusFromDirection.FOCUS_FROM_LEFT_TOP);
		}
	}

	private void slideToNearestPanel() {
		if (mFragments == null) {
			return;
		}
		int index = 0;
		// Picks the page whose left edge is closest to the scroll position. Strict comparison
		// favours the earlier page on a tie. Example: offsets 0, 1920 and 3840 with scrollX 2800
		// give distances 2800, 880 and 1040, so page 1 is chosen.
		int displacement = Integer.MAX_VALUE;
		int scrollX = mScrollView.getScrollX();
		int tmp;
		for (int i = 0; i < mFragments.length; i++) {
			tmp = Math.abs(getOffsetOfPage(i) - scrollX);
			if (tmp < displacement) {
				index = i;
				displacement = tmp;
			}
		}
		int oldIndex = mCurrentPageIndex;
		gotoPage(index);
		if (oldIndex != index) {
			mFragments[index].findAndFocusView(FocusFromDirection.FOCUS_FROM_LEFT_TOP);
		}
	}

	private void setupVoiceManager() {
		// Runs after each successful load. It needs both the voice manager and the tabs, and
		// registers each tab under its title.
		if (voiceManager != null && mTabButtons != null) {
			for (TabView tabView : mTabButtons) {
				voiceManager.addVoiceView(tabView, tabView.getName().getText().toString());
			}
			// 在不考虑左右页面的情况下，如果右边是选集的场景，则把选集语音识别句柄打开
			if(isSeriesFragment(getFragmentByIndex(mCurrentPageIndex+1))){
				DetailSelectSetSeriesFragment seriesFragment = (DetailSelectSetSeriesFragment)getFragmentByIndex(mCurrentPageIndex+1);
				// 这里的语音句柄是打开，也就是会继续执行该句柄下的语音控制命令等等的
				seriesFragment.setEpisodeScene(true);
			}
			
			addPageTurnCommands(prevFragmentListener, nextFragmentListener);
			addGridScene(mGridListener);
			addPageCommands(mPageVoiceListener);
			VoicePromptSetter.setScenePrompt(voiceManager, this,
					VoicePromptSetter.ScenePrompt.DETAIL_SCENE);
			// Applies the commands, scenes and prompt registered above.
			voiceManager.updateScene();
		}
	}

    private DetailBaseFragment getCurrentPageFragment() {
        return getFragmentByIndex(mCurrentPageIndex);
    }

    /**
     * Null before pages exist and for indices at or past the end, such as current+1 on the last
     * page. The series checks depend on this; negative indices are not checked.
     */
    private DetailBaseFragment getFragmentByIndex(int index) {
        if (mFragments == null) {
            return null;
        }
        if (index < mFragments.length) {
            return mFragments[index];
        }
        return null;
    }
}
