/*
 * Shows the user's play history in a four-column focus grid and lets the menu key delete one entry
 * or all of them. PlayHistoryPresenter does the fetching and reports back through the view
 * callbacks with a request type. Successful lists are turned into display items by
 * PlayHistoryManager and are then set, appended from the buffer, or requested again. onMenuEvent
 * must run first, since it stores the model and position that deleteOne and deleteAll act on.
 * After a delete the list is edited in place, home data is told that history changed, and
 * isInterruptClearCache makes the next refresh skip its cache clear and reload.
 */
package com.letv.tv.history.fragment.history;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.letv.core.home.HomeDataProvider;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.LeDetailPo;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.detail.activity.DetailHighActivity;
import com.letv.tv.detail.activity.DetailLowActivity;
import com.letv.tv.history.PlayHistoryShowUtils;
import com.letv.tv.history.data.PlayHistoryBaseItemInfo;
import com.letv.tv.history.data.PlayHistoryManager;
import com.letv.tv.history.fragment.PlayHistoryBaseFragment;
import com.letv.tv.history.view.GridFocusLayoutManager;
import com.letv.tv.history.view.GridFocusRecyclerView;
import com.letv.tv.history.view.PlayHistoryBaseAdapter;
import com.letv.tv.history.view.PlayHistoryDataErrorView;
import com.letv.tv.utils.PlayHistoryUtils;

import java.util.List;

public class PlayHistoryFragment extends PlayHistoryBaseFragment implements PlayHistoryViewInterface {
    /**
     * Set after a delete so that the next refreshLoginData call skips one cache clear and reload;
     * it then resets itself.
     */
    private boolean isInterruptClearCache = false;

    private PlayHistoryShowUtils.ContainerType mContainerType;
    /**
     * The entry and grid position chosen in onMenuEvent; both stay set after a delete until the
     * next menu event.
     */
    private PlayHistoryModel mHistoryModel;
    private int itemPosition;

