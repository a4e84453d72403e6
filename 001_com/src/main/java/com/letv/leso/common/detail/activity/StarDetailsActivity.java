/*
 * Shows a star's detail page. It loads the star's profile, then a works summary split into
 * categories, then each category's works list. It builds one tab per category, each with a profile
 * panel and a works-grid panel side by side in a horizontal scroll view. The requests run in
 * sequence, and the page is built only after every category's list has arrived. One array holds
 * two fragments per category, and the current category and visible panel (page 0 profile, page 1
 * grid) change through tab focus, global focus moves, touch flings and voice commands. Any failed
 * request shows an in-page failure layout.
 */
package com.letv.leso.common.detail.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.fragment.StarDetailsBaseFragment;
import com.letv.leso.common.detail.fragment.StarProfileFragment;
import com.letv.leso.common.detail.fragment.StarWorksGridFragment;
import com.letv.leso.common.detail.http.parameter.StarProfileParameter;
import com.letv.leso.common.detail.http.parameter.StarWorksInfoParameter;
import com.letv.leso.common.detail.http.parameter.StarWorksListParameter;
import com.letv.leso.common.detail.http.request.StarProfileRequest;
import com.letv.leso.common.detail.http.request.StarWorksInfoRequest;
import com.letv.leso.common.detail.http.request.StarWorksListRequest;
import com.letv.search.plugin.detail.model.StarCategoryInfoModel;
import com.letv.search.plugin.detail.model.StarProfileModel;
import com.letv.leso.common.detail.model.StarWorksInfoModel;
import com.letv.search.plugin.detail.model.StarWorksListModel;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.utils.ProgressDialogUtils;
import com.letv.search.core.tools.ViewUtils;
import com.letv.leso.view.FocusRangeLinearLayout;
import com.letv.leso.common.view.LesoHorizontalScrollView;
import com.letv.leso.common.view.TabView;
import com.letv.leso.common.voice.SceneVoiceFragment;
import com.letv.leso.common.voice.VoiceManagerProxy;
import com.letv.leso.common.voice.VoicePromptSetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens to global focus changes to follow focus into the other panel, to profile fragments for
 * the end of view setup, to grid fragments for page counts, and to the scroll view for drags and
 * flings.
 */
