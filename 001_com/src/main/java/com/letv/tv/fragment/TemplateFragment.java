/*
 * Shows a template page's rows in a vertical RecyclerView and drives view reporting and the
 * activity's navigation bar from its scrolling. fetchData requests the channel content from
 * HomeDataProvider. onSuccess drops results that arrive after the view is destroyed or whose
 * contentId differs from the requested channel. updateUi then builds rows with RowFactory into a
 * RowTemplateRVAdapter created on first use. adapterListener writes curPosition, which the scroll
 * listener reads together with layoutManager to choose report positions and toggle the navigation
 * bar. requestFocus and back2Top both return the list to its first row.
 */
package com.letv.tv.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.constants.HomeConstants;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.http.task.HomeTaskPlusCallBack;
import com.letv.core.log.Logger;
import com.letv.core.model.HomeTabCodeIdResult;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.report.ReportTools;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.R;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.adapter.RVAdapterListenerImpl;
import com.letv.tv.uidesign.adapter.RowAdapterListener;
import com.letv.tv.uidesign.adapter.RowTemplateRVAdapter;
import com.letv.tv.uidesign.template.RowFactory;
import com.letv.tv.uidesign.view.HomeVerticalRecyclerView;
import com.letv.tv.uidesign.view.LeListRowView;
import com.letv.tv.uidesign.view.VerticalLinearLayoutManager;
import com.letv.tv.view.SaturationView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 模块页面
 * 继承类：{@link HomeBaseFragment}
 */
public class TemplateFragment extends HomeBaseFragment {
    private static final String TAG = "TemplateFragment";

    /*** 模块主UI*/
    private
    HomeVerticalRecyclerView mRecyclerView;

    /*** 内容适配器*/
    private RowTemplateRVAdapter mRowRVAdapter;
    /**
     * Created in initViews and read by the scroll listener, requestFocus and
     * isNavigationBarShouldVisible; the last two check it for null.
     */
    LinearLayoutManager layoutManager;
    /**
     * Read from the ARG_CHANNEL_DATA_IDS argument only to decide whether the page is drawn in
     * gray.
     */
    private String fragmentPageId;
    /**
     * Adapter position of the last row holder attached to the window. The idle report uses it when
     * no row is fully visible.
     */
    private int curPosition;

    /**
     * Same as the four-argument form with a null jump value.
     */
    public static TemplateFragment newInstance(String channelTabId, String fragmentId, String blockNameId) {
        return newInstance(channelTabId, fragmentId, blockNameId, null);
    }

