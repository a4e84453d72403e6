/*
 * Shows one channel as a paged TV grid, either as a main page (a head block plus more content
 * blocks) or as a tab's label list, rank list or user-like list. onCreate and onNewIntent read a
 * ChannelPo from the extras. With a menu id they fetch the channel's tags first; without one they
 * fetch the main content, whose response can also supply the tag list. onTabSelected picks a
 * loader by the tab's data type, and each loader's TaskCallBack either fills the PageGridView with
 * a new adapter or records a LoadDataType so retry can repeat the failed load. A main-thread
 * Handler defers focus moves, next-page label loads and expose reports, while flags such as
 * mIsInitialLoadData, mHasMore and mIsLoadingMore carry state between these asynchronous steps.
 */
package com.letv.tv.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.activity.ContentPageInterface;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.http.simple.CommonListWithPlusResult;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.R;
import com.letv.tv.adapter.ChannelLabelAdapter;
import com.letv.tv.adapter.ChannelMainContentAdapter;
import com.letv.tv.adapter.ChannelMayLikeAdapter;
import com.letv.core.constants.Category;
import com.letv.tv.http.model.ChannelMainBlockModel;
import com.letv.tv.http.model.ChannelTagListModel;
import com.letv.tv.http.model.ChannelTagModel;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.http.model.UserLikeAlbumModel;
import com.letv.tv.http.parameter.ChannelLabelParameter;
import com.letv.tv.http.parameter.ChannelMainContentParameter;
import com.letv.tv.http.parameter.ChannelMainMoreParameter;
import com.letv.tv.http.parameter.ChannelTagsParameter;
import com.letv.tv.http.request.ChannelLabelRequest;
import com.letv.tv.http.request.ChannelMainContentRequest;
import com.letv.tv.http.request.ChannelMainMoreRequest;
import com.letv.tv.http.request.ChannelTagsRequest;
import com.letv.tv.http.request.ChannelUserLikeRequest;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.listener.ErrorCodeListener;
import com.letv.tv.model.ChannelType;
import com.letv.tv.playhistory.PlayHistoryThread;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.statistic.model.external.ChannelPo;
import com.letv.tv.utils.AgensReportDataUtils;
import com.letv.tv.utils.ErrorCodeUtils;
import com.letv.tv.utils.LetvKeyEventUtils;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PopWindowManager;
import com.letv.tv.utils.ProgramSwitchPageUtil;
import com.letv.tv.view.ChannelHeadView;
import com.letv.tv.view.ChannelPageView;
import com.letv.tv.view.ChannelTabsView;
import com.letv.tv.common.view.DataErrorView;
import com.letv.tv.view.GlobalNavigationButtons;
import com.letv.tv.view.LetvToast;
import com.letv.tv.view.LogoImageView;
import com.letv.tv.view.PageSlideHorizontalScrollView;
import com.letv.leso.common.voice.PageGridViewVoiceWrap;
import com.letv.leso.common.voice.VoiceManagerProxy;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends LetvBackActvity implements ContentPageInterface, ChannelTabsView.OnTabSelectedListener, DataErrorView.DataErrorListener {

    /**
     * Grid page size; the label and user-like page counts divide by this, e.g. 46 items make 4
     * pages.
     */
    private final static int PROGS_NUMBER_SHOW_PER_PAGE = 15;
    /**
     * Items asked for in each label request, three grid pages' worth, so one response fills pages
     * 1 to 3.
     */
    private final static int PROGS_NUMBER_LOAD_PER_PAGE = 45;
    private final static int MAY_LIKE_ITEMS_LOAD = 45;
    /**
     * Message codes for mMyHandler; sendMyHandlerMessage sends only these four.
     */
    private final static int MSG_FOCUS_FIRST_PAGE_FIRST_ITEM = 1;
    private final static int MSG_FOCUS_BIG_FOCUS_IMAGE = 2;
    private final static int MSG_LOAD_NEW_PAGE_DATA = 3;
    private static final int MSG_REPORT_PAGE_EXPOSE = 4;
    /**
     * Threshold for the count texts: totals of 500 or more show as "500+" and set the page text
     * flag to false.
     */
    private static final int SHOW_NUMBERS_FIVE_HUNDRED = 500;
    private PageGridView mPageGridView;
    public GlobalNavigationButtons mNavigationButtons;
    private PageSlideHorizontalScrollView mTagsNavScroll;
    private LogoImageView mChannelLogo;
    private ImageView mLogoSeperator;
    private TextView mChannelSort;
    private ChannelHeadView mHeadView;
    private ChannelPageView mPageLayout;
    private TextView mTvTotalResultNumber;
    private DataErrorView mDataErrorView;
    private ChannelTabsView mChannelTabsView;
    private PageGridViewVoiceWrap mPageGridViewVoiceWrap;

    /**
     * True while the label server reports pages beyond mLabelLoadedPage; set only by
     * checkPageMore.
     */
    private boolean mHasMore = false;
    /**
     * Blocks a second next-page request; set when one is sent and cleared in labelNextPageCallBack
     * whatever its status.
     */
    private boolean mIsLoadingMore = false;
    /**
     * Set by getDataFromIntent and when main content retries run out; the focus helpers clear it
     * after moving focus to a start item, and later loads only restore the focus view.
     */
    private boolean mIsInitialLoadData = true;
    /**
     * Last label page number returned by the server; the next-page request asks for this plus one.
     */
    private int mLabelLoadedPage;
    private String mChannelId;
    /**
     * Default stream from the intent; mCurrentLabelDefaultStreamCode starts as a copy and is
     * replaced for tab types 10 and 13 when the tag has its own.
     */
    private String mChannelWallDefaultStreamCode;
    private String mCurrentLabelDefaultStreamCode;
    /**
     * Null when the intent gives a blank menu id, which makes onCreate and onNewIntent fetch main
     * content instead of the tag list.
     */
    private String mMenuId;
    /**
     * Last load that failed, saved by handleErrorCode; retry switches on it.
     */
    private LoadDataType mLoadDataType;
    /**
     * Created with the activity on the main thread, so its messages and the delayed retry runnable
     * run on the UI thread.
     */
    private final Handler mMyHandler = new MyHandler();
    private ChannelType mChannelType;

    /**
     * Entry source; reportPVData uses a non-TV source once for ct 4 and then clears it.
     */
    private BaseExternalPo.ResourceEnum mResource;
    /**
     * Current page id reported everywhere, the channel id or the selected tag id; onTabSelected
     * moves the old value into mPrePageId as the referrer.
     */
    private String mCurrentPageId;
    private String mPrePageId;
    /**
     * False only after a main content retry, so the next onTabSelected keeps mPrePageId unchanged
     * and then sets this back to true.
     */
    private boolean isSelectLabel;
    /**
     * First item of the last user-like response; its recommendation fields feed reportActionExpose
     * for tab type 11.
     */
    private UserLikeAlbumModel userLikeAlbumModel;
    /**
     * Report data per block from the last main-more response, with page ranges set by initPages.
     */
    private ArrayList<ColorBlockInfoModel> cbmodels;
    /**
     * Delays in seconds before each main content retry; the array length of 3 is also the retry
     * limit.
     */
    private int[] RETRY_TIME = {0, 1, 2};
    private int retryCount = 0;
    /**
     * Position of the selected tab; reportPVData builds an event prefix only for positions 0 to 2.
     */
    private int curSelectedTagPos = 0;

    /**
     * Kinds of load stored in mLoadDataType so retry knows which request to repeat.
     */
    enum LoadDataType {
        MAIN_PAGE, CHANNEL_TAGS, LABEL_PAGE, LABEL_PAGE_MORE, USER_MAY_LIKE
    }

    /**
     * Runs the deferred work queued by sendMyHandlerMessage; both focus cases call showFocusView
     * after requesting focus.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FOCUS_FIRST_PAGE_FIRST_ITEM:
                    focusFirstPageFirstItem();
                    showFocusView();
                    break;
                case MSG_FOCUS_BIG_FOCUS_IMAGE:
                    focusOnFocusImage();
                    showFocusView();
                    break;
                case MSG_LOAD_NEW_PAGE_DATA:
                    loadChannelLabelDataNextPage();
                    break;
                case MSG_REPORT_PAGE_EXPOSE:
                    reportActionExpose();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The views must exist before getDataFromIntent, which writes into the logo, the sort entry
     * and the head view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_channel);
        resetPageParams();
        initView();
        // With a menu id the tags load first and their callback selects the matching tab; without
        // one the main content loads and may build the tabs itself.
        if (getDataFromIntent(getIntent())) {
            if (mMenuId != null) {
                loadChannelTags();
            } else {
                loadChannelMainContentData();
            }
        } else {
            toastErrorAndFinish();
        }
    }

    /**
     * Category id of the selected tab, or null before a tab list is set; passed as cid to reports
     * and adapters.
     */
    private String getCId() {
        return mChannelTabsView.getCurrentMenu() != null ? mChannelTabsView.getCurrentMenu().getCategoryId() : null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Queued on each start; reportActionExpose returns early while no tab is selected.
        sendMyHandlerMessage(MSG_REPORT_PAGE_EXPOSE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AgensReportDataUtils.reportNavigationPv(PopWindowManager.getTopGuideModel());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reports a page view again when the activity comes back from the stopped state.
        reportPVData();
    }

    @Override
    public void onBackPressed() {
        // When the tabs view handles back itself, the tab strip scrolls back to its start and the
        // activity stays open.
        if (mChannelTabsView.onBackPressed()) {
            mTagsNavScroll.scrollTo(0, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resetting the count gives each new intent a full set of main content retries.
        retryCount = 0;
        if (intent == null) {
            return;
        }
        // setIntent comes first because getDataFromIntent reads the previous page id through
        // getIntent().
        setIntent(intent);
        if (getDataFromIntent(intent)) {
            if (mMenuId != null) {
                loadChannelTags();
            } else {
                loadChannelMainContentData();
            }
        } else {
            toastErrorAndFinish();
        }
    }

    private void toastErrorAndFinish() {
        LetvToast.makeText(this, R.string.letv_channel_activity_error_channel_id, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Fills channel state from the "switchpo" extra and returns false when there are no extras or
     * the id is blank, which leads to toastErrorAndFinish. Resetting the flag and hiding the focus
     * view make the next successful load place focus from scratch.
     */
    private boolean getDataFromIntent(Intent intent) {
        mIsInitialLoadData = true;
        hideFocusView();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        ChannelPo channelPo = (ChannelPo) bundle.get("switchpo");
        mResource = channelPo.getResource();
        mChannelId = channelPo.getId();
        if (StringUtils.equalsNull(mChannelId)) {
            return false;
        }
        // Channel type derived from the id drives isChannelWithoutSearch and the head view setup.
        mChannelType = ChannelType.getChannelTypeByID(mChannelId);
        mMenuId = channelPo.getMenuId();
        mChannelWallDefaultStreamCode = channelPo.getDefaultStream();
        mCurrentLabelDefaultStreamCode = mChannelWallDefaultStreamCode;
        // A blank menu id becomes null so callers can test mMenuId != null.
        if (StringUtils.equalsNull(mMenuId)) {
            mMenuId = null;
        }
        mPrePageId = getIntent().getStringExtra("report_pre_page_id_key");
        mCurrentPageId = mChannelId;
        setNavigationButtonsCurrentPageId();
        mChannelLogo.setChannelId(mChannelId);
        // Types listed in isChannelWithoutSearch hide the sort entry and its separator; INVISIBLE
        // keeps their layout space.
        if (isChannelWithoutSearch()) {
            mChannelSort.setVisibility(View.INVISIBLE);
            mLogoSeperator.setVisibility(View.INVISIBLE);
        } else {
            mChannelSort.setVisibility(View.VISIBLE);
            mLogoSeperator.setVisibility(View.VISIBLE);
        }
        mHeadView.initHeadView(mChannelId, mChannelType, mCurrentPageId);
        return true;
    }

    private void initView() {
        mChannelLogo = (LogoImageView) findViewById(R.id.channel_logo);
        mLogoSeperator = (ImageView) findViewById(R.id.channel_logo_seperator);
        mChannelSort = (TextView) findViewById(R.id.channel_sort);
        mNavigationButtons = (GlobalNavigationButtons) findViewById(R.id.channel_global_nav_buttons);
        mTagsNavScroll = (PageSlideHorizontalScrollView) findViewById(R.id.channel_tabs_scroll);
        mChannelTabsView = (ChannelTabsView) findViewById(R.id.channel_tabs_view);
        mHeadView = new ChannelHeadView(this);
        mPageGridView = (PageGridView) findViewById(R.id.channel_pageGridView);
        mPageLayout = (ChannelPageView) findViewById(R.id.activity_channel_page_layout);
        mTvTotalResultNumber = (TextView) findViewById(R.id.tv_total_result_number);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);

        // Listeners are wired after every view is found; the voice wrapper is built around the
        // grid, so the grid lookup must come first.
        mChannelSort.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftAndUpListener);
        mChannelSort.setOnClickListener(sortClickListener);
        mPageGridView.setListener(pageGridListener);
        mDataErrorView.setErrorListener(this);
        mChannelTabsView.setTabSelectedListener(this);
        mPageGridViewVoiceWrap = new PageGridViewVoiceWrap(new VoiceManagerProxy(getApplicationContext()), mPageGridView);
        mPageGridViewVoiceWrap.setupPageGridView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending focus, load and report messages and any delayed retry, so none of them
        // runs after destroy.
        mMyHandler.removeCallbacksAndMessages(null);
    }

    private void setTotalResultNumberText(int totalNumber) {
        // e.g. 499 shows "499" and 500 shows "500+".
        if (totalNumber < SHOW_NUMBERS_FIVE_HUNDRED) {
            mTvTotalResultNumber.setText(getString(R.string.total_n_result_number, totalNumber));
        } else {
            mTvTotalResultNumber.setText(getString(R.string.total_n_result_number, "500+"));
        }
    }

    private boolean isChannelWithoutSearch() {
        boolean isWithoutSearch = false;
        // A null channel type falls through to false, so the sort entry stays visible.
        if (mChannelType != null) {
            switch (mChannelType) {
                case CHANNEL_NBA:
                case CHANNEL_WORLD_CUP:
                case CHANNEL_4K:
                case CHANNEL_3D:
                case CHANNEL_DOLBY:
                case CHANNEL_1080P:
                case CHANNEL_YUEYU:
                case CHANNEL_FREE_AREA:
                case CHANNEL_F1:
                case CHANNEL_INFO:
                case CHANNEL_OTHER:
                    isWithoutSearch = true;
                    break;
                default:
                    break;
            }
        }
        return isWithoutSearch;
    }

    private boolean isLabelNeedLoadNewPage(int pos, int pageCount) {
        // The next label page is requested when the user reaches one of the last two loaded pages
        // and more exist; with 45 items (3 pages) that is index 1 or 2. Index 0 never triggers it,
        // and the tabs view must also agree.
        return pos > 0 && mHasMore && !mIsLoadingMore && pos >= pageCount - 2 && mChannelTabsView.isLabelNeedLoadNextPage();
    }

    private void resetPageParams() {
        mLabelLoadedPage = 0;
    }

    /**
     * Shows loading at once and asks for the channel's tags; channelTagsCallBack then selects the
     * tab for mMenuId.
     */
    private void loadChannelTags() {
        mCurrentPageId = mChannelId;
        setNavigationButtonsCurrentPageId();
        showDataLoading(false);
        ChannelTagsParameter channelTagsParameter = new ChannelTagsParameter(mChannelId);
        new ChannelTagsRequest(this, channelTagsCallBack).execute(channelTagsParameter.combineParams());
    }

    private void loadChannelMainContentData() {
        mCurrentPageId = mChannelId;
        setNavigationButtonsCurrentPageId();
        // Reloads use the delayed loading indicator, and only the first load shows it at once.
        showDataLoading(mIsInitialLoadData ? false : true);
        // Focus moving down from the navigation buttons and the sort entry goes to the tabs when a
        // tab is selected, otherwise to the error view's retry button.
        if (mChannelTabsView.getCurrentMenu() != null) {
            mNavigationButtons.setNextFocusDownViewId(R.id.channel_tabs_view);
            mChannelSort.setNextFocusDownId(R.id.channel_tabs_view);
        } else {
            mNavigationButtons.setNextFocusDownViewId(R.id.tv_data_error_retry);
            mChannelSort.setNextFocusDownId(R.id.tv_data_error_retry);
        }
        mPageGridView.setHeadViewFocusId(mHeadView.getBigFocusId());
        ChannelMainContentParameter channelMainContentParameter = new ChannelMainContentParameter(mChannelId);
        new ChannelMainContentRequest(this, mainContentCallBack).execute(channelMainContentParameter.combineParams(), true);
    }

    private void setNavigationButtonsCurrentPageId() {
        if (mNavigationButtons != null && mCurrentPageId != null) {
            mNavigationButtons.setCurChannelIndex(mCurrentPageId);
        }
    }

    /**
     * Second step of the main page: the blocks after the head are fetched from the second block's
     * data URL with the local play history vids attached. The request is sent from inside the
     * history callback, so it starts only after the history read. A null block or blank URL does
     * nothing.
     */
    private void loadChannelMainMoreData(final ChannelMainBlockModel blockModel) {
        if (blockModel == null || StringUtils.isBlank(blockModel.getDataUrl())) {
            return;
        }
        PlayHistoryThread.PlayHistoryLocalDataCallBack callBack = new PlayHistoryThread.PlayHistoryLocalDataCallBack() {

            @Override
            public void callBack(List<PlayHistoryModel> mDatas) {
                String vids = PlayHistoryThread.getHistoryVids(mDatas);
                Logger.print("ChannelActivity", "channel main more data url: " + blockModel.getDataUrl());
                new ChannelMainMoreRequest(ChannelActivity.this, channelMainMoreCallBack, blockModel.getDataUrl()).execute(
                        new ChannelMainMoreParameter(vids, mChannelId).combineParams(), true);
            }
        };
        new PlayHistoryThread(callBack).start();
    }

    /**
     * Fresh load of the selected tab: clears the paging state, then asks for page 1 with 45 items,
     * or for the user-like list when isUserlike. A tab with no data URL goes straight to the
     * SCM002 error.
     */
    private void loadChannelLabelData(boolean isUserlike) {
        mIsLoadingMore = false;
        resetPageParams();
        showDataLoading(false);
        Logger.print("ChannelActivity", "menu url: " + mChannelTabsView.getCurrentMenu().getDataUrl());
        ChannelTagModel currentMenu = mChannelTabsView.getCurrentMenu();
        mCurrentPageId = currentMenu.getTagId();
        setNavigationButtonsCurrentPageId();
        // The user-like request uses the parameter form without a page number, because its whole
        // list comes in one response.
        if (!StringUtils.isStringEmpty(currentMenu.getDataUrl())) {
            if (isUserlike) {
                ChannelLabelParameter channelLabelParameter = new ChannelLabelParameter(PROGS_NUMBER_LOAD_PER_PAGE, mChannelId);
                new ChannelUserLikeRequest(this, userMayLikeCallBack, currentMenu.getDataUrl()).execute(channelLabelParameter.combineParams());
            } else {
                new ChannelLabelRequest(this, labelPageCallBack, currentMenu.getDataUrl()).execute(
                        new ChannelLabelParameter(1, PROGS_NUMBER_LOAD_PER_PAGE, mChannelId).combineParams(), true);
            }
        } else {
            handleErrorCode(LoadDataType.LABEL_PAGE, ErrorCodeUtils.ErrorCodeEnum.SCM002.getResource(), "");
        }
    }

    private void loadChannelLabelDataNextPage() {
        // Set before sending so that page turns during the request cannot queue a duplicate;
        // labelNextPageCallBack appends the result to the current adapter.
        mIsLoadingMore = true;

        new ChannelLabelRequest(this, labelNextPageCallBack, mChannelTabsView.getCurrentMenu().getDataUrl()).execute(
                new ChannelLabelParameter(mLabelLoadedPage + 1, PROGS_NUMBER_LOAD_PER_PAGE, mChannelId).combineParams(), true);
    }

    /** 获取焦点，如果是第一次加载数据，则定位到大焦点，否则定位到最后一次聚焦的item **/
    private void dealMainPageFocus() {
        // The focus move is queued, so it runs after the current callback finishes its adapter and
        // visibility changes.
        if (mIsInitialLoadData) {
            mIsInitialLoadData = false;
            sendMyHandlerMessage(MSG_FOCUS_BIG_FOCUS_IMAGE);
        } else {
            showFocusView();
        }
    }

    /** 获取焦点，如果是第一次加载数据，则定位到第一个，否则定位到最后一次聚焦的item **/
    private void dealLabelPageFocus() {
        // Because the flag is cleared here, only the first label result after a new intent moves
        // focus to item 0.
        if (mIsInitialLoadData) {
            mIsInitialLoadData = false;
            sendMyHandlerMessage(MSG_FOCUS_FIRST_PAGE_FIRST_ITEM);
        } else {
            showFocusView();
        }
    }

    /**
     * Returns -1 when no tab is selected, otherwise the tab's data type, which reportActionExpose
     * compares with 11 and 14.
     */
    private int getCurrentTabId() {
        ChannelTagModel currentMenu = mChannelTabsView.getCurrentMenu();
        return currentMenu == null ? -1 : currentMenu.getTitleDataType();
    }

    private void reportPVData() {
        Logger.print("ChannelActivity", "reportPVData with cid: " + getCId()
                + " currentPageId: " + mCurrentPageId + " prePageId: " + mPrePageId);
        // ct is 4 for the first report after entry from a non-TV source and 2 after that, since
        // mResource is cleared. cur_url joins the page id with the 1-based grid page, so index 1
        // gives the suffix "_2".
        int ct = 2;
        if (mResource != null && mResource != BaseExternalPo.ResourceEnum.RESOURCE_TV) {
            ct = 4;
            mResource = null;
        }
        ReportTools.reportPv(PvDataModel.getBuilder()
                .tid("m")
                .cid(getCId())
                .ct(ct)
                .tcur_url("800")
                .cur_url(mCurrentPageId + "_" + (mPageGridView.getCurrentPageIndex() + 1))
                .ref(mPrePageId)
                .build());

        //report event expose
        String prefix = "";
        // Prefixes exist only for three categories and the first three tab positions; any other
        // case leaves the prefix empty and skips the event.
        if (Category.TV_SERIES.getCategoryId().equals(getCId())) {
            if (curSelectedTagPos == 0) {
                prefix = "6.1.1.";
            } else if (curSelectedTagPos == 1) {
                prefix = "6.1.2.";
            } else if (curSelectedTagPos == 2) {
                prefix = "6.1.3.";
            }
        } else if (Category.MOVIE.getCategoryId().equals(getCId())) {
            if (curSelectedTagPos == 0) {
                prefix = "6.2.1.";
            } else if (curSelectedTagPos == 1) {
                prefix = "6.2.2.";
            } else if (curSelectedTagPos == 2) {
                prefix = "6.2.3.";
            }
        } else if (Category.VARIETY_SHOW.getCategoryId().equals(getCId())) {
            if (curSelectedTagPos == 0) {
                prefix = "6.3.1.";
            } else if (curSelectedTagPos == 1) {
                prefix = "6.3.2.";
            } else if (curSelectedTagPos == 2) {
                prefix = "6.3.3.";
            }
        }

        if (!TextUtils.isEmpty(prefix)) {
            AgensReportDataUtils.shareInstanced(this).reportEventExpose(prefix + (mPageGridView.getCurrentPageIndex() + 1));
        }
    }

    /**
     * Reports recommendation exposure for the current grid page. Tab type 11 uses the first
     * user-like item's fields. Tab type 14 reports each color block whose page range holds the
     * page, and only for pages after 1.
     */
    private void reportActionExpose() {
        int currentTabId = getCurrentTabId();
        if (currentTabId == -1) {
            return;
        }
        int pageNumber = mPageGridView.getCurrentPageIndex() + 1;
        if (currentTabId == 11 && userLikeAlbumModel != null && userLikeAlbumModel.isRec()) {
            ReportTools.reportAction(ActionDataModel.getBuilder()
                    .page(String.valueOf(pageNumber)).ar("0")
                    .acode("19")
                    .cid(getCId())
                    .cur_url(mCurrentPageId)
                    .area(userLikeAlbumModel.getAreaRec())
                    .bucket(userLikeAlbumModel.getBucket())
                    .reid(userLikeAlbumModel.getReid())
                    .build());
        } else if (currentTabId == 14 && pageNumber > 1) {
            // Ranges can overlap, e.g. blocks on pages 2-2 and 2-3 both report when page 2 is
            // shown.
            if (cbmodels != null && cbmodels.size() > 0) {
                for (ColorBlockInfoModel colorBlockInfoModel : cbmodels) {
                    if (colorBlockInfoModel != null && pageNumber >= colorBlockInfoModel.startPage && pageNumber <= colorBlockInfoModel.endPage) {
                        if (colorBlockInfoModel.isRec()) {
                            ReportTools.reportAction(ActionDataModel.getBuilder()
                                    .page(String.valueOf(pageNumber)).ar("0")
                                    .acode("19")
                                    .cid(getCId())
                                    .cur_url(mCurrentPageId)
                                    .area(colorBlockInfoModel.getArea())
                                    .bucket(colorBlockInfoModel.getBucket())
                                    .reid(colorBlockInfoModel.getReid())
                                    .type(colorBlockInfoModel.getType())
                                    .build());
                        }
                    }
                }

            }
        }
    }

    /** 数据加载失败 **/
    private void handleErrorCode(LoadDataType loadDataType, String fullErrorCode, String errorSrc) {
        // Saves the failed load type for retry, shows the error code in the error view, and shows
        // the focus view so the retry control can be reached.
        Logger.print("ChannelActivity", "errorCode: " + fullErrorCode + " message: " + errorSrc);
        mLoadDataType = loadDataType;
        mDataErrorView.setErrorCode(fullErrorCode);
        showDataErrorView();
        showFocusView();
    }

    // 正常显示
    private void showNormalContent(boolean needShowTotalNumber) {
        // The error view is hidden through its handler-based hide.
        mPageGridView.setVisibility(View.VISIBLE);
        mPageLayout.show(needShowTotalNumber);
        this.showResultNumber(needShowTotalNumber);
        mDataErrorView.hideByHandler();
    }

    private void showResultNumber(boolean needShow) {
        mTvTotalResultNumber.setVisibility(View.INVISIBLE);
    }

    /**
     * delay selects the error view's delayed loading display; the grid and page info are hidden in
     * both cases.
     */
    private void showDataLoading(boolean delay) {
        if (delay) {
            mDataErrorView.showLoadingDelay();
        } else {
            mDataErrorView.showLoading();
        }
        mPageGridView.setVisibility(View.INVISIBLE);
        mPageLayout.show(false);
        showResultNumber(false);
    }

    private void showDataErrorView() {
        // The error view takes the grid's place, and the page info and count are hidden.
        mDataErrorView.show();
        mPageGridView.setVisibility(View.INVISIBLE);
        mPageLayout.show(false);
        showResultNumber(false);
    }

    private void focusOnFocusImage() {
        // Does nothing when the head view returns no big focus image.
        View bigFocusImage = mHeadView.getBigFocusImage();
        if (bigFocusImage != null) {
            bigFocusImage.requestFocus();
        }
    }

    private boolean focusFirstPageFirstItem() {
        // Gives focus to the grid's item 0 and returns false when that view is not available.
        View childAt = mPageGridView.getViewAt(0);
        if (childAt != null) {
            childAt.requestFocus();
            return true;
        }
        return false;
    }

    private void sendMyHandlerMessage(int msgWhat) {
        // Codes other than the four known ones are obtained but never sent.
        Message msg = mMyHandler.obtainMessage(msgWhat);
        switch (msgWhat) {
            case MSG_FOCUS_FIRST_PAGE_FIRST_ITEM:
            case MSG_FOCUS_BIG_FOCUS_IMAGE:
            case MSG_LOAD_NEW_PAGE_DATA:
            case MSG_REPORT_PAGE_EXPOSE:
                mMyHandler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    private Intent getIntentWithPrePageID() {
        // Intent built by ProgramSwitchPageUtil from mCurrentPageId, passed to the category search
        // page opened by the sort entry.
        return ProgramSwitchPageUtil.getIntentWidthPrePageID(mCurrentPageId);
    }

    /**
     * A non-empty tag list goes to the tabs view with mMenuId as the wanted selection, and an
     * empty one is an SCM002 error. The error helper is called for every status, and its listener
     * records CHANNEL_TAGS for retry.
     */
    private final TaskCallBack channelTagsCallBack = new TaskCallBack() {

        @Override
        public void callback(int status, String url, String errinfo, Object result) {
            if (status == 0) {
                CommonListResponse res = (CommonListResponse) result;
                List<ChannelTagModel> menus = res.getData();
                if (menus != null && menus.size() > 0) {
                    mChannelTabsView.setTagListAndSelection(mChannelId, mMenuId, menus);
                } else {
                    handleErrorCode(LoadDataType.CHANNEL_TAGS, ErrorCodeUtils.ErrorCodeEnum.SCM002.getResource(), "");
                }
            }
            ErrorCodeUtils.handlerErrorCodeForSelf(ChannelActivity.this, status, errinfo, url, new ErrorCodeListener() {
                @Override
                public void OnErrorCode(String errCode, String errInfo) {
                    handleErrorCode(LoadDataType.CHANNEL_TAGS, errCode, errInfo);
                }
            }, 1);
        }
    };

    /**
     * Handles the first main page response: sets up the tabs, then shows the head block and either
     * finishes at once or fetches more blocks. Empty responses are retried with growing delays.
     */
    private final TaskCallBack mainContentCallBack = new TaskCallBack() {

        @Override
        public void callback(int status, String url, String errinfo, Object result) {
            if (status == 0) {
                CommonListWithPlusResult res = (CommonListWithPlusResult) result;
                // check tag list
                if (mChannelId.equals(mChannelTabsView.getChannelId())) {
                    if (mChannelTabsView.getSelection() > 0) {
                        mChannelTabsView.setSelectionInitial();
                    }
                } else {
                    ChannelTagListModel plus = (ChannelTagListModel) res.getPlus();
                    if (plus != null && plus.getTags() != null && plus.getTags().size() > 0) {
                        mChannelTabsView.setTagList(mChannelId, plus.getTags());
                    } else {
                        handleErrorCode(LoadDataType.MAIN_PAGE, ErrorCodeUtils.ErrorCodeEnum.SCM002.getResource(), "");
                    }
                }

                mNavigationButtons.setNextFocusDownViewId(R.id.channel_tabs_view);
                mChannelSort.setNextFocusDownId(R.id.channel_tabs_view);

                List<ChannelMainBlockModel> channelMainBlocks = res.getData();
                // An empty list or a null head block retries after RETRY_TIME[retryCount] seconds,
                // so 0, 1 and then 2. Once retryCount reaches 3 it reports JSONERROR and sets
                // mIsInitialLoadData, so a manual retry starts over.
                if (channelMainBlocks == null || channelMainBlocks.size() <= 0 || channelMainBlocks.get(0) == null) {
                    if (retryCount >= RETRY_TIME.length) {
                        mIsInitialLoadData = true;
                        handleErrorCode(LoadDataType.MAIN_PAGE, ErrorCodeUtils.ErrorCodeEnum.JSONERROR.getResource(), getString(R.string.channel_home_empty_msg));
                        return;
                    }
                    // No retry is scheduled once the activity is finishing or destroyed.
                    if (isFinishing() || isDestroyed) {
                        return;
                    }
                    mMyHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryCount++;
                            // The retry step is reselecting tab 0; clearing isSelectLabel keeps
                            // mPrePageId on the next onTabSelected.
                            isSelectLabel = false;
                            mChannelTabsView.setSelection(0);
                            Logger.print("ChannelActivity", "retry time=" + retryCount + ",channel main page with no recommend data");
                        }
                    }, RETRY_TIME[retryCount] * 1000);
                } else {
                    // A usable head block makes later tab selections record the current page as
                    // the referrer.
                    isSelectLabel = true;
                    // The head view becomes the grid header only when it accepts the head block;
                    // otherwise the grid has no header.
                    if (mHeadView.setHeadData(channelMainBlocks.get(0), getCId(), mChannelWallDefaultStreamCode)) {
                        mPageGridView.setHeaderView(mHeadView);
                    } else {
                        mPageGridView.setHeaderView(null);
                    }
                    mPageGridView.setOrientation(PageGridView.ORIENTATION_VERTICAL);
                    // The adapter starts empty, and channelMainMoreCallBack adds the remaining
                    // blocks to it.
                    ChannelMainContentAdapter adapter = new ChannelMainContentAdapter(ChannelActivity.this, new ArrayList<Object>(), mChannelId,
                            mCurrentPageId, mPageGridView, getCId(), mChannelWallDefaultStreamCode);
                    mPageGridView.setAdapter(adapter);
                    // Without a usable second block the page holds only the head, so it is shown
                    // now; otherwise display waits for channelMainMoreCallBack.
                    if (channelMainBlocks.size() <= 1 || channelMainBlocks.get(1) == null || StringUtils.equalsNull(channelMainBlocks.get(1).getDataUrl())) {
                        Logger.print("ChannelActivity", "channel main page with no more data");
                        mHeadView.setRightItemKeyListener(true);
                        mPageGridView.notifyDataSetChanged(true);
                        showNormalContent(false);
                        dealMainPageFocus();
                    } else {
                        loadChannelMainMoreData(channelMainBlocks.get(1));
                    }
                    reportPVData();
                }
            }
            // Called for every status, as in the other callbacks; any code its listener receives
            // is recorded as MAIN_PAGE.
            ErrorCodeUtils.handlerErrorCodeForSelf(ChannelActivity.this, status, errinfo, url, new ErrorCodeListener() {
                @Override
                public void OnErrorCode(String errCode, String errInfo) {
                    handleErrorCode(LoadDataType.MAIN_PAGE, errCode, errInfo);
                }
            }, 1);
        }
    };

    /**
     * Completes the main page. On failure or a null result it shows the head-only page. On success
     * it rebuilds cbmodels, assigns their page ranges and appends the blocks to the main adapter.
     * Both paths show the content and place focus.
     */
    final TaskCallBack channelMainMoreCallBack = new TaskCallBack() {
        @Override
        public void callback(int status, String uri, String errInfo, Object result) {
            if (status != 0 || result == null) {
                mHeadView.setRightItemKeyListener(true);
                mPageGridView.notifyDataSetChanged(true);
                showNormalContent(false);
                dealMainPageFocus();
            } else {
                List<ChannelMainBlockModel> models = (List<ChannelMainBlockModel>) ((CommonListResponse) result).getData();
                if (cbmodels != null) {
                    cbmodels.clear();
                    cbmodels = null;
                }
                cbmodels = new ArrayList<ColorBlockInfoModel>();
                for (ChannelMainBlockModel model : models) {
                    ColorBlockInfoModel item = new ColorBlockInfoModel();
                    item.setArea(model.getArea());
                    item.setBucket(model.getBucket());
                    item.setReid(model.getReid());
                    // Items are grouped three per line: 8 items give (8 + 1) / 3 = 3 lines and 6
                    // items give 2.
                    item.setLineCount((model.getDataList().size() + 1) / 3);
                    item.setType(model.getBlockType());
                    item.setRec(model.hasRecommendData());
                    cbmodels.add(item);
                }
                initPages(cbmodels);
                // Blocks are added only while the grid still holds a ChannelMainContentAdapter,
                // not after a label tab has replaced it.
                if (mPageGridView.getAdapter() instanceof ChannelMainContentAdapter) {
                    ChannelMainContentAdapter adapter = (ChannelMainContentAdapter) mPageGridView.getAdapter();
                    adapter.addMainData(models, false);

                    // An empty adapter is refreshed the same way as the head-only page.
                    if (adapter.getCount() > 0) {
                        mPageGridView.notifyDataSetChanged(false);
                    } else {
                        mHeadView.setRightItemKeyListener(true);
                        mPageGridView.notifyDataSetChanged(true);
                    }
                }
                showNormalContent(false);
                dealMainPageFocus();
            }

        }
    };

    /**
     * First page of a label tab: count is the server's total, turned into grid pages by rounding
     * up, so 46 items give 3 + 1 = 4 pages. Each success builds a new ChannelLabelAdapter from
     * this response's items.
     */
    final TaskCallBack labelPageCallBack = new TaskCallBack() {
        @Override
        public void callback(int status, String url, String errinfo, Object result) {
            if (status == 0) {
                PageCommonResponse res = (PageCommonResponse) result;
                List menus = res.getItems();
                if (menus == null || menus.isEmpty()) {
                    handleErrorCode(LoadDataType.LABEL_PAGE, ErrorCodeUtils.ErrorCodeEnum.SCM002.getResource(), "");
                } else {
                    int count = res.getCount();
                    int pageNumber = count % PROGS_NUMBER_SHOW_PER_PAGE == 0 ? count / PROGS_NUMBER_SHOW_PER_PAGE : count / PROGS_NUMBER_SHOW_PER_PAGE + 1;
                    // Stores the returned page number for the next-page request and whether more
                    // pages remain.
                    checkPageMore(res.getCurrentPage(), res.getPageCount());
                    mPageGridView.setHeaderView(null);

                    // The flag passed with the page count is true only for totals below 500.
                    if (count < SHOW_NUMBERS_FIVE_HUNDRED) {
                        mPageLayout.setTotalPageText(pageNumber, true);
                    } else {
                        mPageLayout.setTotalPageText(pageNumber, false);
                    }

                    setTotalResultNumberText(count);
                    ChannelTagModel menuModel = mChannelTabsView.getCurrentMenu();
                    // Rank tabs use the horizontal orientation and the rank variant of the adapter.
                    // All other tabs use the vertical orientation.
                    if (menuModel.isRank()) {
                        mPageGridView.setOrientation(PageGridView.ORIENTATION_HORIZONTAL);
                        mPageGridView.setAdapter(new ChannelLabelAdapter(ChannelActivity.this, menus, true, mChannelId, mCurrentPageId, mPageGridView, getCId(),
                                mCurrentLabelDefaultStreamCode));
                    } else {
                        mPageGridView.setOrientation(PageGridView.ORIENTATION_VERTICAL);
                        mPageGridView.setAdapter(new ChannelLabelAdapter(ChannelActivity.this, menus, mChannelId, mCurrentPageId, mPageGridView, getCId(),
                                mCurrentLabelDefaultStreamCode));
                    }
                    showNormalContent(true);
                    dealLabelPageFocus();
                }
            }
            ErrorCodeUtils.handlerErrorCodeForSelf(ChannelActivity.this, status, errinfo, url, new ErrorCodeListener() {
                @Override
                public void OnErrorCode(String errCode, String errInfo) {
                    handleErrorCode(LoadDataType.LABEL_PAGE, errCode, errInfo);
                }
            }, 1);
        }
    };

    /**
     * Appends one more label page to the current ChannelLabelAdapter. mIsLoadingMore is cleared at
     * the end on every path, so a failed load can be requested again on a later page turn.
     */
    final TaskCallBack labelNextPageCallBack = new TaskCallBack() {

        @Override
        public void callback(int status, String url, String errinfo, Object result) {
            if (status == 0) {
                PageCommonResponse res = (PageCommonResponse) result;
                List videos = res.getItems();
                if (videos != null && !videos.isEmpty()) {
                    checkPageMore(res.getCurrentPage(), res.getPageCount());
                    ListAdapter adapter = mPageGridView.getAdapter();
                    int totalCount = res.getCount();
                    // drop items beyond the reported total count
                    if (videos.size() + adapter.getCount() > totalCount) {
                        int needSize = totalCount - adapter.getCount();
                        while (videos.size() > needSize && videos.size() >= 1) {
                            videos.remove(videos.size() - 1);
                        }
                    }
                    // Items are appended only while the grid still holds a label adapter; the grid
                    // and the adapter are both notified.
                    if (adapter instanceof ChannelLabelAdapter) {
                        ChannelLabelAdapter channelLabelAdapter = (ChannelLabelAdapter) adapter;
                        channelLabelAdapter.addData(videos, false);
                        mPageGridView.notifyDataSetChanged(false);
                        channelLabelAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                Logger.print("ChannelActivity", "load label more data error");
            }
            mIsLoadingMore = false;
        }
    };

    /**
     * The whole user-like list comes in one response, and its pages are (count - 1) / 15 + 1, so
     * 45 items give 2 + 1 = 3. showFocusView runs at the end whatever the status.
     */
    final TaskCallBack userMayLikeCallBack = new TaskCallBack() {

        @Override
        public void callback(int status, String url, String errinfo, Object result) {
            if (status == 0) {
                CommonListResponse res = (CommonListResponse) result;
                List<UserLikeAlbumModel> datalist = res.getData();
                if (datalist == null || datalist.size() <= 0) {
                    handleErrorCode(LoadDataType.USER_MAY_LIKE, ErrorCodeUtils.ErrorCodeEnum.SCM002.getResource(), "");
                } else {
                    // Only the first item's recommendation fields are kept for exposure reports.
                    userLikeAlbumModel = datalist.get(0);
                    int count = datalist.size();
                    int pageNumber = (count - 1) / PROGS_NUMBER_SHOW_PER_PAGE + 1;
                    mPageGridView.setHeaderView(null);
                    mPageLayout.setTotalPageText(pageNumber ,true);
                    setTotalResultNumberText(count);
                    mPageGridView.setOrientation(PageGridView.ORIENTATION_VERTICAL);
                    mPageGridView.setAdapter(new ChannelMayLikeAdapter(ChannelActivity.this, datalist, mChannelId, mCurrentPageId, mPageGridView, getCId(), mCurrentLabelDefaultStreamCode));
                    showNormalContent(true);
                }
            }
            ErrorCodeUtils.handlerErrorCodeForSelf(ChannelActivity.this, status, errinfo, url, new ErrorCodeListener() {
                @Override
                public void OnErrorCode(String errCode, String errInfo) {
                    handleErrorCode(LoadDataType.USER_MAY_LIKE, errCode, errInfo);
                }
            }, 1);
            showFocusView();
        }

    };

    /**
     * On each page turn it updates the 1-based page text, may queue the next label page, and
     * reports exposure and a page view for the new page.
     */
    final PageGridView.IListener pageGridListener = new PageGridView.IListener() {

        @Override
        public void onPageSelected(int index, int pageCount) {
            mPageLayout.setPageIndexText(index + 1);
            if (isLabelNeedLoadNewPage(index, pageCount)) {
                sendMyHandlerMessage(MSG_LOAD_NEW_PAGE_DATA);
            }
            sendMyHandlerMessage(MSG_REPORT_PAGE_EXPOSE);
            reportPVData();
        }
    };

    /**
     * Handles only the sort entry, which opens the category search for this channel with TV as the
     * source and the current page id as the referrer.
     */
    final View.OnClickListener sortClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.channel_sort:
                    com.letv.tv.detail.util.PageSwitchUtils.goToCatagorySearchPage(mChannelId, BaseExternalPo.ResourceEnum.RESOURCE_TV, com.letv.tv.detail.util.PageSwitchUtils.GoToFragEnum.NULL_FRG, ChannelActivity.this, getIntentWithPrePageID());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called through ContentPageInterface; the grid moves focus one page in the given direction.
     */
    @Override
    public void moveToNextPage(ContentPageInterface.PageDirect direction) {
        mPageGridView.focusToNextPage(direction);
    }

    /**
     * Repeats the load stored by handleErrorCode; LABEL_PAGE and USER_MAY_LIKE both reload the
     * selected tab.
     */
    @Override
    public void retry() {
        switch (mLoadDataType) {
            case MAIN_PAGE:
                loadChannelMainContentData();
                break;
            case CHANNEL_TAGS:
                loadChannelTags();
                break;
            case LABEL_PAGE:
                loadChannelLabelData(false);
                break;
            case USER_MAY_LIKE:
                loadChannelLabelData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Selecting any tab after the first clears mIsInitialLoadData, so label loads keep focus where
     * it is. Types 10 and 13 load a label list, 11 loads the user-like list and 14 reloads the
     * main content; other types change only the page ids.
     */
    @Override
    public void onTabSelected(int position, ChannelTagModel tag) {
        curSelectedTagPos = position;
        if (isSelectLabel) {
            // The previous page id becomes the referrer for the new tab, except on the first
            // selection after a main content retry.
            mPrePageId = mCurrentPageId;
        } else {
            isSelectLabel = true;
        }
        int type = tag.getTitleDataType();
        if (position > 0) {
            mIsInitialLoadData = false;
        }
        mCurrentPageId = tag.getTagId();
        setNavigationButtonsCurrentPageId();
        switch (type) {
            case 10:
            case 13:
                // The tag's own stream wins when it is not blank; otherwise the channel default
                // from the intent is used.
                mCurrentLabelDefaultStreamCode = StringUtils.equalsNull(tag.getDefaultStream()) ? mChannelWallDefaultStreamCode : tag.getDefaultStream();
                loadChannelLabelData(false);
                break;
            case 11:
                loadChannelLabelData(true);
                break;
            case 14:
                loadChannelMainContentData();
                break;
            default:
                break;
        }
    }

    /**
     * Adds bits 1 and 4 to the flags returned by the superclass.
     */
    @Override
    public int getPopWindowFlag() {
        return super.getPopWindowFlag() | 1 | 4;
    }

    /**
     * e.g. page 2 of 3 keeps mHasMore true, and page 3 of 3 sets it false.
     */
    private void checkPageMore(int currentPage, int pageCount) {
        mLabelLoadedPage = currentPage;
        mHasMore = (currentPage < pageCount);
    }

    /**
     * Report data for one main-content color block; initPages fills startPage and endPage from the
     * line counts, and reportActionExpose reads them directly.
     */
    static class ColorBlockInfoModel {
        private String type;
        private int startPage;
        private int endPage;
        private int lineCount;
        private String bucket;
        private String area;
        private String reid;
        private boolean isRec;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getStartPage() {
            return startPage;
        }

        public void setStartPage(int startPage) {
            this.startPage = startPage;
        }

        public int getEndPage() {
            return endPage;
        }

        public void setEndPage(int endPage) {
            this.endPage = endPage;
        }

        public int getLineCount() {
            return lineCount;
        }

        public void setLineCount(int lineCount) {
            this.lineCount = lineCount;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getReid() {
            return reid;
        }

        public void setReid(String reid) {
            this.reid = reid;
        }

        public boolean isRec() {
            return isRec;
        }

        public void setRec(boolean isRec) {
            this.isRec = isRec;
        }

    }

    // assigns each block its page range from consecutive line counts
    private void initPages(ArrayList<ColorBlockInfoModel> modelsList) {
        int endLine = 1;
        for (int i = 0; i < modelsList.size(); i++) {
            ColorBlockInfoModel currModel = modelsList.get(i);
            int startLine;
            if (i == 0) {
                endLine = currModel.getLineCount();
                startLine = 1;
            } else {
                startLine = endLine + 1;
                endLine = currModel.getLineCount() + startLine - 1;
            }
            currModel.setStartPage(calculatePage(startLine));
            currModel.setEndPage(calculatePage(endLine));
        }
    }

    private int calculatePage(int line) {
        return 1 + ((line % 5 == 0) ? line / 5 : (line / 5 + 1));
    }
}
