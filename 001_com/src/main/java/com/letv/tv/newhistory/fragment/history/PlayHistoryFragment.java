/*
 * Shows play history as a four-column grid with full-width label rows. Loading is handed to
 * PlayHistoryPresenter, which reports back through onStartDataRequest, onDataRequestFail and
 * onDataRequestSuccess tagged with a request type: RESUME, REMOVE, KEY_DOWN or BUFFER. Loading,
 * prompt and error states go through messageHandler message codes. The menu opens
 * PlayHistoryMiddleActivity; when it reports a deletion, focus moves to a neighbouring item by
 * unique id, the removed item's page cache is cleared and a REMOVE request follows. Focusing a
 * cell within three rows of the last row prefetches the next page through BUFFER.
 */
package com.letv.tv.newhistory.fragment.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.tv.R;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.common.jump.LePageJump;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.newhistory.PlayHistoryMiddleActivity;
import com.letv.tv.newhistory.data.PlayHistoryBaseItemInfo;
import com.letv.tv.newhistory.data.PlayHistoryManager;
import com.letv.tv.newhistory.data.PlayLabelInfo;
import com.letv.tv.newhistory.fragment.PlayHistoryBaseFragment;
import com.letv.tv.newhistory.view.GridFocusLayoutManager;
import com.letv.tv.newhistory.view.GridFocusRecyclerView;
import com.letv.tv.newhistory.view.PlayHistoryBaseAdapter;
import com.letv.tv.playhistory.PlayHistoryVideoUtils;

import java.util.List;

public class PlayHistoryFragment extends PlayHistoryBaseFragment implements PlayHistoryViewInterface {
    /**
     * Built in the constructor with this fragment as its view, so its callbacks run for as long as
     * the fragment exists.
     */
    private final PlayHistoryPresenter mPresenter;
    /**
     * Set by onActivityResult when the history menu returns, and consumed by exactly one following
     * loadData call.
     */
    private boolean isInterruptClearCache = false;

    public PlayHistoryFragment() {
        mPresenter = new PlayHistoryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_play_list;
    }

    @Override
    protected PlayHistoryBaseAdapter createAdapter(Context context) {
        return new PlayHistoryAdapter(context);
    }

    @Override
    protected GridLayoutManager createLayoutManager(Context context) {
        // Four columns; getSpanSize2 returns 4 for labels so that a label fills one whole row.
        return new GridFocusLayoutManager(context, 4);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new PlayHistoryItemDecoration();
    }

    @Override
    protected int getSpanSize2(int position) {
        // Labels (type 2) span the full row; cards and positions with no item take a single cell.
        int spanSize = 1;

        PlayHistoryBaseItemInfo itemInfo = adapter.getItem(position);
        if (itemInfo != null) {
            switch (itemInfo.getItemType()) {
                case 2:
                    spanSize = 4;
                    break;
            }
        }

        return spanSize;
    }