    /**
     * Stores the four values in the arguments Bundle under HomeConstants keys; a null jump is
     * stored as given.
     */
    public static TemplateFragment newInstance(String channelTabId, String fragmentId, String blockNameId, String jump) {
        Bundle args = new Bundle();
        args.putString(HomeConstants.ARG_CHANNEL_TAB_ID, channelTabId);
        args.putString(HomeConstants.ARG_CHANNEL_DATA_IDS, fragmentId);
        args.putString(HomeConstants.ARG_CHANNEL_BLOCK_NAME, blockNameId);
        args.putString(HomeConstants.ARG_CHANNEL_JUMP, jump);
        TemplateFragment fragment = new TemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mRecyclerView = (HomeVerticalRecyclerView) view.findViewById(R.id.vertical_list);
        fragmentPageId = getArguments().getString(HomeConstants.ARG_CHANNEL_DATA_IDS);
        //只有在列表里面的才加入灰度处理
        if (AppConfigUtils.isNeedGray(false, fragmentPageId)) {
            new SaturationView().SetGrayView(view, 0);
        }
        mRecyclerView.setTabLayout(activity.getTabLayout());
        // The navigation bar callbacks here and in the scroll listener and onViewVisibleChanged
        // are only active above API level 16.
        if (SystemUtil.getAndroidSDKVersion() > 16) {
            mRecyclerView.listener = () -> activity.showNavigationBar(true);
        }

        //垂直linearLayoutManager
        layoutManager = new VerticalLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        //模块主UI取消进入动画
        mRecyclerView.setLayoutAnimation(null);
        //模块主UI取消动画
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Example: row 3 gets 24dp unless it is a LeListRowView whose paddingTopPx is set,
                // in which case that value, even 0, is used. Row 0 and views with no adapter
                // position (-1) get no gap.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                //第一行之外的行加顶部间距，行视图自带的间距优先
                if (childAdapterPosition > 0) {
                    outRect.top = ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp);
                    if (view instanceof LeListRowView) {
                        LeListRowView rowView = (LeListRowView) view;
                        if (rowView.paddingTopPx != null) {
                            outRect.top = rowView.paddingTopPx;
                        }
                    }
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//列表停止滑动的时候
                    // Reports only when the last visible index is 4 to 10 inclusive and the
                    // channel id is not 10002. Example: last visible 11 reports nothing. Last
                    // visible 6 with a fully visible first row reports 6. With no fully visible
                    // row (-1), curPosition is reported instead.
                    FrescoUtils.resume();
                    int startPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int endPos = layoutManager.findLastVisibleItemPosition();
                    Logger.d(TAG, "onScrollStateChanged report  position :" + startPosition + "--endpos:" + endPos);
                    if (endPos >= 4 && endPos < 11 && !"10002".equals(channelTabId)) {
                        ReportTools.reportHttpPgv(channelTabId, 1, startPosition < 0 ? curPosition : endPos);
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (SystemUtil.getAndroidSDKVersion() > 16) {
                    // Example: position 0 with dy 0 shows the bar. A downward scroll over 30 px
                    // shows it only when the list cannot scroll further up, and otherwise hides
                    // it. Small downward or any upward scrolls away from row 0 change nothing.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position == 0 && dy == 0) {
                        activity.showNavigationBar(true);
                    } else if (position == 0 || dy > 30) {
                        //列表无法再向上滑动时显示导航栏
                        Logger.i(TAG, "onScrolled showNavigationBar:" + !mRecyclerView.canScrollVertically(-1));
                        activity.showNavigationBar(!mRecyclerView.canScrollVertically(-1));
                    }
                }
            }
        });
    }

    @Override
    protected void fetchData(final String channelTabId, final String ids, final boolean forceLoadFromNetwork) {
        super.fetchData(channelTabId, ids, forceLoadFromNetwork);
        // onStart shows loading; onError shows the error and passes forceLoadFromNetwork on.
        // TextUtils.equals treats two nulls as equal, so a null requested id still matches a null
        // contentId.
        HomeDataProvider.get().fetchHomeChannelData(channelTabId, ids, new HomeTaskPlusCallBack<TemplateContentResult, HomeTabCodeIdResult>() {
            @Override
            public void onSuccess(List<TemplateContentResult> templateContentResultList, HomeTabCodeIdResult contentResult) {
                log(TAG, "doFetchData  onSuccess :" + channelTabId + " , " + ids + " , " + forceLoadFromNetwork);
                if (isViewDestroyed()) {
                    log(TAG, "doFetchData onSuccess , fragment has released");
                    return;
                }
                //返回数据与请求的频道不一致时显示错误
                if (!TextUtils.equals(channelTabId, contentResult.contentId)) {
                    showErrorUi("类型错误", false);
                    return;
                }
                // Marking data as fetched before updateUi lets onViewVisibleChanged show the
                // navigation bar on later visibility changes.
                setDataFetched(true);
                updateUi(templateContentResultList);
            }

            @Override
            public void onError(String errorMsg, String status) {
                showErrorUi(errorMsg, forceLoadFromNetwork);
            }

            @Override
            public void onStart() {
                showLoadingUi();
            }
        }, forceLoadFromNetwork);
    }

    @Override
    protected void onViewVisibleChanged(boolean visible) {
        super.onViewVisibleChanged(visible);
        if (visible) {
            if (SystemUtil.getAndroidSDKVersion() > 16) {
                // The bar is forced on only when data has arrived and the content group is on
                // screen. The list returns to row 0 on every visible change above API level 16.
                if (layoutManager != null && isDataFetched() && contentGroup.getVisibility() == View.VISIBLE) {
                    Logger.i(TAG, "onViewVisibleChanged  showNavigationBar(true)");
                    activity.showNavigationBar(true);
                }
                mRecyclerView.scrollToPosition(0);
            }
        }
    }


    protected final RowAdapterListener adapterListener = new RVAdapterListenerImpl() {
        @Override
        public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
            Logger.i(TAG, "onAttachedToWindow  :" + holder.getAdapterPosition());
            // Each attached holder overwrites curPosition. Positions 0 to 2 are reported as 1 to
            // 3, so a holder at position 0 reports 1.
            curPosition = holder.getAdapterPosition();
            if (holder.getAdapterPosition() < 3 && !channelTabId.equals("10002")) {//10002页面不做统计
                ReportTools.reportHttpPgv(channelTabId, 1, holder.getAdapterPosition() + 1);
            }
        }
    };

    private void updateUi(List<TemplateContentResult> templateEntities) {
        if (null == getActivity()) {
            log(TAG, "updateUi , host activity is null");
            return;
        }
        // Any non-empty list is accepted here; null or empty shows the load error.
        if (templateEntities == null || templateEntities.size() == 0) {
            showErrorUi("数据加载失败", false);
            return;
        }
        log(TAG, "updateUi , mChannelTabId:" + channelTabId);

        // blockName and jump come from the base fragment. The listener may store a new bgUrl while
        // rows are parsed, and that field is dispatched once the content is shown.
        ArrayListDataAdapter rowDataAdapter = RowFactory.parseContentResult(channelTabId, blockName, jump, templateEntities, new HomeEventListenerImpl() {
            @Override
            public void onHomeBgChanged(String bgUrl) {
                TemplateFragment.this.bgUrl = bgUrl;
                log(TAG, "updateUi , bgUrl:" + bgUrl);
            }
        });
        // Built and bound once; later fetches only replace its data adapter, so the RecyclerView
        // keeps the same adapter instance.
        if (mRowRVAdapter == null) {
            mRowRVAdapter = new RowTemplateRVAdapter();
            mRowRVAdapter.setAdapterListener(adapterListener);
            mRowRVAdapter.bindRecyclerView(mRecyclerView);
        }

        mRowRVAdapter.setDataAdapter(rowDataAdapter);

        showContentUi();
        HomeDataProvider.get().getHomeEventDispatch().onHomeBgChanged(bgUrl);
    }

    public void back2Top() {
        // Focus moves to the tab layout first when there is one, then the list animates back to
        // row 0. mRecyclerView is used without a check, so initViews must have run.
        if (activity.getTabLayout() != null)
            activity.getTabLayout().requestFocus();
        mRecyclerView.smoothScrollToPosition(0);

    }

    @Override
    public void requestFocus() {
        // scrollToPosition only applies on the next layout pass, so the first child is focused 200
        // ms later, once row 0 should be laid out as child 0.
        if (mRecyclerView != null && layoutManager != null) {
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager != null) {
                        View childAt = layoutManager.getChildAt(0);
                        if (childAt != null) {
                            childAt.requestFocus();
                        }
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Nulling the adapter makes the next updateUi create and bind a new one.
        if (mRowRVAdapter != null) {
            mRowRVAdapter.onRelease();
            mRowRVAdapter = null;
        }
    }

    @Override
    public boolean isNavigationBarShouldVisible() {
        // Example: row 0 laid out but partly off screen makes isViewPartiallyVisible(v, true,
        // false) false, so the bar should hide. Row 0 not laid out leaves the answer to whether
        // position 0 is the first fully visible row. Before initViews the answer is true.
        boolean shouldVisible = true;
        if (layoutManager != null) {
            View v = layoutManager.findViewByPosition(0);
            boolean notFullVisible = v != null && !layoutManager.isViewPartiallyVisible(v, true, false);
            shouldVisible = !notFullVisible && layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        }
        return shouldVisible;

    }
}
