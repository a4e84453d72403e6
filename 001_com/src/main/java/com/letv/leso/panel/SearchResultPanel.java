/*
 * Shows search results as pages in one of three recycled grids, with recommendations when a search
 * finds nothing and a category list beside the results. showSearchResult fills the PageAdapter
 * with the first server page and displays page 0. prepareNextPage asks the PageDataSource for the
 * next server page, and onPageLoaded appends it only if it answers the latest request. D-pad keys,
 * vertical touch drags and mouse-wheel scrolls all page through nextPage and previousPage, which
 * move pageIndex and call showPageGrid to swap the attached grid and place focus. The state and
 * switching fields gate input, and the handler runs delayed hint hiding, deferred binding and
 * preview refreshes.
 */
package com.letv.leso.panel;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.CategoryAdapter;
import com.letv.leso.manager.DeviceUtils;
import com.letv.leso.helper.PageAdapter;
import com.letv.leso.helper.PageGridLoader;
import com.letv.leso.helper.PlaybackLauncher;
import com.letv.leso.manager.SearchIdGenerator;
import com.letv.leso.util.PlayController;
import com.letv.leso.common.utils.PlatformCombineUtils;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.view.CategoryListItem;
import com.letv.leso.view.CategoryListView;
import com.letv.leso.view.SearchResultPageGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果面板
 */
public class SearchResultPanel extends SlideableSearchPanel {
	// 是否正在切换页面
	boolean switching;

	// 滑动判定阈值
	private final int touchSlop;

	/**
	 * Status overlay shown by showBlank at inflate time and after clearResults; hideStatusViews
	 * hides it together with the error and empty views.
	 */
	private View blankView;

	/**
	 * Made visible only by showError; onShow checks its visibility to decide whether the retry
	 * button takes focus.
	 */
	View errorView;

	/**
	 * Overlay raised by showEmptyHint during showLoading and when paging onto a page that is still
	 * loading; it is brought to the front so it covers the attached grid.
	 */
	private View emptyView;

	// 重试按钮
	Button retryButton;

	/**
	 * Set at the end of showPageGrid to the count shown so far out of totalCount.
	 */
	private TextView pageCountText;

	/**
	 * Made visible by showPageGrid on page 0 and hidden when results are cleared, empty or failed.
	 */
	View pageIndicator;

	/**
	 * Visible only in the empty-result state; page 0 of real results, an error or a clear hides it
	 * again.
	 */
	View resultHint;

	/**
	 * Shown when the user tries to go back from page 0; hintRunnable hides it one second later.
	 */
	View loadingHint;

	/**
	 * Shown by showEndHint when paging past the available pages or moving down into a row with no
	 * first cell.
	 */
	View endHint;

	/**
	 * Posted through scheduleFocusUpdate so the preview is refreshed after focus has settled, not
	 * inside the call that moved it.
	 */
	private final Runnable focusRunnable = new Runnable() {

		@Override
		public void run() {
			focusManager.showPreview();
		}
	};

	/**
	 * Removed and reposted on each attempt at page 0, so repeated presses keep the hint visible
	 * until one second after the last one.
	 */
	private final Runnable hintRunnable = new Runnable() {

		@Override
		public void run() {
			loadingHint.setVisibility(View.INVISIBLE);
		}

	};

	private final Runnable endHintRunnable = new Runnable() {

		@Override
		public void run() {
			endHint.setVisibility(View.INVISIBLE);
		}
	};

	/**
	 * Main-thread handler for hint hiding, preview refreshes and the 300 ms deferred grid binding;
	 * getPanelHandler exposes it.
	 */
	final Handler handler = new PanelHandler(this);

	/**
	 * The three grids found at inflate time; PageGridLoader picks one per page index, and only the
	 * current one is attached to the panel.
	 */
	SearchResultPageGrid[] pageGrids;

	/**
	 * Holds result data for all loaded pages; hasPage, isPageLoading and getShownCount drive
	 * paging and the counter text.
	 */
	final PageAdapter adapter;

	TextView titleView;

	CategoryListView categoryList;

	final CategoryAdapter categoryAdapter;

	/**
	 * Bound into firstPageGrid when a search returns no results; while null, no recommendations
	 * are shown.
	 */
	List<RecommendAlbum> recommendAlbums;

	/**
	 * Category of the current results; activateFocusedItem compares the clicked category with it
	 * to skip a redundant switch.
	 */
	int categoryId = 0;

	/**
	 * Zero-based index of the displayed page; the history report sends pageIndex + 1.
	 */
	int pageIndex;

	/**
	 * Grid currently attached; null whenever no result page is displayed, which also turns off
	 * wheel and swipe paging.
	 */
	GridLayout pageLayout;

	/**
	 * Grid for recommendations in the empty state; its tag holds the cell matrix that
	 * focusFirstItem uses.
	 */
	GridLayout firstPageGrid;

