/*
 * Shows an album's detail page as a horizontal row of content panels with a matching row of tab
 * titles. It reads an album id and source from the intent and starts an album-list task.
 * loadContent then picks the fragment classes from pageType and the album data, places each in its
 * own panel and tab, and starts on the first DetailFragment. A panel's left edge is the sum of the
 * widths of the panels before it (computeTabOffset). Scroll, focus and back-key events map to a
 * tab index, and selectTab keeps the tab highlight, focus limits and scroll position in step.
 */
package com.letv.leso.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.R;
import com.letv.leso.http.request.AlbumListRequest;
import com.letv.leso.http.request.AnotherSourceRequest;
import com.letv.leso.http.task.AlbumListTask;
import com.letv.leso.http.task.AnotherSourceTask;
import com.letv.core.utils.ViewUtil;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.fragment.DetailActorsFragment;
import com.letv.leso.fragment.DetailBaseFragment;
import com.letv.leso.fragment.DetailCallback;
import com.letv.leso.fragment.DetailForeshowFragment;
import com.letv.leso.fragment.DetailFragment;
import com.letv.leso.fragment.DetailPartFragment;
import com.letv.leso.fragment.DetailRelatedFragment;
import com.letv.leso.fragment.DetailSelectSetEntertainmentFragment;
import com.letv.leso.fragment.DetailSelectSetSeriesFragment;
import com.letv.leso.fragment.DetailSelectSetVarietyShowFragment;
import com.letv.leso.fragment.DetailSelectTVSeriesFragment;
import com.letv.leso.fragment.DetailVideoClipsFragment;
import com.letv.leso.fragment.FocusDirection;
import com.letv.leso.fragment.OnScrollChangeListener;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.view.FocusRangeLinearLayout;
import com.letv.leso.view.LesoHorizontalScrollView;
import com.letv.leso.view.OnTabSelectedListener;
import com.letv.leso.view.TabView;
import com.letv.search.core.view.LetvToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 详情页入口Activity
 */
public class DetailActivity extends DetailPageRootActivity implements ViewTreeObserver.OnGlobalFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener, OnScrollChangeListener, DetailCallback, OnTabSelectedListener {

	/**
	 * 专辑内容页数据
	 */
	AlbumNewDataBean albumData;

	/**
	 * Holds focusRangeLayout; its scroll position is compared against computeTabOffset values to
	 * find the current tab.
	 */
	private LesoHorizontalScrollView scrollView;
	/**
	 * Summed width of the panels placed before the first DetailFragment; onGlobalLayout scrolls
	 * here once after each build, and clearFragments resets it to 0.
	 */
	private int scrollOffset = 0;

	/**
	 * Parent of all panel frames; its left and right limits are kept to the current tab's pixel
	 * span.
	 */
	private FocusRangeLinearLayout focusRangeLayout;
	private LinearLayout tabContainer;
	private TextView categoryText;
	private TabView[] tabViews;
	/**
	 * frameLayouts, fragments and tabViews are parallel arrays: index i is the same tab in each.
	 */
	private FrameLayout[] frameLayouts;
	DetailBaseFragment[] fragments;
	private DetailFragment detailFragment;

	private int currentIndex;
	private String detailId;
	private String detailSrc;

	int pageType;

	final Logger logger = new Logger("DetailActivity");

	/**
	 * Both limits are absolute x positions inside focusRangeLayout, e.g. 2000 and 2600 for a
	 * 600-wide tab that starts at 2000.
	 */
	private void setFocusRange(int left, int right) {
		focusRangeLayout.setLeftLimit(left);
		focusRangeLayout.setRightLimit(right);
	}

	private void showLoading(boolean show) {
		if (show) {
			LoadingDialogs.show(this, getString(R.string.leso_detail_loading)); // 加载中
		} else {
			LoadingDialogs.dismiss();
		}
	}

	/**
	 * Both extras must parse as int; for a value such as "abc" only a toast is shown and no task
	 * starts.
	 */
	private void loadFromIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		detailId = bundle.getString("detail_id");
		detailSrc = bundle.getString("detail_src");

