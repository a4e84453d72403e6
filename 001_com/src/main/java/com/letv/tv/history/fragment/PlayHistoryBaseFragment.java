/*
 * Abstract base fragment for a TV screen that lists play history or favorites in a focusable grid.
 * Under the grid sit a bottom tip bar, an error/empty/login panel and five guess-you-like
 * recommendation cards. Subclasses supply the layout, adapter, layout manager, span sizes,
 * decoration and data loading, then pass results to setListData or updateListByBuffer. Those post
 * integer codes to the handler, which switches which views are visible and where focus goes.
 * Resume, unhide, login changes and network reconnection all go through isLogin-gated refresh
 * paths; a change that arrives while the fragment is hidden is recorded in isLocalStateChanged and
 * applied when it is shown again. onPause saves the focused item, and getDefFocusPosition restores
 * it the next time list data is set.
 */
package com.letv.tv.history.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListener;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.http.request.UserLikeAlbumRequest;
import com.letv.core.jump.LePageJump;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.PosterCard;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;
import com.letv.tv.control.letv.controller.tip.PlayerVideoTipDialog;
import com.letv.tv.history.IHistoryActivityListener;
import com.letv.tv.history.data.PlayHistoryBaseItemInfo;
import com.letv.tv.history.fragment.collect.PlayCollectFragment;
import com.letv.tv.history.fragment.history.PlayHistoryFragment;
import com.letv.tv.history.view.GridFocusRecyclerView;
import com.letv.tv.history.view.PlayHistoryBaseAdapter;
import com.letv.tv.history.view.PlayHistoryBottomTipView;
import com.letv.tv.history.view.PlayHistoryDataErrorView;
import com.letv.tv.uidesign.LeTextView;
import com.letv.tv.uidesign.card.CommonCardView;
import com.letv.tv.uidesign.template.card.MineGuessYouLikeCardView;
import com.letv.tv.utils.PageSwitchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Base for the history and collect fragments; dealShowFocusItem assumes every subclass that is not
 * PlayHistoryFragment is a PlayCollectFragment.
 */
public abstract class PlayHistoryBaseFragment extends Fragment implements IHistoryBaseFragment {
    protected TextView tipText;

    protected IHistoryActivityListener activityListener;//相关Activity的接口回调

    protected GridFocusRecyclerView recyclerView;
    protected GridLayoutManager layoutManager;
    protected PlayHistoryBaseAdapter adapter;
    /**
     * Bottom hint bar whose show/hide callbacks adjust the bottom padding of mRecyclerViewLayout
     * so the last grid row is not covered.
     */
    private PlayHistoryBottomTipView mBottomTipView;

    protected PlayHistoryDataErrorView errorView;
    protected LinearLayout recommendLayout;//推荐布局
    private LeTextView mRecommentText;
    /**
     * Holds the five recommendation cards in layout order; updateRecommendData fills card i with
     * cached item i.
     */
    private List<MineGuessYouLikeCardView> mRecommendCardList;
    protected Context context;
    /**
     * Set once updateRecommendData has filled the cards; until then showFirstRecommendView does
     * nothing.
     */
    private boolean recommendDataAlReady;
    protected View rootView;

    private View mRecyclerViewLayout;

    /**
     * Left focus target taken from setNextFocusViewId. The grid and the error view read it only
     * during onCreateView, so a value set later reaches only the first recommendation card.
     */
    protected int nextFocusLeftId;
    /**
     * When true, the next showFirstRecommendView moves focus into the recommendations even if not
     * forced; it is cleared when that happens.
     */
    protected boolean recommendNeedFocus;
    /**
     * Passed as the force flag when the empty-data state is shown, and cleared together with
     * recommendNeedFocus once focus moves.
     */
    protected boolean recommendFocusPending;

    //缺省的ID
    public final long DEF_ITEM_UNIQUE_ID = -2;
    /**
     * Message code whose only effect is to call the changeDataNow hook on the main thread.
     */
    public final int MSG__BY_TAB_FOCUS_CHANGE = 1021;

    //离开时item的记录
    private long itemUniqueIdBeforeLeave = DEF_ITEM_UNIQUE_ID;
    /**
     * Fallback index used by getDefFocusPosition when the saved item id is no longer in the list.
     */
    private int mPositionFocused;

    //由上层传递的页面统计
    protected String pageReportId;

    /**
     * 处理显示底部布局时使用
     */
    private int mBottomTipViewHeight;

    /**
     * 是否需要重新刷新列表
     */
    private boolean isNeedReNotifyRecyclerView = false;

    /**
     * fragment隐藏时记录状态变化, 显示时再刷新
     */
    private boolean isLocalStateChanged = false;
    /**
     * 当前fragment类型
     */
    private int curFragmentType = -1;

    /**
     * One instance is kept so that onDestroyView removes the same observer that onCreateView
     * added.
     */
    private final LoginObserver loginObserver = new LoginObserver();

    /**
     * Hook with an empty body, run by the handler for MSG__BY_TAB_FOCUS_CHANGE.
     */
    protected void changeDataNow() {

    }

