/*
 * Runs a TV grid of play-history or favorite items, switching between grid, login prompt, empty,
 * error and loading screens, plus a bottom tip bar. Every switch goes through a Handler whose
 * integer message codes each pick one screen. Subclasses supply the layout, adapter, layout
 * manager, decoration, span sizes and loading, then show results through setRecyclerViewData,
 * updateListByBuffer or sendErrorMessage. Lifecycle callbacks, a login Observer and a network
 * listener decide whether to reload, prompt for login or re-notify the grid. While hidden, these
 * changes only set isLocalStateChanged, which the next show acts on. The focused item's unique id
 * is saved on pause and looked up again when the next list arrives.
 */
package com.letv.tv.newhistory.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.letv.core.activity.BaseFragment;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.R;
import com.letv.core.model.CollectInfo;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.core.model.SubjectCollectItem;
import com.letv.tv.newhistory.IHistoryActivityListener;
import com.letv.tv.newhistory.data.PlayHistoryBaseItemInfo;
import com.letv.tv.newhistory.view.GridFocusRecyclerView;
import com.letv.tv.newhistory.view.PlayHistoryBaseAdapter;
import com.letv.tv.newhistory.view.PlayHistoryBottomTipView;
import com.letv.tv.newhistory.view.PlayHistoryDataErrorView;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.tv.utils.PageSwitchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class PlayHistoryBaseFragment extends BaseFragment implements IHistoryBaseFragment {

    /**
     * Sentinel for "no focused item recorded"; getDefFocusPosition turns it into -2, and
     * setRecyclerViewData then sets no final focus position.
     */
    private static final long DEF_ITEM_UNIQUE_ID = -2;

    protected View rootView;

    protected GridFocusRecyclerView recyclerView;
    private View mRecyclerViewLayout;

    private PlayHistoryDataErrorView mDataErrorView;
    private PlayHistoryBottomTipView mBottomTipView;

    protected GridLayoutManager layoutManager;

    protected PlayHistoryBaseAdapter adapter;

    protected IHistoryActivityListener activityListener;
    protected String pageReportId;
    /**
     * Read only by initRecyclerView and initErrorView, so it takes effect only if
     * setNextFocusViewId runs before onCreateView.
     */
    protected int nextFocusViewId;

    /**
     * Unique id of the item that had focus at the last visible onPause, or DEF_ITEM_UNIQUE_ID when
     * there was none.
     */
    private long itemUniqueIdBeforeLeave = DEF_ITEM_UNIQUE_ID;

    protected Context context;

    @SuppressLint("HandlerLeak")
    protected final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            log("handleMessage  what :" + msg.what + "  isHidden :" + isHidden());

            // Messages that arrive while hidden are dropped, not deferred;
            // dealUpdateByFragmentShow rebuilds the screen when the fragment is shown again.
            if (isHidden()) {
                return;
            }

            switch (msg.what) {
            case 5:
                log("MSG_NO_LOGIN");
                recyclerView.setVisibility(View.GONE);

                // Type 1 picks the history text and 2 the favorites text; any other value,
                // including the initial -1, gets the guide text.
                int loginShowText = curFragmentType == 1 ?
                        R.string.history_no_login : curFragmentType == 2 ?
                        R.string.favorite_no_login : R.string.top_guide_content_no_login;
                mDataErrorView.showLogin(loginShowText);
                break;

            case 6:
                log("MSG_NO_NETWORK");
                break;

            case 0:
                // Clearing the flag means a later show re-notifies only if new data sets it again.
                isNeedReNotifyRecyclerView = false;
                log("MSG_SHOW_NOTIFY_RECYCLER_VIEW");
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                mDataErrorView.hide();

                // notifyDataSetChanged rebinds the visible views, so focus is requested again on
                // the grid's final focus position.
                dealShowFocusItem();

                break;

            case 3:
                log("MSG_DATA_EMPTY");
                recyclerView.setVisibility(View.GONE);

                mBottomTipView.hideBottomTip();
                int emptyShowText = R.string.nohistory;
                // Any type other than 2 keeps the history empty text.
                if (curFragmentType == 1) {
                    emptyShowText = R.string.nohistory;
                } else if (curFragmentType == 2) {
                    emptyShowText = R.string.nocollect;
                }
                mDataErrorView.showEmpty(emptyShowText);
                break;

            case 4:
                log("MSG_ERROR");
                recyclerView.setVisibility(View.GONE);

                // Falls back to "error" when sendErrorMessage was passed null.
                String errorCode = "error";
                if (msg.obj != null) {
                    errorCode = (String) msg.obj;
                }
                mDataErrorView.setErrorCode(errorCode, false);
                break;

            case 1:
                log("MSG_SHOW_LOADING");
                recyclerView.setVisibility(View.GONE);
                mDataErrorView.showLoading();
                break;

            case 2:
                // This case only shows the grid and updates the tip; setRecyclerViewData sends
                // code 0 right after it to notify the adapter and restore focus.
                log("MSG_SUCCESS");
                mDataErrorView.hide();
                recyclerView.setVisibility(View.VISIBLE);
                dealShowBottomTip();
                break;

            case 7:
                mBottomTipView.showBufferingTip();
                break;

            case 8:
                mBottomTipView.showBufferErrorTip();
                break;

            default:
                break;
            }
        }
    };

    protected abstract GridLayoutManager createLayoutManager(Context context);
    protected abstract PlayHistoryBaseAdapter createAdapter(Context context);
    protected abstract RecyclerView.ItemDecoration createItemDecoration();
    /**
     * Number of spans the item at position takes; the layout manager calls it through the lookup
     * set in initRecyclerView.
     */
    protected abstract int getSpanSize2(int position);
    protected abstract int getLayoutId();
    /**
     * Called on resume when the list is not known to be empty, after a login or network change,
     * and on show when a change is pending; the protected display methods below show what it
     * loads.
     */
    protected abstract void loadData();

    @Override
    public void setFragmentType(int type) {
        log("setFragmentType  type :" + type);
        curFragmentType = type;
    }

    /**
     * Stays -1 until setFragmentType is called; only the handler's login and empty texts read it.
     */
    private int curFragmentType = -1;

    @Override
    public void setActivityCallback(IHistoryActivityListener listener) {
        this.activityListener = listener;
    }

    /**
     * Bottom padding used while a tip is showing. It starts from a dimension resource and is
     * replaced by the tip view's measured height once that height is non-zero.
     */
    private int mBottomTipViewHeight = 0;

    /**
     * Added to the log tag so lines from different subclasses can be told apart.
     */
    private final String className = getClass().getSimpleName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        log("onAttach");
        // Must be set here, before onCreateView, because the adapter, layout manager and tip
        // height are built from it.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log("onCreateView");

        int layoutId = getLayoutId();
        // When a subclass returns -1, the base view is returned: no recycler, error or tip view is
        // looked up and no login observer is added.
        if (layoutId == -1) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        rootView = inflater.inflate(layoutId, container, false);
        initRecyclerView();
        initErrorView();
        initBottomTipView();
        // Paired with deleteLoginObserver in onDestroyView, so each created view registers exactly
        // once.
        LeLoginUtils.addLoginObserver(loginObserver);
        return rootView;
    }

    private void initRecyclerView() {
        mRecyclerViewLayout = rootView.findViewById(R.id.history_recycler_view_layout);
        recyclerView = (GridFocusRecyclerView) rootView.findViewById(R.id.history_recycler_view);
        adapter = createAdapter(context);
        adapter.setItemClickListener(itemEventListener);
        // Stable ids need the adapter to return a per-item id from getItemId; with them the grid
        // can match old and new views across notifyDataSetChanged.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        layoutManager = createLayoutManager(context);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getSpanSize2(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(createItemDecoration());
        // The Up key from the grid moves to nextFocusViewId as it stands at this moment.
        recyclerView.setNextFocusUpId(nextFocusViewId);
        recyclerView.setLoadMoreByKeyDownListener(new GridFocusRecyclerView.LoadMoreByKeyDownListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        // With a zero change duration, changed items redraw at once instead of using the
        // animator's default change fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    private void initErrorView() {
        mDataErrorView = (PlayHistoryDataErrorView) rootView.findViewById(R.id.history_error_view);
        mDataErrorView.setErrorListener(new PlayHistoryDataErrorView.DataErrorListener() {
            @Override
            public void retry(PlayHistoryDataErrorView.RetryType type) {
                dealErrorViewClickListener(type);
            }
        });
        mDataErrorView.setRetroyNextFocusId(nextFocusViewId);
    }

    private void initBottomTipView() {
        // Without a context the height stays 0 until the tip view is measured.
        if (context != null) {
            mBottomTipViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_67dp);
        }
        mBottomTipView = (PlayHistoryBottomTipView) rootView.findViewById(R.id.history_bottom_tip_layout);
        mBottomTipView.setBottomTipCallback(new PlayHistoryBottomTipView.BottomTipCallback() {
            @Override
            public void onBottomTipShow(PlayHistoryBottomTipView.BottomTipType tipType) {
                // Only these three tip types add bottom padding; any other tip leaves the padding
                // as it is.
                if (tipType != PlayHistoryBottomTipView.BottomTipType.NO_MORE_DATA &&
                        tipType != PlayHistoryBottomTipView.BottomTipType.BUFFER_ERROR &&
                        tipType != PlayHistoryBottomTipView.BottomTipType.BUFFERING) {
                    return;
                }
                // getHeight is 0 before the first layout, so the last known height is kept in that
                // case.
                if (mBottomTipView.getHeight() != 0) {
                    mBottomTipViewHeight = mBottomTipView.getHeight();
                }
                // Padding is set only when it differs, which avoids a relayout on every repeated
                // show.
                if (mRecyclerViewLayout.getPaddingBottom() != mBottomTipViewHeight) {
                    log("doShowFocusView  onBottomTipShow  tipType :" + tipType);
                    mRecyclerViewLayout.setPadding(mRecyclerViewLayout.getPaddingLeft(), mRecyclerViewLayout.getPaddingTop(),
                            mRecyclerViewLayout.getPaddingRight(), mBottomTipViewHeight);
                }
            }

            @Override
            public void onBottomTipHide() {
                if (mRecyclerViewLayout.getPaddingBottom() != 0) {
                    log("doShowFocusView  onBottomTipHide");
                    mRecyclerViewLayout.setPadding(mRecyclerViewLayout.getPaddingLeft(), mRecyclerViewLayout.getPaddingTop(),
                            mRecyclerViewLayout.getPaddingRight(), 0);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log("onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        log("onStart  isHidden :" + isHidden());
        // Registered per start and removed in onStop, so network events are heard only between the
        // two.
        NetworkChangeReceiver.addListener(mNetworkChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume");

        // A resume while hidden only marks a refresh as pending; onHiddenChanged(false) carries it
        // out.
        if (isHidden()) {
            isLocalStateChanged = true;
            return;
        }

        reportPv();
        dealUpdateByFragmentResume();

        // A click plays the focus-out animation on the item, so coming back rescales whichever
        // item still has focus.
        View curFocusedView = recyclerView.getFocusedChild();
        if (curFocusedView != null) {
            updateFocusViewType(curFocusedView, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        log("onPause  isHidden :" + isHidden());

        if (isHidden()) {
            return;
        }

        // Reset first, so a pause with no focused child or no item at that position clears the id
        // saved earlier.
        updateItemUniqueId(DEF_ITEM_UNIQUE_ID);
        View curFocusedView = recyclerView.getFocusedChild();
        if (curFocusedView != null) {
            int position = layoutManager.getPosition(curFocusedView);
            PlayHistoryBaseItemInfo item = adapter.getItem(position);
            if (item != null) {
                updateItemUniqueId(item.getObjUniqueId());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        log("onStop  isHide :" + isHidden());
        NetworkChangeReceiver.removeListener(mNetworkChangeListener);
        // Passing null removes every pending message and callback, so no screen switch runs after
        // the fragment stops.
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LeLoginUtils.deleteLoginObserver(loginObserver);
        log("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        log("onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        log("onHiddenChanged  hidden :" + hidden);
        // Hiding does nothing here; only becoming visible reports a page view and refreshes.
        if (hidden) {
            return;
        }
        reportPv();
        dealUpdateByFragmentShow();
    }

    /**
     * 当局部布局刷新，有焦点的item会失去焦点时，重新请求焦点。
     */
    private void dealShowFocusItem() {
        // The final focus position is set by setRecyclerViewData and updateListByBuffer.
        int finalFocusedPosition = recyclerView.getFinalFocusPosition();
        if (finalFocusedPosition != RecyclerView.NO_POSITION) {
            // findViewByPosition returns null when that position is not laid out; focus is then
            // left alone until a scroll lays it out.
            View scrollView = layoutManager.findViewByPosition(finalFocusedPosition);
            if (scrollView != null) {
                scrollView.requestFocus();
            }
        }
    }

    /**
     * True from the moment setRecyclerViewData gives the adapter a non-empty list until code 0 is
     * handled, which clears it.
     */
    private boolean isNeedReNotifyRecyclerView = false;
    /**
     * Set when a resume, login change or network change happens while hidden; cleared by
     * dealUpdateByFragmentShow when it reloads.
     */
    private boolean isLocalStateChanged = false;

    private final LoginObserver loginObserver = new LoginObserver();

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            log("onScrollStateChanged   " + layoutManager.findLastVisibleItemPosition() + "  newState :" + newState);
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            log("OnScrollListener  onScrolled  dy :" + dy);
            // A scroll can lay out the final focus position and change the page state, so focus
            // and the bottom tip are updated each time.
            dealShowFocusItem();
            dealShowBottomTip();
        }
    };

    private final class LoginObserver implements Observer {
        @Override
        public void update(Observable observable, Object o) {
            log("LoginObserver");
            // Runs onLocalStateChanged 200 ms later on the UI-thread handler, whichever thread the
            // Observable notified on.
            HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLocalStateChanged();
                }
            }, 200);
        }
    }

    /**
     * Connect and disconnect take the same path; the reload that follows happens only if the user
     * is logged in.
     */
    private NetworkChangeReceiver.NetworkChangeListener mNetworkChangeListener = new NetworkChangeReceiver.NetworkChangeListener() {
        @Override
        public void onDisconnected() {
            onLocalStateChanged();
        }

        @Override
        public void onConnected() {
            onLocalStateChanged();
        }
    };

    private void onLocalStateChanged() {
        log("onLocalStateChanged");
        if (isHidden()) {
            isLocalStateChanged = true;
            return;
        }

        // Moves focus to the tab before the list is reloaded or replaced by the login prompt.
        requestTabFocus();
        dealUpdateByLoginStateChanged();
    }

    private void dealUpdateByLoginStateChanged() {
        log("dealUpdateByLoginStateChanged");
        // The tip is hidden because the list is about to be reloaded or replaced.
        mBottomTipView.hideBottomTip();

        if (!isLogin()) {
            log("dealUpdateByLoginStateChanged failed by not login");
            messageHandler.sendEmptyMessage(5);
            return;
        }

        log("dealUpdateByLoginStateChanged  by login state changed");
        loadData();
    }

    /**
     * Checks in order: not logged in shows the login prompt; a non-null empty adapter list shows
     * the empty screen without reloading; anything else, a null list included, calls loadData.
     */
    private void dealUpdateByFragmentResume() {
        log("dealUpdateByFragmentResume");
        if (!isLogin()) {
            log("dealUpdateByFragmentResume  --- not login");
            messageHandler.sendEmptyMessage(5);
        } else if ((adapter.getList() != null) && adapter.getList().isEmpty()) {
            log("dealUpdateByFragmentResume  --- empty data");
            messageHandler.sendEmptyMessage(3);
        } else {
            log("dealUpdateByFragmentResume  ---  dealGetData");
            loadData();
        }
    }

    /**
     * Checks in order: not logged in gives code 5; no network gives code 6, which only logs; a
     * pending local change reloads and clears the flag; a pending notify sends code 0. Otherwise
     * the current screen is kept.
     */
    private void dealUpdateByFragmentShow() {
        log("dealUpdateByFragmentShow");
        mBottomTipView.hideBottomTip();

        if (!isLogin()) {
            log("dealUpdateByFragmentShow failed by not login");
            messageHandler.sendEmptyMessage(5);
        } else if (!NetworkChangeReceiver.isNetAvailable()) {
            log("dealUpdateByFragmentShow failed by network not available");
            messageHandler.sendEmptyMessage(6);
        } else if (isLocalStateChanged) {
            isLocalStateChanged = false;
            log("dealUpdateByFragmentShow  by login state changed");
            loadData();
        } else if (isNeedReNotifyRecyclerView) {
            log("dealUpdateByFragmentShow  notify recycler view");
            messageHandler.sendEmptyMessage(0);
        }
    }

    protected void setRecyclerViewData(List<PlayHistoryBaseItemInfo> data) {
        // A null list is treated as empty.
        if (data == null) {
            data = new ArrayList<>();
        }
        adapter.setData(data);
        log("setRecyclerViewData  size :" + data.size());

        if (adapter.getList().isEmpty()) {
            //刷新列表后没数据，需要重新请求标签焦点
            requestTabFocus();
            recyclerView.setFinalFocusPosition(RecyclerView.NO_POSITION);
            messageHandler.sendEmptyMessage(3);
        } else {
            int defFocusPosition = getDefFocusPosition();
            log("setRecyclerViewData  defFocusPosition :" + defFocusPosition);
            // Maps the restore result: -2 (nothing saved) gives no focus, -1 (saved id gone) gives
            // 0, and any other index is used as is. If the saved item now sits at index 7, focus
            // goes to 7; if it was removed, focus goes to the first item.
            int finalFocusPosition = defFocusPosition == -2 ? RecyclerView.NO_POSITION
                    : defFocusPosition == RecyclerView.NO_POSITION ? 0 : defFocusPosition;
            recyclerView.setFinalFocusPosition(finalFocusPosition);
            isNeedReNotifyRecyclerView = true;
            // Both go to the same Handler and run in this order: show the grid and tip, then
            // notify the adapter and focus the final position.
            messageHandler.sendEmptyMessage(2);
            messageHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Unlike setRecyclerViewData, this does not touch the final focus position. It re-shows the
     * grid only while a notify from setRecyclerViewData is still pending, and it hides the bottom
     * tip whenever the list is non-empty.
     */
    protected void updateListByBuffer(List<PlayHistoryBaseItemInfo> newList, boolean isNotifyNow) {
        if (newList == null) {
            newList = new ArrayList<>();
        }
        adapter.setData(newList);
        log("updateListByBuffer  size :" + newList.size() + "  notifyNow :" + isNotifyNow);

        if (adapter.getList().isEmpty()) {
            //刷新列表后没数据，需要重新请求标签焦点
            requestTabFocus();
            recyclerView.setFinalFocusPosition(RecyclerView.NO_POSITION);
            messageHandler.sendEmptyMessage(3);
        } else {
            if (isNeedReNotifyRecyclerView) {
                isNeedReNotifyRecyclerView = true;
                messageHandler.sendEmptyMessage(2);
                messageHandler.sendEmptyMessage(0);
            }
            mBottomTipView.hideBottomTip();
        }
    }

    /**
     * The focused scale comes from an Integer tag under R.id.history_item_type; a missing or
     * non-Integer tag leaves the view unchanged.
     */
    private void updateFocusViewType(View itemView, boolean isFocus) {
        if (isFocus) {
            Object focusObj = itemView.getTag(R.id.history_item_type);
            if (focusObj == null || !(focusObj instanceof Integer)) {
                return;
            }

            int focusType = (Integer) focusObj;
            itemView.setScaleX(getScaleByItemType(focusType));
            itemView.setScaleY(getScaleByItemType(focusType));
        } else {
            LargeFocusUtil.playAnimationFocusOut(itemView);
        }
    }

    /**
     * Type 3 scales to 1.25, types 1 and 4 to 1.2, and every other type to 1.0; each branch
     * replaces the initial value.
     */
    private float getScaleByItemType(int itemType) {
        float scale = 1.2f;
        switch (itemType) {
        case 3:
            scale = 1.25f;
            break;
        case 1:
        case 4:
            scale = 1.2f;
            break;
        default:
            scale = 1.0f;
            break;
        }
        return scale;
    }

    private final PlayHistoryBaseAdapter.OnHistoryItemClickListener itemEventListener = new PlayHistoryBaseAdapter.OnHistoryItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The click is reported with the item's rank before the subclass handles it.
            reportOpData(position);
            LargeFocusUtil.playAnimationFocusOut(view);
            onHistoryItemClick(view, position);
        }

        @Override
        public void onItemFocusChange(View view, boolean hasFocus) {
            log("onItemFocusChange  hasFocus :" + hasFocus);

            // Losing focus is ignored; gaining it can change the page state, so the bottom tip is
            // recomputed.
            if (hasFocus) {
                onItemFocused(view);
                dealShowBottomTip();
            }
        }
    };

    /**
     * No-op hook, called after an item gains focus and before the bottom tip is updated.
     */
    protected void onItemFocused(View view) {

    }

    /**
     * No-op hook for item clicks, called after the report and the focus-out animation.
     */
    protected void onHistoryItemClick(View view, int position) {

    }

    protected void requestTabFocus() {
        if (activityListener != null) {
            activityListener.doTabViewGetFocus();
        }
    }

    /**
     * MIDDLE shows the back-to-top tip, FIRST the key-down-for-more tip and LAST the no-more-data
     * tip. NONE, NO_DATA and NO_FOCUS hide the tip.
     */
    private void dealShowBottomTip() {
        GridFocusRecyclerView.ScrollPageState curState = recyclerView.getNewPageState();

        log("dealShowBottomTip  curState :" + curState);

        switch (curState) {
        case MIDDLE:
            mBottomTipView.showBackToTopTip();
            break;

        case FIRST:
            mBottomTipView.showKeyDownShowMoreTip();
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

    /**
     * MENU is consumed on both down and up, but only a down with a focused child calls
     * onMenuEvent, passing that view's plain tag cast to Integer. BACK down returns onBackEvent's
     * result; any other key returns false.
     */
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        log("handleKeyEvent");
        boolean onMenuEventHadnle = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            onMenuEventHadnle = true;
            if (event.getAction() == KeyEvent.ACTION_DOWN && layoutManager != null) {
                View focusItem = layoutManager.getFocusedChild();
                if (focusItem != null && focusItem.hasFocus()) {
                    onMenuEvent((Integer) focusItem.getTag());
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return onBackEvent();
        }
        return onMenuEventHadnle;
    }

    /**
     * No-op hook receiving the focused item's tag value on MENU down.
     */
    public void onMenuEvent(int itemType) {

    }

    /**
     * Returns whatever the grid's dealBackEvent decides, so the key passes on to the activity when
     * the grid does not handle it.
     */
    public boolean onBackEvent() {
        boolean handle = recyclerView.dealBackEvent();
        log("onBackEvent  handle :" + handle);
        return handle;
    }

    @Override
    public void onActResult(int requestCode, int resultCode, Intent data) {
        // Forwards results the activity receives to this fragment's own onActivityResult.
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setNextFocusViewId(int focusType, int nextFocusId) {
        // Only FOCUS_UP targets are kept; any other direction is ignored.
        if (focusType == View.FOCUS_UP) {
            nextFocusViewId = nextFocusId;
        }
    }

    @Override
    public void setFragmentPageReportId(String pageReportId) {
        this.pageReportId = pageReportId;
    }

    /**
     * Called when the grid asks for more items on key down; the default does nothing and returns
     * false.
     */
    protected boolean loadMoreData() {
        log("loadMoreDataByKeyDown");
        return false;
    }

    /**
     * 记录离开前焦点所在item的唯一id
     */
    protected void updateItemUniqueId(long newItemUniqueId) {
        log("updateItemUniqueIdByItemRemove  itemUniqueId :" + itemUniqueIdBeforeLeave + "  >>>  " + newItemUniqueId);
        // getDefFocusPosition reads this value when the next list is set.
        this.itemUniqueIdBeforeLeave = newItemUniqueId;
    }

    /**
     * 恢复焦点到itemUniqueIdBeforeLeave所对应的item
     * @return 如果找不到，则返回-1；未记录时返回-2
     */
    protected int getDefFocusPosition() {
        log("getDefFocusPosition  itemUniqueIdBeforeLeave :" + itemUniqueIdBeforeLeave);

        if (itemUniqueIdBeforeLeave == DEF_ITEM_UNIQUE_ID) {
            return -2;
        }

        long itemUniqueId = itemUniqueIdBeforeLeave;
        List<PlayHistoryBaseItemInfo> list = adapter.getList();
        PlayHistoryBaseItemInfo historyBaseItemInfo;
        int defFocusPosition = -1;
        int size = list.size();
        // Linear scan that skips null entries; the first match wins, so duplicate ids resolve to
        // the lowest index.
        for (int i = 0; i < size; ++i) {
            historyBaseItemInfo = list.get(i);
            if (historyBaseItemInfo == null) {
                continue;
            }
            if (itemUniqueId == historyBaseItemInfo.getObjUniqueId()) {
                defFocusPosition = i;
                break;
            }
        }
        log("getDefFocusPosition  defFocusPosition :" + defFocusPosition);
        return defFocusPosition;
    }

    protected void sendErrorMessage(String errorCode) {
        // Message.obtain takes a pooled message; the handler shows it as the error screen under
        // code 4.
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = errorCode;
        messageHandler.sendMessage(msg);
    }

    /**
     * GOHOME opens the home page with FLAG_ACTIVITY_CLEAR_TOP only while attached to an activity;
     * LOGIN opens the login page; other retry types do nothing.
     */
    private void dealErrorViewClickListener(PlayHistoryDataErrorView.RetryType type) {
        if (type == PlayHistoryDataErrorView.RetryType.GOHOME) {
            if (getActivity() != null) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PageSwitchUtils.goToHomePage(null, getActivity(),
                        intent);
            }
        } else if (type == PlayHistoryDataErrorView.RetryType.LOGIN) {
            LeLoginUtils.jumpUserLoginPage();
        }
    }

    /**
     * Login counts only when the utility says logged in and both the user name and login time are
     * non-null.
     */
    public boolean isLogin() {
        boolean isLogin = LeLoginUtils.isLogin();
        if (isLogin) {
            String userName = LeLoginUtils.getUserName();
            String loginTime = LeLoginUtils.getLoginTime();
            if (userName == null || loginTime == null) {
                return false;
            }
        }
        return isLogin;
    }

    private void reportPv() {
        log("reportPv");
        String preReportId = "";
        if (getActivity() != null && getActivity().getIntent() != null) {
            // getStringExtra returns null when the extra is absent; that null is passed to ref as
            // is.
            preReportId = getActivity().getIntent().getStringExtra("report_pre_page_id_key");
        }
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url(pageReportId).from(ExternalParametersUtils.getInstance().getFrom()).tcur_url("800")
                .ref(preReportId).source("").build());
    }

    private void reportOpData(int position) {
        PlayHistoryBaseItemInfo item = adapter.getItem(position);
        if (item == null || item.getData() == null) {
            return;
        }
        // The item type decides how data is cast: 1 to PlayHistoryModel, 3 to CollectInfo, 4 to
        // SubjectCollectItem. Type 1 ranks continuously across labels, while types 3 and 4 restart
        // the count after each label.
        switch (item.getItemType()) {
        case 1:
            PlayHistoryModel data = (PlayHistoryModel) item.getData();
            int rank = getRank(position, true);
            String sourceType = data.getSrcType();
            reportPlayHistoryOpData(rank, item.getData());
            break;
        case 3:
            getRank(position, false);
            CollectInfo data1 = (CollectInfo) item.getData();
            sourceType = data1.getSrcType();
            reportCollectOpData(getRank(position, false), item.getData());
            break;
        case 4:
            getRank(position, false);
            reportSubjectOpData(getRank(position, false), item.getData());
            break;
        default:
            break;
        }
    }

    /**
     * Returns the 1-based count of non-label items up to position. For items [label, a, b, label,
     * c, d] and position 4: with true, a, b and c count, giving 3; with false, the label at index
     * 3 resets the count, giving 1. A label position gets the rank of the next non-label item.
     */
    private int getRank(int position, boolean anmeda) {
        int rank = 0;
        int end = adapter.getItemCount();
        for (int index = 0; index < end; index++) {
            if (adapter.isLabelItem(index)) {
                if (!anmeda) {
                    rank = 0;
                }
            } else {
                rank++;
                if (index >= position) {
                    break;
                }
            }
        }
        return rank;
    }

    private void reportPlayHistoryOpData(int rank, Object data) {
        PlayHistoryModel history = (PlayHistoryModel) data;
        String rankId = Integer.toString(rank);
        String sourceId = history.getSrcType();
        // A null album or video id is reported as an empty string, and cid is always "-".
        Long pid = history.getIptvAlbumId();
        Long vid = history.getVideoInfoId();
        ReportTools.reportAction(ActionDataModel.getBuilder().cur_url(pageReportId).pid(pid == null ? "" : pid.toString())
                .vid(vid == null ? "" : vid.toString()).cid("-").rank(rankId).source(sourceId).acode("0").build());
    }

    private void reportSubjectOpData(int rank, Object data) {
        SubjectCollectItem subject = (SubjectCollectItem) data;
        String rankId = Integer.toString(rank);
        String cid = subject.getCategory();
        String globalId = "-";
        // The global id is used only when the favorite type equals "12"; otherwise, or when it is
        // null, "-" is sent.
        if ("12".equals(subject.getFavoriteType())) {
            globalId = subject.getGlobalid();
        }

        ReportTools.reportAction(ActionDataModel.getBuilder().cur_url(pageReportId).cid(cid == null ? "-" : cid)
                .zid(globalId == null ? "-" : globalId).rank(rankId).acode("0").build());
    }

    private void reportCollectOpData(int rank, Object data) {
        CollectInfo collect = (CollectInfo) data;
        String rankId = Integer.toString(rank);
        String sourceId = collect.getSrcType();
        // A null pid, vid or cid is reported as "-" here, not as an empty string as in the
        // play-history report.
        Long pid = collect.getPid();
        Long vid = collect.getVid();
        String cid = collect.getCid();

        ReportTools.reportAction(ActionDataModel.getBuilder().cur_url(pageReportId).pid(pid == null ? "-" : pid.toString())
                .vid(vid == null ? "-" : vid.toString()).cid(cid == null ? "-" : cid).rank(rankId)
                .source(sourceId).acode("0").build());
    }

    protected void log(String msg) {
        // Every log line carries the subclass's simple name after a shared prefix.
        Logger.i("NewHistory-PlayHistoryBaseFragment-" + className, msg);
    }
}
