/*
 * Shows a star's detail page: a profile panel followed by a paged works grid inside a horizontal
 * scroller, with one tab per works category. onCreate reads the star id and starts a detail
 * request. selectDefaultCategory waits until every category has its works list, then picks the
 * starting category. loadContent then builds the tabs and two fragments per category, putting one
 * pair at a time into the profile and works containers. Focus changes, panel scrolls and tab
 * switches all update the shared currentIndex, the focus range limits and the page label, so those
 * three must move together. onNewIntent tears the page down and reloads it for another star.
 */
package com.letv.leso.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.leso.ArrayRes;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.fragment.ProfileListener;
import com.letv.leso.fragment.StarDetailsBaseFragment;
import com.letv.leso.fragment.StarProfileFragment;
import com.letv.leso.fragment.StarWorksGridFragment;
import com.letv.leso.fragment.WorksListener;
import com.letv.leso.http.request.DetailRequest;
import com.letv.leso.http.request.WorksRequest;
import com.letv.leso.http.task.DetailTask;
import com.letv.leso.http.task.WorksTask;
import com.letv.leso.model.StarCategoryInfoModel;
import com.letv.leso.model.StarProfileModel;
import com.letv.leso.model.StarWorksInfoModel;
import com.letv.leso.view.FocusRangeLinearLayout;
import com.letv.leso.view.LesoHorizontalScrollView;
import com.letv.leso.view.OnTabSelectedListener;
import com.letv.leso.view.TabView;
import com.letv.search.core.view.LetvToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StarDetailsActivity extends DetailPageRootActivity implements ViewTreeObserver.OnGlobalFocusChangeListener,
        ProfileListener, WorksListener, OnTabSelectedListener {
    final Logger logger = new Logger("nicholas");
    /**
     * Category that loadContent shows first. selectDefaultCategory resets it to 0 and only
     * overwrites it when a profession matches a category, so the first category is the fallback.
     */
    int defaultCategoryIndex = 0;
    private String starSid;
    private TextView pageText;
    private TextView counterText;
    LesoHorizontalScrollView worksScroll;
    /**
     * Panel of the active pair that has the user: 0 for the profile fragment, 1 for the works
     * grid. It drives getTabOffset, the focus range and the page label.
     */
    int currentIndex;
    /**
     * Index of the category whose pair is in activeFragments; it also indexes tabViews and is the
     * tab's view id.
     */
    int categoryIndex;
    private LinearLayout tabContainer;
    private TabView[] tabViews;
    FrameLayout profileContainer;
    FrameLayout worksContainer;
    /**
     * Maps a profession key to a comma-separated list of category names. onCreate fills it from
     * two parallel string arrays.
     */
    HashMap<String, String> professionalMap;
    /**
     * The two fragments on screen for the current category: slot 0 is the profile, slot 1 the
     * works grid. It stays null until a category page is built, and the focus and scroll handlers
     * check for that.
     */
    StarDetailsBaseFragment[] activeFragments;
    /**
     * Holds two entries per category: the profile at 2*i and the works grid at 2*i+1, so category
     * 2 uses slots 4 and 5.
     */
    StarDetailsBaseFragment[] allFragments;
    private FocusRangeLinearLayout focusRangeLayout;
    StarProfileModel profile;
    StarWorksInfoModel worksInfo;
    String starName;

    @Override
    protected final void loadContent() {
        // A destroyed activity is never rebuilt. While paused, the build is only flagged in
        // loadPending and no fragments are touched.
        if (!this.destroyed) {
            if (this.paused) {
                this.loadPending = true;
                return;
            }
            // Clears the old tabs and detaches the previous pair first, so a reload, for example
            // after onNewIntent, doesn't stack fragments or tabs.
            removeFragments();
            int i;
            final ArrayList<StarCategoryInfoModel> categoryList = this.worksInfo.getCategory_count_list();
            // With no categories there are no tabs, and the profile container gets a lone profile
            // fragment with a null category.
            if (categoryList.size() == 0) {
                final StarProfileFragment profileFragment = new StarProfileFragment();
                profileFragment.setModels(this.profile, null);
                profileFragment.setContentView(this.profileContainer);
                final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(this.profileContainer.getId(), profileFragment);
                transaction.commit();
                // The transaction runs immediately so the fragment is attached before enableFocus
                // and setListener are called on it.
                getFragmentManager().executePendingTransactions();
                profileFragment.enableFocus();
                profileFragment.setListener(this);
            } else {
                this.tabViews = new TabView[categoryList.size()];
                // Only the on-screen pair lives here. allFragments keeps every category's pair, so
                // switchCategory can swap them in without building new fragments.
                this.activeFragments = new StarDetailsBaseFragment[2];
                this.allFragments = new StarDetailsBaseFragment[categoryList.size() * 2];
                for (i = 0; i < categoryList.size(); i++) {
                    final String category = categoryList.get(i).getCategory_name();
                    final TabView tabView = new TabView(this);
                    final Resources res = getResources();
                    tabView.setTitle(category);
                    final LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Spacing goes only between tabs, not before the first one.
                    if (this.tabContainer.getChildCount() > 0) {
                        tabLayoutParams.leftMargin = res.getDimensionPixelSize(DimenRes.star_details_tab_spacing);
                    }
                    this.tabContainer.addView(tabView, tabLayoutParams);
                    this.tabViews[i] = tabView;
                    tabView.setId(i);
                    final StarDetailsBaseFragment profileFragment = new StarProfileFragment();
                    ((StarProfileFragment) profileFragment).setListener(this);
                    profileFragment.setModels(this.profile, categoryList.get(i));
                    this.allFragments[i * 2] = profileFragment;
                    profileFragment.setHeaderView(tabView);
                    profileFragment.setContentView(this.profileContainer);
                    final StarDetailsBaseFragment worksFragment = new StarWorksGridFragment();
                    worksFragment.setModels(this.profile, categoryList.get(i));
                    this.allFragments[i * 2 + 1] = worksFragment;
                    worksFragment.setHeaderView(tabView);
                    worksFragment.setContentView(this.worksContainer);
                    ((StarWorksGridFragment) worksFragment).setListener(this);
                }
                this.categoryIndex = this.defaultCategoryIndex;
                this.allFragments[this.categoryIndex * 2].enableFocus();
                // Each container is as wide as its fragment's getItemWidth; -1 is MATCH_PARENT
                // height.
                this.profileContainer.setLayoutParams(new LinearLayout.LayoutParams(
                        this.allFragments[this.categoryIndex * 2].getItemWidth(this), -1));
                this.worksContainer.setLayoutParams(new LinearLayout.LayoutParams(
                        this.allFragments[this.categoryIndex * 2 + 1].getItemWidth(this), -1));
                this.activeFragments[0] = this.allFragments[this.categoryIndex * 2];
                this.activeFragments[1] = this.allFragments[this.categoryIndex * 2 + 1];
                final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(this.profileContainer.getId(), this.allFragments[this.categoryIndex * 2]);
                transaction.replace(this.worksContainer.getId(), this.allFragments[this.categoryIndex * 2 + 1]);
                transaction.commit();
                getFragmentManager().executePendingTransactions();
                // Starts on the profile panel, whose offset is 0. With a profile width of 600, the
                // focus range becomes 0 to 600.
                this.currentIndex = 0;
                this.tabViews[this.categoryIndex].requestFocus();
                this.tabViews[this.categoryIndex].setSelected(true);
                setFocusRange(getTabOffset(this.currentIndex), getTabOffset(this.currentIndex) + this.activeFragments[this.currentIndex].getItemWidth(this));
                setTabFocusListeners();

                final TextView titleView = (TextView) findViewById(IdRes.star_details_name);
                titleView.setText(this.starName);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_star_details);
        this.starSid = getIntent().getStringExtra("star_sid");
        this.worksScroll = (LesoHorizontalScrollView) findViewById(IdRes.star_details_scroll);
        this.worksScroll.setScrollListener(this);
        this.focusRangeLayout   = (FocusRangeLinearLayout) findViewById(IdRes.star_details_focus_range);
        this.tabContainer = (LinearLayout) findViewById(IdRes.star_details_tabs);
        this.worksScroll.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        this.pageText = (TextView) findViewById(IdRes.star_details_page);
        this.counterText = (TextView) findViewById(IdRes.star_details_counter);
        this.profileContainer = (FrameLayout) findViewById(IdRes.star_details_profile_container);
        this.worksContainer = (FrameLayout) findViewById(IdRes.star_details_works_container);

        this.professionalMap = new HashMap<>();
        final String[] keyStrings = getResources().getStringArray(ArrayRes.star_professional_keys);
        final String[] valueStrings = getResources().getStringArray(ArrayRes.star_professional_categories);
        // Keys beyond the end of the value array are skipped, so only as many pairs as the shorter
        // array holds are stored.
        for (int i = 0; i < keyStrings.length; i++) {
            if (i < valueStrings.length) {
                this.professionalMap.put(keyStrings[i], valueStrings[i]);
            }
        }
        this.loadDetail();
        this.hideFocusView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the focus listener that onCreate added to this same scroller's tree
        // observer.
        worksScroll.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onGlobalFocusChanged(final View oldFocus, final View newFocus) {
        View view = newFocus;
        while (view != null) {
            // The walk ends at the root, whose parent is not a View.
            if (!(view.getParent() instanceof View)) {
                break;
            }
            // The ancestor that is a direct child of focusRangeLayout is compared with each active
            // fragment's content view. If focus lands inside the other panel, the tab switches to
            // it. Focus anywhere else in the range ends the walk with no change.
            if (view.getParent() == this.focusRangeLayout) {
                if (this.activeFragments == null) {
                    return;
                }
                for (int i = this.activeFragments.length - 1; i >= 0; i--) {
                    if (this.activeFragments[i].getContentView() == view) {
                        if (i != this.currentIndex) {
                            switchTab(i);
                        }
                        return;
                    }
                }
                return;
            }
            view = (View) view.getParent();
        }
    }

    /**
     * Swaps in the stored pair for category index, resizes both containers to the new fragments'
     * widths, returns to the profile panel and scrolls to x 0 while keeping y. Calling it with the
     * current category does nothing. The loading dialog it shows stays up until setLoading(false)
     * runs, as it does in onViewInitFinish, onCategoryEmpty and onLoadError.
     */
    void switchCategory(final int index) {
        if (this.categoryIndex != index) {
            setLoading(true);
            this.categoryIndex = index;
            this.currentIndex = 0;
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            this.activeFragments[this.currentIndex] = this.allFragments[this.categoryIndex * 2];
            this.activeFragments[this.currentIndex + 1] = this.allFragments[this.categoryIndex * 2 + 1];
            transaction.replace(this.profileContainer.getId(), this.activeFragments[this.currentIndex]);
            this.profileContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    this.activeFragments[this.currentIndex].getItemWidth(this), -1));
            transaction.replace(this.worksContainer.getId(), this.activeFragments[this.currentIndex + 1]);
            setFocusRange(getTabOffset(this.currentIndex), getTabOffset(this.currentIndex) + this.activeFragments[this.currentIndex].getItemWidth(this));
            this.worksContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    this.activeFragments[this.currentIndex + 1].getItemWidth(this), -1));
            transaction.commit();
            getFragmentManager().executePendingTransactions();
            this.worksScroll.scrollTo(0, this.worksScroll.getScrollY());
            highlightTab(index);
        }
    }

    /**
     * Once every category has its works list, picks the category to show first from the
     * star's professions (the one with the most works when several match) and builds the page.
     */
    void selectDefaultCategory() {
        // Every category needs a non-null works list before a choice is made. Earlier calls return
        // without building, so the page is built by the first call made after all lists are
        // filled.
        boolean allLoaded = true;
        for (final StarCategoryInfoModel category : this.worksInfo.getCategory_count_list()) {
            if (category.getDataList() == null) {
                allLoaded = false;
                break;
            }
        }
        if (!allLoaded) {
            return;
        }
        this.defaultCategoryIndex = 0;
        // Professions are comma-separated. Example: "actor" takes the single-profession branch,
        // and "actor,singer" pools both professions' categories.
        final String[] professions = this.profile.getProfessional().split(",");
        if (professions.length == 1) {
            final String categories = this.professionalMap.get(professions[0]);
            if (!StringUtils.isEmpty(categories)) {
                final String[] categoryNames = categories.split(",");
                if (categoryNames.length == 1) {
                    // One mapped category: picks the first category whose getCategory equals it.
                    // If none matches, the index stays 0.
                    for (int i = 0; i < this.worksInfo.getCategory_count_list().size(); i++) {
                        final StarCategoryInfoModel model = this.worksInfo.getCategory_count_list().get(i);
                        if (categoryNames[0].equals(model.getCategory())) {
                            this.defaultCategoryIndex = i;
                            break;
                        }
                    }
                } else {
                    // Several mapped categories: keeps the one with the largest count. Ties and
                    // zero counts keep the earlier choice because the test is strictly greater.
                    // Example: names movie and tv with counts 5 and 12 pick tv's index.
                    int maxCount = 0;
                    for (int j = 0; j < categoryNames.length; j++) {
                        for (int i = 0; i < this.worksInfo.getCategory_count_list().size(); i++) {
                            final StarCategoryInfoModel model = this.worksInfo.getCategory_count_list().get(i);
                            if (categoryNames[j].equals(model.getCategory()) && model.getCount() > maxCount) {
                                maxCount = model.getCount();
                                this.defaultCategoryIndex = i;
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // Pools every profession's category names, duplicates included, and then picks the
            // largest count exactly as the branch above does.
            final List<String> categoryNames = new ArrayList<>();
            for (int i = 0; i < professions.length; i++) {
                final String categories = this.professionalMap.get(professions[i]);
                if (!StringUtils.isEmpty(categories)) {
                    final String[] names = categories.split(",");
                    for (int j = 0; j < names.length; j++) {
                        categoryNames.add(names[j]);
                    }
                }
            }
            int maxCount = 0;
            for (int j = 0; j < categoryNames.size(); j++) {
                for (int i = 0; i < this.worksInfo.getCategory_count_list().size(); i++) {
                    final StarCategoryInfoModel model = this.worksInfo.getCategory_count_list().get(i);
                    if (categoryNames.get(j).equals(model.getCategory()) && model.getCount() > maxCount) {
                        maxCount = model.getCount();
                        this.defaultCategoryIndex = i;
                        break;
                    }
                }
            }
        }
        // loadContent can still defer the build if the activity is paused.
        loadContent();
    }

    void onDetailLoadFailed() {
        // Skipped when the activity is already finishing, so a repeated failure shows no second
        // toast.
        if (!isFinishing()) {
            setLoading(false);
            LetvToast.makeText(this, getString(StringRes.star_details_load_error), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    void loadWorks() {
        // Works are requested by starName, while the detail request uses the star id.
        new WorksTask(this, new WorksCallback(this)).execute(new WorksRequest(this.starName).build());
    }

    /**
     * Removes every tab view and, once a category page exists, both active fragments. It commits
     * immediately so a rebuild that follows starts from empty containers.
     */
    private void removeFragments() {
        this.tabContainer.removeAllViews();
        if (this.activeFragments != null) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (int i = 0; i < this.activeFragments.length; i++) {
                transaction.remove(this.activeFragments[i]);
            }
            transaction.commit();
            getFragmentManager().executePendingTransactions();
        }
    }

    private void loadDetail() {
        logger.debug("loadDetail");
        setLoading(true);
        new DetailTask(this, new DetailCallback(this)).execute(new DetailRequest(this.starSid).build());
    }

    private void handleTabChange(final int swipeDirection) {
        // A null or one-element active array leaves no other panel to move to.
        if (this.activeFragments == null
                || this.activeFragments.length == 1) {
            return;
        }
        int nextIndex;
        // 16 moves to the first fragment, anything else to the second
        if (swipeDirection == 16) {
            nextIndex = 0;
        } else {
            nextIndex = 1;
        }
        final int previousIndex = this.currentIndex;
        switchTab(nextIndex);
        // Initial focus is requested only on a real panel change; for the same index, switchTab
        // only slides back into place.
        if (previousIndex != nextIndex) {
            this.activeFragments[nextIndex].requestInitialFocus();
        }
    }

    /**
     * Picks the panel whose offset is closest to the current scroll x. Example: profile width 600
     * gives offsets 0 and 600, and a scroll x of 350 gives distances 350 and 250, so panel 1 wins.
     * A tie keeps the lower index because the test is strictly less.
     */
    private void snapToNearestTab() {
        if (this.activeFragments == null
                || this.activeFragments.length == 1) {
            return;
        }
        int minDistance = Integer.MAX_VALUE;
        int nearestIndex = 0;
        final int currentScrollX = this.worksScroll.getScrollX();
        for (int i = 0; i < this.activeFragments.length; i++) {
            final int distance = Math.abs(getTabOffset(i) - currentScrollX);
            if (distance < minDistance) {
                minDistance = distance;
                nearestIndex = i;
            }
        }
        final int previousIndex = this.currentIndex;
        switchTab(nearestIndex);
        if (previousIndex != nearestIndex) {
            this.activeFragments[nearestIndex].requestInitialFocus();
        }
    }

    @Override
    public final void onPanelScrolled(final int swipeDirection) {
        // Direction 0 snaps to the nearest panel; any other value moves by direction, the same as
        // onPanelScrollEnd.
        if (swipeDirection == 0) {
            snapToNearestTab();
        } else {
            handleTabChange(swipeDirection);
        }
    }

    final void onLoadError() {
        setLoading(false);
        // onDetailLoadFailed dismisses the dialog again, then toasts and finishes unless the
        // activity is already finishing.
        onDetailLoadFailed();
    }

    @Override
    public final void onCategoryEmpty() {
        // Only closes the loading dialog; the focus view is not shown here.
        setLoading(false);
    }

    @Override
    public final void onViewInitFinish() {
        setLoading(false);
        // The focus view, hidden in onCreate and onNewIntent, comes back only once the fragments
        // report their init finished.
        showFocusView();
    }

    public final void setLoading(final boolean isLoading) {
        if (isLoading) {
            LoadingDialogs.show(this, getString(StringRes.loading));
        } else {
            LoadingDialogs.dismiss();
        }
    }

    @Override
    public final void onPanelScrollEnd(final int swipeDirection) {
        if (swipeDirection == 0) {
            snapToNearestTab();
        } else {
            handleTabChange(swipeDirection);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Reuses this activity for another star: the old fragments go and the scroller returns to
        // x 0. The title is blanked until loadContent sets the new name.
        removeFragments();
        this.starSid = intent.getStringExtra("star_sid");
        this.loadDetail();
        this.worksScroll.scrollTo(0, this.worksScroll.getScrollY());
        this.hideFocusView();
        final TextView titleView = (TextView) findViewById(IdRes.star_details_name);
        titleView.setText(null);
    }

    @Override
    public final void onPageCountChanged(final int totalPages) {
        // Resets the label to page 1 and shows one more than the grid's totalPages as the total,
        // matching switchTab's use of page 1 for the profile panel. Example: 3 grid pages show a
        // total of 4.
        this.pageText.setText(getString(StringRes.star_details_page_format, 1));
        this.counterText.setText(getString(StringRes.star_details_count_format, totalPages + 1));
    }
    @Override
    public final void onPageSelected(final int currentIndex) {
        // this.currentIndex is the panel field, which the parameter shadows. Grid pages update the
        // label only while the works panel is active. Grid page p shows as p+2, so grid page 0
        // reads 2, the same value switchTab sets.
        if (this.currentIndex == 1) {
            this.pageText.setText(getString(StringRes.star_details_page_format, currentIndex + 2));
        }
    }

    /**
     * Both limits are content offsets: a getTabOffset value and that value plus a fragment width.
     */
    final void setFocusRange(final int focusRangeLeft, final int focusRangeRight) {
        this.focusRangeLayout.setLeftLimit(focusRangeLeft);
        this.focusRangeLayout.setRightLimit(focusRangeRight);
    }

    /**
     * On a real change it updates currentIndex, the focus range, the scroll position and the page
     * label together; only indices 0 and 1 set a label. Example: moving to panel 1 with a profile
     * width of 600 sets the range to 600 to 600 plus the grid width and slides to 600.
     */
    private void switchTab(final int tabIndex) {
        if (this.currentIndex != tabIndex) {
            this.currentIndex = tabIndex;
            final int tabOffset = getTabOffset(tabIndex);
            setFocusRange(tabOffset, tabOffset + this.activeFragments[tabIndex].getItemWidth(this));
            this.worksScroll.slideTo(tabOffset);
            if (this.currentIndex == 0) {
                this.pageText.setText(getString(StringRes.star_details_page_format, 1));
            } else if (this.currentIndex == 1) {
                this.pageText.setText(getString(StringRes.star_details_page_format, 2));
            }
            return;
        }
        // Same panel: slides back only if the scroller drifted from the panel's offset, for
        // example after a partial swipe.
        final int tabOffset = getTabOffset(tabIndex);
        if (this.worksScroll.getScrollX() != tabOffset) {
            this.worksScroll.slideTo(tabOffset);
        }
    }

    final void highlightTab(final int selectedIndex) {
        // Selects the given tab and deselects every other one, so exactly one tab shows as
        // selected when the index is in range.
        for (int i = this.tabViews.length - 1; i >= 0; i--) {
            this.tabViews[i].setSelected(i == selectedIndex);
        }
    }

    /**
     * Sums the widths of the active fragments before tabIndex. Index 0 gives 0, and index 1 gives
     * the profile fragment's width.
     */
    final int getTabOffset(final int tabIndex) {
        int offset = 0;
        for (int i = 0; i < tabIndex; i++) {
            offset += this.activeFragments[i].getItemWidth(this);
        }
        return offset;
    }

    /**
     * Each tab gets its own listener carrying its category index.
     */
    private void setTabFocusListeners() {
        for (int i = this.tabViews.length - 1; i >= 0; i--) {
            this.tabViews[i].setOnFocusChangeListener(new TabFocusListener(this, i));
        }
    }
}
