/*
 * Shows a channel's rows as a vertical RecyclerView list, reports which rows were seen, and
 * decides when the activity's navigation bar is shown. fetchData asks HomeDataProvider for the
 * channel content. Its callback checks that the fragment is still alive and that the returned
 * channel matches the requested one. updateUi then turns the entries into a row data adapter via
 * RowFactory and hands it to a RowTemplateRVAdapter created on first use. The scroll listener and
 * adapterListener share curPosition and layoutManager to pick report positions and toggle the
 * navigation bar. releaseResources drops the adapter, so the next updateUi builds and binds a new
 * one.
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
import com.letv.tv.uidesign.view.VerticalLinearLayoutManager;
import com.letv.tv.view.SaturationView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 分类页面
 * 继承类：{@link HomeBaseFragment}
 */
public class SelectionFragment extends HomeBaseFragment {
    private static final String TAG = "SelectionFragment";

    /**
     * Adapter position of the most recently attached row holder, written by adapterListener. The
     * idle-scroll report falls back to it when no row is completely visible.
     */
    private int curPosition;

    /**
     * Value stored under ARG_CHANNEL_DATA_IDS in the arguments, read in initViews only to decide
     * whether the page is drawn in gray.
     */
    private String fragmentPageId;

    /*** 分类主UI*/
    private
    HomeVerticalRecyclerView mRecyclerView;

    /*** 内容适配器*/
    private RowTemplateRVAdapter mRowRVAdapter;
    /**
     * Created in initViews and shared by the scroll listener, requestFocus and
     * isNavigationBarShouldVisible. It is null before initViews, and requestFocus and
     * isNavigationBarShouldVisible check for that.
     */
    LinearLayoutManager layoutManager;

