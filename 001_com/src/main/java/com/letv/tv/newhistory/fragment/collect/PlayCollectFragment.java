/*
 * Shows the user's collected videos and subjects in a 12-span grid. loadData starts two
 * independent requests through PlayFavoriteManager, whose callbacks store each response and set
 * one completion flag per request. dealUpdateCollectList runs after each success or no-data
 * callback but builds the list only once both flags are set: a label row followed by its items for
 * videos, then the same for subjects, all handed to setRecyclerViewData. The adapter, layout
 * manager, decoration and span sizes all key off the same item types (2 label, 3 album, 4 topic),
 * and clicks route on those types to a detail page or an internal jump.
 */
package com.letv.tv.newhistory.fragment.collect;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.R;
import com.letv.core.model.CollectInfo;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.core.model.PlayCollectResponse;
import com.letv.core.model.SubjectCollectItem;
import com.letv.tv.newhistory.data.PlayHistoryBaseItemInfo;
import com.letv.tv.newhistory.data.PlayLabelInfo;
import com.letv.tv.newhistory.fragment.PlayHistoryBaseFragment;
import com.letv.tv.newhistory.view.GridFocusLayoutManager;
import com.letv.tv.newhistory.view.PlayHistoryBaseAdapter;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class PlayCollectFragment extends PlayHistoryBaseFragment {

    /**
     * Last delivered responses, read together by the list builder; onNoData sets the matching one
     * to null so its section is left out of the list.
     */
    private PlayCollectResponse albumResponse;
    private PageCommonResponse<SubjectCollectItem> subjectResponse;
    /**
     * Reused across loads: cleared rather than replaced, so the same list instance goes to
     * setRecyclerViewData each time.
     */
    private List<PlayHistoryBaseItemInfo> mCollectList;

    /**
     * One flag per request, reset by loadData; both must be true before the list is rebuilt, so
     * whichever callback arrives second triggers the rebuild.
     */
    private boolean mAblumRequest = false;
    private boolean mTopicequest = false;

    /**
     * Receives results for both requests, told apart by the type tag PlayFavoriteManager passes as
     * the first argument.
     */
    private final PlayFavoriteManager.GetCallbackInfo getCallbackInfo = new PlayFavoriteManager.GetCallbackInfo() {
        @Override
        public void onSuccess(int type, Object response) {
            log("onSuccess  type :" + type);
            if (type == PlayFavoriteManager.PLAY_ALBUM_INFO) {
                mAblumRequest = true;
                albumResponse = (PlayCollectResponse) response;
            } else if (type == PlayFavoriteManager.PLAY_LIST_INFO) {
                mTopicequest = true;
                subjectResponse = (PageCommonResponse<SubjectCollectItem>) response;
            }
            dealUpdateCollectList();
        }

        @Override
        public void onError(int type, int statusCode, final String reasonCode, String msg) {
            log("onError  type :" + type);
            if (type == PlayFavoriteManager.PLAY_ALBUM_INFO) {
                mAblumRequest = true;
            } else if (type == PlayFavoriteManager.PLAY_LIST_INFO) {
                mTopicequest = true;
            }
            log("type:" + type + "////" + "code:" + statusCode + "////" + "errorCode:" + msg + "////" + reasonCode);
            ErrorCodeUtils.handlerErrorCodeForSelf(context,
                    statusCode, msg, reasonCode, new ErrorCodeListener()
                            {
                                @Override
                                public void OnErrorCode(String code, String msg) {
                                    if (ErrorCodeUtils.ErrorCodeEnum.SUC009.getResource().equals(code)) {
                                        ErrorCodeUtils.handleUserKickOut(msg, null);
                                    } else {
                                        sendErrorMessage(code);
                                    }
                                }
                            }, 1);
        }

        @Override
        public void onNoData(int type) {
            log("onNoData  type :" + type);
            if (type == PlayFavoriteManager.PLAY_ALBUM_INFO) {
                mAblumRequest = true;
                albumResponse = null;
            } else if (type == PlayFavoriteManager.PLAY_LIST_INFO) {
                mTopicequest = true;
                subjectResponse = null;
            }
            dealUpdateCollectList();
        }
    };

    /**
     * Field initialisers run in textual order, so getCallbackInfo must stay declared above this
     * line; otherwise the manager would receive null and its notify helpers would drop every
     * result.
     */
    private final PlayFavoriteManager playFavoriteManager = new PlayFavoriteManager(getCallbackInfo);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_play_list;
    }

    @Override
    protected PlayHistoryBaseAdapter createAdapter(Context context) {
        return new PlayCollectAdapter(context);
    }

    @Override
    protected GridLayoutManager createLayoutManager(Context context) {
        // Grid of 12 spans, which getSpanSize2 divides up per item type.
        return new GridFocusLayoutManager(context, 12);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new PlayCollectItemDecoration();
    }

    @Override
    protected int getSpanSize2(int position) {
        int spanSize = 1;
        PlayHistoryBaseItemInfo itemInfo = adapter.getItem(position);
        if (itemInfo != null) {
            switch (itemInfo.getItemType()) {
                case 2: // label
                    spanSize = 12;
                    break;
                case 3: // album
                    spanSize = 2;
                    break;
                case 4: // topic
                    spanSize = 4;
                    break;
            }
        }
        return spanSize;
    }

    @Override
    protected void loadData() {
        messageHandler.sendEmptyMessage(1);
        // Reset before requesting so the list is rebuilt only after both new requests have
        // answered.
        mAblumRequest = false;
        mTopicequest = false;
        // Both requests ask for page "1" with a page size of "80"; no other page is requested
        // here.
        playFavoriteManager.requestAlbumInfo(getActivity(), "1", "80");
        playFavoriteManager.requestTopicInfo(getActivity(), "1", "80");
    }

    private void dealUpdateCollectList() {
        // Does nothing until both requests have reported.
        if (mAblumRequest && mTopicequest) {
            log("dealUpdateCollectList");
            if (mCollectList == null) {
                mCollectList = new ArrayList<>();
            } else {
                mCollectList.clear();
            }
            // Video section: a label row (item type 2, label type 2) carrying the item count, then
            // one type-3 row per CollectInfo keyed by its pid. A null or empty result adds
            // nothing, not even the label.
            if (albumResponse != null) {
                List<CollectInfo> results = albumResponse.getItems();
                if (results != null && results.size() > 0) {
                    PlayLabelInfo albumLabelInfo = new PlayLabelInfo(2);
                    albumLabelInfo.setItemCount(results.size());
                    albumLabelInfo.setLabelName(ContextProvider.getApplicationContext().getResources().getString(R.string.collect_video));
                    albumLabelInfo.setLabelType(2);
                    mCollectList.add(albumLabelInfo);

                    for (CollectInfo colletInfo : results) {
                        PlayHistoryBaseItemInfo itemInfo = new PlayHistoryBaseItemInfo(3);
                        itemInfo.setLabelInfo(albumLabelInfo);
                        itemInfo.setData(colletInfo);
                        itemInfo.setObjUniqueId(colletInfo.getPid());
                        mCollectList.add(itemInfo);

                    }
                }
            }

            // The subject section is appended after the videos with label type 3 and type-4 rows,
            // so videos come first when both sections exist.
            if (subjectResponse != null) {
                List<SubjectCollectItem> results = subjectResponse.getItems();
                if (results != null && results.size() > 0) {
                    PlayLabelInfo labelInfo = new PlayLabelInfo(2);
                    labelInfo.setItemCount(results.size());
                    labelInfo.setLabelName(ContextProvider.getApplicationContext().getResources().getString(R.string.subject));
                    labelInfo.setLabelType(3);
                    mCollectList.add(labelInfo);

                    for (SubjectCollectItem collectInfo : results) {
                        PlayHistoryBaseItemInfo collectItemInfo = new PlayHistoryBaseItemInfo(4);
                        collectItemInfo.setLabelInfo(labelInfo);
                        collectItemInfo.setData(collectInfo);
                        // The unique id is parsed from favoriteId only when it is non-empty and
                        // all digits, otherwise it is 0; e.g. "1042" gives 1042 and "a1" gives 0.
                        // A digit string too long for a long still reaches parseLong, which throws
                        // NumberFormatException.
                        String favoriteId = collectInfo.getFavoriteId();
                        if (!TextUtils.isEmpty(favoriteId) && TextUtils.isDigitsOnly(favoriteId)) {
                            collectItemInfo.setObjUniqueId(Long.parseLong(favoriteId));
                        } else {
                            collectItemInfo.setObjUniqueId(0);
                        }
                        mCollectList.add(collectItemInfo);
                    }
                }
            }
            log("dealUpdateCollectList  setRecyclerViewData  list :" + mCollectList.size());
            // Called even when both sections are empty, so the view can be handed an empty list.
            setRecyclerViewData(mCollectList);
        }
    }

    @Override
    protected void onHistoryItemClick(View view, int position) {
        PlayHistoryBaseItemInfo itemInfo = adapter.getItem(position);
        if (itemInfo == null) {
            return;
        }
        if (itemInfo.getItemType() == 3) {
            CollectInfo collectInfo = (CollectInfo) itemInfo.getData();
            if (collectInfo != null) {
                Intent intent = new Intent();
                // Passes this page's report id to the detail page under report_pre_page_id_key.
                intent.putExtra("report_pre_page_id_key", pageReportId);
                PageSwitchUtils.goToDetailPage(String.valueOf(collectInfo.getPid()), collectInfo.getCid(), collectInfo.getSrcType(),
                        null, null, null, intent);
            }
        } else if (itemInfo.getItemType() == 4) {
            SubjectCollectItem collectInfo = (SubjectCollectItem) itemInfo.getData();
            if (collectInfo != null) {
                // Favorite type "12" opens through a jump descriptor
                // {"type":62,"value":{"dataType":62,"pageId":globalid}} passed to
                // handleInternalJump. Type "5" goes to the topic program block only when a subject
                // type is present, and other types are ignored. These are the two types requested
                // by PlayFavoriteManager.requestTopicInfo.
                if (collectInfo.getFavoriteType().equals("12")) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("type", 62);
                        JSONObject object1 = new JSONObject();
                        object1.put("dataType", 62);
                        object1.put("pageId", collectInfo.getGlobalid());
                        object.put("value", object1);
                        PageSwitchUtils.handleInternalJump(context, object.toString(), pageReportId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (collectInfo.getFavoriteType().equals("5")) {
                    if (collectInfo.getSubjectType() != null) {
                        ProgramSwitchPageUtil.handleTopicProgramBlock(context, collectInfo.getSubjectType(), collectInfo.getZtId(), pageReportId);
                    }
                }
            }
        }
    }
}
