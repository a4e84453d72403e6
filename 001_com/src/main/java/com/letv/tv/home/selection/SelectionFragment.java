/*
 * Shows a tab's selection page as a vertical list of template rows. newInstance stores the tab id
 * and data ids as arguments, and doFetchData asks HomeDataProvider for the channel data. On
 * success it checks that the view still exists and that the returned contentId matches the
 * requested tab. Then updateUi validates the list and parseContentResult turns it into rows for a
 * RowTemplateRVAdapter. That adapter is created once, bound to the recycler view set up in
 * initViews, and dropped in releaseRows. History data is refreshed on a first page exposure, on
 * every tab exposure and after each successful content update.
 */
package com.letv.tv.home.selection;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.utils.ResUtils;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.common.module.home.HomeConstants;
import com.letv.tv.home.R;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.HomeTaskPlusCallBack;
import com.letv.tv.home.data.model.HomeTabCodeIdResult;
import com.letv.tv.home.data.model.TemplateContentResult;
import com.letv.tv.home.fragment.HomeBaseFragment;
import com.letv.tv.home.fragment.TemplatePresenterSelector;
import com.letv.tv.home.template.Template;
import com.letv.tv.home.template.row.EmptyRow;
import com.letv.tv.home.template.row.FooterRow;
import com.letv.tv.home.template.row.RowFactory;
import com.letv.tv.home.template.row.SelectionHeadRow;
import com.letv.tv.uidesign.view.HomeVerticalRecyclerView;
import com.letv.tv.home.view.VerticalLinearLayoutManager;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.adapter.RowTemplateRVAdapter;
import com.letv.tv.uidesign.row.Row;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选Fragment
 */
public class SelectionFragment extends HomeBaseFragment {

    /**
     * Smallest result count that updateUi accepts. The count includes null entries, which
     * parseContentResult skips later.
     */
    private static final int LEN = 3;
    private HomeVerticalRecyclerView mRecyclerView;
    private RowTemplateRVAdapter mRowRVAdapter;

