/*
 * Drives a TV filter page with three focus columns: a first-level channel list, a second column
 * holding a filter button and recommend items, and a video grid. Focus changes post delayed
 * handler messages or runnables, and these send network requests. The responses fill per-channel
 * caches, rebuild the menus and label rows, or replace and append grid pages. mBtnSelectLabel
 * tells whether the grid shows filter results (when it equals mBtnFilter) or a recommend item's
 * list. mPageIndex, mCurrentPageIndex, mSearchRequestCode and mHasMore control paging and drop
 * stale responses. onCreate parses the jump params first; when they are absent, fillData sends
 * nothing.
 */
package com.letv.tv.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.http.parameter.GetChooseAlbumParameter;
import com.letv.core.http.parameter.GetChooseLabelParameter;
import com.letv.core.http.parameter.GetFirstLevelMenuLabelParameter;
import com.letv.core.http.parameter.SortRecommendParameter;
import com.letv.core.http.request.GetChooseAlbumRequest;
import com.letv.core.http.request.GetChooseLabelRequest;
import com.letv.core.http.request.GetFirstLevelMenuRequest;
import com.letv.core.http.request.GetRecommendMenuRequest;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.jump.LePageJump;
import com.letv.core.jump.SortJumpParams;
import com.letv.core.log.Logger;
import com.letv.core.model.FirstLevelMenuItemModel;
import com.letv.core.model.LabelItemModel;
import com.letv.core.model.LabelRowModel;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.RecommendMenuModel;
import com.letv.core.model.SortDataModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.adapter.SortVideoAdapter;
import com.letv.tv.uidesign.LeFocusTextView;
import com.letv.tv.uidesign.LeTextView;
import com.letv.tv.uidesign.view.ArrowToLeftView;
import com.letv.tv.uidesign.view.BaseGridLayoutManager;
import com.letv.tv.uidesign.view.BaseItemDecoration;
import com.letv.tv.uidesign.view.NavigationBarView;
import com.letv.tv.uidesign.view.SortGridRecyclerView;
import com.letv.tv.uidesign.view.SortIconLabelView;
import com.letv.tv.uidesign.view.SortScreenLabelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道分类筛选页
 */
@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
@Route(path = "/app/sort")
public class FilterActivity extends BaseAppCompatActivity {
    private final static String TAG = "SortSearchListActivity";
    /**
     * Both codes carry a string in msg.obj: the first carries a channel id, the second a recommend
     * item's search content.
     */
    private static final int MSG_UPDATE_DATA = 100;
    private static final int MSG_RECOMMEND_DATA = 101;
    /**
     * Items per grid page. It is sent with every request; in onFocusedItemChanged it only feeds a
     * logged row count.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Row name to item name, parsed from the jump select item in buildSelectItems.
     * initScreenMainLabelView uses it to preselect labels when the select type is 2.
     */
    private final Map<String, String> mSortMap = new HashMap<>();
    /**
     * Current filter conditions, keyed by scType as a string, each value formatted as
     * scType:scValue (for example key 5 with value 5:x). Fixed rows and each row's selected label
     * write here, and getAlbum sends the map.
     */
    private final Map<String, String> mSearchMap = new HashMap<>();
    /**
     * Compared with mSearchMap in SearchRunnable.run. The click handler and
     * initScreenMainLabelView point it at mSearchMap itself, which makes that comparison true; run
     * sets it to null, which makes the comparison false.
     */
    private Map<String, String> mSearchMapTemp = new HashMap<>();
    /**
     * Copy of the conditions passed to the latest getAlbum call. A label click requests data only
     * when mSearchMap no longer matches it.
     */
    private final Map<String, String> mSearchMapCur = new HashMap<>();

    /**
     * Maps scType:scValue to the label's display name. Filled as labels are built and read by
     * sortFilterClickReport.
     */
    private final Map<String, String> mSearchNameMap = new HashMap<>();
    /**
     * Row names in the order first built. setSearchResult walks this list, so the summary follows
     * row order.
     */
    private ArrayList<String> mSearchNameList = new ArrayList<>();
    /**
     * Row name to the display name of the item picked in that row.
     */
    private Map<String, String> mSearchResultMap = new HashMap<>();

    private SortScreenLabelView mSelectLabel;
    private SortGridRecyclerView mRecyclerView;
    private SortVideoAdapter mRecyclerAdapter;
    private BaseGridLayoutManager mLayoutManager;
    private SortJumpParams mJumpParams;
    private LinearLayout mChooseLabelWrap;
    private LinearLayout mRecommendLayout;

    private LinearLayout mTypeListLayout;
    private LinearLayout mTypeLayout;
    private RelativeLayout contentLayout;
    private NavigationBarView navigationBar;
    private SortIconLabelView mBtnSelectLabel;
    private SortIconLabelView mBtnFilter;
    /**
     * Label row that last gained focus. updateLabelStates resets only this row when focus leaves.
     */
    private LinearLayout oldFocusLayout;
    private LeTextView sortResultText;
    private TextView mDataListTopTip;
    private TextView mDataListBottomTip;
    private LeFrescoImageView mFilterTitleImg;
    private ScrollView mLabelScrollView;
    private LeFocusTextView mRecommendTitle;
    /**
     * First entry of the jump select item. initScreenMainLabelView matches it against label values
     * when the select type is 3.
     */
    private String labelSelect;
    private View viewShade;
    private RelativeLayout mLayoutContent;
    private ArrowToLeftView arrowToLeftView;

    private GetChooseLabelRequest getChooseLabelRequest;
    private GetChooseAlbumRequest getChooseAlbumRequest;
    /**
     * Page most recently sent to the server; 0 means none. getAlbum and getRecommendData send
     * nothing when asked for this same page, so each reset sets it to 0 so that page 1 goes out
     * again.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Next page to load, starting at 1. Load-more increments it and failed responses decrement it.
     */
    private int mPageIndex = 1;
    /**
     * Generation counter for grid requests. A response whose captured value differs from the
     * current one is ignored.
     */
    private int mSearchRequestCode = 0;
    /**
     * True while a filter page request is outstanding. It blocks further load-more requests in
     * filter mode only.
     */
    private boolean mSearchPageLoading = false;
    /**
     * Set from each response as current page below page count. Each grid clear resets it to true.
     */
    private boolean mHasMore = true;
    private boolean mIsFromDropLayout = false;
    /**
     * scType to the label view currently selected in that row, so a click can deselect the row's
     * previous choice.
     */
    private final Map<Integer, SortScreenLabelView> mSortSelectLabel = new HashMap<>();

    /**
     * Bound to the thread that constructs the activity. Both messages first clear the grid (unless
     * a layout pass is running), so the old items are gone while the new request is under way.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_DATA:
                    clearSearchResultsForNewSearch();
                    String channelId = (String) msg.obj;
                    Logger.i(TAG, "handleMessage==MSG_UPDATE_DATA==channelId:" + channelId);
                    updateData(channelId);
                    break;
                case MSG_RECOMMEND_DATA:
                    String searchContent = (String) msg.obj;
                    clearSearchResultsForNewSearch();
                    // mPageIndex is 1 here unless the clear above was skipped. The request runs
                    // another 200 ms later, after the 200 ms delay of the message itself.
                    getRecommendDataTask(searchContent, mPageIndex, true);
                    break;
            }
        }
    };
    /**
     * One reusable runnable per request kind. Each get...Task method creates it once and
     * afterwards only updates its fields.
     */
    private RecommendMenuRunnable mMenuRunnable;
    private RecommendRunnable mRecommendRunnable = null;
    private SearchRunnable mSearchRunnable = null;
    private GetRecommendMenuRequest getRecommendMenuRequest;

    /**
     * True once the last page of the grid is reached. This enables the double down-press in
     * initRecyclerView that moves on to the next recommend item.
     */
    private boolean mHasToBottom = false;
    private CancleRightOnKeyListener mCancleRightOnKeyListener;
    private LeftOnKeyListener mLeftOnKeyListener;
    private LableLeftOnKeyListener mLableLeftOnKeyListener;
    private FirstMenuRightOnKeyListener mFirstMenuRightOnKeyListener;
    /**
     * Time of the previous down-press at the grid bottom; 0 when none is pending.
     */
    private long firstDownKeyEventTime = 0;
    /**
     * Number of recommend items, set by setRecommendMenu. Switching to another item needs more
     * than one.
     */
    private int mLabelCount = 0;
    /**
     * Caches by channel id. Only non-empty responses are stored, so a channel that returned
     * nothing is requested again on each visit. Both caches are cleared in onDestroy.
     */
    private Map<String, List<RecommendMenuModel>> recommendMenuMap = new HashMap<>();
    private Map<String, List<LabelRowModel>> labelsMenuMap = new HashMap<>();
    private FirstLevelMenuRunnable mFirstLevelMenuRunnable = null;
    /**
     * Set to an empty list in getFirstLevelMenu, then replaced by the server list. updateData
     * searches it for the new channel's title image.
     */
    List<FirstLevelMenuItemModel> firstLevelMenuList;
    /**
     * First-level item of the shown channel. Focus moving to any other item starts a channel
     * switch; left from the second column returns focus here.
     */
    SortIconLabelView selectedFirstMenuView;
    /**
     * True while the first-level column is slid out. It makes repeated showFirstMenu and
     * hideFirstMenu calls do nothing.
     */
    private boolean hasFirstMenuhide = false;
    /**
     * Created once on first use, so the slide distance uses the column width measured at that
     * moment.
     */
    ObjectAnimator showMenuAnimator;
    ObjectAnimator hideMenuAnimator;
    private int curPos;//上报radnk用