    @Override
    public void setFragmentType(int type) {
        logMessage("setFragmentType  type :" + type);
        // The handler treats 1 as history and 2 as favorites when choosing empty and not-logged-in
        // texts; any other value uses the default strings.
        this.curFragmentType = type;
    }

    @Override
    public void setActivityCallback(IHistoryActivityListener listener) {
        activityListener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logMessage("onAttach");
        // Stored before onCreateView runs; initRecyclerView and initBottomTipView pass it to the
        // subclass factories and resource lookups.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logMessage("onCreateView");

        // A layout id of -1 means the subclass has no view of its own. View setup and observer
        // registration are then skipped, and the framework default view is returned.
        int layoutId = getLayoutId();
        if (layoutId != -1) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(layoutId, container, false);
            tipText = (TextView) rootView.findViewById(R.id.textTip);
            initRecyclerView();

            initErrorView();

            initBottomTipView();

            // These two registrations are undone in onDestroyView, so they live exactly as long as
            // the view.
            LoginUtils.getInstance().addLoginObserver(loginObserver);
            HomeDataProvider.get().getHomeEventDispatch().addObserver(mHomeEventListener);
            // Runs last; it sets up the recommendation views the handler cases read and may fill
            // them right away from the cache.
            initRecommend();
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @SuppressLint("HandlerLeak")
    protected final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                logMessage("handleMessage  what :" + msg.what + "  isHidden :" + isHidden());

                // Messages that arrive while the fragment is hidden are dropped, not queued. The
                // show path re-sends the notify through isNeedReNotifyRecyclerView, and other
                // states are rebuilt from isLocalStateChanged.
                if (isHidden()) {
                    return;
                }

                switch (msg.what) {

                    // Loading state: the list is hidden and the activity is told not to let focus
                    // move right onto it.
                    case 1:
                        logMessage("MSG_SHOW_LOADING");

                        /**
                         * 显示加载过程
                         */
                        if (activityListener != null) {
                            activityListener.setCanGoRight(false);
                        }
                        recyclerView.setVisibility(View.GONE);
                        errorView.showLoading();
                        break;

                    case 0:
                        tipText.setVisibility(View.VISIBLE);
                        if (activityListener != null) {
                            activityListener.setCanGoRight(true);
                        }

                        // Cleared here so that a later unhide does not notify again. If this
                        // message was dropped while hidden, the flag stays true and
                        // dealUpdateByFragmentShow re-sends code 0.
                        isNeedReNotifyRecyclerView = false;
                        logMessage("MSG_SHOW_NOTIFY_RECYCLER_VIEW");
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        errorView.hide();
                        // After a full notify the old item views are rebound, so focus is placed
                        // again from the recycler's final focus position.
                        dealShowFocusItem();
                        break;

                    case 2:
                        tipText.setVisibility(View.VISIBLE);
                        if (activityListener != null) {
                            activityListener.setCanGoRight(true);
                        }

                        logMessage("MSG_SUCCESS");
                        errorView.hide();

                        recyclerView.setVisibility(View.VISIBLE);

                        // The list has data, so the recommendations are hidden and the tip bar is
                        // chosen from the current scroll page state.
                        recommendLayout.setVisibility(View.GONE);
                        mRecommentText.setVisibility(View.GONE);

                        dealShowBottomTip();
                        break;

                    case 3:
                        tipText.setVisibility(View.INVISIBLE);
                        if (activityListener != null) {
                            activityListener.setCanGoRight(true);
                        }

                        logMessage("MSG_DATA_EMPTY");
                        recyclerView.setVisibility(View.GONE);
                        mBottomTipView.hideBottomTip();
                        int resId;
                        // Picks the empty text by fragment type: 1 gives the history text, 2 the
                        // favorites text, and anything else falls back to the history text.
                        if (curFragmentType == 1) {
                            resId = R.string.nohistory;
                        } else if (curFragmentType == 2) {
                            resId = R.string.nocollect;
                        } else {
                            resId = R.string.nohistory;
                        }
                        errorView.showEmpty(resId);

                        mRecommentText.setVisibility(View.VISIBLE);
                        recommendLayout.setVisibility(View.VISIBLE);
                        // Focus moves into the recommendations only if a subclass set
                        // recommendFocusPending; otherwise only the left focus link is set.
                        showFirstRecommendView(recommendFocusPending);
                        configureErrorView(errorView);
                        break;

                    case 5:
                        tipText.setVisibility(View.INVISIBLE);
                        logMessage("MSG_NO_LOGIN");
                        if (activityListener != null) {
                            activityListener.setCanGoRight(true);
                        }

                        recyclerView.setVisibility(View.GONE);
                        int stringId;
                        // Type 1 and 2 get their own login prompts; any other type uses the
                        // generic login guide text.
                        if (curFragmentType == 1) {
                            stringId = R.string.history_no_login;
                        } else if (curFragmentType == 2) {
                            stringId = R.string.favorite_no_login;
                        } else {
                            stringId = R.string.top_guide_content_no_login;
                        }
                        errorView.showLogin(stringId);

                        mRecommentText.setVisibility(View.VISIBLE);
                        recommendLayout.setVisibility(View.VISIBLE);
                        // The not-logged-in state never forces focus onto the recommendations.
                        showFirstRecommendView(false);
                        configureErrorView(errorView);

                        break;

                    case 4:
                        tipText.setVisibility(View.INVISIBLE);
                        if (activityListener != null) {
                            activityListener.setCanGoRight(true);
                        }

                        logMessage("MSG_ERROR");
                        recyclerView.setVisibility(View.GONE);
                        String code = "";
                        // msg.obj is the String set by sendErrorMessage.
                        if (msg.obj != null) {
                            code = (String) msg.obj;
                        }

                        errorView.setErrorCode();
                        errorView.show();
                        break;

                    case 6:

                        // No-network state only hides the tip text and allows moving right; the
                        // list and panels stay as they were.
                        tipText.setVisibility(View.INVISIBLE);
                        if (activityListener != null) {
                            activityListener.setCanGoRight(true);
                        }
                        logMessage("MSG_NO_NETWORK");

                        break;

                    case 7:
                        // Codes 7 and 8 only change the bottom bar, for paging-in-progress and
                        // paging-failed states.
                        mBottomTipView.showBufferingTip();
                        break;

                    case 8:
                        if (activityListener != null) {
                            activityListener.setCanGoRight(true);
                        }
                        mBottomTipView.showBufferErrorTip();
                        break;

                    case MSG__BY_TAB_FOCUS_CHANGE:
                        changeDataNow();
                        break;

                    default:
                        break;
                }

            }
        }
    };

    /**
     * 初始化视频列表
     */
    private void initRecyclerView() {
        // Container whose bottom padding the tip bar callbacks change; it is a separate view from
        // the recycler itself.
        mRecyclerViewLayout = rootView.findViewById(R.id.history_recycler_view_layout);
        recyclerView = (GridFocusRecyclerView) rootView.findViewById(R.id.history_recycler_view);
        adapter = createAdapter(context);
        adapter.setItemClickListener(itemEventListener);
        // Stable ids let RecyclerView match existing item views to items across
        // notifyDataSetChanged, which case 0 of the handler uses.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        layoutManager = createLayoutManager(context);
        // Span sizes come from the subclass per adapter position, so mixed-width rows are
        // possible.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(createItemDecoration());
        // Reads nextFocusLeftId as it is at this moment; later changes to it are not applied to
        // the grid.
        recyclerView.setNextFocusLeftId(nextFocusLeftId);
        // The grid asks for more data on a down key press at its end; the boolean that
        // loadMoreData returns is ignored here.
        recyclerView.setLoadMoreByKeyDownListener(new GridFocusRecyclerView.LoadMoreByKeyDownListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        // A change duration of zero stops notify-driven changes from playing a cross-fade on the
        // item views.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * 初始化错误处理布局
     */
    private void initErrorView() {
        errorView = (PlayHistoryDataErrorView) rootView.findViewById(R.id.history_error_view);
        // Retry button clicks are routed by RetryType to the home-page jump or the login page.
        errorView.setErrorListener(type -> dealErrorViewClickListener(type));
        errorView.setRetroyNextFocusId(nextFocusLeftId);
    }

    /**
     * 初始化底部提示
     */
    private void initBottomTipView() {
        if (context != null) {
            // Initial guess for the tip bar height from a dimension resource; onBottomTipShow
            // replaces it with the measured height once the bar has been laid out.
            mBottomTipViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_67dp);
        }
        mBottomTipView = (PlayHistoryBottomTipView) rootView.findViewById(R.id.history_bottom_tip_layout);
        mBottomTipView.setBottomTipCallback(new PlayHistoryBottomTipView.BottomTipCallback() {
            @Override
            public void onBottomTipShow(PlayHistoryBottomTipView.BottomTipType tipType) {
                // Only these three tip types reserve bottom padding; other tip types leave the
                // padding as it is.
                if (tipType == PlayHistoryBottomTipView.BottomTipType.NO_MORE_DATA
                        || tipType == PlayHistoryBottomTipView.BottomTipType.BUFFER_ERROR
                        || tipType == PlayHistoryBottomTipView.BottomTipType.BUFFERING) {
                    // Before layout the measured height is 0, so the previous value is kept rather
                    // than setting a zero padding.
                    if (mBottomTipView.getHeight() != 0) {
                        mBottomTipViewHeight = mBottomTipView.getHeight();
                    }
                    // Skipping an equal padding avoids an extra layout pass each time the same tip
                    // is shown again.
                    if (mRecyclerViewLayout.getPaddingBottom() == mBottomTipViewHeight) {
                        return;
                    }
                    logMessage("doShowFocusView  onBottomTipShow  tipType :" + tipType);
                    mRecyclerViewLayout.setPadding(mRecyclerViewLayout.getPaddingLeft(), mRecyclerViewLayout.getPaddingTop(), mRecyclerViewLayout.getPaddingRight(), mBottomTipViewHeight);
                }
            }
            @Override
            public void onBottomTipHide() {
                // Hiding the bar removes the reserved padding, unless it is already zero.
                if (mRecyclerViewLayout.getPaddingBottom() == 0) {
                    return;
                }
                logMessage("doShowFocusView  onBottomTipHide");
                mRecyclerViewLayout.setPadding(mRecyclerViewLayout.getPaddingLeft(), mRecyclerViewLayout.getPaddingTop(), mRecyclerViewLayout.getPaddingRight(), 0);
            }
        });
    }

    private void initRecommend() {
        mRecommentText = (LeTextView) rootView.findViewById(R.id.tv_recomment);
        recommendLayout = (LinearLayout) rootView.findViewById(R.id.recommendLayout);
        mRecommendCardList = new ArrayList<>();
        // Five card views are collected in order; updateRecommendData requests the same count from
        // the cache.
        mRecommendCardList.add((MineGuessYouLikeCardView) rootView.findViewById(R.id.recommend_card1));
        mRecommendCardList.add((MineGuessYouLikeCardView) rootView.findViewById(R.id.recommend_card2));
        mRecommendCardList.add((MineGuessYouLikeCardView) rootView.findViewById(R.id.recommend_card3));
        mRecommendCardList.add((MineGuessYouLikeCardView) rootView.findViewById(R.id.recommend_card4));
        mRecommendCardList.add((MineGuessYouLikeCardView) rootView.findViewById(R.id.recommend_card5));

        for (int i = 0; i < mRecommendCardList.size(); i++) {
            mRecommendCardList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's card is read through the CommonCardView type; a card with
                    // no data is ignored, otherwise its jump target is opened.
                    PosterCard card = ((CommonCardView) v).getCard();
                    if (card != null) {
                        LePageJump.doInnerPageJump(PlayHistoryBaseFragment.this.getActivity(), card.jump, "");
                    }
                }
            });
        }
        updateRecommendData();
    }

    protected void updateRecommendData() {
        // Asks the guess-you-like cache for 5 items. If the cache is empty, a fetch is started and
        // the method returns; the home event listener calls it again when new data is announced.
        List<PosterCard> datas = HomeDataProvider.get().getGuessYouLikeDataCache().getCacheGuessLikeDataList(5);
        if (datas == null || datas.size() == 0) {
            UserLikeAlbumRequest.cacheGuessYouLikeData(5);
            Logger.i("PlayHistory", "updateRecommendData  datas == null || datas.size() == 0");
            return;
        }
        for (int i = 0; i < mRecommendCardList.size(); i++) {
            // The tag carries the card data along with the UI update, so each card keeps its
            // PosterCard.
            mRecommendCardList.get(i).setTag(datas.get(i));
            mRecommendCardList.get(i).updateUi(datas.get(i), i);
        }
        recommendDataAlReady = true;
        // Passing false means focus moves only if recommendNeedFocus was already set; otherwise
        // only the left focus link is set.
        showFirstRecommendView(false);
    }

    private void showFirstRecommendView(boolean forceFocus) {
        // Acts only when the cards have data and the recommendation row is visible, so calls made
        // while the list is shown do nothing.
        if (recommendDataAlReady && recommendLayout.getVisibility() == View.VISIBLE) {
            if (forceFocus || recommendNeedFocus) {
                recommendNeedFocus = false;
                recommendFocusPending = false;
                // The row may not have its children yet, so focus is requested through the
                // retrying tryGetFocus.
                tryGetFocus(5);
            } else {
                View firstView = recommendLayout.getChildAt(0);
                if (firstView != null) {
                    firstView.setNextFocusLeftId(nextFocusLeftId);
                }
            }
        }
    }

    /**
     * Retries every 20 ms until the row has a first child. Called with 5, the counter runs 5, 4,
     * 3, 2, 1, 0, -1, which gives at most seven checks over about 120 ms. At -1 it gives up and
     * puts the left focus link on the row itself.
     */
    private void tryGetFocus(final int retryCount) {
        logMessage("tryGetFocus again  " + retryCount);
        View firstView = recommendLayout.getChildAt(0);
        if (firstView != null) {
            logMessage("tryGetFocus success");
            firstView.requestFocus();
            firstView.setNextFocusLeftId(nextFocusLeftId);
        } else {
            if (retryCount < 0) {
                logMessage("tryGetFocus failed");
                recommendLayout.setNextFocusLeftId(nextFocusLeftId);
                return;
            }
            recommendLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryGetFocus(retryCount - 1);
                }
            }, 20);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logMessage("onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        logMessage("onStart  isHidden :" + isHidden());
        // Paired with removeListener in onStop, so network events are received only while the
        // fragment is started.
        NetworkChangeReceiver.addListener(mNetworkChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        logMessage("onResume");
        // A hidden fragment only marks its state as changed; the next unhide runs reloadData
        // instead of requesting data now.
        if (isHidden()) {
            isLocalStateChanged = true;
            return;
        }

        // Runs on every visible resume, so data is requested again after returning from another
        // activity.
        dealUpdateByFragmentResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        logMessage("onPause  isHidden :" + isHidden());
        if (isHidden()) {
            return;
        }

        // The old record is cleared first, so leaving with no focused item forgets any earlier
        // focus.
        saveFocusItem(DEF_ITEM_UNIQUE_ID, -1);

        //记录离开前获得焦点的条目
        View itemView = recyclerView.getFocusedChild();
        if (itemView != null) {
            // The adapter position comes from the layout manager; the item's unique id is saved
            // with it, and getDefFocusPosition matches by id first.
            int position = layoutManager.getPosition(itemView);
            PlayHistoryBaseItemInfo info = adapter.getItem(position);
            if (info != null) {
                saveFocusItem(info.getObjUniqueId(), position);
            }
        }
    }

    /**
     * 页面被完全不可见，会调用该方法
     */
    @Override
    public void onStop() {
        super.onStop();
        logMessage("onStop  isHide :" + isHidden());

        NetworkChangeReceiver.removeListener(mNetworkChangeListener);
        // Drops every pending message on this handler. The 200 ms login callback is posted to
        // HandlerUtils' main handler instead, so this does not cancel it.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fragment 中的 UI 视图被移除时，调用该方法
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations made in onCreateView.
        HomeDataProvider.get().getHomeEventDispatch().deleteObserver(mHomeEventListener);
        LoginUtils.getInstance().deleteLoginObserver(loginObserver);
        logMessage("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        logMessage("onDestroy");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        logMessage("onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logMessage("onHiddenChanged  hidden :" + hidden);

        // Only becoming visible triggers work; hiding does nothing here.
        if (!hidden) {
            dealUpdateByFragmentShow();
        }
    }

    /**
     * Called when the fragment is shown after a login or network change while hidden; saved focus
     * is reset just before the call.
     */
    protected abstract void reloadData();

    /**
     * 配置错误提示
     *
     * @param errorView 错误布局
     */
    protected abstract void configureErrorView(PlayHistoryDataErrorView errorView);

    /**
     * 创建播放记录适配器
     */
    protected abstract PlayHistoryBaseAdapter createAdapter(Context context);

    /**
     * 请求播放记录/收藏数据
     */
    protected abstract void requestData();

    /**
     * 刷新登录后数据
     */
    protected abstract void refreshLoginData();

    /**
     * 获取布局
     */
    protected abstract int getLayoutId();

    /***
     * 获取GridLayoutManager
     *
     * @param context
     */
    protected abstract GridLayoutManager createLayoutManager(Context context);

    /**
     * 获取跨度
     *
     * @param position
     */
    protected abstract int getItemSpanSize(int position);

    /**
     * 播放列表中每个Item的间距
     */
    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    public abstract void deleteAll();

    public abstract void deleteOne();

    /**
     * 显示具体焦点项
     */
    public void dealShowFocusItem() {
        // Moves focus to the recycler's final focus position. It also runs on every vertical
        // scroll through mOnScrollListener.
        logMessage("requestFocus...");
        int focusPosition = recyclerView.getFinalFocusPosition();
        if (focusPosition != -1) {
            // Scrolling first gives the target position a chance to be laid out. If
            // findViewByPosition still returns null, the recycler's own tryGetFocus is used.
            layoutManager.scrollToPosition(focusPosition);
            View newFocusView = layoutManager.findViewByPosition(focusPosition);
            if (newFocusView != null) {
                newFocusView.requestFocus();
            } else {
                recyclerView.tryGetFocus(focusPosition, true, null);
            }
        } else {
            // Without a target position, the list returns to the top when the recycler asks for
            // it. Item 0 takes focus only if the activity's first-stage tab does not hold focus,
            // and for favorites only if the second-stage tab does not hold it either.
            if (recyclerView.isNeedScrollToTop()) {
                layoutManager.scrollToPosition(0);
            }
            if (activityListener != null && !activityListener.isFocusedFirstStageTab()) {
                if (this instanceof PlayHistoryFragment) {
                    recyclerView.tryGetFocus(0, true, null);
                } else {
                    if (!((PlayCollectFragment) this).isFocusedSecondStageTab()) {
                        recyclerView.tryGetFocus(0, true, null);
                    }
                }
            }
        }
    }

    /**
     * 恢复上次的焦点项, 列表不可见时焦点给推荐位
     */
    public boolean lastFocusItem() {
        // Returns whether a view took focus. While the list is hidden the first recommendation
        // card is used, with up navigation linked to the error panel's retry view; otherwise it
        // uses the final focus position or item 0.
        View focusView;

        if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE) {
            focusView = recommendLayout.getChildAt(0);
            if (focusView != null) {
                focusView.setNextFocusUpId(errorView.getRetryView().getId());
            }
        } else {
            int focusPosition = recyclerView.getFinalFocusPosition();
            if (focusPosition != -1) {
                focusView = layoutManager.findViewByPosition(focusPosition);
            } else {
                // Falls back to the first item when no focus position is recorded; this is null if
                // item 0 is not laid out, and false is then returned.
                focusView = recyclerView.getLayoutManager().findViewByPosition(0);
            }
        }
        if (focusView != null) {
            focusView.requestFocus();
        }
        return focusView != null;
    }

    /**
     * 登录登出状态下 LoginObserver
     */
    private final class LoginObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            logMessage("LoginObserver");
            // The 200 ms delay runs onLocalStateChanged after the login state change; it is posted
            // to a handler that onStop does not clear.
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLocalStateChanged();
                }
            }, 200);
        }
    }

    private void onLocalStateChanged() {
        logMessage("onLocalStateChanged");
        // When hidden, only the flag is set, and dealUpdateByFragmentShow reloads on the next
        // show.
        if (isHidden()) {
            isLocalStateChanged = true;
            return;
        }
        // Focus goes to the tab first, because the list may be replaced or hidden by the refresh
        // that follows.
        requestTabFocus();
        dealUpdateByLoginStateChanged();
    }

    private HomeEventListener mHomeEventListener = new HomeEventListenerImpl() {

        @Override
        public void notifyGuessYouLikeChange() {
            Logger.i("PlayHistory", "notifyGuessYouLikeChange");
            // This is how the fetch started by an empty cache in updateRecommendData reaches the
            // cards.
            updateRecommendData();
        }
    };

    /**
     * 登录状态变化后刷新数据
     */
    private void dealUpdateByLoginStateChanged() {
        logMessage("dealUpdateByLoginStateChanged");
        mBottomTipView.hideBottomTip();
        if (!isLogin()) {
            logMessage("dealUpdateByLoginStateChanged failed by not login");
            // Code 5 shows the login prompt and the recommendations instead of the list.
            handler.sendEmptyMessage(5);
            return;
        }

        logMessage("dealUpdateByLoginStateChanged  by login state changed");

        // Logged in: the subclass reloads from the server; resulting data comes back through
        // setListData.
        refreshLoginData();
    }

    private void dealUpdateByFragmentResume() {
        logMessage("dealUpdateByFragmentResume");

        // Unlike the show path, resume does not check the network before requesting data.
        if (!isLogin()) {
            logMessage("dealUpdateByFragmentResume  --- not login");
            handler.sendEmptyMessage(5);
        } else {
            logMessage("dealUpdateByFragmentResume  ---  dealGetData");
            requestData();
        }
    }

    /**
     * 刷新fragment数据
     */
    private void dealUpdateByFragmentShow() {
        logMessage("dealUpdateByFragmentShow");
        mBottomTipView.hideBottomTip();
        // Checks run in order: login, then network, then pending changes. A logged-out show also
        // refreshes the recommendation cards.
        if (!isLogin()) {
            logMessage("dealUpdateByFragmentShow failed by not login");
            handler.sendEmptyMessage(5);
            updateRecommendData();
            return;
        }

        if (!NetworkChangeReceiver.isNetConnected()) {
            logMessage("dealUpdateByFragmentShow failed by network not available");
            handler.sendEmptyMessage(6);
            return;
        }


        // The flag is read and cleared before reloadData, so a change that arrives during the
        // reload sets it again for the next show.
        boolean localChanged = isLocalStateChanged;
        isLocalStateChanged = false;
        if (localChanged) {
            logMessage("dealUpdateByFragmentShow  by login state changed");
            saveFocusItem(DEF_ITEM_UNIQUE_ID, -1);
            reloadData();
        } else if (isNeedReNotifyRecyclerView) {
            logMessage("dealUpdateByFragmentShow  notify recycler view");
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * 设置列表数据
     */
    protected void setListData(List<PlayHistoryBaseItemInfo> listForDisplay) {
        // Null input is treated as an empty list, which leads to the empty state.
        if (listForDisplay == null) {
            listForDisplay = new ArrayList<>();
        }
        adapter.setData(listForDisplay);

        logMessage("setRecyclerViewData  size :" + listForDisplay.size());

        if (adapter.getList().isEmpty()) {
            this.recyclerView.setFinalFocusPosition(-1);
            handler.sendEmptyMessage(3);
        } else {
            // getDefFocusPosition returns -2 when nothing is saved, and that becomes -1, so
            // dealShowFocusItem takes its top-of-list path. Example: a saved index 7 whose item
            // was removed from a 5-item list gives min(7, 4) = 4.
            int defFocusPosition = getDefFocusPosition();
            if (defFocusPosition == -2) {
                defFocusPosition = -1;
            } else if (defFocusPosition == -1) {
                defFocusPosition = 0;
            }
            logMessage("setRecyclerViewData  defFocusPosition :" + defFocusPosition);
            this.recyclerView.setFinalFocusPosition(defFocusPosition);
            // Marks a notify as pending; code 2 shows the list, then code 0 notifies the adapter,
            // clears the flag and restores focus.
            isNeedReNotifyRecyclerView = true;
            handler.sendEmptyMessage(2);
            handler.sendEmptyMessage(0);
        }
    }

    protected void updateListByBuffer(List<PlayHistoryBaseItemInfo> datas, boolean notifyNow) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        adapter.setData(datas);

        logMessage("updateListByBuffer  size :" + datas.size() + "  notifyNow :" + notifyNow);
        // An empty buffer update moves focus to the tab before the list is hidden by code 3.
        if (adapter.getList().isEmpty()) {
            requestTabFocus();
            recyclerView.setFinalFocusPosition(-1);
            handler.sendEmptyMessage(3);
        } else {
            // Re-sends show and notify only while an earlier notify is still pending; otherwise no
            // handler message is sent for non-empty data.
            if (isNeedReNotifyRecyclerView) {
                isNeedReNotifyRecyclerView = true;
                handler.sendEmptyMessage(2);
                handler.sendEmptyMessage(0);
            }
            mBottomTipView.hideBottomTip();
        }
    }

    private void updateFocusViewType(View view, boolean hasFocus) {
        // On focus gain, the item type stored under the history_item_type tag picks the scale:
        // types 1, 3 and 4 grow to 1.1, other types stay at 1.0. Focus loss plays the shared
        // focus-out animation.
        if (hasFocus) {
            Object tag = view.getTag(R.id.history_item_type);
            if (tag instanceof Integer) {
                int type = (Integer) tag;
                float scale = getScaleByItemType(type);
                view.setScaleX(scale);
                view.setScaleY(scale);

            }
        } else {
            LeFocusUtil.playAnimationFocusOut(view);
        }
    }

    private float getScaleByItemType(int type) {
        switch (type) {
            case 1:
            case 3:
            case 4:
                return 1.1f;
            default:
                return 1.0f;
        }
    }

    private final PlayHistoryBaseAdapter.OnHistoryItemClickListener itemEventListener = new PlayHistoryBaseAdapter.OnHistoryItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The focus-out animation plays before the subclass handles the click.
            LeFocusUtil.playAnimationFocusOut(view);
            onHistoryItemClick(view, position);
        }

        @Override
        public void onItemFocusChange(View view, boolean hasFocus) {
            logMessage("onItemFocusChange  hasFocus :" + hasFocus);
            // Focus loss is ignored; on gain the subclass hook runs, then the bottom tip is
            // updated for the new row.
            if (hasFocus) {
                onHistoryItemFocused(view);
                dealShowBottomTip();
            }
        }
    };

    protected void onHistoryItemClick(View view, int position) {
    }

    protected void onHistoryItemFocused(View view) {
    }

    protected void requestTabFocus() {
        if (activityListener != null) {
            // No-op if the activity has not set its callback.
            activityListener.doTabViewGetFocus();
        }
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only vertical scrolling re-applies focus and the tip bar; horizontal-only or zero
            // movement is ignored.
            if (dy != 0) {
                dealShowFocusItem();
                dealShowBottomTip();
            }
        }
    };

    /**
     * 处理底部提示
     */
    private void dealShowBottomTip() {

        // The page state from the grid picks the tip: FIRST prompts to press down for more, MIDDLE
        // offers back-to-top, LAST reports no more data, and NONE, NO_DATA and NO_FOCUS hide the
        // bar.
        GridFocusRecyclerView.ScrollPageState curState = recyclerView.getNewPageState();
        logMessage("dealShowBottomTip  curState :" + curState);

        switch (curState) {
            case FIRST:
                mBottomTipView.showKeyDownShowMoreTip();
                break;

            case MIDDLE:
                mBottomTipView.showBackToTopTip();
                break;

            case LAST:
                mBottomTipView.showNoMoreDataTip();
                break;

            case NONE:
            case NO_DATA:
            case NO_FOCUS:
                mBottomTipView.hideBottomTip();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        logMessage("handleKeyEvent");

        boolean handle = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // A menu key press is always consumed, even when no item has focus. The focused item
            // view's tag must hold its Integer position for onMenuEvent.
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                if (layoutManager != null) {
                    View focusView = layoutManager.getFocusedChild();
                    if (focusView != null && focusView.hasFocus()) {
                        Integer position = (Integer) focusView.getTag();
                        onMenuEvent(position);
                    }
                }

                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back key presses go to onBackEvent; any other key, and every key-up event,
                // returns false.
                handle = onBackEvent();
            }
        }
        logMessage("handleKeyEvent handle" + handle);

        return handle;
    }

    /**
     * handleKeyEvent内部调用
     *
     * @param position 当前菜单对应的item位置
     */
    public void onMenuEvent(int position) {
    }

    public abstract void onMenuWindowClose();

    public boolean onBackEvent() {
        // With no recycler view the back press counts as handled; otherwise the grid's
        // dealBackEvent decides, for example by scrolling back.
        boolean handle = true;

        if (recyclerView != null) {
            handle = recyclerView.dealBackEvent();
            logMessage("onBackEvent  handle :" + handle);
        }

        return handle;
    }

    /**
     * 提供给父视图调用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActResult(int requestCode, int resultCode, Intent data) {
        // Forwards to the standard Fragment callback, so subclasses override onActivityResult as
        // usual.
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setNextFocusViewId(int focusDirection, int nextFocusId) {
        // Only FOCUS_LEFT is stored; other directions are ignored.
        if (focusDirection == View.FOCUS_LEFT) {
            nextFocusLeftId = nextFocusId;
        }
    }

    @Override
    public void setFragmentPageReportId(String pageReportId) {
        // Report id given by the parent, kept for subclasses.
        this.pageReportId = pageReportId;
    }

    /**
     * 按键向下时加载更多, 默认不处理
     */
    protected boolean loadMoreData() {
        // Has no loading of its own; subclasses that page override it.
        logMessage("loadMoreDataByKeyDown");
        return false;
    }

    protected void saveFocusItem(long itemUniqueId, int positionFocus) {
        // An id of DEF_ITEM_UNIQUE_ID with position -1 clears the record; see onPause and
        // dealUpdateByFragmentShow.
        logMessage("updateItemUniqueIdByItemRemove  itemUniqueId :" + itemUniqueIdBeforeLeave + "  >>>  " + itemUniqueId);
        itemUniqueIdBeforeLeave = itemUniqueId;
        mPositionFocused = positionFocus;
    }

    /**
     * 返回默认焦点的位置
     *
     * @return -2 : 没有离开前的焦点记录;
     * 其他: 离开前焦点项在List中的位置索引
     */
    protected int getDefFocusPosition() {
        int result;
        logMessage("getDefFocusPosition  itemUniqueIdBeforeLeave :" + itemUniqueIdBeforeLeave);
        // Looks up the saved id in the current adapter list and returns the first matching index.
        if (itemUniqueIdBeforeLeave != DEF_ITEM_UNIQUE_ID) {
            long focusUniqueId = itemUniqueIdBeforeLeave;
            List<PlayHistoryBaseItemInfo> list = adapter.getList();
            int len = list.size();
            int defFocusPosition = -1;
            PlayHistoryBaseItemInfo item;
            for (int i = 0; i < len; i++) {
                item = list.get(i);
                if (item != null && focusUniqueId == item.getObjUniqueId()) {
                    defFocusPosition = i;
                    break;
                }
            }
            if (defFocusPosition == -1) {
                //保证在边界情况下,不产生越界异常
                defFocusPosition = Math.min(mPositionFocused, list.size() - 1);
            }
            logMessage("getDefFocusPosition  defFocusPosition :" + defFocusPosition);
            result = defFocusPosition;
        } else {
            result = -2;
        }
        return result;
    }


    protected void sendErrorMessage(String errorCode) {
        // A pooled Message carries the error code as obj to case 4 of the handler.
        Message message = Message.obtain();
        message.what = 4;
        message.obj = errorCode;
        handler.sendMessage(message);
    }

    private void dealErrorViewClickListener(PlayHistoryDataErrorView.RetryType type) {
        // GOHOME opens the home page with CLEAR_TOP, only while attached to an activity; LOGIN
        // opens the login page; other retry types do nothing.
        if (type == PlayHistoryDataErrorView.RetryType.GOHOME) {
            if (getActivity() != null) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PageSwitchUtils.goToHomePage(null, getActivity(), intent);
            }
        } else if (type == PlayHistoryDataErrorView.RetryType.LOGIN) {
            LoginUtils.getInstance().jumpUserLoginPage();
        }

    }

    /**
     * 此处认为 : 如果用户名和登录时间都存在, 则处于登录状态
     */
    public boolean isLogin() {
        // All three values are required, so a login flag without a user name or login time counts
        // as logged out.
        return LoginUtils.getInstance().isLogin()
                && LoginUtils.getInstance().getUserName() != null
                && LoginUtils.getInstance().getLoginTime() != null;
    }

    /**
     * Only reconnection refreshes, through the same path as a login change; disconnection just
     * logs.
     */
    private final NetworkChangeReceiver.NetworkChangeListener mNetworkChangeListener = new NetworkChangeReceiver.NetworkChangeListener() {
        @Override
        public void onDisconnected() {
            logMessage("OnNetworkChangeListener  onDisconnected");
        }

        @Override
        public void onConnected() {
            logMessage("OnNetworkChangeListener onConnected");
            onLocalStateChanged();
        }
    };

    protected void logMessage(String msg) {
        Logger.d("NewHistory-PlayHistoryBaseFragment-" + className, msg);
    }

    /**
     * Uses the runtime class, so the log tag names the concrete subclass.
     */
    private final String className = getClass().getSimpleName();

    public void setParameterViewNextFocusRightId(View view) {
        logMessage("setNextFocusRightId  设置右方焦点View");
        // Does nothing before onCreateView has created the recycler view.
        if (recyclerView != null) {
            view.setNextFocusRightId(recyclerView.getId());
        }
    }

    /**
     * 显示退出或重新登录的提示对话框
     */
    protected void showKickOutDialog(String message) {
        // Both buttons kick the user out; the retry button then also opens the login page. The
        // third callback only dismisses the dialog it is given.
        PlayerVideoTipDialog dialog = new PlayerVideoTipDialog(getActivity(), message, ResUtils.getString(R.string.exit), view -> {
            LoginUtils.getInstance().kickOut();
        }, ResUtils.getString(R.string.retry_login), view -> {
            LoginUtils.getInstance().kickOut();
            LoginUtils.getInstance().jumpUserLoginPage();
        }, dialog1 -> {
            dialog1.dismiss();
        });
        dialog.show();
    }

}
