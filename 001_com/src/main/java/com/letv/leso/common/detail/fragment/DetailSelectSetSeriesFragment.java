/*
 * Builds a remote-control episode picker. onCreateView inflates the layout, hands the adapter its
 * key and click listeners and attaches it to the PageGridView, then fillDetailData fills the
 * adapter and builds one tab per page of items. refreshVideoList picks the videos from the detail
 * model's category, vType and whether the other source is in use; addTabs must run after it,
 * because the tab count and labels come from adapter.getCount(). Key listeners move focus between
 * the focus-up view, the tabs and the grid, and a focused tab moves the grid to its page. Page
 * changes mark the matching tab selected and scroll it into view, and voice scene 35 picks an
 * episode by its number.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.PageGridView;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.DetailSelectSetSeriesAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.view.TabView;
import com.letv.leso.common.voice.VoiceManagerProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import letv.voice.SceneType;

/**
 * Shows the episodes of a series in pages of {@link #PAGE_BLOCK_COUNT} items,
 * with one tab per page.
 */
public class DetailSelectSetSeriesFragment extends DetailSelectSetBaseFragment implements PageGridView.IListener {

	protected View rootView;
	protected HorizontalScrollView tabScrollView;
	protected TextView nameView;
	protected LinearLayout tabsLayout;
	protected PageGridView pageGridView;
	protected DetailSelectSetSeriesAdapter adapter;

	/**
	 * Holds only the videos whose type is "1". It is built lazily by getWidth, or eagerly by
	 * onDetailModelSet for the special type, and refreshVideoList copies it into the adapter.
	 */
	protected List<DetailVideoInfo> episodeVideos;

	public final static int PAGE_COLUMNS = 10;
	public final static int PAGE_ROWS = 5;
	/**
	 * 5 rows of 10 columns gives 50 items per page; this size drives the tab ranges, the page
	 * count and the first-row test for DPAD_UP.
	 */
	public final static int PAGE_BLOCK_COUNT = PAGE_ROWS * PAGE_COLUMNS;

	/**
	 * Tab i stands for grid page i; addTabs clears and rebuilds the list.
	 */
	protected final List<TabView> tabViews = new ArrayList<TabView>();

