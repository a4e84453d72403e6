/*
 * Drives a TV browsing page for one channel: a left column holds a filter button and
 * server-supplied recommend menu labels, and a six-column grid shows the videos for whichever of
 * them is selected. In filter mode, rows of choice labels keep one selected item per row in
 * mSearchMap, and clicks post SearchRunnable, which calls getAlbum. In recommend mode, focusing a
 * menu label posts RecommendRunnable, which calls getRecommendData with that label's search
 * content. Further pages load as grid focus nears the end. mSearchRequestCode drops stale
 * responses, and mCurrentPageIndex stops the same page from being requested twice.
 */
package com.letv.tv.filter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.base.BaseActivity;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.LeJsonUtil;
import com.letv.tv.common.jump.LePageJump;
import com.letv.core.jump.SortJumpParams;
import com.letv.tv.filter.http.GetChooseAlbumRequest;
import com.letv.tv.filter.http.GetChooseLabelRequest;
import com.letv.tv.filter.http.GetRecommendMenuRequest;
import com.letv.core.model.LabelItemModel;
import com.letv.tv.filter.http.model.LabelRowModel;
import com.letv.tv.filter.http.model.RecommendMenuModel;
import com.letv.tv.filter.http.model.SortDataModel;
import com.letv.tv.filter.http.parameter.GetChooseAlbumParameter;
import com.letv.tv.filter.http.parameter.GetChooseLabelParameter;
import com.letv.tv.filter.http.parameter.SortRecommendParameter;
import com.letv.tv.filter.view.BaseGridLayoutManager;
import com.letv.tv.uidesign.view.BaseItemDecoration;
import com.letv.tv.filter.view.SortGridRecyclerView;
import com.letv.tv.filter.view.SortIconLabelView;
import com.letv.tv.filter.view.SortScreenLabelView;
import com.letv.tv.filter.view.SortVideoAdapter;
import com.letv.tv.uidesign.LeFocusTextView;
import com.letv.tv.uidesign.LeLinearLayout;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description: 分类接口标签筛选视频
 */
@Route(path = "/filter/sort")
public class SortSearchListActivity extends BaseActivity {

    /**
     * Declared here but not read by any code in this class.
     */
    public static final int SCREEN_ALL_LABEL_TYPE_SORT = 20;
    /**
     * Items asked for per request. It also sets how many rows count as one full page before
     * scroll-driven paging may start.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Parsed from the launching intent. Null when the "jump_value" extra is missing or empty, and
     * then fillData loads nothing.
     */
    private SortJumpParams mJumpParams;
    private LeFocusTextView mRecommendTitle;
    private SortVideoAdapter mRecyclerAdapter;
    private SortGridRecyclerView mRecyclerView;
    private BaseGridLayoutManager mLayoutManager;
    private LeFocusTextView mFilterTitle;
    private TextView mDataListTopTip;
    private RecommendMenuRunnable mMenuRunnable;
    /**
     * Preselection from the jump parameters for select type 2, mapping a filter row's name to the
     * item name that should start selected.
     */
    private final Map<String, String> mSortMap = new HashMap<>();
    /**
     * mBtnSelectLabel is the selected left-column label. When it is mBtnFilter the page is in
     * filter mode; any other value is a recommend menu label.
     */
    private SortIconLabelView mBtnFilter, mBtnSelectLabel;
    private TextView mDataListBottomTip;
    /**
     * True until the first recommend load has scrolled the grid with smoothScrollToPosition.
     */
    private boolean isFirst = true;

    private SortScreenLabelView mSelectLabel;
    /**
     * Current filter selection: key is String.valueOf(scType), value is "scType:scValue", for
     * example "3" -> "3:x". Passed as the request map to getAlbum.
     */
    private final Map<String, String> mSearchMap = new HashMap<>();
    /**
     * Compared with mSearchMap in SearchRunnable.run. Set to null there after a request is made,
     * so the next run requests only when the page differs.
     */
    private Map<String, String> mSearchMapTemp = new HashMap<>();
    /**
     * Copy of mSearchMap taken in each getAlbum call. A label click starts a new search only when
     * the selection no longer equals this copy.
     */
    private final Map<String, String> mSearchMapCur = new HashMap<>();
    /**
     * Maps "scType:scValue" to the item's display name, filled while the visible rows are built.
     * It is used only to name the selection in sortFilterClickReport.
     */
    private final Map<String, String> mSearchNameMap = new HashMap<>();
    /**
     * Page of the last request made, with 0 meaning none since the last reset. Both getAlbum and
     * getRecommendData return at once when asked for this page again.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Next page to fetch. It is reset to 1 on every new search and advanced by the scroll paging
     * in onFocusedItemChanged.
     */
    private int mPageIndex = 1;
    /**
     * Raised on every getAlbum call, on every list clear and on every first-page recommend request.
     * A response whose captured value no longer matches is ignored, so only the latest search can
     * fill the list.
     */
    private int mSearchRequestCode = 0;
    /**
     * Set while a filter page request is out. It blocks further scroll-driven filter requests
     * until the response arrives or the list is cleared.
     */
    private boolean mSearchPageLoading = false;
    /**
     * Cleared when the server reports the last page (filter mode) or when a page comes back short
     * (recommend mode). Reset to true on each new search.
     */
    private boolean mHasMore = true;
    private boolean mIsFromDropLayout = false;
    /**
     * Set when the first filter page comes back empty or when a filter response has no item list.
     * Cleared after a non-empty first page or any appended page.
     */
    private boolean isDataFailed = false;
    private int mCount = 0;
    private LeLinearLayout mChooseLabelWrap, mRecommendLayout;
    private ScrollView mLabelScrollView;
    /**
     * Selected label view of each visible filter row, keyed by scType, so a click can deselect the
     * previous choice in the same row.
     */
    private final Map<Integer, SortScreenLabelView> mSortSelectLabel = new HashMap<>();
    /**
     * Runs every request runnable on the thread that created the activity. onDestroy removes all
     * of them.
     */
    private final Handler mHandler = new Handler();
    private RecommendRunnable mRecommendRunnable = null;
    private SearchRunnable mSearchRunnable = null;
    /**
     * True when grid focus sits on the last row, or when a short recommend page fits in three
     * rows. A second down press then moves to the next menu label.
     */
    private boolean mHasToBottom = false;
    /**
     * Time of the previous down press at the bottom, or 0 when no such press is pending.
     */
    private long firstDownKeyEventTime = 0;

