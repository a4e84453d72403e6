/*
 * Shows the signed-in user's collected videos and collected topics in a grid, with one tab for
 * each kind. A PlayFavoriteManager callback stores each response by type (1 for albums, 2 for
 * topics). It renders a response only when its tab is the current one; otherwise the response
 * stays cached for a later tab switch. Focus moving between the two tabs changes currentType,
 * clears the grid and posts a delayed message. Single and bulk deletions start from the bottom
 * menu, which records itemPosition. They then trim or rebuild the lists and announce the change.
 * Refresh flags come from a local "refresh_collect" broadcast and a home collect-changed observer,
 * and the load methods later consume them.
 */
package com.letv.tv.history.fragment.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.http.parameter.CancelSubjectParameter;
import com.letv.core.http.request.CancelSubjectRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.CollectCallBack;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.CollectInfo;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.PlayCollectResponse;
import com.letv.core.model.SubjectCollectItem;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.CollectOperationUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.history.data.PlayHistoryBaseItemInfo;
import com.letv.tv.history.data.PlayLabelInfo;
import com.letv.tv.history.fragment.PlayHistoryBaseFragment;
import com.letv.tv.history.view.GridFocusLayoutManager;
import com.letv.tv.history.view.HistoryTabView;
import com.letv.tv.history.view.PlayHistoryBaseAdapter;
import com.letv.tv.history.view.PlayHistoryDataErrorView;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class PlayCollectFragment extends PlayHistoryBaseFragment implements View.OnFocusChangeListener {

    /**
     * Loads albums (type 1) and topics (type 2); the callback built in the constructor receives
     * its results and fills the two cached responses below.
     */
    private final PlayFavoriteManager playFavoriteManager;
    /**
     * Last topic page received; null after an error, an empty result or removal of the last topic,
     * which makes subjectData() pass null to setListData.
     */
    private PageCommonResponse<SubjectCollectItem> subjectResponse;
    /**
     * Last album response; its item list is kept index-aligned with mCollectList so a deletion can
     * remove position itemPosition from both.
     */
    private PlayCollectResponse albumResponse;

    /**
     * 视频tab
     */
    private HistoryTabView historyTabVideo;

    /**
     * 专题tab
     */
    private HistoryTabView historyTabProject;

    /**
     * Given focus after requestData refreshes albums on the video tab.
     */
    private View llTop;

    /**
     * Rows passed to setListData for the tab being shown; albumData() and subjectData() rebuild it
     * from scratch and a tab switch clears it, so it holds only one kind of item at a time.
     */
    private List<PlayHistoryBaseItemInfo> mCollectList = new ArrayList<>();

    /**
     * Set once an album request answers with data or an error; until then requestData always sends
     * the album request, whatever tab is current.
     */
    private boolean mAblumRequest = false;
    /**
     * Set once a topic request has answered; getSubjectData reuses the cached subjectResponse only
     * while this is true and no topic refresh is pending.
     */
    private boolean mTopicequest = false;

    /**
     * Tab being shown: 3 for videos, 4 for topics. These match the item types built by albumData
     * and subjectData and the values DataChangeByFocusChange receives; it starts at 3 because the
     * video tab is selected first.
     */
    private int currentType = 3;
    /**
     * Adapter position the menu was opened on, set by onMenuEvent; deleteOne, deleteAll and both
     * single-delete callbacks read it, so it must still point at the item when a server answer
     * arrives.
     */
    private int itemPosition;
    /**
     * Id sent in the last cancel request: a topic's zt id, or for delete-all of videos the cid of
     * the selected video.
     */
    private String ztId;
    /**
     * Set by the broadcast or by eventListener; cleared at the moment an album request is sent
     * from requestData or getAlbumData, so one flag causes one reload.
     */
    private boolean isNeedRefresh;
    /**
     * Topic counterpart of isNeedRefresh; only the broadcast sets it, and it is cleared when a
     * topic request is sent.
     */
    private boolean isNeedRefreshTopic;
    /**
     * True after Down or Left moved focus off a tab, false once a tab gains focus; onFocusChange
     * copies it into the tab's selected state.
     */
    private boolean tabFocusGone;


    /**
     * Example: a topic response arriving while currentType is 3 is only cached and flagged;
     * switching to the topic tab later renders it through getSubjectData without a new request.
     */
    public PlayCollectFragment() {
        PlayFavoriteManager.GetCallbackInfo callbackInfo = new PlayFavoriteManager.GetCallbackInfo() {

            @Override
            public void onSuccess(int type, Object responseObject) {
                logMessage("onSuccess  type :" + type);
                if (type == 1) {
                    mAblumRequest = true;
                    albumResponse = (PlayCollectResponse) responseObject;
                    // Rendering is gated on the tab so a late album answer cannot overwrite the
                    // topic grid.
                    if (currentType == 3) {
                        albumData();
                    }
                } else if (type == 2) {
                    mTopicequest = true;
                    subjectResponse = (PageCommonResponse<SubjectCollectItem>) responseObject;
                    if (currentType == 4) {
                        subjectData();
                    }
                }
            }

            @Override
            public void onError(int type, int msgId, String errorId, String msg) {
                logMessage("onError  type :" + type);
                // The response is cleared but the loaded flag is still set, so a later visit to
                // that tab shows an empty list instead of re-requesting, unless a refresh flag is
                // set.
                if (type == 1) {
                    albumResponse = null;
                    mAblumRequest = true;
                } else if (type == 2) {
                    subjectResponse = null;
                    mTopicequest = true;
                }
                // Error id "0004" goes to showKickOutDialog with the server message; every other
                // id goes to sendErrorMessage.
                if ("0004".equals(errorId)) {
                    showKickOutDialog(msg);
                } else {
                    sendErrorMessage(errorId);
                }
            }

            @Override
            public void onNoData(int type) {
                logMessage("onNoData  type :" + type);
                // An empty album result renders at once, without the currentType check used for
                // topics, and leaves mAblumRequest as it was.
                if (type == 1) {
                    albumResponse = null;
                    albumData();
                } else if (type == 2) {
                    mTopicequest = true;
                    subjectResponse = null;
                    if (currentType == 4) {
                        subjectData();
                    }
                }
            }
        };
        this.playFavoriteManager = new PlayFavoriteManager(callbackInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_collect;
    }

    /**
     * The retry button's Up target follows the video tab while it is focused or selected;
     * otherwise it points at the topic tab.
     */
    @Override
    protected void configureErrorView(PlayHistoryDataErrorView errorList) {
        if (!historyTabVideo.isFocused() && !historyTabVideo.isSelected()) {
            errorList.getRetryView().setNextFocusUpId(historyTabProject.getId());
        } else {
            errorList.getRetryView().setNextFocusUpId(historyTabVideo.getId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call builds rootView and recyclerView, which are used below. The receiver and
        // eventListener registered here are removed again in onDestroyView.
        super.onCreateView(inflater, container, savedInstanceState);
        receiver = new CollectReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("refresh_collect"));
        HomeDataProvider.get().getHomeEventDispatch().addObserver(eventListener);
        llTop = rootView.findViewById(R.id.llTop);
        historyTabVideo = (HistoryTabView) rootView.findViewById(R.id.history_tab_video);
        historyTabProject = (HistoryTabView) rootView.findViewById(R.id.history_tab_project);
        recyclerView.setNextFocusUpId(historyTabVideo.getId());
        // The video tab reuses the list's Left target so Left from either place leaves the
        // fragment the same way.
        historyTabVideo.setNextFocusLeftId(recyclerView.getNextFocusLeftId());
        historyTabVideo.setOnFocusChangeListener(this);
        historyTabProject.setOnFocusChangeListener(this);
        // Pre-selected to match the initial currentType of 3.
        historyTabVideo.setSelected(true);
        return rootView;
    }

    /**
     * The first call always loads albums. After that, only the current tab reloads, and only when
     * its refresh flag is set. The flag is cleared before sending so a repeated call does not send
     * again, and message 1 is posted ahead of each request.
     */
    @Override
    protected void requestData() {
        if (!mAblumRequest) {
            handler.sendEmptyMessage(1);
            playFavoriteManager.requestAlbumInfo(getActivity(), "1", "80");
        } else {
            if (currentType == 4 && isNeedRefreshTopic) {
                isNeedRefreshTopic = false;
                handler.sendEmptyMessage(1);
                playFavoriteManager.requestTopicInfo(getActivity(), "1", "80");
            } else if (currentType == 3 && isNeedRefresh) {
                isNeedRefresh = false;
                handler.sendEmptyMessage(1);
                playFavoriteManager.requestAlbumInfo(getActivity(), "1", "80");
                llTop.requestFocus();
            }
        }
    }

    /**
     * 收藏有变化时重新加载当前分类的数据
     */
    @Override
    protected void reloadData() {
        // Either flag triggers the current tab's getter. Example: with isNeedRefreshTopic true on
        // the video tab, getAlbumData runs and, with isNeedRefresh false, just re-renders cached
        // albums.
        if (isNeedRefresh || isNeedRefreshTopic) {
            if (currentType == 3) {
                getAlbumData();
            } else if (currentType == 4) {
                getSubjectData();
            }
        }
    }

    @Override
    public void setParameterViewNextFocusRightId(View view) {
        super.setParameterViewNextFocusRightId(view);
    }

    /**
     * Closes the menu and shows loading before validating. The null branch hides loading again and
     * shows the failure toast, and the data class decides which delete path runs.
     */
    @Override
    public void deleteOne() {
        if (activityListener != null) {
            activityListener.closeBottomMenu();
            activityListener.showLoadingView();
        }
        final PlayHistoryBaseItemInfo info = adapter.getItem(itemPosition);
        if (info == null || info.getData() == null) {
            if (activityListener != null) {
                activityListener.hideLoadingView();
            }
            LetvToast.makeText(getActivity(), "\u5bf9\u4e0d\u8d77,\u5220\u9664\u5931\u8d25!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (info.getData() instanceof CollectInfo) {
            deleteVideoCollect(info);
        } else if (info.getData() instanceof SubjectCollectItem) {
            deleteSubjectCollect(info);
        }
    }

    //删除专题收藏
    private void deleteSubjectCollect(final PlayHistoryBaseItemInfo info) {
        SubjectCollectItem collectInfo = (SubjectCollectItem) info.getData();
        // Stored in the field; the response itself is handled by the shared mCancelCallBack.
        ztId = collectInfo.getZtId();

        ReportTools.reportAction(ActionDataModel.getBuilder()
                .acode("0")
                .cur_url("301011_5")
                .zid(ztId).build());

        CancelSubjectRequest request = new CancelSubjectRequest(context, mCancelCallBack);
        // Same argument layout as the delete-all requests, which pass "deleteAll" where this
        // passes an empty string; the last argument is "5" for topics.
        CancelSubjectParameter parameter = new CancelSubjectParameter(LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime(), ztId, "", "", "5");
        request.execute(parameter.combineParams());
    }

    //删除视频收藏
    private void deleteVideoCollect(final PlayHistoryBaseItemInfo info) {
        // Video collections are cancelled by pid through CollectOperationUtils rather than
        // CancelSubjectRequest.
        CollectInfo vr = (CollectInfo) info.getData();

        ReportTools.reportAction(ActionDataModel.getBuilder().acode("0")
                .cur_url("301011_3").pid(String.valueOf(vr.getPid()))
                .vid("" + vr.getVid()).build());

        CollectOperationUtils.cancelCollectAction(getActivity(), String.valueOf(vr.getPid()), new CollectCallBack() {
            @Override
            public void stateCallback(boolean success) {
                if (activityListener != null) {
                    activityListener.hideLoadingView();
                }
                // With more than one item, the list is trimmed locally: info is removed by
                // identity from mCollectList and the same index from albumResponse, so a later
                // albumData() rebuild also omits it. Example: five items and index 1 deleted leave
                // four, and rows 1 to 3 are rebound.
                if (success) {
                    if (mCollectList.size() > 1) {
                        mCollectList.remove(info);
                        albumResponse.getItems().remove(itemPosition);
                        recyclerView.getAdapter().notifyItemRemoved(itemPosition);
                        recyclerView.getAdapter().notifyItemRangeChanged(itemPosition, mCollectList.size() - itemPosition);
                        recommendFocusPending = true;
                    } else {
                        // Deleting the last item nulls the response so albumData() passes null and
                        // the base shows its empty state; recommendNeedFocus is set for that
                        // state.
                        mCollectList.clear();
                        recommendNeedFocus = true;
                        albumResponse = null;
                        albumData();
                    }
                    // Announced through the home dispatcher, where this fragment's own
                    // eventListener is also registered.
                    HomeDataProvider.get().getHomeEventDispatch().notifyCollectChanged();
                } else {
                    LetvToast.makeText(getActivity(), "\u5bf9\u4e0d\u8d77,\u5220\u9664\u5931\u8d25!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void deleteAll() {
        if (activityListener != null) {
            activityListener.closeBottomMenu();
        }
        final PlayHistoryBaseItemInfo info = adapter.getItem(itemPosition);
        if (info == null || info.getData() == null) {//一键删除，没有数据的情况下处理
            if (activityListener != null) {
                activityListener.hideLoadingView();
            }
            return;
        }
        // Any item that is not a topic takes the video path.
        if (info.getData() instanceof SubjectCollectItem) {
            deleteAllSubjectCollect(info);
        } else {
            deleteAllVideoCollect(info);
        }
    }

    @Override
    public void onMenuWindowClose() {
        // Restores the tip that onMenuEvent replaced while the menu was open.
        tipText.setText(ResUtils.getString(R.string.press_menu_key_to_delete_collect));
    }

    /**
     * 删除所有视频收藏
     */
    private void deleteAllVideoCollect(final PlayHistoryBaseItemInfo info) {

        ReportTools.reportAction(ActionDataModel.getBuilder().acode("0")
                .cur_url("301011_4").build());

        // The selected video's cid goes in the id slot of the bulk request.
        ztId = ((CollectInfo) info.getData()).getCid();
        CancelSubjectRequest request = new CancelSubjectRequest(context, new TaskCallBack() {

            @Override
            public void callback(int id, String url, String message, Object object) {
                if (activityListener != null) {
                    activityListener.hideLoadingView();
                }
                // Success needs id 0, a non-null response, and a Boolean data value of true.
                if (id == 0 && object != null && (Boolean) ((CommonResponse) object).getData()) {
                    recommendNeedFocus = true;
                    mCollectList.clear();
                    // Everything is dropped locally instead of re-fetching; albumData() then shows
                    // the empty state.
                    albumResponse = null;
                    albumData();
                    HomeDataProvider.get().getHomeEventDispatch().notifyCollectChanged();
                } else {
                    LetvToast.makeText(getActivity(), "\u5bf9\u4e0d\u8d77,\u5220\u9664\u5931\u8d25!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        CancelSubjectParameter parameter = new CancelSubjectParameter(LoginUtils.getInstance().getUserName(),
                LoginUtils.getInstance().getLoginTime(), ztId, "", "deleteAll", "1");

        request.execute(parameter.combineParams());
    }

    /**
     * 删除所有话题收藏
     */
    private void deleteAllSubjectCollect(final PlayHistoryBaseItemInfo info) {

        ReportTools.reportAction(ActionDataModel.getBuilder().acode("0")
                .cur_url("301011_6").build());

        // The selected topic's zt id goes in the id slot; the trailing "5" matches single-topic
        // deletion.
        ztId = ((SubjectCollectItem) info.getData()).getZtId();

        CancelSubjectRequest request = new CancelSubjectRequest(context, new TaskCallBack() {

            @Override
            public void callback(int id, String url, String message, Object object) {
                if (activityListener != null) {
                    activityListener.hideLoadingView();
                }
                if (id == 0 && object != null && (Boolean) ((CommonResponse) object).getData()) {
                    mCollectList.clear();
                    recommendNeedFocus = true;
                    subjectResponse = null;
                    subjectData();
                    HomeDataProvider.get().getHomeEventDispatch().notifyCollectChanged();
                } else {
                    LetvToast.makeText(getActivity(), "\u5bf9\u4e0d\u8d77,\u5220\u9664\u5931\u8d25!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        CancelSubjectParameter parameter = new CancelSubjectParameter(LoginUtils.getInstance().getUserName(),
                LoginUtils.getInstance().getLoginTime(), ztId, "", "deleteAll", "5");
        request.execute(parameter.combineParams());
    }

    @Override
    protected PlayHistoryBaseAdapter createAdapter(Context context) {
        return new PlayCollectAdapter(context);
    }

    @Override
    protected GridLayoutManager createLayoutManager(Context context) {
        // Four-column grid; getItemSpanSize decides how many columns each row item takes.
        return new GridFocusLayoutManager(context, 4);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new PlayCollectItemDecoration();
    }

    /**
     * Topic items (type 4) take 2 of the 4 columns, giving two topics per row against four videos;
     * null positions and other types take 1.
     */
    @Override
    protected int getItemSpanSize(int position) {
        int size = 1;
        PlayHistoryBaseItemInfo baseData = adapter.getItem(position);
        if (baseData != null) {
            switch (baseData.getItemType()) {
                case 4:
                    size = 2;
                    break;
                default:
                    break;
            }
        }
        return size;
    }

    @Override
    protected void refreshLoginData() {
        // Reloads the current tab unconditionally after login changes; any type other than 3
        // requests topics.
        handler.sendEmptyMessage(1);
        if (currentType == 3) {
            playFavoriteManager.requestAlbumInfo(getActivity(), "1", "80");
        } else {
            playFavoriteManager.requestTopicInfo(getActivity(), "1", "80");
        }
    }

    /**
     * 收藏的专题数据
     */
    private void subjectData() {
        // All rows share one PlayLabelInfo(2) carrying the topic count, label text and label type
        // 3.
        if (subjectResponse != null) {
            mCollectList.clear();
            List<SubjectCollectItem> items = subjectResponse.getItems();
            if (items != null && items.size() > 0) {
                PlayLabelInfo labelInfo = new PlayLabelInfo(2);
                labelInfo.setItemCount(items.size());
                labelInfo.setLabelName(ContextProvider.getApplication().getResources().getString(R.string.text_topic));
                labelInfo.setLabelType(3);
                for (SubjectCollectItem recommendInfo : items) {
                    PlayHistoryBaseItemInfo historyItem = new PlayHistoryBaseItemInfo(4);
                    historyItem.setLabelInfo(labelInfo);
                    historyItem.setData(recommendInfo);
                    String objId = recommendInfo.getFavoriteId();
                    // The favorite id becomes the unique id only when it is non-empty and all
                    // digits: "12345" gives 12345L, while "" or "a1" gives 0.
                    if (!TextUtils.isEmpty(objId) && TextUtils.isDigitsOnly(objId)) {
                        historyItem.setObjUniqueId(Long.parseLong(objId));
                    } else {
                        historyItem.setObjUniqueId(0L);
                    }
                    mCollectList.add(historyItem);
                }
            }
            // A response with no items passes the now-empty mCollectList, while a null response
            // passes null; the base decides how each case looks.
            setListData(mCollectList);
        } else {
            setListData((List<PlayHistoryBaseItemInfo>) null);
        }
    }

    /**
     * 收藏的专辑数据
     */
    private void albumData() {
        // Same construction as subjectData, but with label type 2, item type 3 and the pid as the
        // unique id.
        if (albumResponse != null) {
            mCollectList.clear();
            List<CollectInfo> items = albumResponse.getItems();
            if (items != null && items.size() > 0) {
                PlayLabelInfo labelInfo = new PlayLabelInfo(2);
                labelInfo.setItemCount(items.size());
                labelInfo.setLabelName(ContextProvider.getApplication().getResources().getString(R.string.text_video));
                labelInfo.setLabelType(2);
                for (CollectInfo recommendInfo : items) {
                    PlayHistoryBaseItemInfo historyItem = new PlayHistoryBaseItemInfo(3);
                    historyItem.setLabelInfo(labelInfo);
                    historyItem.setData(recommendInfo);
                    historyItem.setObjUniqueId(recommendInfo.getPid());
                    mCollectList.add(historyItem);
                }
            }
            setListData(mCollectList);
        } else {
            setListData((List<PlayHistoryBaseItemInfo>) null);
        }
    }

    @Override
    protected void onHistoryItemClick(View view, int position) {
        // Videos open the detail page by pid, cid and source type; the intent carries pageReportId
        // under the previous-page key.
        final PlayHistoryBaseItemInfo result = adapter.getItem(position);
        if (result == null) {
            return;
        }
        if (result.getItemType() == 3) {
            CollectInfo net = (CollectInfo) result.getData();
            if (net != null) {
                Intent intent = new Intent();
                intent.putExtra("report_pre_page_id_key", pageReportId);
                PageSwitchUtils.goToDetailPage(String.valueOf(net.getPid()), net.getCid(), net.getSrcType(), null, intent);
            }

        } else if (result.getItemType() == 4) {
            SubjectCollectItem item = (SubjectCollectItem) result.getData();
            if (item != null) {
                // Favorite type "12" builds {"type":62,"value":{"dataType":62,"pageId":globalid}}
                // for handleInternalJump. Type "5" with a subject type goes to
                // handleTopicProgramBlock, and any other topic does nothing.
                if (item.getFavoriteType().equals("12")) {
                    JSONObject root;
                    try {
                        root = new JSONObject();
                        root.put("type", Integer.valueOf(62));
                        JSONObject value = new JSONObject();
                        value.put("dataType", Integer.valueOf(62));
                        value.put("pageId", item.getGlobalid());
                        root.put("value", value);
                        PageSwitchUtils.handleInternalJump(context, root.toString(), pageReportId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (item.getFavoriteType().equals("5") && item.getSubjectType() != null) {
                    ProgramSwitchPageUtil.handleTopicProgramBlock(context, item.getSubjectType(), item.getZtId(), pageReportId);
                }
            }
        }
    }

    @Override
    public void onMenuEvent(int position) {
        // Recorded before the checks, so the delete methods see this position even when no menu
        // opens.
        this.itemPosition = position;
        PlayHistoryBaseItemInfo info = adapter.getItem(position);
        if (info == null || info.getData() == null || activityListener == null) {
            return;
        }
        tipText.setText(ResUtils.getString(R.string.press_enter_key_to_delete_collect));
        if (info.getData() instanceof CollectInfo) {
            // Each kind passes its own pair of labels and ids, 3000/4000 for videos and 5000/6000
            // for topics, to the activity menu.
            activityListener.onMenuOpened(getString(R.string.delete_collect_video_one), getString(R.string.delete_collect_video_all), 3000, 4000);
        } else if (info.getData() instanceof SubjectCollectItem) {
            activityListener.onMenuOpened(getString(R.string.delete_collect_topic_one), getString(R.string.delete_collect_topic_all), 5000, 6000);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Whichever tab changes focus becomes the list's Up target. Losing focus resets the list's
        // remembered position to 0; on Down, handleKeyEvent reads that position before focus
        // actually leaves the tab.
        if (view != null) {
            recyclerView.setNextFocusUpId(view.getId());
            if (hasFocus) {
                tabFocusGone = false;
            } else {
                recyclerView.setFinalFocusPosition(0);
            }
            switch (view.getId()) {
                case R.id.history_tab_video:
                    if (hasFocus) {
                        DataChangeByFocusChange(3);
                    }
                    // The tab is selected only if focus left through Down or Left. Example: Right
                    // from the focused video tab leaves tabFocusGone false, so the video tab ends
                    // unselected and the topic tab takes focus.
                    historyTabVideo.setSelected(tabFocusGone);
                    break;
                case R.id.history_tab_project:
                    if (hasFocus) {
                        DataChangeByFocusChange(4);
                    }
                    historyTabProject.setSelected(tabFocusGone);
                    break;
            }
        }
    }

    private void DataChangeByFocusChange(int type) {
        // Runs on every tab focus gain, even when the tab stays the same.
        saveFocusItem(-2L, -1);
        // The old tab's rows disappear immediately. Any pending 1021 is replaced by one sent 200
        // ms later, so quick back-and-forth switching leaves a single pending message.
        if (currentType != type) {
            currentType = type;
            mCollectList.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            if (handler.hasMessages(1021)) {
                handler.removeMessages(1021);
            }
            handler.sendEmptyMessageDelayed(1021, 200);
        }
    }

    @Override
    public void changeDataNow() {
        // Not logged in posts message 5 instead of loading.
        if (!isLogin()) {
            handler.sendEmptyMessage(5);
        } else {
            if (currentType == 3) {
                getAlbumData();
            } else if (currentType == 4) {
                getSubjectData();
            }
        }
    }

    private void getSubjectData() {
        // Reuses the cache only if topics were already answered and no topic refresh is pending.
        if (mTopicequest && !isNeedRefreshTopic) {//加载过话题列表并且不用刷新
            subjectData();
        } else {//加载话题列表
            isNeedRefreshTopic = false;
            handler.sendEmptyMessage(1);
            playFavoriteManager.requestTopicInfo(getActivity(), "1", "80");
        }
    }

    /**
     * Unlike the topic path, this does not check mAblumRequest: without a pending refresh it
     * renders whatever albumResponse holds, and a null response renders as empty.
     */
    private void getAlbumData() {
        if (isNeedRefresh) {
            isNeedRefresh = false;
            handler.sendEmptyMessage(1);
            playFavoriteManager.requestAlbumInfo(getActivity(), "1", "80");
        } else {
            albumData();
        }
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        boolean isHanle = true;
        // On Back with focus on a tab, false hands the key to the activity. With a tab selected
        // and the list visible, focus returns to that tab after scrolling to the head if needed. A
        // hidden list returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回按钮，焦点在分类tab上时，把tab还原为默认显示、焦点
            if (historyTabVideo.isFocused() || historyTabProject.isFocused()) {//焦点在分类tab上
                return false;//把事件传给activity处理
            } else if (historyTabVideo.isSelected() || historyTabProject.isSelected()) //分类tab被选中
            {
                if (recyclerView.getVisibility() == View.VISIBLE) {//历史记录正常显示
                    if (recyclerView.isNeedScrollToTop()) {//历史记录需要刷新位置（比如上次浏览位置不是我的收藏页面的首位）则刷新到最前置
                        recyclerView.doScrollToHeadForCollect(new Runnable() {
                            @Override
                            public void run() {
                                if (historyTabVideo.isSelected()) {
                                    historyTabVideo.requestFocus();
                                } else {
                                    historyTabProject.requestFocus();
                                }
                            }
                        });
                    } else {//不需要刷新
                        // A remembered position past the first row is reset so the next Down from
                        // the tab lands on the first row.
                        if (recyclerView.getRowIndex(recyclerView.getFinalFocusPosition()) > 0) {
                            recyclerView.setFinalFocusPosition(0);
                        }
                        if (historyTabVideo.isSelected()) {//前一个选中的焦点是视频tab
                            historyTabVideo.requestFocus();
                        } else {
                            historyTabProject.requestFocus();
                        }
                    }
                } else {
                    isHanle = false;
                }
                return isHanle;
            }

        } else if ((historyTabVideo != null && historyTabVideo.isFocused()
                || historyTabProject != null && historyTabProject.isFocused()) &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            // On Down, focus goes to the remembered list item, or to the first recommendation
            // child when the list is hidden. Returning false lets the key pass on when neither
            // exists.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {//在包含tab的二级ＴＡＢ按下键时的处理。把焦点移动到列表内、推荐内容、整个页面都没有时，把事件传出去
                tabFocusGone = true;
                View v = null;
                if (recyclerView.getVisibility() == View.VISIBLE) {//只用列表，因为ＴＡＢ下面只有可能放置一个内容，不是列表就是推荐内容
                    v = recyclerView.getLayoutManager().findViewByPosition(recyclerView.getFinalFocusPosition());
                } else {
                    v = recommendLayout.getChildAt(0);
                }
                if (v != null) {
                    v.requestFocus();
                }
                if (v == null) {//整个页面都没有可获得焦点的内容
                    isHanle = false;
                }
                return isHanle;
            } else if (historyTabVideo.isFocused()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {//左键移出界面的话把tab切换回默认状态
                    tabFocusGone = true;
                }
            }
        }
        // All other keys go to the base class, and so does Back when no tab is focused or
        // selected.
        isHanle = super.handleKeyEvent(event);
        return isHanle;
    }


    public boolean isFocusedSecondStageTab() {
        if (historyTabVideo.isFocused() || historyTabProject.isFocused()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 观察是否收藏了的变化
     */
    public HomeEventListenerImpl eventListener = new HomeEventListenerImpl() {
        // Only the album flag and focus hint are set; actual reloading waits for requestData or
        // reloadData.
        @Override
        public void notifyCollectChanged() {
            isNeedRefresh = true;
            recommendFocusPending = true;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        HomeDataProvider.get().getHomeEventDispatch().deleteObserver(eventListener);
    }


    /**
     * Each "refresh_collect" broadcast overwrites both flags from its extras, which default to
     * false. A broadcast lacking an extra therefore clears a flag set earlier, for example by
     * eventListener.
     */
    public class CollectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("refresh_collect".equals(action)) {
                recommendFocusPending = true;
                isNeedRefresh = intent.getBooleanExtra("NEED_REFRESH", false);
                isNeedRefreshTopic = intent.getBooleanExtra("NEED_REFRESH_TOPIC", false);
            }
        }
    }

    /**
     * 专题删除回调
     */
    private final TaskCallBack mCancelCallBack = new TaskCallBack() {

        // Shared by every single-topic delete. It removes index itemPosition from both
        // mCollectList and subjectResponse and counts the rebound rows from
        // adapter.getItemCount(); the last remaining topic instead triggers a full empty-state
        // rebuild.
        @Override
        public void callback(int id, String url, String message, Object object) {
            if (activityListener != null) {
                activityListener.hideLoadingView();
            }
            if (id == 0 && object != null && (Boolean) ((CommonResponse) object).getData()) {
                if (mCollectList.size() > 1) {
                    mCollectList.remove(itemPosition);
                    subjectResponse.getItems().remove(itemPosition);
                    adapter.notifyItemRemoved(itemPosition);
                    adapter.notifyItemRangeChanged(itemPosition, adapter.getItemCount() - itemPosition);
                    recommendFocusPending = true;
                } else {
                    mCollectList.clear();
                    recommendNeedFocus = true;
                    subjectResponse = null;
                    subjectData();
                }
                HomeDataProvider.get().getHomeEventDispatch().notifyCollectChanged();
            } else {
                LetvToast.makeText(getActivity(), "\u5bf9\u4e0d\u8d77,\u5220\u9664\u5931\u8d25!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Created in onCreateView; stays null before that, which onDestroyView checks.
     */
    private CollectReceiver receiver;
}