	/**
	 * Cells indexed [row][column], taken from a grid's tag; null entries mean no item at that
	 * spot, and key navigation walks this matrix.
	 */
	View[][] pageViews;

	/**
	 * Server page count of the current search; prepareNextPage stops requesting once currentPage
	 * reaches it.
	 */
	int pageCount;

	/**
	 * Result count capped at 500; when the cap is reached, showPageGrid uses a different counter
	 * string.
	 */
	int totalCount;

	/**
	 * Server page number of the latest load request; onPageLoaded ignores responses for any other
	 * page, and showLoading and clearResults reset it to 1.
	 */
	int requestedPage = 1;

	/**
	 * Holds the value returned by the latest dataSource.loadPage call; clearResults resets it to
	 * 0.
	 */
	int pageCursor = 0;

	/**
	 * Retries made for requestedPage; prepareNextPage resets it, and reloadNextPage allows at most
	 * two.
	 */
	int reloadCount;

	/**
	 * Last server page merged into the adapter; prepareNextPage requests the one after it.
	 */
	int currentPage;

	// 当前焦点在第几列
	private int focusIndex = 0;

	String keyword;

	/**
	 * Y of the touch-down; handleSwipe compares the release Y with it to pick the paging
	 * direction.
	 */
	private int downY;

	private int lastTouchX;

	private int lastTouchY;

	// 是否处于纵向拖动中
	private boolean dragging = false;

	/**
	 * Pointer id followed for the current gesture; -1 means no pointer is tracked.
	 */
	private int activePointerId = -1;

	/**
	 * Provides loading, retry and category switching; it must be set with setDataSource before any
	 * search, click or page load reaches this panel.
	 */
	PageDataSource dataSource;

