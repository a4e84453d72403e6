/*
 * Loads a topic package from the server for the id carried in a new intent, then hands it to the
 * main panel and the play list. onInit hides the views, shows a progress dialog and registers this
 * object as the IIntentParser service. onActivityNewIntent reads the intent and calls fetchData,
 * whose callback stores mModel and runs handleResult. handleResult gives the model to the
 * ISuperPlay service and starts the first video, and getListContext lazily builds the playing
 * resources and the adapter that onPlayingInfoReady passes to the IPlayList service. mPolicy is
 * shared with the list adapter and turns a list position into a report and a video switch; a
 * failed request or unusable data shows a toast and finishes the activity.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.IIntentParser;
import com.letv.tv.activity.playactivity.controllers.IPlayList;
import com.letv.tv.activity.playactivity.controllers.IStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.http.model.SuperPlayItemModel;
import com.letv.tv.http.model.SuperPlayPackageModel;
import com.letv.tv.http.model.SuperPlayPageListModel;
import com.letv.tv.http.model.SuperPlayVipModel;
import com.letv.core.model.TopicItemData;
import com.letv.tv.http.parameter.SuperPlayParameter;
import com.letv.tv.http.request.SuperPlayRequest;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.model.StreamCode;
import com.letv.core.model.BaseExternalPo;
import com.letv.tv.utils.PlayHistoryUtils;
import com.letv.tv.utils.PlayUtil;

import java.util.ArrayList;
import java.util.List;

public class SuperPlayDataSource extends BaseController implements IIntentParser {
    /**
     * Resume position given to logged-in album items that have no play history.
     */
    private static final String POSITION_INIT = "0";
    /**
     * Prefix for the container id, so a package id "123" gives "ip_123".
     */
    private static final String CONTAINER_ID_PREFIX = "ip_";
    /**
     * Prefix of the reported rank, so a click at position 2 reports "2-3".
     */
    private static final String VIDEO_ACTION_RANK = "2-";
    /**
     * Id sent with the request; mRef, mCT, mContainerId and mSpecialTopicId are returned by the
     * IIntentParser getters below.
     */
    private String mId;
    private String mRef;
    private String mContainerId;
    private String mSpecialTopicId;
    private int mCT;

    /**
     * Videos from getPlayDataList, in the same order as the list positions that mPolicy receives
     * and as listContext.playingResources.
     */
    private List<TopicItemData> mVideoList;
    private List<SuperPlayItemModel> mItemList;
    private List<SuperPlayPageListModel> mPageList;
    private List<SuperPlayVipModel> mVipList;
    private SuperPlayPackageModel mModel;
    /**
     * Cached result of getListContext; handleResult sets it to null so the next call rebuilds it
     * from the new video list.
     */
    private ListContext mListContext;

    @Override
    protected String getLogTag() {
        return "SuperPlayDataSource";
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // The views stay hidden until handleResult succeeds and makes them visible.
        getViewManager().setVisibility(false);
        getViewManager().showProgressDialog(getActivity(), R.string.play_buffer_toast);
        // Registered so other controllers can read ref, CT and container id; onRelease unregisters
        // the same instance.
        getControllerManager().registerLocalService(IIntentParser.class, this);
    }

    @Override
    public void onRelease() {
        getControllerManager().unregisterLocalService(IIntentParser.class, this);
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        // When the intent carries no "switchpo" object, mCT, mId and mContainerId keep their
        // previous values and fetchData still runs with that mId.
        BaseExternalPo po = (BaseExternalPo) intent.getSerializableExtra("switchpo");
        mRef = intent.getStringExtra("report_pre_page_id_key");
        // The special topic id is reset to an empty string on every new intent.
        mSpecialTopicId = "";
        if (po != null) {
            mCT = po.getResource().getResource();
            Logger.print(getLogTag(), "CT:" + mCT);
            mId = po.getId();
            mContainerId = CONTAINER_ID_PREFIX + po.getId();
        }
        // A new request is sent for every new intent.
        fetchData();
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason reason) {
        // Builds or reuses the cached list context, which needs mVideoList already loaded by
        // handleResult.
        ListContext listContext = getListContext();
        IPlayList playList = getControllerManager().getLocalService(IPlayList.class);
        // Without a registered IPlayList service the list is not set, but the method still returns
        // true.
        if (playList != null) {
            playList.setListDataSource(listContext.playingResources, listContext.adapter, getContext().getString(R.string.play_list_title_video));
        }
        return true;
    }

    @Override
    public String getRef() {
        return mRef;
    }

    @Override
    public int getCT() {
        return mCT;
    }

    @Override
    public String getSpecialTopicId() {
        return mSpecialTopicId;
    }

    @Override
    public String getContainerId() {
        return mContainerId;
    }

    private final IPlayListItemPolicy mPolicy = new IPlayListItemPolicy() {
        @Override
        public void onClick(int position) {
            Logger.print(getLogTag(), "Requesting to play " + position + "th video");
            // Only positions inside the list are handled: with 5 videos, 0 to 4 are accepted and
            // any other position is ignored.
            if (position >= 0 && position <= mVideoList.size() - 1) {
                TopicItemData item = mVideoList.get(position);
                // Clicking the video that is already playing does nothing; only a different id
                // triggers a report and a switch.
                if (!getPlayingContext().getPlayInfo().getVrsVideoInfoId().equals(item.getId())) {   //only click 非当前播放的集数时
                    IStaticsReporter reporter = getControllerManager().getLocalService(IStaticsReporter.class);
                    if (reporter != null) {  //Report
                        // The reported rank is 1-based, so position 0 is sent as "2-1".
                        reporter.reportAction(item.getId(), VIDEO_ACTION_RANK + (position + 1), item.getName(),
                                getControllerManager().getConfiguration().getReportPageId());
                    }
                    // Switches video with a freshly built PlayModel, which does not carry the
                    // history-based last position that getListContext sets.
                    getPlayingContext().setPlayingResource(convertTopicDataToPlayModel(item));   //change video
                }
            }
        }

        @Override
        public boolean isPlaying(int position) {
            // A position counts as playing when its video id equals the id in the current play
            // info; out-of-range positions return false.
            if (position >= 0 && position <= mVideoList.size() - 1) {
                TopicItemData displayData = mVideoList.get(position);
                return getPlayingContext().getPlayInfo().getVrsVideoInfoId().equals(displayData.getId());
            }
            return false;
        }
    };

    /**
     * Wraps the view adapter so that page displays are reported and the list uses the shared
     * mPolicy for clicks and playing state.
     */
    private final class SuperPlayListAdapter extends SimpleControllerAdapter {
        public SuperPlayListAdapter(BaseAdapter viewAdapter) {
            super(viewAdapter);
        }

        @Override
        public void onPageSeen(int page) {
            IStaticsReporter reporter = getControllerManager().getLocalService(IStaticsReporter.class);
            if (reporter != null) {
                reporter.reportPlayListPageDisplayed(page, null);
            }
        }

        @Override
        public IPlayListItemPolicy getItemPolicy() {
            return mPolicy;
        }
    }

    /**
     * Pairs the list adapter with the playing resources built from the same mVideoList.
     */
    private static class ListContext {
        ControllerPlayListAdapter adapter;
        List<IPlayingContext.IPlayingResource> playingResources;
    }

    private void fetchData() {
        // Start time used only to log how long the request took.
        final long startTime = System.currentTimeMillis();
        // Sent as "1" when the logged-in user is a VIP, otherwise "0".
        String isVip = "0";
        if (LeLoginUtils.isLetvVip()) {
            isVip = "1";
        }
        new SuperPlayRequest(getContext(), new TaskCallBack() {
            @Override
            public void callback(int errorCode, String message, String extra, Object result) {
                Logger.print(getLogTag(), "fetching super play result code: " + errorCode
                        + " time cost: " + (System.currentTimeMillis() - startTime));
                // The progress dialog is dismissed on every outcome, success or failure.
                getViewManager().dismissProgressDialog();
                // Success needs both error code 0 and a non-null result; anything else ends the
                // activity with a network error toast.
                if (errorCode == 0 && result != null) {
                    CommonResponse response = (CommonResponse) result;
                    mModel = (SuperPlayPackageModel) response.getData();
                    // A false result from handleResult means nothing usable can be shown, so the
                    // activity is closed after the toast.
                    if (!handleResult()) {
                        Logger.print(getLogTag(), "data is empty");
                        getViewManager().showToast(getContext().getString(R.string.no_data), Toast.LENGTH_LONG);
                        getActivity().finish();
                    }
                } else {
                    Logger.print(getLogTag(), "Failed to fetch topic data from server");
                    getViewManager().showToast(getContext().getString(R.string.play_video_topic_net_error), Toast.LENGTH_LONG);
                    getActivity().finish();
                }
            }
        }).execute(new SuperPlayParameter(mId, isVip).combineParams(), false);
    }

    private boolean handleResult() {
        // Stays false unless every check below passes and the ISuperPlay service takes the model.
        boolean noEmptyData = false;
        if (mModel != null) {
            mVideoList = mModel.getPlayDataList();
            // Clears the cache so the play list is rebuilt from the newly loaded videos.
            mListContext = null;
            if (mVideoList != null && mVideoList.size() != 0) {
                //FocusData
                mItemList = mModel.getFocusDataList();
                boolean focusDataAvailable = mItemList != null && mItemList.size() != 0;
                //PlayVip
                mVipList = mModel.getVipAboutList();
                boolean vipTipDataAvailable = mVipList != null && mVipList.size() != 0;
                // A play list alone is not enough: at least one focus item or one VIP item is also
                // required.
                if (focusDataAvailable || vipTipDataAvailable) {
                    //PageData获取
                    mPageList = mModel.getModelDataList();
                    // Without a registered ISuperPlay service the method returns false, and
                    // fetchData then finishes the activity.
                    ISuperPlay superPlay = getControllerManager().getLocalService(ISuperPlay.class);
                    if (superPlay != null) {
                        superPlay.setData(mModel);
                        // Starts the first video using entry 0 of the playing resources, which can
                        // carry the history-based resume position.
                        getPlayingContext().setPlayingResource(getListContext().playingResources.get(0));
                        getViewManager().setVisibility(true);
                        noEmptyData = true;
                    }
                }

            }
        }
        return noEmptyData;
    }

    /**
     * Null entries are skipped, so the result can be shorter than sourceList.
     */
    private List<SimpleVideoListAdapter.VideoItemInfo> convertToListSource(List<TopicItemData> sourceList) {
        ArrayList<SimpleVideoListAdapter.VideoItemInfo> targetList = new ArrayList<SimpleVideoListAdapter.VideoItemInfo>();
        for (int i = 0; i < sourceList.size(); i++) {
            TopicItemData data = sourceList.get(i);
            if (data != null) {
                targetList.add(new SimpleVideoListAdapter.VideoItemInfo(data.getId(), data.getName(),
                        data.getTvPic(), data.getSubTitle()));
            }
        }
        return targetList;
    }

    private IPlayingContext.IPlayingResource convertTopicDataToPlayModel(TopicItemData data) {
        // Uses the clarity from the player settings; when it cannot be parsed, an empty stream
        // code is passed.
        StreamCode sc = StreamCode.parse(PlayerSettingModel.getClarity());
        PlayModel model = PlayUtil.createPlayModel(data.getId(),
                sc == null ? "" : sc.getCode());
        model.setVideoName(data.getName());
        model.setStreamName("");
        model.setCategoryId(data.getCategoryId());
        return model;
    }

    /**
     * Built lazily and cached until handleResult loads a new mVideoList.
     */
    private ListContext getListContext() {
        if (mListContext == null) {
            ArrayList<IPlayingContext.IPlayingResource> playingResources
                    = new ArrayList<IPlayingContext.IPlayingResource>();
            for (int i = 0; i < mVideoList.size(); i++) {
                Logger.print(getLogTag(), "Got topic video: "
                        + String.valueOf(mVideoList.get(i)));
                // History is looked up only for items that have an album id while the user is
                // logged in; the cast holds because convertTopicDataToPlayModel returns a
                // PlayModel.
                if (mVideoList.get(i).getAlbumId() != null && LeLoginUtils.isLogin()) {
                    PlayHistoryModel playHistoryModel = PlayHistoryUtils.getLatestPlayHistoryByAblum(mVideoList.get(i).getAlbumId());
                    PlayModel playModel = (PlayModel) convertTopicDataToPlayModel(mVideoList.get(i));
                    // Resumes from the album's latest play time, for example 1200 becomes "1200";
                    // without history the position is "0".
                    if (playHistoryModel != null && playHistoryModel.getPlayTime() != null) {
                        playModel.setLastPosition(String.valueOf(playHistoryModel.getPlayTime()));
                    } else {
                        playModel.setLastPosition(POSITION_INIT);
                    }
                    playingResources.add(playModel);
                } else {
                    playingResources.add(convertTopicDataToPlayModel(mVideoList.get(i)));
                }
            }
            mListContext = new ListContext();
            ControllerPlayListAdapter adapter;
            // Layout ids, colors, backgrounds and focus callback come from the
            // PlayListItemDefinitionFactory view registered for this controller.
            PlayListItemDefinitionFactory.Definition algo = getViewManager().getView(SuperPlayDataSource.this,
                    PlayListItemDefinitionFactory.class).getPlayListDefinition();
            adapter = new SuperPlayListAdapter(new SimpleVideoListAdapter.Builder(getContext())
                    .setList(convertToListSource(mVideoList))
                    .setLayoutId(algo.layoutId)
                    .setImageId(algo.imageId)
                    .setNameId(algo.nameId)
                    .setSubNameId(algo.subNameId)
                    .setPlayingId(algo.playingId)
                    .setNameColor(algo.nameColors)
                    .setBackgrounds(algo.backgrounds)
                    .setFocusListener(algo.focusCallback)
                    .setPolicy(mPolicy).build()
            );
            // Both fields are filled from the same loop over mVideoList, so their indices line up
            // with mPolicy positions.
            mListContext.adapter = adapter;
            mListContext.playingResources = playingResources;
        }
        return mListContext;
    }
}