    /**
     * Grid adapter callbacks: a click opens the item, focus changes drive header visibility and
     * paging, and left from the first column returns focus to the selected menu entry.
     */
    private final SortVideoAdapter.IDataAdapterCallback mIDataAdapterCallback = new SortVideoAdapter.IDataAdapterCallback() {
        @Override
        public void onItemClick(View view, int itemPosition) {
            SortDataModel data = mRecyclerAdapter.getItem(itemPosition);
            if (data != null) {
                // Rank is 1-based: item 0 is reported as rank 1.
                reportHttpAction(getPageId(), 4, itemPosition + 1, data.getIptvAlbumId());
                LePageJump.doInnerPageJump(FilterActivity.this, data.getJump(), "");
            }
        }

        @Override
        public void onFocusedItemChanged(int itemPosition, int itemCount) {
            // Row indices come from the layout manager; totalRowSize is the row of the last item
            // plus one.
            int focusedRowIndex = mLayoutManager.getRowIndex(itemPosition);
            int totalRowSize = mLayoutManager.getRowIndex(itemCount - 1) + 1;
            curPos = focusedRowIndex;
            int pageRowSize = mLayoutManager.getRowIndex(PAGE_SIZE -1) + 1;
            Logger.i(TAG, "onFocusedItemChanged=== focusedRowIndex:" + focusedRowIndex + ",totalRowSize:" + totalRowSize);
            // Rows 0 and 1 keep a header: the filter rows in filter mode, the recommend title
            // otherwise. Deeper rows hide both headers and the navigation bar.
            if (focusedRowIndex < 2) {
                if (mBtnSelectLabel == mBtnFilter) {
                    mRecommendTitle.setVisibility(View.GONE);
                    mChooseLabelWrap.setVisibility(View.VISIBLE);
                } else {
                    mRecommendTitle.setVisibility(View.VISIBLE);
                    mChooseLabelWrap.setVisibility(View.GONE);
                }

                hideSearchResultTitle();
                showNagivationBar();
            } else {
                mChooseLabelWrap.setVisibility(View.GONE);
                hideNagivationBar();
                mRecommendTitle.setVisibility(View.GONE);
                Logger.i(TAG, "展示筛选项:" + (mBtnSelectLabel == mBtnFilter) + "，" + sortResultText.getText());
                // The summary title appears only in filter mode and only when its text is longer
                // than 5 characters. setSearchResult applies the same length test before it sets
                // any text.
                if (mBtnSelectLabel == mBtnFilter && sortResultText.getText().toString().length() > 5) {
                    showSearchResultTitle();
                }

            }

            Logger.i(TAG, "totalRowSize:" + totalRowSize + ",focusedRowIndex:" + focusedRowIndex + ",pageRowSize:" + pageRowSize);
            // Example: with 5 rows and focus on row 3, 5 - 3 = 2, so the next page is requested.
            if (totalRowSize - focusedRowIndex <= 2) {//最末两行开始请求更多数据
                if (mHasMore) {//加载更多数据
                    if (mBtnSelectLabel == mBtnFilter) {
                        // Post-increment: the current page number is requested and mPageIndex
                        // moves on to the next one. The failure branches decrement it back. No
                        // further page is requested while a filter page is still loading.
                        if (!mSearchPageLoading) {
                            getSearchDataList(mPageIndex++, false);
                        }
                    } else if(mBtnSelectLabel != null){
                        // A recommend item keeps its search content as its plain view tag.
                        // Requests in this mode are not held back by mSearchPageLoading.
                        getRecommendDataTask((String) (mBtnSelectLabel.getTag()), mPageIndex++, false);
                    }
                    // The end state is checked again on each focus change, so it is cleared while
                    // more pages exist.
                    mHasToBottom = false;
                    hideBottomTip();
                } else {//没有更多数据
                    if (mBtnSelectLabel == mBtnFilter) {
                        showBottomTip(R.string.filter_flow_back_top_tip);
                    }
                    // With this flag set, further down-presses at the grid bottom go through
                    // onBottomKeyEventDown.
                    mHasToBottom = true;
                }
            }
        }

        @Override
        public void onFocusedRowIndex(int rowIndex) {
            Logger.i(TAG, "onFocusedRowIndex:" + rowIndex);
            // The result-count tip is hidden at row 1, and only after at least one filter label
            // has been selected.
            if ((mSortSelectLabel != null && mSortSelectLabel.size() > 0) && rowIndex == 1) {
                mDataListTopTip.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLeftItemLeftEvent() {
            // Left from the grid's first column returns focus to the selected recommend item or
            // the filter button.
            menuRequestFocus();
        }
    };
    private ArrayList<LinearLayout> LinearLayouts = new ArrayList<>();
    private boolean hasShowNagivationBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before listeners attach to them, and fillData needs both mJumpParams
        // and the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        setRootView(findViewById(R.id.root_layout));
        mJumpParams = buildParamByJumpValue(getIntent());
        initView();
        initListener();
        fillData();
    }
    @Override
    protected void onDestroy() {
        // Removes every posted runnable and pending message, so no new request starts after the
        // activity is gone. Requests already sent are not cancelled here.
        super.onDestroy();
        labelsMenuMap.clear();
        recommendMenuMap.clear();
        mHandler.removeCallbacks(mFirstLevelMenuRunnable);
        mHandler.removeCallbacks(mMenuRunnable);
        mHandler.removeCallbacks(mSearchRunnable);
        mHandler.removeCallbacks(mRecommendRunnable);
        if (mHandler.hasMessages(MSG_UPDATE_DATA)) {
            mHandler.removeMessages(MSG_UPDATE_DATA);
        }
        if (mHandler.hasMessages(MSG_RECOMMEND_DATA)) {
            mHandler.removeMessages(MSG_RECOMMEND_DATA);
        }
    }
    @Override
    public String getPageId() {
        // Used as the prefix of every report URL built below.
        return "320009";
    }

    /**
     * 根据跳转方式跟参数创建跳转参数
     *
     * @return 返回跳转参数对象，参数不正确，返回null
     */
    private SortJumpParams buildParamByJumpValue(Intent intent) {
        // Reads a JSON string from the jump_value extra. With no extras or an empty string the
        // result is null, and fillData then does nothing.
        SortJumpParams params = null;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String jumpValue = extras.getString("jump_value");
            if (!TextUtils.isEmpty(jumpValue)) {
                Logger.i(TAG, "跳转参数:" + jumpValue);
                params = LeJsonUtil.getBean(jumpValue, SortJumpParams.class);
            }
        }
        return params;
    }

