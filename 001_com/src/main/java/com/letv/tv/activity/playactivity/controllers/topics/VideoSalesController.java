/*
 * Drives a playback screen built around one special topic's sales videos. A new intent supplies
 * the topic id, resource type and referring page, and triggers a request whose response is
 * filtered and capped to at most three playable videos before the first one starts. The trimmed
 * list feeds a lazily built, cached data context of playing resources and two list adapters, which
 * go to the play list service when playback info is ready and to the topic play list when a
 * playback starts. A shared click policy maps list positions back into that list, and a lazily
 * created sales panel, shown or dismissed as the player window bounds change, runs the buy and
 * gift actions.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.PathTrack;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.R;
import com.letv.tv.activity.CashierDeskActivity;
import com.letv.tv.activity.EventlistActivity;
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
import com.letv.tv.http.model.VideoSalesModel;
import com.letv.tv.http.model.VideoSalesVideo;
import com.letv.tv.http.parameter.VideoSalesParameter;
import com.letv.tv.http.request.VideoSalesRequest;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv.statistic.model.external.VideoSalesPo;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoSalesController extends BaseController implements IIntentParser, IVideoSalesPanel {
    /**
     * Upper bound on videos kept from one fetch; entries past the third valid one are cleared from
     * mVideoList in place.
     */
    private static final int MAX_SIZE = 3;
    /**
     * Prefix of the rank reported for list clicks; the one-based position is appended, so a click
     * on position 0 reports "2-1".
     */
    private static final String VIDEO_ACTION_RANK = "2-";
    /**
     * Resource value read from the intent's VideoSalesPo; it keeps its previous value (0 at first)
     * when the intent carries none.
     */
    private int mCT;
    /**
     * Topic id from the same intent; it is sent as a request parameter and passed along with the
     * topic list adapter.
     */
    private String mSpecialTopicId;
    /**
     * Ranks reported by the buy button and the gift button respectively.
     */
    private static final String BUY_ACTION_RANK = "3";
    private static final String GIFT_ACTION_RANK = "4";
    private VideoSalesDataContext mTopicListContext;
    /**
     * True until the first adapter hand-off after each successful fetch, so the model background
     * is sent with the topic list adapter once per fetch.
     */
    private boolean mFirstTimeSetAdapter = true;
    private VideoSalesModel mVideoSalesModel = null;
    /**
     * Filtered and size-capped list from the last fetch; getDataContext and the click policy both
     * index into it directly.
     */
    private List<VideoSalesVideo> mVideoList = null;
    private String mRef;
    private IVideoSalesPanelView mPanel = null;

    /** 请求缓存时间 */
    private static final int CACHE_TIME = 60;

    @Override
    protected String getTag() {
        return "VideoSalesController";
    }

    @Override
    public boolean hasFocus() {
        // Focus queries go to the panel's root view, which getPanel creates on its first call.
        return getPanel().getView().hasFocus();
    }

    @Override
    public boolean requestFocus() {
        return getPanel().getView().requestFocus();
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
        return "";
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // Registers this controller under two local service types and listens to player window
        // bounds so the panel follows the window; onRelease removes the same three registrations.
        getControllerManager().registerLocalService(IIntentParser.class, this);
        getControllerManager().registerLocalService(IVideoSalesPanel.class, this);
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);

        // Sets list-wide looping only when a play list service is registered; otherwise looping is
        // left untouched.
        IPlayList service = getControllerManager().getLocalService(IPlayList.class);
        if (service != null) {
            service.setLooping(IPlayList.LoopingType.LIST);
        }
    }

    @Override
    public void onRelease() {
        getControllerManager().unregisterLocalService(IIntentParser.class, this);
        getControllerManager().unregisterLocalService(IVideoSalesPanel.class, this);
        getViewManager().removePlayerWindowBoundsListener(mPlayerBoundsChanged);
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        // -1 is sent as the resource type when the intent has no VideoSalesPo, in which case mCT
        // and mSpecialTopicId keep their earlier values.
        int resType = -1;
        VideoSalesPo po = (VideoSalesPo) intent.getSerializableExtra("switchpo");
        if (po != null) {
            mCT = po.getResource().getResource();
            mSpecialTopicId = po.getId();
            resType = po.getDataType();
        }
        // Referring page id returned by getRef; it is read whether or not a po is present.
        mRef = intent.getStringExtra("report_pre_page_id_key");
        // Every new intent starts a fresh fetch, and its callback replaces the model, the video
        // list and the cached data context.
        fetchVideoSalesData(resType);
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        ITopicPlayList topicPlayListService = getControllerManager().getLocalService(ITopicPlayList.class);
        if (topicPlayListService != null) {
            // The background goes along only on the first playback start after a fetch and null
            // afterwards, so later video switches within the list do not send it again.
            topicPlayListService.setAdapter(getDataContext().topicListAdapter, -1, mFirstTimeSetAdapter ? mVideoSalesModel.getBackground() : null,
                                            mSpecialTopicId);
            mFirstTimeSetAdapter = false;
        }
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason reason) {
        VideoSalesDataContext context = getDataContext();
        IPlayList service = getControllerManager().getLocalService(IPlayList.class);
        if (service != null) {
            // Hands over the cached resources and play list adapter each time info is ready; the
            // same objects are reused until the next fetch clears the cache.
            service.setListDataSource(context.playingResources, context.playListAdapter, getContext().getString(R.string.play_list_title_video));
        }
        return true;
    }

    /**
     * Requests the video sales data and starts playing its first video.
     */
    private void fetchVideoSalesData(final int resType) {
        // Captured so the callback can log how long the request took.
        final long startTime = System.currentTimeMillis();
        Logger.print(getTag(), "fetching video sales data");
        TaskCallBack callBack = new TaskCallBack() {
            @Override
            public void callback(int taskFlag, String strUrl, String message, Object rspBean) {
                Logger.print(getTag(), "Got video sales data, response code:" + taskFlag + " time cost: " + (System.currentTimeMillis() - startTime));
                // A response that arrives after the activity has started finishing is dropped, so
                // no playback, toast or second finish call happens.
                if (getActivity().isFinishing()) {
                    Logger.print(getTag(), "Too late, activity is already finished");
                    return;
                }
                // A zero task flag with a non-null bean is the only success path; anything else
                // shows the network error toast and closes the activity.
                if (taskFlag == 0 && rspBean != null) {
                    @SuppressWarnings("unchecked")
                    CommonResponse<VideoSalesModel> response = (CommonResponse<VideoSalesModel>) rspBean;
                    if (response.getData() != null) {
                        mVideoSalesModel = response.getData();
                        mVideoList = mVideoSalesModel.getDataList();
                        if (mVideoList != null && mVideoList.size() > 0) {
                            // Walks backwards so a removal never shifts an index still to be
                            // visited; e.g. with [a, null, b], index 2 is kept, index 1 is
                            // removed, then index 0 is kept.
                            for (int i = mVideoList.size() - 1; i >= 0; i--) {
                                VideoSalesVideo video = mVideoList.get(i);
                                if (video == null || TextUtils.isEmpty(video.getVideoId())) {
                                    mVideoList.remove(i);
                                }
                            }
                            // Clearing the subList view trims the backing list itself; with 5
                            // valid entries, positions 3 and 4 are removed, leaving 3.
                            if (mVideoList.size() > MAX_SIZE) {
                                mVideoList.subList(MAX_SIZE, mVideoList.size()).clear();
                            }
                            // getDataContext builds its lists from mVideoList once per fetch; the
                            // cached context is dropped so the new list is used.
                            mTopicListContext = null;
                            // If every entry was filtered out, the rebuilt context has no
                            // resources and control falls through to the empty-data toast and
                            // finish.
                            if (getDataContext().playingResources.size() > 0) {
                                // Reset so the next playback start sends the new model's
                                // background with the adapter.
                                mFirstTimeSetAdapter = true;
                                getPlayingContext().setPlayingResource(getDataContext().playingResources.get(0));
                                getPanel().setData(mVideoSalesModel);
                                return;
                            }
                        }
                    }
                    // Reached when the response data is null, the list is null or empty, or no
                    // entry survived filtering.
                    Logger.print(getTag(), "Video topic is empty");
                    getViewManager().showToast(getContext().getString(R.string.play_video_topic_no_data), Toast.LENGTH_LONG);
                    getActivity().finish();
                } else {
                    Logger.print(getTag(), "Failed to fetch topic data from server");
                    getViewManager().showToast(getContext().getString(R.string.play_video_topic_net_error), Toast.LENGTH_LONG);
                    getActivity().finish();
                }
            }
        };
        VideoSalesRequest request = new VideoSalesRequest(getContext(), callBack);
        // Parameters combine the topic id and the resource type from the intent, which is -1 when
        // the intent had no po.
        request.execute(new VideoSalesParameter(mSpecialTopicId, resType).combineParams(), false, CACHE_TIME);
    }

    private IPlayingContext.IPlayingResource convertSalesVideoToPlayingResource(VideoSalesVideo video) {
        // The stream code comes from the stored clarity setting; when it cannot be parsed, an
        // empty code is passed instead.
        StreamCode code = StreamCode.parse(PlayerSettingModel.getClarity());
        PlayModel model = PlayUtil.createPlayModel(video.getVideoId(), code == null ? "" : code.getCode());
        model.setVideoName(video.getName());
        model.setStreamName("");
        return model;
    }

    /**
     * Skips null entries and entries without a video id. The fetch drops such entries from
     * mVideoList first, so positions match the list the click policy indexes directly.
     */
    private List<SimpleVideoListAdapter.VideoItemInfo> convertSalesVideosToItemInfos(List<VideoSalesVideo> videos) {
        final ArrayList<SimpleVideoListAdapter.VideoItemInfo> infos = new ArrayList<SimpleVideoListAdapter.VideoItemInfo>();
        for (int i = 0; i < videos.size(); i++) {
            VideoSalesVideo video = videos.get(i);
            if (video == null || TextUtils.isEmpty(video.getVideoId())) {
                continue;
            }
            infos.add(new SimpleVideoListAdapter.VideoItemInfo(video.getVideoId(), video.getName(), video.getImg(), video.getSubName()));
        }
        return infos;
    }

    /**
     * Builds once and caches one playing resource per mVideoList entry, in list order, plus a play
     * list adapter and a topic list adapter that share mPolicy. Only the fetch callback clears the
     * cache, so later calls reuse these same objects.
     */
    private VideoSalesDataContext getDataContext() {
        if (mTopicListContext == null) {
            ArrayList<IPlayingContext.IPlayingResource> resources = new ArrayList<IPlayingContext.IPlayingResource>();
            // load adapter data
            for (int i = 0; i < mVideoList.size(); i++) {
                Logger.print(getTag(), "Got topic video: " + mVideoList.get(i));
                IPlayingContext.IPlayingResource resource = convertSalesVideoToPlayingResource(mVideoList.get(i));
                resources.add(resource);
            }

            // initial context
            mTopicListContext = new VideoSalesDataContext();
            // Layout and view ids for both adapters come from the PlayListItemDefinitionFactory
            // view supplied for this controller; the definitions change only layout, not data.
            final PlayListItemDefinitionFactory factory = getViewManager().getView(VideoSalesController.this, PlayListItemDefinitionFactory.class);

            final PlayListItemDefinitionFactory.Definition playListDefinition = factory.getPlayListDefinition();
            // Each adapter gets its own item list converted from the same mVideoList, so adapter
            // positions match the resources list and mPolicy's indices.
            mTopicListContext.playListAdapter = new TopicVideoListAdapter(new SimpleVideoListAdapter.Builder(getContext())
                    .setList(convertSalesVideosToItemInfos(mVideoList)).setLayoutId(playListDefinition.layoutId).setImageId(playListDefinition.imageId)
                    .setNameId(playListDefinition.nameId).setSubNameId(playListDefinition.subNameId).setPlayingId(playListDefinition.playingId)
                    .setNameColor(playListDefinition.nameColors).setBackgrounds(playListDefinition.backgrounds)
                    .setFocusListener(playListDefinition.focusCallback).setPolicy(mPolicy).build());

            final PlayListItemDefinitionFactory.Definition topicListItemDefinition = factory.getTopicListItemDefinition();
            mTopicListContext.topicListAdapter = new TopicVideoListAdapter(new SimpleVideoListAdapter.Builder(getContext())
                    .setList(convertSalesVideosToItemInfos(mVideoList)).setLayoutId(topicListItemDefinition.layoutId).setImageId(topicListItemDefinition.imageId)
                    .setNameId(topicListItemDefinition.nameId).setSubNameId(topicListItemDefinition.subNameId).setPlayingId(topicListItemDefinition.playingId)
                    .setNameColor(topicListItemDefinition.nameColors).setBackgrounds(topicListItemDefinition.backgrounds)
                    .setFocusListener(topicListItemDefinition.focusCallback).setPolicy(mPolicy).build());

            mTopicListContext.playingResources = resources;
        }
        return mTopicListContext;
    }

    /**
     * Holds what one fetch produces; getDataContext fills all three fields together.
     */
    private static class VideoSalesDataContext {
        ControllerPlayListAdapter playListAdapter;

        ControllerPlayListAdapter topicListAdapter;

        List<IPlayingContext.IPlayingResource> playingResources;
    }

    /**
     * Positions index mVideoList directly; any position outside 0..size-1 is ignored by onClick
     * and reported as not playing by isPlaying.
     */
    private final IPlayListItemPolicy mPolicy = new IPlayListItemPolicy() {

        @Override
        public void onClick(int position) {
            Logger.print(getTag(), "Requesting to play " + position + "th video");

            if (position >= 0 && position <= mVideoList.size() - 1) {
                VideoSalesVideo video = mVideoList.get(position);
                // Clicking the video that is already playing does nothing, with no report and no
                // restart; any other video is reported first, then set as the playing resource.
                if (!getPlayingContext().getPlayInfo().getVrsVideoInfoId().equals(video.getVideoId())) {
                    IStaticsReporter reporter = getControllerManager().getLocalService(IStaticsReporter.class);
                    if (reporter != null) {
                        reporter.reportAction(video.getVideoId(), VIDEO_ACTION_RANK + (position + 1), video.getName(), getControllerManager().getConfiguration().getReportPageId());
                    }
                    getPlayingContext().setPlayingResource(convertSalesVideoToPlayingResource(video));
                }
            }
        }

        @Override
        public boolean isPlaying(int position) {
            if (position >= 0 && position <= mVideoList.size() - 1) {
                VideoSalesVideo video = mVideoList.get(position);
                return getPlayingContext().getPlayInfo().getVrsVideoInfoId().equals(video.getVideoId());
            }
            return false;
        }
    };

    /**
     * Created on the first call and wired to the buy and gift listeners once; later calls return
     * the same view.
     */
    private IVideoSalesPanelView getPanel() {
        if (mPanel == null) {
            mPanel = getViewManager().getView(this, IVideoSalesPanelView.class);
            mPanel.setCallbacks(mBuyMember, mGetGift);
        }
        return mPanel;
    }

    /**
     * buy member
     */
    private final View.OnClickListener mBuyMember = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reports the buy action, opens the buy button's jump target (empty when there is no
            // model or button), and then lets gotoBuyVIP launch a page chosen by the button's open
            // type.
            IStaticsReporter reporter = getControllerManager().getLocalService(IStaticsReporter.class);
            if (reporter != null) {
                reporter.reportAction("", BUY_ACTION_RANK, "", "1000601");
            }
            String url = "";
            if (mVideoSalesModel != null && mVideoSalesModel.getButtonBuy() != null) {
                url = mVideoSalesModel.getButtonBuy().getJump();
            }
            PageSwitchUtils.handleInternalJump(getContext(), url, getControllerManager().getConfiguration().getReportPageId());
            gotoBuyVIP();
        }
    };
    private final View.OnClickListener mGetGift = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The gift report sends the model url where the buy report sends a fixed id, or null
            // without a model; unlike buy, nothing follows the jump.
            IStaticsReporter reporter = getControllerManager().getLocalService(IStaticsReporter.class);
            if (reporter != null) {
                reporter.reportAction("", GIFT_ACTION_RANK, "", mVideoSalesModel != null ? mVideoSalesModel.getUrl() : null);
            }
            String url = "";
            if (mVideoSalesModel != null && mVideoSalesModel.getButtonGift() != null) {
                url = mVideoSalesModel.getButtonGift().getJump();
            }
            PageSwitchUtils.handleInternalJump(getContext(), url, getControllerManager().getConfiguration().getReportPageId());
        }
    };

    /**
     * Picks by the buy button's open type, with a missing type treated as 0: 1 opens the cashier
     * desk, 3 opens the web page with openType 0, 2 with openType 1, and any other value does
     * nothing.
     */
    private void gotoBuyVIP() {
        if (mVideoSalesModel == null || mVideoSalesModel.getButtonBuy() == null) {
            Logger.print(getTag(), "video sales button info is null");
            return;
        }
        Integer type = mVideoSalesModel.getButtonBuy().getOpenType();
        if (type == null) {
            type = 0;
        }

        int typeInt = type.intValue();
        if (typeInt == 1) {
            // Payment path tracking is started with the current page id before the cashier
            // activity is launched.
            PathTrack.getInstance(PathTrack.Path.PAY).onStart(getControllerManager().getConfiguration().getReportPageId());
            Intent intent = new Intent(getContext(), CashierDeskActivity.class);
            intent.putExtra("report_pre_page_id_key", getControllerManager().getConfiguration().getReportPageId());
            getContext().startActivity(intent);
        } else if (typeInt == 3) {
            jumpToH5(0);
        } else if (typeInt == 2) {
            jumpToH5(1);
        }
    }

    /**
     * Opens the model url, rebuilt by PlayUtil.buildNewUrl, in EventlistActivity along with the
     * page id and openType; an empty url launches nothing. gotoBuyVIP has already checked that the
     * model is non-null.
     */
    private void jumpToH5(int type) {
        if (!TextUtils.isEmpty(mVideoSalesModel.getUrl())) {
            String url = PlayUtil.buildNewUrl(mVideoSalesModel.getUrl());
            Logger.print(getTag(), "h5 url:" + url);
            Intent intent = new Intent(getContext(), EventlistActivity.class);
            intent.putExtra("report_pre_page_id_key", getControllerManager().getConfiguration().getReportPageId());
            intent.putExtra("url", url);
            intent.putExtra("openType", type);
            getContext().startActivity(intent);
        }
    }

    // show or hide the sales panel when the player window bounds change
    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(final Rect rect) {
            // A null rect dismisses the panel at once; any other rect posts the show to the UI
            // thread handler, so it runs after the current callback returns.
            if (rect == null) {
                // hide panel
                getViewManager().dismissView(VideoSalesController.this, IVideoSalesPanelView.class);
            } else {
                // show panel
                HandlerUtils.getUiThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getViewManager().showView(VideoSalesController.this, IVideoSalesPanelView.class, getPanel());
                    }
                });
            }
        }
    };

    /**
     * Adapts a list adapter to the play list contract for a fixed list: the refetch and feed hooks
     * do nothing, the index offset is 0, items match the parent size, and clicks go through
     * mPolicy.
     */
    private final class TopicVideoListAdapter extends ListAdapterWrapper implements ControllerPlayListAdapter {

        public TopicVideoListAdapter(BaseAdapter baseAdapter) {
            super(baseAdapter);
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
            return ListView.LayoutParams.MATCH_PARENT;
        }

        @Override
        public int getItemHeight() {
            return ListView.LayoutParams.MATCH_PARENT;
        }

        @Override
        public int getItemCountPerScreen() {
            return 0;
        }

        @Override
        public void onPageSeen(int pageIndex) {
            // Each page shown is reported with its index and null extra data, but only when a
            // reporter service is registered.
            IStaticsReporter reporter = getControllerManager().getLocalService(IStaticsReporter.class);
            if (reporter != null) {
                reporter.reportPlayListPageDisplayed(pageIndex, null);
            }
        }

        @Override
        public IPlayListItemPolicy getItemPolicy() {
            return mPolicy;
        }

    }
}