    /**
     * Packs the five values into the arguments Bundle under HomeConstants keys. The data ids come
     * back as fragmentPageId in initViews.
     */
    public static SelectionFragment newInstance(String channelTabId, String fragmentId, String blockNameId, String jump, String vipChannelId) {
        Bundle args = new Bundle();
        args.putString(HomeConstants.ARG_CHANNEL_TAB_ID, channelTabId);
        args.putString(HomeConstants.ARG_VIP_CHANNEL_ID, vipChannelId);
        args.putString(HomeConstants.ARG_CHANNEL_DATA_IDS, fragmentId);
        args.putString(HomeConstants.ARG_CHANNEL_BLOCK_NAME, blockNameId);
        args.putString(HomeConstants.ARG_CHANNEL_JUMP, jump);
        SelectionFragment fragment = new SelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used twice: updateUi rejects a result with fewer than LEN entries, and adapterListener
     * reports only rows whose adapter position is below LEN.
     */
    private final int LEN = 3;

    @Override
    public void requestFocus() {
        // scrollToPosition only takes effect on the next layout pass. Focus is therefore requested
        // 200 ms later, when getChildAt(0) should be the first row rather than whatever child was
        // first before the scroll.
        if (mRecyclerView != null && layoutManager != null) {
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.postDelayed(() -> {
                if (layoutManager != null) {
                    View childAt = layoutManager.getChildAt(0);
                    if (childAt != null) {
                        childAt.requestFocus();
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        fragmentPageId = getArguments().getString(HomeConstants.ARG_CHANNEL_DATA_IDS);
        //只有在列表里面的才加入灰度处理
        if (AppConfigUtils.isNeedGray(false, fragmentPageId)) {
            new SaturationView().SetGrayView(view, 0);
        }
        mRecyclerView = (HomeVerticalRecyclerView) view.findViewById(R.id.vertical_list);
        mRecyclerView.setTabLayout(activity.getTabLayout());
        // This listener, like the navigation bar handling in onScrolled and onViewVisibleChanged,
        // is only wired above API level 16.
        if (SystemUtil.getAndroidSDKVersion() > 16) {
            mRecyclerView.listener = () -> activity.showNavigationBar(true);
        }
        //垂直linearLayoutManager
        layoutManager = new VerticalLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        //分类主UI取消进入动画
        mRecyclerView.setLayoutAnimation(null);
        //分类主UI取消动画
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view no
                // longer in the adapter, so such a view, like row 0, gets no top gap.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                //第一行之外的行加顶部间距
                if (childAdapterPosition > 0) {
                    outRect.top = ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//列表停止滑动的时候
                    // Resumes Fresco image loading, then reports once the last visible row index
                    // reaches 4. Example: first fully visible 2 and last visible 5 reports 5. If a
                    // tall row leaves nothing fully visible,
                    // findFirstCompletelyVisibleItemPosition returns -1 and curPosition is
                    // reported instead.
                    FrescoUtils.resume();
                    int startPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                    Logger.d(TAG, "onScrollStateChanged report  position :" + startPosition + "--endpos:" + lastVisiblePos);
                    if (lastVisiblePos >= 4) {
                        ReportTools.reportHttpPgv(channelTabId, 5, startPosition < 0 ? curPosition : lastVisiblePos);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (SystemUtil.getAndroidSDKVersion() > 16) {
                    // Example: at the top with dy 0, the bar is shown. A downward scroll of 40 px
                    // while rows remain above hides it, because canScrollVertically(-1) is true. A
                    // downward scroll of 30 px or less, or any upward scroll, away from row 0
                    // leaves the bar unchanged.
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
    protected void onViewVisibleChanged(boolean visible) {
        super.onViewVisibleChanged(visible);
        if (visible) {
            log(TAG, "onViewVisibleChanged  fetchOrUpdateHistoryData");
            // History is refreshed each time the page becomes visible. The navigation bar is
            // forced on only after data has arrived and the content group is on screen, and the
            // list is then reset to its first row.
            HomeDataProvider.get().getHomeEventDispatch().notifyHistoryChanged();
            if (SystemUtil.getAndroidSDKVersion() > 16) {
                if (layoutManager != null && isDataFetched() && contentGroup.getVisibility() == View.VISIBLE) {
                    activity.showNavigationBar(true);
                }
                mRecyclerView.scrollToPosition(0);
            }
        }
    }


    @Override
    protected void reportPageView() {
        super.reportPageView();
        log(TAG, "onViewResumeAfterStop  fetchOrUpdateHistoryData");
        //第一页更新History tag，保证OS从后台返回时,数据及时更新
        HomeDataProvider.get().getHomeEventDispatch().notifyHistoryChanged();
    }

    @Override
    protected void fetchData(final String channelTabId, final String ids, final boolean forceLoadFromNetwork) {
        super.fetchData(channelTabId, ids, forceLoadFromNetwork);
        // Callback order: onStart shows the loading UI, then either onError shows the error with
        // forceLoadFromNetwork passed through, or onSuccess fills the list. TextUtils.equals
        // treats two nulls as equal, so a null requested id with a null contentId passes the
        // check.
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
                // The fetched flag is set before updateUi runs, so it stays true even when
                // updateUi then rejects the list as too short.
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

    /**
     * 更新页面数据
     *
     * @param templateEntities
     */
    private void updateUi(List<TemplateContentResult> templateEntities) {
        // Example: a result with two entries shows the load error, while three or more are parsed
        // into rows.
        if (null == getActivity()) {
            log(TAG, "updateUi , host activity is null");
            return;
        }
        if (templateEntities == null || templateEntities.size() < LEN) {
            showErrorUi("数据加载失败", false);
            return;
        }

        ArrayListDataAdapter rowDataAdapter = RowFactory.parseContentResult(channelTabId, "全部分类", jump, templateEntities, new HomeEventListenerImpl() {
            @Override
            public void onHomeBgChanged(String bgUrl) {
                SelectionFragment.this.bgUrl = bgUrl;
                log(TAG, "onHomeBgChanged  bgUrl:" + bgUrl);
            }
        });
        // The adapter is created, given adapterListener and bound to the RecyclerView only once;
        // later fetches only swap its data adapter. The parse listener may store a new bgUrl, and
        // that field is dispatched after the content is shown.
        if (mRowRVAdapter == null) {
            mRowRVAdapter = new RowTemplateRVAdapter();
            mRowRVAdapter.setAdapterListener(adapterListener);
            mRowRVAdapter.bindRecyclerView(mRecyclerView);
        }
        mRowRVAdapter.setDataAdapter(rowDataAdapter);//全部分类
        showContentUi();
        HomeDataProvider.get().getHomeEventDispatch().onHomeBgChanged(bgUrl);

        //更新History tag
        HomeDataProvider.get().fetchOrUpdateHistoryData(true, false);

    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Nulling the adapter makes the next updateUi create and bind a fresh one.
        if (mRowRVAdapter != null) {
            mRowRVAdapter.onRelease();
            mRowRVAdapter = null;
        }
    }

    @Override
    public boolean isNavigationBarShouldVisible() {
        // Example: if row 0 is laid out but partly scrolled off, isViewPartiallyVisible(v, true,
        // false) is false and the result is false. If row 0 is not laid out, v is null and the
        // result depends only on position 0 being the first completely visible row. Before
        // initViews the answer is true.
        boolean shouldVisible = true;
        if (layoutManager != null) {
            View v = layoutManager.findViewByPosition(0);
            boolean notFullVisible = v != null && !layoutManager.isViewPartiallyVisible(v, true, false);
            shouldVisible = !notFullVisible && layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        }
        return shouldVisible;
    }

    /**
     * Runs for every row holder attached to the window. It records curPosition and reports rows 0
     * to 2 as positions 1 to 3, so a holder at adapter position 2 reports 3.
     */
    protected final RowAdapterListener adapterListener = new RVAdapterListenerImpl() {
        @Override
        public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
            Logger.i(TAG, "onAttachedToWindow  :" + holder.getAdapterPosition());
            curPosition = holder.getAdapterPosition();
            if (holder.getAdapterPosition() < LEN) {
                ReportTools.reportHttpPgv(channelTabId, 5, holder.getAdapterPosition() + 1);
            }
        }
    };
}