    private void buildSelectItems() {
        try {
            // Only select type 2 carries labels in the select item: a comma list of name:value
            // pairs. Example: a:b,c:d sets labelSelect to a:b, switches the type to 3, and puts
            // a→b and c→d into mSortMap. If the first entry is empty, the type stays 2.
            if (mJumpParams.getSelectType() == 2) {
                String[] sortItems = mJumpParams.getSelectItem().split(",");
                if (sortItems.length > 0) {
                    labelSelect = sortItems[0];
                    if (!TextUtils.isEmpty(sortItems[0])) {
                        mJumpParams.setSelectType(3);
                    }
                    for (String item : sortItems) {
                        String[] itemD = item.split(":");
                        // Entries without a colon are skipped.
                        if (itemD.length > 1) {
                            mSortMap.put(itemD[0], itemD[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null select item, is printed and ends parsing with the maps
            // as built so far.
            e.printStackTrace();
        }
    }

    private void initView() {
        navigationBar = (NavigationBarView) findViewById(R.id.nbv_bar);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        mTypeListLayout = (LinearLayout) findViewById(R.id.type_list_layout);
        mTypeLayout = (LinearLayout) findViewById(R.id.type_recommend_layout);
        mLabelScrollView = (ScrollView) findViewById(R.id.label_scroll_view);
        mChooseLabelWrap = (LinearLayout) findViewById(R.id.choose_label_wrap);
        mRecommendLayout = (LinearLayout) findViewById(R.id.label_recommend_layout);
        mDataListTopTip = (TextView) findViewById(R.id.data_list_count);
        mDataListBottomTip = (TextView) findViewById(R.id.data_list_bottom_tip);
        mFilterTitleImg = (LeFrescoImageView) findViewById(R.id.label_title_img);
        mRecommendTitle = (LeFocusTextView) findViewById(R.id.recommend_title);
        mBtnFilter = (SortIconLabelView) findViewById(R.id.label_filter);
        // The filter button is the fixed first entry of the second column; setRecommendMenu adds
        // the recommend entries after it.
        mBtnFilter.setFuncLabelInfo(R.string.filter_sort, R.drawable.filter_sort_focused, R.drawable.filter_sort_normal,
                R.drawable.filter_sort_select);
        initRecyclerView();

        arrowToLeftView = (ArrowToLeftView) findViewById(R.id.img_arrow_left);
        sortResultText = (LeTextView) findViewById(R.id.sort_result_text);
        mLayoutContent = (RelativeLayout) findViewById(R.id.layout_content);
        viewShade = findViewById(R.id.view_shade);
    }

    private void initRecyclerView() {
        mRecyclerView = (SortGridRecyclerView) findViewById(R.id.sort_rv_recycler_view);
        // Built with 6; the row indices in the adapter callbacks come from this manager.
        mLayoutManager = new BaseGridLayoutManager(this, 6);
        mRecyclerView.setLayoutManager(mLayoutManager);
        int bottom = (int) getResources().getDimension(R.dimen.dimen_24dp);
        int top = (int) getResources().getDimension(R.dimen.dimen_22dp);
        BaseItemDecoration itemDecoration = new BaseItemDecoration(0, top, 0, bottom);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerAdapter = new SortVideoAdapter(mIDataAdapterCallback, mRecyclerView);
        mRecyclerView.setOnSpeciallyKeyListener(new SortGridRecyclerView.OnSpeciallyKeyListener() {
            @Override
            public void onBottomKeyEventDown() {
                super.onBottomKeyEventDown();
                // Double-press at the bottom. The first press records its time and, in recommend
                // mode, shows a hint. A later press more than 300 ms after the previous one moves
                // to the next recommend item. Presses closer together only refresh the time, so a
                // held key does not switch. Example: presses at 1000, 1200 and 1600 ms switch on
                // the third, since 1600 - 1200 > 300.
                if (mHasToBottom) {
                    long secondDownKeyEventTime = System.currentTimeMillis();
                    if (firstDownKeyEventTime == 0) {
                        firstDownKeyEventTime = secondDownKeyEventTime;
                        if (mBtnSelectLabel != mBtnFilter) {
                            showBottomTip(R.string.filter_flow_to_next_tip);
                        }
                    } else if (secondDownKeyEventTime - firstDownKeyEventTime > 300) {
                        firstDownKeyEventTime = 0;
                        switchToNextLabel();
                        return;
                    }
                    firstDownKeyEventTime = secondDownKeyEventTime;
                } else {
                    // Leaving the bottom state discards the pending press.
                    firstDownKeyEventTime = 0;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports the focused row only when scrolling stops, not on every scroll step.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    Logger.d("onScrollStateChanged report curPos:" +curPos);
                    reportHttpPgv(getPageId(), 4, curPos);
                }
            }
        });
    }

    private void initListener() {
        // Down from the filter button reaches the first recommend item, which setRecommendMenu
        // gives this id.
        mBtnFilter.setNextFocusDownId(R.id.filter_tag_sort_menu_id);
        // Gaining focus switches the grid to filter mode. The column highlight follows whether
        // focus is anywhere in the second column.
        mBtnFilter.setOnFocusChangeListener((v, hasFocus) -> {
            Logger.i(TAG, "mBtnFilter has focus");
            if (hasFocus) {
                onFilterSelect();
                showNagivationBar();
                hideSearchResultTitle();
                mChooseLabelWrap.setVisibility(View.VISIBLE);
            }
            updateMenuItemStates(mRecommendLayout, hasFocus || ifLinearLayoutHasFocusChild(mRecommendLayout));
        });
        // It becomes focusable only in setLabels or menuRequestFocus.
        mBtnFilter.setFocusable(false);
        mCancleRightOnKeyListener = new CancleRightOnKeyListener();
        mLeftOnKeyListener = new LeftOnKeyListener();
        mLableLeftOnKeyListener = new LableLeftOnKeyListener();
        mFirstMenuRightOnKeyListener=new FirstMenuRightOnKeyListener();
        // Left from the filter button slides the first-level column in.
        mBtnFilter.setOnKeyListener(mLableLeftOnKeyListener);
    }

    private void fillData() {
        // The select items are parsed first because both label building and menu focus read them.
        // The label load passes true so that the jump selection is applied.
        if (mJumpParams != null) {
            buildSelectItems();
            getFirstLevelMenuTask();
            getRecommendMenuTask(mJumpParams.getChannelId());
            getLabels(mJumpParams.getChannelId(), true);
        }
    }

    private void updateData(String channelId) {
        // A channel switch. It clears the selection, the recommend entries and the filter state,
        // then reloads both lists with jump focus off, so the jump selection applies only to the
        // first channel.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        mBtnSelectLabel = null;
        if(mRecommendLayout.getChildCount() > 0){
            mRecommendLayout.removeAllViews();
        }
        clearSearchResult();
        if (mSearchMap != null) {
            mSearchMap.clear();
        }
        if(mSearchMapTemp !=null){
            mSearchMapTemp.clear();
        }
        getRecommendMenuTask(channelId);
        getLabels(channelId, false);
        // The title image comes from the first-level entry with the same channel id.
        for (int i = 0; i < firstLevelMenuList.size(); i++) {
            if (channelId.equals(firstLevelMenuList.get(i).getChannelId())) {
                FrescoUtils.loadImageUrl(firstLevelMenuList.get(i).getImg(), mFilterTitleImg, true, true);
                break;
            }
        }
    }

    private void getRecommendMenuTask(String channelId) {
        // Only the instance created on the first call has isFirst true. Later calls rebuild the
        // menu without the jump focus handling.
        if (mMenuRunnable == null) {
            mMenuRunnable = new RecommendMenuRunnable(channelId);
        } else {
            mMenuRunnable.update(channelId);
        }
        mHandler.post(mMenuRunnable);
    }

    /**
     * The single runnable's fields are overwritten, so a post that has not yet run uses the latest
     * content and page.
     */
    private void getRecommendDataTask(String searchContent, int pageIndex, boolean delayed) {
        if (mRecommendRunnable == null) {
            mRecommendRunnable = new RecommendRunnable(searchContent, pageIndex);
        } else {
            mRecommendRunnable.update(searchContent, pageIndex);
        }
        if (delayed) {
            mHandler.postDelayed(mRecommendRunnable, 200);
        } else {
            mHandler.post(mRecommendRunnable);
        }
    }

    /**
     * The page is stored in the runnable, but run reads the activity's mPageIndex when it
     * executes.
     */
    private void getSearchDataList(int mPageIndex, boolean delayed) {
        if (mSearchRunnable == null) {
            mSearchRunnable = new SearchRunnable(mPageIndex);
        } else {
            mSearchRunnable.update(mPageIndex);
        }
        if (delayed) {
            mHandler.postDelayed(mSearchRunnable, 200);
        } else {
            mHandler.post(mSearchRunnable);
        }
    }

    private void getRecommendMenu(final String channelId, boolean isChildFocus) {
        Logger.i(TAG, "getRecommendMenu(");
        // Served from the cache when possible. Otherwise any in-flight menu request is cancelled,
        // so only the latest channel's response is applied.
        List<RecommendMenuModel> itemsList = recommendMenuMap.get(channelId);
        if (null != itemsList) {
            setRecommendMenu(itemsList, isChildFocus);
        } else {
            if (getRecommendMenuRequest != null) {
                getRecommendMenuRequest.cancel();
                getRecommendMenuRequest = null;
            }
            getRecommendMenuRequest = new GetRecommendMenuRequest(this, (code, msg, extra, rawResponse) -> {
                // Responses that arrive after the activity is abandoned are ignored.
                if (isAbandoned()) {
                    return;
                }
                if (code == 0) {
                    List<RecommendMenuModel> datas = ((CommonListResponse) rawResponse).getData();
                    if (datas != null && datas.size() > 0) {
                        recommendMenuMap.put(channelId, datas);
                        setRecommendMenu(datas, isChildFocus);
                    } else {
                        Logger.e(TAG, "data is null");
                    }
                } else {
                    Logger.e(TAG, "data is null");
                }
            });
            getRecommendMenuRequest.execute(new GetChooseLabelParameter(channelId).combineParams());
        }
    }

    @SuppressLint("DefaultLocale")
    private void getLabels(final String channelId, final boolean isChildFocus) {
        // Same cache-then-request pattern as getRecommendMenu, with the previous label request
        // cancelled.
        List<LabelRowModel> labelRowModel = labelsMenuMap.get(channelId);
        if (null != labelRowModel && labelRowModel.size() > 0) {
            setLabels(labelRowModel, isChildFocus);
        } else {
            if (getChooseLabelRequest != null) {
                getChooseLabelRequest.cancel();
                getChooseLabelRequest = null;
            }
            getChooseLabelRequest = new GetChooseLabelRequest(this, (code, msg, extra, rawResponse) -> {
                if (isAbandoned()) {
                    return;
                }
                Logger.d("getLabels " + code);
                if (code == 0) {
                    List<LabelRowModel> datas = ((CommonListResponse) rawResponse).getData();
                    if (datas != null && datas.size() > 0) {
                        labelsMenuMap.put(channelId, datas);
                        setLabels(datas, isChildFocus);
                    }
                }
            });
            getChooseLabelRequest.execute(new GetChooseLabelParameter(channelId).combineParams());
        }
    }

    private void setLabels(List<LabelRowModel> labelRowModel, boolean isChildFocus) {
        Logger.i(TAG, "setLabels");
        // Removes the previous channel's rows before building new ones.
        if (mChooseLabelWrap.getChildCount() > 0) {
            for(int i = 0;i < mChooseLabelWrap.getChildCount();i++){
                ((LinearLayout)mChooseLabelWrap.getChildAt(i)).removeAllViews();
                mChooseLabelWrap.removeViewAt(i);
            }
            mChooseLabelWrap.removeAllViews();
        }
        if (labelRowModel != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Reset so initScreenMainLabelView can pick this channel's preselected label.
            mSelectLabel = null;
            for (int i = 0; i < labelRowModel.size(); i++) {
                LabelRowModel rowModel = labelRowModel.get(i);
                // Status 2 rows are not shown. Their first item becomes a fixed condition in
                // mSearchMap keyed by scType; for example, scType 5 with value x adds key 5 mapped
                // to 5:x.
                if (rowModel.getStatus() == 2) {
                    if (rowModel.getItems() != null && rowModel.getItems().size() > 0) {
                        LabelItemModel model = rowModel.getItems().get(0);
                        mSearchMap.put(String.valueOf(model.getScType()), String.format("%d:%s", model.getScType(), model.getScValue()));
                    }
                } else {
                    View ll_warp = layoutInflater.inflate(R.layout.filter_choose_labels, null);
                    LinearLayout group = (LinearLayout) ll_warp.findViewById(R.id.choose_label_content);
                    HorizontalScrollView view=(HorizontalScrollView)ll_warp.findViewById(R.id.sort_label_scrollview);
                    initScreenMainLabelView(group, view, rowModel, isChildFocus);
                    mChooseLabelWrap.addView(ll_warp);
                }

            }

            reportHttpPgv(getPageId(), 3);
        } else {
            Logger.e(TAG, "data is null");
        }
        // On the initial load only, the jump select type picks the first focus. Type 1 makes the
        // filter button focusable and calls its onSelect, leaving focus to setRecommendMenu. Type
        // 2 focuses the button, whose focus listener enters filter mode. Type 3 focuses the
        // preselected label and requests page 1 at once. Otherwise filter mode is entered without
        // moving focus.
        if (mJumpParams.getSelectType() == 1 && isChildFocus) {
            mBtnFilter.setFocusable(true);
            mBtnFilter.onSelect();
        } else if (mJumpParams.getSelectType() == 2 && isChildFocus) {
            mBtnFilter.setFocusable(true);
            mBtnFilter.requestFocus();
        } else if (mJumpParams.getSelectType() == 3 && isChildFocus && null != mSelectLabel) {
            mSelectLabel.requestFocus();
            mBtnSelectLabel = mBtnFilter;
            mBtnFilter.setSelected(true);
            mBtnFilter.onSelect();
            clearSearchResultsForNewSearch();
            getSearchDataList(mPageIndex, false);
        } else {
            onFilterSelect();
        }
    }

    private void getAlbum(Map<String, String> mSearchMap, int mPageIndex, int mPageSize) {
        Logger.i(TAG, "getAlbum searchMap: " + mSearchMap);
        // The mPageIndex used here is the parameter, not the field. The response handler uses it
        // to choose between replacing and appending.
        if (mPageIndex == 1) {
            mDataListTopTip.setVisibility(View.GONE);
        }
        mSearchMapCur.clear();// 保存当前分类筛选传入服务器的数据
        mSearchMapCur.putAll(mSearchMap);
        // Each call starts a new generation, even when no request is sent below.
        final int searchRequestCode = ++mSearchRequestCode;
        // Loading is true only when a request actually goes out.
        mSearchPageLoading = mCurrentPageIndex != mPageIndex;
        // A call for the page that is already current sends nothing. Clears reset
        // mCurrentPageIndex to 0, so page 1 goes out again.
        if (mCurrentPageIndex != mPageIndex) {
            mCurrentPageIndex = mPageIndex;
            hideBottomTip();
            if (getChooseAlbumRequest != null) {
                getChooseAlbumRequest.cancel();
                getChooseAlbumRequest = null;
            }
            getChooseAlbumRequest = new GetChooseAlbumRequest(this, (code, msg, extra, rawResponse) -> {
                if (isAbandoned()) {
                    return;
                }
                // This is a stale response: a newer album request has been sent since this one,
                // so its items belong to a different filter, entry or page.
                if (searchRequestCode != mSearchRequestCode) {
                    return;
                }
                mSearchPageLoading = false;
                Logger.i(TAG, "code:" + code);
                if (code == 0) {
                    PageCommonResponse pageCommonResponse = (PageCommonResponse) rawResponse;
                    if (pageCommonResponse == null) {
                        LetvToast.makeText(ContextProvider.getApplication(), R.string.filter_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Example: current page 2 of 3 leaves more pages; page 3 of 3 ends paging.
                    mHasMore = pageCommonResponse.getCurrentPage().intValue() < pageCommonResponse.getPageCount();//超过总页数，不再请求
                    List<SortDataModel> datas = pageCommonResponse.getItems();
                    if (datas != null) {
                        // Page 1 replaces the grid and shows a toast when empty; later pages
                        // append.
                        if (mPageIndex == 1) {
                            setRecommendData(datas);
                            if (datas.size() == 0) {
                                LetvToast.makeText(ContextProvider.getApplication(), R.string.filter_empty, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            addRecommendData(datas);
                        }
                    } else {
                        // The field steps back one page and the current page resets, so the next
                        // load-more asks for the same page again.
                        --FilterActivity.this.mPageIndex;
                        mCurrentPageIndex = 0;
                        Logger.e(TAG, "data is null");
                    }
                } else {
                    --FilterActivity.this.mPageIndex;
                    mCurrentPageIndex = 0;
                    LetvToast.makeText(ContextProvider.getApplication(), R.string.filter_empty, Toast.LENGTH_SHORT).show();
                }

            });
            // The conditions are sent together with the page and the page size.
            getChooseAlbumRequest.execute(new GetChooseAlbumParameter(mSearchMap, mPageIndex, mPageSize).combineParams());
        }
    }

    private void setRecommendMenu(List<RecommendMenuModel> itemsList, final boolean isFirstFocus) {

        Logger.i(TAG, "setRecommendMenu   isFirst:" + isFirstFocus + ",selectType:" + mJumpParams.getSelectType());

        if (itemsList != null && itemsList.size() > 0) {
            // Each entry gets its search content as its plain tag and its index under
            // filter_tag_focus_id. The first entry gets the id that both the filter button's and
            // the last entry's down key point at, so down wraps around.
            final int lableHight = (int) getResources().getDimension(R.dimen.dimen_70dp);
            mLabelCount = itemsList.size();
            int focusIndex = 0;
            // With select type 1, the select item names the title to focus first. The last entry
            // with that title wins; with no match, focus goes to index 0.
            String filterItem=mJumpParams.getSelectType()==1?mJumpParams.getSelectItem():"";
            for (int i = 0; i < itemsList.size(); i++) {
                RecommendMenuModel menuModel = itemsList.get(i);
                if(filterItem.equals(menuModel.getContentTitle())){
                    focusIndex=i;
                }
                SortIconLabelView menuItem = new SortIconLabelView(FilterActivity.this);
                menuItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lableHight));
                menuItem.setFuncLabelInfo(menuModel.getContentTitle());
                menuItem.setTag(menuModel.getSearchContent());
                menuItem.setTag(R.id.filter_tag_focus_id, i);
                if (i == 0) {
                    menuItem.setId(R.id.filter_tag_sort_menu_id);
                } else if (i == itemsList.size() - 1) {
                    menuItem.setNextFocusDownId(R.id.filter_tag_sort_menu_id);
                }
                int finalIndex = i;
                menuItem.setOnFocusChangeListener((v, hasFocus) -> {
                    // Reacts only when a different entry gains focus. The filter rows are hidden
                    // and this entry's title is shown.
                    if (hasFocus && mBtnSelectLabel != v) {
                        mDataListTopTip.setVisibility(View.GONE);
                        String oldSearchContent = null;
                        if (mBtnSelectLabel != null &&  null != mBtnSelectLabel.getTag()) {
                            oldSearchContent = (String) (mBtnSelectLabel.getTag());
                        }

                        if (mChooseLabelWrap.getVisibility() == View.VISIBLE) {
                            mChooseLabelWrap.setVisibility(View.GONE);
                        }
                        showNagivationBar();
                        mRecommendTitle.setVisibility(View.VISIBLE);
                        mRecommendTitle.setText(menuModel.getContentTitle());

                        // A grid reload is requested when leaving filter mode, or when the search
                        // content appears or changes. A pending request message is replaced and
                        // the new one waits 200 ms, so moving quickly through the column loads
                        // only the entry that keeps focus.
                        if (mBtnSelectLabel == mBtnFilter || (oldSearchContent == null && !TextUtils.isEmpty(menuModel.getSearchContent()))
                                || (oldSearchContent != null && !(menuModel.getSearchContent() == null) && !menuModel.getSearchContent().equals(oldSearchContent))) {//不同频道
                            Message msg = new Message();
                            msg.what = MSG_RECOMMEND_DATA;
                            msg.obj = menuModel.getSearchContent();
                            if (mHandler.hasMessages(MSG_RECOMMEND_DATA)) {
                                mHandler.removeMessages(MSG_RECOMMEND_DATA);
                            }
                            mHandler.sendMessageDelayed(msg, 200);
                        }
                        if (TextUtils.isEmpty(menuModel.getSearchContent())) {//无搜索内容的清除搜索结果
                            clearSearchResultsForNewSearch();
                        }
                        // Marks this entry as the selection and reports its 1-based position.
                        setSelectLabel((SortIconLabelView) v);
                        reportHttpAction(getPageId(), 2, finalIndex + 1);
                    }
                    // Runs on focus loss too, so the highlight follows whether any entry or the
                    // filter button holds focus.
                    updateMenuItemStates(mRecommendLayout, ifLinearLayoutHasFocusChild(mRecommendLayout) || mBtnFilter.hasFocus());
                });
                menuItem.setOnKeyListener(mLableLeftOnKeyListener);

                mRecommendLayout.addView(menuItem);
            }
            reportHttpPgv(getPageId(), 2);
            // First build after launch only: select type 1 focuses the matched entry; other types
            // only highlight the column. Either way the first-level column slides out.
            if (isFirstFocus) {
                if(mJumpParams.getSelectType() == 1){
                    SortIconLabelView childAt = (SortIconLabelView) mRecommendLayout.getChildAt(focusIndex);
                    if (null != childAt) {
                        childAt.requestFocus();
                    }
                }else{
                    updateMenuItemStates(mRecommendLayout, true);
                }
                hideFirstMenu();
            } else {
                // After a channel switch the page starts in filter mode.
                mBtnSelectLabel = mBtnFilter;
                updateMenuItemStates(mRecommendLayout, false);
            }
        }

    }

    private void setSelectLabel(SortIconLabelView label) {
        Logger.i(TAG, "setSelectLabel:" + (label == mBtnFilter));
        // Deselects the previous label first; onSelect refreshes each view's look from its
        // selected state.
        if (mBtnSelectLabel != null && mBtnSelectLabel != label) {
            mBtnSelectLabel.setSelected(false);
            mBtnSelectLabel.onSelect();
        }
        label.setSelected(true);
        label.onSelect();
        mBtnSelectLabel = label;
        if (mBtnSelectLabel == mBtnFilter) {
            // Filter mode reports rank 0; recommend entries report their 1-based position.
            reportHttpAction(getPageId(), 1, 0);
        } else {
            Integer positon = (Integer) mBtnSelectLabel.getTag(R.id.filter_tag_focus_id);
            reportHttpAction(getPageId(), 1, positon + 1);
        }
        mRecommendTitle.setText(TextUtils.isEmpty(mBtnSelectLabel.getLabelName()) ? "" : mBtnSelectLabel.getLabelName());
    }

    private void getRecommendData(String searchContent, int pageIndex) {
        Logger.i(TAG, "getRecommendData 请求数据：" + searchContent + ",页码：" + pageIndex);
        // Same-page calls are ignored. Clears and label switches reset mCurrentPageIndex to 0, so
        // page 1 is sent again.
        if (mCurrentPageIndex != pageIndex) {
            mCurrentPageIndex = pageIndex;
            hideBottomTip();
            final SortRecommendParameter parameter = new SortRecommendParameter(searchContent, pageIndex, PAGE_SIZE);
            // Page 1 starts a new generation, dropping responses for older lists. Later pages
            // reuse the current generation, so a new page-1 request also makes them stale.
            final int searchRequestCode = pageIndex == 1 ? ++mSearchRequestCode : mSearchRequestCode;
            new GetChooseAlbumRequest(this, (code, msg, extra, rawResponse) -> {
                if (isAbandoned()) {
                    return;
                }
                if (searchRequestCode != mSearchRequestCode) {
                    return;
                }
                if (code == 0) {
                    PageCommonResponse pageCommonResponse = (PageCommonResponse) rawResponse;
                    // A missing body or item list returns without the page rollback done on the
                    // error path.
                    if (pageCommonResponse == null || pageCommonResponse.getItems() == null) {
                        return;
                    }
                    List<SortDataModel> datas = pageCommonResponse.getItems();
                    if (pageIndex == 1) {
                        // A new list scrolls the grid back to the top.
                        mRecyclerView.scrollTo(0, 0);
                        setRecommendData(datas);
                    } else {
                        addRecommendData(datas);
                    }
                    mHasMore = pageCommonResponse.getCurrentPage() < pageCommonResponse.getPageCount() ? true : false;
                    // On the last page, when this response fills three rows or fewer, the end
                    // state and the next-item hint are set at once, without waiting for focus to
                    // reach the last rows.
                    if (pageCommonResponse.getCurrentPage() == pageCommonResponse.getPageCount() && mLayoutManager.getRowIndex(datas.size() - 1) + 1 <= 3) {
                        mHasToBottom = true;
                        showBottomTip(R.string.filter_flow_to_next_tip);
                    }
                } else {
                    // On error the page rolls back and the current page resets, so the same page
                    // can be requested again.
                    --mPageIndex;
                    mCurrentPageIndex = 0;
                    LetvToast.makeText(ContextProvider.getApplication(), R.string.filter_empty, Toast.LENGTH_SHORT).show();
                }
            }).execute(parameter.combineParams());
        }
    }
    private void getFirstLevelMenuTask() {
        // Loaded once per activity, through the handler.
        if (mFirstLevelMenuRunnable == null) {
            mFirstLevelMenuRunnable = new FirstLevelMenuRunnable();
        }
            mHandler.post(mFirstLevelMenuRunnable);
    }

    private void getFirstLevelMenu() {
        // Starts empty so updateData can search it before the response arrives. A successful
        // response replaces it.
        firstLevelMenuList = new ArrayList<>();
        new GetFirstLevelMenuRequest(this, (code, msg, extra, rawResponse) -> {
            Logger.d("getFirstLevelMenu " + code);
            if (code == 0) {
                firstLevelMenuList = ((CommonListResponse) rawResponse).getData();
                if (firstLevelMenuList != null && firstLevelMenuList.size() > 0) {
                    setFirstLevelMenu(firstLevelMenuList);
                } else {
                    Logger.i(TAG, "firstMenu data is null");
                }
            } else {
                Logger.i(TAG, "firstMenu data is null");
            }
        }).execute(new GetFirstLevelMenuLabelParameter().combineParams());
    }

    private void setFirstLevelMenu(List<FirstLevelMenuItemModel> firstlevelMenuModel) {
        final int lableHight = (int) getResources().getDimension(R.dimen.dimen_70dp);
        for (int i = 0; i < firstlevelMenuModel.size(); i++) {
            final FirstLevelMenuItemModel menuModel = firstlevelMenuModel.get(i);
            SortIconLabelView menuItem = new SortIconLabelView(FilterActivity.this);
            menuItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lableHight));
            menuItem.setFuncLabelInfo(menuModel.getBlockName());
            menuItem.setTag(R.id.filter_tag_focus_id, i);
            // The entry for the jump's channel is preselected, and its image becomes the title.
            if (menuModel.getChannelId().equals(mJumpParams.getChannelId())) {
                selectedFirstMenuView = menuItem;
                FrescoUtils.loadImageUrl(menuModel.getImg(), mFilterTitleImg, true);
            }
            menuItem.setOnFocusChangeListener((v, hasFocus) -> {
                // Focus moving to another channel posts MSG_UPDATE_DATA after 200 ms, replacing a
                // pending one, so only the channel that keeps focus is loaded.
                if (hasFocus && selectedFirstMenuView != v) {//不同频道
                    selectedFirstMenuView = (SortIconLabelView) v;
                    mBtnSelectLabel = null;
                    Message msg = new Message();
                    msg.what = MSG_UPDATE_DATA;
                    msg.obj = menuModel.getChannelId();
                    if (mHandler.hasMessages(MSG_UPDATE_DATA)) {
                        mHandler.removeMessages(MSG_UPDATE_DATA);
                    }
                    Logger.i(TAG, "sendMessageDelayed MSG_UPDATE_DATA");
                    mHandler.sendMessageDelayed(msg, 200);
                    reportHttpAction(getPageId(), 1,  getFirstLevelReportUrl(menuModel.getBlockName()));
                }
                // The column slides in while any of its entries has focus and slides out once
                // focus leaves it.
                if (!ifLinearLayoutHasFocusChild(mTypeLayout)) {
                            hideFirstMenu();
                        } else {
                            showFirstMenu();
                        }
                updateMenuItemStates(mTypeLayout, ifLinearLayoutHasFocusChild(mTypeLayout));
                });
            menuItem.setOnKeyListener(mFirstMenuRightOnKeyListener);
            mTypeLayout.addView(menuItem);
        }
        reportHttpPgv(getPageId(),1);
    }


    /**
     * 判断linearlayout是否有focus的子view
     */
    private boolean ifLinearLayoutHasFocusChild(LinearLayout ll){
        // True when any direct child holds focus itself or contains the focused view.
        boolean isFocusStatus = false;
        for (int i=0;i<ll.getChildCount();i++){
            if(ll.getChildAt(i).hasFocus()){
                isFocusStatus =true;
                break;
            }
        }
        return isFocusStatus;
    }

    private void initScreenMainLabelView(final LinearLayout parentLayout,final HorizontalScrollView scrollView, LabelRowModel rowItem, final boolean isChidFocus) {
        if (rowItem != null) {
            // Each built row is remembered for updateLabelStates.
            LinearLayouts.add(parentLayout);
            final int scrollSize = rowItem.getItems().size();
            int selectIndex = 0;
            ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            parentLayout.setLayoutParams(layoutParams);
            parentLayout.setPadding(0,0,100,0);
            parentLayout.setClipChildren(false);
            parentLayout.setClipToPadding(false);
            int lableHight = (int) getResources().getDimension(R.dimen.dimen_40dp);
            int margin = (int) getResources().getDimension(R.dimen.dimen_10dp);
            // Child 0 is the row title and cannot take focus. Selectable items follow at children
            // 1 to n, which is why the selection is read back with +1 below.
            SortScreenLabelView sortScreenLabelView = new SortScreenLabelView(this);
            sortScreenLabelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lableHight));
            sortScreenLabelView.setTagLabelInfo(rowItem.getScName() + " : ");
            sortScreenLabelView.setPadding(0, 0,margin, 0);
            sortScreenLabelView.setFocusable(false);
            sortScreenLabelView.setFocusableInTouchMode(false);
            parentLayout.addView(sortScreenLabelView);
            // Each row name is added once, keeping first-seen order.
            if (!mSearchNameList.contains(rowItem.getScName())) {
                mSearchNameList.add(rowItem.getScName());
            }
            for (int i = 0; i < scrollSize; i++) {
                final LabelItemModel labelitem = rowItem.getItems().get(i);
                sortScreenLabelView = new SortScreenLabelView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lableHight);
                sortScreenLabelView.setPadding(margin*2,0,margin*2,0);
                sortScreenLabelView.setLayoutParams(params);
                sortScreenLabelView.setTagLabelInfo(labelitem.getScName());
                sortScreenLabelView.setTag(labelitem);
                sortScreenLabelView.setTag(R.id.filter_tag_focus_id, i);
                mSearchNameMap.put(String.format("%d:%s", labelitem.getScType(), labelitem.getScValue()), labelitem.getScName());
                // When the second item loses focus and the row can still scroll left, the row
                // scrolls back to its start.
                if(i == 1 && scrollView!=null){
                    sortScreenLabelView.setOnFocusChangeListener((v,hasFocus) -> {
                        if (!hasFocus) {
                            if(scrollView.canScrollHorizontally(-1)){
                                scrollView.smoothScrollTo(0,0);
                            }
                        }
                        updateLabelStates((SortScreenLabelView) v, hasFocus);

                    });
                }else{
                    sortScreenLabelView.setOnFocusChangeListener((v, hasFocus) -> updateLabelStates((SortScreenLabelView) v, hasFocus));
                }

                // mSortMap is keyed by row name. Under select type 2, an item whose name matches
                // is preselected, and the last match in the channel wins.
                String scValue = mSortMap.get(rowItem.getScName());
                if (isChidFocus) {
                    if (mJumpParams.getSelectType() == 2 && !TextUtils.isEmpty(scValue) && scValue.equals(labelitem.getScName())) {
                        mSelectLabel = sortScreenLabelView;
                        selectIndex = i;
                    }
                    // Select type 3 preselects the first item whose value contains labelSelect,
                    // across all rows, because mSelectLabel stays set once setLabels has cleared
                    // it.
                    if (mJumpParams.getSelectType() == 3 && !TextUtils.isEmpty(labelSelect) && getIsCurrentItem(labelitem.getScValue()) && mSelectLabel == null) {
                        mSelectLabel = sortScreenLabelView;
                        selectIndex = i;
                    }
                } else {
                    // Without jump focus, every row preselects its first item.
                    selectIndex = i == 0 ? 0 : selectIndex;
                }
                sortScreenLabelView.setSelected(false);
                parentLayout.addView(sortScreenLabelView);
                sortScreenLabelView.setOnClickListener(v -> {
                    // Drops a search still queued, since this click may change the conditions.
                    mHandler.removeCallbacks(mSearchRunnable);
                    if (mIsFromDropLayout) {
                        mIsFromDropLayout = false;
                        return;
                    }
                    LabelItemModel itemModel = (LabelItemModel) v.getTag();
                    // Deselects the earlier choice for the same scType before selecting this one.
                    SortScreenLabelView tmpView = mSortSelectLabel.get(itemModel.getScType());
                    if (tmpView != null && tmpView != v) {
                        tmpView.setSelected(false);
                        tmpView.onSelect();
                    }
                    SortScreenLabelView screenLabelView = (SortScreenLabelView) v;
                    mSortSelectLabel.put(itemModel.getScType(), screenLabelView);
                    mSelectLabel = screenLabelView;
                    screenLabelView.setSelected(true);
                    mSearchMapTemp = mSearchMap;
                    mSearchMap.put(String.valueOf(labelitem.getScType()), String.format("%d:%s", labelitem.getScType(), labelitem.getScValue()));
                    mSearchResultMap.put(rowItem.getScName(), labelitem.getScName());
                    setSearchResult();
                    sortFilterClickReport();

                    // Clicking the label that is already selected leaves the conditions equal to
                    // those of the last getAlbum call, so nothing is sent.
                    if (!compareMap(mSearchMap, mSearchMapCur)) {// 内容改变时再请求
                        hideBottomTip();
                        clearSearchResultsForNewSearch();
                        getSearchDataList(mPageIndex, false);
                    }
                });
                // The first item's left key returns to the menu, and the last item swallows the
                // right key. In a one-item row, the second listener replaces the first.
                if(i == 0){
                    sortScreenLabelView.setOnKeyListener(mLeftOnKeyListener);
                }
                if(i == scrollSize -1){
                    sortScreenLabelView.setOnKeyListener(mCancleRightOnKeyListener);
                }
            }
            // The preselected item of each row is written into the conditions, so a fresh channel
            // starts with one condition per shown row.
            LabelItemModel tmpItem = rowItem.getItems().get(selectIndex);
            SortScreenLabelView sortScreenLabel = (SortScreenLabelView) parentLayout.getChildAt(selectIndex+1);
            sortScreenLabel.setSelected(true);
            sortScreenLabel.onSelect();
            mSortSelectLabel.put(tmpItem.getScType(), sortScreenLabel);
            mSearchMap.put(String.valueOf(tmpItem.getScType()),
                    String.format("%d:%s", tmpItem.getScType(), tmpItem.getScValue()));
            mSearchResultMap.put(rowItem.getScName(), tmpItem.getScName());
            setSearchResult();
            mSearchMapTemp = mSearchMap;
        }
    }

    private boolean getIsCurrentItem(String value) {
        boolean isOk = false;
        // labelSelect matches the whole value or one of its comma-separated parts. Example: value
        // a,b matches labelSelect b, but not a,b.
        if (value.contains(",")) {
            String[] values = value.split(",");
            for (String string : values) {
                if (string.equals(labelSelect)) {
                    isOk = true;
                    break;
                }
            }
        } else {
            isOk = value.equals(labelSelect);
        }
        return isOk;
    }

    private void setRecommendData(List<SortDataModel> datas) {
        if (null != datas) {
            // In recommend mode an empty list keeps the old grid, shows a toast and refocuses the
            // entry. In filter mode an empty list replaces the grid; getAlbum shows its own toast.
            if (datas.size() <= 0 && mBtnSelectLabel != mBtnFilter) {
                LetvToast.makeText(ContextProvider.getApplication(), R.string.filter_empty, Toast.LENGTH_SHORT).show();
                if(null != mBtnSelectLabel){
                    mBtnSelectLabel.requestFocus();
                }
            } else {
                if (null != mRecyclerAdapter) {
                    mRecyclerAdapter.setDataList(datas);
                }
            }
        }
    }

    private void addRecommendData(List<SortDataModel> datas) {
        if (datas != null && datas.size() > 0) {
            // New items are announced as an insertion at the old count. The notification is
            // skipped during a layout pass.
            int startPos = mRecyclerAdapter.getItemCount();
            mRecyclerAdapter.addDataList(datas);
            if (!mRecyclerView.isComputingLayout()) {
                mRecyclerAdapter.notifyItemInserted(startPos);
            }
        }
    }

    /**
     * 清除搜索结果
     */
    private void clearSearchResultsForNewSearch() {
        // Skipped entirely during a layout pass, including the paging reset. Otherwise the grid
        // empties and paging restarts at page 1 with mCurrentPageIndex 0, so the next page-1
        // request is sent.
        if (!mRecyclerView.isComputingLayout()) {
            if (null != mRecyclerAdapter.getDataList()) {
                mRecyclerAdapter.getDataList().clear();
                mRecyclerAdapter.notifyDataSetChanged();
            }
            mCurrentPageIndex = 0;
            mPageIndex = 1;
            mHasMore = true;
        }
    }

    public void menuRequestFocus() {
        Logger.i(TAG, "menuRequestFocus:" + (mBtnSelectLabel == mBtnFilter));
        if (mBtnSelectLabel != null) {
            // The filter button starts non-focusable, so it is enabled before it takes focus.
            if (mBtnSelectLabel == mBtnFilter) {
                mBtnFilter.setFocusable(true);
            }
            mBtnSelectLabel.requestFocus();
        }
    }

    private void showBottomTip(int resId) {
        mDataListBottomTip.setText(resId);
        mDataListBottomTip.setVisibility(View.VISIBLE);
    }

    private void hideBottomTip() {
        mDataListBottomTip.setVisibility(View.GONE);
    }

    private boolean compareMap(Map map1, Map map2) {
        // Equal when both maps are non-null and the same size, and every key of map1 has an equal
        // value in map2. Example: 1→1:a against 1→1:b gives false; a null map gives false.
        if (map1 != null && map2 != null && map1.size() == map2.size()) {
            for (Object key : map1.keySet()) {
                if (!map2.containsKey(key) || (map2.containsKey(key) && !map1.get(key).equals(map2.get(key)))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (null != mBtnSelectLabel) {
            // Back while the adapter reports a grid focus position. Any position other than 0
            // scrolls to the top and restores the headers. At position 0 in filter mode, focus
            // goes to the selected filter label; at position 0 in recommend mode, the default back
            // runs.
            if (!mBtnSelectLabel.isFocused() && null != mRecyclerView && null != mRecyclerAdapter && mRecyclerAdapter.getItemCount() > 0 && mRecyclerAdapter.getCurrentFocusPos() != -1) {
                if(mRecyclerAdapter.getCurrentFocusPos() != 0){
                    hideBottomTip();
                    mRecyclerView.smoothScrollToPosition(0);
                    hideSearchResultTitle();
                    showNagivationBar();
                    if(mBtnSelectLabel == mBtnFilter){
                        mDataListTopTip.setVisibility(View.GONE);
                        mChooseLabelWrap.setVisibility(View.VISIBLE);
                    }
                    return;
                }else if(mBtnSelectLabel == mBtnFilter && mSelectLabel!=null&& !mSelectLabel.isFocused()){
                    mSelectLabel.requestFocus();
                    return;
                }
            }else if (!isFirstLabel() && mBtnSelectLabel != mBtnFilter) {
                if (!mBtnSelectLabel.isFocused()) {
                    switchToFirstLabel();
                    return;
                } else {
                    if(mJumpParams.getSelectType() == 1){
                        super.onBackPressed();
                        return;
                    }
                    mRecommendLayout.getChildAt(0).requestFocus();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    private void switchToNextLabel() {
        Logger.i(TAG, "switchToNextLabel:" + Thread.currentThread().getName());
        // Needs at least two entries and moves through them in a cycle. Example: with 4 entries,
        // position 3 wraps to 0 and scrolls the column to the top; positions above 5 scroll down
        // by one entry height.
        if (mLabelCount > 1) {
            mRecommendTitle.setVisibility(View.VISIBLE);
            mChooseLabelWrap.setVisibility(View.GONE);
            hideSearchResultTitle();
            showNagivationBar();
            if (null != mBtnSelectLabel && null != mRecommendLayout && null != mBtnSelectLabel.getTag(R.id.filter_tag_focus_id)) {
                int pos = (Integer) mBtnSelectLabel.getTag(R.id.filter_tag_focus_id);
                Logger.i(TAG, "label pos:" + pos);
                SortIconLabelView menuLabel;
                if (pos < mLabelCount - 1) {
                    menuLabel = (SortIconLabelView) mRecommendLayout.getChildAt(pos + 1);
                    pos = pos + 1;
                } else {
                    pos = 0;
                    menuLabel = (SortIconLabelView) mRecommendLayout.getChildAt(0);
                }
                setSelectLabel(menuLabel);
                if (pos == 0) {
                    mLabelScrollView.scrollTo(0, 0);
                } else if (pos > 5) {
                    mLabelScrollView.smoothScrollBy(0,menuLabel.getHeight());
                }
                menuLabel.onSelect();
                // Paging restarts, and page 1 is requested directly rather than through the
                // handler delay.
                mCurrentPageIndex = 0;
                mPageIndex = 1;
                mHasMore = true;
                // An entry without search content only clears the grid.
                if (TextUtils.isEmpty((String) (menuLabel.getTag()))) {
                    clearSearchResultsForNewSearch();
                    mBtnSelectLabel.requestFocus();
                } else {
                    mBtnSelectLabel.requestFocus();
                    getRecommendData((String) (menuLabel.getTag()), mPageIndex);
                }
                hideBottomTip();
            }
        }
    }

    private void switchToFirstLabel() {
        if (mLabelCount > 1) {
            // Acts only when focus is off the selected entry.
            if (null != mBtnSelectLabel && !mBtnSelectLabel.isFocused() && null != mRecommendLayout) {
                SortIconLabelView menuLabel;
                menuLabel = (SortIconLabelView) mRecommendLayout.getChildAt(0);
                setSelectLabel(menuLabel);
                mLabelScrollView.scrollTo(0, 0);
                menuLabel.onSelect();
                mCurrentPageIndex = 0;
                mPageIndex = 1;
                mHasMore = true;
                getRecommendData((String) (menuLabel.getTag()), mPageIndex);
                hideBottomTip();
            }
        }
    }

    private boolean isFirstLabel() {
        boolean isOk = false;
        // False when nothing is selected or the selection has no position tag.
        if (null != mBtnSelectLabel && null != mRecommendLayout && null != mBtnSelectLabel.getTag(R.id.filter_tag_focus_id)) {
            int pos = (Integer) mBtnSelectLabel.getTag(R.id.filter_tag_focus_id);
            if (pos == 0) {
                isOk = true;
            }
        }
        return isOk;
    }

    /**
     * 设置一级菜单滑进
     */
    private void showFirstMenu() {
        // Slides the content back to 0. When the animation ends, the arrow hides and the shade
        // moves.
        if (!hasFirstMenuhide || null == mTypeListLayout) {
            return;
        }
        hasFirstMenuhide = false;
        if(showMenuAnimator==null){
            showMenuAnimator= ObjectAnimator.ofFloat(contentLayout, "translationX", -mTypeListLayout.getWidth(), 0);
        }
        showMenuAnimator.setDuration(300);
        showMenuAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                arrowToLeftView.setVisibility(View.INVISIBLE);
                int lellf = (int) ResUtils.getDimension(R.dimen.dimen_170dp);
                int width = (int) ResUtils.getDimension(R.dimen.dimen_172dp);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewShade.getLayoutParams();
                layoutParams.setMargins(lellf, 0, 0, 0);
                layoutParams.width = width;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                viewShade.setLayoutParams(layoutParams);
            }
        });
        showMenuAnimator.start();

    }

    /**
     * 设置一级菜单滑出
     */
    private void hideFirstMenu() {
        if (hasFirstMenuhide || null == mTypeListLayout) {
            return;
        }
        hasFirstMenuhide = true;
        if(hideMenuAnimator == null){
            // Shifts the content left by the column width minus 40dp; the arrow shows and the
            // shade moves when the animation ends.
            hideMenuAnimator= ObjectAnimator.ofFloat(contentLayout, "translationX", 0,-mTypeListLayout.getWidth() + (int) ResUtils.getDimension(R.dimen.dimen_40dp));
        }
        hideMenuAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                arrowToLeftView.setVisibility(View.VISIBLE);
                int lellf = (int) ResUtils.getDimension(R.dimen.dimen_150dp);
                int width = (int) ResUtils.getDimension(R.dimen.dimen_200dp);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewShade.getLayoutParams();
                layoutParams.setMargins(lellf, 0, 0, 0);
                layoutParams.width = width;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                viewShade.setLayoutParams(layoutParams);
            }
        });
        hideMenuAnimator.setDuration(300);
        hideMenuAnimator.start();

    }

    private void onFilterSelect() {
        Logger.i(TAG, "onFilterSelect");
        // Enters filter mode only once. Repeated calls while already in filter mode keep the grid
        // and send nothing.
        if (mBtnSelectLabel == null || mBtnSelectLabel != mBtnFilter) {
            setSelectLabel(mBtnFilter);
            mChooseLabelWrap.setVisibility(View.VISIBLE);
            mRecommendTitle.setVisibility(View.GONE);
            clearSearchResultsForNewSearch();
            getSearchDataList(mPageIndex, false);
        } else {
            Logger.i(TAG, "mBtnSelectLabel != null && mBtnSelectLabel == mBtnFilter");
        }
    }

    private void sortFilterClickReport() {
        StringBuilder action = new StringBuilder();
        if (mSearchNameMap != null) {
            // Logs the display name of every current condition. The report sent carries only the
            // page id and spm 3.
            for (String searchMapValue : mSearchMap.values()) {
                String tmpValue = mSearchNameMap.get(searchMapValue);
                Logger.i(TAG, "Name = " + tmpValue + ", Value = " + searchMapValue);
                if (!TextUtils.isEmpty(tmpValue)) {
                    action.append(tmpValue).append(";");
                }
            }
        }
        reportHttpAction(getPageId(), 3);
    }

    private void setSearchResult() {
        StringBuilder sb = new StringBuilder();
        // Appends each non-empty row choice other than the literal 全部, followed by a separator, in
        // row order. The last character is then dropped: the trailing separator, or a prefix
        // character when nothing was appended.
        sb.append(ResUtils.getString(R.string.sort_result));
        if (mSearchNameList.size() > 0) {
            for (int i = 0; i < mSearchNameList.size(); i++) {
                String key = mSearchNameList.get(i);
                String name = mSearchResultMap.get(key);
                if (!TextUtils.isEmpty(name) && !name.equals("全部")) {
                    sb.append(name).append("·");
                }
            }
        }
        SpannableString spannableString = new SpannableString(sb.substring(0, sb.length() - 1));
        // Characters from index 5 on are colored. Text of 5 characters or fewer is cleared, which
        // keeps the title hidden in onFocusedItemChanged.
        if (spannableString.length() > 5) {
            spannableString.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.color_ffc32b)), 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sortResultText.setText(spannableString);
        }else{
            sortResultText.setText("");
        }
    }

    private void clearSearchResult() {
        mSearchNameList.clear();
        mSearchResultMap.clear();
        sortResultText.setText("");
    }

    private void updateLabelStates(SortScreenLabelView currentLabel, boolean hasFocus) {
        if(hasFocus){
            // Focus in a row marks all its labels, title included, and remembers the row. Focus
            // loss resets the remembered row, or every row when none was remembered.
            LinearLayout targetLayout = (LinearLayout) currentLabel.getParent();
            changeAllChildFocus(targetLayout,true);
            oldFocusLayout = targetLayout;
        }else{
            if(oldFocusLayout != null){
                changeAllChildFocus(oldFocusLayout,hasFocus);
                return;
            }
            for(int i = 0;i < LinearLayouts.size(); i++){
                changeAllChildFocus(LinearLayouts.get(i),false);
            }
        }
    }

    private void changeAllChildFocus(LinearLayout linearlayout,boolean status){
        for(int i=0;i<linearlayout.getChildCount();i++){
            // Every child is cast to SortScreenLabelView; rows built by initScreenMainLabelView
            // contain only that type.
            SortScreenLabelView labelview=(SortScreenLabelView) linearlayout.getChildAt(i);
            labelview.setNoFocusColor(status);
        }
    }

    private void updateMenuItemStates(LinearLayout labels, boolean onChangeFocus) {
        Logger.i(TAG, "updateMenuItemStates:" + onChangeFocus);
        // Focus anywhere in the column also hides the filter summary.
        if (onChangeFocus) {
            hideSearchResultTitle();
        }
        for (int i = 0; i < labels.getChildCount(); i++) {
            final SortIconLabelView label = (SortIconLabelView) labels.getChildAt(i);
            label.ifParentHasFocus(onChangeFocus);
        }
    }

    private void hideSearchResultTitle() {
        sortResultText.setVisibility(View.GONE);
        Logger.i(TAG, "hideSearchResultTitle");
    }

    private void showSearchResultTitle() {
        sortResultText.setVisibility(View.VISIBLE);
        Logger.i(TAG, "展示筛选项：" + sortResultText.getText());
    }

    private void hideNagivationBar(){
        // The flag keeps repeated calls from re-applying layout. Hiding sets the top margin to 0
        // and showing sets it to 56dp; both keep a 40dp right margin.
        if(!hasShowNagivationBar){
            return;
        }
        navigationBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutContent.getLayoutParams();
        layoutParams.setMargins(0, 0, (int) ResUtils.getDimension(R.dimen.dimen_40dp), 0);
        mLayoutContent.setLayoutParams(layoutParams);
        hasShowNagivationBar = false;
    }

    private void showNagivationBar(){
        if(hasShowNagivationBar){
            return;
        }
        hasShowNagivationBar = true;
        navigationBar.setVisibility(View.VISIBLE);
        int paddingTop = (int) ResUtils.getDimension(R.dimen.dimen_56dp);
        int paddingRight = (int) ResUtils.getDimension(R.dimen.dimen_40dp);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutContent.getLayoutParams();
        layoutParams.setMargins(0, paddingTop, paddingRight, 0);
        mLayoutContent.setLayoutParams(layoutParams);
    }

    /**
     * Carries the channel for the posted menu load. isFirst is true only until the first update.
     */
    private class RecommendMenuRunnable implements Runnable {
        private String channelId;
        private boolean isFirst;

        public RecommendMenuRunnable(String channelId) {
            this.channelId = channelId;
            isFirst = true;
        }

        public void update(String channelId) {
            this.channelId = channelId;
            this.isFirst = false;
        }

        @Override
        public void run() {
            getRecommendMenu(channelId, isFirst);
        }
    }

    /**
     * Mutable so that the single posted instance always loads the latest content and page.
     */
    private class RecommendRunnable implements Runnable {
        private String searchContent;
        private int pageIndex;

        public RecommendRunnable(String searchContent, int pageIndex) {
            this.searchContent = searchContent;
            this.pageIndex = pageIndex;
        }

        public void update(String searchContent, int pageIndex) {
            this.searchContent = searchContent;
            this.pageIndex = pageIndex;
        }

        @Override
        public void run() {
            getRecommendData(searchContent, pageIndex);
        }
    }

    private class FirstLevelMenuRunnable implements Runnable {
        public FirstLevelMenuRunnable() {
        }

        @Override
        public void run() {
            getFirstLevelMenu();
        }
    }

    private class SearchRunnable implements Runnable {
        private int pageIndex;

        public SearchRunnable(int mPageIndex) {
            this.pageIndex = mPageIndex;
        }

        public void update(int mPageIndex) {
            this.pageIndex = mPageIndex;
        }

        @Override
        public void run() {
            Logger.i(TAG, "mSearchMap: " + mSearchMap + " mSearchMapTemp: " + mSearchMapTemp);
            if (mSearchMap.isEmpty()) {
                Logger.i(TAG, "mSearchMap:  is empty");
            }
            // Requests when the conditions match mSearchMapTemp or the page differs from the
            // current one. It then nulls mSearchMapTemp, so a later run needs a page change or a
            // click that points it at mSearchMap again.
            if (compareMap(mSearchMap, mSearchMapTemp) || mPageIndex != mCurrentPageIndex) {
                mSearchMapTemp = null;
                getAlbum(mSearchMap, mPageIndex, PAGE_SIZE);
            }
        }
    }

    private static class CancleRightOnKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Consumes right key down, so focus stays on the row's last label.
            return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN;
        }
    }

