/*
 * Generic home tab page that fetches a channel's template content and shows it as a vertical list
 * of rows. doFetchData asks HomeDataProvider for the channel data; the callback shows loading on
 * start and the error UI on failure. On success it checks that the result belongs to the requested
 * channel, then parseContentResult turns each content item into a row, a background update or
 * rebuilt channel rows. One RowTemplateRVAdapter is bound to the RecyclerView on the first load,
 * gets a new data adapter on each load, and is released with the view in releaseRows.
 */
package com.letv.tv.home.fragment;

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
import com.letv.tv.home.selection.SelectionPresenterSelector;
import com.letv.tv.home.template.Template;
import com.letv.tv.home.template.row.EmptyRow;
import com.letv.tv.home.template.row.FooterRow;
import com.letv.tv.home.template.row.RowFactory;
import com.letv.tv.uidesign.view.HomeVerticalRecyclerView;
import com.letv.tv.home.view.VerticalLinearLayoutManager;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.adapter.RowTemplateRVAdapter;
import com.letv.tv.uidesign.row.Row;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TemplateFragment extends HomeBaseFragment {
    private static final String TAG = "TemplateFragment";
    /**
     * Minimum number of rows before a footer row is appended.
     */
    private static final int LEN = 3;
    private HomeVerticalRecyclerView mRecyclerView;
    private RowTemplateRVAdapter mRowRVAdapter;

    /**
     * Stores both ids under the argument keys that HomeBaseFragment.onCreate reads back;
     * channelRowId becomes the data page id.
     */
    public static TemplateFragment newInstance(String channelTabId, String channelRowId) {
        Bundle args = new Bundle();
        args.putString(HomeConstants.ARG_CHANNEL_TAB_ID, channelTabId);
        args.putString(HomeConstants.ARG_CHANNEL_DATA_IDS, channelRowId);
        TemplateFragment fragment = new TemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mRecyclerView = (HomeVerticalRecyclerView) view.findViewById(R.id.vertical_list);
        // homeActivity comes from onAttach, which runs before the view is created.
        mRecyclerView.setTabLayout(homeActivity.getTabLayout());
        VerticalLinearLayoutManager llm = new VerticalLinearLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row except the first gets the dimen_24dp top gap, so the list starts flush
                // with its top edge.
                int currentPostion = parent.getChildAdapterPosition(view);
                if (currentPostion > 0) {
                    outRect.top = ResUtils.getDimensionPixelSize(com.letv.tv.R.dimen.dimen_24dp);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco image loading is paused while the list moves and resumed once scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    FrescoUtils.resume();
                } else {
                    FrescoUtils.pause();
                }
            }
        });
    }

    @Override
    protected void doFetchData(final String channelType, final String pageId, final boolean retry) {
        super.doFetchData(channelType, pageId, retry);
        // The retry flag goes to the provider along with the callback.
        HomeDataProvider.get().fetchHomeChannelData(channelType, pageId,
                new HomeTaskPlusCallBack<TemplateContentResult, HomeTabCodeIdResult>() {
                    @Override
                    public void onSuccess(List<TemplateContentResult> channelResult, HomeTabCodeIdResult dataResult) {
                        logMessage(TAG, "doFetchData  onSuccess :" + channelType + " , " + pageId + " , " + retry);
                        // The request can finish after onDestroyView; the result is then dropped
                        // so released views are not touched.
                        if (isViewDestroyed()) {
                            logMessage(TAG, "doFetchData onSuccess , fragment has released");
                            return;
                        }
                        // A result whose contentId differs from the requested channel is rejected
                        // with an error message instead of being shown.
                        if (!TextUtils.equals(channelType, dataResult.contentId)) {
                            showErrorUi("类型错误", false);
                        } else {
                            // Marking the data as fetched here stops later visibility changes from
                            // refetching; only the retry button fetches again.
                            setDataFetched(true);
                            updateUi(channelResult);
                        }
                    }

                    @Override
                    public void onStart() {
                        showLoadingUi();
                    }

                    @Override
                    public void onError(String error, String code) {
                        // The error text may be empty, in which case the base class picks a
                        // network or data message.
                        showErrorUi(error, retry);
                    }
                }, retry);
    }

    private void updateUi(List<TemplateContentResult> result) {
        // The callback may arrive after the fragment leaves its activity; nothing is drawn then.
        if (getActivity() == null) {
            logMessage(TAG, "updateUi , host activity is null");
            return;
        }
        // A null or empty list shows the error UI instead of an empty page.
        if (result != null && result.size() != 0) {
            parseContentResult(result);
            showContentUi();
        } else {
            showErrorUi("数据加载失败", false);
        }
    }

    private void parseContentResult(List<TemplateContentResult> contentResults) {
        int itemType;
        // A new selector and data adapter are built on every load, so presenters cached by the
        // selector last only as long as this data set.
        TemplatePresenterSelector selector = new SelectionPresenterSelector();
        selector.setReportPageId(tabId);
        ArrayListDataAdapter adapter = new ArrayListDataAdapter(selector);
        TemplateContentResult itemContent;
        for (int i = 0; i < contentResults.size(); i++) {
            itemContent = contentResults.get(i);
            if (itemContent != null) {
                // Each item is checked in order: a background item only updates the background
                // URL, type 10643 is expanded by RowFactory straight into the adapter, and any
                // other item becomes one row unless RowFactory returns an EmptyRow; null items are
                // skipped.
                itemType = Template.convert2ItemType(itemContent);
                if (Template.isBgItem(itemContent)) {
                    updateBackgroundUrl(itemContent);
                } else if (itemType == 10643) {
                    RowFactory.reBuildChannelRow(getContext(), adapter, itemContent, itemType);
                } else {
                    Row row = RowFactory.buildTemplateRow(getContext(), itemContent);
                    if (!(row instanceof EmptyRow)) {
                        adapter.add(row);
                    }
                }
            }
        }
        // For example 3 rows get a footer (4 entries in total), while 2 rows are shown without
        // one.
        if (adapter.size() >= LEN) {
            adapter.add(new FooterRow());
        }
        // The RecyclerView adapter is created and bound once per view; later loads only swap its
        // data adapter.
        if (mRowRVAdapter == null) {
            mRowRVAdapter = new RowTemplateRVAdapter();
            mRowRVAdapter.setAdapterListener(adapterListener);
            mRowRVAdapter.bindRecyclerView(mRecyclerView);
        }
        mRowRVAdapter.setDataAdapter(adapter);
    }

    @Override
    protected void releaseRows() {
        super.releaseRows();
        // Clearing the reference makes the next parseContentResult create and bind a new adapter
        // for the next view.
        if (null != mRowRVAdapter) {
            mRowRVAdapter.onRelease();
            mRowRVAdapter = null;
        }
    }

}