    public static SelectionFragment newInstance(String tabId, String tabDataIds) {
        final SelectionFragment fragment = new SelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HomeConstants.ARG_CHANNEL_TAB_ID, tabId);
        bundle.putString(HomeConstants.ARG_CHANNEL_DATA_IDS, tabDataIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void reportPageExpose(boolean isFirstShow) {
        super.reportPageExpose(isFirstShow);
        // Only the first exposure triggers a history refresh; later exposures just run the
        // parent's reporting.
        if (isFirstShow) {
            logMessage("SelectionFragment", "onViewVisibleChanged  fetchOrUpdateHistoryData");
            HomeDataProvider.get().fetchOrUpdateHistoryData(true, false);
        }
    }


    @Override
    protected void reportTabExpose() {
        super.reportTabExpose();
        logMessage("SelectionFragment", "onViewResumeAfterStop  fetchOrUpdateHistoryData");
        HomeDataProvider.get().fetchOrUpdateHistoryData(true, false);
    }

    @Override
    protected void doFetchData(final String tabId, final String tabDataIds, final boolean isUpdate) {
        super.doFetchData(tabId, tabDataIds, isUpdate);
        //请求数据
        HomeDataProvider.get().fetchHomeChannelData(tabId, tabDataIds, new HomeTaskPlusCallBack<TemplateContentResult, HomeTabCodeIdResult>() {

            @Override
            public void onStart() {
                showLoadingUi();
            }

            @Override
            public void onSuccess(List<TemplateContentResult> datas, HomeTabCodeIdResult param) {
                logMessage("SelectionFragment", "doFetchData  onSuccess :" + tabId + " , " + tabDataIds + " , " + isUpdate);
                // Results arrive asynchronously, so the view may already be destroyed; in that
                // case nothing is touched.
                if (isViewDestroyed()) {
                    logMessage("SelectionFragment", "doFetchData onSuccess , fragment has released");
                    return;
                }
                if (!TextUtils.equals(tabId, param.contentId)) {
                    //请求数据的版块 和 返回的版块不一致 , 直接报错
                    showErrorUi("类型错误", false);
                    return;
                }
                // Reached only after both checks pass, so a destroyed view or a mismatched tab
                // leaves the fetched flag untouched.
                setDataFetched(true);
                updateUi(datas);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                // isUpdate is passed through here, while the error calls on the success path
                // always pass false.
                showErrorUi(errCode, isUpdate);
            }
        }, isUpdate);
    }

    private void updateUi(final List<TemplateContentResult> datas) {
        Activity activity = getActivity();
        // Without a host activity, no rows are built and no UI state changes.
        if (activity == null) {
            logMessage("SelectionFragment", "updateUi , host activity is null");
            return;
        }
        if (datas == null || datas.size() < LEN) {
            //保护处理 , 精选版块不能少于3
            showErrorUi("数据加载失败", false);
            return;
        }
        // Example: 3 results build rows with no footer, and 4 results also add a footer. The
        // history request below runs only after the content is shown.
        parseContentResult(datas);
        showContentUi();
        //请求历史数据
        HomeDataProvider.get().fetchOrUpdateHistoryData(true, false);
    }

    /**
     * Builds a fresh data adapter on each call. Part types 39, 40 and 41 are collected in order
     * into one SelectionHeadRow inserted at index 0. Type 43 results are handed, with the adapter,
     * to RowFactory.reBuildChannelRow. Every other result becomes one template row unless
     * RowFactory returns an EmptyRow. The head row is added even when no head results exist.
     */
    private void parseContentResult(List<TemplateContentResult> datas) {
        TemplatePresenterSelector presenterSelector = new SelectionPresenterSelector();
        // tabId is the inherited field, so the presenters report under this fragment's own tab.
        presenterSelector.setReportPageId(tabId);
        ArrayListDataAdapter rowAdapter = new ArrayListDataAdapter();
        rowAdapter.setPresenterSelector(presenterSelector);
        List<TemplateContentResult> headItem = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            TemplateContentResult contentResult = datas.get(i);
            if (contentResult == null) {
                continue;
            }
            int rowType = Template.convert2ItemType(contentResult);
            switch (rowType) {
                case Template.ItemType.TYPE_PART_39:
                case Template.ItemType.TYPE_PART_40:
                case Template.ItemType.TYPE_PART_41:
                    //头部页面二级导航
                    headItem.add(contentResult);
                    break;
                case Template.ItemType.TYPE_0106_43:
                    RowFactory.reBuildChannelRow(getContext(), rowAdapter, contentResult, rowType);
                    break;
                default:
                    Row rowObj = RowFactory.buildTemplateRow(getContext(), contentResult);
                    //跳过EmptyRow
                    if (!(rowObj instanceof EmptyRow)) {
                        rowAdapter.add(rowObj);
                    }
                    break;
            }
        }

        //头部行放在首位
        rowAdapter.add(0, new SelectionHeadRow(headItem));
        if (datas.size() > LEN) {
            //数据多于3个时在末尾添加footer
            rowAdapter.add(new FooterRow());
        }

        // The recycler adapter is created and bound only once; later updates only swap in the new
        // data adapter.
        if (mRowRVAdapter == null) {
            mRowRVAdapter = new RowTemplateRVAdapter();
            mRowRVAdapter.setAdapterListener(adapterListener);
            mRowRVAdapter.bindRecyclerView(mRecyclerView);
        }
        mRowRVAdapter.setDataAdapter(rowAdapter);

    }

    @Override
    protected void releaseRows() {
        super.releaseRows();
        // Releasing and nulling the adapter lets the next parseContentResult create and bind a new
        // one.
        if (mRowRVAdapter != null) {
            mRowRVAdapter.onRelease();
            mRowRVAdapter = null;
        }
    }

    @Override
    protected void initViews(View parent) {
        super.initViews(parent);
        mRecyclerView = (HomeVerticalRecyclerView) parent.findViewById(R.id.vertical_list);
        // homeActivity is inherited and must already be set when views are created, or this line
        // throws NullPointerException.
        mRecyclerView.setTabLayout(homeActivity.getTabLayout());
        VerticalLinearLayoutManager layoutManager = new VerticalLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for views being
                // removed. Those views, like the head row at 0, get no top gap.
                final int pos = parent.getChildAdapterPosition(view);
                if (pos > 0) {
                    //第一个元素前面不添加space
                    outRect.top = ResUtils.getDimensionPixelSize(com.letv.tv.R.dimen.dimen_24dp);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco loading pauses in any non-idle state (dragging or settling) and resumes
                // once the list stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    FrescoUtils.resume();
                } else {
                    FrescoUtils.pause();
                }
            }
        });

    }
}