    /**
     * Number of recommend menu labels. switchToNextLabel and switchToFirstLabel do nothing when it
     * is 1 or less.
     */
    private int mLabelCount = 0;
    private LeftOnKeyListener mLeftOnKeyListener;
    private CancleRightOnKeyListener mCancleRightOnKeyListener;
    private int mJumpLabel;

    /**
     * Grid adapter callbacks that drive clicks, scroll paging, filter-row visibility and the move
     * back to the left column.
     */
    private final SortVideoAdapter.IDataAdapterCallback mIDataAdapterCallback = new SortVideoAdapter.IDataAdapterCallback() {
        @Override
        public void onItemClick(View view, int pos) {
            // Null positions are ignored. Otherwise the click is reported with a 1-based position
            // before the jump described by the item runs.
            SortDataModel model = mRecyclerAdapter.getItem(pos);
            if (model != null) {
                FilterReportTools.onItemClickReport(getPageId(), 3, pos + 1, model.getReportConfig());
                LePageJump.doInnerPageJump(SortSearchListActivity.this, model.getJump(), "");
            }
        }

        @Override
        public void onFocusedItemChanged(int currentFocusPos, int itemCount) {
            // Rows come from the layout manager. For example, if the last of 20 items were on row
            // 3, totalRow is 4, and focus on row 2 or 3 (within two rows of the end) starts the
            // next load.
            int currentRow = mLayoutManager.getRowIndex(currentFocusPos);
            int totalRow = mLayoutManager.getRowIndex(itemCount - 1) + 1;
            // Paging starts only once the list holds at least one full page of rows, so a short
            // first page never triggers a load.
            int pageRow = mLayoutManager.getRowIndex(PAGE_SIZE - 1) + 1;
            if (totalRow - currentRow <= 2 && totalRow >= pageRow) {
                // With no more pages, the bottom is marked so the next down press can move on, and
                // filter mode shows the back-to-top tip.
                if (!mHasMore) {
                    mHasToBottom = true;
                    if (mBtnSelectLabel == mBtnFilter) {
                        showBottomTip(R.string.filter_flow_back_top_tip);
                    }
                    return;
                }
                if (mBtnSelectLabel == mBtnFilter) {
                    // The post-increment requests the current page and then advances mPageIndex.
                    // No further page is requested while a filter page is still loading.
                    if (!mSearchPageLoading) {
                        getSearchDataList(mPageIndex++, false);
                    }
                } else {
                    // The label's tag holds its search content. The post-increment hands the
                    // current index to the runnable, which stores it as the page to load.
                    getRecommendDataTask((String) mBtnSelectLabel.getTag(), mPageIndex++, false);
                }
            }
            // This check runs after any page request and keeps mHasToBottom true only while focus
            // sits on the last row. Leaving it hides the bottom tip.
            if (totalRow > 0 && currentRow >= totalRow - 1) {
                mHasToBottom = true;
            } else {
                mHasToBottom = false;
                hideBottomTip();
            }
        }

        @Override
        public void onFocusedRowIndex(int currentFocusRow) {
            // In filter mode the filter rows are shown again when grid focus reaches row 1 and
            // collapsed at row 2, so the grid gains height as the user scrolls down.
            if (mBtnSelectLabel == mBtnFilter && mSortSelectLabel != null && mSortSelectLabel.size() > 0) {
                if (currentFocusRow == 1) {
                    mChooseLabelWrap.setVisibility(View.VISIBLE);
                    mDataListTopTip.setVisibility(View.GONE);
                    mRecommendTitle.setVisibility(View.GONE);
                }
                if (currentFocusRow == 2) {
                    mChooseLabelWrap.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onLeftItemLeftEvent() {
            // Pressing left from the first grid column returns focus to the selected left-column
            // label.
            menuRequestFocus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_act_sort_search_list);
        // The steps run in this order: parameters are parsed first, views exist before listeners
        // are attached, and the row key listeners are created before fillData's label callback
        // attaches them to filter rows.
        mJumpParams = buildParamByJumpValue(getIntent());
        initView();
        initListener();
        fillData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the queued runnables so no new request starts after destruction. Callbacks of
        // requests already sent return early through isAbandoned.
        mHandler.removeCallbacks(mMenuRunnable);
        mHandler.removeCallbacks(mSearchRunnable);
        mHandler.removeCallbacks(mRecommendRunnable);
    }

    public String getPageId() {
        return "301010";
    }

    /**
     * Reads a JSON string from the "jump_value" extra into SortJumpParams. Returns null when there
     * are no extras, no such string or an empty one.
     */
    private SortJumpParams buildParamByJumpValue(Intent intent) {
        Bundle extras = intent.getExtras();
        SortJumpParams params = null;
        if (extras != null) {
            String jsonString = extras.getString("jump_value");
            if (!TextUtils.isEmpty(jsonString)) {
                params = LeJsonUtil.getBean(jsonString, SortJumpParams.class);
            }
        }
        return params;
    }

    /**
     * For select type 2, selectItem is a comma list of "row:item" pairs. "a:b,c" gives mSortMap
     * {a=b}, because a piece without ':' is skipped. Any exception, such as a null selectItem, is
     * printed and leaves the pairs parsed so far.
     */
    private void buildSelectItems() {
        try {
            if (mJumpParams.getSelectType() == 2) {
                String selectItem = mJumpParams.getSelectItem();
                String[] labels = selectItem.split(",");
                if (labels.length > 0) {
                    for (String label : labels) {
                        String[] labelItem = label.split(":");
                        if (labelItem.length > 1) {
                            mSortMap.put(labelItem[0], labelItem[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mLabelScrollView = (ScrollView) findViewById(R.id.label_scroll_view);
        mChooseLabelWrap = (LeLinearLayout) findViewById(R.id.choose_label_wrap);
        mRecommendLayout = (LeLinearLayout) findViewById(R.id.label_recommend_layout);
        mDataListTopTip = (TextView) findViewById(R.id.data_list_count);
        mDataListBottomTip = (TextView) findViewById(R.id.data_list_bottom_tip);
        mFilterTitle = (LeFocusTextView) findViewById(R.id.label_title);
        mRecommendTitle = (LeFocusTextView) findViewById(R.id.recommend_title);
        mBtnFilter = (SortIconLabelView) findViewById(R.id.label_filter);
        mBtnFilter.setFuncLabelInfo(R.string.filter_sort, R.drawable.filter_sort_focused, R.drawable.filter_sort_normal, R.drawable.filter_sort_select);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView = (SortGridRecyclerView) findViewById(R.id.sort_rv_recycler_view);
        // Six columns. Row arithmetic in the adapter callback and getRecommendData depends on this
        // layout manager.
        mLayoutManager = new BaseGridLayoutManager(this, 6);
        mRecyclerView.setLayoutManager(mLayoutManager);
        int horizontalSpace = (int) getResources().getDimension(R.dimen.dimen_24dp);
        int verticalSpace = (int) getResources().getDimension(R.dimen.dimen_22dp);
        mRecyclerView.addItemDecoration(new BaseItemDecoration(0, verticalSpace, 0, horizontalSpace));
        mRecyclerAdapter = new SortVideoAdapter(this, mIDataAdapterCallback);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerView.setOnSpeciallyKeyListener(new SortGridRecyclerView.OnSpeciallyKeyListener() {

            // Tells a fresh press from a held key. At the bottom, the first press records its
            // time. A press more than 300 ms after the previous one switches to the next label.
            // Quicker presses, as from a held key, only refresh the time. For example, presses at
            // 1000, 1200 and 1600 ms: the second only refreshes, and the third (400 ms later)
            // switches.
            @Override
            public void onBottomKeyEventDown() {
                super.onBottomKeyEventDown();
                if (mHasToBottom) {
                    long currentTime = System.currentTimeMillis();
                    if (firstDownKeyEventTime == 0) {
                        firstDownKeyEventTime = currentTime;
                        if (mBtnSelectLabel != mBtnFilter) {
                            // The next-label tip is shown only in recommend mode, where a second
                            // press moves on.
                            showBottomTip(R.string.filter_flow_to_next_tip);
                        }
                    } else if (currentTime - firstDownKeyEventTime > 300) {
                        firstDownKeyEventTime = 0;
                        switchToNextLabel();
                        return;
                    }
                    firstDownKeyEventTime = currentTime;
                } else {
                    // Leaving the bottom drops any pending first press, so the two presses must
                    // both happen at the bottom.
                    firstDownKeyEventTime = 0;
                }
            }
        });
    }

    private void initListener() {
        // Moving down from the filter button lands on the first menu label, which setRecommendMenu
        // gives this id.
        mBtnFilter.setNextFocusDownId(R.id.filter_tag_sort_menu_id);
        mBtnFilter.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Gaining focus is enough to switch into filter mode. No click is needed.
                onFilterSelect();
            }
        });
        mCancleRightOnKeyListener = new CancleRightOnKeyListener();
        mLeftOnKeyListener = new LeftOnKeyListener();
    }

    /**
     * buildSelectItems runs first so mSortMap is filled before the filter rows, built in the
     * getLabels callback, look up their preselected items. The menu and the label rows are
     * requested independently.
     */
    private void fillData() {
        if (mJumpParams != null) {
            buildSelectItems();
            getRecommendMenuTask(mJumpParams.getChannelId());
            getLabels(mJumpParams.getChannelId());
            mFilterTitle.setText(mJumpParams.getChannelName());
        }
    }

    /**
     * The runnable is created once with the first channel id, so later calls repost the same
     * channel.
     */
    private void getRecommendMenuTask(String id) {
        if (mMenuRunnable == null) {
            mMenuRunnable = new RecommendMenuRunnable(id);
        }
        mHandler.post(mMenuRunnable);
    }

    /**
     * A single runnable is reused and updated, so a pending post always runs with the latest
     * content and page. A duplicate run for the same page is stopped by the mCurrentPageIndex
     * check in getRecommendData. delay posts it 200 ms later.
     */
    private void getRecommendDataTask(String content, int pageIndex, boolean delay) {
        if (mRecommendRunnable == null) {
            mRecommendRunnable = new RecommendRunnable(content, pageIndex);
        } else {
            mRecommendRunnable.update(content, pageIndex);
        }
        if (delay) {
            mHandler.postDelayed(mRecommendRunnable, 200);
        } else {
            mHandler.post(mRecommendRunnable);
        }
    }

    /**
     * Same reuse as getRecommendDataTask. The page argument is stored, but SearchRunnable.run
     * reads mPageIndex when it runs.
     */
    private void getSearchDataList(int pageIndex, boolean delay) {
        if (mSearchRunnable == null) {
            mSearchRunnable = new SearchRunnable(pageIndex);
        } else {
            mSearchRunnable.update(pageIndex);
        }
        if (delay) {
            mHandler.postDelayed(mSearchRunnable, 200);
        } else {
            mHandler.post(mSearchRunnable);
        }
    }

    /**
     * Returns early if the activity was abandoned while the request was out. Only a code of 0 with
     * a non-empty list builds the menu; other results are only logged.
     */
    private void getRecommendMenu(String channelId) {
        new GetRecommendMenuRequest(this, (code, message, detail, result) -> {
            if (isAbandoned()) {
                return;
            }
            Logger.print("SortSearchListActivity", String.valueOf(code));
            if (code == 0) {
                List<RecommendMenuModel> data = ((CommonListResponse<RecommendMenuModel>) result).getData();
                if (data != null && data.size() > 0) {
                    setRecommendMenu(data);
                } else {
                    Logger.print("SortSearchListActivity", "data is null");
                }
            } else {
                Logger.print("SortSearchListActivity", "data is null");
            }
        }).execute(new GetChooseLabelParameter(channelId).combineParams());
    }

    /**
     * Builds the filter rows in server order. Rows with status 2 get no view and add their first
     * item to mSearchMap as a fixed condition. Every other row is inflated, and the first of them
     * is marked as the one whose selection becomes mSelectLabel.
     */
    private void getLabels(String channelId) {
        new GetChooseLabelRequest(this, (code, message, detail, result) -> {
            if (isAbandoned()) {
                return;
            }
            Logger.print("SortSearchListActivity", String.valueOf(code));
            if (code == 0) {
                List<LabelRowModel> data = ((CommonListResponse<LabelRowModel>) result).getData();
                if (data != null) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    int pos = 0;
                    //cycle screen add chooseLabel to LinearLayout
                    for (int i = 0; i < data.size(); i++) {
                        LabelRowModel labelModel = data.get(i);
                        Logger.print("SortSearchListActivity", "labelModel: " + labelModel);
                        if (labelModel.getStatus() == 2) {//filter select item
                            if (labelModel.getItems() != null && labelModel.getItems().size() > 0) {
                                LabelItemModel labelItemModel = labelModel.getItems().get(0);
                                // Hidden rows add nothing to mSearchNameMap, so
                                // sortFilterClickReport leaves their value out of the reported
                                // names.
                                mSearchMap.put(String.valueOf(labelItemModel.getScType()), String.format("%d:%s", labelItemModel.getScType(), labelItemModel.getScValue()));
                            }
                        } else {
                            View labelView = inflater.inflate(R.layout.filter_choose_labels, null);
                            ScaleLinearLayout sortLayout = (ScaleLinearLayout) labelView.findViewById(R.id.choose_label_content);
                            HorizontalScrollView sc = (HorizontalScrollView) labelView.findViewById(R.id.sort_label_scrollview);
                            // pos counts only visible rows, so the first visible row gets
                            // needAddView even when hidden rows come before it.
                            initScreenMainLabelView(sortLayout, sc, labelModel, pos++ == 0);
                            mChooseLabelWrap.addView(labelView);
                            // For select type 2, onFilterSelect acts only on the first visible
                            // row, because afterwards mBtnSelectLabel is already mBtnFilter. Its
                            // search is posted to mHandler rather than run inline, so once this
                            // callback runs on the handler's thread, the remaining rows add their
                            // defaults to mSearchMap before the request is built.
                            if (mJumpParams.getSelectType() == 2) {
                                onFilterSelect();
                                if (mSelectLabel != null) {
                                    mSelectLabel.requestFocus();
                                    mBtnFilter.onSelect();
                                }
                            }
                        }
                    }
                } else {
                    Logger.print("SortSearchListActivity", "data is null");
                }
            }
        }).execute(new GetChooseLabelParameter(channelId).combineParams());
    }


    /**
     * Requests one filter page. mSearchMapCur is copied from mSearchMap and the request code is
     * raised before the same-page check, so even a skipped call updates both. Only the response
     * whose captured code still equals mSearchRequestCode is handled.
     */
    private void getAlbum(Map<String, String> req, int page, int pageSize) {
        Logger.print("SortSearchListActivity", "searchMap: " + String.valueOf(mSearchMap));
        if (page == 1) {
            mDataListTopTip.setVisibility(View.GONE);
        }
        mSearchMapCur.clear();
        mSearchMapCur.putAll(mSearchMap);
        // Captured by the callback below. Any later getAlbum call, list clear or page-1 recommend
        // request makes this response stale.
        final int code = ++mSearchRequestCode;
        if (mCurrentPageIndex == page) {
            return;
        }
        mCurrentPageIndex = page;
        mSearchPageLoading = true;
        if (page != 1 && isDataFailed) {
        }
        new GetChooseAlbumRequest(this, (code1, message, detail, result) -> {
            if (isAbandoned()) {
                return;
            }
            if (code != mSearchRequestCode) {
                return;
            }
            mSearchPageLoading = false;
            Logger.print("SortSearchListActivity", "code:" + code1);
            if (code1 == 0) {
                PageCommonResponse<SortDataModel> response = (PageCommonResponse<SortDataModel>) result;
                if (response == null) {
                    Toast.makeText(ContextProvider.getApplicationContext(), R.string.filter_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server's page counters decide paging. For example, currentPage 3 of
                // pageCount 3 ends it and shows the back-to-top tip.
                mHasMore = response.getCurrentPage() < response.getPageCount();
                if (!mHasMore) {
                    showBottomTip(R.string.filter_flow_back_top_tip);
                }
                List<SortDataModel> data = response.getItems();
                mCount = response.getCount();
                if (data != null) {
                    // Page 1 replaces the grid and later pages append. An empty first page still
                    // clears the grid through setRecommendData before the empty toast and
                    // isDataFailed are set.
                    if (page == 1) {
                        setRecommendData(data);
                        if (data.size() == 0) {
                            Toast.makeText(ContextProvider.getApplicationContext(), R.string.filter_empty, Toast.LENGTH_SHORT).show();
                            isDataFailed = true;
                            return;
                        }
                    } else {
                        addRecommendData(data);
                    }
                    isDataFailed = false;
                } else {
                    Logger.print("SortSearchListActivity", "data is null");
                    isDataFailed = true;
                }
            } else {
                // A non-zero code leaves mSearchPageLoading false and the grid as it was, so a
                // later scroll can request again.
                Toast.makeText(ContextProvider.getApplicationContext(), R.string.filter_empty, Toast.LENGTH_SHORT).show();
            }
        }).execute(new GetChooseAlbumParameter(req, page, pageSize).combineParams());
    }

    /**
     * One label is built per menu entry at a fixed 70dp height. The tag holds the search content
     * and the filter_tag_focus_id tag holds the index. The first label gets the id that the filter
     * button's down key targets, and the last label's down key wraps back to it.
     */
    private void setRecommendMenu(List<RecommendMenuModel> data) {
        if (data != null && data.size() > 0) {
            int labelHeight = (int) getResources().getDimension(R.dimen.dimen_70dp);
            int selectedRecommendTopicIndex = 0;
            mLabelCount = data.size();
            String selectedItem = "";
            // For select type 1, selectItem names a menu title. The last matching entry wins, and
            // with no match index 0 is focused.
            if (mJumpParams.getSelectType() == 1) {
                selectedItem = mJumpParams.getSelectItem();
            }
            for (int i = 0; i < data.size(); i++) {
                RecommendMenuModel model = data.get(i);
                if (selectedItem.equals(model.getContentTitle())) {
                    selectedRecommendTopicIndex = i;
                }
                SortIconLabelView label = new SortIconLabelView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, labelHeight);
                label.setLayoutParams(lp);
                label.setFuncLabelInfo(model.getContentTitle());
                label.setTag(model.getSearchContent());
                label.setTag(R.id.filter_tag_focus_id, i);
                if (i == 0) {
                    label.setId(R.id.filter_tag_sort_menu_id);
                } else if (i == data.size() - 1) {
                    label.setNextFocusDownId(R.id.filter_tag_sort_menu_id);
                }
                // Focus alone selects a label. It hides the filter rows and shows this label's
                // title. Leaving filter mode always clears the grid and starts a search 200 ms
                // later. Between menu labels, a search starts only when the search content differs
                // from the previously selected label's, so refocusing the same label keeps its
                // list.
                label.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        mDataListTopTip.setVisibility(View.GONE);
                        String content = null;
                        if (mBtnSelectLabel != null && mBtnSelectLabel.getTag() != null) {
                            content = (String) mBtnSelectLabel.getTag();
                        }
                        if (mChooseLabelWrap.getVisibility() == View.VISIBLE) {
                            mChooseLabelWrap.setVisibility(View.GONE);
                        }
                        mRecommendTitle.setVisibility(View.VISIBLE);
                        mRecommendTitle.setText(model.getContentTitle());
                        if (mBtnSelectLabel == mBtnFilter) {
                            clearSearchResultsForNewSearch();
                            // mPageIndex is 1 here because clearSearchResultsForNewSearch just
                            // reset it.
                            getRecommendDataTask(model.getSearchContent(), mPageIndex, true);
                        } else if ((content == null && !TextUtils.isEmpty(model.getSearchContent()))
                                || (content != null && model.getSearchContent() != null && !model.getSearchContent().equals(content))) {
                            clearSearchResultsForNewSearch();
                            getRecommendDataTask(model.getSearchContent(), mPageIndex, true);
                        }
                        // An entry without search content only clears the grid. With a null
                        // previous tag, the check above starts no request for it.
                        if (TextUtils.isEmpty(model.getSearchContent())) {
                            clearSearchResultsForNewSearch();
                        }
                        // Runs last so the branches above still compare against the previously
                        // selected label.
                        setSelectLabel((SortIconLabelView) v);
                    }
                });
                mRecommendLayout.addView(label);
            }
            if (mJumpParams.getSelectType() == 1) {
                SortIconLabelView label = (SortIconLabelView) mRecommendLayout.getChildAt(selectedRecommendTopicIndex);
                if (label != null) {
                    label.requestFocus();
                }
            }
        }
    }

    /**
     * Deselects the old label and refreshes its look with onSelect before selecting the new one.
     * The report gives position 0 for the filter button and the 1-based menu index otherwise, so a
     * menu label must carry its filter_tag_focus_id tag.
     */
    private void setSelectLabel(SortIconLabelView selectLabel) {
        if (mBtnSelectLabel != null && mBtnSelectLabel != selectLabel) {
            mBtnSelectLabel.setSelected(false);
            mBtnSelectLabel.onSelect();
        }
        selectLabel.setSelected(true);
        mBtnSelectLabel = selectLabel;
        if (mBtnSelectLabel == mBtnFilter) {
            FilterReportTools.onItemClickReport1(getPageId(), 1, 0, "筛选");
        } else {
            Integer focusPos = (Integer) mBtnSelectLabel.getTag(R.id.filter_tag_focus_id);
            FilterReportTools.onItemClickReport1(getPageId(), 1, focusPos + 1, mBtnSelectLabel.getLabelName());
        }
        mRecommendTitle.setText(TextUtils.isEmpty(mBtnSelectLabel.getLabelName()) ? "" : mBtnSelectLabel.getLabelName());
    }

    /**
     * Requests one recommend page unless it is the page already requested. Only page 1 raises
     * mSearchRequestCode. Later pages reuse the current code, so they are dropped once any new
     * search or clear raises it.
     */
    private void getRecommendData(String content, int page) {
        if (mCurrentPageIndex == page) {
            return;
        } else {
            mCurrentPageIndex = page;
        }
        final int requestCode = page == 1 ? ++mSearchRequestCode : mSearchRequestCode;
        new GetChooseAlbumRequest(this, (code, message, detail, result) -> {
            if (isAbandoned()) {
                return;
            }
            if (requestCode != mSearchRequestCode) {
                return;
            }
            if (code == 0) {
                PageCommonResponse<SortDataModel> response = (PageCommonResponse<SortDataModel>) result;
                if (response != null && response.getItems() != null) {
                    List<SortDataModel> data = response.getItems();
                    if (page == 1) {
                        setRecommendData(data);
                    } else {
                        addRecommendData(data);
                    }
                    // A non-empty page shorter than PAGE_SIZE ends paging. An empty page leaves
                    // mHasMore unchanged.
                    if (data.size() > 0 && (data == null || data.size() < PAGE_SIZE)) {
                        mHasMore = false;
                        // Counts the rows of this response's items alone. When they fit in three
                        // rows, focus may never reach the last row, so the bottom state and the
                        // next-label tip are set here instead.
                        int currentRow = mLayoutManager.getRowIndex(data.size() - 1) + 1;
                        if (currentRow <= 3) {
                            mHasToBottom = true;
                            showBottomTip(R.string.filter_flow_to_next_tip);
                        }
                    }
                }
            } else {
                Toast.makeText(ContextProvider.getApplicationContext(), R.string.filter_empty, Toast.LENGTH_SHORT).show();
            }
        }).execute(new SortRecommendParameter(content, page, PAGE_SIZE).combineParams());
    }

    /**
     * Fills one filter row: a non-focusable "name : " prefix followed by one label per item. One
     * item per row starts selected, index 0 unless select type 2 names another through mSortMap,
     * and its value goes into mSearchMap and mSortSelectLabel under its scType. needAddView marks
     * the row whose selected label becomes mSelectLabel.
     */
    private void initScreenMainLabelView(ScaleLinearLayout labelLayout, HorizontalScrollView scrollView, LabelRowModel labelModel, boolean needAddView) {
        if (labelModel == null) {
            return;
        }
        int labelCount = labelModel.getItems().size();
        int pos = 0;
        ViewGroup.LayoutParams params = labelLayout.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        labelLayout.setLayoutParams(params);
        // The right padding and disabled clipping leave room for the last label's focus scaling at
        // the row's end.
        labelLayout.setPadding(0, 0, 100, 0);
        labelLayout.setClipChildren(false);
        labelLayout.setClipToPadding(false);
        int labelHeight = (int) getResources().getDimension(R.dimen.dimen_40dp);
        int horizontalSpace = (int) getResources().getDimension(R.dimen.dimen_10dp);
        SortScreenLabelView prefixTag = new SortScreenLabelView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, labelHeight);
        prefixTag.setLayoutParams(lp);
        prefixTag.setTagLabelInfo(labelModel.getScName() + " : ");
        prefixTag.setPadding(0, 0, horizontalSpace, 0);
        prefixTag.setFocusable(false);
        prefixTag.setFocusableInTouchMode(false);
        labelLayout.addView(prefixTag);
        for (int i = 0; i < labelCount; i++) {
            LabelItemModel labelItemModel = labelModel.getItems().get(i);
            SortScreenLabelView label = new SortScreenLabelView(this);
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, labelHeight);
            label.setPadding(horizontalSpace * 2, 0, horizontalSpace * 2, 0);
            label.setLayoutParams(labelLayoutParams);
            label.setTagLabelInfo(labelItemModel.getScName());
            label.setTag(labelItemModel);
            label.setTag(R.id.filter_tag_focus_id, i);
            mSearchNameMap.put(String.format("%d:%s", labelItemModel.getScType(), labelItemModel.getScValue()), labelItemModel.getScName());
            // When the second item loses focus, a row that has scrolled right returns to its
            // start.
            if (i == 1 && scrollView != null) {
                label.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus) {
                        if (scrollView.canScrollHorizontally(-1)) {
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }
                });
            }
            // mSortMap is keyed by row name. For example, {a=b} preselects the item named "b" in
            // the row named "a".
            String selectedItem = mSortMap.get(labelModel.getScName());
            if (mJumpParams.getSelectType() == 2 && !TextUtils.isEmpty(selectedItem) && selectedItem.equals(labelItemModel.getScName())) {
                pos = i;
            }
            // pos stays at the matched index once set, so the selected entry for this scType ends
            // up being the matched item.
            if (i == pos) {
                mSortSelectLabel.put(labelItemModel.getScType(), label);
                label.setSelected(true);
                mSearchMap.put(String.valueOf(labelItemModel.getScType()), String.format("%d:%s", labelItemModel.getScType(), labelItemModel.getScValue()));
                Logger.print("SortSearchListActivity", "mSearchMap: " + mSearchMap + " size: " + labelCount);
                label.onSelect();
                if (needAddView) {
                    mSelectLabel = label;
                }
            } else {
                label.setSelected(false);
            }
            labelLayout.addView(label);
            // A click cancels any queued search, swaps the row's selection to this item, updates
            // mSearchMap and reports the full selection. A new search for page 1 starts only when
            // the selection differs from the copy taken at the last getAlbum, so clicking the item
            // that is already selected loads nothing.
            label.setOnClickListener(v -> {
                mHandler.removeCallbacks(mSearchRunnable);
                // When mIsFromDropLayout is set, a click only clears the flag and changes nothing
                // else.
                if (mIsFromDropLayout) {
                    mIsFromDropLayout = false;
                    return;
                }
                LabelItemModel labelItemModel1 = (LabelItemModel) v.getTag();
                SortScreenLabelView sv = mSortSelectLabel.get(labelItemModel1.getScType());
                if (sv != null && sv != v) {
                    sv.setSelected(false);
                    sv.onSelect();
                }
                SortScreenLabelView label1 = (SortScreenLabelView) v;
                mSortSelectLabel.put(labelItemModel1.getScType(), label1);
                mSelectLabel = label1;
                label1.setSelected(true);
                mSearchMapTemp = mSearchMap;
                mSearchMap.put(String.valueOf(labelItemModel.getScType()), String.format("%d:%s", labelItemModel.getScType(), labelItemModel.getScValue()));
                Logger.print("SortSearchListActivity", "labelItemModel: " + labelItemModel1);
                sortFilterClickReport();
                if (!compareMap(mSearchMap, mSearchMapCur)) {
                    clearSearchResultsForNewSearch();
                    getSearchDataList(mPageIndex, false);
                }
            });
            // Left on the first item returns to the left column, and right on the last item is
            // consumed so focus cannot leave the row.
            if (i == 0) {
                label.setOnKeyListener(mLeftOnKeyListener);
            }
            if (i == labelCount - 1) {
                label.setOnKeyListener(mCancleRightOnKeyListener);
            }
        }
        mSearchMapTemp = mSearchMap;
    }