    private class LeftOnKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean canReturn = false;
            // Left on a row's first label goes back to the selected menu entry and consumes the
            // key.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                menuRequestFocus();
                canReturn = true;
            }
            return canReturn;
        }
    }

    private class LableLeftOnKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Left slides the first-level column in and focuses the current channel, or the column
            // itself when none is set. Returns false, so the key event is not consumed.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                Logger.i(TAG,"onkey :"+keyCode);
                showFirstMenu();
                if(selectedFirstMenuView!=null){
                    selectedFirstMenuView.requestFocus();
                }else{
                    mTypeLayout.requestFocus();
                }
            }
            return false;
        }

    }


    private class FirstMenuRightOnKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean canReturn = false;
            // Right from the first-level column returns to the second column's selected entry and
            // consumes the key.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                Logger.i(TAG,"指定二级menu获取焦点:"+(mBtnSelectLabel == mBtnFilter));
                menuRequestFocus();
                canReturn = true;
            }
            return canReturn;
        }
    }

    private int getFirstLevelReportUrl(String blockName) {
        // Maps the listed block names to report ranks 1 to 8; any other name gives 0.
        int pos = 0;
        switch (blockName) {
            case "VIP":
                pos = 1;
                break;

            case "电影":
                pos = 2;
                break;

            case "电视剧":
                pos = 3;
                break;
            case "少儿":
                pos = 4;
                break;
            case "综艺":
                pos = 5;
                break;
            case "纪录片":
                pos = 6;
                break;
            case  "4K专区":
                pos = 7;
                break;

            case  "教育":
                pos = 8;
                break;
        }
        return pos;
    }

    public void reportHttpAction(String pageid, int spm) {
        // cur_url is pageid_spm, for example 320009_2, sent with acode 0 and an empty target.
        String cur_url = pageid + "_" + spm;
        ActionDataModel actionDataModel = ActionDataModel
                .getBuilder()
                .acode("0")
                .cur_url(cur_url)
                .targetUrl("").build();
        Logger.i(TAG, "reportHttpAction:cur=" + pageid + ",spm2=" + spm);
        ReportTools.reportAction(actionDataModel);

    }


    public void reportHttpAction(String pageid, int spm, int rank) {
        String cur_url = pageid + "_" + spm;
        ActionDataModel actionDataModel = ActionDataModel
                .getBuilder()
                .acode("0")
                .cur_url(cur_url)
                .targetUrl("").build();
        // Same as above, plus the rank as a string.
        actionDataModel.setRank(String.valueOf(rank));
        Logger.i(TAG, "reportHttpAction:cur=" + pageid + ",spm2=" + spm);
        ReportTools.reportAction(actionDataModel);

    }

    /**
     * @param pid 专辑id
     */
    public void reportHttpAction(String pageid, int spm, int rank, String pid) {
        // Also carries the clicked item's album id.
        String cur_url = pageid + "_" + spm;
        ActionDataModel actionDataModel = ActionDataModel
                .getBuilder()
                .acode("0")
                .cur_url(cur_url)
                .pid(pid)//专辑id
                .targetUrl("").build();
        actionDataModel.setRank(String.valueOf(rank));
        Logger.i(TAG, "reportHttpAction:cur=" + pageid + ",spm2=" + spm);
        ReportTools.reportAction(actionDataModel);
    }


    public void reportHttpPgv(String pageid, int spm) {
        // Page-view report whose cur_url is pageid_spm.
        String cur_url = pageid + "_" + spm;
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .cur_url(cur_url).build();
        ReportTools.reportPv(pvDataModel);
    }

    public void reportHttpPgv(String pageid, int spm, int sub) {
        // Adds a third part. The grid passes its focused row, for example 320009_4_3 for row 3.
        String cur_url = pageid + "_" + spm + "_" + sub;
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .cur_url(cur_url).build();
        ReportTools.reportPv(pvDataModel);
    }
}
