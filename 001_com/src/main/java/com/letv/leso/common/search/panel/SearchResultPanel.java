/*
 * Shows the results of a search as paged grids, next to a category list, and switches to loading,
 * error, input-tip or "guess you like" views when there is nothing to show. A data engine posts
 * messages to the handler that getDataObserver returns, and each message carries a request id in
 * arg1. Only messages whose id equals mRequestingDataId are applied, so late replies to an older
 * search are dropped. Loaded results build up in a SearchResultViewFiller, and
 * SearchResultPageController supplies one GridLayout per view page; its tag is a View[][] that
 * drives D-pad, voice and touch navigation. Paging forward also fetches more data pages ahead of
 * the viewer through OnResultModifyListener, with a bounded retry, and activating an item jumps to
 * another page and sends reports.
 */
package com.letv.leso.common.search.panel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.jump.proxy.SpecialTopicProxy;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.common.report.SearchReporter;
import com.letv.leso.model.ActionReportModel;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.search.SearchBoardDataEngine;
import com.letv.leso.common.search.SearchResultPageController;
import com.letv.leso.common.search.SearchResultViewFiller;
import com.letv.leso.common.search.adapter.CategoryListAdapter;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.common.search.model.SearchCategory;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.search.model.VideoPlayModel;
import com.letv.leso.common.search.view.CategoryListItem;
import com.letv.leso.common.search.view.CategoryListView;
import com.letv.leso.common.search.view.SearchResultAlbumView;
import com.letv.leso.common.search.view.SearchResultPageGrid;
import com.letv.leso.common.search.view.SearchResultVideoView;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.tools.ResourceManager;
import com.letv.leso.common.tools.RotateIconTools;
import com.letv.leso.common.utils.AttrsUtil;
import com.letv.leso.common.utils.BlueMarkUtils;
import com.letv.leso.common.utils.LargeFocusUtil;
import com.letv.leso.common.utils.PageIdUtils;
import com.letv.leso.common.utils.PlatformCheckUtils;
import com.letv.leso.common.utils.PlatformCombineUtils;
import com.letv.leso.common.voice.VoiceManagerProxy;
import com.letv.leso.common.voice.VoicePromptSetter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import letv.voice.SceneType;

/**
 * 展示搜索结果的页面panel
 */
public class SearchResultPanel extends SlideableSearchPanel {
	/**
	 * Callbacks to whoever owns the panel. onGetMoreResultData must return the request id that the
	 * later SEARCH_MORE messages will carry; the panel stores it in mRequestingDataId and ignores
	 * replies with any other id.
	 */
	public interface OnResultModifyListener {
		void onRedoSearch();
		void onCategorySelected(SearchCategory category);
		int onGetMoreResultData(int page);
	}
	
	/**
	 * Display state. canSlideIn refuses BLANK, onClick ignores clicks while LOADING, and onSlideIn
	 * moves focus to the retry button only in ERROR.
	 */
	private enum E_STATE_TYPE {
		BLANK,
        LOADING,
        SHOWING,
        ERROR,
        EMPTY
	};
	
	/**
	 * Minimum number of loaded results still ahead of the current view page; below it,
	 * requestNextDataPageIfNecessary fetches another data page.
	 */
	private static final int DEFAULT_LOCAL_DATA_CACHE_COUNT = 36;
	/**
	 * Number of attempts for one data page before a short page is accepted as it is, or a failing
	 * page is given up.
	 */
	private static int MAX_DATA_RETRY_COUNT = 3;
	private static final int INVALID_POINTER = -1;
	private static final int MAX_KEYWORD_DISPLAY_LENGTH = 9;
	
	/**
	 * Value of mRequestingPage that means no further-page request is pending, so
	 * requestNextDataPage may start a new one.
	 */
	private static final int NOT_REQUESTING_ANY_DATA_PAGE = 1;
	/**
	 * Request id held once the keyword is cleared, set by onKeywordCleared.
	 */
	private static final int NOT_REQUESTING_ANY_DATA_ID = 0;
	/**
	 * Number of count commands that setCountsVoice builds, one for each spoken position from 1 to
	 * 12.
	 */
	private static final int VOICE_COUNT_TOTAL_SIZE = 12;

	/**
	 * Rows of one result page. setCurrTitileVoice reads rows 0 to 2, and the down key turns the
	 * page from row 2.
	 */
	private static final int CURR_PAGE_MAX_ROW = 3;
	/**
	 * Milliseconds the over-scroll header or footer stays visible before its hide runnable runs.
	 */
	private static final int HIDE_OVER_SCROLL_DELAY = 1000;
	/**
	 * Delay in milliseconds before a grid is filled while the slide controller is still sliding.
	 */
	private static final int SHOW_PAGE_GRID_DELAY = 300;
	
	/**
	 * Posted by postToShowFocus so that the focus frame is shown on a later pass of the handler,
	 * after the focus requests made in the current pass.
	 */
	private final Runnable mShowFocusRunnable = new Runnable() {
		@Override
		public void run() {
			slideController.requestToShowFocus();
		}
	};
	
