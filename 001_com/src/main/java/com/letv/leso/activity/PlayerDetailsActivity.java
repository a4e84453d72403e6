/*
 * Shows a star's details as two pages side by side in a horizontal scroll view: a profile fragment
 * and a videos fragment. onCreate reads star_sid and calls loadDetail, which shows the loading
 * dialog and runs a DetailLoadTaskNew. loadContent then builds both fragments from profile and
 * videos, deferring while paused through the flags of DetailPageRootActivity. selectPage, the
 * scroll callbacks and the global focus listener all share pages and currentPage: a drag snaps to
 * the nearest page, a direction switches page, and focus moving into a page selects it.
 */
package com.letv.leso.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.data.request.DetailRequestByStar;
import com.letv.leso.data.request.DetailVideoRequest;
import com.letv.leso.data.task.DetailLoadTaskNew;
import com.letv.leso.data.task.DetailVideoTask;
import com.letv.leso.fragment.PageAdapter;
import com.letv.leso.fragment.PlayerDetailsBaseFragment;
import com.letv.leso.fragment.PlayerProfileFragment;
import com.letv.leso.fragment.PlayerVideosFragment;
import com.letv.leso.model.PlayerProfileModel;
import com.letv.leso.model.PlayerVideosModel;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.view.FocusRangeLinearLayout;
import com.letv.leso.view.LesoHorizontalScrollView;
import com.letv.leso.view.OnTabSelectedListener;