    private final TaskCallBack deleteCallback = new TaskCallBack() {
        @Override
        public void callback(int state, String msg, String errorCode, Object object) {
            // The loading view is hidden on every result, success or failure.
            if (activityListener != null) {
                activityListener.hideLoadingView();
            }
            if (state == 0 && object != null) {
                logMessage("delete success");
                HomeDataProvider.get().getHomeEventDispatch().notifyHistoryChanged();
                // With more than one entry left, only the row at itemPosition is removed and the
                // rows after it are rebound so their positions stay right. For example, deleting
                // position 4 of 10 rebinds positions 4 to 8 of the remaining 9. Otherwise the list
                // is emptied and handler message 3 is sent, the same steps deleteAll takes on
                // success.
                if (adapter.getList().size() > 1) {
                    adapter.getList().remove(itemPosition);
                    recyclerView.getAdapter().notifyItemRemoved(itemPosition);
                    recyclerView.getAdapter().notifyItemRangeChanged(itemPosition, adapter.getItemCount() - itemPosition);
                    recommendFocusPending = true;
                } else {
                    adapter.getList().clear();
                    recyclerView.getAdapter().notifyDataSetChanged();
                    recommendNeedFocus = true;
                    recyclerView.setFinalFocusPosition(-1);
                    handler.sendEmptyMessage(3);
                }
                // Both outcomes mark the next refresh as one to skip.
                isInterruptClearCache = true;
            } else {
                isInterruptClearCache = true;
                LetvToast.makeText(getActivity(), "对不起,删除失败!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_history;
    }

    @Override
    protected PlayHistoryBaseAdapter createAdapter(Context context) {
        return new PlayHistoryAdapter(context);
    }

    private final PlayHistoryPresenter mPresenter;

    public PlayHistoryFragment() {
        mPresenter = new PlayHistoryPresenter(this);
    }

    @Override
    public void deleteOne() {
        if (mHistoryModel == null || activityListener == null) {
            return;
        }
        activityListener.closeBottomMenu();
        activityListener.showLoadingView();
        mContainerType = PlayHistoryShowUtils.getContainerType(mHistoryModel);
        PlayHistoryUtils.deleteOneHistoryWithCallback(ContextProvider.getApplication(), mHistoryModel, deleteCallback);
        // The action report is sent right after the delete request starts, without waiting for its
        // result.
        ReportTools.reportAction(ActionDataModel.getBuilder().acode("0").cur_url("301011_1").
                pid(mHistoryModel.getIptvAlbumId() + "").
                vid(mHistoryModel.getVideoInfoId() + "").build());
    }

    @Override
    public void deleteAll() {
        // Needs a model from onMenuEvent, but only for its role id; the whole history for that
        // role is then deleted.
        if (mHistoryModel == null || activityListener == null) {
            return;
        }
        activityListener.showLoadingView();
        activityListener.closeBottomMenu();
        ReportTools.reportAction(ActionDataModel.getBuilder().acode("0").cur_url("301011_2").build());
        PlayHistoryUtils.deleteAllHistory(mHistoryModel.getRoleid(), new TaskCallBack() {
            @Override
            public void callback(int state, String msg, String errorCode, Object object) {
                if (activityListener != null) {
                    activityListener.hideLoadingView();
                }
                if (state == 0 && object != null) {
                    CommonResponse<Boolean> commonResponse = (CommonResponse<Boolean>) object;
                    // A null Boolean in the response counts as failure, and a false flag with
                    // state 0 changes nothing and shows no toast.
                    boolean deleteSuccess = commonResponse.getData() != null && commonResponse.getData();
                    if (deleteSuccess) {
                        adapter.getList().clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                        recommendNeedFocus = true;
                        recyclerView.setFinalFocusPosition(-1);
                        handler.sendEmptyMessage(3);
                        HomeDataProvider.get().getHomeEventDispatch().notifyHistoryChanged();
                    }
                } else {
                    LetvToast.makeText(getActivity(), "对不起,删除失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onMenuWindowClose() {
        tipText.setText(ResUtils.getString(R.string.press_menu_key_to_delete));
    }

    @Override
    protected GridLayoutManager createLayoutManager(final Context context) {
        // Four columns; getItemSpanSize returns 1 for every position, so each item takes a single
        // cell.
        return new GridFocusLayoutManager(context, 4);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new PlayHistoryItemDecoration();
    }

    @Override
    protected int getItemSpanSize(final int position) {
        if (adapter.getItem(position) == null) {
        }
        return 1;
    }

    @Override
    protected void refreshLoginData() {
        logMessage("dealGetData  isInterruptClearCache:" + isInterruptClearCache);
        // A refresh right after a delete is consumed here, so the list edited locally is not
        // replaced by a reload. Any other call clears the presenter's cache and requests again
        // through doRequestDataByResume.
        if (isInterruptClearCache) {
            isInterruptClearCache = false;
        } else {
            mPresenter.clearAllCacheData();
            mPresenter.doRequestDataByResume();
        }
    }

    @Override
    protected boolean loadMoreData() {
        return mPresenter.doRequestMoreDataByKeyDown();
    }

    @Override
    public void showLoading() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onStartDataRequest(PlayHistoryRequestTypeEnum requestType, int dataCount) {
        logMessage("onStartDataRequest  requestType :" + requestType + "  pageIndex :" + dataCount);
        // RESUME and REMOVE post handler message 1, the same message showLoading posts; BUFFER and
        // KEY_DOWN post message 7 only while the grid is on its last page.
        switch (requestType) {
            case RESUME:
            case REMOVE:
                handler.sendEmptyMessage(1);
                break;

            case BUFFER:
            case KEY_DOWN:
                if (canShowBufferTip()) {
                    handler.sendEmptyMessage(7);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDataRequestFail(PlayHistoryRequestTypeEnum requestType, int dataCount, String errorMsg, String errorCode) {
        logMessage("onDataRequestFail  requestType :" + requestType);
        switch (requestType) {
            case RESUME:
            case REMOVE:
                // Error code "0004" opens the kick-out dialog with the server message, and any
                // other failing code goes to sendErrorMessage. Buffer and key-down failures post
                // message 8 only under the same last-page rule.
                if ("0004".equals(errorCode)) {
                    showKickOutDialog(errorMsg);
                } else {
                    sendErrorMessage(errorCode);
                }
                break;

            case BUFFER:
            case KEY_DOWN:
                if (canShowBufferTip()) {
                    handler.sendEmptyMessage(8);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDataRequestSuccess(PlayHistoryRequestTypeEnum requestType, List<PlayHistoryModel> historiesChanged) {
        logMessage("onDataRequestSuccess  requestType :" + requestType);
        // Conversion happens for every request type before the switch, even when REMOVE ends up
        // requesting again and drops the result.
        List<PlayHistoryBaseItemInfo> convertInfos = PlayHistoryManager.getInstance().convertToShowInfo(historiesChanged);
        switch (requestType) {
            case RESUME:
            case KEY_DOWN:
                setListData(convertInfos);
                break;

            case REMOVE:
                int defPosition = getDefFocusPosition();
                // Example: if the default focus position is 12 and the converted list has 10
                // items, the presenter is asked again through doRequestDataByRemove instead of
                // showing the list. A negative position, or one within the size, shows the list.
                if (defPosition >= 0 && defPosition > convertInfos.size()) {
                    logMessage("onDataRequestSuccess  REMOVE  doRequestDataByRemove");
                    mPresenter.doRequestDataByRemove();
                } else {
                    setListData(convertInfos);
                }
                break;

            case BUFFER:
                // The second argument is true when the buffer tip cannot be shown, that is, when
                // the grid is hidden or not on its last page.
                updateListByBuffer(convertInfos, !canShowBufferTip());
                break;

            default:
                break;
        }
    }

    @Override
    protected void onHistoryItemFocused(View view) {
        if (activityListener != null) {
            activityListener.setPromptViewVisibility(View.VISIBLE);
        }
        logMessage("onRecyclerViewItemHasFocus  dealBufferMoreData");
        // Every focused item may trigger a buffer fetch of more history.
        dealBufferMoreData(view);
    }

    private boolean canShowBufferTip() {
        boolean canShowTip = false;
        // A tip is allowed only while the grid is on screen and its page state is LAST.
        if (recyclerView.isShown()) {
            GridFocusRecyclerView.ScrollPageState curState = recyclerView.getNewPageState();
            logMessage("canShowBufferTip  curState :" + curState);
            if (curState == GridFocusRecyclerView.ScrollPageState.LAST) {
                canShowTip = true;
            }
        }
        return canShowTip;
    }

    @Override
    protected void configureErrorView(PlayHistoryDataErrorView errorView) {
        // Pressing up on the retry view keeps focus on it, and pressing left goes wherever left
        // goes from the grid.
        errorView.getRetryView().setNextFocusUpId(errorView.getRetryView().getId());
        errorView.getRetryView().setNextFocusLeftId(recyclerView.getNextFocusLeftId());
    }

    @Override
    protected void requestData() {
        refreshLoginData();
    }

    @Override
    protected void reloadData() {
        refreshLoginData();
    }

    @Override
    protected void onHistoryItemClick(View view, int position) {
        PlayHistoryBaseItemInfo info = adapter.getItem(position);
        // Ignores positions whose data is missing or is not a PlayHistoryModel.
        if (info == null || info.getData() == null || !(info.getData() instanceof PlayHistoryModel)) {
            return;
        }
        playInApp((PlayHistoryModel) info.getData());
    }

    private void playInApp(PlayHistoryModel playHistoryModel) {
        Intent intent = new Intent();
        // Low-cost devices open DetailLowActivity and other devices open DetailHighActivity; both
        // receive the same LeDetailPo under the "switchpo" extra.
        if (DevicesUtils.isLowCostDevice()) {
            intent.setClass(getActivity(), DetailLowActivity.class);
        } else {
            intent.setClass(getActivity(), DetailHighActivity.class);
        }
        LeDetailPo detailPo = new LeDetailPo();
        detailPo.setId(playHistoryModel.getIptvAlbumId());
        detailPo.setCid(playHistoryModel.getNewCategoryId());
        detailPo.setSrcType(playHistoryModel.getSrcType());
        detailPo.setmEpisode(playHistoryModel.getNowEpisodes());
        detailPo.setVideoid(playHistoryModel.getVideoInfoId());
        intent.putExtra("switchpo", detailPo);
        startActivity(intent);
    }

    @Override
    public void onMenuEvent(int itemPosition) {
        PlayHistoryBaseItemInfo info = adapter.getItem(itemPosition);
        // Same guard as a click, so menu events on entries without a PlayHistoryModel store
        // nothing and open no menu.
        if (info == null || info.getData() == null || !(info.getData() instanceof PlayHistoryModel)) {
            return;
        }
        mHistoryModel = (PlayHistoryModel) info.getData();
        this.itemPosition = itemPosition;
        if (activityListener != null) {
            // The tip text switches to the enter-key prompt while the menu is up;
            // onMenuWindowClose sets it back.
            tipText.setText(ResUtils.getString(R.string.press_enter_key_to_delete));
            activityListener.onMenuOpened(getString(R.string.delete_history_one), getString(R.string.delete_history_all), 1000,
                    2000);
        }
    }

    private void dealBufferMoreData(final View view) {
        // Asks for more only when the presenter still needs buffering, the focused view's tag is
        // an Integer item index, and that item's row is close to the last row.
        if (!mPresenter.isNeedRequestMoreByBuffer()) {
            logMessage("dealBufferMoreData  need not buffer more");
        } else if (view == null) {
            logMessage("dealBufferMoreData  view is null");
        } else {
            Object tag = view.getTag();
            if (!(tag instanceof Integer)) {
                logMessage("dealBufferMoreData  tag is not Integer  tag :" + tag);
            } else {
                int ItemIndex = (int) tag;
                int lastItemIndex = adapter.getItemCount() - 1;
                int rowIndex = recyclerView.getRowIndex(ItemIndex);
                int lastRowIndex = recyclerView.getRowIndex(lastItemIndex);
                logMessage("dealBufferMoreData  focus [ " + ItemIndex + " : " + rowIndex + " ] , last [ " + lastItemIndex + " : " + lastRowIndex + " ]");
                // Example: focus in row 5 with the last item in row 8 gives 8 - 5 = 3, which is
                // within the limit and requests more; focus in row 4 gives 4 and requests nothing.
                if (lastRowIndex - rowIndex <= 3) {
                    logMessage("dealBufferMoreData  doRequestMoreDataByBuffer");
                    mPresenter.doRequestMoreDataByBuffer();
                }
            }
        }
    }
}