		try {
			// These parses only validate; the parsed values are discarded and parsed again when
			// the request is built.
			Integer.parseInt(detailId);
			Integer.parseInt(detailSrc);

			// 加载详情页
			logger.d("loadDetail");
			pauseContent();
			showLoading(true);
			AlbumListTask task = new AlbumListTask(this, new AlbumLoadCallback(this));
			task.execute(new AlbumListRequest(Integer.parseInt(detailId), Integer.parseInt(detailSrc)).build());
		} catch (NumberFormatException e) {
			LetvToast.makeText(this, getString(R.string.leso_detail_id_error), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On a new index it moves currentIndex, the focus span and the scroll together. With panel
	 * widths 800, 1200 and 600, selecting 2 gives offset 2000 and span 2000..2600. The span uses
	 * getItemWidth, so for the last tab it can be narrower than the padded frame width set in
	 * loadContent.
	 */
	final void selectTab(int index) {
		if (currentIndex != index) {
			currentIndex = index;
			int scrollX = computeTabOffset(index);
			setFocusRange(scrollX, scrollX + fragments[index].getItemWidth(this));
			scrollView.slideTo(scrollX);
			// Exactly one tab, the one at index, ends up marked selected.
			for (int i = tabViews.length - 1; i >= 0; i--) {
				tabViews[i].setSelected(index == i);
			}

			DetailBaseFragment fragment = fragments[index];
			// The detail panel is refreshed only if focus is already inside its frame.
			if (fragment == detailFragment) {
				if (frameLayouts[index].findFocus() != null) {
					detailFragment.refreshDetail();
				}
			}
		} else {
			// Same index: only re-slides when the scroll position has drifted from the tab's left
			// edge.
			int scrollX = computeTabOffset(index);
			if (scrollView.getScrollX() != scrollX) {
				scrollView.slideTo(scrollX);
			}
		}
	}

	/**
	 * Linear in index; index 0 returns 0. Widths 800 and 1200 give 0, 800 and 2000 for indexes 0,
	 * 1 and 2.
	 */
	private int computeTabOffset(int index) {
		int scrollX = 0;
		for (int i = 0; i < index; i++) {
			scrollX += fragments[i].getItemWidth(this);
		}
		return scrollX;
	}

	/**
	 * Finds the tab whose left edge is at or before scrollX and whose next edge is at or after it.
	 * Direction 16 keeps that tab, and any other direction moves to the following one. Past the
	 * last tab's left edge the last tab is kept; otherwise, if no span matches, tab 0 is chosen.
	 */
	private void scrollToNearestTab(int direction) {
		if (fragments != null) {
			int scrollX = scrollView.getScrollX();
			int newIndex = 0;
			for (int i = 0; i < fragments.length - 1; i++) {
				int tabScrollX = computeTabOffset(i);
				int nextTabScrollX = computeTabOffset(i + 1);
				// Both ends are inclusive, so a scrollX on a boundary matches the earlier tab.
				// With widths 800 and 1200, scrollX 800 matches tab 0, and a direction other than
				// 16 moves to tab 1.
				if (scrollX >= tabScrollX && scrollX <= nextTabScrollX) {
					newIndex = i;
					if (direction != 16) {
						// i stops at length - 2, so the incremented index is at most the last tab.
						newIndex++;
					}
					break;
				}
			}
			if (scrollX > computeTabOffset(fragments.length - 1)) {
				newIndex = fragments.length - 1;
			}

			int oldIndex = currentIndex;
			selectTab(newIndex);
			// Focus is pushed into the new panel only when the tab actually changed.
			if (oldIndex != newIndex) {
				fragments[newIndex].requestFocus(FocusDirection.FOCUS_FROM_LEFT_TOP);
			}
		}
	}

	/**
	 * Removes every fragment in one transaction and runs it at once, so the frames can be removed
	 * right after. It also drops the pending layout listener, so a stale scroll to scrollOffset
	 * cannot fire.
	 */
	private void clearFragments() {
		if (fragments != null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			for (DetailBaseFragment fragment : fragments) {
				transaction.remove(fragment);
			}
			transaction.commit();
			getFragmentManager().executePendingTransactions();
		}
		focusRangeLayout.removeAllViews();
		tabContainer.removeAllViews();
		scrollOffset = 0;
		detailFragment = null;
		ViewUtil.removeOnGlobalLayoutListener(scrollView, this);
	}

	/**
	 * Each tab gets its own listener bound to its index.
	 */
	private void bindTabFocusListeners() {
		for (int i = tabViews.length - 1; i >= 0; i--) {
			tabViews[i].setOnFocusChangeListener(new TabFocusChangeListener(this, i));
		}
	}

	/**
	 * True when any video has video type "1". A null or empty list gives false.
	 */
	private boolean hasSeriesVideos() {
		boolean flag = false;
		if (albumData.getVideoList() != null) {
			Iterator<DetailVideoInfo> iterator = albumData.getVideoList().iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				DetailVideoInfo infos = iterator.next();
				if ("1".equals(infos.getVideoType())) {
					flag = true;
					break;
				}
			} while (true);
		}
		return flag;
	}

	/**
	 * True when any video's type is not "1". This is checked only for pageType 5 with a vType
	 * other than "180002", or for vType "180001"; every other case returns false.
	 */
	private boolean hasClipVideos() {
		boolean flag = false;
		if (pageType == 5 && !"180002".equals(albumData.vType) && albumData.getVideoList() != null) {
			Iterator<DetailVideoInfo> iterator = albumData.getVideoList().iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				if (!"1".equals(iterator.next().getVideoType())) {
					flag = true;
					break;
				}
			} while (true);
		} else if ("180001".equals(albumData.vType) && albumData.getVideoList() != null) {
			Iterator<DetailVideoInfo> iterator = albumData.getVideoList().iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				if (!"1".equals(iterator.next().getVideoType())) {
					flag = true;
					break;
				}
			} while (true);
		}
		return flag;
	}

	/**
	 * Picks the tab whose left edge is closest to scrollX. Ties keep the earlier tab because the
	 * comparison is strict. With widths 800 and 1200, scrollX 500 gives distances 500 and 300, so
	 * tab 1.
	 */
	private void snapToNearestTab() {
		if (fragments != null) {
			int scrollX = scrollView.getScrollX();
			int minDistance = Integer.MAX_VALUE;
			int nearestIndex = 0;
			for (int i = 0; i < fragments.length; i++) {
				int tabScrollX = computeTabOffset(i);
				int distance = Math.abs(tabScrollX - scrollX);
				if (distance < minDistance) {
					minDistance = distance;
					nearestIndex = i;
				}
			}

			final int oldIndex = currentIndex;
			selectTab(nearestIndex);
			if (oldIndex != nearestIndex) {
				fragments[nearestIndex].requestFocus(FocusDirection.FOCUS_FROM_LEFT_TOP);
			}
		}
	}

	@Override
	public final void onScrollChanged(int state) {
		// State 0 snaps by distance; any other value is passed on as the direction, where 16 keeps
		// the matched tab.
		if (state == 0) {
			snapToNearestTab();
		} else {
			scrollToNearestTab(state);
		}
	}

	@Override
	public final void onFocusChanged(int direction) {
		// Same dispatch as onScrollChanged: 0 snaps, other values go to scrollToNearestTab.
		if (direction == 0) {
			snapToNearestTab();
		} else {
			scrollToNearestTab(direction);
		}
	}

	@Override
	protected final void loadContent() {
		// A destroyed activity never builds panels.
		if (destroyed) {
			return;
		}

		if (paused) {
			// While paused, the build is recorded in loadPending and skipped for now.
			loadPending = true;
			return;
		}

		// Old panels and tabs go first, so a rebuild never stacks on the previous one.
		clearFragments();
		// Classes are added in display order, left to right. Every case adds DetailFragment, and
		// none adds more than five classes, which matches the five entries in frameIds and tabIds.
		List<Class> fragmentClasses = new ArrayList<Class>();
		switch (pageType) {
		case 1:
		{
			// 主演栏目
			if (albumData.getActorInfo() != null && albumData.getActorInfo().size() != 0) {
				fragmentClasses.add(DetailActorsFragment.class);
			}
			// 相关影片栏目
			if ("1".equals(albumData.getSrc())) {
				fragmentClasses.add(DetailRelatedFragment.class);
			}
			// 详情页栏目
			fragmentClasses.add(DetailFragment.class);

			// When vType is "180001" and the single video has type "1", the extra short-clip tab
			// is skipped.
			boolean flag = false;
			if ("180001".equals(albumData.vType) && albumData.getVideoList() != null && albumData.getVideoList().size() == 1 && "1".equals(albumData.getVideoList().get(0).getVideoType())) {
				flag = true;
			}
			boolean notempty = albumData.getVideoList() != null && albumData.getVideoList().size() != 0;
			if (!flag && notempty) {
				fragmentClasses.add(DetailForeshowFragment.class); // 附加短片
			}
		}
			break;
		case 2:
		{
			if (albumData.getActorInfo() != null && albumData.getActorInfo().size() != 0) {
				fragmentClasses.add(DetailActorsFragment.class); // 主演
			}
			if ("1".equals(albumData.getSrc())) {
				fragmentClasses.add(DetailRelatedFragment.class); // 相关影片
			}
			fragmentClasses.add(DetailFragment.class); // 详情页
			// For "180001" the episode tab is always added and the clip tab only when
			// hasClipVideos finds one; any other vType gets only the clip tab.
			if ("180001".equals(albumData.vType)) {
				if (hasClipVideos()) // 短片
				{
					fragmentClasses.add(DetailSelectTVSeriesFragment.class);// 选集
					fragmentClasses.add(DetailVideoClipsFragment.class); // 短片
				} else {
					fragmentClasses.add(DetailSelectTVSeriesFragment.class);// 选集
				}
			} else {
				fragmentClasses.add(DetailVideoClipsFragment.class); // 短片
			}
		}
			break;
		case 5:
		{
			if (albumData.getActorInfo() != null && albumData.getActorInfo().size() != 0) {
				fragmentClasses.add(DetailActorsFragment.class); // 主演
			}
			if ("1".equals(albumData.getSrc())) {
				fragmentClasses.add(DetailRelatedFragment.class); // 相关影片
			}
			fragmentClasses.add(DetailFragment.class); // 详情页
			// For "180002" only the clip tab is added. Otherwise the series and clip tabs each
			// depend on what the video list contains.
			if ("180002".equals(albumData.vType)) {
				fragmentClasses.add(DetailVideoClipsFragment.class); // 短片
			} else {
				if (hasSeriesVideos()) // 选集
				{
					fragmentClasses.add(DetailSelectSetSeriesFragment.class);
				}
				if (hasClipVideos()) // 短片
				{
					fragmentClasses.add(DetailVideoClipsFragment.class);
				}
			}
		}
			break;
		case 3:
		case 4:
		case 8:
		{
			if ("1".equals(albumData.getSrc())) {
				fragmentClasses.add(DetailRelatedFragment.class); // 相关影片
			}
			fragmentClasses.add(DetailFragment.class); // 详情页

			boolean notempty = albumData.getVideoList() != null && albumData.getVideoList().size() != 0;
			if (notempty) {
				fragmentClasses.add(DetailSelectSetEntertainmentFragment.class); // 选集
			}
		}
			break;
		case 34:
		{
			if (albumData.getActorInfo() != null && albumData.getActorInfo().size() != 0) {
				fragmentClasses.add(DetailActorsFragment.class); // 主演
			}
			if ("1".equals(albumData.getSrc())) {
				fragmentClasses.add(DetailRelatedFragment.class); // 相关影片
			}
			fragmentClasses.add(DetailFragment.class); // 详情页
			if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
				fragmentClasses.add(DetailSelectSetEntertainmentFragment.class); // 选集
			}
		}
			break;
		case 11:
		{
			if ("1".equals(albumData.getSrc())) {
				fragmentClasses.add(DetailRelatedFragment.class); // 相关影片
			}
			// The part tab needs a non-empty relation id.
			if (!StringUtils.isEmpty(albumData.getRelationid())) {
				fragmentClasses.add(DetailPartFragment.class); // 部
			}
			fragmentClasses.add(DetailFragment.class); // 详情页
			if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
				fragmentClasses.add(DetailSelectSetVarietyShowFragment.class); // 选集
			}
		}
			break;
		case 16:
		{
			if ("1".equals(albumData.getSrc())) {
				fragmentClasses.add(DetailRelatedFragment.class); // 相关影片
			}
			fragmentClasses.add(DetailFragment.class); // 详情页
			if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
				fragmentClasses.add(DetailSelectSetVarietyShowFragment.class); // 选集
			}
		}
			break;
		case 9:
		default: {
			if ("1".equals(albumData.getSrc())) {
				fragmentClasses.add(DetailRelatedFragment.class); // 相关影片
			}
			fragmentClasses.add(DetailFragment.class); // 详情页
			if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
				fragmentClasses.add(DetailSelectSetEntertainmentFragment.class); // 选集
			}
		}
			break;
		}

		// Tab titles cannot take focus from here on; onDetailLoadFailed is the only code shown
		// here that opens them again.
		tabContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		categoryText.setText(albumData.getCategoryName());

		Resources resources = getResources();
		tabViews = new TabView[fragmentClasses.size()];
		frameLayouts = new ScaleFrameLayout[fragmentClasses.size()];
		fragments = new DetailBaseFragment[fragmentClasses.size()];
		int itemCount = fragmentClasses.size(); // 栏目个数
		int i = 0;
		// These track the first DetailFragment: its index, its width and whether it has been
		// found.
		int selectIndex = 0;
		int width = 0;
		boolean snap = false;
		final int[] frameIds = { R.id.leso_detail_tab_content1, R.id.leso_detail_tab_content2, R.id.leso_detail_tab_content3, R.id.leso_detail_tab_content4, R.id.leso_detail_tab_content5 };
		final int[] tabIds = { R.id.leso_detail_tab_text1, R.id.leso_detail_tab_text2, R.id.leso_detail_tab_text3, R.id.leso_detail_tab_text4, R.id.leso_detail_tab_text5 };
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		while (i < itemCount) {
			try {
				DetailBaseFragment fragment = (DetailBaseFragment) fragmentClasses.get(i).newInstance();
				fragment.setAlbum(albumData);
				int itemWidth = fragment.getItemWidth(this);

				// The last panel's width is rounded up to whole screen widths. With a 1920 screen,
				// 1300 becomes 1920 and 2500 becomes 3840.
				if (i == itemCount - 1) {
					int screenWidth = resources.getDisplayMetrics().widthPixels;
					int remainder = itemWidth % screenWidth;

					if (remainder != 0) {
						itemWidth += screenWidth - remainder;
					}
				}

				// 添加容器
				final FrameLayout frameLayout = new ScaleFrameLayout(this);
				frameLayout.setId(frameIds[i]);

				// Height -1 is MATCH_PARENT; the width is the fragment's own width, padded for the
				// last panel.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, -1);
				focusRangeLayout.addView(frameLayout, params);
				// The fragment is placed into the frame through the frame's id, so each frame
				// needs a distinct id from frameIds.
				transaction.add(frameLayout.getId(), fragment);

				// 添加标题
				TabView tabView = new TabView(this);
				tabView.setTitle(fragment.getTitle(this));

				LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The margin separates tabs only, so the first tab has none.
				if (tabContainer.getChildCount() > 0) {
					tabParams.leftMargin = resources.getDimensionPixelSize(R.dimen.leso_detail_tab_text_margin);
				}
				tabContainer.addView(tabView, tabParams);
				tabViews[i] = tabView;
				tabView.setId(tabIds[i]);
				fragment.setRootView(tabView);

				if (i == itemCount - 1) {
					fragment.release();
				}

				frameLayouts[i] = frameLayout;
				fragments[i] = fragment;
				// Widths add up until the first DetailFragment. For example, actors 800 and
				// related 1200 give scrollOffset 2000, and the detail tab at index 2 is selected.
				if (!snap) {
					if (fragment instanceof DetailFragment) {
						detailFragment = (DetailFragment) fragment;
						snap = true;
						selectIndex = i;
						width = itemWidth;
						detailFragment.setCallback(this);
						detailFragment.setSourceListener(this);
					} else {
						scrollOffset += itemWidth;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			i = i + 1;
		}
		// Run now so every fragment is attached before selection and listeners are set.
		transaction.commit();

		getFragmentManager().executePendingTransactions();

		// The initial tab is set directly rather than through selectTab. Scrolling waits for
		// onGlobalLayout, once the panels have real widths.
		currentIndex = selectIndex;
		tabViews[selectIndex].setSelected(true);
		setFocusRange(scrollOffset, scrollOffset + width);

		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		bindTabFocusListeners();
	}

	@Override
	public final void focusRelatedTab() {
		int length = fragments.length;
		for (int i = 0; i < length; i++) {
			if (fragments[i] instanceof DetailRelatedFragment) {
				tabViews[i].requestFocus();
			}
		}
	}

	@Override
	public final void onDetailLoadFailed() {
		resumeContent();
		showLoading(false);
		tabContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
			String site = data.getStringExtra("selected_site");
			String siteName = data.getStringExtra("selected_sitename");
			String aid = data.getStringExtra("selected_aid");
			if (!StringUtils.isEmpty(site) && !StringUtils.isEmpty(siteName)) {
				detailFragment.setSiteName(siteName);
				if (!StringUtils.isEmpty(site) && site.equals(albumData.getSubSrc())) {
					if (fragments[0].isAnotherSource()) {
						for (DetailBaseFragment fragment : fragments) {
							fragment.setAnotherSource(false);
						}
					}
				} else if (!fragments[0].isAnotherSource() && !StringUtils.isEmpty(site) && (albumData.getAnotherSouce() != null && site.equals(albumData.getAnotherSouce().getSite()))) {
					for (DetailBaseFragment fragment : fragments) {
						fragment.setAnotherSource(true);
					}
				} else if (!fragments[0].isAnotherSource() || StringUtils.isEmpty(site) || !site.equals(albumData.getAnotherSouce().getSite())) {
					showLoading(true);
					AnotherSourceTask task = new AnotherSourceTask(this, new AnotherSourceCallback(this));
					task.execute(new AnotherSourceRequest(aid, site).build());
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (fragments != null && detailFragment != null && fragments[currentIndex] != detailFragment) {
			for (int i = 0; i < fragments.length; i++) {
				if (fragments[i] == detailFragment) {
					selectTab(i);
					detailFragment.refreshDetail();
					return;
				}
			}
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leso_detail_activity);

		categoryText = (TextView) findViewById(R.id.category_name);
		scrollView = (LesoHorizontalScrollView) findViewById(R.id.leso_detail_scroller);
		focusRangeLayout = (FocusRangeLinearLayout) findViewById(R.id.leso_detail_content);
		tabContainer = (LinearLayout) findViewById(R.id.leso_detail_tabs);

		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
		scrollView.setScrollListener(this);

		loadFromIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		scrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
		ViewUtil.removeOnGlobalLayoutListener(scrollView, this);
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		while (newFocus != null) {
			if (newFocus.getParent() instanceof View) {
				View view = (View) newFocus.getParent();
				if (view == focusRangeLayout) {
					for (int i = frameLayouts.length - 1; i >= 0; i--) {
						if (frameLayouts[i] == newFocus) {
							if (i != currentIndex) {
								// On a jump of more than one tab, the panels in between are
								// offered focus first, nearest first. From 0 to 3, panel 1 and
								// then panel 2 are tried; the first to accept is selected. If none
								// accepts, panel 3 is selected.
								if (Math.abs(i - currentIndex) != 1) {
									FocusDirection direction;
									if (i < currentIndex) {
										direction = FocusDirection.FOCUS_FROM_RIGHT_BOTTOM;
									} else {
										direction = FocusDirection.FOCUS_FROM_LEFT_BOTTOM;
									}
									// This is the same test as i > currentIndex, i.e. moving
									// right.
									if (direction == FocusDirection.FOCUS_FROM_LEFT_BOTTOM) {
										for (int j = currentIndex + 1; j < i; j++) {
											if (fragments[j].requestFocus(direction)) {
												selectTab(j);
												return;
											}
										}
									} else {
										for (int j = currentIndex - 1; j > i; j--) {
											if (fragments[j].requestFocus(direction)) {
												selectTab(j);
												return;
											}
										}
									}
								}
								selectTab(i);
							}
							return;
						}
					}
					return;
				}
				newFocus = view;
			} else {
				return;
			}
		}
	}

	@Override
	public void onGlobalLayout() {
		scrollView.scrollTo(scrollOffset, scrollView.getScrollY());
		ViewUtil.removeOnGlobalLayoutListener(scrollView, this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		clearFragments();
		albumData = null;
		loadFromIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseContent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeContent();
	}

}