/** 主演详情页（影人） */
public class PlayerDetailsActivity extends DetailPageRootActivity implements ViewTreeObserver.OnGlobalFocusChangeListener,
		PageAdapter, OnTabSelectedListener {

	final Logger logger = new Logger("tobias");

	private LesoHorizontalScrollView scrollView;

	private FocusRangeLinearLayout focusContainer;

	private LinearLayout contentLayout;

	private FrameLayout profileContainer;

	private FrameLayout videosContainer;

	private TextView pageCounter;

	private TextView pageRangeText;

	private PlayerDetailsBaseFragment pages[];

	private int currentPage;

	String starSid;

	String starName;

	/** 基本信息 */
	PlayerProfileModel profile;

	/** 全部视频 */
	PlayerVideosModel videos;

	private void setFocusRange(int left, int right) {
		focusContainer.setLeftLimit(left);
		focusContainer.setRightLimit(right);
	}

	void loadVideos() {
		DetailVideoTask task = new DetailVideoTask(this, new VideoLoadCallback(this));
		task.execute(new DetailVideoRequest(starSid).build());
	}

	public final void showLoading(boolean show) {
		if (show) {
			LoadingDialogs.show(this, getString(StringRes.loading));
		} else {
			LoadingDialogs.dismiss();
		}
	}

	/**
	 * On a page change, the offset is the summed width of the earlier pages and the focus range
	 * runs from that offset to offset plus the page's width; e.g. widths 1920 and 3000 give page 1
	 * the range 1920 to 4920. Selecting the current page again only slides back if the scroll has
	 * drifted off its offset.
	 */
	private void selectPage(int page) {
		if (currentPage != page) {
			currentPage = page;
			int offsetX = getPageOffset(page);
			int width = pages[page].getItemWidth(this);
			setFocusRange(offsetX, offsetX + width);
			scrollView.slideTo(offsetX);
			if (currentPage == 0) {
				pageCounter.setText(getString(StringRes.page_index, 1));
			} else if (currentPage == 1) {
				pageCounter.setText(getString(StringRes.page_index, 2));
			}
		} else {
			int offsetX = getPageOffset(page);
			if (scrollView.getScrollX() != offsetX) {
				scrollView.slideTo(offsetX);
			}
		}
	}

	/**
	 * Sums the widths of the pages before index pageCount, so 0 gives 0 and 1 gives page 0's
	 * width.
	 */
	private int getPageOffset(int pageCount) {
		int offset = 0;
		for (int i = 0; i < pageCount; i++) {
			offset += pages[i].getItemWidth(this);
		}
		return offset;
	}

	private void switchPage(int direction) {
		// Needs more than one page. Direction 16 goes to page 0 and any other value to page 1, and
		// focus is moved into the page only when the page actually changes.
		if (pages != null && pages.length != 1) {
			int currentPage = direction == 16 ? 0 : 1;
			int oldPage = this.currentPage;
			selectPage(currentPage);
			if (oldPage != currentPage) {
				pages[currentPage].requestInitialFocus();
			}
		}
	}

	private void removeFragments() {
		if (pages != null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			for (int i = 0; i < pages.length; i++) {
				transaction.remove(pages[i]);
			}
			transaction.commit();
			// Runs the removal at once so the containers are empty before new fragments are put
			// into them.
			getFragmentManager().executePendingTransactions();
		}
	}

	private void loadDetail() {
		logger.d("loadDetail");
		showLoading(true);
		DetailLoadTaskNew task = new DetailLoadTaskNew(this, new DetailLoadCallback(this));
		task.execute(new DetailRequestByStar(starSid).build());
	}

	private void snapToNearestPage() {
		if (pages != null && pages.length != 1) {
			int page = 0;
			int scrollX = scrollView.getScrollX();
			// Picks the page whose offset is nearest the scroll position, and a tie goes to the
			// lower index; e.g. scrollX 1200 with offsets 0 and 1920 gives distances 1200 and 720,
			// so page 1.
			int distance = Integer.MAX_VALUE;
			for (int i = 0; i < pages.length; i++) {
				int d = Math.abs(getPageOffset(i) - scrollX);
				if (d < distance) {
					page = i;
					distance = d;
				}
			}
			int oldPage = currentPage;
			selectPage(page);
			if (oldPage != page) {
				pages[page].requestInitialFocus();
			}
		}
	}

	@Override
	public final void onPanelScrolled(int index) {
		// 0 snaps to the nearest page; switchPage takes any other value as a direction.
		if (index == 0) {
			snapToNearestPage();
		} else {
			switchPage(index);
		}
	}

	@Override
	public final void onPanelScrollEnd(int dir) {
		if (dir == 0) {
			snapToNearestPage();
		} else {
			switchPage(dir);
		}
	}

	@Override
	public final void updatePageIndicator(int videoCount) {
		pageCounter.setText(getString(StringRes.page_index, 1));
		pageRangeText.setText(getString(StringRes.video_range, videoCount + 1));
	}

	@Override
	public final void onVideoCountChanged(int videoCount) {
		if (currentPage == 1) {
			// Changes the counter only while the videos page is shown; e.g. a count of 3 shows 5.
			pageCounter.setText(getString(StringRes.page_index, videoCount + 2));
		}
	}

	/** 加载完数据之后初始化界面 */
	@Override
	protected final void loadContent() {
		// Returns at once when contentLoaded is set. While paused it only sets loadPending, so
		// that resumeContent runs it later.
		if (contentLoaded)
			return;
		if (paused) {
			loadPending = true;
			return;
		}

		// fragments
		removeFragments();
		profileContainer = (FrameLayout) findViewById(IdRes.player_profile_container);
		videosContainer = (FrameLayout) findViewById(IdRes.player_videos_container);
		// Each load builds fresh fragments after removeFragments has dropped the old ones, and
		// both fragments get the same two models.
		pages = new PlayerDetailsBaseFragment[2];
		FragmentTransaction transaction = getFragmentManager().beginTransaction();

		PlayerDetailsBaseFragment page1 = new PlayerProfileFragment();
		page1.setModels(profile, videos);
		page1.setContentView(profileContainer);
		pages[0] = page1;

		PlayerDetailsBaseFragment page2 = new PlayerVideosFragment();
		page2.setModels(profile, videos);
		page2.setContentView(videosContainer);
		((PlayerVideosFragment) page2).setAdapter(this);
		pages[1] = page2;

		// Each container is sized to its fragment's item width, which keeps the offsets from
		// getPageOffset in line with the real layout.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(pages[0].getItemWidth(this), LinearLayout.LayoutParams.MATCH_PARENT);
		profileContainer.setLayoutParams(llp);
		llp = new LinearLayout.LayoutParams(pages[1].getItemWidth(this), LinearLayout.LayoutParams.MATCH_PARENT);
		videosContainer.setLayoutParams(llp);

		transaction.replace(profileContainer.getId(), pages[0]);
		transaction.replace(videosContainer.getId(), pages[1]);
		transaction.commit();
		getFragmentManager().executePendingTransactions();

		// focus init
		currentPage = 0;
		setFocusRange(getPageOffset(currentPage), getPageOffset(currentPage) + pages[currentPage].getItemWidth(this));
		TextView nameTitle = (TextView) findViewById(IdRes.player_name);
		nameTitle.setText(starName);

	}

	@Override
	public void onBackPressed() {
		if (pages != null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			for (int i = 0; i < pages.length; i++) {
				transaction.remove(pages[i]);
			}
			transaction.commit();
			getFragmentManager().executePendingTransactions();
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.player_details);
		starSid = getIntent().getStringExtra("star_sid");

		scrollView = (LesoHorizontalScrollView) findViewById(IdRes.player_scroll_view);
		scrollView.setScrollListener(this);
		focusContainer = (FocusRangeLinearLayout) findViewById(IdRes.player_focus_range);
		contentLayout = (LinearLayout) findViewById(IdRes.player_content);
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);

		pageCounter = (TextView) findViewById(IdRes.player_page_counter);
		pageRangeText = (TextView) findViewById(IdRes.player_page_range);

		loadDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		scrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// Walks up from the newly focused view to its ancestor that is a direct child of
		// focusContainer, then matches that ancestor against each page's content view. Focus
		// outside focusContainer changes nothing.
		while (newFocus != null && newFocus.getParent() instanceof View) {
			if (newFocus.getParent() == focusContainer) {
				for (int i = pages.length - 1; i >= 0; i--) {
					if (pages[i].getContentView() == newFocus) {
						if (i != currentPage) {
							selectPage(i);
						}
						break;
					}
				}
				break;
			}
			newFocus = (View) newFocus.getParent();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		removeFragments();
		starSid = intent.getStringExtra("star_sid");
		loadDetail();
	}

}