	/**
	 * Scheduled by showOverScrollHeader; hides the header again after HIDE_OVER_SCROLL_DELAY.
	 */
	private final Runnable mHideOverScrollHeaderRunnable = new Runnable() {
		@Override
		public void run() {
			mOverScrollHeader.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Scheduled by showOverScrollFooter; hides the footer again after HIDE_OVER_SCROLL_DELAY.
	 */
	private final Runnable mHideOverScrollFooterRunnable = new Runnable() {
		@Override
		public void run() {
			mOverScrollFooter.setVisibility(View.GONE);
		}
	};
	
	/**
	 * Holds every loaded result and fills the page grids; its page arithmetic
	 * (isNextPageAvailable, hasNextPage, getResultNumUntilCurrentPage) drives paging and
	 * prefetching.
	 */
	private final SearchResultViewFiller mResultGridFiller;
	private final CategoryListAdapter mCategoryAdapter;
	/**
	 * System touch slop; a vertical move must be larger than this to start a drag.
	 */
	private final int mTouchSlop;
	
	/**
	 * 类别列表，屏幕最左边
	 */
	private CategoryListView mCategoryList;
	/**
	 * 展示结果列表的表格控件
	 */
	private GridLayout mResultGrid;
	/**
	 * (完整的)表格控件的二维数组索引
	 */
	private View[][] mViewGrid;
	
	/**
	 * 搜索失败的提示布局
	 */
	private View mErrorTip;
	/**
	 * 搜索失败后重试按钮
	 */
	private Button mRetryBtn;
	/**
	 * 输入法提示布局
	 */
	private View mInputTip;
	/**
	 * 加载过程中的提示布局
	 */
	private View mLoadingTip;
	/**
	 * 搜索结果数量提示控件
	 */
	private TextView mPageTip;
	/**
	 * guess you like 区域
	 */
	private View mGuessYouLikeParent, mGuessYouLikeParentNonData;
	private TextView mGuessYouLikeTitle, mGuessYouLikeTitleNonData;
	/**
	 * Its tag is read in afterEmptyTipShown as the View[][] used for navigation while the empty
	 * view is showing.
	 */
	private GridLayout mGuessYouLikeGrid;
	/**
	 * "大家都在看"数据
	 */
	private List<RecommendAlbum> mGuessYouLikes;
	
	/**
	 * 记录上次请求数据的页数
	 */
	private int mRequestingPage = NOT_REQUESTING_ANY_DATA_PAGE;
	/**
	 * 上次请求数据的id
	 */
	private int mRequestingDataId = NOT_REQUESTING_ANY_DATA_ID;
	/**
	 * 搜索结果标题
	 */
	private View mResultTitleBar;
	/**
	 * 当前正在搜索的类别
	 */
	private SearchCategory mCurrentSearchingCategory;
	/**
	 * 正在搜索的关键字
	 */
	private String mCurrentSearchingKeyword;
	/**
	 * 是否正在翻页中
	 */
	private boolean mPaging;
	/**
	 * 已获取到的数据页数
	 */
	private int mCurrentDataPage;
	/**
	 * 翻页时的总页数
	 */
	private int mTotalDataPage;
	/**
	 * 搜索结果总数
	 */
	private int mTotalDataCount;
	
	/**
	 * 翻页后要聚焦的列索引，触发翻页时设置
	 */
	private int mPagingColumnIndex = 0;
	/**
	 * 控制显示的状态
	 */
	private E_STATE_TYPE mCurrentState = E_STATE_TYPE.BLANK;
	/**
	 * 用于展示数据的SearchResultPageGrid对象
	 */
	private SearchResultPageGrid[] mSearchResultPageGrids;
	/**
	 * Category text views collected each time the panel slides in, while category voice commands
	 * are registered.
	 */
	private final List<View> mCategoryCacheItem = new ArrayList<View>();
	private OnResultModifyListener mResultModifyListener;
	
	/**
	 * Built in onFinishInflate from the filler and the three page grids; showCurrentPage asks it
	 * for the grid of mCurrentViewPage.
	 */
	private SearchResultPageController mPageController;
	/**
	 * 当前正在展示的页索引
	 */
	private int mCurrentViewPage;
	
	/**
	 * Attempts spent on the pending further-page request; set back to 0 when a page is accepted or
	 * given up.
	 */
	private int mDataRetryCount = 0;
	/**
	 * Last pointer position and the Y where the gesture started; onDragEnd compares the final Y
	 * with mInitialMotionY to choose the paging direction.
	 */
	private int mLastMotionX;
	private int mLastMotionY;
	private int mInitialMotionY;
	/**
	 * True while a vertical drag is in progress; onInterceptTouchEvent returns it, so the panel
	 * takes the touch stream from its children once dragging starts.
	 */
	private boolean mIsBeingDragged = false;
	/**
	 * Id of the pointer whose coordinates are tracked, or INVALID_POINTER when none is.
	 */
	private int mActivePointerId = INVALID_POINTER;
	
	/**
	 * Set once the grid and count voice commands are registered; clearVoice resets it so they are
	 * added again for the next search.
	 */
	private boolean isGridVoiceInited = false;
	
	private View mOverScrollHeader;
	private View mOverScrollFooter;
	
	/**
	 * The command strings are kept so that the same arrays can be passed to removeCustomCommands
	 * later.
	 */
	private String[] mCountCommands;
	private String[] mNextCommands;
	private String[] mPrevCommands;
	
	/**
	 * The filler sends focus and click events of every item it fills to this panel. Category item
	 * focus goes straight to the base class handler, which skips the animation in this class's
	 * onFocusChange override.
	 */
	public SearchResultPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mResultGridFiller = new SearchResultViewFiller(context);
		mResultGridFiller.setViewItemOnFocusChangeListener(this);
		mResultGridFiller.setViewItemOnClickListener(this);
		mCategoryAdapter = new CategoryListAdapter(getContext());
		mCategoryAdapter.setItemOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				SearchResultPanel.super.onFocusChange(v, hasFocus);
			}
		});
		mCategoryAdapter.setOnItemClickListener(this);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
	/**
	 * 返回导入页面的数据观察接口
	 */
	public Handler getDataObserver() {
		return mHandler;
	}
	
	/**
	 * Runs on the thread that built the panel. Result, error and "more" messages are applied only
	 * when msg.arg1 equals mRequestingDataId; "performing" messages replace that id.
	 */
	private final Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Logger.print("SearchResultPanel", "msg.what = " + msg.what);
			switch (msg.what) {
			case SearchBoardDataEngine.MSG_SEARCH_INITIAL_OK: // 初次搜索时获取到搜索结果
			case SearchBoardDataEngine.MSG_PRELOAD_SEARCHING_OK:
				// A reply to a request that has since been replaced by a newer search is dropped
				// here.
				if (mRequestingDataId == msg.arg1) {
					onInitialSearchResult((SearchResultItemModel<SearchResultModel>) msg.obj);
				}
				break;
			case SearchBoardDataEngine.MSG_SEARCH_INITIAL_ERROR:
			case SearchBoardDataEngine.MSG_PRELOAD_SEARCHING_ERROR:
				if (mRequestingDataId == msg.arg1) {
					showErrorTip();
				}
				break;
			case SearchBoardDataEngine.MSG_NEW_SEARCH_PERFORMING: // 搜索的关键字被更改
				// Switching to the loading state first and then adopting the new id makes pending
				// replies of the previous search stop matching.
				onNewSearchPerforming();
				mRequestingDataId = msg.arg1;
				break;
			case SearchBoardDataEngine.MSG_PRELOAD_SEARCHING_PERFROMING:
				onNewSearchPerforming();
				mRequestingDataId = msg.arg1;
				break;
			case SearchBoardDataEngine.MSG_KEYWORD_CLEARED: // 搜索关键字被清空
				// Voice commands go first, so that commands tied to the old result views are no
				// longer registered once the views are removed.
				clearVoice();
				onKeywordCleared();
				break;
			case SearchBoardDataEngine.MSG_SEARCH_MORE_OK: // 获取新的页面数据
				if (msg.arg1 == mRequestingDataId) {
					onMoreSearchResultOK((SearchResultItemModel<SearchResultModel>) msg.obj);
				}
				break;
			case SearchBoardDataEngine.MSG_SEARCH_MORE_ERROR:
				if (msg.arg1 == mRequestingDataId) {
					onMoreSearchResultError();
				}
				break;
			case SearchBoardDataEngine.MSG_GUESS_YOU_LIKE_LOADED: // Guess you like 数据回调
				// Only stored here; showEmptyTip reads it the next time a search comes back empty.
				mGuessYouLikes = (List<RecommendAlbum>) msg.obj;
				break;
			}
		}
	};
	
	/**
	 * Removes every voice command this panel adds: result titles (type 0), category titles (type
	 * 2), paging, count and the grid scene. Resetting isGridVoiceInited lets
	 * setResultCustomCommand register the grid and count commands again.
	 */
	private void clearVoice() {
		if (voiceManager != null) {
			removeTitleCommandsByType(0);
			removeTitleCommandsByType(2);
			voiceManager.removeCustomCommands(mNextCommands);
			voiceManager.removeCustomCommands(mPrevCommands);
			voiceManager.removeCustomCommands(mCountCommands);
			voiceManager.removeSceneType(SceneType.TYPE_GRID);
			isGridVoiceInited = false;
			voiceManager.updateScene();
		}
	}
	
	/**
	 * Used after a voice paging command: puts focus on the first cell of the page now showing and
	 * then shows the focus frame.
	 */
	private void initResultFocus() {
		if (mViewGrid != null && mViewGrid[0][0] != null) {
			mViewGrid[0][0].requestFocus();
		}
		if (slideController != null) {
			slideController.requestToShowFocus();
		}
	}
	
	/**
	 * Registers next and previous page commands, sets the result scene prompt, and adds one type-2
	 * title command for each category item that has a non-empty name. The voice scene is refreshed
	 * once, after all commands are added.
	 */
	private void setOnSlideInCommand() {

		if (voiceManager != null) {

			mNextCommands = getResources().getStringArray(R.array.leso_voice_next_page);
			mPrevCommands = getResources().getStringArray(R.array.leso_voice_prev_page);
			
			voiceManager.addCustomCommands(nextFragmentListener, mNextCommands);
			voiceManager.addCustomCommands(prevFragmentListener, mPrevCommands);
			VoicePromptSetter.ScenePrompt prompt = ResourceManager.isLechildSearch() ? VoicePromptSetter.ScenePrompt.LECHILD_SEARCH_RESULT_SCENE
					: VoicePromptSetter.ScenePrompt.SEARCH_RESULT_SCENE;
			VoicePromptSetter.setScenePrompt(voiceManager, mContext, prompt);

			if (mCategoryList != null) {
				View cateItem;
				SearchCategory cate;
				for (int i = 0; i < mCategoryList.getChildCount(); i++) {
					cateItem = mCategoryList.getChildAt(i);
					if (cateItem != null) {
						// Each category's text view, not the list item itself, is the target of
						// its voice command, matching the id checked in the key handlers.
						mCategoryCacheItem.add(cateItem.findViewById(R.id.category_item_text));
						cate = ((CategoryListItem) cateItem).getCategory();
						if ((cate != null) && (!StringUtils.equalsNull(cate.getName()))) {
							addTitleCommands(cateItem.findViewById(R.id.category_item_text),
									cate.getName(),
									2);
						}
					}
				}
			}
			voiceManager.updateScene();
		}
	}

	/**
	 * Maps a 0-based spoken position to a cell by walking the grid in row order. The cell right
	 * after an album view is skipped and not counted. Example: row [album, A, video1, video2] with
	 * countVoice 1. i=0 is the album, count 0, no match, so i moves to 1. The loop then moves i to
	 * 2, count 1, a match, and video1 is returned.
	 */
	private View getCountVoiceView(int countVoice) {
		if (mViewGrid == null || mViewGrid.length == 0 || countVoice < 0) {
			return null;
		}
		View countVoiceView = null;
		int counts = 0;
		for (View[] views : mViewGrid) {
			if (views == null) {
				continue;
			}
			for (int i = 0; i < views.length; i++) {
				countVoiceView = views[i];
				if (countVoice == counts) {
					return countVoiceView;
				} else {
					if (countVoiceView != null && countVoiceView instanceof SearchResultAlbumView) {
						i++;
					}
				}
				counts++;
			}
		}
		return null;
	}
	
	/**
	 * Same skipping inside one row, but countVoice is raised along with i instead of keeping a
	 * separate counter. Example: row [album, A, v1, v2] with countVoice 1. i=0 is the album, so
	 * countVoice becomes 2 and i becomes 1. The loop then moves i to 2, which equals countVoice,
	 * and v1 is returned. A row outside the grid, or a null row, gives null.
	 */
	private View getGridVoiceView(int row,int countVoice) {
		if (mViewGrid == null || row < 0 || countVoice < 0 || mViewGrid.length <= row || mViewGrid[row] == null) {
			return null;
		}
		View countVoiceView = null;
		View[] views = mViewGrid[row];
		for (int i = 0; i < views.length; i++) {
			countVoiceView = views[i];
			if (countVoice == i) {
				return countVoiceView;
			} else if (countVoiceView != null && countVoiceView instanceof SearchResultAlbumView) {
					countVoice++;
					i++;
			}
		}
		return null;
	}
	
	
	/**
	 * Result title commands are rebuilt for every page shown. The grid and count commands do not
	 * depend on the page, so they are added only once per search.
	 */
	private void setResultCustomCommand() {
		if (voiceManager != null) {
			setCurrTitileVoice();
			if (!isGridVoiceInited) {
				setGridVoice();
				setCountsVoice();
				isGridVoiceInited = true;
			}
			voiceManager.updateScene();
		}
	}
	
	/**
	 * Needs mViewGrid to hold at least CURR_PAGE_MAX_ROW rows. It replaces all type-0 title
	 * commands with the titles of the album and video views now on screen, and cells of other
	 * types or with no title get none.
	 */
	private void setCurrTitileVoice() {
		if (voiceManager != null) {
			removeTitleCommandsByType(0);
			CharSequence title = null;
			for (int row=0; row<CURR_PAGE_MAX_ROW; row++) {
				for (View nextViewView : mViewGrid[row]) {
					title = null;

					if (nextViewView instanceof SearchResultAlbumView) {
						title = ((SearchResultAlbumView) nextViewView).getTitle();
					} else if (nextViewView instanceof SearchResultVideoView) {
						title = ((SearchResultVideoView) nextViewView).getTitle();
					}
					if (title != null) {
						addTitleCommands(nextViewView,
								title.toString(),
								0);
					}
				}
			}
		}
	}
	
	/**
	 * Each command is the count format string with the position filled in, positions 1 to 12. All
	 * of them go to mCountVoiceListener, which takes the number back out of the spoken text.
	 */
	private void setCountsVoice() {
		if (voiceManager != null) {
			mCountCommands = new String[VOICE_COUNT_TOTAL_SIZE];
			String countVoice = null;
			for (int i = 0; i < VOICE_COUNT_TOTAL_SIZE; i++) {
				countVoice = String.format(getResources().getString(R.string.leso_voice_result_count), (i + 1));
				mCountCommands[i] = countVoice;
			}
			voiceManager.addCustomCommands(mCountVoiceListener, mCountCommands);
		}
	}

	/**
	 * Scene code 30 hands over a spoken grid position as two strings, xGrid for the row and yGrid
	 * for the column, both counted from 1.
	 */
	private void setGridVoice() {
		if (voiceManager != null) {
			voiceManager.addSceneType(SceneType.TYPE_GRID);
			voiceManager.addSceneCode(30, new VoiceManagerProxy.SceneCodeListener() {

				@Override
				public void onSceneCode(int sceneCode, String xGrid, String yGrid) {
					Logger.print("SearchResultPanel", "voice type grid,value: " + xGrid + "," + yGrid);
					int row = 0;
					int countVoice = 0;
					View countVoiceView = null;
					// A non-numeric row or column leaves countVoiceView null, which falls through
					// to the no-result prompt below.
					try {
						row = Integer.parseInt(xGrid);
						row--;
						countVoice = Integer.parseInt(yGrid);
						countVoice--;//语音中的序号从1开始
						countVoiceView = getGridVoiceView(row, countVoice);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

					if (countVoiceView != null) {
						// The type tag is set to 0, the type used for result title commands,
						// before the shared click helper acts on the view.
						countVoiceView.setTag(R.id.search_voice_title_command_type,
								0);
						setVoiceViewClick(countVoiceView);
					} else {
						// No cell at that position: the voice manager gets a spoken "no result"
						// tip instead.
						Resources r = ContextProvider.getApplicationContext().getResources();
						String tips = r.getString(R.string.leso_voice_no_result_tip);
						voiceManager.add(tips);
					}
				}
			});
		}
	
	}
	/*************************voice controll*******************************/
	private final VoiceManagerProxy.CustomCommandListener prevFragmentListener = new VoiceManagerProxy.CustomCommandListener() {

		// Voice "previous page": pages up with focus aimed at column 0, then makes sure the first
		// cell is focused and the frame is shown.
		@Override
		public void onCustomCommand(String keyword, String data) {
			onPagingUp(0);
			initResultFocus();
		}
	};
	
	private final VoiceManagerProxy.CustomCommandListener nextFragmentListener = new VoiceManagerProxy.CustomCommandListener() {
		
		// Voice "next page": pages down, which may only show the loading tip or the footer when
		// the next page is not loaded yet.
		@Override
		public void onCustomCommand(String keyword, String data) {
			onPagingDown(0);
			initResultFocus();
		}
	};
	
	private final VoiceManagerProxy.CustomCommandListener mCountVoiceListener = new VoiceManagerProxy.CustomCommandListener() {
		
		// Takes the spoken position out of the keyword by deleting every non-digit. For example, a
		// phrase containing "3" gives 3, then the 0-based index 2. If two numbers appear, their
		// digits join, so "1" and "2" become 12.
		@Override
		public void onCustomCommand(String keyword, String data) {
			View countVoiceView = null;
			if (!StringUtils.equalsNull(keyword)) {
				String matched = Pattern.compile("[^0-9]").matcher(keyword).replaceAll("");
				if(!StringUtils.equalsNull(matched)) {
					try {
						int countVoice = Integer.parseInt(matched);
						countVoice--;//语音中的序号从1开始
						Logger.print("SearchResultPanel", "voice type count,num: " + countVoice);
						countVoiceView = getCountVoiceView(countVoice);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
			if (countVoiceView != null) {
				countVoiceView.setTag(R.id.search_voice_title_command_type,
						0);
				setVoiceViewClick(countVoiceView);
			} else {
				Resources r = ContextProvider.getApplicationContext().getResources();
				String tips = r.getString(R.string.leso_voice_no_result_tip);
				voiceManager.add(tips);
			}
		}
	};
	
	/**
	 * Undoes what setOnSlideInCommand added, the paging commands and category titles, and switches
	 * the prompt back to the suggestion scene. Result title, count and grid commands stay until
	 * clearVoice.
	 */
	private void removeOnSlideOutCommand() {
		if (voiceManager != null) {
			voiceManager.removeCustomCommands(mPrevCommands);
			voiceManager.removeCustomCommands(mNextCommands);
			removeTitleCommandsByType(2);
			VoicePromptSetter.ScenePrompt prompt = ResourceManager.isLechildSearch() ? VoicePromptSetter.ScenePrompt.LECHILD_SUGGESTION_SCENE
					: VoicePromptSetter.ScenePrompt.SUGGESTION_SCENE;
			VoicePromptSetter.setScenePrompt(voiceManager, mContext, prompt);
			voiceManager.updateScene();
		}
	}

	/**
	 * After an error, focus goes to the retry button and no voice commands are added. Otherwise
	 * the first result cell gets focus, or the frame is hidden when there is no grid.
	 */
	@Override
	public void onSlideIn() {
		super.onSlideIn();
		if (mCurrentState == E_STATE_TYPE.ERROR && mErrorTip.getVisibility() == View.VISIBLE) {
			mRetryBtn.requestFocus();
			slideController.requestToShowFocus();
		} else {
			if (mViewGrid != null && mViewGrid[0][0] != null) {
				mViewGrid[0][0].requestFocus();
				slideController.requestToShowFocus();
			} else {
				slideController.requestToHideFocus();
			}
			setOnSlideInCommand();
		}
	}
	
	/**
	 * If the category list had focus, it is told to drop it. currentFocusView is cleared so the
	 * key handlers ignore keys until focus returns.
	 */
	@Override
	public void onSlideOut() {
		super.onSlideOut();
		removeOnSlideOutCommand();
		if (currentFocusView != null && currentFocusView.getId() == R.id.category_item_text) {
			mCategoryList.onLoseFocus();
		}
		slideController.requestToHideFocus();
		currentFocusView = null;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Keys are ignored while a page switch is in progress. Key releases and the keys handled
		// here are consumed; other key presses are dispatched normally.
		if (!mPaging && event.getAction() == KeyEvent.ACTION_DOWN) {
			switch(event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_BUTTON_A:
				activateFocusedItem();
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				onUpKeyPressed();
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				onLeftKeyPressed();
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				onRightKeyPressed();
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				onDownKeyPressed();
				break;
			default:
				return super.dispatchKeyEvent(event);
			}
		}
		return true;
	}
	
	/**
	 * Moves up one row inside the result grid. From row 0 it turns to the previous page, keeping
	 * the column so the same column is focused there. The retry button and an empty focus ignore
	 * the key.
	 */
	private void onUpKeyPressed() {
		if (currentFocusView == null || currentFocusView.getId() == R.id.search_result_error_retry_btn) {
			return;
		} else if (currentFocusView.getId() == R.id.search_result_item_container) {
			// Each grid cell carries its row, column and span as tags; parseIntFromObject turns
			// them back into ints.
			int row = parseIntFromObject(currentFocusView.getTag(R.id.grid_row_index));
			int column = parseIntFromObject(currentFocusView.getTag(R.id.grid_column_index));
			if (row == 0) {
				onPagingUp(column);
			} else {
				mViewGrid[row - 1][column].requestFocus();
			}
		} else if (currentFocusView.getId() == R.id.category_item_text) {
			mCategoryList.onKeyUp();
		} else if (currentFocusView.getId() == R.id.guess_you_like_item_container) {
			int row = parseIntFromObject(currentFocusView.getTag(R.id.grid_row_index));
			int column = parseIntFromObject(currentFocusView.getTag(R.id.grid_column_index));
			// In the guess-you-like grid there is no paging: the top row, or an empty cell above,
			// ends the movement.
			if (row == 0 || mViewGrid[row - 1][column] == null) {
				return;
			} else {
				mViewGrid[row - 1][column].requestFocus();
			}
		}
	}
	
	/**
	 * From the last column of a row, or when the cell to the right is empty, focus moves into the
	 * category list. It goes to the item nearest the vertical center of the focused view, measured
	 * in window coordinates.
	 */
	private void onRightKeyPressed() {
		if (currentFocusView == null || currentFocusView.getId() == R.id.search_result_error_retry_btn) {
			return;
		} else if (currentFocusView.getId() == R.id.search_result_item_container) {
			int column = parseIntFromObject(currentFocusView.getTag(R.id.grid_column_index));
			
			int span = parseIntFromObject(currentFocusView.getTag(R.id.grid_column_span));
			// Result rows have four columns, so a view whose column plus span equals 4 touches the
			// right edge. Example: column 2 with span 2 gives 4, so focus goes to the category
			// list.
			if (column + span == 4) {
				int[] loc = new int[2];
				currentFocusView.getLocationInWindow(loc);
				mCategoryList.onGetFocus(loc[1] + currentFocusView.getPaddingTop() + currentFocusView.getHeight() / 2);
			} else {
				int row = parseIntFromObject(currentFocusView.getTag(R.id.grid_row_index));
				View v = mViewGrid[row][column + span];
				if (v != null) {
					v.requestFocus();
				} else {
					int[] loc = new int[2];
					currentFocusView.getLocationInWindow(loc);
					mCategoryList.onGetFocus(loc[1] + currentFocusView.getPaddingTop() + currentFocusView.getHeight() / 2);
				}
			}
		} else if (currentFocusView.getId() == R.id.guess_you_like_item_container) {
			int row = parseIntFromObject(currentFocusView.getTag(R.id.grid_row_index));
			int column = parseIntFromObject(currentFocusView.getTag(R.id.grid_column_index));
			// The guess-you-like grid is six columns wide, so column 5 is its right edge.
			if (column == 5) {
				int[] loc = new int[2];
				currentFocusView.getLocationInWindow(loc);
				mCategoryList.onGetFocus(loc[1] + currentFocusView.getPaddingTop() + currentFocusView.getHeight() / 2);
			} else {
				
				View v = mViewGrid[row][column + 1];
				if (v != null) {
					v.requestFocus();
				} else {
					int[] loc = new int[2];
					currentFocusView.getLocationInWindow(loc);
					mCategoryList.onGetFocus(loc[1] + currentFocusView.getPaddingTop() + currentFocusView.getHeight() / 2);
				}
			}
		}
	}
	
	/**
	 * The tag must hold an integer; String.valueOf turns a null tag into "null", which
	 * Integer.parseInt rejects with a NumberFormatException.
	 */
	private int parseIntFromObject(Object tag) {
		return Integer.parseInt(String.valueOf(tag));
	}
	
	/**
	 * From row 2, the last row of a page, the down key turns the page. From other rows it looks
	 * for a focus target in the row below.
	 */
	private void onDownKeyPressed() {
		if (currentFocusView == null || currentFocusView.getId() == R.id.search_result_error_retry_btn) {
			return;
		} else if (currentFocusView.getId() == R.id.search_result_item_container) {
			int row = parseIntFromObject(currentFocusView.getTag(R.id.grid_row_index));
			int column = parseIntFromObject(currentFocusView.getTag(R.id.grid_column_index));
			if (row == 2) {
				onPagingDown(column);
			} else {
				View v = null;
				// Scans the row below from the same column toward column 0 and focuses the first
				// cell it finds. Example: from column 3, when the row below holds only columns 0
				// and 1, column 1 is focused.
				for (int i = column; i >= 0; i--) {
					v = mViewGrid[row + 1][i];
					if (v != null) {
						v.requestFocus();
						break;
					}
				}
				// An empty first cell in the row below is taken to mean the results end here, and
				// the footer is flashed.
				if (mViewGrid[row + 1][0] == null) {
					showOverScrollFooter();
				}
			}
		} else if (currentFocusView.getId() == R.id.category_item_text) {
			mCategoryList.onKeyDown();
		} else if (currentFocusView.getId() == R.id.guess_you_like_item_container) {
			int row = parseIntFromObject(currentFocusView.getTag(R.id.grid_row_index));
			int column = parseIntFromObject(currentFocusView.getTag(R.id.grid_column_index));
			// The guess-you-like grid has two rows, so row 1 is its bottom.
			if (row == 1) {
				return;
			} else {
				View v = null;
				for (int i = column; i >= 0; i--) {
					v = mViewGrid[row + 1][i];
					if (v != null) {
						v.requestFocus();
						return;
					}
				}
			}
		}
	}
	
	/**
	 * The left key hands control back to the slide controller (requestToSlideLeft) when there is
	 * nothing further left inside this panel: no focus, the retry button, or column 0.
	 */
	private void onLeftKeyPressed() {
		if (currentFocusView == null) {
			slideController.requestToSlideLeft();
		} else if (currentFocusView.getId() == R.id.search_result_error_retry_btn) {
			slideController.requestToSlideLeft();
		} else if (currentFocusView.getId() == R.id.search_result_item_container) {
			int row = parseIntFromObject(currentFocusView.getTag(R.id.grid_row_index));
			int column = parseIntFromObject(currentFocusView.getTag(R.id.grid_column_index));
			if (column == 0) {
				slideController.requestToSlideLeft();
			} else {
				mViewGrid[row][column - 1].requestFocus();
			}
		} else if (currentFocusView.getId() == R.id.category_item_text) {
			// Leaving the category list: with no grid it asks to slide left and clears the
			// category highlight only if that slide was accepted. With a grid, focus goes to the
			// first cell, or the panel slides left when that cell is empty.
			if (mViewGrid == null) {
				if (slideController.requestToSlideLeft()) {
					mCategoryList.onLoseFocus();
				}
			} else {
				View v = mViewGrid[0][0];
				if (v != null) {
					v.requestFocus();
				} else {
					slideController.requestToSlideLeft();
				}
				mCategoryList.onLoseFocus();
			}
		} else if (currentFocusView.getId() == R.id.guess_you_like_item_container) {
			int row = parseIntFromObject(currentFocusView.getTag(R.id.grid_row_index));
			int column = parseIntFromObject(currentFocusView.getTag(R.id.grid_column_index));
			if (column == 0) {
				slideController.requestToSlideLeft();
			} else {
				mViewGrid[row][column - 1].requestFocus();
			}
		}
	}
	
	/**
	 * 显示当前页面，并更新表格控件，刷新搜索结果显示状态
	 */
	private void showCurrentPage() {
		// Fetches the grid for mCurrentViewPage from the page controller, installs it as the
		// visible grid, then reports the items shown on it.
		Logger.print("SearchResultPanel", "perform showCurrentPage() mCurrentViewPage = " + mCurrentViewPage);
		GridLayout resultGrid = mPageController.getResultGridOfPage(mCurrentViewPage);
		onGetResultGrid(resultGrid);
		reportSearchResult(resultGrid);
	}

	/**
	 * Collects the distinct global ids of the result models tagged on the cells of the page.
	 * Together with the page's start index from the filler, they are saved and reported as one
	 * page view. A grid whose tag is not a View[][] is not reported.
	 */
	private void reportSearchResult(GridLayout resultGrid) {
		Logger.print("SearchResultPanel", "perform reportSearchResult()");
		if (resultGrid.getTag() == null || !(resultGrid.getTag() instanceof View[][])) {
			return;
		}
		View[][] classViewGrids = (View[][]) resultGrid.getTag();
		List<String> globalIds = new ArrayList<String>();
		for (int i = 0; i < classViewGrids.length; i++) {
			for (int j = 0; j < classViewGrids[i].length; j++) {
				if (classViewGrids[i][j] != null) {
					if (classViewGrids[i][j].getTag() != null && classViewGrids[i][j].getTag() instanceof SearchResultModel) {
						SearchResultModel resultModel = (SearchResultModel) classViewGrids[i][j].getTag();
						// A result that fills more than one cell shows up once per cell in the
						// index, so ids are deduplicated before the report.
						if (!globalIds.contains(resultModel.getGlobalId())) {
							Logger.print("SearchResultPanel", "globalId = " + resultModel.getGlobalId());
							globalIds.add(resultModel.getGlobalId());
						}
					}
				}
			}
		}
		String[] globalIdStrings = new String[globalIds.size()];
		globalIdStrings = globalIds.toArray(globalIdStrings);
		SearchReporter.getInstance().saveCurrentPageInfomation(globalIdStrings, mResultGridFiller.getViewPageStartIndex(mCurrentViewPage));
		SearchReporter.getInstance().reportShowRstPageInSearchResult();
	}

	/**
	 * 响应获取到的表GridLayout对象
	 * @param resultGrid
	 */
	private void onGetResultGrid(GridLayout resultGrid) {
		// Replaces the visible grid with the one given, restores focus and updates the count text.
		// Page 0 also hides the guess-you-like views and resets the title bar and the category
		// list highlight.
		hideTips();
		if (mCurrentViewPage == 0) {
			if (mGuessYouLikeParent.getVisibility() == View.VISIBLE) {
				mGuessYouLikeParent.setVisibility(View.INVISIBLE);
			}
			if (mGuessYouLikeParentNonData.getVisibility() == View.VISIBLE) {
				mGuessYouLikeParentNonData.setVisibility(View.INVISIBLE);
			}
			mCategoryList.onInitSearch(mCurrentSearchingCategory);
			mPageTip.setVisibility(View.VISIBLE);
			mResultTitleBar.setVisibility(View.VISIBLE);
		}
		// The previous page's grid is taken out first, so only one page grid is ever a child of
		// the panel.
		if (mResultGrid != null && mResultGrid.getParent() != null) {
			removeViewInLayout(mResultGrid);
		}
		mResultGrid = resultGrid;
		mViewGrid = (View[][]) mResultGrid.getTag();
		addView(mResultGrid);
		// Focus is only moved when this panel holds focus and the user is not in the category
		// list. It goes to the column chosen by the paging key in row 0, or to column 0 when that
		// cell is empty.
		if ((currentFocusView == null || currentFocusView.getId() != R.id.category_item_text)
				&& slideController.isCurrentFocusPanel(this)) {
			if (mViewGrid[0][mPagingColumnIndex] != null) {
				// Requesting focus for a view that already has it does not fire a focus change, so
				// currentFocusView is set here directly.
				if (mViewGrid[0][mPagingColumnIndex].isFocused()) {
					currentFocusView = mViewGrid[0][mPagingColumnIndex];
				} else {
					mViewGrid[0][mPagingColumnIndex].requestFocus();
				}
				// The paging column is used once and then reset, so the next page shown without a
				// paging key starts at column 0.
				mPagingColumnIndex = 0;
			} else if (mViewGrid[0][0] != null){
				if (mViewGrid[0][0].isFocused()) {
					currentFocusView = mViewGrid[0][0];
				} else {
					mViewGrid[0][0].requestFocus();
				}
			}
			postToShowFocus();
		}
		// Clearing mPaging lets dispatchKeyEvent and onGenericMotionEvent handle input again after
		// the page switch.
		mPaging = false;
		// mTotalDataCount is capped at 500 in onInitialSearchResult, so 500 is shown with the
		// "plus" wording. For example, 1200 real results read as "... of 500+" while 80 read as
		// "... of 80".
		if (mTotalDataCount == 500) {
			mPageTip.setText(getResources().getString(
					R.string.search_result_page_tip_plus, mResultGridFiller.getResultNumUntilCurrentPage(mCurrentViewPage),
					mTotalDataCount));
		} else {
			mPageTip.setText(getResources().getString(
					R.string.search_result_page_tip_format, mResultGridFiller.getResultNumUntilCurrentPage(mCurrentViewPage),
					mTotalDataCount));
		}
		mCurrentState = E_STATE_TYPE.SHOWING;
		
		// Voice title commands follow the visible page, so they are rebuilt each time a grid is
		// installed.
		setResultCustomCommand();
	}
	
	/**
	 * Any earlier pending run is removed, so several calls in one pass show the focus only once.
	 */
	private void postToShowFocus() {
		mHandler.removeCallbacks(mShowFocusRunnable);
		mHandler.post(mShowFocusRunnable);
	}
	
	/**
	 * Showing it again within the delay restarts the timer, so the header stays up for a full
	 * second after the last attempt to page past the start.
	 */
	private void showOverScrollHeader() {
		mOverScrollHeader.setVisibility(View.VISIBLE);
		mHandler.removeCallbacks(mHideOverScrollHeaderRunnable);
		mHandler.postDelayed(mHideOverScrollHeaderRunnable, HIDE_OVER_SCROLL_DELAY);
	}
	
	private void showOverScrollFooter() {
		mOverScrollFooter.setVisibility(View.VISIBLE);
		mHandler.removeCallbacks(mHideOverScrollFooterRunnable);
		mHandler.postDelayed(mHideOverScrollFooterRunnable, HIDE_OVER_SCROLL_DELAY);
	}
	
	/**
	 * 处理向前翻页
	 */
	private void onPagingUp(int column) {
		// Page 0 has nothing before it; instead of paging, the over-scroll header is flashed.
		if (mCurrentViewPage != 0) {
			mPaging = true;
			mCurrentViewPage--;
			this.mPagingColumnIndex = column;
			slideController.requestToHideFocus();
			showCurrentPage();
		} else {
			showOverScrollHeader();
		}
	}
	
	/**
	 * 处理向下翻页
	 */
	private void onPagingDown(int column) {
		// Three outcomes: the next page is loaded and is shown; more results exist but are not
		// loaded yet, so the loading tip is shown; or there are no more results, so the footer is
		// flashed.
		if (mResultGridFiller.isNextPageAvailable(mCurrentViewPage)) {
			mPaging = true;
			mCurrentViewPage++;
			this.mPagingColumnIndex = column;
			slideController.requestToHideFocus();
			showCurrentPage();
		} else if (mResultGridFiller.hasNextPage(mCurrentViewPage)) {
			showLoadingTip();
		} else {
			showOverScrollFooter();
		}
		// Runs on every paging attempt, even one that did not move, so data keeps being fetched
		// while the user waits on the loading tip.
		requestNextDataPageIfNecessary();
	}
	
	/**
	 * Nothing has been searched yet in the BLANK state, so the panel stays out of view.
	 */
	@Override
	public boolean canSlideIn() {
		return mCurrentState != E_STATE_TYPE.BLANK;
	}
	
	/**
	 * 处理初始获取搜索结果时的请求回调
	 * @param searchResults
	 */
	private void onInitialSearchResult(SearchResultItemModel<SearchResultModel> searchResults) {
		// Starts a fresh result set: clears the filler and the controller's cached views and goes
		// back to view page 0. It then shows either the empty view or the first page.
		mResultGridFiller.clear();
		mPageController.ignoreViewCache();
		mPaging = false;
		mCurrentViewPage = 0;
		mCurrentDataPage = searchResults.getCurrentPage();
		// The shown total is capped at 500; onGetResultGrid keys its "plus" wording off this exact
		// value.
		mTotalDataCount = Math.min(searchResults.getRealShowCount(), 500);
		mTotalDataPage = searchResults.getPageCount();
		mCurrentSearchingKeyword = searchResults.getKeyword();
		mCurrentSearchingCategory = searchResults.getSearchCategory();
		mResultGridFiller.setSearchResults(searchResults);
		// A search counts as empty only when there are no regular results and no live entries.
		if (mResultGridFiller.getLocalTotalDataCount() == 0 && (searchResults.getLiveList() == null || searchResults.getLiveList().size() == 0)) {
			showEmptyTip();
		} else {
			// Category tabs come from the "all" category's reply only, so picking a narrower
			// category keeps the list the user picked from. The list is not filled at all for the
			// child-oriented search.
			if (SearchCategory.isAllCategory(searchResults.getSearchCategory()) && !ResourceManager.isLechildSearch()) {
				mCategoryAdapter.setSearchCategories(searchResults.getCategory_list());
				mCategoryList.setAdapter(mCategoryAdapter);
			}
            buildResultPageGridCache();
            // While the panel is still sliding, filling the grid waits SHOW_PAGE_GRID_DELAY ms.
            if (slideController.isSliding()) {
                Runnable showPageDelayTask = new Runnable() {
                    @Override
                    public void run() {
                        showCurrentPage();
                    }
                };
                mHandler.postDelayed(showPageDelayTask, SHOW_PAGE_GRID_DELAY);
            } else {
                showCurrentPage();
            }
			// The state is set to SHOWING right away, even when the page itself is still delayed.
			requestNextDataPageIfNecessary();
			mCurrentState = E_STATE_TYPE.SHOWING;
		}
	}
	
	/**
	 * 判断是否需要请求下一页数据
	 */
	private void requestNextDataPageIfNecessary() {
		// Fetches another data page when fewer than 36 loaded results lie beyond the current view
		// page. Example: 40 loaded and 12 shown up to page 0 leaves 28, so a request goes out; 60
		// loaded leaves 48, and nothing is requested.
		if (mResultGridFiller.getLocalTotalDataCount() - mResultGridFiller.getResultNumUntilCurrentPage(mCurrentViewPage) < DEFAULT_LOCAL_DATA_CACHE_COUNT) {
			requestNextDataPage();
		}
	}
	
	/**
	 * 请求下一页数据
	 */
	private void requestNextDataPage() {
		// Only one further-page request is in flight at a time: mRequestingPage doubles as the
		// pending flag. Nothing is requested once mCurrentDataPage reaches mTotalDataPage.
		if (mTotalDataPage > mCurrentDataPage && mRequestingPage == NOT_REQUESTING_ANY_DATA_PAGE) {
			mRequestingPage = mCurrentDataPage + 1;
			mRequestingDataId = mResultModifyListener.onGetMoreResultData(mRequestingPage);
		}
	}
	
	/**
	 * 处理获取下一页搜索成功的结果
	 * @param searchResults
	 */
	private synchronized void onMoreSearchResultOK(SearchResultItemModel<SearchResultModel> searchResults) {
		// Ignores replies for a page other than the one pending. A full page, or the last page, is
		// accepted. A short or item-less page is asked for again, and on the third such reply it
		// is accepted as it is.
		hideTips();
		if (mRequestingPage == searchResults.getCurrentPage()) {
			// Example: 5 data pages, page 3 requested with page size 20. Twenty items are
			// accepted; 18 items trigger a new request; a page 5 reply is accepted whatever its
			// size.
			if (searchResults.getItems() != null &&
					((mTotalDataPage > mCurrentDataPage && searchResults.getItems().size() == searchResults.getPageSize())
					|| mTotalDataPage == mRequestingPage)) {
				acceptSearchResult(searchResults);
			} else {
				mDataRetryCount++;
				if (mDataRetryCount >= MAX_DATA_RETRY_COUNT) {
					acceptSearchResult(searchResults);
				} else {
					mRequestingPage = NOT_REQUESTING_ANY_DATA_PAGE;
					requestNextDataPage();
				}
			}
		}
	}
	
	/**
	 * Appends the page to the filler and clears the pending request. It then checks again whether
	 * the loaded results still fall short of DEFAULT_LOCAL_DATA_CACHE_COUNT, which may chain
	 * another request.
	 */
	private void acceptSearchResult(SearchResultItemModel<SearchResultModel> searchResults) {
		mDataRetryCount = 0;
		mRequestingPage = NOT_REQUESTING_ANY_DATA_PAGE;
		mCurrentDataPage = searchResults.getCurrentPage();
		mResultGridFiller.addSearchResults(searchResults);
		requestNextDataPageIfNecessary();
	}
	
	/**
	 * 处理开始新的搜索时的页面变化
	 */
	private void onNewSearchPerforming() {
		// Clearing the pending page lets the new search's first further-page request go out even
		// if one was pending for the old keyword.
		showLoadingTip();
		mRequestingPage = NOT_REQUESTING_ANY_DATA_PAGE;
		mCurrentState = E_STATE_TYPE.LOADING;
	}
	
	/**
	 * 处理获取下一页数据失败
	 */
	private void onMoreSearchResultError() {
		// A failed page is requested again at once with a new id, up to MAX_DATA_RETRY_COUNT
		// attempts. After that the pending marker is cleared, so a later paging action may ask again.
		if (mRequestingPage != NOT_REQUESTING_ANY_DATA_PAGE) {
			mDataRetryCount++;
			if (mDataRetryCount < MAX_DATA_RETRY_COUNT) {
				mRequestingDataId = mResultModifyListener.onGetMoreResultData(mRequestingPage);
			} else {
				mDataRetryCount = 0;
				mRequestingPage = NOT_REQUESTING_ANY_DATA_PAGE;
			}
		}
	}
	
	/**
	 * 重置页面状态到初始状态
	 */
	private void onKeywordCleared() {
		// Returns the panel to the BLANK state: no results, no grid, no request ids, only the
		// input tip visible. canSlideIn then refuses until a new search runs.
		mResultGridFiller.clear();
		mResultTitleBar.setVisibility(View.INVISIBLE);
		mRequestingDataId = NOT_REQUESTING_ANY_DATA_ID;
		mRequestingPage = NOT_REQUESTING_ANY_DATA_PAGE;
		removeViewInLayout(mResultGrid);
		mResultGrid = null;
		mCurrentState = E_STATE_TYPE.BLANK;
		if (mGuessYouLikeParent.getVisibility() == View.VISIBLE) {
			mGuessYouLikeParent.setVisibility(View.INVISIBLE);
		}
		if (mGuessYouLikeParentNonData.getVisibility() == View.VISIBLE) {
			mGuessYouLikeParentNonData.setVisibility(View.INVISIBLE);
		}
		mViewGrid = null;
		showVoiceTip();
	}

	/**
	 * Looks up the fixed child views and applies the child-oriented search look. It then detaches
	 * the three page grids, which come back one at a time through onGetResultGrid.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		initInputTips();
		
		mInputTip = findViewById(R.id.search_result_input_tip);
		mLoadingTip = findViewById(R.id.search_result_loading_progress);
		mErrorTip = findViewById(R.id.search_result_error_tip_container);
		mRetryBtn = (Button) findViewById(R.id.search_result_error_retry_btn);
		mCategoryList = (CategoryListView) findViewById(R.id.searchboard_result_category_list);
		
		if (ResourceManager.isLechildSearch()) {
			mCategoryList.setVisibility(View.GONE);
			View erroricon = findViewById(R.id.search_result_error_tip_icon);
			View erroriconLechild = findViewById(R.id.search_result_error_tip_icon_lechild);
			erroricon.setVisibility(View.GONE);
			erroriconLechild.setVisibility(View.VISIBLE);
			mRetryBtn.setBackgroundResource(R.color.leso_common_result_error_retry_bg_lechild);
		}
		
		mPageTip = (TextView) findViewById(R.id.searchboard_result_current_num);
		mResultTitleBar = findViewById(R.id.searchboard_result_title_bar);
		
		mRetryBtn.setOnClickListener(this);
		mRetryBtn.setOnFocusChangeListener(this);
		
		mGuessYouLikeParent = findViewById(R.id.searchboard_guess_you_like_container);
		mGuessYouLikeParentNonData = findViewById(R.id.searchboard_guess_you_like_container_non_data);
		mGuessYouLikeTitle = (TextView) findViewById(R.id.guess_you_like_title);
		mGuessYouLikeTitleNonData = (TextView) findViewById(R.id.guess_you_like_title_non_data);
		mGuessYouLikeGrid = (GridLayout) findViewById(R.id.guess_you_like_grid);
		
		mOverScrollHeader = findViewById(R.id.searchboard_result_overscroll_header);
		mOverScrollFooter = findViewById(R.id.searchboard_result_overscroll_footer);
		
		showVoiceTip();
		SearchResultPageGrid pageGrid1 = (SearchResultPageGrid) findViewById(R.id.searchboard_result_grid);
		SearchResultPageGrid pageGrid2 = (SearchResultPageGrid) findViewById(R.id.searchboard_result_grid_2);
		SearchResultPageGrid pageGrid3 = (SearchResultPageGrid) findViewById(R.id.searchboard_result_grid_3);
		mSearchResultPageGrids = new SearchResultPageGrid[]{pageGrid1, pageGrid2, pageGrid3};
		// The three grids are handed to the controller before being removed from the layout, so
		// the controller still holds them while they are not children of the panel.
		mPageController = new SearchResultPageController(mResultGridFiller, mSearchResultPageGrids);
		// init ui pages
		removeViewInLayout(pageGrid1);
		removeViewInLayout(pageGrid2);
		removeViewInLayout(pageGrid3);
		mResultGrid = null;
		
		// Without voice input support, the empty view's first line switches to the common wording.
		if (! FeatureManager.isSupportVoiceInput()) {
			TextView noData = (TextView)findViewById(R.id.guess_you_like_tip1);
			noData.setText(R.string.guess_you_like_tip1_common);
		}
		//block descendants from taking focus
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * Picks the tip layout for the view stub from the feature setting "stroke", "voice" or
	 * "common"; with any other value, the stub keeps the layout given in XML. The rich text lines
	 * are then filled from theme attributes as HTML.
	 */
	private void initInputTips() {
		ViewStub viewStub = (ViewStub) findViewById(R.id.searchboard_result_tips_viewstub);
		if ("stroke".equals(FeatureManager.getDefaultInputTips())) {
			viewStub.setLayoutResource(R.layout.searchboard_result_stroke_tip);
		} else if ("voice".equals(FeatureManager.getDefaultInputTips())) {
			if (FeatureManager.isSupportVoiceInput() == true) {
				viewStub.setLayoutResource(R.layout.searchboard_result_voice_and_stroke_tip);
			} else {
				viewStub.setLayoutResource(R.layout.searchboard_result_voice_tip);
			}
		} else if ("common".equals(FeatureManager.getDefaultInputTips())) {
			viewStub.setLayoutResource(R.layout.searchboard_result_common_tip);
		}

		// After inflate the stub is replaced by the tip layout, so lookups for its children now go
		// through the inflated views.
		View inflated = viewStub.inflate();

		ScaleImageView sceneMic = (ScaleImageView) inflated.findViewById(R.id.search_input_pannel_voice_icon);
		if (sceneMic != null) {
			if (ResourceManager.isLechildSearch()) {
				sceneMic.setImageResource(R.drawable.lechild_input_pannel_voice_icon);
			} else {
				sceneMic.setImageResource(R.drawable.input_pannel_voice_icon);
			}
		}
		if ("voice".equals(FeatureManager.getDefaultInputTips())) {
			TextView voiceTips = (TextView) findViewById(R.id.voice_tips_line6);
			voiceTips.setText(Html.fromHtml(AttrsUtil.getString(getContext(), R.attr.leso_str_voice_tips_line6)));
			voiceTips = (TextView) findViewById(R.id.voice_tips_line7);
			voiceTips.setText(Html.fromHtml(AttrsUtil.getString(getContext(), R.attr.leso_str_voice_tips_line7)));
			voiceTips = (TextView) findViewById(R.id.cn_stroke_tips_line10);
			if (voiceTips != null)
				voiceTips.setText(Html.fromHtml(AttrsUtil.getString(getContext(), R.attr.leso_str_cn_stroke_tips_line10)));
		}
		if ("common".equals(FeatureManager.getDefaultInputTips())) {
			TextView commonTips = (TextView) findViewById(R.id.leso_str_common_tips_line3);
			if (commonTips != null)
				commonTips.setText(Html.fromHtml(AttrsUtil.getString(getContext(), R.attr.leso_str_common_tips_line3)));
			commonTips = (TextView) findViewById(R.id.leso_str_common_tips_line4);
			if (commonTips != null)
				commonTips.setText(Html.fromHtml(AttrsUtil.getString(getContext(), R.attr.leso_str_common_tips_line4)));
		}
	}

	/**
	 * 将所有翻页布局中的子布局控件都缓存起来
	 */
	private void buildResultPageGridCache() {
		// Each grid prepares its child cache for a new result set before the first page is shown.
		for (SearchResultPageGrid pageGrid : mSearchResultPageGrids) {
			pageGrid.buildChildCache();
		}
	}
	
	/**
	 * 展示搜索出错后的页面
	 */
	private void showErrorTip() {
		// Removes the grid and its index, shows the error tip, and puts focus on the retry button
		// when this panel holds focus.
		hideTips();
		mResultTitleBar.setVisibility(View.INVISIBLE);
		if (mResultGrid != null) {
			removeViewInLayout(mResultGrid);
			mResultGrid = null;
			mViewGrid = null;
		}
		mErrorTip.setVisibility(View.VISIBLE);
		if (currentFocusView != null && currentFocusView.getId() == R.id.category_item_text) {
			mCategoryList.onLoseFocus();
		}
		if (slideController.isCurrentFocusPanel(this)) {
			mRetryBtn.requestFocus();
			if (mCategoryList.getFocusedCategory() != null) {
				// Pressing right on the retry button then leads to the category that was focused.
				mRetryBtn.setNextFocusRightId(mCategoryList.getFocusedCategory().getId());
			}
			postToShowFocus();
		}
		if (mGuessYouLikeParent.getVisibility() == View.VISIBLE) {
			mGuessYouLikeParent.setVisibility(View.INVISIBLE);
		}
		if (mGuessYouLikeParentNonData.getVisibility() == View.VISIBLE) {
			mGuessYouLikeParentNonData.setVisibility(View.INVISIBLE);
		}
		mCurrentState = E_STATE_TYPE.ERROR;
	}
	
	/**
	 * 展示输入提示界面
	 */
	private void showVoiceTip() {
		// Input tip: the view shown before any search and after the keyword is cleared.
		hideTips();
		mInputTip.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 展示空结果页面
	 */
	private void showEmptyTip() {
		// Shows the guess-you-like block, with items if recommendations were loaded or the no-data
		// variant otherwise. It sets a title naming the keyword and, for a narrower category, the
		// category too. Then it removes the result grid.
		hideTips();
		if (mGuessYouLikes != null && mGuessYouLikes.size() > 0) {
			mGuessYouLikeParent.setVisibility(View.VISIBLE);
		} else {
			mGuessYouLikeParentNonData.setVisibility(View.VISIBLE);
		}
		
		// The recommendation grid is filled only once; later empty searches reuse it. While
		// sliding, filling and the focus step wait for SHOW_PAGE_GRID_DELAY.
		if (mGuessYouLikeGrid.getChildCount() == 0 && mGuessYouLikes != null) {
            if (slideController.isSliding()) {
                Runnable showPageDelayTask = new Runnable() {
                    @Override
                    public void run() {
                        mResultGridFiller.fillGuessYouLikeGrid(mGuessYouLikeGrid, mGuessYouLikes);
                        afterEmptyTipShown();
                    }
                };
                mHandler.postDelayed(showPageDelayTask, SHOW_PAGE_GRID_DELAY);
            } else {
                mResultGridFiller.fillGuessYouLikeGrid(mGuessYouLikeGrid, mGuessYouLikes);
            }
        }
		
		String searchKeyword = mCurrentSearchingKeyword == null ? "" : mCurrentSearchingKeyword;
		// Long keywords are cut to 9 characters plus an ellipsis. For example, an 11-character
		// keyword keeps its first 9 characters and gets "..." after them.
		if (searchKeyword.length() > MAX_KEYWORD_DISPLAY_LENGTH) {
			searchKeyword = new StringBuilder(searchKeyword.substring(0, MAX_KEYWORD_DISPLAY_LENGTH)).append("...").toString();
		}
		
		String title;
		if (!SearchCategory.isAllCategory(mCurrentSearchingCategory)) {
			title = getContext().getResources().getString(R.string.guess_you_like_title_with_category,
					BlueMarkUtils.getBlueMarkedString(mCategoryList.getCurrentCategoryName()),
					BlueMarkUtils.getBlueMarkedString(searchKeyword));
		} else {
			title = getContext().getResources().getString(R.string.guess_you_like_title,
					BlueMarkUtils.getBlueMarkedString(searchKeyword));
		}
		mGuessYouLikeTitle.setText(Html.fromHtml(title));
		mGuessYouLikeTitleNonData.setText(Html.fromHtml(title));
		
		mResultTitleBar.setVisibility(View.INVISIBLE);
		// Dropping the result grid means the key handlers only see the guess-you-like cells, whose
		// index afterEmptyTipShown installs next.
		removeViewInLayout(mResultGrid);
		mResultGrid = null;
		
		afterEmptyTipShown();
		
		mCurrentState = E_STATE_TYPE.EMPTY;
	}
	
	/**
	 * 在空提示页面展示之后处理一些收尾工作
	 */
	private void afterEmptyTipShown() {
		// Points mViewGrid at the guess-you-like index, so the same key handlers move through it.
		// The first cell is focused when this panel holds focus and the category list does not.
		mViewGrid = (View[][]) mGuessYouLikeGrid.getTag();
		if (mViewGrid != null && mViewGrid[0][0] != null
				&& slideController.isCurrentFocusPanel(this)
				&& currentFocusView != null && currentFocusView.getId() != R.id.category_item_text) {
			mViewGrid[0][0].requestFocus();
		} else if (mViewGrid != null && mViewGrid[0][0] != null
				&& slideController.isCurrentFocusPanel(this)
				&& currentFocusView == null) {
			mViewGrid[0][0].requestFocus();
		}

		// The focus frame is only posted when focus ended on the retry button or a recommendation
		// item.
		if (currentFocusView != null
				&& (currentFocusView.getId() == R.id.search_result_error_retry_btn || currentFocusView.getId() == R.id.guess_you_like_item_container)) {
			postToShowFocus();
		}
	}
	
	/**
	 * 展示正在加载的页面
	 */
	private void showLoadingTip() {
		// Brought to the front so the spinner is drawn above any grid still in place.
		hideTips();
		bringChildToFront(mLoadingTip);
		mLoadingTip.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏所有提示页面
	 */
	private void hideTips() {
		// Hides the three tip layouts only; the guess-you-like views and the grid are handled by
		// each caller.
		mErrorTip.setVisibility(View.INVISIBLE);
		mLoadingTip.setVisibility(View.INVISIBLE);
		mInputTip.setVisibility(View.INVISIBLE);
	}

	/**
	 * Handles the confirm key on whatever currentFocusView points to, by its view id. A retry asks
	 * the owner to search again and hides the frame until new focus arrives.
	 */
	@Override
	protected void activateFocusedItem() {
		if (currentFocusView == null) {
		} else if (currentFocusView.getId() == R.id.search_result_error_retry_btn) {
			mResultModifyListener.onRedoSearch();
			slideController.requestToHideFocus();
		} else if (currentFocusView.getId() == R.id.search_result_item_container) {
			// Result cells carry their SearchResultModel as the view tag. The click is reported
			// first, then the jump runs, then the click and query reports.
			SearchResultModel result = (SearchResultModel) currentFocusView.getTag();
			SearchReporter.getInstance().reportClickSearchResultItem(result);
			jump(result);
			reportResultClick(result);
			reportQuery(result);
		} else if (currentFocusView.getId() == R.id.category_item_text) {
			if (currentFocusView.getParent() instanceof CategoryListItem) {
				clickCategoryItem();
			}
		} else if (currentFocusView.getId() == R.id.guess_you_like_item_container) {
			clickGuessYouLikeItem();
		}
	}

	/**
	 * Chooses the target page by the model's data type: 1, 2, 3, -2 and 4 each have their own
	 * jump, and other types do nothing. Types 1 and 2 go to the child player instead when the
	 * category check says so.
	 */
	private void jump(SearchResultModel result) {

		if (result == null) {
			return;
		}

		if (result.getDataType() == 1) {
			if (RotateIconTools.isCategoryLechild(result.getCategoryId(), result.getSubCategory())) {
				// lechild player jump
				VideoPlayModel model = new VideoPlayModel();
				model.categoryId = String.valueOf(result.getCategoryId());
				model.albumId = result.getAid();
				LesoCommonJumpUtils.jumpToLechildPlayVideo(model);
			} else {
				LesoCommonJumpUtils.jumpToNormalDetailPage(result.getAid(),
						PlatformCheckUtils.transformSrc(result.getSrc(), result.getIsVerified()),
						PlatformCombineUtils.getPushFlagStringFromMap(result.getPlayPlatform()));
			}
		} else if (result.getDataType() == 3) {
			LesoCommonJumpUtils.jumpToStarDetailPage(result.getStarSrc(), result.getSid());
		} else if (result.getDataType() == 2) {
			// The single-video player gets the full set of fields from the result, while the child
			// player branch for type 1 gets only the category and album ids.
			VideoPlayModel miniplay = new VideoPlayModel();
			miniplay.playUrl = result.getUrl();
			miniplay.setPushFlags(result.getPlayPlatform());
			miniplay.setPayFlags(result.getPayPlatform());
			miniplay.videoId = result.getVid();
			miniplay.videoName = result.getName();
			miniplay.src = result.getSrc();
			miniplay.videoType = result.getVideoType();
			miniplay.categoryId = String.valueOf(result.getCategoryId());
			miniplay.albumId = result.getAid();
			miniplay.website = result.getSubSrc();
			miniplay.mid = result.getMid();
			miniplay.sourceType = result.getSourceId();
			miniplay.contentId = result.getContentId();
			miniplay.videoPic = result.getPostH3();
			miniplay.letvOriginalId = result.getLetv_original_id();

			if (RotateIconTools.isCategoryLechild(result.getCategoryId(), result.getSubCategory())) {
				// lechild player jump
				LesoCommonJumpUtils.jumpToLechildPlayVideo(miniplay);
			} else {
				LesoCommonJumpUtils.jumpToPlaySingleVideo(miniplay);
			}
		} else if (result.getDataType() == -2) {
			LesoCommonJumpUtils.jumpToSportDetailPage(result.getSearchLive());
		} else if (result.getDataType() == 4) {
			new SpecialTopicProxy(result).getJumpTopicStrategy().jumpToSpecialTopic();
		}
	}
	
	/**
	 * Recommendation items carry a RecommendAlbum as the tag; any other tag leaves the click
	 * without effect.
	 */
	private void clickGuessYouLikeItem() {
		Object tag = currentFocusView.getTag();
		if (tag != null && tag instanceof RecommendAlbum) {
			RecommendAlbum album = (RecommendAlbum) tag;
			if (RotateIconTools.isCategoryLechild(album.getCategoryId(), album.getSubCategoryId())) {
				//lechild player jump
				VideoPlayModel model = new VideoPlayModel();
				model.categoryId = String.valueOf(album.getCategoryId());
				model.albumId = album.aid;
				LesoCommonJumpUtils.jumpToLechildPlayVideo(model);
			} else {
				LesoCommonJumpUtils.jumpToNormalDetailPage(album.aid, album.src, album.pushFlag);
			}
		}
	}

	/**
	 * Marks the clicked item as selected. A new search is started only when the category changed
	 * or nothing is loaded, so clicking the active category with results showing does nothing
	 * more.
	 */
	private void clickCategoryItem() {
		CategoryListItem categoryItem = (CategoryListItem) currentFocusView.getParent();
		mCategoryList.setSelectedCategory(categoryItem);
		if (mCurrentSearchingCategory == null || !mCurrentSearchingCategory.equals(categoryItem.getCategory()) || mResultGridFiller.getLocalTotalDataCount() == 0) {
			//for PV report----PageId
			mCurrentSearchingCategory = categoryItem.getCategory();
			mResultModifyListener.onCategorySelected(mCurrentSearchingCategory);
			sendCategoryPVreport();
		}
	}

	/**
	 * Builds the query report from the models of every child of the visible grid. The 1-based
	 * position of the focused child is used as the index, or 1 when it is not found. The page
	 * number is also counted from 1.
	 */
	private void reportQuery(SearchResultModel resultModel) {
		ArrayList<SearchResultModel> searchResultModels = new ArrayList<SearchResultModel>();
		int index = 1;
		if (mResultGrid != null) {
			for (int i = 0; i < mResultGrid.getChildCount(); i++) {
				View childView = mResultGrid.getChildAt(i);
				if (childView == currentFocusView) {
					index = i + 1;
				}
				SearchResultModel model = (SearchResultModel) childView.getTag();
				if (model != null)
					searchResultModels.add(model);
			}
			LesoCommonJumpUtils.sendQueryReport(
					CombineModelUtils.getInstance().getQueryReportModel(
							index,
							mCurrentViewPage+1,
							mCurrentSearchingKeyword + "_" + SearchBoardDataEngine.getCurrentInputKeyword(),
							resultModel,
							searchResultModels,
							1,
							resultModel.getDataType() == 4 ? resultModel.getAid() : null,
									LesoReportTool.getPcode(), resultModel.getSrc()));
		}
	}
	
	/**
	 * Sends an action report whose event id depends on the data type. Live entries report only for
	 * source ids "5", "7" and "2", and types 3, other live sources and other types send nothing.
	 */
	private void reportResultClick(SearchResultModel searchResultModel) {
		switch (searchResultModel.getDataType()) {
		case 1:
			sendActionReport(searchResultModel.getCategoryId() + "", searchResultModel.getAid(), null, "2", searchResultModel.getLetv_original_id());
			break;
		case 2:
			sendActionReport(searchResultModel.getCategoryId() + "", searchResultModel.getAid(), searchResultModel.getVid(), "2", searchResultModel.getLetv_original_id());
			break;
		case -2:
			SearchLive searchLive = searchResultModel.getSearchLive();
			if ("5".equals(searchLive.getSourceId()) || "7".equals(searchLive.getSourceId())) {
				sendActionReport(null, null, null, "4", searchResultModel.getLetv_original_id());
			} else if ("2".equals(searchLive.getSourceId())) {
				sendActionReport(null, null, null, "6", searchResultModel.getLetv_original_id());
			}
			break;
		case 4:
			sendActionReport(null, null, null, "5", searchResultModel.getLetv_original_id());
			break;
		}
	}

	/**
	 * The page id follows the current category and the guess-you-like view, so it must run after
	 * mCurrentSearchingCategory is updated.
	 */
	private void sendCategoryPVreport() {
		String currentPageId = PageIdUtils.getPageIdByCategory(mCurrentSearchingCategory, mGuessYouLikeParent);
		PvReportModel model = CombineModelUtils.getInstance().getPvReportModel(
				LesoReportTool.isFromOutFlag(),
				currentPageId,
				null,
				LesoReportTool.getPcode()
		);
		CountReportUtils.getInstance().sendPVReport(model);
	}
	
	/**
	 * Shared builder for click reports; the page id is worked out the same way as for page-view
	 * reports.
	 */
	private void sendActionReport(String categoryid, String aid, String vid, String eid, String letv_original_id) {
		String currentPageId = PageIdUtils.getPageIdByCategory(mCurrentSearchingCategory, mGuessYouLikeParent);
			ActionReportModel actionModel = CombineModelUtils.getInstance().getActionReportModel(
					"35",
					letv_original_id,
					eid, 
					"type",
					categoryid, 
					aid, 
					vid, 
					null, 
					currentPageId,
					null,
					LesoReportTool.getPcode( )
					);
			CountReportUtils.getInstance().sendActionReport(actionModel);
	}
	
	public void setOnResultModifyListener(OnResultModifyListener listener) {
		mResultModifyListener = listener;
	}
	
	/**
	 * Touch and pointer clicks: the first click on an item moves focus to it, and the item is
	 * activated once currentFocusView is that view. Category items are highlighted through the
	 * list. When another panel holds focus, the click only asks for focus.
	 */
	@Override
	public void onClick(View v) {
		if (currentFocusView == null) {
			currentFocusView = v;
		}
		if (mCurrentState != E_STATE_TYPE.LOADING && slideController.isCurrentFocusPanel(this)) {
			if (v.getId() == R.id.category_item_text) {
				// While the retry button has focus, clicks on category items are ignored.
				if (currentFocusView != null && currentFocusView.getId() == R.id.search_result_error_retry_btn) {
					return;
				}
				mCategoryList.onGetFocus((CategoryListItem) v.getParent());
			} else {
				if (currentFocusView != null && currentFocusView.getId() == R.id.category_item_text) {
					mCategoryList.onLoseFocus();
				}
				v.requestFocus();
			}
			if (currentFocusView == v) {
				activateFocusedItem();
			}
		} else if (! slideController.isCurrentFocusPanel(this)) {
			slideController.requestToBeFocusPanel(this);
		}
	}

	/**
	 * 判断触摸点是否在类别列表布局内部
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean inCategoryListView(int x, int y) {
		// Hit test in the panel's own coordinates against the category list's bounds; drags
		// starting inside it are not tracked.
		return getChildCount() > 0 && y >= mCategoryList.getTop()
				&& y < mCategoryList.getBottom() && x >= mCategoryList.getLeft()
				&& x < mCategoryList.getRight();
	}
	
	/**
	 * Takes over the touch stream once a mostly vertical move beyond the touch slop is seen, and
	 * stops the parent from intercepting. Before that, children receive the events.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		// Once dragging, moves are intercepted at once without measuring again.
		if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
			return true;
		}

		int actionMask = action & MotionEvent.ACTION_MASK;
		switch (actionMask) {
		case MotionEvent.ACTION_MOVE: {
			final 
			int activePointerId = mActivePointerId;
			if (activePointerId != INVALID_POINTER) {
				final 
				int pointerIndex = event.findPointerIndex(activePointerId);
				final int x = (int) event.getX(pointerIndex);
				final int y = (int) event.getY(pointerIndex);
				final int xDiff = Math.abs(x - mLastMotionX);
				final int yDiff = Math.abs(y - mLastMotionY);
				// Example: with a slop of 16, a move of 5 in x and 20 in y starts a drag; 20 in x
				// and 20 in y does not.
				if (yDiff > xDiff && yDiff > mTouchSlop) {
					mIsBeingDragged = true;
					mLastMotionX = x;
					mLastMotionY = y;
					final ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
				}
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			// Gestures are tracked only outside the category list and only while a result grid is
			// shown.
			if (!inCategoryListView(x, y) && mResultGrid != null) {
				mLastMotionX = x;
				mLastMotionY = y;
				mInitialMotionY = (int) event.getY();
				mActivePointerId = event.getPointerId(0);
			} else {
				mIsBeingDragged = false;
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			mIsBeingDragged = false;
			mActivePointerId = INVALID_POINTER;
			break;
		}
			case MotionEvent.ACTION_POINTER_UP:
				onSecondaryPointerUp(event);
				break;
		}
		return mIsBeingDragged;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				if (getChildCount() == 0) {
					return false;
				}
				mLastMotionX = (int) event.getX();
				mLastMotionY = (int) event.getY();
				mInitialMotionY = (int) event.getY();
				mActivePointerId = event.getPointerId(0);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				final int activePointerIndex = event.findPointerIndex(mActivePointerId);
				final int x = (int) event.getX(activePointerIndex);
				final int y = (int) event.getY(activePointerIndex);
				int deltaX = mLastMotionX - x;
				int deltaY = mLastMotionY - y;
				// Horizontal moves, or vertical ones within the slop, leave the last position
				// unchanged, so small moves keep adding up until they pass the slop.
				if (Math.abs(deltaY) > Math.abs(deltaX)) {
					if (!mIsBeingDragged && Math.abs(deltaY) > mTouchSlop) {
						final ViewParent parent = getParent();
						if (parent != null) {
							parent.requestDisallowInterceptTouchEvent(true);
						}
						mIsBeingDragged = true;
					}
					if (mIsBeingDragged) { // 只处理竖直方向的移动事件
						mLastMotionX = x;
						mLastMotionY = y;
					}
				}
				break;
			}
			// Only a drag turns a page; a plain tap ends here without effect.
			case MotionEvent.ACTION_UP:
				if (mIsBeingDragged) {
					mActivePointerId = INVALID_POINTER;
					mIsBeingDragged = false;
					onDragEnd(event);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (mIsBeingDragged && getChildCount() > 0) {
					mActivePointerId = INVALID_POINTER;
					mIsBeingDragged = false;
					onDragEnd(event);
				}
				break;
			// A new finger becomes the tracked pointer, and its position becomes the reference.
			case MotionEvent.ACTION_POINTER_DOWN: {
				final int index = event.getActionIndex();
				final int x = (int) event.getX(index);
				final int y = (int) event.getY(index);
				mLastMotionX = x;
				mLastMotionY = y;
				mActivePointerId = event.getPointerId(index);
				break;
			}
			case MotionEvent.ACTION_POINTER_UP:
				onSecondaryPointerUp(event);
				mLastMotionX = (int) event.getX(event.findPointerIndex(mActivePointerId));
				mLastMotionY = (int) event.getY(event.findPointerIndex(mActivePointerId));
				break;
			default:
				break;
		}
		return true; // 直接消耗掉触屏和飞屏事件，不再传递
	}
	
	/**
	 * 处理触摸手滑动结束事件
	 * @param event
	 */
	private void onDragEnd(MotionEvent event) {
		if (mResultGrid != null) {
			if (!slideController.isCurrentFocusPanel(this) && canSlideIn()) {
				slideController.requestToBeFocusPanel(this);
			} else {
				if ((int) event.getY() > mInitialMotionY) {
					onPagingUp(0);
				} else if ((int) event.getY() < mInitialMotionY) {
					onPagingDown(0);
				}
			}
		}
	}
	
	/**
	 * If the tracked pointer lifts, tracking moves to the other one: pointer index 1 when index 0
	 * lifted, else index 0.
	 */
	private void onSecondaryPointerUp(MotionEvent event) {
		final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = event.getPointerId(pointerIndex);
		if (pointerId == mActivePointerId) {
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			mLastMotionY = (int) event.getY(newPointerIndex);
			mActivePointerId = event.getPointerId(newPointerIndex);
		}
	}
	
	/**
	 * Mouse-wheel paging works only when this panel holds focus, a grid is shown and no page
	 * switch is running.
	 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		if (!slideController.isCurrentFocusPanel(this)) {
			return false;
		}
		if (mResultGrid == null || mPaging) {
			return false;
		}
		if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_SCROLL:
					float vscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
					// A negative vertical scroll pages down. Any other value, zero included, pages
					// up.
					if (vscroll < 0) {
						onPagingDown(0);
					} else {
						onPagingUp(0);
					}
					return true;
			}
		}
		return super.onGenericMotionEvent(event);
	}
	
	/**
	 * With preReport, only the previous-page id is recorded; otherwise a page-view report is sent
	 * with the current keyword.
	 */
	@Override
	public void onPvReport(boolean preReport) {
		String currentPageId = PageIdUtils.getPageIdByCategory(mCurrentSearchingCategory, mGuessYouLikeParent);  
		if (preReport) {
			CombineModelUtils.getInstance().setPrePageId(currentPageId);
		} else {
			PvReportModel model = CombineModelUtils.getInstance().getPvReportModel(
					LesoReportTool.isFromOutFlag(),
					currentPageId,
					SearchBoardDataEngine.getCurrentSearchingKeyword(),
					LesoReportTool.getPcode()
			);
			CountReportUtils.getInstance().sendPVReport(model);
		}
	}
	
	/**
	 * Removing every callback and message stops delayed page fills, focus and over-scroll
	 * runnables and pending data messages from touching the detached views.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * When the focus frame feature is off, focus is shown by an animation on the item instead.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);
		if (!FeatureManager.isShowFocus()) {
			if(hasFocus){
				LargeFocusUtil.playAnimationFocusIn(v);
			}else{
				LargeFocusUtil.playAnimationFocusOut(v);
			}
		} 
	}
}