public class StarDetailsActivity extends DetailPageRootActivity implements ViewTreeObserver.OnGlobalFocusChangeListener,
        StarProfileFragment.OnViewInitFinishListener, StarWorksGridFragment.OnPageEventListener,
        LesoHorizontalScrollView.OnTouchEventListener {
    private static final String TAG = "StarDetailsActivity";
    private String mStarId;
    private String mStarName;
    /**
     * Category to open first after a build; set by decideDefaultCategory, or reset to 0 when the
     * category data is incomplete.
     */
    private int mDefaultDisplayCategoryIndex = 0;
    /**
     * Works summary whose category list decides the tabs; each entry's data list is filled by the
     * per-category requests.
     */
    private StarWorksInfoModel mStarWorks;
    private StarProfileModel mStarProfileModel;

    private LinearLayout mLayoutTabs;
    private FrameLayout mLeftFragmentTransLayout;
    private FrameLayout mRightFragmentTransLayout;

    /**
     * One tab per category, indexed the same as the category list; null until the first build with
     * categories.
     */
    private TabView[] mTabButtons;
    /**
     * Two fragments per category: slot 2*i holds the profile panel and slot 2*i+1 holds the works
     * grid for category i.
     */
    private StarDetailsBaseFragment[] mStarDetailsFragments;
    private int mCurrentCategoryIndex;
    /**
     * The two panels currently attached, profile at 0 and grid at 1; the page index selects which
     * one is scrolled into view.
     */
    private StarDetailsBaseFragment[] mCurrentPageFragments;
    /**
     * 0 while the profile panel is shown, 1 while the grid panel is shown.
     */
    private int mCurrentPageIndex;

    private LesoHorizontalScrollView mScrollView;

    private TextView mCurrentPage;
    private TextView mTotalPage;

    private FocusRangeLinearLayout mFragmentsContainer;

    /**
     * Maps a profession label from the profile to one or more comma-separated category ids.
     */
    private HashMap<String, String> mStarProfessionalMap;

    private ImageView mDetailLogo;
    /**
     * Delays the fragment swap after a tab gains focus; callbacks are cleared when focus settles
     * back on the current tab.
     */
    private final Handler mTabSwitchHandler = new Handler();
    /**
     * Panels per category, so the highest page index is FRAGMENTS_NUM_PER_TAG - 1.
     */
    private static final int FRAGMENTS_NUM_PER_TAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        this.setContentView(R.layout.activity_star_detail);
        initExtra();
        initView();
        // The map must exist before loading starts, because decideDefaultCategory reads it once
        // every list has arrived.
        initProfessionalMap();
        loadProfileInfo();
        // The focus view stays hidden until a profile fragment reports in onViewInitFinish that
        // its view is ready.
        hideFocusView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-view report on every resume, including returns from other screens.
        sendPv();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Detaches the old page's fragments while their references are still held.
        initFragments();
        // setIntent must come before initExtra, which reads the star id from getIntent().
        this.setIntent(intent);
        initExtra();
        loadProfileInfo();
        // Resets the horizontal scroll to the first panel and keeps the vertical position.
        mScrollView.scrollTo(0, mScrollView.getScrollY());
        // The name label is cleared until the new profile's build sets it again.
        hideFocusView();
        ((TextView) findViewById(R.id.star_detail_name)).setText(null);
    }

    private void initExtra() {
        Intent intent = getIntent();
        mStarId = intent.getStringExtra("star_sid");
        String pageId = intent.getStringExtra("report_pre_page_id_key");
        // The previous-page id is recorded for reporting only when the caller supplied one.
        if (!StringUtils.equalsNull(pageId)) {
            CombineModelUtils.getInstance().setPrePageId(pageId);
        }

    }

    /**
     * Empties the tab row and removes the attached panels; executePendingTransactions makes the
     * removal finish before a rebuild adds new fragments to the same containers.
     */
    private void initFragments() {
        mLayoutTabs.removeAllViews();
        if (mCurrentPageFragments != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (int i = 0; i < mCurrentPageFragments.length; i++) {
                transaction.remove(mCurrentPageFragments[i]);
            }
            transaction.commit();
            getFragmentManager().executePendingTransactions();
        }
    }

    private void initProfessionalMap() {
        mStarProfessionalMap = new HashMap<String, String>();
        String[] starProfessional = getResources().getStringArray(R.array.star_professional);
        String[] starWorksCategoryId = getResources().getStringArray(R.array.star_works_category_id);
        // Pairs the two resource arrays by position; professions beyond the length of the id array
        // get no entry.
        for (int i = 0; i < starProfessional.length; i++) {
            if (i < starWorksCategoryId.length) {
                mStarProfessionalMap.put(starProfessional[i], starWorksCategoryId[i]);
            }
        }
    }

    private void initView() {
        mScrollView = (LesoHorizontalScrollView) findViewById(R.id.star_detail_scoll_view);
        mDetailLogo = (ImageView) findViewById(R.id.star_detail_leso_logo);
        mScrollView.setOnTouchEventListener(this);

        mFragmentsContainer = (FocusRangeLinearLayout) findViewById(R.id.star_detail_fragment_container);

        mLayoutTabs = (LinearLayout) findViewById(R.id.star_detail_top_tabs_container);
        mScrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        mCurrentPage = (TextView) findViewById(R.id.star_detail_page_index);
        mTotalPage = (TextView) findViewById(R.id.star_detail_page_total);
        mLeftFragmentTransLayout = (FrameLayout) findViewById(R.id.star_detail_profile);
        mRightFragmentTransLayout = (FrameLayout) findViewById(R.id.star_detail_works_grid);
        // The logo is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (FeatureManager.isShowDetailPageLogo()) {
            mDetailLogo.setVisibility(View.VISIBLE);
        } else {
            mDetailLogo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks the tab to open from the star's professions: only category ids mapped from those
     * professions can win, and among them the category with the highest count. It stays 0 when
     * there is no profession, no mapping or no match, or when every matching count is 0, because
     * counts must be strictly greater than the running maximum.
     */
    private void decideDefaultCategory() {
        mDefaultDisplayCategoryIndex = 0;
        if (StringUtils.equalsNull(mStarProfileModel.getProfessional())) {
            return;
        }
        String[] professional = mStarProfileModel.getProfessional().split(",");
        // One profession takes the mapped ids of that profession only.
        if (professional.length == 1) {
            String typeIds = mStarProfessionalMap.get(professional[0]);
            if (StringUtils.equalsNull(typeIds)) {
                return;
            }

            String[] categorys = typeIds.split(",");
            // A single mapped id selects the first category with that id, whatever its count.
            if (categorys.length == 1) {
                for (int i = 0; i < mStarWorks.getCategory_count_list().size(); i++) {
                    StarCategoryInfoModel model = mStarWorks.getCategory_count_list().get(i);
                    if (categorys[0].equals(model.getCategory())) {
                        mDefaultDisplayCategoryIndex = i;
                        break;
                    }
                }
            } else {
                // Example: ids "1,2" with categories [{2, count 3}, {1, count 7}]. Id 1 matches
                // index 1 with 7 > 0, so the choice is index 1 and the max becomes 7. Id 2 matches
                // index 0, but 3 is not greater than 7, so index 1 stays.
                int maxCount = 0;
                for (int j = 0; j < categorys.length; j++) {
                    for (int i = 0; i < mStarWorks.getCategory_count_list().size(); i++) {
                        StarCategoryInfoModel model = mStarWorks.getCategory_count_list().get(i);
                        if (categorys[j].equals(model.getCategory())) {
                            if (model.getCount() > maxCount) {
                                mDefaultDisplayCategoryIndex = i;
                                maxCount = model.getCount();
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // Several professions pool all their mapped ids, and the same highest-count rule is
            // applied over the pooled list; a repeated id cannot change the result because equal
            // counts are not greater.
            List<String> typeIds = new ArrayList<String>();
            for (int j = 0; j < professional.length; j++) {
                String typeIdStr = mStarProfessionalMap.get(professional[j]);
                if (!StringUtils.equalsNull(typeIdStr)) {
                    String[] typeId = typeIdStr.split(",");
                    for (int k = 0; k < typeId.length; k++) {
                        typeIds.add(typeId[k]);
                    }
                }
            }
            int maxCount = 0;
            for (int j = 0; j < typeIds.size(); j++) {
                for (int i = 0; i < mStarWorks.getCategory_count_list().size(); i++) {
                    StarCategoryInfoModel model = mStarWorks.getCategory_count_list().get(i);
                    if (typeIds.get(j).equals(model.getCategory())) {
                        if (model.getCount() > maxCount) {
                            mDefaultDisplayCategoryIndex = i;
                            maxCount = model.getCount();
                            break;
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void reloadData() {
        // Callbacks may arrive after destruction, and nothing is built then.
        if (isDestroyed)
            return;
        // While paused, only the inherited pending flag is set and no fragment transaction runs.
        if (paused) {
            pendingReload = true;
            return;
        }
        initFragments();
        ArrayList<StarCategoryInfoModel> categoryList = mStarWorks.getCategory_count_list();
        // With no categories the page is a single profile panel with no category and no tabs.
        if (categoryList.size() == 0) {
            StarProfileFragment leftFragment = new StarProfileFragment();
            leftFragment.setStarInfo(mStarProfileModel, null);
            leftFragment.setTransLayout(mLeftFragmentTransLayout);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(mLeftFragmentTransLayout.getId(), leftFragment);
            transaction.commit();
            getFragmentManager().executePendingTransactions();
            // The listener is attached after the commit; onViewInitFinish later dismisses the
            // loading dialog and shows the focus view.
            leftFragment.setDefaultFocus(true);
            leftFragment.setOnViewInitFinishListener(this);
        } else {
            // All three arrays must be allocated before the loop, since addTabButton writes into
            // mTabButtons.
            mTabButtons = new TabView[categoryList.size()];
            mCurrentPageFragments = new StarDetailsBaseFragment[FRAGMENTS_NUM_PER_TAG];
            mStarDetailsFragments = new StarDetailsBaseFragment[FRAGMENTS_NUM_PER_TAG * categoryList.size()];
            for (int i = 0; i < categoryList.size(); i++) {
                TabView tabView = addTabButton(categoryList.get(i).getCategory_name(), i);
                // The tab's view id equals its category index.
                tabView.setId(i);

                StarDetailsBaseFragment leftFragment = new StarProfileFragment();
                ((StarProfileFragment) leftFragment).setOnViewInitFinishListener(this);
                leftFragment.setVoiceManager(voiceManager);
                leftFragment.setStarInfo(mStarProfileModel, categoryList.get(i));
                mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * i] = leftFragment;
                // Pressing up from either panel returns focus to this category's tab.
                leftFragment.setFocusUpView(tabView);
                leftFragment.setTransLayout(mLeftFragmentTransLayout);

                StarDetailsBaseFragment rightFragment = new StarWorksGridFragment();
                rightFragment.setVoiceManager(voiceManager);
                rightFragment.setStarInfo(mStarProfileModel, categoryList.get(i));
                mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * i + 1] = rightFragment;
                rightFragment.setFocusUpView(tabView);
                rightFragment.setTransLayout(mRightFragmentTransLayout);
                ((StarWorksGridFragment) rightFragment).setOnPageEventListener(this);
            }
            // The default category comes from decideDefaultCategory, or is 0 when loadWorksInfo
            // found incomplete category data.
            mCurrentCategoryIndex = mDefaultDisplayCategoryIndex;

            mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * mCurrentCategoryIndex].setDefaultFocus(true);
            // Each container is sized to its fragment's reported width, and those widths are also
            // the page offsets used by getOffsetOfPage.
            mLeftFragmentTransLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * mCurrentCategoryIndex].getWidth(this), LinearLayout.LayoutParams.MATCH_PARENT));
            mRightFragmentTransLayout.setLayoutParams(new LinearLayout.LayoutParams(mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * mCurrentCategoryIndex + 1]
                    .getWidth(this), LinearLayout.LayoutParams.MATCH_PARENT));

            mCurrentPageFragments[0] = mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * mCurrentCategoryIndex];
            mCurrentPageFragments[1] = mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * mCurrentCategoryIndex + 1];
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(mLeftFragmentTransLayout.getId(), mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * mCurrentCategoryIndex]);
            transaction.replace(mRightFragmentTransLayout.getId(), mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * mCurrentCategoryIndex + 1]);
            transaction.commit();
            // Runs the replace at once so the fragments are attached before focus is requested
            // below.
            getFragmentManager().executePendingTransactions();

            mCurrentPageIndex = 0;
            // Focus is requested before setTabOnFocusListener attaches the tab listeners, so the
            // initial focus does not start a delayed tab switch.
            mTabButtons[mCurrentCategoryIndex].requestFocus();
            mTabButtons[mCurrentCategoryIndex].setSelected(true);
            // The focus range limits focus to the visible panel; for example, a profile panel 600
            // wide gives the range 0 to 600.
            setFocusableRangeOnFragmentsLayout(getOffsetOfPage(mCurrentPageIndex), getOffsetOfPage(mCurrentPageIndex)
                    + mCurrentPageFragments[mCurrentPageIndex].getWidth(this));
            setTabOnFocusListener();
            ((TextView) findViewById(R.id.star_detail_name)).setText(mStarName);

            setupVoiceManager();
        }

    }

    /**
     * Focus is kept between these x positions inside the fragments container, matching the panel
     * in view.
     */
    private void setFocusableRangeOnFragmentsLayout(int left, int right) {
        mFragmentsContainer.setLeftLimit(left);
        mFragmentsContainer.setRightLimit(right);
    }

    private TabView addTabButton(String tabName, int index) {
        TabView tabView = new TabView(this);
        Resources res = getResources();
        tabView.setText(tabName);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every tab except the first gets a left margin to space it from the previous one.
        if (mLayoutTabs.getChildCount() > 0) {
            params.leftMargin = res.getDimensionPixelSize(R.dimen.t_dimen_33_3dp);
        }
        mLayoutTabs.addView(tabView, params);
        // Requires mTabButtons to be allocated with room for index.
        mTabButtons[index] = tabView;
        return tabView;
    }

    private void setTabOnFocusListener() {
        for (int i = mTabButtons.length - 1; i >= 0; i--) {
            final int categoryIndex = i;
            mTabButtons[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus on a tab other than the current category starts a delayed switch;
                    // focus on the current tab while another tab is marked selected cancels
                    // pending switches and marks it selected again. Example: focus moves to tab 2
                    // and back to tab 1 within 200 ms, so tab 2's switch is cancelled and tab 1
                    // keeps its fragments.
                    if (hasFocus && !paused && mCurrentCategoryIndex != categoryIndex) {
                        gotoTab(categoryIndex);
                    } else if (hasFocus && !paused && !v.isSelected()) {
                        mTabSwitchHandler.removeCallbacksAndMessages(null);
                        setTabButtonSelected(categoryIndex);
                        setLoadingState(false);
                    }
                }
            });
        }
    }

    /**
     * Marks the tab and shows loading at once, but swaps the fragments only after 200 ms;
     * mCurrentCategoryIndex changes only when gotoCategory runs.
     */
    private void gotoTab(final int categoryIndex) {
        setLoadingState(true);
        setTabButtonSelected(categoryIndex);
        showFocusView();
        mTabSwitchHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                gotoCategory(categoryIndex);
            }
        }, 200);
    }

    /**
     * Attaches category categoryIndex's two fragments from slots 2*c and 2*c+1, resizes both
     * containers and scrolls back to the profile panel at page 0.
     */
    private void gotoCategory(int categoryIndex) {
        mCurrentCategoryIndex = categoryIndex;
        mCurrentPageIndex = 0;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        mCurrentPageFragments[mCurrentPageIndex] = mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * mCurrentCategoryIndex];
        mCurrentPageFragments[mCurrentPageIndex + 1] = mStarDetailsFragments[FRAGMENTS_NUM_PER_TAG * mCurrentCategoryIndex + 1];
        transaction.replace(mLeftFragmentTransLayout.getId(), mCurrentPageFragments[mCurrentPageIndex]);
        mLeftFragmentTransLayout.setLayoutParams(new LinearLayout.LayoutParams(mCurrentPageFragments[mCurrentPageIndex].getWidth(this), LinearLayout.LayoutParams.MATCH_PARENT));
        transaction.replace(mRightFragmentTransLayout.getId(), mCurrentPageFragments[mCurrentPageIndex + 1]);
        setFocusableRangeOnFragmentsLayout(getOffsetOfPage(mCurrentPageIndex), getOffsetOfPage(mCurrentPageIndex)
                + mCurrentPageFragments[mCurrentPageIndex].getWidth(this));
        mRightFragmentTransLayout.setLayoutParams(new LinearLayout.LayoutParams(
                mCurrentPageFragments[mCurrentPageIndex + 1].getWidth(this), LinearLayout.LayoutParams.MATCH_PARENT));
        transaction.commit();
        // The transaction runs at once so the new panels are attached before the scroll reset.
        getFragmentManager().executePendingTransactions();
        mScrollView.scrollTo(0, mScrollView.getScrollY());
    }

    /**
     * Moves focus to the neighbouring tab; the tab's focus listener then performs the actual
     * switch.
     */
    public void gotoPreviousTab() {
        if (mTabButtons == null || mCurrentCategoryIndex <= 0 || mCurrentCategoryIndex >= mTabButtons.length)
            return;
        mTabButtons[mCurrentCategoryIndex - 1].requestFocus();
    }

    /**
     * Does nothing on the last tab or before any tabs are built.
     */
    public void gotoNextTab() {
        int nextIndex = mCurrentCategoryIndex + 1;
        if (mTabButtons == null || nextIndex >= mTabButtons.length)
            return;
        mTabButtons[nextIndex].requestFocus();
    }

    /**
     * Returns true only when the grid panel was showing and the view moves back to the profile
     * panel.
     */
    public boolean gotoPreviousPage() {
        boolean next = false;

        if (mCurrentPageIndex > 0) {
            gotoPage(mCurrentPageIndex - 1);
            next = true;
        }
        return next;
    }

    /**
     * Moves from the profile panel to the grid panel only when the grid reports a positive page
     * value; returns whether it moved.
     */
    public boolean gotoNextPage(int totalPage) {
        boolean next = false;
        if (mCurrentPageIndex < (FRAGMENTS_NUM_PER_TAG - 1) && totalPage > 0) {
            gotoPage(mCurrentPageIndex + 1);
            next = true;
        }
        return next;
    }

    /**
     * Changing the page updates the focus range, slides the scroll view and sets the page label to
     * 1 for the profile or 2 for the grid. For the same page it only slides back when the scroll
     * position has drifted, for example after a short drag released over the same panel.
     */
    private void gotoPage(int index) {
        if (mCurrentPageIndex != index) {
            mCurrentPageIndex = index;
            int scrollTo = getOffsetOfPage(index);
            setFocusableRangeOnFragmentsLayout(scrollTo, scrollTo + mCurrentPageFragments[index].getWidth(this));
            mScrollView.slideTo(scrollTo);
            if (mCurrentPageIndex == 0) {
                mCurrentPage.setText(getString(R.string.page_index, 1));
            } else if (mCurrentPageIndex == 1) {
                mCurrentPage.setText(getString(R.string.page_index, 2));
            }
        } else {
            int scrollTo = getOffsetOfPage(index);
            if (mScrollView.getScrollX() != scrollTo) {
                mScrollView.slideTo(scrollTo);
            }
        }
    }

    /**
     * Exactly one tab ends up marked selected, the one at index; an index outside the array clears
     * all of them.
     */
    private void setTabButtonSelected(int index) {
        for (int i = mTabButtons.length - 1; i >= 0; i--) {
            mTabButtons[i].setSelected(i == index);
        }
    }

    /**
     * The offset is the sum of the widths of the panels before pageIndex; widths 600 and 1200 give
     * offset 0 for page 0 and 600 for page 1.
     */
    private int getOffsetOfPage(int pageIndex) {
        int offset = 0;
        for (int i = 0; i < pageIndex; i++) {
            offset += mCurrentPageFragments[i].getWidth(this);
        }
        return offset;
    }

    private void loadProfileInfo() {
        Logger.print(TAG, "loadDetail");
        // The loading dialog stays up through all chained requests until a build finishes or a
        // load fails.
        setLoadingState(true);
        StarProfileRequest request = new StarProfileRequest(this, new TaskCallBack() {

            @Override
            public void callback(int stateCode, String message, String url, Object result) {
                if (isDestroyed)
                    return;
                Logger.print(TAG, "code is " + stateCode + ", msg is " + message);
                // Status 0 or 1000 with a LetvBaseBean result counts as success; anything else, or
                // a null payload, shows the failure layout.
                if ((stateCode == 0 || stateCode == 1000) && result != null && result instanceof LetvBaseBean) {
                    LetvBaseBean baseBean = (LetvBaseBean) result;
                    mStarProfileModel = (StarProfileModel) ((CommonResponse) baseBean).getData();
                    if (mStarProfileModel == null) {
                        finishBecauseOfLoadFail();
                        return;
                    }
                    mStarName = mStarProfileModel.getName();
                    // The works request is keyed on the profile's name, so it can only start after
                    // this response.
                    loadWorksInfo();
                } else {
                    finishBecauseOfLoadFail();
                }
            }
        });
        request.execute(new StarProfileParameter(mStarId).combineParams());
    }

    private void loadWorksInfo() {
        StarWorksInfoRequest request = new StarWorksInfoRequest(this, new TaskCallBack() {

            @Override
            public void callback(int stateCode, String message, String url, Object result) {
                if (isDestroyed)
                    return;
                if ((stateCode == 0 || stateCode == 1000) && result != null && result instanceof LetvBaseBean) {
                    LetvBaseBean baseBean = (LetvBaseBean) result;
                    mStarWorks = (StarWorksInfoModel) ((CommonResponse) baseBean).getData();
                    if (mStarWorks == null || mStarWorks.getCategory_count_list() == null) {
                        finishBecauseOfLoadFail();
                        return;
                    }
                    // An empty category list needs no list requests and builds the profile-only
                    // page.
                    if (mStarWorks.getCategory_count_list().size() == 0) {
                        setLoadingState(false);
                        reloadData();
                        return;
                    }
                    // If any category is missing its id or data type, no per-category lists are
                    // fetched, and reloadData builds with the first category as the default.
                    boolean error = false;
                    for (StarCategoryInfoModel model : mStarWorks.getCategory_count_list()) {
                        if (StringUtils.equalsNull(model.getCategory()) || StringUtils.equalsNull(model.getDataType())) {
                            error = true;
                            break;
                        }
                    }
                    if (error) {
                        setLoadingState(false);
                        mDefaultDisplayCategoryIndex = 0;
                        reloadData();
                    } else {
                        // Each data list is cleared first so that checkIfAllWorksLoaded waits for
                        // this round's responses; one request per category is started through
                        // ThreadUtils.
                        for (StarCategoryInfoModel model : mStarWorks.getCategory_count_list()) {
                            model.setDataList(null);
                            ThreadUtils.startRunInSingleThread(new LoadWorksListRunnable(model.getCategory(), model.getDataType()));
                        }
                    }
                } else {
                    finishBecauseOfLoadFail();
                }
            }
        });
        request.execute(new StarWorksInfoParameter(mStarName).combineParams());
    }

    /**
     * Called after each list response; builds the page only when every category has a non-null
     * data list, so a failed category leaves the page unbuilt.
     */
    private void checkIfAllWorksLoaded() {
        boolean loadingComplete = true;
        for (StarCategoryInfoModel model : mStarWorks.getCategory_count_list()) {
            if (model.getDataList() == null) {
                loadingComplete = false;
                break;
            }
        }
        if (loadingComplete) {
            decideDefaultCategory();
            reloadData();
        }
    }

    /**
     * Requests the works list of one category, identified by its category id and data type, and
     * stores the result on the matching summary entry.
     */
    private class LoadWorksListRunnable implements Runnable {
        String category;
        String dataType;

        public LoadWorksListRunnable(String category, String dataType) {
            this.category = category;
            this.dataType = dataType;
        }

        @Override
        public void run() {
            StarWorksListRequest request = new StarWorksListRequest(StarDetailsActivity.this, new TaskCallBack() {

                @Override
                public void callback(int stateCode, String message, String url, Object result) {
                    if ((stateCode == 0 || stateCode == 1000) && result != null && result instanceof CommonResponse) {
                        CommonResponse response = (CommonResponse) result;
                        for (StarCategoryInfoModel model : mStarWorks.getCategory_count_list()) {
                            // Matches on both id and data type, and only the first matching entry
                            // receives the list.
                            if (model.getCategory().equals(category) && model.getDataType().equals(dataType)) {
                                // an empty response still counts as loaded
                                if (response.getData() == null) {
                                    StarCategoryInfoModel tempModel = new StarCategoryInfoModel();
                                    StarWorksListModel listModel = new StarWorksListModel();
                                    listModel.setAlbum_list(new ArrayList<>());
                                    listModel.setVideo_list(new ArrayList<>());
                                    tempModel.setDataList(listModel);
                                    response.setData(tempModel);
                                } else if (((StarCategoryInfoModel) response.getData()).getDataList() == null) {
                                    StarWorksListModel listModel = new StarWorksListModel();
                                    listModel.setAlbum_list(new ArrayList<>());
                                    listModel.setVideo_list(new ArrayList<>());
                                    ((StarCategoryInfoModel) response.getData()).setDataList(listModel);
                                }

                                model.setDataList(((StarCategoryInfoModel) response.getData()).getDataList());
                                checkIfAllWorksLoaded();
                                break;
                            }
                        }

                    } else {
                        // A failed list request shows the failure layout, and its category's list
                        // stays null.
                        finishBecauseOfLoadFail();
                    }
                }
            });
            request.execute(new StarWorksListParameter(mStarName, category, dataType).combineParams());
        }

    }

    /**
     * Walks up the parents of the newly focused view to the child of the fragments container that
     * holds it. If that child is the other panel's container, the view pages there. Focus outside
     * the container, or before any panels exist, changes nothing.
     */
    private void changePageByFocusMove(View newFocus) {
        View temp = mCurrentPageFragments == null ? null : newFocus;
        // The loop ends when the parent is no longer a View, at the top of the view hierarchy.
        while (temp != null && temp.getParent() instanceof View) {
            if (temp.getParent() == mFragmentsContainer) {
                for (int i = mCurrentPageFragments.length - 1; i >= 0; i--) {
                    if (mCurrentPageFragments[i].getTransLayout() == temp) {
                        if (i != mCurrentPageIndex) {
                            gotoPage(i);
                        }
                        return;
                    }
                }
                return;
            }
            temp = (View) temp.getParent();
        }
    }

    public void setLoadingState(boolean loading) {
        if (loading) {
            ProgressDialogUtils.showProgressDialog(this, getString(R.string.loading));
        } else {
            ProgressDialogUtils.dismissDialog();
        }
    }

    @Override
    public void onGetTotalPage(int totalPage) {
        mCurrentPage.setText(getString(R.string.page_index, 1));
        mTotalPage.setText(getString(R.string.total_page, totalPage + 1));

    }

    @Override
    public void onPageSelected(int index) {
        // Grid page changes are shown only while the grid panel is in view, offset by two: grid
        // page 0 shows 2.
        if (mCurrentPageIndex == 1) {
            mCurrentPage.setText(getString(R.string.page_index, index + 2));
        }
    }

    @Override
    public void onViewInitFinish() {
        setLoadingState(false);
        showFocusView();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        changePageByFocusMove(newFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView on the same view tree observer.
        mScrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onFling(int pageDirection) {
        if (pageDirection == 0) {
            slideToNearestPanel();
        } else {
            slideToOrientedPanel(pageDirection);
        }
    }

    @Override
    public void onDragReleased(int pageDirection) {
        if (pageDirection == 0) {
            slideToNearestPanel();
        } else {
            slideToOrientedPanel(pageDirection);
        }
    }

    /**
     * The value 16 selects the profile panel; any other nonzero value selects the grid panel. When
     * the panel changes, that fragment is asked to focus one of its views so focus follows the
     * scroll.
     */
    private void slideToOrientedPanel(int pageDirection) {
        if (mCurrentPageFragments == null || mCurrentPageFragments.length == 1) {
            return;
        }
        int destIndex = 1;
        if (pageDirection == 16) {
            destIndex = 0;
        }
        int lastIndex = mCurrentPageIndex;
        gotoPage(destIndex);
        if (lastIndex != destIndex) {
            mCurrentPageFragments[destIndex].findAndFocusView();
        }
    }

    private void slideToNearestPanel() {
        if (mCurrentPageFragments == null || mCurrentPageFragments.length == 1) {
            return;
        }
        // Picks the panel whose offset is closest to the current scroll x; a tie goes to the lower
        // index because the comparison is strict. Example: offsets 0 and 600 with scroll x 350
        // give distances 350 and 250, so page 1.
        int destIndex = 0, offsetDiff = Integer.MAX_VALUE;
        int scrollOffset = mScrollView.getScrollX();
        for (int i = 0; i < mCurrentPageFragments.length; i++) {
            int temp = Math.abs(getOffsetOfPage(i) - scrollOffset);
            if (temp < offsetDiff) {
                destIndex = i;
                offsetDiff = temp;
            }
        }
        int lastIndex = mCurrentPageIndex;
        gotoPage(destIndex);
        if (lastIndex != destIndex) {
            mCurrentPageFragments[destIndex].findAndFocusView();
        }
    }

    private void sendPv() {
        // Builds the page-view report from the shared report model with this page's fixed code and
        // the current pcode.
        PvReportModel model = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(),
                "6640006_8", null, LesoReportTool.getPcode());
        CountReportUtils.getInstance().sendPVReport(model);
    }

    /**
     * Voice selection of an item by row and column, both 1-based in name and value. On the profile
     * panel the item comes from the profile fragment; on the grid panel it comes from the current
     * grid. A found item is focused and clicked; otherwise, including non-numeric input, the
     * no-result tip is passed to voiceManager.
     */
    private VoiceManagerProxy.SceneCodeListener mGridListener = new VoiceManagerProxy.SceneCodeListener() {
        @Override
        public void onSceneCode(int type, String name, String value) {
            Logger.print(TAG, "voice type " + "grid," + "value: " + name + "," + value);
            View target = null;
            try {
                int row = Integer.parseInt(name) - 1;
                int col = Integer.parseInt(value) - 1;
                if (mCurrentPageIndex == 0) {
                    StarProfileFragment curFragment = getCurProfileFragment();
                    if (curFragment != null) {
                        target = curFragment.getItemView(row, col);
                    }
                } else {
                    StarWorksGridFragment curFragment = getCurGridFragment();
                    if (curFragment != null) {
                        target = ViewUtils.getGridItemView(row, col, curFragment.getVoiceGridView());
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (target != null) {
                target.requestFocus();
                target.performClick();
            } else {
                String feedback = ContextProvider.getApplicationContext().getResources().getString(R.string.leso_voice_no_result_tip);
                voiceManager.add(feedback);
            }

        }
    };

    private final VoiceManagerProxy.CustomCommandListener mPageVoiceListener = new VoiceManagerProxy.CustomCommandListener() {
        @Override
        public void onCustomCommand(String command, String value) {
            if (StringUtils.equalsNull(command)) {
                return;
            }
            Logger.print(TAG, "voice type " + "page," + "value: " + command + "," + value);

            // Every non-digit is removed, so a command containing 3 gives "3" and page index 2;
            // digits in separate places are joined together, and too many digits fail to parse and
            // are caught below.
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(command);

            String pageNumStr = m.replaceAll("");
            if (StringUtils.equalsNull(pageNumStr)) {
                return;
            }
            try {
                int num = Integer.parseInt(pageNumStr) - 1;
                if (num >= 0) {
                    StarWorksGridFragment curFragment = getCurGridFragment();
                    if (curFragment != null) {
                        PageGridView gridView = curFragment.getVoiceGridView();
                        // The bound test keeps num below getPageCount().
                        if (gridView != null && gridView.getPageCount() > num) {
                            Logger.print(TAG, "pageCount:" + gridView.getPageCount() + ",num:" + num);
                            gridView.moveToPage(num);
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    };

    private final VoiceManagerProxy.CustomCommandListener prevFragmentListener = new VoiceManagerProxy.CustomCommandListener() {
        @Override
        public void onCustomCommand(String name, String value) {
            StarWorksGridFragment curFragment = getCurGridFragment();

            // Paging back tries three steps in order: the grid's own previous page, then the
            // profile panel, then the previous tab. With no grid fragment it goes straight to the
            // previous tab.
            if (!(curFragment != null && curFragment.onTurnPage(SceneVoiceFragment.Direction.LEFT))
                    && !(curFragment != null && gotoPreviousPage())) {
                gotoPreviousTab();
            }
        }
    };

    private final VoiceManagerProxy.CustomCommandListener nextFragmentListener = new VoiceManagerProxy.CustomCommandListener() {
        @Override
        public void onCustomCommand(String name, String value) {
            StarWorksGridFragment curFragment = getCurGridFragment();

            // From the profile panel, moving to the grid panel comes first; after that the grid
            // turns its own page, and only when it cannot does the next tab get focus.
            if (curFragment != null) {
                int pageCount = curFragment.getPageCountIndex();
                if (gotoNextPage(pageCount)) {
                    return;
                }
            }
            if (!(curFragment != null && curFragment.onTurnPage(SceneVoiceFragment.Direction.RIGHT))) {
                gotoNextTab();
            }
        }
    };

    /**
     * Returns the grid fragment of the current category from slot 2*c+1, or null before a build
     * with categories or when that slot holds another type.
     */
    public StarWorksGridFragment getCurGridFragment() {
        int curIndex = mCurrentCategoryIndex * FRAGMENTS_NUM_PER_TAG + 1;
        StarWorksGridFragment curFragment = null;
        if (mStarDetailsFragments != null && curIndex < mStarDetailsFragments.length) {
            StarDetailsBaseFragment temFragment = mStarDetailsFragments[curIndex];
            curFragment = temFragment != null && temFragment instanceof StarWorksGridFragment ? (StarWorksGridFragment) temFragment : null;
        }
        return curFragment;
    }

    /**
     * Returns the profile fragment of the current category from slot 2*c, or null under the same
     * conditions as getCurGridFragment.
     */
    public StarProfileFragment getCurProfileFragment() {
        int curIndex = mCurrentCategoryIndex * FRAGMENTS_NUM_PER_TAG;
        StarProfileFragment curFragment = null;
        if (mStarDetailsFragments != null && curIndex < mStarDetailsFragments.length) {
            StarDetailsBaseFragment temFragment = mStarDetailsFragments[curIndex];
            curFragment = temFragment != null && temFragment instanceof StarProfileFragment ? (StarProfileFragment) temFragment : null;
        }
        return curFragment;
    }

    /**
     * Registers each tab under its label text for voice selection, then the page-turn, grid and
     * page-number commands, sets the scene prompt and refreshes the scene; it is skipped without a
     * voice manager or tabs.
     */
    private void setupVoiceManager() {
        if (voiceManager == null || mTabButtons == null) {
            return;
        }
        for (TabView tab : mTabButtons) {
            voiceManager.addVoiceView(tab, tab.getName().getText().toString());
        }
        addPageTurnCommands(prevFragmentListener, nextFragmentListener);
        addGridScene(mGridListener);
        addPageCommands(mPageVoiceListener);
        VoicePromptSetter.setScenePrompt(voiceManager, this, VoicePromptSetter.ScenePrompt.STAR_DETAIL_SCENE);
        voiceManager.updateScene();
    }

    /**
     * Does not close the activity: it hides loading and shows the retry layout with the failure
     * text. The isFinishing check skips this when the activity is already closing.
     */
    private void finishBecauseOfLoadFail() {
        if (!isFinishing()) {
            setLoadingState(false);
            ScaleRelativeLayout retryLayout = (ScaleRelativeLayout) findViewById(R.id.layout_detail_loading_failed);
            retryLayout.setVisibility(View.VISIBLE);
            ScaleTextView errorTextView = (ScaleTextView) retryLayout.findViewById(R.id.loading_failed_text);
            errorTextView.setText(getString(R.string.load_star_detail_failed));
        }
    }
}
