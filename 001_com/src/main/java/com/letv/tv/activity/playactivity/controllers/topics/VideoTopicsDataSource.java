/*
 * Loads a video topic from the server and drives the player's topic playback from it. A new intent
 * supplies the topic id (from a JSON "jump_value" extra, or else a serialized "switchpo" extra)
 * and starts a request with a one-minute cache. The callback picks the first package whose ptype
 * is 2 and makes that package's first item the playing resource. When playback info is ready or a
 * new playback starts, the items are lazily turned into a TopicListContext: two adapters plus play
 * models, handed to the IPlayList and ITopicPlayList services. In window mode, the first prepared
 * item is stopped and hidden until the user clicks an item through the shared mPolicy, and an
 * empty or failed response shows a toast and finishes the activity.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.utils.LeJsonUtil;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.IIntentParser;
import com.letv.tv.activity.playactivity.controllers.IPlayList;
import com.letv.tv.activity.playactivity.controllers.IStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.activity.playactivity.controllers.playlist.ListAdapterWrapper;
import com.letv.core.jump.SubjectJumpParams;
import com.letv.core.model.TopicDataModel;
import com.letv.core.model.TopicDataPackage;
import com.letv.core.model.TopicItemData;
import com.letv.tv.http.request.TopicDataRequest;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.externalBurrow.model.TopicPo;
import com.letv.tv.utils.PlayUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoTopicsDataSource extends BaseController implements IIntentParser, IVideoTopicsDataSource {

    /**
     * Prefix of the rank string reported on a click, joined with the one-based index, so clicking
     * index 2 reports "2-3".
     */
    private static final String   VIDEO_ACTION_RANK = "2-";

    /**
     * Cache time given to the topic request: one minute.
     */
    private static final long     CACHE_TIME        = DateUtils.MINUTE_IN_MILLIS * 1;

    private final ITopicParameterCreator mParameterCreator;

    private final String mSpecialTopicType;
    private String mRef;
    private int mCT;
    private String mSpecialTopicId;
    /**
     * True until the topic list adapter is first handed to ITopicPlayList with a cover picture;
     * setTopicPackage resets it, so the picture is sent once per package.
     */
    private boolean mFirstTimeSetAdapter = true;
    private TopicDataModel mTopicData;
    private TopicDataPackage mVideoTopicPackage;
    private List<TopicItemData> mVideoTopicsList;
    /**
     * Built lazily by getListContext from mVideoTopicsList and cleared whenever a different
     * package is set, so it always matches the current package.
     */
    private TopicListContext mTopicListContext;

    /**
     * isStartByUser turns true on the first valid click; isReadyForPlay turns true once window
     * mode has stopped the first prepared item, and clicks are ignored in window mode until then.
     */
    private boolean isStartByUser      = false;
    private boolean isReadyForPlay     = false;

    @Override
    protected String getLogTag() {
        return "VideoTopicsDataSource";
    }

    public VideoTopicsDataSource(String type, ITopicParameterCreator parameterCreator) {
        mSpecialTopicType = type;
        mParameterCreator = parameterCreator;
    }

    @Override
    public void onPreParedBeforeStart(boolean seekable) {
        super.onPreParedBeforeStart(seekable);
    }

    @Override
    public void onPrePared(boolean seekable) {
        super.onPrePared(seekable);
        // In window mode the first item, started automatically by setTopicPackage, is stopped as
        // soon as it is prepared and its view hidden, so nothing plays until the user picks an
        // item; after a user click this branch no longer runs.
        if (isWindowMode() && !isStartByUser) {
            isReadyForPlay = true;
            getPlayingContext().stopPlayback();
            getViewManager().getVideoView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);

        // The dialog stays up until the topic request callback dismisses it, whatever the result.
        getViewManager().showProgressDialog(getActivity(), R.string.play_buffer_toast);

        // Registering under both interfaces lets other controllers reach this instance through
        // getLocalService; onRelease unregisters both.
        getControllerManager().registerLocalService(IIntentParser.class, this);
        getControllerManager().registerLocalService(IVideoTopicsDataSource.class, this);

        // The bounds listener is added only in window mode, and onRelease checks the same
        // condition before removing it.
        if (isWindowMode()) {
            getViewManager().addPlayerWindowBoundsListener(mBoundsChangedListener);
        }
    }

    @Override
    public void onRelease() {
        getControllerManager().unregisterLocalService(IIntentParser.class, this);
        getControllerManager().unregisterLocalService(IVideoTopicsDataSource.class, this);

        if (isWindowMode()) {
            getViewManager().removePlayerWindowBoundsListener(mBoundsChangedListener);
        }
    }

    /**
     * Returns null when there are no extras or "jump_value" is empty; otherwise returns whatever
     * LeJsonUtil parses from that JSON.
     */
    private SubjectJumpParams buildParamByJumpValue(Intent it) {
        SubjectJumpParams params = null;
        Bundle extras = it.getExtras();
        if (extras != null) {
            String jsonParams = extras.getString("jump_value");
            if (!TextUtils.isEmpty(jsonParams)) {
                params = LeJsonUtil.getBean(jsonParams, SubjectJumpParams.class);
            }
        }
        return params;
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        mRef = intent.getStringExtra("report_pre_page_id_key");

        // The JSON jump parameters take priority, and "switchpo" is read only when they are
        // absent; only that path sets mCT. If neither extra is present, mSpecialTopicId keeps its
        // previous value and is requested again.
        SubjectJumpParams params = buildParamByJumpValue(intent);
        if (params != null) {
            mSpecialTopicId = params.getSubjectId();
        } else {
            TopicPo po = (TopicPo) intent.getSerializableExtra("switchpo");
            if (po != null) {
                mCT = po.getResource().getResource();
                mSpecialTopicId = po.getId();
            }
        }

        Logger.print("VideoTopicsDataSource", "new intent: " + mRef + ", " + mCT + ", " + mSpecialTopicId);

        fetchTopicData();
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        // Nothing is updated unless an ITopicPlayList service is registered.
        ITopicPlayList topicPlayList = getControllerManager().getLocalService(ITopicPlayList.class);
        if (topicPlayList != null) {
            // Scans the play models backwards for the resource's id, leaving -1 when it is absent;
            // with three models and a match at index 1, position ends as 1.
            int position = getListContext().playingResources.size() - 1;
            while (position >= 0) {
                if (resource.getId().equals(getListContext().playingResources.get(position).getId())) {
                    break;
                }
                --position;
            }

            // Only the first call after a package change sends a picture: the topic's TV picture,
            // or the package picture when that is empty. Later calls pass null.
            if (mFirstTimeSetAdapter) {
                String itemPic = !TextUtils.isEmpty(mTopicData.getTvPic()) ?
                        mTopicData.getTvPic() : mVideoTopicPackage.getPackagePic();
                topicPlayList.setAdapter(getListContext().topicListAdapter, position,
                        itemPic, mTopicData.getId());
                mFirstTimeSetAdapter = false;
            } else {
                topicPlayList.setAdapter(getListContext().topicListAdapter, position,
                        null, mTopicData.getId());
            }

            ILabelList labelList = getControllerManager().getLocalService(ILabelList.class);
            if (labelList != null) {
                labelList.setTopicData(mTopicData);
            }
        }
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever playInfoRetriever,
                                      PlayingContextListener.InfoUpdateReason reason) {
        // getListContext reads mVideoTopicsList, so this relies on setTopicPackage having run
        // first.
        TopicListContext listContext = getListContext();
        IPlayList localService = getControllerManager().getLocalService(IPlayList.class);
        if (localService != null) {
            String topic = getContext().getString(R.string.play_list_title_video);
            localService.setListDataSource(listContext.playingResources, listContext.playListAdapter,
                    topic);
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

    /**
     * No container id is used for topics; an empty string is returned.
     */
    @Override
    public String getContainerId() {
        return "";
    }

    private void fetchTopicData() {
        Logger.print("VideoTopicsDataSource", "initData");
        final long startTime = System.currentTimeMillis();
        Logger.print("VideoTopicsDataSource", "Start fetching topic data");

        // mParameterCreator builds the request from the topic id and type; CACHE_TIME lets a
        // response up to one minute old be reused.
        new TopicDataRequest(getContext(), new TaskCallBack() {
            @Override
            public void callback(int status, String message, String statusCode, Object data) {

                // Dismissed before the finishing check, so the dialog goes away on every status.
                getViewManager().dismissProgressDialog();

                // Results that arrive after the activity started finishing are dropped.
                if (!getActivity().isFinishing()) {
                    Logger.print("VideoTopicsDataSource", "fetching topic data cost time: " + (System.currentTimeMillis() - startTime) + " code: " + status);
                    if (status == 0) {
                        CommonResponse<TopicDataModel> response = (CommonResponse) data;
                        mTopicData = response.getData();

                        // A null model, no packages, or no playable package all lead to the same
                        // toast and finish. parseResult is evaluated last, and when it succeeds it
                        // has already set the playing resource.
                        if (mTopicData == null || mTopicData.getPackageList() == null || mTopicData.getPackageList().size() <= 0
                                || !parseResult(mTopicData.getPackageList())) {
                            Logger.print("VideoTopicsDataSource", "Video topic is empty");
                            getViewManager().showToast(getContext().getString(R.string.play_video_topic_no_data), Toast.LENGTH_LONG);
                            getActivity().finish();
                        }
                    } else {
                        Logger.print("VideoTopicsDataSource", "Failed to fetch topic data from server");
                        getViewManager().showToast(getContext().getString(R.string.play_video_topic_net_error), Toast.LENGTH_LONG);
                        getActivity().finish();
                    }
                }
            }

        }).execute(mParameterCreator.create(mSpecialTopicId, mSpecialTopicType), false, CACHE_TIME);
    }

    /**
     * Stops at the first package whose ptype parses to 2 and uses it only if its data list is
     * non-empty; later packages are not checked even when that list is empty. A ptype that does
     * not parse throws, is caught, and yields false.
     */
    private boolean parseResult(List<TopicDataPackage> data){
        boolean canPlay = false;
        try {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null && 2 == Integer.valueOf(data.get(i).getPtype())) {
                    TopicDataPackage temp = data.get(i);
                    if (temp != null && temp.getDataList() != null && temp.getDataList().size() != 0) {
                        setTopicPackage(temp);
                        canPlay = true;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canPlay;
    }

    @Override
    public void setTopicPackage(TopicDataPackage videoTopicPackage) {
        // Only a different package object resets the cached list context and the first-adapter
        // flag. The same package just restarts its first item, so the data list must be non-empty,
        // as parseResult ensures.
        if (mVideoTopicPackage != videoTopicPackage) {
            mVideoTopicPackage = videoTopicPackage;
            mVideoTopicsList = mVideoTopicPackage.getDataList();
            Logger.print("VideoTopicsDataSource", "Topic data fetched successfully.");
            mFirstTimeSetAdapter = true;
            mTopicListContext = null;
        }
        getPlayingContext().setPlayingResource(convertTopicDataToPlayModel(mVideoTopicsList.get(0)));
    }

    @Override
    public TopicDataPackage getCurrentTopicPackage() {
        return mVideoTopicPackage;
    }

    @Override
    public String getTopicId() {
        return mSpecialTopicId;
    }

    @Override
    public String getTopicType() {
        return mSpecialTopicType;
    }

    private IPlayingContext.IPlayingResource convertTopicDataToPlayModel(TopicItemData itemData) {
        // The stream code comes from the stored clarity setting; an empty code is used when it
        // does not parse.
        StreamCode sc = StreamCode.parse(PlayerSettingModel.getClarity());
        PlayModel model = PlayUtil.createPlayModel(itemData.getId(), sc == null ? "" : sc.getCode());
        model.setVideoName(itemData.getName());
        model.setStreamName("");
        model.setCategoryId(itemData.getCategoryId());
        return model;
    }

    /**
     * Null items are skipped, so the list source holds only non-null entries, each keeping its id,
     * name, picture and sub name.
     */
    private List<SimpleVideoListAdapter.VideoItemInfo> convertToListSource(List<TopicItemData> topicDatas) {
        List<SimpleVideoListAdapter.VideoItemInfo> playListSource = new ArrayList<>();
        for (int i = 0; i < topicDatas.size(); ++i) {
            TopicItemData item = topicDatas.get(i);
            if (item != null) {
                playListSource.add(new SimpleVideoListAdapter.VideoItemInfo(
                        item.getId(),item.getName(),item.getTvPic(),item.getSubName()));
            }
        }
        return playListSource;
    }

    /**
     * Built once per package: a play model for each item, plus two adapters over separate list
     * sources. The adapters differ only in the layout definitions from
     * PlayListItemDefinitionFactory and share mPolicy, so clicks and playing marks behave the same
     * in both lists.
     */
    private TopicListContext getListContext() {
        if (mTopicListContext == null) {
            List<IPlayingContext.IPlayingResource> listDatas = new ArrayList<>();
            for (int i = 0; i < mVideoTopicsList.size(); ++i) {
                Logger.print("VideoTopicsDataSource", "Got topic video: " + mVideoTopicsList.get(i));
                listDatas.add(convertTopicDataToPlayModel(mVideoTopicsList.get(i)));
            }

            mTopicListContext = new TopicListContext();
            PlayListItemDefinitionFactory def = getViewManager().getView(this, PlayListItemDefinitionFactory.class);
            PlayListItemDefinitionFactory.Definition playListItemDefinition = def.getPlayListDefinition();
            mTopicListContext.playListAdapter = new TopicVideoListAdapter(
                    new SimpleVideoListAdapter.Builder(getContext())
                            .setList(convertToListSource(mVideoTopicsList))
                            .setLayoutId(playListItemDefinition.layoutId)
                            .setImageId(playListItemDefinition.imageId)
                            .setNameId(playListItemDefinition.nameId)
                            .setSubNameId(playListItemDefinition.subNameId)
                            .setPlayingId(playListItemDefinition.playingId)
                            .setNameColor(playListItemDefinition.nameColors)
                            .setBackgrounds(playListItemDefinition.backgrounds)
                            .setFocusListener(playListItemDefinition.focusCallback)
                            .setPolicy(mPolicy)
                            .build()
            );

            PlayListItemDefinitionFactory.Definition topicListItemDefinition = def.getTopicListItemDefinition();
            mTopicListContext.topicListAdapter = new TopicVideoListAdapter(
                    new SimpleVideoListAdapter.Builder(getContext())
                            .setList(convertToListSource(mVideoTopicsList))
                            .setLayoutId(topicListItemDefinition.layoutId)
                            .setImageId(topicListItemDefinition.imageId)
                            .setNameId(topicListItemDefinition.nameId)
                            .setSubNameId(topicListItemDefinition.subNameId)
                            .setPlayingId(topicListItemDefinition.playingId)
                            .setNameColor(topicListItemDefinition.nameColors)
                            .setBackgrounds(topicListItemDefinition.backgrounds)
                            .setFocusListener(topicListItemDefinition.focusCallback)
                            .setPolicy(mPolicy)
                            .build()
            );
            mTopicListContext.playingResources = listDatas;
        }

        return mTopicListContext;
    }

    /**
     * Any bounds change with a non-null rect in window mode stops playback.
     */
    private final IViewManager.PlayerWindowBoundsChangeListener mBoundsChangedListener = new IViewManager.PlayerWindowBoundsChangeListener() {

        @Override
        public void onPlayerWindowBoundsChanged(Rect rect) {
            if (isWindowMode() && rect != null) {
                getPlayingContext().stopPlayback();
            }
        }
    };

    private final IPlayListItemPolicy mPolicy = new IPlayListItemPolicy() {

        @Override
        public void onClick(int which) {
            Logger.print("VideoTopicsDataSource", "Requesting to play " + which + "th video");

            // Drops clicks in window mode until onPrePared has stopped the first item, which keeps
            // the automatic start from being confused with a user choice.
            if (isWindowMode() && !isReadyForPlay) {
                Logger.print("VideoTopicsDataSource", "not ready for play");
                return;
            }

            // Indexes outside the topic list are ignored.
            if (which >= 0 && which <= mVideoTopicsList.size() - 1) {

                isStartByUser = true;

                if (isWindowMode()) {
                    // Before a user-chosen item starts in window mode, this clears the window
                    // bounds and shows the video view again that onPrePared hid.
                    getViewManager().setPlayerWindowBounds(null);
                    getViewManager().getVideoView().setVisibility(View.VISIBLE);
                }
                TopicItemData item = mVideoTopicsList.get(which);
                IStaticsReporter sr = getControllerManager().getLocalService(IStaticsReporter.class);
                if (sr != null) {
                    // Reports the item with its one-based rank, for example "2-1" for the first
                    // item.
                    sr.reportAction(item.getId(), VIDEO_ACTION_RANK + (which + 1),
                            item.getName(), getControllerManager().getConfiguration().getReportPageId());
                }
                // Swapping the playing resource starts the new item; onStartingNewPlayback then
                // updates the topic list position.
                getPlayingContext().setPlayingResource(convertTopicDataToPlayModel(item));
            }
        }

        @Override
        public boolean isPlaying(int which) {
            // An item counts as playing when its id equals the current play info's video id;
            // out-of-range indexes return false.
            if (which >= 0 && which <= mVideoTopicsList.size() - 1) {
                TopicItemData item = mVideoTopicsList.get(which);
                String curId = getPlayingContext().getPlayInfo().getVrsVideoInfoId();
                return curId.equals(item.getId());
            }
            return false;
        }
    };

    /**
     * Per-package bundle kept by getListContext: the play list adapter, the topic list adapter,
     * and the play models in item order.
     */
    private static class TopicListContext {
        ControllerPlayListAdapter playListAdapter;
        ControllerPlayListAdapter topicListAdapter;
        List<IPlayingContext.IPlayingResource> playingResources;
    }

    /**
     * Wraps a built SimpleVideoListAdapter for the controller play lists. The whole topic arrives
     * in one response, so the refetch and feed methods do nothing, and item clicks go to the
     * shared mPolicy.
     */
    private final class TopicVideoListAdapter extends ListAdapterWrapper implements ControllerPlayListAdapter {

        public TopicVideoListAdapter(BaseAdapter source) {
            super(source);
        }

        @Override
        public void reFetchData() {

        }

        @Override
        public void feedDataForward() {

        }

        @Override
        public void feedDataBackward() {

        }

        @Override
        public int getIndexOffset() {
            return 0;
        }

        @Override
        public int getItemWidth() {
            return -1;
        }

        @Override
        public int getItemHeight() {
            return -1;
        }

        @Override
        public int getItemCountPerScreen() {
            return 0;
        }

        @Override
        public void onPageSeen(int page) {
            // Page views are reported only when an IStaticsReporter is registered.
            IStaticsReporter sr = getControllerManager().getLocalService(IStaticsReporter.class);
            if (sr != null) {
                sr.reportPlayListPageDisplayed(page, null);
            }
        }

        @Override
        public IPlayListItemPolicy getItemPolicy() {
            return mPolicy;
        }
    }
}