	/**
	 * Both adapters report item focus and clicks to this panel, so focusedView and onClick cover
	 * grid cells and category items alike; the touch slop comes from the system configuration.
	 */
	public SearchResultPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new PageAdapter(context);
		adapter.setOnItemFocusChangeListener((View.OnFocusChangeListener) this);
		adapter.setOnItemClickListener((View.OnClickListener) this);
		categoryAdapter = new CategoryAdapter(getContext());
		categoryAdapter.setOnItemFocusChangeListener((View.OnFocusChangeListener) this);
		categoryAdapter.setOnItemClickListener((View.OnClickListener) this);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
	}

	public final void setDataSource(PageDataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Created in onFinishInflate from the adapter and the three grids; maps a page index to the
	 * grid that shows it.
	 */
	PageGridLoader pageGridLoader;

	// 当前面板状态，错误或者无结果，区别提示
	PanelState state = PanelState.BLANK;

	/**
	 * BLANK holds only before the first search and after clearResults; loading, error, empty and
	 * showing states all count as content.
	 */
	@Override
	public final boolean hasContent() {
		return state != PanelState.BLANK;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The layout variant depends on the device edition, so the stub must be inflated before
		// any of the lookups below.
		final ViewStub stub = (ViewStub) this.findViewById(IdRes.result_stub);
		// 根据版本加载不同布局
		if (DeviceUtils.isLiteVersion()) {
			stub.setLayoutResource(LayoutRes.search_result_lite);
		} else if (DeviceUtils.isPartnerVersion()) {
			stub.setLayoutResource(LayoutRes.search_result_partner);
		} else {
			stub.setLayoutResource(LayoutRes.search_result_default);
		}
		stub.inflate();

		// The partner hint strings are rendered as HTML.
		if (DeviceUtils.isPartnerVersion()) {
			TextView firstHint = (TextView) findViewById(IdRes.partner_hint_first);
			firstHint.setText(Html.fromHtml(this.getContext().getString(StringRes.partner_hint_first)));
			TextView secondHint = (TextView) findViewById(IdRes.partner_hint_second);
			secondHint.setText(Html.fromHtml(this.getContext().getString(StringRes.partner_hint_second)));
		}
		blankView = findViewById(IdRes.blank_view);
		emptyView = findViewById(IdRes.empty_view);
		errorView = findViewById(IdRes.error_view);

		retryButton = (Button) findViewById(IdRes.retry_button);
		categoryList = (CategoryListView) findViewById(IdRes.category_list);
		pageCountText = (TextView) findViewById(IdRes.page_count_text);
		pageIndicator = findViewById(IdRes.page_indicator);

		retryButton.setOnClickListener(this);
		retryButton.setOnFocusChangeListener(this);

		resultHint = findViewById(IdRes.result_hint);
		titleView = (TextView) findViewById(IdRes.result_title);
		firstPageGrid = (GridLayout) findViewById(IdRes.recommend_grid);
		loadingHint = findViewById(IdRes.top_hint);
		endHint = findViewById(IdRes.end_hint);

		showBlank();

		final SearchResultPageGrid prev = (SearchResultPageGrid) this.findViewById(IdRes.page_grid_first);
		final SearchResultPageGrid current = (SearchResultPageGrid) this.findViewById(IdRes.page_grid_second);
		final SearchResultPageGrid after = (SearchResultPageGrid) this.findViewById(IdRes.page_grid_third);
		pageGrids = new SearchResultPageGrid[] { prev, current, after };

		pageGridLoader = new PageGridLoader(adapter, pageGrids);

		// 先将结果页布局移除
		this.removeViewInLayout(prev);
		this.removeViewInLayout(current);
		this.removeViewInLayout(after);
		// With pageLayout null, no result page is attached until showPageGrid adds one.
		pageLayout = null;

		if (!DeviceUtils.isPartnerVersion()) {
			final TextView vipDesc = (TextView) findViewById(IdRes.description_text);
			vipDesc.setText(StringRes.search_description);
		}

		this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * When the tracked pointer lifts, tracking moves to another pointer (index 1 if index 0
	 * lifted, otherwise index 0), and lastTouchY is reset so the next move does not jump.
	 */
	private void updatePointer(MotionEvent ev) {
		final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = ev.getPointerId(pointerIndex);
		if (pointerId == activePointerId) {
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastTouchY = (int) ev.getY(newPointerIndex);
			activePointerId = ev.getPointerId(newPointerIndex);
		}
	}

	/**
	 * The wheel pages only when this panel is current, a result page is attached and no switch is
	 * running; a negative vertical axis value (scrolling down) goes to the next page. When those
	 * conditions fail, the event is not handled.
	 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		if (focusManager.isCurrentPanel(this) && pageLayout != null && !switching) {
			if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_SCROLL:
					if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0F) {
						nextPage(0);
					} else {
						previousPage(0);
					}
					return true;
				}
			}
			return super.onGenericMotionEvent(event);
		}
		return false;
	}

	/**
	 * Takes the gesture from the children once a vertical drag starts. A down inside the category
	 * list bounds resets dragging and records no start point, so swipes that begin on the list are
	 * left to it. A move starts a drag only if the vertical distance beats both the horizontal
	 * distance and the slop: with slop 16, dy 20 and dx 5 starts a drag, but dy 20 and dx 25 does
	 * not.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once dragging, further moves skip the analysis and stay intercepted.
		if (ev.getAction() != MotionEvent.ACTION_MOVE || !dragging) {
			final int action = ev.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				final int x = (int) ev.getX();
				final int y = (int) ev.getY();

				boolean c = getChildCount() > 0 && y >= categoryList.getTop()
						&& y < categoryList.getBottom()
						&& x >= categoryList.getLeft()
						&& x < categoryList.getRight();

				// A down outside the list while no page is attached neither records a start point
				// nor resets the drag.
				if ((!c) && pageLayout != null) {
					lastTouchX = x;
					lastTouchY = y;
					downY = (int) ev.getY();
					activePointerId = ev.getPointerId(0);
				} else {
					dragging = false;
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				/* Release the drag */
				dragging = false;
				activePointerId = -1;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				updatePointer(ev);
				break;
			case MotionEvent.ACTION_MOVE: {
				final int pointerIndex;
				final int pointerId = activePointerId;
				if (pointerId != -1) {
					pointerIndex = ev.findPointerIndex(pointerId);
				} else {
					break;
				}
				final int x = (int) ev.getX(pointerIndex);
				final int y = (int) ev.getY(pointerIndex);
				final int xDiff = Math.abs(x - lastTouchX);
				final int yDiff = Math.abs(y - lastTouchY);
				if (yDiff > xDiff && yDiff > touchSlop) {
					dragging = true;
					lastTouchX = x;
					lastTouchY = y;
					// Keeps the parent from stealing the vertical drag.
					final ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
				}
				break;
			}
			}
		}
		return dragging;
	}

	/**
	 * Consumes every event except a down when the panel has no children. It tracks the drag the
	 * same way as the intercept path and hands the final up or cancel event of a drag to
	 * handleSwipe.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (getChildCount() == 0) {
				return false;
			}

			lastTouchX = (int) ev.getX();
			lastTouchY = (int) ev.getY();
			downY = (int) ev.getY();
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_MOVE:
			final int pointerIndex = ev.findPointerIndex(activePointerId);
			final int x = (int) ev.getX(pointerIndex);
			final int y = (int) ev.getY(pointerIndex);
			int deltaX = lastTouchX - x;
			int deltaY = lastTouchY - y;

			if (Math.abs(deltaY) > Math.abs(deltaX) && !dragging && Math.abs(deltaY) > touchSlop) {
				final ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
				dragging = true;
			}
			if (Math.abs(deltaY) > Math.abs(deltaX) && dragging) {
				lastTouchX = x;
				lastTouchY = y;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging && getChildCount() > 0) {
				activePointerId = -1;
				dragging = false;
				handleSwipe(ev);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				activePointerId = -1;
				dragging = false;
				handleSwipe(ev);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP: {
			updatePointer(ev);
			// updatePointer may have switched the tracked pointer, so the last position is read
			// again from the current one.
			lastTouchX = (int) ev.getX(ev.findPointerIndex(activePointerId));
			lastTouchY = (int) ev.getY(ev.findPointerIndex(activePointerId));
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: {
			final int index = ev.getActionIndex();
			lastTouchX = (int) ev.getX(index);
			lastTouchY = (int) ev.getY(index);
			activePointerId = ev.getPointerId(index);
			break;
		}
		}
		return true;
	}

	/**
	 * Direction comes from the release Y against the down Y, not from the last move: a down at 400
	 * and an up at 250 go to the next page, and equal values do nothing. When the panel has
	 * content but is not current, the swipe only switches focus to this panel.
	 */
	private void handleSwipe(MotionEvent ev) {
		if (pageLayout != null) {
			if (focusManager.isCurrentPanel(this) || !hasContent()) {
				if ((int) ev.getY() > downY) {
					previousPage(0);
				} else if ((int) ev.getY() < downY) {
					nextPage(0);
				}
			} else {
				focusManager.switchToPanel(SearchResultPanel.this);
			}
		}
	}

	/**
	 * The category adapter is attached lazily once it has items. Focus goes to the retry button if
	 * the error view is up, otherwise to the top-left cell, otherwise the preview is dismissed.
	 */
	@Override
	public final void onShow() {
		super.onShow();
		if (categoryList.getAdapter() == null && categoryAdapter.getCount() != 0) {
			categoryList.setAdapter(categoryAdapter);
		}
		if (state == PanelState.ERROR && errorView.getVisibility() == View.VISIBLE) {
			retryButton.requestFocus();
			focusManager.showPreview();
		} else if (pageViews != null && pageViews[0][0] != null) {
			pageViews[0][0].requestFocus();
			focusManager.showPreview();
		} else {
			focusManager.dismissPreview();
		}
	}

	/**
	 * The category highlight is cleared if focus was there, and focusedView is dropped so the next
	 * show starts fresh.
	 */
	@Override
	public final void onHide() {
		super.onHide();
		if (focusedView != null && focusedView.getId() == IdRes.category_item) {
			categoryList.clearFocusState();
		}
		focusManager.dismissPreview();
		focusedView = null;
	}

	public final Handler getPanelHandler() {
		return handler;
	}

	/**
	 * Ignored while loading. A category click highlights its parent list item unless the retry
	 * button had focus; other views take focus after any category highlight is cleared. Activation
	 * happens only when the clicked view is then the tracked focusedView. If the panel is not
	 * current, it is switched to instead.
	 */
	@Override
	public void onClick(View v) {
		if (state != PanelState.LOADING && focusManager.isCurrentPanel(this)) {
			if (v.getId() == IdRes.category_item) {
				if (focusedView == null || (focusedView != null && focusedView.getId() != IdRes.retry_button)) {
					categoryList.focusItem((CategoryListItem) v.getParent());
				}
			} else {
				if (focusedView != null && focusedView.getId() == IdRes.category_item) {
					categoryList.clearFocusState();
				}
				v.requestFocus();
			}
			if (focusedView == v) {
				activateFocusedItem();
			}
		} else if (!focusManager.isCurrentPanel(this)) {
			focusManager.switchToPanel(this);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// UP events and anything arriving mid page switch are swallowed so focus cannot move onto
		// a grid being swapped; key presses not handled here are dispatched normally.
		if (switching || e.getAction() != KeyEvent.ACTION_DOWN) {
			return true;
		}

		// Grid navigation reads row, column and span from view tags and looks up neighbours in
		// pageViews[row][column].
		switch (e.getKeyCode()) {
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			activateFocusedItem();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (focusedView == null) {
				focusManager.focusPreviousPanel();
			} else if (focusedView.getId() == IdRes.retry_button) {
				focusManager.focusPreviousPanel();
			} else if (focusedView.getId() == IdRes.result_item) {

				int row = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_row)));
				int column = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_column)));
				if (column == 0) {
					focusManager.focusPreviousPanel();
				} else {
					pageViews[row][column - 1].requestFocus();
				}
			} else if (focusedView.getId() == IdRes.category_item) {
				// 从分类导航到前部面板
				if (pageViews == null) {
					if (focusManager.focusPreviousPanel()) {
						categoryList.clearFocusState();
					}
					break;
				}
				View leftView = pageViews[0][0];
				if (leftView != null) {
					leftView.requestFocus();
				} else {
					focusManager.focusPreviousPanel();
				}
				categoryList.clearFocusState();
			} else if (focusedView.getId() == IdRes.recommend_item) {
				int row = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_row)));
				int column = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_column)));
				if (column == 0) {
					focusManager.focusPreviousPanel();
				} else {
					pageViews[row][column - 1].requestFocus();
				}
			}

			break;
		// A result item whose column plus span equals 4 hands focus to the category list at its
		// vertical centre: window Y plus top padding plus half the height, so Y 300, padding 10
		// and height 200 give 410. A missing right neighbour does the same. Recommendation items
		// use column 5 as that limit and a step of 1; the retry button ignores this key.
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (focusedView == null || focusedView.getId() != IdRes.retry_button) {
				if (focusedView != null && focusedView.getId() == IdRes.result_item) {

					int span = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_span)));
					int column = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_column)));
					if (column + span == 4) {
						int position[] = new int[2];
						focusedView.getLocationInWindow(position);
						categoryList.focusByY(position[1] + focusedView.getPaddingTop() + focusedView.getHeight() / 2);
					} else {
						int row = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_row)));
						View rightView = pageViews[row][column + span];
						if (rightView != null) {
							rightView.requestFocus();
						} else {
							int position[] = new int[2];
							focusedView.getLocationInWindow(position);
							categoryList.focusByY(position[1] + focusedView.getPaddingTop() + focusedView.getHeight() / 2);
						}
					}

				} else if (focusedView != null && focusedView.getId() == IdRes.recommend_item) {

					int row = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_row)));
					int column = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_column)));
					if (column == 5) {
						int position[] = new int[2];
						focusedView.getLocationInWindow(position);
						categoryList.focusByY(position[1] + focusedView.getPaddingTop() + focusedView.getHeight() / 2);
					} else {
						View rightView = pageViews[row][column + 1];
						if (rightView != null) {
							rightView.requestFocus();
						} else {
							int position[] = new int[2];
							focusedView.getLocationInWindow(position);
							categoryList.focusByY(position[1] + focusedView.getPaddingTop() + focusedView.getHeight() / 2);
						}
					}

				}
			}
			break;
		// Row 0 of a result page goes back a page while keeping the column; recommendation row 0
		// stays put.
		case KeyEvent.KEYCODE_DPAD_UP:
			if (focusedView == null || focusedView.getId() == IdRes.retry_button) {
				break;
			}
			if (focusedView.getId() == IdRes.result_item) {
				int row = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_row)));
				int column = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_column)));
				if (row == 0) {
					previousPage(column);
				} else {
					pageViews[row - 1][column].requestFocus();
				}
			} else if (focusedView.getId() == IdRes.category_item) {
				categoryList.focusPrevious();
			} else if (focusedView.getId() == IdRes.recommend_item) {
				int row = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_row)));
				int column = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_column)));
				if (row != 0 && pageViews[row - 1][column] != null) {
					pageViews[row - 1][column].requestFocus();
				}
			}

			break;
		// Row 2 of a result page goes forward a page while keeping the column. Otherwise focus
		// moves down, falling back to the nearest filled cell to the left in the next row, and an
		// empty first cell in that row shows the end hint. Recommendation row 1 goes no further.
		case KeyEvent.KEYCODE_DPAD_DOWN:

			if (focusedView == null || focusedView.getId() == IdRes.retry_button) {
				break;
			}
			if (focusedView.getId() == IdRes.result_item) {
				int row = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_row)));
				int column = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_column)));
				if (row == 2) {
					nextPage(column);
				} else {
					if (pageViews[row + 1][column] != null) {
						pageViews[row + 1][column].requestFocus();
					} else {
						for (int i = column; i >= 0; i--) {
							View uiElement = pageViews[row + 1][i];
							if (uiElement != null) {
								uiElement.requestFocus();
								break;
							}
						}
					}
					if (pageViews[row + 1][0] == null) {
						showEndHint();
					}
				}
			} else if (focusedView.getId() == IdRes.category_item) {
				categoryList.focusNext();
			} else if (focusedView.getId() == IdRes.recommend_item) {
				int row = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_row)));
				int column = Integer.parseInt(String.valueOf(focusedView.getTag(IdRes.tag_column)));
				if (row != 1) {
					if (pageViews[row + 1][column] != null) {
						pageViews[row + 1][column].requestFocus();
					} else {
						for (int i = column; i >= 0; i--) {
							View uiElement = pageViews[row + 1][i];
							if (uiElement != null) {
								uiElement.requestFocus();
								break;
							}
						}
					}
				}
			}

			break;
		default:
			return super.dispatchKeyEvent(e);
		}
		return true;
	}

	/**
	 * Acts on the focused view by its id. Result items open by data type. Type 4 with neither name
	 * list returns before any report; every other result type then notifies PlayController and
	 * saves history. Category items switch category, and recommendation items open their album
	 * when the tag is a RecommendAlbum.
	 */
	private void activateFocusedItem() {
		if (focusedView == null) {
			return;
		}

		if (focusedView.getId() == IdRes.retry_button) {
			// 在重试或者无结果状态下按OK，重新执行最后一次查询
			dataSource.retry();
			focusManager.dismissPreview();
		} else if (focusedView.getId() == IdRes.result_item) {
			SearchResultModel bean = (SearchResultModel) focusedView.getTag();
			if (bean.getDataType() == 1) {
				PlaybackLauncher.openAlbum(bean.getAid(), bean.getSrc(), PlatformCombineUtils.getPushFlagStringFromMap(bean.getPlayPlatform()));
			} else if (bean.getDataType() == 3) {
				PlaybackLauncher.openDetail(bean.getStarSrc(), bean.getSid());
			} else if (bean.getDataType() == 2) {
				VideoPlayModel videoPlayModel = new VideoPlayModel();
				videoPlayModel.playUrl = bean.getUrl();
				videoPlayModel.setPushFlags(bean.getPlayPlatform());
				videoPlayModel.videoId = bean.getVid();
				videoPlayModel.videoName = bean.getName();
				videoPlayModel.src = bean.getSrc();
				videoPlayModel.videoType = bean.getVideoType();
				videoPlayModel.categoryId = String.valueOf(bean.getCategoryId());
				videoPlayModel.albumId = bean.getAid();
				videoPlayModel.website = bean.getSubSrc();
				PlaybackLauncher.playVideo(videoPlayModel);
			} else if (bean.getDataType() == -2) {
				// 搜索直播
				PlaybackLauncher.playLive(bean.getSearchLive());
			} else if (bean.getDataType() == 4) {
				String searchAlbumType = null;
				if (!StringUtils.isEmpty(bean.getAlbumNameList())) {
					searchAlbumType = "2";
				} else if (!StringUtils.isEmpty(bean.getVideoNameList())) {
					searchAlbumType = "1";
				}
				if (searchAlbumType!=null) {
					PlaybackLauncher.openDetail(bean.getAid(), searchAlbumType);
				} else {
					return;
				}

			}
			PlayController.getInstance().onResultClick();

			ArrayList<SearchResultModel> playList = new ArrayList<SearchResultModel>();
			int index = 0;

			// Collects every tagged child of the attached grid, and the focused child's index (0
			// if not found), for the history report.
			for (int i = 0; i < pageLayout.getChildCount(); i++) {
				View child = pageLayout.getChildAt(i);
				if (child == focusedView) {
					index = i;
				}
				SearchResultModel item = (SearchResultModel) child.getTag();
				if (item != null) {
					playList.add(item);
				}
			}
			// The page is reported one-based, and the search id is appended to the keyword.
			PlaybackLauncher.saveHistory(CombineModelUtils.getInstance().getQueryReportModel(index, pageIndex + 1, keyword + "_" + SearchIdGenerator.getSearchId(), bean, playList, 1, bean.getDataType() == 4 ? bean.getAid() : null, LesoReportTool.getPcode()));
		} else if (focusedView.getId() == IdRes.category_item && focusedView.getParent() instanceof CategoryListItem) {
			CategoryListItem item = (CategoryListItem) focusedView.getParent();
			categoryList.setSelectedItem(item);
			int newCate = item.getIndex();
			// Re-selecting the same category requests it again only when it has no results.
			if (newCate != categoryId || adapter.getCount() == 0) {
				dataSource.switchCategory(newCate);
				PlayController.getInstance().onCategorySwitch();
			}
		} else if (focusedView.getId() == IdRes.recommend_item) {
			PlayController.getInstance().onRecommendClick();
			Object o = focusedView.getTag();
			if (o instanceof RecommendAlbum) {
				RecommendAlbum recommend = (RecommendAlbum) o;
				PlaybackLauncher.openAlbum(recommend.aid, recommend.src, recommend.pushFlag);
			}
		}
	}

	/**
	 * Resets paging and fills the adapter from the first server page. No results switch to the
	 * EMPTY state with recommendations and a title; otherwise the grid is shown and the next page
	 * is requested. While the panel manager is sliding, grid work waits 300 ms.
	 */
	final void showSearchResult(SearchResultItemModel model) {
		adapter.clear();
		pageGridLoader.reset();
		switching = false;
		pageIndex = 0;
		currentPage = model.getCurrentPage();
		// For example, a count of 1234 becomes 500.
		totalCount = Math.min(model.getCount(), 500);
		pageCount = model.getPageCount();
		keyword = model.getKeyword();
		categoryId = model.getCategoryId();
		adapter.setData(model, categoryId);
		if (adapter.getCount() == 0) {
			hideStatusViews();
			resultHint.setVisibility(View.VISIBLE);
			if (firstPageGrid.getChildCount() == 0 && recommendAlbums != null) {
				if (focusManager.isSliding()) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							adapter.bindRecommends(firstPageGrid, recommendAlbums);
						}
					}, 300);
				} else {
					adapter.bindRecommends(firstPageGrid, recommendAlbums);
				}
			}
			String shownKeyword = keyword;
			if (shownKeyword == null) {
				shownKeyword = "";
			}
			// 关键字过长时截断显示
			if (shownKeyword.length() > 9) {
				// A 12-character keyword becomes its first 9 characters plus "..."; keywords of 9
				// or fewer characters are unchanged.
				shownKeyword = shownKeyword.substring(0, 9) + "...";
			}
			// Values are HTML-escaped because the title goes through Html.fromHtml; the category
			// wording is used only when the category is not 0.
			String title = categoryId != 0
					? getContext().getResources().getString(StringRes.search_no_result_in_category,
							TextUtils.htmlEncode(categoryList.getSelectedCategoryName()), TextUtils.htmlEncode(shownKeyword))
					: getContext().getResources().getString(StringRes.search_no_result, TextUtils.htmlEncode(shownKeyword));
			titleView.setText(Html.fromHtml(title));
			pageIndicator.setVisibility(View.INVISIBLE);
			// Detaching the page turns off swipe and wheel paging in the empty state.
			removeViewInLayout(pageLayout);
			pageLayout = null;
			focusFirstItem();
			state = PanelState.EMPTY;
		} else {
			if (focusManager.isSliding()) {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						showPageGrid();
					}
				}, 300);
			} else {
				showPageGrid();
			}
			// The next page is requested at once, even when showing the grid is deferred.
			prepareNextPage();
			state = PanelState.SHOWING;
		}
	}

	/**
	 * Responses for a page other than requestedPage are dropped, though status views are still
	 * hidden. Each accepted page chains the next request, so pages load one after another up to
	 * pageCount.
	 */
	final void onPageLoaded(SearchResultItemModel model) {
		hideStatusViews();
		if (requestedPage == model.getCurrentPage()) {
			currentPage = model.getCurrentPage();
			adapter.appendData(model);
			prepareNextPage();
		}
	}

	/**
	 * Detaches any page and its cell matrix, so paging and grid keys stop. Focus moves to retry
	 * only when this panel is current.
	 */
	final void showError() {
		hideStatusViews();
		pageIndicator.setVisibility(View.INVISIBLE);
		if (pageLayout != null) {
			removeViewInLayout(pageLayout);
			pageLayout = null;
			pageViews = null;
		}
		errorView.setVisibility(View.VISIBLE);
		if (focusedView != null && focusedView.getId() == IdRes.category_item) {
			categoryList.clearFocusState();
		}
		if (focusManager.isCurrentPanel(this)) {
			retryButton.requestFocus();
			scheduleFocusUpdate();
		}
		if (resultHint.getVisibility() == View.VISIBLE) {
			resultHint.setVisibility(View.INVISIBLE);
		}
		state = PanelState.ERROR;
	}

	/**
	 * Resetting requestedPage to 1 makes reloadNextPage skip retries until a later page is
	 * requested.
	 */
	final void showLoading() {
		showEmptyHint();
		requestedPage = 1;
		state = PanelState.LOADING;
	}

	final void reloadNextPage() {
		// Page 1 comes from a fresh search, so only later pages are re-requested here, at most
		// twice for the same page.
		if (requestedPage != 1 && reloadCount++ < 2) {
			pageCursor = dataSource.loadPage(requestedPage);
		}
	}

	/**
	 * Returns to the BLANK state, so hasContent becomes false and later swipes page rather than
	 * switch panels.
	 */
	final void clearResults() {
		adapter.clear();
		pageIndicator.setVisibility(View.INVISIBLE);
		pageCursor = 0;
		requestedPage = 1;
		removeViewInLayout(pageLayout);
		pageLayout = null;
		state = PanelState.BLANK;
		if (resultHint.getVisibility() == View.VISIBLE) {
			resultHint.setVisibility(View.INVISIBLE);
		}
		pageViews = null;
		showBlank();
	}

	/**
	 * Calls release on each of the three grids.
	 */
	final void releasePageGrids() {
		for (SearchResultPageGrid grid : pageGrids) {
			grid.release();
		}
	}

	/**
	 * Advances only when adapter.hasPage(pageIndex) is true. Otherwise the loading overlay appears
	 * if the page is still loading, or the end hint if not. focusIndex carries the column to keep.
	 */
	private void nextPage(int columnIndex) {
		if (adapter.hasPage(pageIndex)) {
			switching = true;
			pageIndex++;
			focusIndex = columnIndex;
			focusManager.dismissPreview();
			showPageGrid();
		} else {
			if (adapter.isPageLoading(pageIndex)) {
				showEmptyHint();
			} else {
				showEndHint();
			}
		}
	}

	/**
	 * Steps back unless already on page 0, where the top hint flashes for 1000 ms instead.
	 */
	private void previousPage(int columnIndex) {
		if (pageIndex != 0) {
			switching = true;
			pageIndex--;
			focusIndex = columnIndex;
			focusManager.dismissPreview();
			showPageGrid();
		} else {
			loadingHint.setVisibility(View.VISIBLE);
			handler.removeCallbacks(hintRunnable);
			handler.postDelayed(hintRunnable, 1 * 1000);
		}
	}

	private void showEndHint() {
		endHint.setVisibility(View.VISIBLE);
		handler.removeCallbacks(endHintRunnable);
		handler.postDelayed(endHintRunnable, 1 * 1000);
	}

	/**
	 * Removing before posting collapses repeated calls into one pending preview refresh.
	 */
	final void scheduleFocusUpdate() {
		handler.removeCallbacks(focusRunnable);
		handler.post(focusRunnable);
	}

	/**
	 * Attaches the grid for pageIndex and focuses row 0 at focusIndex, falling back to column 0;
	 * focusIndex then returns to 0. An already focused cell is only recorded as focusedView, since
	 * requesting focus again would not report a change. Focus stays put while a category item
	 * holds it.
	 */
	final void showPageGrid() {
		GridLayout grid = pageGridLoader.getPageGrid(pageIndex);
		hideStatusViews();
		if (pageIndex == 0) {
			if (resultHint.getVisibility() == View.VISIBLE) {
				resultHint.setVisibility(View.INVISIBLE);
			}

			// 切换时将选中分类项重设
			categoryList.setSelectedCategory(categoryId);

			pageCountText.setVisibility(View.VISIBLE);
			pageIndicator.setVisibility(View.VISIBLE);
		}

		if (pageLayout != null && pageLayout.getParent() != null) {
			removeViewInLayout(pageLayout);
		}

		pageLayout = grid;
		// The loader stores the cell matrix of each grid in its tag.
		pageViews = (View[][]) pageLayout.getTag();

		addView(pageLayout);

		if ((focusedView == null || focusedView.getId() != IdRes.category_item) && focusManager.isCurrentPanel(this)) {
			if (pageViews[0][focusIndex] != null) {
				if (pageViews[0][focusIndex].isFocused()) {
					focusedView = pageViews[0][focusIndex];
				} else {
					pageViews[0][focusIndex].requestFocus();
				}
				focusIndex = 0;
			} else if (pageViews[0][0] != null) {
				if (pageViews[0][0].isFocused()) {
					focusedView = pageViews[0][0];
				} else {
					pageViews[0][0].requestFocus();
				}
			}
			scheduleFocusUpdate();
		}

		switching = false;
		// A capped total (500) gets its own counter wording.
		if(totalCount == 500){
			pageCountText.setText(this.getResources().getString(StringRes.search_page_count_max, adapter.getShownCount(pageIndex), totalCount));
		}else{
			pageCountText.setText(this.getResources().getString(StringRes.search_page_count, adapter.getShownCount(pageIndex), totalCount));
		}
		state = PanelState.SHOWING;
	}

	final void showBlank() {
		hideStatusViews();
		blankView.setVisibility(View.VISIBLE);
	}

	final void hideStatusViews() {
		errorView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.INVISIBLE);
		blankView.setVisibility(View.INVISIBLE);
	}

	final void showEmptyHint() {
		hideStatusViews();
		this.bringChildToFront(emptyView);
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Points pageViews at the recommendation grid and focuses its top-left cell unless the
	 * category list holds focus. The preview is refreshed only when focus ends on retry or a
	 * recommendation.
	 */
	final void focusFirstItem() {
		pageViews = (View[][]) firstPageGrid.getTag();
		if (pageViews != null && pageViews[0][0] != null && focusManager.isCurrentPanel(this)) {
			if (focusedView != null && focusedView.getId() != IdRes.category_item) {
				pageViews[0][0].requestFocus();
			} else if (focusedView == null) {
				pageViews[0][0].requestFocus();
			}
		}
		if (focusedView != null && (focusedView.getId() == IdRes.retry_button || focusedView.getId() == IdRes.recommend_item)) {
			scheduleFocusUpdate();
		}
	}

	/**
	 * With currentPage 2 and pageCount 5, page 3 is requested and the retry count is reset; at
	 * page 5 nothing is requested.
	 */
	final void prepareNextPage() {
		if (pageCount > currentPage) {
			requestedPage = currentPage + 1;
			reloadCount = 0;
			pageCursor = dataSource.loadPage(requestedPage);
		}
	}
}
