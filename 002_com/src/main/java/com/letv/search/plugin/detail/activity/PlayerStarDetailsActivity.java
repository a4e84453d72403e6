/*
 * Shows a star's detail screen as two side-by-side pages, a profile page and a works grid, inside
 * a horizontal scroll view. loadDetail requests the profile for starId, and the videos request
 * reuses the same starId. reload builds both fragments from profileModel and videosModel and sizes
 * each container to its fragment's item width. Scroll events and global focus changes then choose
 * currentPage, which sets the focus bounds of fragmentContainer, slides the scroll view and
 * updates the page labels. The works grid reports its own page count and page changes through
 * VideosGridCallback, and these are folded into the same labels.
 */
package com.letv.search.plugin.detail.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.common.view.FocusRangeLinearLayout;
import com.letv.search.plugin.common.view.LesoHorizontalScrollView;
import com.letv.search.plugin.common.view.ScrollPositionListener;
import com.letv.search.plugin.detail.fragment.PlayerDetailsBaseFragment;
import com.letv.search.plugin.detail.fragment.PlayerProfileFragment;
import com.letv.search.plugin.detail.fragment.PlayerVideosFragment;
import com.letv.search.plugin.detail.fragment.VideosGridCallback;
import com.letv.search.plugin.detail.http.parameter.PlayerProfileParameter;
import com.letv.search.plugin.detail.http.parameter.PlayerVideosParameter;
import com.letv.search.plugin.detail.http.request.PlayerProfileRequest;
import com.letv.search.plugin.detail.http.request.PlayerVideosRequest;
import com.letv.search.plugin.detail.model.PlayerProfileModel;
import com.letv.search.plugin.detail.model.PlayerVideosModel;