    /**
     * Replaces the grid's contents. An empty list in recommend mode shows a toast and sends focus
     * back to the menu label. Otherwise the grid returns to the top: smoothly on the first
     * recommend load or when focus is off the menu labels, and at once otherwise.
     */
    private void setRecommendData(List<SortDataModel> data) {
        if (data == null) {
            return;
        }
        hideBottomTip();
        mRecyclerAdapter.setDataList(data);
        if (data.size() <= 0 && mBtnSelectLabel != mBtnFilter) {
            Toast.makeText(ContextProvider.getApplicationContext(), R.string.filter_empty, Toast.LENGTH_SHORT).show();
            mBtnSelectLabel.requestFocus();
        } else {
            if (mBtnSelectLabel != mBtnFilter && (isFirst || getActivityFocusView() == null || !(getActivityFocusView() instanceof SortIconLabelView))) {
                mRecyclerView.smoothScrollToPosition(0);
                isFirst = false;
            } else {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    private void addRecommendData(List<SortDataModel> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        int startPos = mRecyclerAdapter.getItemCount();
        mRecyclerAdapter.addDataList(data);
        // RecyclerView rejects adapter notifications made while it is computing layout, so the
        // notice is skipped then.
        if (!mRecyclerView.isComputingLayout()) {
            mRecyclerAdapter.notifyItemInserted(startPos);
        }
    }

    /**
     * Resets all paging state for a fresh page-1 search. Raising mSearchRequestCode makes any
     * response still out for the old search be ignored.
     */
    private void clearSearchResultsForNewSearch() {
        if (mRecyclerAdapter.getDataList() != null) {
            mRecyclerAdapter.getDataList().clear();
            mRecyclerAdapter.notifyDataSetChanged();
        }
        mCurrentPageIndex = 0;
        mPageIndex = 1;
        mHasMore = true;
        mSearchRequestCode++;
        mSearchPageLoading = false;
    }

    public void menuRequestFocus() {
        if (mBtnSelectLabel != null) {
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

    private View getActivityFocusView() {
        return getWindow().getDecorView().findFocus();
    }

    /**
     * True only when both maps are non-null, have the same size and every key of A maps to an
     * equal value in B. For example, {1=x} against {1=y} or against {2=x} gives false.
     */
    private boolean compareMap(Map A, Map B) {
        if (A != null && B != null && A.size() == B.size()) {
            Iterator<?> iter = A.keySet().iterator();
            while (iter.hasNext()) {
                Object a = iter.next();
                if (B.containsKey(a)) {
                    if (!A.get(a).equals(B.get(a))) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Back from a focused left label, or from an empty or unfocused grid, returns to the first
     * menu label in recommend mode unless it is already selected. Back from a grid item other than
     * the first scrolls to the top. In filter mode it also reopens the filter rows and stops
     * there, while recommend mode continues to the default back handling. From the first item in
     * filter mode, back focuses mSelectLabel. Every other case closes the activity through the
     * default handling.
     */
    @Override
    public void onBackPressed() {
        if (mBtnSelectLabel != null) {
            if (mBtnSelectLabel.isFocused() || mRecyclerView == null || mRecyclerAdapter == null || mRecyclerAdapter.getItemCount() <= 0 || mRecyclerAdapter.getCurrentFocusPos() == -1) {
                if (!isFirstLabel() && mBtnSelectLabel != mBtnFilter) {
                    if (mBtnSelectLabel.isFocused()) {
                        // Focusing the first label runs its focus listener, which selects it and
                        // loads its list.
                        mRecommendLayout.getChildAt(0).requestFocus();
                    } else {
                        switchToFirstLabel();
                    }
                    return;
                }
            } else {
                if (mRecyclerAdapter.getCurrentFocusPos() != 0) {
                    hideBottomTip();
                    mRecyclerView.smoothScrollToPosition(0);
                    if (mBtnSelectLabel == mBtnFilter) {
                        mDataListTopTip.setVisibility(View.GONE);
                        mChooseLabelWrap.setVisibility(View.VISIBLE);
                        return;
                    }
                } else if (mBtnSelectLabel == mBtnFilter && mSelectLabel != null && !mSelectLabel.isFocused()) {
                    mSelectLabel.requestFocus();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * Moves selection to the next menu label, wrapping from the last to the first. With eight
     * labels, index 7 goes to 0 and the menu scrolls to the top, while index 6 goes to 7 and,
     * being past 5, scrolls by one label height. A label without search content clears the grid
     * and keeps focus on the left. Otherwise its page 1 is requested at once rather than posted.
     */
    private void switchToNextLabel() {
        if (mLabelCount <= 1 || mBtnSelectLabel == null || mRecommendLayout == null || mBtnSelectLabel.getTag(R.id.filter_tag_focus_id) == null) {
            return;
        }
        int nextLabelPos = (int) mBtnSelectLabel.getTag(R.id.filter_tag_focus_id);
        Logger.print("SortSearchListActivity", "label pos:" + nextLabelPos);
        SortIconLabelView nextSeletLabel;
        if (nextLabelPos < mLabelCount - 1) {
            nextSeletLabel = (SortIconLabelView) mRecommendLayout.getChildAt(++nextLabelPos);
        } else {
            nextLabelPos = 0;
            nextSeletLabel = (SortIconLabelView) mRecommendLayout.getChildAt(0);
        }
        setSelectLabel(nextSeletLabel);
        if (nextLabelPos == 0) {
            mLabelScrollView.scrollTo(0, 0);
        } else if (nextLabelPos > 5) {
            mLabelScrollView.smoothScrollBy(0, nextSeletLabel.getHeight());
        }
        nextSeletLabel.onSelect();
        // Paging is reset by hand so the page-1 request passes the mCurrentPageIndex check in
        // getRecommendData.
        mCurrentPageIndex = 0;
        mPageIndex = 1;
        mHasMore = true;
        if (TextUtils.isEmpty((String) nextSeletLabel.getTag())) {
            clearSearchResultsForNewSearch();
            mBtnSelectLabel.requestFocus();
        } else {
            getRecommendData((String) nextSeletLabel.getTag(), mPageIndex);
        }
        hideBottomTip();
    }

    /**
     * Selects the first menu label and loads its page 1 directly. It does nothing when the
     * selected label itself has focus, the case onBackPressed covers by moving focus instead.
     */
    private void switchToFirstLabel() {
        if (mLabelCount <= 1 || mBtnSelectLabel == null || mBtnSelectLabel.isFocused() || mRecommendLayout == null) {
            return;
        }
        SortIconLabelView nextSeletLabel = (SortIconLabelView) mRecommendLayout.getChildAt(0);
        setSelectLabel(nextSeletLabel);
        mLabelScrollView.scrollTo(0, 0);
        nextSeletLabel.onSelect();
        mCurrentPageIndex = 0;
        mPageIndex = 1;
        mHasMore = true;
        getRecommendData((String) nextSeletLabel.getTag(), mPageIndex);
        hideBottomTip();
    }

    /**
     * False whenever the selected label has no filter_tag_focus_id tag. Otherwise true only for
     * menu index 0.
     */
    private boolean isFirstLabel() {
        if (mBtnSelectLabel == null || mRecommendLayout == null || mBtnSelectLabel.getTag(R.id.filter_tag_focus_id) == null) {
            return false;
        }
        int focusPos = (int) mBtnSelectLabel.getTag(R.id.filter_tag_focus_id);
        return focusPos == 0;
    }

    /**
     * Acts only when switching into filter mode, so focusing the filter button again keeps the
     * current list. It shows the filter rows and requests page 1 at once.
     */
    private void onFilterSelect() {
        if (mBtnSelectLabel == null || mBtnSelectLabel != mBtnFilter) {
            setSelectLabel(mBtnFilter);
            mChooseLabelWrap.setVisibility(View.VISIBLE);
            mRecommendTitle.setVisibility(View.GONE);
            clearSearchResultsForNewSearch();
            getSearchDataList(mPageIndex, false);
        }
    }

    /**
     * Reports the display names of the current selections joined as "name;name;". A value missing
     * from mSearchNameMap, such as a hidden status-2 row's condition, is left out.
     */
    private void sortFilterClickReport() {
        StringBuilder sb = new StringBuilder();
        if (mSearchNameMap != null) {
            Collection<String> c = mSearchMap.values();
            Iterator<String> it = c.iterator();
            while (it.hasNext()) {
                String key = it.next();
                String name = mSearchNameMap.get(key);
                System.out.println("Name = " + name + ", Value = " + key);
                if (!TextUtils.isEmpty(name))
                    sb.append(name).append(";");
            }
        }
        FilterReportTools.onItemClickReport1(getPageId(), 2, sb.toString());
    }

    /**
     * Defers the menu request to mHandler so onDestroy can cancel it before it runs.
     */
    private class RecommendMenuRunnable implements Runnable {

        private final String channelId;

        public RecommendMenuRunnable(String channelId) {
            this.channelId = channelId;
        }

        @Override
        public void run() {
            getRecommendMenu(channelId);
        }
    }

    /**
     * Holds the content and page for the next recommend request. update replaces both, so only the
     * latest values are requested when a post runs.
     */
    private class RecommendRunnable implements Runnable {

        private String searchContent;
        private int page;

        public RecommendRunnable(String searchContent, int page) {
            this.searchContent = searchContent;
            this.page = page;
        }

        public void update(String searchContent, int page) {
            this.searchContent = searchContent;
            this.page = page;
        }

        @Override
        public void run() {
            getRecommendData(searchContent, page);
        }
    }

    /**
     * Runs the filter request from mHandler. The page field is stored, but run requests mPageIndex
     * as it stands when the run executes.
     */
    private class SearchRunnable implements Runnable {

        private int page;

        public SearchRunnable(int page) {
            this.page = page;
        }

        public void update(int page) {
            this.page = page;
        }

        @Override
        public void run() {
            Logger.print("SortSearchListActivity", "mSearchMap: " + String.valueOf(mSearchMap) + " mSearchMapTemp: " + String.valueOf(mSearchMapTemp));
            // Requests when the selection equals mSearchMapTemp, or when mPageIndex differs from
            // the last requested page. Nulling mSearchMapTemp makes later runs depend on the page
            // alone. For example, after page 1 has loaded, getSearchDataList(mPageIndex++) raises
            // mPageIndex to 2, so this run requests page 2.
            if (compareMap(mSearchMap, mSearchMapTemp) || mPageIndex != mCurrentPageIndex) {
                mSearchMapTemp = null;
                getAlbum(mSearchMap, mPageIndex, PAGE_SIZE);
            }
        }
    }

    /**
     * Non-static because it calls menuRequestFocus on the activity. It is attached to the first
     * item of each filter row.
     */
    private class LeftOnKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                menuRequestFocus();
                return true;
            }
            return false;
        }
    }

    /**
     * Consumes right presses on the last item of a filter row so focus stays in the row. Other
     * keys pass on.
     */
    private static class CancleRightOnKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
            return false;
        }
    }
}