	protected boolean isSpecialVideoType = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a focus-up view no layout is created; addTabs and the DPAD_DOWN handler both
		// rely on getFocusUpView.
		if (!hasFocusUpView()) {
			return null;
		}
		rootView = inflater.inflate(R.layout.fragment_detail_select_set_series, container, false);
		nameView = (TextView) rootView.findViewById(R.id.tv_name);
		tabsLayout = (LinearLayout) rootView.findViewById(R.id.layout_tabs);
		pageGridView = (PageGridView) rootView.findViewById(R.id.pageGridView);
		tabScrollView = (HorizontalScrollView) rootView.findViewById(R.id.tab_scrollView);
		// initAdapter can be overridden, but it must assign adapter, since the next lines use it
		// at once.
		initAdapter();
		adapter.setVideoSource(detailModel.getSrc());
		adapter.setChildOnKeyListener(mChildOnKeyListener);
		adapter.setChildOnClickListener(mChildOnClickListener);
		pageGridView.setAdapter(adapter);
		pageGridView.setListener(DetailSelectSetSeriesFragment.this);
		fillDetailData();
		return rootView;
	}

	/**
	 * The flag says whether updateScene is pushed now; passing false lets a caller register
	 * several scenes before one update.
	 */
	public void setEpisodeScene(boolean b) {
		if (voiceManager == null) {
			return;
		}
		voiceManager.addSceneType(SceneType.TYPE_EPISODE);
		voiceManager.addSceneCode(35, new VoiceManagerProxy.SceneCodeListener() {

			@Override
			public void onSceneCode(int code, String action, String parameter) {
				// Scene 35 brings the spoken episode as its first value ("tag"); the second is empty.
				onVoiceChooseEpisode(action);
			}
		});
		if (b) {
			voiceManager.updateScene();
		}
	}

	public void removeEpisodeScene(boolean b) {
		if (voiceManager == null) {
			return;
		}
		voiceManager.removeSceneType(SceneType.TYPE_EPISODE);
		if (b) {
			voiceManager.updateScene();
		}
	}

	protected void initAdapter() {
		adapter = new DetailSelectSetSeriesAdapter(getActivity());
	}

	@Override
	public int getWidth(Context context) {
		if (episodeVideos == null) {
			collectEpisodeVideos();
		}
		// The page count is the ceiling of size/50. For example, 50 videos give exactly 1 page and
		// the fixed 1180dp width, while 51 give 2 pages and the full screen width; 0 videos give 0
		// pages and also the full width.
		return (int) Math.ceil(episodeVideos.size() * 1.0f / PAGE_BLOCK_COUNT) == 1 ? context.getResources()
				.getDimensionPixelSize(R.dimen.t_dimen_1180dp) : context.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	protected void onDetailModelSet() {
		updateSpecialVideoType();
		if (isSpecialVideoType) {
			collectEpisodeVideos();
		}
	}

	protected void updateSpecialVideoType() {
		// getCategoryId must be a decimal integer string, or parseInt throws
		// NumberFormatException.
		isSpecialVideoType = (Integer.parseInt(detailModel.getCategoryId()) == 5)
				&& ("180001".equals(detailModel.vType));
	}

	/**
	 * The list is reused and cleared rather than replaced, so it holds only the videos whose type
	 * is "1". A null getVideoList leaves it empty.
	 */
	protected void collectEpisodeVideos() {
		if (episodeVideos == null) {
			episodeVideos = new ArrayList<DetailVideoInfo>();
		} else {
			episodeVideos.clear();
		}
		if (detailModel.getVideoList() == null) {
			return;
		}
		for (DetailVideoInfo videoInfo : detailModel.getVideoList()) {
			if ("1".equals(videoInfo.getVideoType())) {
				episodeVideos.add(videoInfo);
			}
		}
	}

	@Override
	protected void onOtherSourceChanged() {
		refreshVideoList();
		addTabs();
	}

	protected void refreshVideoList() {
		// The adapter's own list is cleared and refilled in place instead of being replaced.
		adapter.getVideos().clear();
		if (!usingOtherSource) {
			// With the own source, category 5 shows episodeVideos unless vType is "180002", which
			// leaves the grid empty. Outside category 5, vType "180001" shows episodeVideos and
			// any other vType shows the full video list. With the other source, that source's list
			// is shown.
			if (Integer.parseInt(detailModel.getCategoryId()) == 5) {
				if (!"180002".equals(detailModel.vType)) {
					adapter.getVideos().addAll(episodeVideos);
				}
			} else if ("180001".equals(detailModel.vType) && detailModel.getVideoList() != null) {
				adapter.getVideos().addAll(episodeVideos);
			} else if (detailModel.getVideoList() != null) {
				adapter.getVideos().addAll(detailModel.getVideoList());
			}
		} else {
			if (detailModel.getAnotherSouce().getVideoList() != null) {
				adapter.getVideos().addAll(detailModel.getAnotherSouce().getVideoList());
			}
		}

		// The source is "1" only when the own source is in use and its src is "1"; every other
		// case gets "2".
		adapter.setVideoSource((usingOtherSource || !"1".equals(detailModel.getSrc())) ? "2" : "1");
		initVoiceGridView(pageGridView);
		adapter.notifyDataSetChanged();
	}

	private void fillDetailData() {
		nameView.setText(detailModel.getName());
		refreshVideoList();
		addTabs();
		// DPAD_DOWN is consumed for both key actions but acts only on ACTION_DOWN. It prefers the
		// selected tab and falls back to the grid child at the index from getCurrentPageIndex
		// times getPageCount.
		focusUpView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_DOWN:
					handled = true;
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (!focusTabView()) {
							int start = pageGridView.getCurrentPageIndex() * pageGridView.getPageCount();
							View childView = pageGridView.getViewAt(start);
							if (childView != null) {
								childView.requestFocus();
							}
						}
					}
					break;
				}
				return handled;
			}

		});
	}

	/**
	 * Returns false when no tab exists or none is selected, so the caller can choose another
	 * target.
	 */
	public boolean focusTabView() {
		if (tabViews.size() != 0) {
			for (TabView view : tabViews) {
				if (view.isSelected()) {
					view.requestFocus();
					return true;
				}
			}
		}
		return false;
	}

	private final View.OnKeyListener mChildOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean handled = true;
			// The adapter stores the item index under position_index; the tag's string form must
			// parse as an integer.
			int position = Integer.parseInt(String.valueOf(v.getTag(com.letv.leso.common.R.id.position_index)));
			switch (keyCode) {
			// At the right edge the key is consumed only when rightFragment is set; otherwise, and
			// away from the edge, the system moves focus.
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (pageGridView.isRightEdge(position)) {
					if (!rightFragment) {
						handled = false;
					}
				} else {
					handled = false;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_UP:
				// First row of a page: move focus up to the page's tab
				if (position % PAGE_BLOCK_COUNT < PAGE_COLUMNS) {
					handled = true;
					int pageIndex = position / PAGE_BLOCK_COUNT;
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						View focusUpView = getFocusUpTabViewForPage(pageIndex);
						if (focusUpView == null) {
							// Falls back to the focus-up view when no tab exists for that page.
							focusUpView = getFocusUpView();
						}
						if (focusUpView != null) {
							focusUpView.requestFocus();
						}
					}
				} else {
					handled = false;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
				// DPAD_DOWN is consumed on the last row, so focus cannot leave the grid downward.
				if (pageGridView.isLastRow(position)) {
					handled = true;
				} else {
					handled = false;
				}
				break;

			default:
				handled = false;
				break;
			}
			return handled;
		}

	};

	private final View.OnClickListener mChildOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = Integer.parseInt(String.valueOf(v.getTag(com.letv.leso.common.R.id.position_index)));
			// Plays the adapter item at the tagged index, the same path the voice handler uses
			// when no view exists.
			DetailVideoInfo videoInfo = adapter.getItem(position);
			playVideo(videoInfo, false);
		}
	};

	private void addTabs() {
		tabsLayout.removeAllViews();
		tabViews.clear();
		// For example, 120 items give ceil(2.4) = 3 tabs labeled "1-50", "51-100" and "101-120"; 0
		// items give no tabs.
		int pageCount = (int) Math.ceil(adapter.getCount() * 1.0f / PAGE_BLOCK_COUNT);
		Resources res = getActivity().getResources();
		int leftMargin = res.getDimensionPixelSize(R.dimen.t_dimen_10dp);
		int topMargin = res.getDimensionPixelSize(R.dimen.t_dimen_5dp);
		int tabMargin = res.getDimensionPixelSize(R.dimen.t_dimen_42dp);
		int linegap = res.getDimensionPixelSize(R.dimen.t_dimen_0dp);

		for (int i = 0; i < pageCount; ++i) {
			TabView textView = new TabView(getActivity());
			textView.setFocusable(true);
			textView.setFocusableInTouchMode(true);
			textView.setTag(AbsFocusView.TAG_FOCUS_NORMAL);
			textView.setOnFocusChangeListener(mOnTabViewFocusChange);
			textView.setNextFocusUpId(getFocusUpView().getId());
			// Only the last tab gets this listener: DPAD_RIGHT sends focus back up to the focus-up
			// view.
			if (i == pageCount - 1) {
				textView.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						boolean handled = false;
						switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_RIGHT:
							handled = true;
							if (event.getAction() == KeyEvent.ACTION_DOWN) {
								getFocusUpView().requestFocus();
							}
							break;
						}
						return handled;
					}

				});
			}
			textView.setLineMarginTop(linegap);
			textView.setPadding(leftMargin, topMargin, leftMargin, topMargin);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The first tab has no left margin, so the gap appears only between tabs.
			if (i > 0) {
				params.leftMargin = tabMargin;
			}
			int from = i * PAGE_BLOCK_COUNT + 1;
			int to = (i + 1) * PAGE_BLOCK_COUNT;
			if (to > adapter.getCount()) {
				to = adapter.getCount();
			}
			textView.setText(from + "-" + to);
			tabViews.add(textView);
			tabsLayout.addView(textView, params);
		}
		// After a rebuild, the tab for the grid's current page is marked selected again.
		selectTab(pageGridView.getCurrentPageIndex());
	}

	@Override
	public void onPageSelected(int oldIndex, int pageIndex) {
		selectTab(pageIndex);
	}

	private void selectTab(int pageIndex) {
		View view = null;
		// An out-of-range pageIndex leaves view null, so nothing is selected and no scroll
		// happens; otherwise view ends as the tab at pageIndex.
		if (tabViews != null && pageIndex < tabViews.size()) {
			for (int i = tabViews.size() - 1; i >= 0; --i) {
				boolean selected = i == pageIndex;
				tabViews.get(i).setSelected(selected);
				view = selected ? tabViews.get(i) : view;
			}
		}
		slideTabLayoutToShowTab(view);
	}

	private void slideTabLayoutToShowTab(View focusView) {
		if (focusView != null) {
			int windowWidth = tabScrollView.getWidth();
			// Before layout the width is 0 and scrolling is skipped. For example, with width 600,
			// scrollX 0 and a tab whose right edge is at 700, the view scrolls to 100.
			if (windowWidth != 0) {
				int scrollViewWidth = tabScrollView.getScrollX();
				if (focusView.getRight() > windowWidth + scrollViewWidth) {
					tabScrollView.smoothScrollTo(focusView.getRight() - windowWidth, tabScrollView.getScrollY());
				} else if (focusView.getLeft() < scrollViewWidth) {
					tabScrollView.smoothScrollTo(focusView.getLeft(), tabScrollView.getScrollY());
				}
			}
		}
	}

	private final View.OnFocusChangeListener mOnTabViewFocusChange = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				int current = pageGridView.getCurrentPageIndex();
				int target = tabViews.indexOf(v);
				// The page animates only when it is adjacent to the current one (distance 0 or 1);
				// longer jumps switch at once.
				pageGridView.moveToPage(target, Math.abs(current - target) > 1 ? false : true);
			}
		}
	};

	public View getFocusUpTabViewForPage(int pageIndex) {
		return pageIndex < tabViews.size() ? tabViews.get(pageIndex) : null;
	}

	@Override
	public boolean findAndFocusView(FocusFromDirection direction) {
		// An empty grid reports failure, so the caller can try another target.
		if (adapter.getCount() == 0) {
			return false;
		} else {
			int position = findPageGridChildViewToBeFocused(direction, pageGridView);
			pageGridView.setSelection(position);
		}
		return true;
	}

	@Override
	public String getCurPageId() {
		return "6640006_" + 3;
	}

	private void onVoiceChooseEpisode(String parameter) {
		// Null or empty input is ignored.
		if (StringUtils.equalsNull(parameter)) {
			return;
		}
		List<DetailVideoInfo> videos = ((DetailSelectSetSeriesAdapter) pageGridView.getAdapter()).getVideos();
		if (videos == null) {
			return;
		}
		for (int i = 0; i < videos.size(); i++) {
			DetailVideoInfo videoInfo = videos.get(i);
			// Episodes are matched by getEpisodes when src is "1" and by getAorder otherwise;
			// break stops at the first match.
			String episode = "1".equals(detailModel.getSrc()) ? videoInfo.getEpisodes() : videoInfo.getAorder();
			if (parameter.equals(episode)) {
				// The selection is set first, so the matching page is shown before the click or
				// playback.
				pageGridView.setSelection(i);
				// getViewAt may return null for a position whose view is not created, so the
				// video is then played directly.
				View childView = pageGridView.getViewAt(i);
				if (childView != null) {
					childView.performClick();
				} else {
					playVideo(videoInfo, false);
				}
				break;
			}
		}
	}
}