public class PlayerStarDetailsActivity
extends DetailPageRootActivity
implements ViewTreeObserver.OnGlobalFocusChangeListener, ScrollPositionListener, VideosGridCallback {
    private LesoHorizontalScrollView scrollView;
    private TextView pageIndexView;
    private TextView pageTotalView;
    private FrameLayout profileContainer;
    private FrameLayout worksContainer;
    private int currentPage;
    private FocusRangeLinearLayout fragmentContainer;
    private PlayerDetailsBaseFragment[] fragments;
    private LinearLayout topTabsContainer;
    PlayerProfileModel profileModel;
    PlayerVideosModel videosModel;
    String starId;
    String starName;
    final Logger2 starDetailsLogger = new Logger2("nicholas");

    /**
     * Keeps focus moves inside the container within the pixel range from start to end, which is
     * the span of the current page.
     */
    private void setFocusRange(int start, int end) {
        this.fragmentContainer.setLeftBound(start);
        this.fragmentContainer.setRightBound(end);
    }

    /**
     * Does nothing before the first reload. Otherwise it removes every fragment in one transaction
     * and runs it at once, so a new load or rebuild starts with no old pages attached.
     */
    private void clearFragments() {
        if (this.fragments != null) {
            FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
            for (int i = 0; i < this.fragments.length; ++i) {
                transaction.remove(this.fragments[i]);
            }
            transaction.commit();
            this.getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Builds the request parameters from the given activity's starId, and the response goes to a
     * PlayerVideosCallback bound to that same activity.
     */
    static void access$3700(PlayerStarDetailsActivity playerStarDetailsActivity) {
        PlayerVideosRequest request = new PlayerVideosRequest(playerStarDetailsActivity, new PlayerVideosCallback(playerStarDetailsActivity));
        PlayerVideosParameter parameter = new PlayerVideosParameter(playerStarDetailsActivity.starId);
        request.execute(parameter.combineParams());
    }

    /**
     * Turns on the loading state first, then requests the profile for the current starId; the
     * response is handled by PlayerProfileCallback.
     */
    void loadDetail() {
        this.starDetailsLogger.debug("loadDetail");

        this.showLoading(true);
        PlayerProfileRequest request = new PlayerProfileRequest(this, new PlayerProfileCallback(this));
        PlayerProfileParameter parameter = new PlayerProfileParameter(this.starId);
        request.execute(parameter.combineParams());
    }

    /**
     * Picks the page whose start offset is closest to scrollX. For example, with page widths 800
     * and 1200 and scrollX 500, the distances are 500 and 300, so page 1 wins. Returns early when
     * the fragments are not built yet or there is only one page.
     */
    private void snapToNearestPage() {
        if (this.fragments == null || this.fragments.length == 1) {
            return;
        }
        int distance = Integer.MAX_VALUE;
        int index = 0;
        int current = this.scrollView.getScrollX();
        for (int i = 0; i < this.fragments.length; ++i) {
            int dist;
            // The strict less-than keeps the lower index on a tie.
            if ((dist = Math.abs(this.pageOffset(i) - current)) >= distance) continue;
            distance = dist;
            index = i;
        }
        int prvIndex = this.currentPage;
        this.selectPage(index);
        // Focus moves to the first item only when the page really changed, so snapping back to the
        // same page leaves the focus where it is.
        if (prvIndex != index) {
            this.fragments[index].focusFirstItem();
        }
    }

    /**
     * When the page changes, this updates currentPage, the focus bounds, the scroll position and
     * the index label. Page 0 shows 1 and page 1 shows 2, and the grid's later pages continue from
     * there through onPageSelected. When the page is unchanged, it only slides back if the scroll
     * has drifted off the page start.
     */
    private void selectPage(int index) {
        if (this.currentPage != index) {
            this.currentPage = index;
            int startX = this.pageOffset(index);
            int endX = startX + this.fragments[index].getItemWidth(this);
            this.setFocusRange(startX, endX);
            this.scrollView.slideTo(startX);
            if (this.currentPage == 0) {
                this.pageIndexView.setText(this.getString(R.string.page_index, 1));
            } else if (this.currentPage == 1) {
                this.pageIndexView.setText(this.getString(R.string.page_index, 2));
            }
        } else {
            int x = this.pageOffset(index);
            if (this.scrollView.getScrollX() != x) {
                this.scrollView.slideTo(x);
            }
        }
    }

    /**
     * Sums the widths of all pages before index. Index 0 gives 0, and index 1 gives the width of
     * page 0, for example 800.
     */
    private int pageOffset(int index) {
        int startX = 0;
        for (int i = 0; i < index; ++i) {
            startX += this.fragments[i].getItemWidth(this);
        }
        return startX;
    }

    private void selectPageByKey(int keyCode) {
        if (this.fragments == null || this.fragments.length == 1) {
            return;
        }
        // 16 selects the first page, any other value the second one
        int page = keyCode == 16 ? 0 : 1;
        // The previous page is kept so that focus moves into the new page only on an actual
        // change.
        int prv = this.currentPage;
        this.selectPage(page);
        if (prv != page) {
            this.fragments[page].focusFirstItem();
        }
    }

    @Override
    public final void onPositionChanged(int position) {
        if (position == 0) {
            this.snapToNearestPage();
        } else {
            this.selectPageByKey(position);
        }
    }

    @Override
    protected final void reload() {
        if (this.isDestroyed) {
            return;
        }
        if (this.isPaused) {
            this.pendingRefresh = true;
            return;
        }
        this.clearFragments();
        this.profileContainer = (FrameLayout)this.findViewById(R.id.star_detail_profile);
        this.worksContainer = (FrameLayout)this.findViewById(R.id.star_detail_works_grid);
        // The order is fixed with the profile at index 0 and the works grid at index 1;
        // pageOffset, selectPage and selectPageByKey all rely on it.
        this.fragments = new PlayerDetailsBaseFragment[2];
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        PlayerProfileFragment fragment1 = new PlayerProfileFragment();
        fragment1.setModels(this.profileModel, this.videosModel);
        fragment1.setContentView(this.profileContainer);
        this.fragments[0] = fragment1;
        PlayerVideosFragment fragment2 = new PlayerVideosFragment();
        fragment2.setModels(this.profileModel, this.videosModel);
        fragment2.setContentView(this.worksContainer);
        fragment2.setCallback((VideosGridCallback)this);
        this.fragments[1] = fragment2;
        // Giving each container its fragment's item width makes the sums in pageOffset match real
        // pixel positions in the scroll view.
        this.profileContainer.setLayoutParams(new LinearLayout.LayoutParams(this.fragments[0].getItemWidth(this), LinearLayout.LayoutParams.MATCH_PARENT));
        this.worksContainer.setLayoutParams(new LinearLayout.LayoutParams(this.fragments[1].getItemWidth(this), LinearLayout.LayoutParams.MATCH_PARENT));
        transaction.replace(this.profileContainer.getId(), this.fragments[0]);
        transaction.replace(this.worksContainer.getId(), this.fragments[1]);
        transaction.commit();
        // The replacements run at once, so both fragments are attached before the focus range is
        // set.
        this.getFragmentManager().executePendingTransactions();
        this.currentPage = 0;
        this.setFocusRange(this.pageOffset(this.currentPage), this.pageOffset(this.currentPage) + this.fragments[this.currentPage].getItemWidth(this));
        ((TextView)this.findViewById(R.id.star_detail_name)).setText(this.starName);
    }

    @Override
    public final void onPositionSelected(int position) {
        if (position == 0) {
            this.snapToNearestPage();
        } else {
            this.selectPageByKey(position);
        }
    }

    @Override
    public final void onGridSized(int totalPages) {
        // Resets the index to 1, and the total adds one for the profile page in front of the
        // grid's pages. For example, 3 grid pages show a total of 4.
        this.pageIndexView.setText(this.getString(R.string.page_index, 1));
        this.pageTotalView.setText(this.getString(R.string.total_page, totalPages + 1));
    }

    @Override
    public final void onPageSelected(int pageIndex) {
        // Grid pages are numbered from 2 because the profile page takes 1, so grid page 0 shows 2.
        // The label only follows the grid while the works page is current.
        if (this.currentPage == 1) {
            this.pageIndexView.setText(this.getString(R.string.page_index, pageIndex + 2));
        }
    }

    @Override
    protected final void loadData() {
        this.loadDetail();
    }

    @Override
    public void onBackPressed() {
        // The fragments are removed and the removal runs at once before the activity finishes.
        if (this.fragments != null) {
            FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
            for (int i = 0; i < this.fragments.length; ++i) {
                transaction.remove(this.fragments[i]);
            }
            transaction.commit();
            this.getFragmentManager().executePendingTransactions();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_star_detail);
        // starId has to be set before loadDetail, because the request parameters are built from
        // it.
        this.starId = this.getIntent().getStringExtra("starId");
        this.scrollView = (LesoHorizontalScrollView)this.findViewById(R.id.star_detail_scoll_view);
        this.scrollView.setScrollListener(this);
        this.fragmentContainer = (FocusRangeLinearLayout)this.findViewById(R.id.star_detail_fragment_container);
        this.topTabsContainer = (LinearLayout)this.findViewById(R.id.star_detail_top_tabs_container);
        // This listener is removed again in onDestroy.
        this.scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        this.pageIndexView = (TextView)this.findViewById(R.id.star_detail_page_index);
        this.pageTotalView = (TextView)this.findViewById(R.id.star_detail_page_total);
        this.initErrorView();
        this.loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.scrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        View view = newFocus;
        do {
            if (view == null || !(view.getParent() instanceof View)) {
                return;
            }
            // In a do-while loop, continue jumps to the condition, which moves on to the parent
            // view.
            if (view.getParent() != this.fragmentContainer) continue;
            for (int i = this.fragments.length - 1; i >= 0; --i) {
                if (this.fragments[i].getContentView() != view) continue;
                if (i == this.currentPage) break;
                this.selectPage(i);
                break;
            }
            return;
        } while ((view = (View)view.getParent()) != null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The previous star's pages are removed before the new starId is loaded.
        this.clearFragments();
        this.starId = intent.getStringExtra("starId");
        this.loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
