/*
 * Lists an album's episodes in a paged grid, with a row of tabs above it, one tab per page of 50
 * items. onCreateView binds the adapter from createAdapter, fills it in updateAdapter and only
 * then builds the tabs, because the tab count comes from the adapter count. The grid reports page
 * changes to onPageSelected, which marks the matching tab and scrolls the tab row to show it.
 * onAlbumChanged decides useTabs and refilters episodeList, and getItemWidth also builds
 * episodeList on demand to size the fragment by page count.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.OnPageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.adapter.SeriesAdapter;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.view.TabView;

import java.util.ArrayList;
import java.util.List;

public class DetailSelectSetSeriesFragment extends DetailSelectSetBaseFragment
		implements OnPageChangeListener {
	/**
	 * Items per tab and per grid page. For example, 120 items make 3 tabs: "1-50", "51-100" and
	 * "101-120".
	 */
	private static final int PAGE_SIZE = 50;

	protected TextView titleView;
	protected LinearLayout tabContainer;
	protected PageGridView gridView;
	protected HorizontalScrollView scrollView;
	protected SeriesAdapter adapter;

	protected View rootView8;

	protected final List<TabView> tabViews = new ArrayList<TabView>();

	/**
	 * Set in computeUseTabs, which subclasses may override.
	 */
	protected boolean useTabs = false;

	/**
	 * Holds only the videos of type "1"; stays null until filterEpisodes first runs.
	 */
	protected List<DetailVideoInfo> episodeList;

	private final Logger logger = new Logger("DetailSelectSetSeriesFragment");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (!hasRootView()) {
			return null;
		}

		rootView8 = inflater.inflate(LayoutRes.detail_select_set_single,
				container, false);

		ScaleCalculator.getInstance();
		ScaleCalculator.scaleView(rootView8);
		titleView = (TextView) rootView8.findViewById(IdRes.detail_title);
		tabContainer = (LinearLayout) rootView8.findViewById(IdRes.tab_container);
		gridView = (PageGridView) rootView8.findViewById(IdRes.detail_grid);

		scrollView = (HorizontalScrollView) rootView8
				.findViewById(IdRes.tab_scroller);

		// createAdapter runs before any adapter call below, so an override must assign adapter.
		createAdapter();
		adapter.setSrc(album.getSrc());
		adapter.setKeyListener(keyListener);
		adapter.setClickListener(clickListener);

		gridView.setGridAdapter(adapter);
		gridView.setOnPageChangeListener(this);

		titleView.setText(album.getName());

		// Tabs are counted from adapter.getCount(), so the adapter is filled before buildTabs
		// runs.
		updateAdapter();

		buildTabs();
		
		// The key listener goes on the inherited rootView, not on rootView8, which is what this
		// method returns.
		rootView.setOnKeyListener(new RootKeyListener(this));
		return rootView8;
	}

	private final View.OnKeyListener keyListener = new SeriesItemKeyListener(this);

	private final View.OnClickListener clickListener = new SeriesItemClickListener(this);

	/**
	 * create adapter, can be override by subc
	 */
	protected void createAdapter() {
		adapter = new SeriesAdapter(getActivity());
	}

	/**
	 * get item width
	 */
	@Override
	public final int getItemWidth(Context context) {
		// Builds episodeList on first use if onAlbumChanged has not built it yet.
		if (episodeList == null) {
			filterEpisodes();
		}

		// Counts pages of episodes, not of adapter items. 50 episodes give 1 page and the scaled
		// item width; 51 give 2 pages and the full screen width. An empty list gives 0 pages,
		// which also takes the screen width.
		final int pageCount = (int) (Math
				.ceil(episodeList.size() * 1f / PAGE_SIZE));

		int result;
		if (pageCount == 1) {
			ScaleCalculator.getInstance();
			result = ScaleCalculator.scaleWidth(context.getResources().getDimensionPixelSize(
					DimenRes.detail_item_width_rta));
		} else {
			result = context.getResources().getDisplayMetrics().widthPixels;
		}

		return result;
	}

	/**
	 * update adapter when related data changed
	 */
	@Override
	protected final void refreshData() {
		updateAdapter();

		buildTabs();

	}

	/**
	 * update adapter items
	 */
	private void updateAdapter() {
		adapter.getItems().clear();
		// For the album's own source, category id 5 shows episodeList unless vType is "180002", in
		// which case the grid stays empty. Other categories show episodeList for vType "180001"
		// when a video list exists, and the full video list otherwise.
		if (!anotherSource) {
			if (Integer.parseInt(album.getCategoryId()) == 5) {
				if (!"180002".equals(album.vType)) {
					adapter.getItems().addAll(episodeList);
				}

			} else {
				if ("180001".equals(album.vType) && album.getVideoList() != null) {
					adapter.getItems().addAll(episodeList);
				} else {
					if (album.getVideoList() != null) {
						adapter.getItems().addAll(album.getVideoList());
					}
				}
			}
		} else {
			if (album.getAnotherSouce().getVideoList() != null) {
				adapter.getItems().addAll(album.getAnotherSouce().getVideoList());
			}
		}

		// The adapter gets src "1" only for the album's own source when its src is "1"; every
		// other case uses "2".
		if (!anotherSource && "1".equals(album.getSrc())) {
			adapter.setSrc("1");
		} else {
			adapter.setSrc("2");
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * build tabs
	 */
	private void buildTabs() {
		tabContainer.removeAllViews();
		tabViews.clear();

		// One tab per 50 items, rounded up; zero items give no tabs.
		final int tabCount = (int) (Math.ceil(adapter.getCount() * 1f
				/ PAGE_SIZE));
		Resources resources = getActivity().getResources();
		int pl = resources.getDimensionPixelSize(DimenRes.detail_tab_padding_lr_df);
		int pt = resources.getDimensionPixelSize(DimenRes.detail_tab_padding_tb_df);
		int marginLeft = resources.getDimensionPixelSize(DimenRes.detail_tab_margin_left_df);
		int indicatorMargin = resources.getDimensionPixelSize(DimenRes.detail_tab_indicator_margin_df);
		ScaleCalculator.getInstance();
		pl = ScaleCalculator.scaleWidth(pl);
		pt = ScaleCalculator.scaleHeight(pt);
		marginLeft = ScaleCalculator.scaleWidth(marginLeft);
		indicatorMargin = ScaleCalculator.scaleHeight(indicatorMargin);
		for (int i = 0; i < tabCount; i++) {
			final TabView tabView = new TabView(getActivity());

			tabView.setFocusable(true);
			tabView.setFocusableInTouchMode(true);
			tabView.setTag(AbsFocusView.FOCUS_TAG);
			tabView.setOnFocusChangeListener(focusListener);
			tabView.setNextFocusUpId(getRootView().getId());
			if (i == tabCount - 1) {
				tabView.setOnKeyListener(new LastTabKeyListener(this));
			}
			tabView.setIndicatorTopMargin(indicatorMargin);

			tabView.setPadding(pl, pt, pl, pt);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i > 0) {
				params.leftMargin = marginLeft;
			}

			// Labels are 1-based, and the end is clamped to the item count. For example, with 120
			// items, tab index 2 gets start 101 and end 150, which is clamped to 120, so it reads
			// "101-120".
			final int start = (i * PAGE_SIZE) + 1;
			int end = (i + 1) * PAGE_SIZE;
			if (end > adapter.getCount()) {
				end = adapter.getCount();
			}

			final StringBuilder title = new StringBuilder().append(start);
			tabView.setTitle(title.append("-").append(end).toString());

			tabViews.add(tabView);

			tabContainer.addView(tabView, params);
		}

		// Marks the tab for the grid's current page, so the tab row matches the grid after a
		// rebuild.
		selectTab(gridView.getCurrentPage());
	}

	@Override
	public final void onPageSelected(int pageIndex, int itemCount) {
		selectTab(pageIndex);
	}

	@Override
	public final boolean requestFocus(FocusDirection direction) {
		if (adapter.getCount() == 0) {
			return false;
		}

		int index = calculateFocusPosition(direction, gridView);
		gridView.setSelection(index);

		return true;
	}

	private void selectTab(int selectedIndex) {
		TabView selectedView = null;
		if (tabViews != null) {
			// An index past the last tab changes nothing, so earlier selection flags stay. Any
			// other index deselects every tab except the matching one.
			if (selectedIndex < tabViews.size()) {
				for (int i = tabViews.size() - 1; i >= 0; i--) {
					boolean sel = i == selectedIndex;
					tabViews.get(i).setSelected(sel);
					if (sel) {
						selectedView = tabViews.get(i);
					}
				}
			}
		}

		if (selectedView != null) {
			int scrollerWidth = scrollView.getWidth();
			// A width of 0 means the scroller has not been laid out yet, so no scroll is tried.
			if (scrollerWidth != 0) {
				final int scrollerX = scrollView.getScrollX();
				// Scrolls just far enough to show the whole tab. For example, with width 600,
				// scrollX 0 and a tab ending at 700, it scrolls to 100. A tab that starts left of
				// scrollX is aligned to the left edge instead.
				if (selectedView.getRight() > scrollerX + scrollerWidth) {
					scrollView.smoothScrollTo(
							selectedView.getRight() - scrollerWidth,
							scrollView.getScrollY());
				} else if (selectedView.getLeft() < scrollerX) {
					scrollView.smoothScrollTo(selectedView.getLeft(),
							scrollView.getScrollY());
				}
			}
		}
	}

	public final View getTabView(int selectedIndex) {
		if (selectedIndex < tabViews.size()) {
			return tabViews.get(selectedIndex);
		}
		return null;
	}

	/**
	 * compute use Tabs or not, can be override by sub
	 */
	protected void computeUseTabs() {
		useTabs = Integer.parseInt(album.getCategoryId()) == 5
				&& "180001".equals(album.vType);
	}

	protected void filterEpisodes() {
		if (episodeList == null) {
			episodeList = new ArrayList<DetailVideoInfo>();
		} else {
			episodeList.clear();
		}

		List<DetailVideoInfo> videos = album.getVideoList();
		// Only videos of type "1" are kept. A null video list leaves episodeList empty.
		if (videos != null) {
			for (DetailVideoInfo info : videos) {
				if ("1".equals(info.getVideoType())) {
					episodeList.add(info);
				}
			}
		}
	}

	private final View.OnFocusChangeListener focusListener = new SeriesTabFocusListener(this);

	@Override
	protected final void onAlbumChanged() {
		computeUseTabs();
		// Filters when tabs are used, or to refresh a list that was already built for an earlier
		// album.
		if (useTabs) {
			filterEpisodes();
		} else if (episodeList != null) {
			filterEpisodes();
		}
	}

	public final boolean requestTabFocus() {
		// Returns true only after focusing the selected tab, and false when there are no tabs or
		// none is selected.
		if (tabViews.size() == 0) {
			return false;
		}

		for (TabView view : tabViews) {
			if (view.isSelected()) {
				view.requestFocus();
				return true;
			}
		}
		return false;
	}
}
