/*
 * Runs a keyword search through a presenter and shows the answer on a TV result panel: result
 * columns, category tabs, a spelling-correction bar, a result-count line, and recommendation cards
 * when the search ends. startSearch resets the SearchBean and loadData asks for page 1.
 * showResults receives each answer and holds it while the panel is not in state 0; setPanelState
 * replays it later. When shown, showResults fills the categories, calls the overridable
 * showResultList and sends report events. onSearchEnd then either ends a big-card filter through
 * the callback or loads recommendation cards. Later pages come through loadPage, and DPAD focus is
 * steered by dispatchKeyEvent, onFocusSearchFail and delayed handler tasks that are cleared on
 * detach.
 */
package com.letv.search.plugin.search.panel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchCorrectKeyClickModel;
import com.letv.search.core.bigdata.model.SearchNoRstShowModel;
import com.letv.search.core.bigdata.model.SearchRstCategoryTabModel;
import com.letv.search.core.bigdata.model.SearchRstShowModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.listener.FocusListener;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.core.view.LetvErrorView;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.contract.ResultPanelCallback;
import com.letv.search.plugin.contract.SearchResultView;
import com.letv.search.plugin.http.model.recommend.RecommendCardModel;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.CategoryModel;
import com.letv.search.plugin.http.model.search.SearchBean;
import com.letv.search.plugin.report.BaseSugSearchModel;
import com.letv.search.plugin.report.RecommendReportUtils;
import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.searchpage.HistorySearchTextModel;
import com.letv.search.plugin.report.searchpage.HotSearchTextModel;
import com.letv.search.plugin.report.searchpage.SearchResultCorrectModel;
import com.letv.search.plugin.report.searchpage.SearchResultExposure;
import com.letv.search.plugin.report.searchpage.SearchResultNextPageModel;
import com.letv.search.plugin.report.searchpage.SearchResultPvModel;
import com.letv.search.plugin.report.searchpage.SearchResultTabModel;
import com.letv.search.plugin.report.searchpage.SearchRstExposureModel;
import com.letv.search.plugin.report.searchpage.SearchStraightModel;
import com.letv.search.plugin.report.searchpage.SuggestResultModel;
import com.letv.search.plugin.report.searchpage.VoiceSearchTextModel;
import com.letv.search.plugin.search.activity.ChildSearchBoardActivity;
import com.letv.search.plugin.search.activity.SearchBoardActivity;
import com.letv.search.plugin.search.adapter.CategoryAdapter;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchParams;
import com.letv.search.plugin.util2.ToastUtils;
import com.letv.search.plugin.ux.bean.ResultColumnBean;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.presenter.RecommendCardPresenter;
import com.letv.search.plugin.ux.presenter.SearchPresenter;
import com.letv.search.plugin.ux.presenter.SearchPresenterImpl;
import com.letv.search.plugin.ux.view.PageLoadListener;
import com.letv.search.plugin.ux.view.PanoGridLayoutManager;
import com.letv.search.plugin.ux.view.PanoRecyclerView;
import com.letv.search.plugin.ux.view.ResultCallback;
import com.letv.search.plugin.ux.view.ResultListListener;
import com.letv.search.plugin.ux.view.TipConfig;
import com.letv.search.plugin.ux.view.VerticalLinearLayoutManager;
import com.letv.search.plugin.ux.view.adapter.BaseResultAdapter;
import com.letv.search.plugin.ux.view.adapter.AdapterFactory;
import com.letv.search.plugin.ux.view.adapter.RecommendListAdapter;
import com.letv.search.plugin.ux.view.adapter.ResultListAdapter;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.ux.view.listener.OnItemClickListener;
import com.letv.search.report.model.ServerExtModel;
import com.letv.search.report.recommend.RecommendReporter;
import com.letv.search.report.recommend.model.RecommendReportModel;
import com.letv.search.report.reporter.SearchReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract, so only subclasses are created; showResultList and showPageText can be overridden,
 * while most lifecycle, search and report entry points are final.
 */
