/*
 * Shows the stored push messages for one tab as a paged grid, four items to a page. The tab index
 * comes from the fragment arguments: 0 loads every message and any other value loads only unread
 * ones. Views are cached in onCreateView, and the load starts later in onActivityCreated, so
 * showDataList always finds its views ready. getDataFromLocal reads the list on a single
 * background thread, stores it in mDataList and posts REFRESH_DATA. The handler, which runs on the
 * thread that built the fragment, then calls showDataList. That method either shows the empty text
 * or fills the grid and sets the page counters, and then tells the hosting PushMsgActivity whether
 * this tab has data.
 */
package com.letv.tv.push.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.thread.ThreadUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.fragment.MainBaseFragment;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.push.activity.PushMsgActivity;
import com.letv.tv.push.adapter.PushMsgItemAdapter;
import com.letv.tv.push.model.BasicOperationModel;
import com.letv.tv.push.utils.PushLogger;
import com.letv.tv.push.utils.PushMsgManager;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PushMsgFragment extends MainBaseFragment implements PushMsgActivity.OnPressMenuInterface {


    // 每页显示的节目数
    private static final int PROGS_NUMBER_SHOW_PER_PAGE = 4;
    // 列表刷新
    private static final int REFRESH_DATA = 0;


    /**
     * Selects what is shown: 0 means all messages, the "no message" text and page id 1000936; any
     * other value means unread messages, the "no unread" text and page id 1000934.
     */
    private int mTabIndex;
    /**
     * Referrer page id sent as ref in reportPv; empty when the fragment has no arguments.
     */
    private String mPreId;
    private View mContentView;
    /**
     * Set in onAttach and used to format the page counter strings, so the fragment must be
     * attached before initView runs.
     */
    private Activity mActivity;
    private PageGridView mGridView;
    private PushMsgItemAdapter mAdapter;
    private RelativeLayout mPageRelativeLayout;
    private TextView mNoCollectText;
    /**
     * Written on the loader thread and read by the handler once REFRESH_DATA arrives.
     */
    private List<BasicOperationModel> mDataList;
    private TextView mTvPageIndex;
    private TextView mTvTotalPage;
    private TextView mPageSeparator;
    /**
     * Reloads the list from local storage each time the Observable it watches calls update.
     */
    private final PushMsgObserver mPushMsgObserver = new PushMsgObserver();
    /**
     * Starts true, so isNoData reports no data until a load brings back at least one item.
     */
    private boolean mIsNoData = true;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_DATA:
                    // This reads the field instead of a copy of the list, so it always shows the
                    // most recent list the loader assigned; a load that ends after the fragment has
                    // left its activity shows nothing.
                    if (getActivity() != null) {
                        showDataList(mDataList);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(R.layout.fragment_push_message, container, false);
        initView();
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Bundle.getInt returns 0 for a missing "TAB" key, so a bundle without it also falls back to
     * the all-messages tab.
     */
    public void initData() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mTabIndex = bundle.getInt("TAB");
            mPreId = bundle.getString("report_pre_page_id_key");
        } else {
            mTabIndex = 0;
            mPreId = "";
        }
        getDataFromLocal();
    }

    public void getDataFromLocal() {

        // 在后台线程读取消息，读取完成后通知刷新列表
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                // A reload started by the observer runs through this same branch, so the tab keeps
                // its filter.
                if (mTabIndex == 0) {
                    mDataList = PushMsgManager.getAllMsg();
                } else {
                    mDataList = PushMsgManager.getUnReadMsg();
                }
                // Only a message is posted here, so the view changes happen on the handler's
                // thread and not on this worker thread.
                mHandler.sendEmptyMessage(REFRESH_DATA);
            }
        });
    }

    /**
     * The counters start at 0 so the labels are never blank before the first load finishes.
     */
    private void initView() {
        mGridView = (PageGridView) mContentView.findViewById(R.id.pageGridView);
        mPageRelativeLayout = (RelativeLayout) mContentView.findViewById(R.id.page_count_layout);
        mNoCollectText = (TextView) mContentView.findViewById(R.id.collect_nocollect);
        mTvPageIndex = (TextView) mContentView.findViewById(R.id.tv_page_index);
        mTvTotalPage = (TextView) mContentView.findViewById(R.id.tv_total_page);
        mPageSeparator = (TextView) mContentView.findViewById(R.id.tv_page_separator);
        setTotalPageText(0);
        setPageIndexText(0);
    }

    private void setTotalPageText(int pageTotal) {
        mTvTotalPage.setText(mActivity.getString(R.string.my_letv_my_message_total_page, pageTotal));
    }

    private void setPageIndexText(int pageIndex) {
        mTvPageIndex.setText(mActivity.getString(R.string.my_letv_my_message_current_page, pageIndex));
    }

    /**
     * pageIndex is zero-based, so it is shown plus one: index 2 is displayed as page 3.
     */
    PageGridView.IListener pageListener = new PageGridView.IListener() {

        @Override
        public void onPageSelected(int pageIndex, int pageCount) {

            setPageIndexText(pageIndex + 1);
        }
    };

    /**
     * Called only from the handler, with whatever list the most recent load stored.
     */
    private void showDataList(List<BasicOperationModel> list) {
        // A null or empty list hides the grid and the paging bar and reports false to the
        // activity; mAdapter stays as it was.
        if (null == list || list.isEmpty()) {
            PushLogger.d("PushMsgFragment index:" + mTabIndex + "no data");
            mIsNoData = true;
            showNoData();
            notifyNoData(false);
            return;
        }
        PushLogger.d("PushMsgFragment index" + mTabIndex + "showDataList list size:" + list.size());
        hideNoData();
        mIsNoData = false;
        // Only the first non-empty load creates the adapter and binds the page listener; later
        // loads just hand the new list to that adapter.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged(list);
        } else {
            mAdapter = new PushMsgItemAdapter(getActivity(), list, mGridView, this);
            mGridView.setAdapter(mAdapter);
            mGridView.setListener(pageListener);
            if (mTabIndex == 0) {
                mAdapter.setCurUrl("1000936");
                // Only the all-messages tab moves the selection to its first item when the grid is
                // first filled.
                mGridView.setSelection(0, true);
            } else {
                mAdapter.setCurUrl("1000934");
            }

        }
        // 更新分页

        int count = mGridView.getCount();
        // Ceiling division by 4: 9 items give 9 / 4 + 1 = 3 pages, and 8 items give exactly 2.
        int pageCount = count % PROGS_NUMBER_SHOW_PER_PAGE == 0 ? (count / PROGS_NUMBER_SHOW_PER_PAGE)
                : (count / PROGS_NUMBER_SHOW_PER_PAGE + 1);
        // With a single page the current-page number and its separator are hidden, and only the
        // total is shown.
        if (pageCount == 1) {
            mTvPageIndex.setVisibility(View.GONE);
            mPageSeparator.setVisibility(View.GONE);
            setTotalPageText(mGridView.getPageCount());
            // A zero-based current index equal to pageCount points one page past the end, for
            // example index 1 when only page 0 is left, so the grid moves back to the last page.
            if (pageCount == mGridView.getCurrentPageIndex()) {
                mGridView.moveToPage((pageCount - 1));
            }

        } else {
            mTvPageIndex.setVisibility(View.VISIBLE);
            mPageSeparator.setVisibility(View.VISIBLE);
            // For example, on the third page (index 2) when the list drops from 9 to 8 items,
            // pageCount is 2, so the grid moves to index 1 and the label shows 2.
            if (pageCount == mGridView.getCurrentPageIndex()) {
                mGridView.moveToPage(pageCount - 1);
                setPageIndexText(pageCount);
            } else {
                setPageIndexText(mGridView.getCurrentPageIndex() + 1);
            }
            // The total label takes the grid's own page count, not the pageCount computed above.
            setTotalPageText(mGridView.getPageCount());
        }

        notifyNoData(true);
    }

    /**
     * Casts the host to PushMsgActivity, so this fragment only works inside that activity; the
     * handler has already checked that an activity is present.
     */
    private void notifyNoData(boolean isHaveData) {
        PushMsgActivity activity = (PushMsgActivity) getActivity();
        activity.notifyDataChanged(mTabIndex, isHaveData);
    }

    private void showNoData() {
        if (mTabIndex == 0) {
            mNoCollectText.setText(R.string.push_no_msg);
        } else {
            mNoCollectText.setText(R.string.push_no_unreadmsg);
        }
        mNoCollectText.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the grid's space in the layout, while hideNoData uses GONE to take the
        // empty text out of the layout.
        mGridView.setVisibility(View.INVISIBLE);
        mPageRelativeLayout.setVisibility(View.INVISIBLE);
    }

    private void hideNoData() {
        mNoCollectText.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);
        mPageRelativeLayout.setVisibility(View.VISIBLE);
    }

    private final class PushMsgObserver implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            getDataFromLocal(); // 刷新数据
        }
    }

    @Override
    protected void reportPv() {
        // Uses the same page ids per tab as the adapter's setCurUrl calls in showDataList.
        String curUrl = "1000934";
        PushLogger.d("PushMsgFragment reportPv");
        if (0 == mTabIndex) {
            curUrl = "1000936";
        }
        PushLogger.d("PushMsgFragment reportPv: curUrl" + curUrl);
        ReportTools.reportPv(PvDataModel.getBuilder().tid("m").ct(2).ref(mPreId).cur_url(curUrl).build());
    }

    @Override
    public void onPressMenu() {
        PushLogger.d("PushMsgFragment onPressMenu");
        // Does nothing until the first non-empty load has created the adapter.
        if (mAdapter != null) {
            mAdapter.changeIsPressMenu();
        }
    }

    public boolean isNoData() {
        return mIsNoData;
    }

    public void focusTabUp() {
        PushMsgActivity activity = (PushMsgActivity) getActivity();
        if (activity != null) {
            activity.focusTab();
        }


    }

    /**
     * True only when the grid exists and its focus position is non-null and at least 0.
     */
    public boolean pageGridViewHasFocus() {
        return (mGridView != null && mGridView.getFocusPosition() != null && mGridView.getFocusPosition() >= 0);
    }
}