    @Override
    protected void loadData() {
        log("dealGetData  isInterruptClearCache:" + isInterruptClearCache);
        // After returning from the menu activity, this one call does nothing, which leaves the
        // list and the pending REMOVE request in place; the flag is reset so the next call reloads
        // fully.
        if (isInterruptClearCache) {
            isInterruptClearCache = false;

        } else {
            // All cached pages are dropped before the resume request, so the list is rebuilt from
            // the first page.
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
        messageHandler.sendEmptyMessage(1);
    }

    @Override
    public void onStartDataRequest(PlayHistoryRequestTypeEnum requestType, int pageIndex) {
        log("onStartDataRequest  requestType :" + requestType + "  pageIndex :" + pageIndex);

        // Full reloads (RESUME, REMOVE) show the loading state with message 1. Paging loads
        // (KEY_DOWN, BUFFER) show prompt message 7 only when focus is on the last page.
        switch (requestType) {
            case RESUME:
            case REMOVE:
                // show load
                messageHandler.sendEmptyMessage(1);
                break;

            case KEY_DOWN:
            case BUFFER:
                // show prompt
                if (canShowBufferTip()) {
                    messageHandler.sendEmptyMessage(7);
                }
                break;
        }
    }

    @Override
    public void onDataRequestFail(PlayHistoryRequestTypeEnum requestType, int reqLauncher, String pageTurnType, String responseFrom) {
        log("onDataRequestFail  requestType :" + requestType);
        switch (requestType) {
            case RESUME:
            case REMOVE:
                // Failed full reloads go through error-code handling: code SUC009 triggers the
                // user kick-out flow with the given title, and any other code is shown through
                // sendErrorMessage.
                ErrorCodeUtils.handlerErrorCodeForSelf(context, reqLauncher, responseFrom, pageTurnType, new ErrorCodeListener() {
                    @Override
                    public void OnErrorCode(String code, String title) {
                        if (ErrorCodeUtils.ErrorCodeEnum.SUC009.getResource().equals(code)) {
                            ErrorCodeUtils.handleUserKickOut(title, null);
                        } else {
                            sendErrorMessage(code);
                        }
                    }
                }, 1);
                break;

            case KEY_DOWN:
            case BUFFER:
                // A paging failure shows message 8 only under the same last-page condition as the
                // prompt.
                if (canShowBufferTip()) {
                    messageHandler.sendEmptyMessage(8);
                }
                break;
        }
    }

    @Override
    public void onDataRequestSuccess(PlayHistoryRequestTypeEnum requestType, List<PlayHistoryModel> dataList) {
        log("onDataRequestSuccess  requestType :" + requestType);
        // Converts the raw models into display items; label rows are added where convertToShowInfo
        // places them.
        List<PlayHistoryBaseItemInfo> showInfoList = PlayHistoryManager.getInstance().convertToShowInfo(dataList);

        switch (requestType) {
            case RESUME:
            case KEY_DOWN:
                setRecyclerViewData(showInfoList);
                break;

            case REMOVE:
                // After a deletion the saved focus position must still exist. Example: focus 10
                // with 10 items shows the list, but focus 12 with 10 items issues another REMOVE
                // request instead of showing it.
                int focusPosition = getDefFocusPosition();
                if (focusPosition < 0 || focusPosition <= showInfoList.size()) {
                    setRecyclerViewData(showInfoList);
                } else {
                    log("onDataRequestSuccess  REMOVE  doRequestDataByRemove");
                    mPresenter.doRequestDataByRemove();
                }
                break;

            case BUFFER:
                // A buffered page is applied with hasFocus set only when the buffer tip cannot
                // show, that is, when the grid is hidden or not on its last page.
                boolean hasFocus = !canShowBufferTip();
                updateListByBuffer(showInfoList, hasFocus);
                break;
        }
    }

    @Override
    protected void onItemFocused(View view) {
        // Shows the host activity's prompt view, then checks whether the focused row is close
        // enough to the end to prefetch.
        if (activityListener != null) {
            activityListener.setPromptViewVisibility(View.VISIBLE);
        }

        // 包含缓冲功能的数据加载
        log("onRecyclerViewItemHasFocus  dealBufferMoreData");
        dealBufferMoreData(view);
    }

    private boolean canShowBufferTip() {
        boolean result = false;
        // True only while the grid is visible and its page state is LAST.
        if (recyclerView.isShown()) {
            final GridFocusRecyclerView.ScrollPageState curState = recyclerView.getNewPageState();
            log("canShowBufferTip  curState :" + curState);
            if (curState == GridFocusRecyclerView.ScrollPageState.LAST) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void onHistoryItemClick(View view, int position) {
        PlayHistoryBaseItemInfo itemInfo = adapter.getItem(position);
        // Each branch below ends in playInApp, so the JSON check affects only the log lines and
        // not the jump itself.
        if (itemInfo != null && itemInfo.getData() != null && itemInfo.getData() instanceof PlayHistoryModel) {
            PlayHistoryModel item = (PlayHistoryModel) itemInfo.getData();

            String jumpStrInfo = item.getJump();
            if (TextUtils.isEmpty(jumpStrInfo)) {
                log("onRecyclerViewItemClick  jump info null");
                playInApp(item);

            } else {
                JSONObject json = JSON.parseObject(jumpStrInfo);
                if (json == null) {
                    log("onRecyclerViewItemClick  jump  obj null");
                    playInApp(item);

                } else {
                    playInApp(item);
                }
            }
        }
    }

    private void playInApp(PlayHistoryModel item) {
        // The raw jump string is passed to the page-jump helper with the fixed source code
        // "301011".
        LePageJump.doInnerPageJump(getActivity(), item.getJump(), "301011");
    }

    @Override
    public void onMenuEvent(int position) {
        PlayHistoryBaseItemInfo itemInfo = adapter.getItem(position);
        if (itemInfo != null && itemInfo.getData() != null && itemInfo.getData() instanceof PlayHistoryModel) {
            PlayHistoryModel item = (PlayHistoryModel) itemInfo.getData();

            Bundle data = new Bundle();
            // The web_external flag is added only for a logged-in user.
            if (isLogin()) {
                data.putBoolean("web_external", PlayHistoryVideoUtils.isLetvWebExternal(item));
            }
            data.putSerializable("play_history_model", item);

            Intent intent = new Intent(context, PlayHistoryMiddleActivity.class);
            intent.putExtras(data);
            intent.putExtra("report_pre_page_id_key", pageReportId);
            intent.putExtra("item_position", position);
            // onActivityResult matches request code 101 and reads item_position back to locate the
            // deleted item.
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult  requestCode :" + requestCode + "  resultCode :" + resultCode);

        // Result 1 means the item was removed, so its page is cleared and reloaded. Results 1 and
        // 2 both set the skip flag for the next loadData, and other results go to the base
        // fragment.
        if (requestCode == 101) {
            if (resultCode == 1) {
                dealClearCacheByItemRemoved(data.getIntExtra("item_position", -1));
                isInterruptClearCache = true;

            } else if (resultCode == 2) {
                isInterruptClearCache = true;

            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 删除播放记录后, 清理内存缓存数据, 根据当前焦点item所在的页面号, 重新请求数据
     */
    private void dealClearCacheByItemRemoved(int clickPosition) {
        // No item at the position, including the default -1, cancels the whole cleanup.
        PlayHistoryBaseItemInfo itemInfo = adapter.getItem(clickPosition);
        if (itemInfo == null) {
            return;
        }

        // 更新焦点item id
        updateItemUniqueIdAfterItemRemove(clickPosition);

        // 分页请求, 根据分页页码清理缓存并重新请求
        int itemPage = itemInfo.getItemPageIndex();
        log("dealClearCacheByItemRemoved  itemPage :" + itemPage);
        // Only the removed item's page is dropped before the REMOVE request, so other cached pages
        // are kept.
        mPresenter.clearCacheByPageIndex(itemPage);
        mPresenter.doRequestDataByRemove();
    }

    /**
     * 删除item, 重置焦点item id
     */
    private void updateItemUniqueIdAfterItemRemove(int clickPosition) {
        int positionNew = dealGetFocusPositionByItemRemoved(clickPosition);
        log("updateItemUniqueIdAfterItemRemove  position :" + clickPosition + "  >>>  " + positionNew);
        // Stays 0 when no item exists at the new focus position, for example when it is -1.
        long uniqueId = 0;
        PlayHistoryBaseItemInfo itemInfo = adapter.getItem(positionNew);
        if (itemInfo != null) {
            uniqueId = itemInfo.getObjUniqueId();
        }
        log("updateItemUniqueIdAfterItemRemove  uniqueId :" + uniqueId);
        updateItemUniqueId(uniqueId);
    }

    /**
     * 删除item, 标题后的第一个可获取焦点的item或者标题之前的第一个可获取焦点的item
     */
    private int dealGetFocusPositionByItemRemoved(int clickPosition) {
        // Picks the item that should take focus after the one at clickPosition is deleted, or
        // returns -1 if none qualifies. Under a label with more items, the next cell wins over the
        // previous one. Example: deleting 5 gives 6 if 6 is focusable, otherwise 4. If the label
        // holds only this item, the label goes too, so it jumps to +2 (past the next label) or -2
        // (before this label).
        int position = -1;

        PlayHistoryBaseItemInfo itemInfo = adapter.getItem(clickPosition);
        if (itemInfo == null) {
            // 找不到item数据, 返回-1
            log("dealGetFocusPositionByItemRemoved  item is null");
            return position;
        }

        PlayLabelInfo label = itemInfo.getLabelInfo();
        if (label != null) {
            if (label.getItemCount() > 1) {
                // 标题下还有其他元素, 焦点优先后移, 否则前移
                position = adapter.isFocusItem(clickPosition + 1) ? (clickPosition + 1) : (clickPosition - 1);
            } else {
                // 删除的标题之后只有一个元素
                if (adapter.isFocusItem(clickPosition + 2)) {
                    // 获取下一个标题之后的元素
                    position = clickPosition + 2;
                } else if (adapter.isFocusItem(clickPosition - 2)) {
                    // 获取当前标题之前的元素
                    position = clickPosition - 2;
                }
            }
        } else {
            // Without label info it tries the next cell, then the previous cell, then a label
            // directly after the item.
            if (adapter.isFocusItem(clickPosition + 1)) {
                // 焦点后移
                position = clickPosition + 1;
            } else if (adapter.isFocusItem(clickPosition - 1)) {
                // 焦点前移
                position = clickPosition - 1;
            } else if (adapter.isLabelItem(clickPosition + 1)) {
                // 获取标题位置
                position = clickPosition + 1;
            }
        }

        return position;
    }

    private void dealBufferMoreData(View focusView) {
        if (!mPresenter.isNeedRequestMoreByBuffer()) {
            log("dealBufferMoreData  need not buffer more");
            return;
        }

        if (focusView == null) {
            log("dealBufferMoreData  view is null");
            return;
        }

        Object objTag = focusView.getTag();
        // The focused view's plain tag must be its Integer adapter position; anything else skips
        // prefetching.
        if (objTag == null || !(objTag instanceof Integer)) {
            log("dealBufferMoreData  tag is not Integer  tag :" + objTag);
            return;
        }

        final int focusPosition = (Integer) objTag;
        // The adapter's last position; its row index is compared with the focused row.
        final int position = adapter.getItemCount() - 1;

        final int focusRow = recyclerView.getRowIndex(focusPosition);
        final int row = recyclerView.getRowIndex(position);
        log("dealBufferMoreData  focus [ " + focusPosition + " : " + focusRow + " ] , last [ " + position + " : " + row + " ]");

        // Prefetches when the last row is three or fewer rows below the focus. Example: focus row
        // 10 with last row 13 requests more, but last row 14 does not.
        if (row - focusRow <= 3) {
            log("dealBufferMoreData  doRequestMoreDataByBuffer");
            mPresenter.doRequestMoreDataByBuffer();
        }
    }
}