public abstract class SearchResultPanel extends SlideableSearchPanel implements
        FocusListener, SearchResultView, OnItemClickListener, PageLoadListener, ResultListListener {

    final Logger resultPanelLogger = new Logger("SearchResultPanel");

    protected String resultTitle;

    protected String resultSubtitle;

    /**
     * The category tab in effect for requests. It is null after loadData until page 1 installs the
     * category list and selects its first entry; while null, getDt and getCategoryId fall back to
     * defaults.
     */
    protected CategoryModel selectedCategory;

    protected Resources resources;

    /**
     * Read once in onFinishInflate from the dp_20 dimension, converted to whole pixels.
     */
    protected int defaultMargin;

    protected CategoryAdapter categoryAdapter;

    protected ResultListAdapter resultAdapter; // 描述：首页搜索结果adapter

    public PanoRecyclerView resultRecyclerView;

    protected PanoRecyclerView categoryRecyclerView;

    /**
     * Set outside this class. clearAdapters, showPageText and reportCorrectClick check it for
     * null; showPageText reads getTotal as the result kind and getMaxCount as the count.
     */
    public BaseResultAdapter resultCounter; // 描述：储存首页搜索结果集的adapter

    // 过滤success之后用完了就赶紧清空
    protected boolean isHaveBigCard = false;

    /**
     * Big-card filter values (with bigCardDataType, categoryId and languageId below); loadPage
     * sends them only while isDoingFilter is true, and the defaults are empty strings and -1.
     */
    protected String bigCardId = "";

    protected int bigCardDataType = -1;

    /**
     * Not the same as getCategoryId, which reads the selected tab; this field only reaches the
     * server through buildFilterParams.
     */
    protected String categoryId = "";

    protected String languageId = "";

    /**
     * Holds the recommendation cards; showRecommendCards swaps it onto resultRecyclerView in place
     * of the result adapter.
     */
    private RecommendListAdapter recommendAdapter;

    protected VerticalLinearLayoutManager verticalLayoutManager;

    /**
     * Built with the span count that AdapterFactory gives for 0; this class creates it but does
     * not attach it to a list.
     */
    protected PanoGridLayoutManager gridLayoutManager;

    /**
     * Set on resultRecyclerView by showRecommendCards when recommendation cards replace the
     * results.
     */
    protected VerticalLinearLayoutManager suggestLayoutManager;

    protected VerticalLinearLayoutManager categoryLayoutManager;

    // UI元素
    ProgressBar loadingBar;

    /**
     * Its layout params are kept as resultLayoutParams so the result width can be changed later.
     */
    private View resultContainer;

    // 筛选分类是否成功加载
    private boolean categoryLoaded;

    protected TextView pageTextView;

    // true if user clicked on a category, false otherwise
    protected boolean categoryTabPending;

    // used to decide if call reportSearchStart, because only report once
    boolean isSearchReported;

    /**
     * Target offset for scrollRunnable, with scrollY; resetScrollPosition sets both to 0.
     */
    int scrollX;

    int scrollY;

    /**
     * Made visible only when showRecommendCards gets no cards; the result, error and loading paths
     * set it back to INVISIBLE.
     */
    protected ViewGroup noSuggestView;

    protected TextView guessTitleView;

    private FrameLayout inputTipContainer;

    private LetvErrorView errorView;

    protected View correctLayout;

    protected TextView correctNoticeView;

    protected TextView correctKeyView;

    // data to report
    private Suggestion suggestion;

    private String suggestionPosition;

    /**
     * Limits reportSuggestSearch to one report per keyword; loadData resets it.
     */
    private boolean suggestReported;

    /**
     * Replaced by startSearch and by loadData on an empty query. It holds the input, the real key
     * sent to the server, the corrected key and the recommend or inevitable state that the
     * correction click switches.
     */
    public SearchBean searchBean;

    // Part of server response
    public ServerExtModel serverExt;

    // last eid
    private String lastEid;

    // last server extend model
    private ServerExtModel lastServerExt;

    /**
     * The same object the container holds. showResultList sets its width to dp_1080 and
     * showRecommendCards sets it to MATCH_PARENT.
     */
    protected RelativeLayout.LayoutParams resultLayoutParams;

    // 来源
    protected String sourceTag;

    public SearchResultPanel(Context context, AttributeSet attrs) {
        // Child views do not exist yet here; all lookups and adapters are set up in
        // onFinishInflate.
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Runs once the layout is inflated, so every findViewById below can succeed. The presenter
        // is created last, after the views it calls back into are wired.
        super.onFinishInflate();
        resources = getContext().getResources();
        defaultMargin = (int) resources.getDimension(R.dimen.dp_20);
        resultAdapter = new ResultListAdapter(getContext());
        categoryAdapter = new CategoryAdapter();

        categoryAdapter.setOnItemClickListener(this);
        recommendAdapter = new RecommendListAdapter(getContext());
        // The binder is installed only with voice input support. It hides the first category item
        // while the current search is inevitable.
        if (FeatureManager.isSupportVoiceInput()) {
            categoryAdapter.setItemBinder(new ICategoryAdapter() {
                @Override
                public void bindViewHolder(RecyclerView.ViewHolder viewHolder,
                        int position) {
                    if (position == 0 && searchBean.isInevitableSearch()) {
                        viewHolder.itemView
                                .setVisibility(View.GONE);
                    }
                }
            });
        }
        // 结果列表的content元素
        verticalLayoutManager = new VerticalLinearLayoutManager(getContext());
        suggestLayoutManager = new VerticalLinearLayoutManager(getContext());
        // 筛选分类的content元素
        categoryLayoutManager = new VerticalLinearLayoutManager(getContext());
        // Span count comes from AdapterFactory for 0, giving a fixed grid before any result type
        // is known.
        gridLayoutManager = new PanoGridLayoutManager(getContext(),
                AdapterFactory.spanFor(0));
        loadingBar = (ProgressBar) findViewById(R.id.search_loading);

        resultContainer = findViewById(R.id.result_rl);

        correctLayout = findViewById(R.id.correct_ll);
        pageTextView = (TextView) findViewById(R.id.search_result_page_text);
        correctNoticeView = (TextView) findViewById(R.id.correct_notice);
        correctKeyView = (TextView) findViewById(R.id.correct_key);
        correctKeyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reported before searchBean switches state, so the report carries the input and
                // corrected key of the answer being corrected; the reset flag lets the new query
                // send its start report.
                reportCorrectClick();
                isSearchReported = false;
                // A recommended key is searched in place of the input; after a forced correction
                // the input itself is searched again, which marks the search as inevitable.
                if (searchBean.isRecommendSearch()) {
                    searchBean.onRecommendSearch();
                } else {
                    searchBean.onInevitableSearch();
                }
                // The second argument sends mode 2 instead of 0 for the first page; an inevitable
                // search keeps mode 2 on later pages, and showResults leaves its stored corrected
                // key alone.
                loadData(searchBean.getInput(), true);
            }
        });

        inputTipContainer = (FrameLayout) findViewById(R.id.search_result_input_tip);

        View inputTipView;
        Context context = getContext();
        // The tip depends on the host package: the child package gets a fixed layout with a
        // microphone icon (none in hide-voice mode), and others get a TipConfig view.
        switch (PanoResourceProvider.getPanoPackageName()) {
        case "com.letv.lekids":
            // Handle child
            if (FeatureManager.isHideVoiceMode()) {
                inputTipView = null;
            } else {
                inputTipView = View.inflate(context,
                        R.layout.searchboard_result_spread_tip_child, null);

                TextView spreadTipText = (TextView) inputTipView
                        .findViewById(R.id.search_result_spread_tip_tv);
                // The icon span replaces characters 1 and 2 of the tip text (end index 3 is
                // exclusive), so the layout's text must be at least three characters long.
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        spreadTipText.getText());
                Drawable icon = context.getResources().getDrawable(
                        R.drawable.icon_mike_child);
                // An ImageSpan draws its drawable inside its bounds, so the intrinsic size is set
                // first; zero bounds would draw nothing.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(),
                        icon.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(icon,
                        DynamicDrawableSpan.ALIGN_BASELINE);
                builder.setSpan(span, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spreadTipText.setText(builder);
            }
            break;

        default:
            TipConfig inputTip = new TipConfig();
            // The voice tip and first-letter tip follow the device features.
            inputTip.setShowVoiceTip(FeatureManager.isSupportVoiceInput())
                    .setInitialTip(FeatureManager.isSupportFirstLetterInput());
            inputTipView = inputTip.createView(context);
            break;
        }

        if (inputTipView != null) {
            inputTipContainer.addView(inputTipView);
        }

        // The game image is added only in hide-voice mode, outside the child package, and only
        // when the configured URL is non-empty.
        if (FeatureManager.isHideVoiceMode()) {
            View gameView;
            Context gameContext = getContext();
            switch (PanoResourceProvider.getPanoPackageName()) {
            case "com.letv.lekids":
                gameView = null;
                break;
            default:
                String url = FeatureManager.getSearchResultGameUrl();
                if (url == null || TextUtils.isEmpty(url)) {
                    gameView = null;
                } else {
                    gameView = View.inflate(gameContext,
                            R.layout.searchboard_result_spread_tip,
                            null);
                    ControllableImageView img = (ControllableImageView) gameView
                            .findViewById(R.id.result_spread_tip_iv);
                    img.displayUrl(url);
                }
                break;
            }

            if (gameView != null) {
                inputTipContainer.addView(gameView);
            }
        }

        errorView = (LetvErrorView) findViewById(R.id.search_result_error_view);
        errorView.setFocusListener(this);
        // Left button asks for page 1 again with the same key, tab and correction mode; right
        // button returns to the keyboard.
        errorView.setOnLeftClickListener(new LetvErrorView.OnRetryClickListener() {
            @Override
            public void onBtnClick(int errorCode) {
                reloadFirstPage();
            }
        });
        errorView.setOnRightClickListener(new LetvErrorView.OnRetryClickListener() {
            @Override
            public void onBtnClick(int errorCode) {
                if (listener != null) {
                    listener.backToKeyboard();
                }
            }
        });
        categoryRecyclerView = (PanoRecyclerView) findViewById(R.id.search_result_category_recycler_view);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryRecyclerView.setFocusListener((FocusListener) this);
        resultRecyclerView = (PanoRecyclerView) findViewById(R.id.search_result_recycler_view);
        resultRecyclerView.setFocusListener((FocusListener) this);
        // Only forward paging is handled: onLoadPre does nothing, and onLoadMore passes the page
        // to loadPage, which keeps the filter state.
        resultRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadPre(int lastPosition, int firstPage, int pageSize) {

            }

            @Override
            public void onLoadMore(final int currentPage, int pageSize) {
                loadPage(currentPage);
            }
        });

        noSuggestView = (ViewGroup) findViewById(R.id.no_suggest_view);
        guessTitleView = (TextView) findViewById(R.id.guess_you_like_title_non_data);

        // to change width
        resultLayoutParams = (RelativeLayout.LayoutParams) resultContainer
                .getLayoutParams();
        // The presenter gets this panel as its SearchResultView; results come back through
        // showResults, showNetworkError, showDataError and onSearchEnd.
        presenter = new SearchPresenterImpl(this);
    }

    public final void setPanelCallback(ResultPanelCallback callback) {
        this.callback = callback;
    }

    public final void setSuggestion(Suggestion suggestion,
            String suggestionPosition) {
        this.suggestion = suggestion;
        this.suggestionPosition = suggestionPosition;
    }

    protected final String getDt() {
        return (selectedCategory != null && !StringUtils2
                .isEmpty(selectedCategory.getDt())) ? selectedCategory.getDt() : SearchParams
                .getDtParam();
    }

    @Override
    public final void setPanelState(int state) {
        // super runs first so panelState is already 0 when the buffered answer is replayed.
        // Otherwise showResults would store it again instead of showing it, and its clear branch
        // also empties the buffer.
        super.setPanelState(state);
        if (state == 0 && hasPendingResults) {
            showResults(pendingKeyword, pendingColumns, pendingCount,
                    pendingCategories, pendingPage,
                    pendingCorrectType, pendingCorrectedKey);
        }
    }

    @Override
    protected final void refreshContent() {
        // Nothing to do here, currently
    }

    @Override
    public final void startSearch(String keyword, String sourceTag) {
        // Each call starts from a new SearchBean, so correction and inevitable state from the last
        // keyword is dropped. The static searchKeyword records the keyword for every panel.
        this.sourceTag = sourceTag;
        searchBean = new SearchBean();
        searchBean.setInput(keyword);
        searchKeyword = keyword;
        isSearchReported = false;
        loadData(keyword, false);
    }

    public final void search(String keyword) {
        startSearch(keyword, "");
    }

    /**
     * 读取首页数据
     *
     * @param query 查询关键字
     */
    private void loadData(String query, boolean isInevitableSearch) {
        resultPanelLogger.debug("onLoadData keyword:" + query);
        if (StringUtils2.isEmpty(query)) {
            // if no keyword, return to input view
            searchBean = new SearchBean();
            // searchBean is replaced so later reports and keyword checks see no key; canScroll
            // turns false once the tip is visible.
            clearAdapters();
            inputTipContainer.setVisibility(VISIBLE);
            errorView.setVisibility(GONE);
            noSuggestView.setVisibility(INVISIBLE);
            showPageText(false);
        } else {
            // if there's keyword, load data from server
            inputTipContainer.setVisibility(INVISIBLE);
            showLoading(true);
            // 首页搜索结果整个界面清空
            clearAdapters();
            // Resetting these means the next first page rebuilds the category list and picks its
            // first entry again; the filter flag is static, so it is shared by
            // every panel.
            categoryLoaded = false;
            selectedCategory = null;
            isDoingFilter = false;
            suggestReported = false;
            serverExt = null;
            // Always page 1; the second argument picks mode 2 instead of 0 in buildParams.
            presenter.search(buildParams(1, isInevitableSearch));
        }
    }

    // Shows the loading indicator and requests the first page again
    private void reloadFirstPage() {
        // Unlike loadData it keeps the categories, the selected tab and isDoingFilter, and clears
        // no adapter.
        loadingBar.setVisibility(VISIBLE);
        presenter.search(buildParams(1, searchBean.isInevitableSearch()));
    }

    /**
     * 清空所有界面数据
     */
    protected void clearAdapters() {
        if (resultAdapter != null) {
            resultAdapter.clear();
        }
        if (resultCounter != null) {
            resultCounter.clear();
        }

        if (recommendAdapter != null) {
            recommendAdapter.clear();
        }
    }

    /**
     * Takes the server ext model from the first column whose first result carries one.
     *
     * @param columns
     */
    private void initServerExtModel(List<ResultColumnBean> columns) {
        // Each column whose first item is a BaseResult overwrites serverExt, and the loop stops at
        // the first non-null value. Example: columns A (ext null) then B (ext set) leave B's ext.
        // If no column starts with a BaseResult, the earlier value stays.
        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                ResultColumnBean column = columns.get(i);
                if (column != null) {
                    List list = column.getResultList();
                    if (list != null && list.size() > 0) {
                        Object first = list.get(0);
                        if (first != null && first instanceof BaseResult) {
                            serverExt = ((BaseResult) first).getServerExtModel();
                            if (serverExt != null) {
                                resultPanelLogger.debug("initServerExtModel mServerExtModel:"
                                        + serverExt);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the search params including the filter values of the current big card.
     */
    public final HashMap<String, Serializable> buildFilterParams(int page,
            boolean isInevitableSearch, String categoryId, String languageId,
            int bigcardDataType, String bigcardId) {
        // Same modes as buildParams (2 for inevitable, 0 otherwise), plus the four big-card
        // values. The categoryId argument shadows the field of that name, while getCategoryId
        // still reads the selected tab.
        return isInevitableSearch ? SearchParams
                .buildSearchParams(searchBean.getRealKey(), page, getDt(),
                        getCategoryId(), sourceTag,
                        2, categoryId,
                        languageId, bigcardDataType, bigcardId)
                : SearchParams.buildSearchParams(searchBean.getRealKey(), page,
                        getDt(), getCategoryId(), sourceTag,
                        0, categoryId,
                        languageId, bigcardDataType, bigcardId);
    }

    @Override
    public final void onItemClick(View view, Object item) {
        // Tabs are compared by reference, so clicking the tab already selected sends nothing.
        // categoryLoaded stays true, so the new answer keeps the list and this selection.
        if (view != null && item != null && item instanceof CategoryModel) {
            CategoryModel category = (CategoryModel) item;
            if (category != selectedCategory) {
                selectedCategory = category;
                showLoading(true);
                clearAdapters();
                presenter.search(buildParams(1, searchBean.isInevitableSearch()));
                categoryTabPending = true;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The backToKeyboard call is evaluated last, only for a DPAD_LEFT press. If it returns
        // false, the event goes on to normal dispatch.
        View focusedView = findFocus();
        // With the correction key (or nothing) focused, DPAD_LEFT goes back to the keyboard
        if ((focusedView == null || focusedView == correctKeyView)
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                && listener.backToKeyboard()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected final String getCategoryId() {
        // Returns an empty string when no tab is selected or the tab has no id.
        return (selectedCategory != null && !StringUtils2
                .isEmpty(selectedCategory.getCategoryId())) ? selectedCategory
                .getCategoryId() : "";
    }

    protected final void resetScrollPosition() {
        // Sets scrollRunnable's target to the top before scheduleScrollTask runs it.
        scrollX = 0;
        scrollY = 0;
    }

    // The result adapter asks for its next page.
    @Override
    public final void onIndexChanged(int page) {
        loadPage(page);
    }

    @Override
    public final void loadPage(int page) {
        resultPanelLogger.debug("loadPage page = " + page + " isDoingFilter = "
                + isDoingFilter + " categoryId = "
                + categoryId + " languageId = " + languageId
                + " bigcardDataType = " + bigCardDataType + " bigcardId = "
                + bigCardId);

        // While a big-card filter is active, later pages keep its filter values; otherwise they
        // use plain params with the selected tab.
        if (isDoingFilter) {
            presenter.search(buildFilterParams(page,
                    searchBean.isInevitableSearch(), categoryId, languageId,
                    bigCardDataType, bigCardId));
        } else {
            presenter.search(buildParams(page, searchBean.isInevitableSearch()));
        }
    }

    public final void showLoading(boolean show) {
        if (show) {
            loadingBar.setVisibility(VISIBLE);
        } else {
            loadingBar.setVisibility(GONE);
        }
    }

    protected final void showResultView(boolean show) {
        // Showing results hides the no-result view; hiding them leaves that view as it is.
        if (show) {
            resultRecyclerView.setVisibility(VISIBLE);
            noSuggestView.setVisibility(INVISIBLE);
            showPageText(true);
        } else {
            resultRecyclerView.setVisibility(INVISIBLE);
            showPageText(false);
        }
    }

    @Override
    public final boolean canScroll() {
        // False while the input tip is showing, which loadData sets only for an empty query;
        // postDelayedSlideCheck then does not move focus into the list.
        return inputTipContainer.getVisibility() != VISIBLE;
    }

    // 以下是处理首页搜索结果数据
    @Override
    public final void showResults(String keyword,
            List<ResultColumnBean> columns, int count,
            List<CategoryModel> categories, int page,
            String correctType, String correctedKey) {
        resultPanelLogger.debug("showResults");
        // 过滤非当前结果
        if (searchBean != null
                && !StringUtils2.isEmpty(searchBean
                        .getRealKey())
                && (TextUtils.equals(keyword, searchBean.getRealKey()) || TextUtils
                        .equals(keyword, StringUtils2.normalize(searchBean.getRealKey())))) {
            // handle pending results while slide out
            // if panel not slide in(full focusable), store data and
            // wait for slide in
            if (panelState != 0) {
                hasPendingResults = true;
                pendingKeyword = keyword;
                pendingColumns = columns;
                pendingCount = count;
                pendingCategories = categories;
                pendingPage = page;
                pendingCorrectType = correctType;
                pendingCorrectedKey = correctedKey;
            } else {
                // if panel slided in, clean buffered pending results
                hasPendingResults = false;
                pendingKeyword = null;
                pendingColumns = null;
                pendingCount = 0;
                pendingCategories = null;
                pendingPage = 0;
                pendingCorrectType = null;
                pendingCorrectedKey = null;
                showLoading(false);
                errorView.setVisibility(GONE);
                if (columns != null && columns.size() > 0) {
                    // Only page 1 updates the correction bar; later pages leave it as it is.
                    if (page == 1) {
                        // An inevitable search keeps the corrected key stored by the first answer,
                        // so the correction click and report still use it.
                        if (!searchBean.isInevitableSearch()) {
                            searchBean.setCorrectedKey(correctedKey,
                                    correctType);
                        }

                        correctLayout.setVisibility(GONE);
                        // Type "1" shows the recommend notice with the corrected key as the
                        // focusable text. Type "2" shows the force notice with the typed input and
                        // a toast naming the corrected key. Any other type leaves the bar hidden.
                        if ("1".equals(correctType)) {
                            correctLayout.setVisibility(VISIBLE);
                            correctNoticeView.setText(resources
                                    .getString(R.string.correction_recommend));
                            correctKeyView.setText(correctedKey);
                        } else if ("2".equals(correctType)) {
                            correctLayout.setVisibility(VISIBLE);
                            correctNoticeView.setText(
                                    resources.getString(R.string.correction_force));
                            correctKeyView.setText(searchBean.getInput());
                            ToastUtils
                                    .showToast(resources
                                            .getString(R.string.correction_toast,
                                                    correctedKey));
                        }
                    }
                    initServerExtModel(columns);

                    // The filtered list is installed only for the first answer of a keyword. An
                    // empty list clears and hides the tabs on any page.
                    List models = PanoResourceProvider
                            .filterCategories(categories);
                    resultPanelLogger.debug("showCategoryList isLoadCategory = "
                            + categoryLoaded);
                    if (models != null && models.size() > 0) {
                        resultPanelLogger.debug("showCategoryList models:" + models);
                        if (!categoryLoaded) {
                            categoryAdapter.setCategories(models);
                            categoryAdapter.notifyDataSetChanged();
                            categoryRecyclerView.setVisibility(VISIBLE);
                            categoryLoaded = true;
                            // Selecting the first entry makes later pages and retries send that
                            // tab's dt and category id.
                            selectedCategory = (CategoryModel) models.get(0);
                        }
                    } else {
                        resultPanelLogger.debug("showCategoryList models is null");
                        categoryAdapter.clear();
                        categoryRecyclerView.setVisibility(GONE);
                    }
                    showResultList(columns, count);
                    // Removing before posting keeps at most one exposure report pending; it runs
                    // after the current message, once the list has been updated.
                    handler.removeCallbacks(showResultsRunnable);
                    handler.post(showResultsRunnable);
                    reportSearchStart();

                    // Sent for every non-empty answer while a suggestion and server ext are
                    // present, not only page 1.
                    if (suggestion != null && serverExt != null) {
                        SearchRstShowModel searchRstShowModel =
                                new SearchRstShowModel();
                        searchRstShowModel.query = searchBean
                                .getRealKey();
                        searchRstShowModel.category = suggestion
                                .getCategory();
                        searchRstShowModel.dt = suggestion.getDataType();
                        searchRstShowModel.from =
                                ReportUtils.convertSuggestionType(suggestion
                                        .getTextType());
                        searchRstShowModel.eid = serverExt.getEid();
                        // 当data_type存在时，按照data_type传值
                        if(suggestion.getDataType()!=null){
                            searchRstShowModel.leMobileAppId =
                                    ReportUtils.convertLeMobileAppId(
                                            Integer.parseInt(suggestion.getDataType()));
                        }

                        searchRstShowModel.panoSessionId = IDCreator
                                .createPanoSessionId();
                        BigDataReporter.getInstance()
                                .reportSearchResultShow(searchRstShowModel);
                    }
                    reportSuggestSearch();
                    // Sent once after a tab click. Without a server ext, only the query and the
                    // previous eid are reported.
                    if (selectedCategory != null && categoryTabPending) {
                        if (serverExt != null) {
                            SearchResultTabModel suggestResultModel = new SearchResultTabModel(
                                    lastEid);
                            suggestResultModel.setQuery(searchBean
                                    .getRealKey());
                            suggestResultModel.setEid(serverExt.getEid());
                            suggestResultModel.setExperiment_id(serverExt
                                    .getExperimentId());
                            suggestResultModel.setIs_trigger(serverExt
                                    .getIsTrigger());
                            SearchReporter.getInstance().report(
                                    suggestResultModel.combineParams());

                            SearchRstCategoryTabModel searchRstCategoryTabModel =
                                    new SearchRstCategoryTabModel();
                            searchRstCategoryTabModel.query = searchBean.getRealKey();
                            searchRstCategoryTabModel.eid = serverExt.getEid();
                            searchRstCategoryTabModel.content = selectedCategory.getName();
                            searchRstCategoryTabModel.pano_session_id = IDCreator.createPanoSessionId();
                            BigDataReporter
                                    .getInstance()
                                    .reportSearchRstCategoryTab(
                                            searchRstCategoryTabModel);
                        } else {
                            SearchResultTabModel suggestResultModel = new SearchResultTabModel(
                                    lastEid);
                            suggestResultModel.setQuery(searchBean
                                    .getRealKey());
                            SearchReporter.getInstance().report(
                                    suggestResultModel.combineParams());
                        }

                        lastServerExt = serverExt;
                        categoryTabPending = false;
                    }
                    // Later pages report their page number as text, e.g. page 3 gives "3", with
                    // the eid saved from page 1. Page 1 only saves its eid for those reports.
                    if (page != 1) {
                        String panType = String.valueOf(page);

                        if (serverExt != null) {
                            SearchResultNextPageModel suggestResultModel = new SearchResultNextPageModel(
                                    nextPageEid, panType);
                            suggestResultModel.setQuery(searchBean
                                    .getRealKey());
                            suggestResultModel.setEid(serverExt.getEid());
                            suggestResultModel.setExperiment_id(serverExt
                                    .getExperimentId());
                            suggestResultModel.setIs_trigger(serverExt
                                    .getIsTrigger());
                            SearchReporter.getInstance().report(
                                    suggestResultModel.combineParams());
                        }
                    } else if (serverExt != null) {
                        nextPageEid = serverExt.getEid();
                    }
                } else {
                    resultPanelLogger.debug("showResults keyword:" + keyword
                            + "\nresults is null,\ncount:" + count);
                    reportSearchStart();
                }
            }
        }
    }

    // 展示数据
    protected void showResultList(List<ResultColumnBean> beans, int count) {

        Log.d("=================>", "showResultList");
        resultLayoutParams.width = (int) resources
                .getDimension(R.dimen.dp_1080);

    }

    @Override
    public final void showRecommendCards(Object data) {
        // The cast accepts null, which takes the no-card branch; any other type throws
        // ClassCastException.
        RecommendCardModel recommendCardModel = (RecommendCardModel) data;// 描述：头部推荐有内容的处理
        if (recommendCardModel != null &&
                recommendCardModel.getDataList() != null && recommendCardModel.getDataList().size() > 0) {
            resultRecyclerView.setVisibility(VISIBLE);
            noSuggestView.setVisibility(INVISIBLE);
            categoryAdapter.clear();
            categoryRecyclerView.setVisibility(INVISIBLE);
            showPageText(false);

            recommendAdapter.setData(recommendCardModel, searchBean.getRealKey());
            // Cards use the full width and their own vertical layout manager, replacing the
            // adapter on the result list.
            resultLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            resultRecyclerView.setLayoutManager(suggestLayoutManager);
            resultRecyclerView.setAdapter(recommendAdapter);
            postDelayedSlideCheck();
        } else {
            // 描述：头部推荐没内容的处理
            resultRecyclerView.setVisibility(INVISIBLE);
            categoryRecyclerView.setVisibility(INVISIBLE);
            noSuggestView.setVisibility(VISIBLE);
            pageTextView.setVisibility(INVISIBLE);

            // Show guess you like for no data
            String realKey = searchBean.getRealKey();
            // Keys longer than 25 characters are cut to their first 25, e.g. a 30-character key
            // shows 25 in the title.
            if (!StringUtils2.isEmpty(realKey)
                    && realKey.length() > 25) {
                realKey = realKey.substring(0, 25);
            }
            String titleText = String.format(
                    resources.getString(R.string.search_result_no_data),
                    realKey);
            guessTitleView.setText(Html.fromHtml(titleText));
        }
        errorView.setVisibility(GONE);

        // report recommend card info;
        RecommendReportModel recommendReportModel =
                RecommendReportUtils.parseExposeReportData(recommendCardModel);

        RecommendReporter.getInstance().report(recommendReportModel);

        // report sug pano_search_no_result_show
        //关键字
        String query = currentKeyword;
        //是否有为结果，0表示否，1表示是
        String nonResult = "0";

        SearchNoRstShowModel searchNoRstShowModel =
                new SearchNoRstShowModel();
        searchNoRstShowModel.query = query;
        searchNoRstShowModel.nonResult = nonResult;
        searchNoRstShowModel.panoSessionId = IDCreator.createPanoSessionId();

        // pos lists the 1-based indexes of non-null cards and sub_src their sources, both joined
        // with "-". Example: cards [a, null, c] give pos "1-3".
        List<String> pos = new ArrayList<>();
        List<String> subSrc = new ArrayList<>();
        int size;
        if (recommendCardModel != null &&
                recommendCardModel.getDataList() != null && (size = recommendCardModel.getDataList().size()) > 0) {
            for (int i = 0; i < size; i++) {
                //如果为null,则跳过这条数据
                RecommendCardModel.CardModelItem tempItem = recommendCardModel.getDataList().get(i);
                if(tempItem != null){
                    pos.add(String.valueOf(i+1));
                    subSrc.add(tempItem.getSource());
                }
            }
        }
        searchNoRstShowModel.pos = ReportUtils.generateWithSeperator(pos, "-");
        searchNoRstShowModel.sub_src = ReportUtils.generateWithSeperator(subSrc, "-");
        BigDataReporter.getInstance().reportSearchNoRstShow(searchNoRstShowModel);
    }

    @Override
    public final void onSearchEnd(final String keyword) {
        // After a big-card filter that has its flag set, only the callback is told and no cards
        // load. Otherwise a new recommendation presenter is created per search end, and its result
        // or finish callback ends in showRecommendCards.
        showLoading(false);
        resultPanelLogger.debug("end isHaveBigCard = " + isHaveBigCard);
        if (isDoingFilter && isHaveBigCard) {
            callback.onFilterFinished();
            isHaveBigCard = false;
        } else {

            recommendPresenter = new RecommendCardPresenter(new ResultCallback() {
                @Override
                public void onResult(Object response) {
                    showRecommendCards(response);
                }

                @Override
                public void onFinished() {
                    showRecommendCards(null);
                }
            });
            recommendPresenter.loadRecommend();
            currentKeyword = keyword;

        }

    }

    private void reportSearchStart() {
        // The context must implement SearchPanelHost, or the cast throws. The report is sent once
        // per query, only while the panel is showing and the real key is non-empty.
        if (((SearchPanelHost) getContext()).isPanelShowing(this) && !isSearchReported
                && !StringUtils2
                .isEmpty(searchBean.getRealKey())) {
            listener.reportSearchStart(searchBean.getRealKey());
            isSearchReported = true;
        }
    }

    private void reportSuggestSearch() {
        // Deferred while the panel is hidden; restoreFocusDelayed calls it again on slide-in. Text
        // type 0 is typed input, 3 suggest, 1 history, 4 voice, and any other value is reported as
        // hot search.
        if (((SearchPanelHost) getContext()).isPanelShowing(this) && !suggestReported
                && suggestion != null && serverExt != null) {
            BaseSugSearchModel model;
            if (suggestion.getTextType() == 0) {
                // type为0，表示由键入带来的搜索结果
                model = new SearchStraightModel(suggestion.getEid());
            } else if (suggestion.getTextType() == 3) {
                // type为3，表示由suggest带来的搜索结果
                model = new SuggestResultModel(suggestion.getGlobal_id(),
                        suggestion.getEid());
            } else if (suggestion.getTextType() == 1) {
                model = new HistorySearchTextModel();
            } else if (suggestion.getTextType() == 4) {
                // type为4，表示由语音记录带来的搜索结果
                model = new VoiceSearchTextModel();
            } else {
                model = new HotSearchTextModel();
            }
            model.setPosition(suggestionPosition);
            model.setQuery(searchBean.getRealKey());
            resultPanelLogger.debug("reportSuggestSearch mServerExtModel:"
                    + serverExt);
            model.setEid(serverExt.getEid());
            model.setExperiment_id(serverExt.getExperimentId());
            model.setIs_trigger(serverExt.getIsTrigger());

            SearchReporter.getInstance().report(model.combineParams());
            // Saved for the exposure and tab reports, which can run after serverExt changes.
            lastEid = serverExt.getEid();
            lastServerExt = serverExt;
            suggestReported = true;
            reportSearchExposure();
        }
    }

    private void reportSearchExposure() {
        // Sends the exposure report only while the panel is showing and the shared exposure store
        // holds a non-empty gid string.
        if (((SearchPanelHost) getContext()).isPanelShowing(this)) {
            String gids = SearchResultExposure.getInstance().getGids();
            if (!StringUtils2.isEmpty(gids)) {
                SearchRstExposureModel searchRstExposureModel = new SearchRstExposureModel(
                        lastEid);
                searchRstExposureModel.setQuery(searchBean.getRealKey());
                searchRstExposureModel.setGids(gids);
                if (lastServerExt != null) {
                    searchRstExposureModel.setEid(lastServerExt.getEid());
                    searchRstExposureModel.setExperiment_id(lastServerExt
                            .getExperimentId());
                    searchRstExposureModel.setIs_trigger(lastServerExt
                            .getIsTrigger());
                }
                SearchReporter.getInstance().report(
                        searchRstExposureModel.combineParams());
            }
        }
    }

    @Override
    public final void reportSearchPv(boolean isFromSug) {
        // Not sent when the search came from a suggestion.
        if (!isFromSug) {
            SearchResultPvModel searchResultPvModel = new SearchResultPvModel();
            searchResultPvModel.setQuery(searchBean.getRealKey());
            SearchReporter.getInstance().report(searchResultPvModel.combineParams());
        }
    }

    protected void showPageText(boolean show) {
        resultPanelLogger.debug("showPageText isShow:" + show);
        if (show) {
            // getTotal picks the result kind (0 to 4); any other value leaves the title null and
            // hides the line. Counts of 500 or more show "500+", e.g. 37 shows 37 and 620 shows
            // 500+. With no resultCounter the line keeps its visibility.
            if (resultCounter != null) {
                String titleString = null;
                int count = resultCounter.getMaxCount();
                switch (resultCounter.getTotal()) {
                case 0:
                    titleString = String
                            .format(resources
                                            .getString(R.string.find_video_count),
                                    count >= 500 ? "500+" : count);
                    break;
                case 1:
                    titleString = String
                            .format(resources
                                            .getString(R.string.find_music_count),
                                    count >= 500 ? "500+" : count);
                    break;
                case 2:
                    titleString = String.format(
                            resources.getString(R.string.find_app_count),
                            count >= 500 ? "500+" : count);
                    break;
                case 3:
                    titleString = String.format(resources.getString(R.string.find_game_count),
                            count >= 500 ? "500+" : count);
                    break;
                case 4:
                    titleString = String.format(resources.getString(R.string.find_local_app_count),
                            count >= 500 ? "500+" : count);
                    break;

                default:
                    break;

                }
                if (!StringUtils2.isEmpty(titleString)) {
                    pageTextView.setText(Html.fromHtml(titleString));
                    pageTextView.setVisibility(VISIBLE);
                } else {
                    pageTextView.setVisibility(GONE);
                }
            }
        } else {
            pageTextView.setVisibility(GONE);
        }
    }

    /**
     * Posted by showResults through the handler so the exposure report runs after the list update.
     */
    private final Runnable showResultsRunnable = new Runnable() {

        @Override
        public void run() {
            reportSearchExposure();
        }
    };

    @SuppressWarnings("unchecked")
    private HashMap<String, Serializable> buildParams(int page,
            boolean isInevitableSearch) {
        // No filter values are sent; big-card filtering goes through buildFilterParams.
        return isInevitableSearch ? SearchParams.buildSearchParams(searchBean.getRealKey(),
                page, getDt(), getCategoryId(), sourceTag,
                2) : SearchParams.buildSearchParams(
                searchBean.getRealKey(), page, getDt(), getCategoryId(),
                sourceTag, 0);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Retries every 500 ms until requestFocus succeeds; scheduleFocusTask keeps only one pending
     * copy.
     */
    private Runnable focusRetryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!requestFocus()) {
                scheduleFocusTask();
            }
        }
    };

    /**
     * Buffer for one answer that arrived while the panel was not in state 0, with the fields
     * below; setPanelState replays it.
     */
    private boolean hasPendingResults;

    private String pendingKeyword;

    private List<ResultColumnBean> pendingColumns;

    private int pendingCount;

    private List<CategoryModel> pendingCategories;

    private String pendingCorrectType;

    private String pendingCorrectedKey;

    private int pendingPage;

    /**
     * Eid of the page-1 answer, sent with each later page's report.
     */
    private String nextPageEid;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every pending handler task, including the focus retry and scroll loops, so none
        // runs on a detached view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void restoreFocusDelayed() {
        super.restoreFocusDelayed();
        resultPanelLogger.debug("---onSlideIn---");
        // On slide-in, focus goes to the retry button if an error is showing. Otherwise focus
        // moves to the list and the reports held back while hidden are sent.
        if (errorView.getVisibility() == VISIBLE) {
            errorView.requestFocusOfRetry();
        } else {
            postDelayedSlideCheck();
            reportSuggestSearch();
            reportSearchStart();
        }
    }

    protected final void postDelayedSlideCheck() {
        // For either board activity the panel must be showing; any other context passes. The 200
        // ms task still checks state, visibility and canScroll, because these can change during
        // the wait.
        if ((!(getContext() instanceof SearchBoardActivity)
                || ((SearchBoardActivity) getContext()).isPanelShowing(this)) && (!(getContext() instanceof ChildSearchBoardActivity)
                || ((ChildSearchBoardActivity) getContext()).isPanelShowing(this))) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (panelState == 0
                            && getVisibility() == VISIBLE && canScroll()) {
                        resultRecyclerView.requestFocus();
                    }
                }
            }, 200L);
        }
    }

    @Override
    public final void blockFocus() {
        super.blockFocus();
        resultPanelLogger.debug("---onSlideOut---");
    }

    protected final void scheduleFocusTask() {
        // Removal first keeps at most one retry pending.
        handler.removeCallbacks(focusRetryRunnable); // Always make sure only
                                                     // one retry runnable
        handler.postDelayed(focusRetryRunnable, 500);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);

        // The scale animation is used only when the focus feature is off.
        if(!FeatureManager.isShowFocus()){
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(v);
            }else {
                LargeFocusUtil.playAnimationFocusOut(v);
            }
        }
    }

    @Override
    public boolean onFocusSearchFail(View focused, int direction) {
        boolean consumed = false;
        if (focused == resultRecyclerView) {
            switch (direction) {
            // Left from anywhere in the result list returns to the keyboard; it is consumed only
            // if backToKeyboard returns true.
            case View.FOCUS_LEFT:
                // if user pressed KEYCODE_DPAD_LEFT in any location of
                // the result list, back to keyboard
                consumed = listener.backToKeyboard();
                break;
            case View.FOCUS_RIGHT:
                // Right moves to the category list only when it is visible and has items;
                // otherwise the failure is not consumed.
                if (categoryRecyclerView != null && categoryRecyclerView.getChildCount() > 0
                        && categoryRecyclerView.getVisibility() == VISIBLE) {
                    consumed = categoryRecyclerView.requestFocus();
                }
                break;
            case View.FOCUS_UP:
                // Up scrolls back by at most 400 px, e.g. offset 650 scrolls 400 and offset 150
                // scrolls 150, then asks for focus again after 80 ms. At the top it focuses the
                // correction key when shown; up is always consumed.
                int offsetY = resultRecyclerView.computeVerticalScrollOffset();
                if (offsetY != 0) {
                    if (offsetY > 400) {
                        offsetY = 400;
                    }
                    // Focus search fail
                    resultRecyclerView.scrollBy(0, -offsetY);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resultRecyclerView.requestFocus();
                        }
                    }, 80L);
                } else if (correctLayout.getVisibility() == VISIBLE) {
                    correctKeyView.requestFocus();
                }
                consumed = true;

                break;
            case View.FOCUS_DOWN:
                // Down always scrolls 400 px and asks for focus again after 80 ms, so the list can
                // move past items that focus search did not reach.
                int height = 400;
                resultRecyclerView.scrollBy(0, height);
                // Focus search fail
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultRecyclerView.requestFocus();
                    }
                }, 80L);
                consumed = true;
                break;
            }
        } else if (focused == categoryRecyclerView) {
            // Left returns to the result list; up and down are consumed so focus stays in the
            // category list, and right is not handled.
            switch (direction) {
            // 描述：右跳首页搜索结果
            case View.FOCUS_LEFT:
                consumed = true;
                resultRecyclerView.requestFocus();
                break;
            case View.FOCUS_UP:
                consumed = true;
                break;
            case View.FOCUS_DOWN:
                consumed = true;
                break;
            }
        } else if (focused == errorView) {
            switch (direction) {
            // Left always counts as consumed here, whatever backToKeyboard returns.
            case View.FOCUS_LEFT:
                // if user pressed KEYCODE_DPAD_LEFT in any location of
                // LetvErrorView, back to keyboard
                listener.backToKeyboard();
                consumed = true;
                break;
            }
        }
        return consumed;
    }

    protected final void scheduleScrollTask() {
        // Keeps one pending scroll task; the task repeats every 500 ms while actualScrollTo
        // returns true.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, 500);
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (resultRecyclerView.actualScrollTo(scrollX, scrollY)) {
                scheduleScrollTask();
            }
        }
    };

    @Override
    public final void showNetworkError() {
        // Error code 2 is shown with focus on retry. The start report is still sent so the failed
        // query is counted.
        showLoading(false);
        showPageText(false);
        categoryAdapter.clear();
        categoryRecyclerView.setVisibility(GONE);
        noSuggestView.setVisibility(INVISIBLE);
        errorView.setErrorCode(2);
        errorView.setVisibility(VISIBLE);
        errorView.requestFocusOfRetry();
        reportSearchStart();
        BigDataReporter.getInstance().reportNetworkErrorPage(
                IDCreator.createPanoSessionId());
    }

    @Override
    public final void onPageLoadFinished() {
        // Lets the counter adapter accept the next page request; resultCounter has no null check
        // here.
        resultCounter.resetLoading();
    }

    @Override
    public final void showDataError() {
        // Error code 1 is shown after the data-error report; the start report is still sent for
        // the failed query.
        categoryRecyclerView.setVisibility(INVISIBLE);
        // 数据异常，Report sug page_node
        String panoSessionId = IDCreator.createPanoSessionId();
        BigDataReporter.getInstance().reportDataErrorPage(panoSessionId);
        showLoading(false);
        showPageText(false);
        categoryAdapter.clear();
        categoryRecyclerView.setVisibility(GONE);
        errorView.setErrorCode(1);
        errorView.setVisibility(VISIBLE);
        errorView.requestFocusOfRetry();
        // Now search start
        reportSearchStart();
    }

    private RecommendCardPresenter recommendPresenter;

    public final void reportCorrectClick() {
        // Both reports need a server ext; without one the click sends nothing. The result count is
        // the counter's max count, or 0 with no counter.
        if(serverExt != null){
            int resultNum = 0;
            if(resultCounter != null){
                resultNum = resultCounter.getMaxCount();
            }
            SearchResultCorrectModel correctReportModel = new SearchResultCorrectModel(
                    searchBean.getEc(),searchBean.getCorrectedKey(),String.valueOf(resultNum));
            correctReportModel.setQuery(searchBean.getInput());
            correctReportModel.setEid(serverExt.getEid());
            correctReportModel.setExperiment_id(serverExt.getExperimentId());
            correctReportModel.setIs_trigger(serverExt.getIsTrigger());
            SearchReporter.getInstance().report(correctReportModel.combineParams());

            //大数据专属的上报
            SearchCorrectKeyClickModel searchCorrectKeyClickModel = new SearchCorrectKeyClickModel();
            searchCorrectKeyClickModel.query = searchBean.getInput();
            searchCorrectKeyClickModel.content = searchBean.getCorrectedKey();
            searchCorrectKeyClickModel.eid = serverExt.getEid();
            searchCorrectKeyClickModel.panoSessionId = IDCreator.createPanoSessionId();
            BigDataReporter.getInstance().reportSearchCorrectKeyClick(searchCorrectKeyClickModel, searchBean.isInevitableSearch());
        }
    }

    /**
     * Set through setPanelCallback; onSearchEnd calls onFilterFinished on it when a big-card
     * filter ends.
     */
    private ResultPanelCallback callback;

    /**
     * Created in onFinishInflate; every page, tab and retry request goes through it.
     */
    protected SearchPresenter presenter;

    private String currentKeyword;

    // Shared by every result panel: the keyword of the last search, and whether the pages that
    // load now keep a big card's filter.
    static String searchKeyword;

    /**
     * loadData resets it to false for each new keyword. While true, loadPage sends big-card filter
     * params and onSearchEnd may end the filter instead of loading recommendation cards.
     */
    static boolean isDoingFilter;

    // The page of the last search answer.
    public static int currentPage;

}
