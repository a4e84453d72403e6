/*
 * Shows a hot topic page on a TV: a player window, a list of topic packages and the videos of the
 * selected package. onCreate reads the topic id from the launching intent, fetchTopicData loads
 * the topic, and parseResult fills seriesList from the first package, builds the player's video
 * list and posts adapter setup followed by player SDK init. SDK init, controller init and the end
 * of the collection guide must all be reached before doTryInitPlayerData starts playback. Picking
 * a package refills the shared seriesList, and picking a video syncs the player list to it before
 * switching.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.http.parameter.SpecialTopicDetailParameter;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.TopicDataRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.jump.SubjectJumpParams;
import com.letv.core.log.Logger;
import com.letv.core.model.BaseExternalPo;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.model.TopicDataModel;
import com.letv.core.model.TopicDataPackage;
import com.letv.core.model.TopicItemData;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.adapter.VideoTopicAdapter;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.helper.callback.LePlayerHelperCallbackImpl;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.detail.activity.subject.DetailPlayerViewHelperForPlayTopic;
import com.letv.tv.detail.helper.DetailPlayerVideoListManager;
import com.letv.tv.uidesign.view.VerticalDetailBaseRecyclerView;
import com.letv.tv.uidesign.view.VerticalLinearLayoutManager;
import com.letv.tv.utils.SubjectCollectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Route(path = "/topic/hottopic")
public class HotTopicVideoActivity extends BaseAppCompatActivity implements VideoTopicAdapter.OnItemClickListener {
    private LeFrescoImageView videoTopicBg;
    private VerticalDetailBaseRecyclerView videoTopicListView;
    public VideoTopicAdapter videoTopicAdapter;
    public View videoTopicListViewBg;
    private ImageView videoTopicArrowUp;
    private ImageView videoTopicArrowDown;
    private String mSpecialTopicId;
    /**
     * The topic's packages as returned by the server; each package's isCurrent flag marks the one
     * whose videos are listed, and the package click handler keeps exactly that one flag set.
     */
    public List<TopicDataPackage> mtopicDataList;
    private ImageView labelBg;
    private VerticalDetailBaseRecyclerView hotSpecicalTopicLabelListView;

    /**
     * Videos of the selected package, in package order; the same list instance is handed to
     * VideoTopicAdapter, so package switches clear and refill it in place rather than replacing
     * it.
     */
    ArrayList<SeriesModel> seriesList = new ArrayList<SeriesModel>();
    private TopicDataModel mTopicData;
    /**
     * Holds a separate copy of seriesList as the player's positive series; onItemClick compares it
     * with seriesList to tell whether the package changed since the player list was last built.
     */
    public DetailModel detailModel;

    public View focusView;

    public LeFrescoImageView img;

    public PlayerJumpInfo playerJumpInfo;

    public View player_ok_tip;

    public LinearLayoutManager layoutManager;

    private DetailPlayerViewHelperForPlayTopic mPlayerViewHelper;
    private DetailPlayerVideoListManager mPlayerVideoListManager;
    /**
     * Item id from the jump parameters; when set, it picks the first video to play, otherwise
     * parseResult uses the first item of the first package.
     */
    public String focusItemId;

    private SubjectCollectManager mCollectManager;

    /**
     * Set in onCreate while the guide has not yet been shown; while true, playback is not started
     * and key events are consumed here.
     */
    private boolean mWaitingForCollectionGuide;// 是否在等待显示收藏引导图
    /**
     * Guards initSubjectId so it runs once even if the topic callback fires more than once.
     */
    private boolean mSubjectIdInitialized;
    public View collectBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPlayerViewHelper = new DetailPlayerViewHelperForPlayTopic(this, 6);
        SubjectJumpParams subjectJumpParams = buildParamByJumpValue(getIntent());
        playerJumpInfo = new PlayerJumpInfo();

        if (subjectJumpParams != null) {
            mSpecialTopicId = subjectJumpParams.getSubjectId();
            focusItemId = subjectJumpParams.itemId;
            if (!TextUtils.isEmpty(focusItemId)) {
                // Preset here so parseResult does not overwrite it with the first item of the
                // first package.
                playerJumpInfo.videoId = focusItemId;
            }
        } else {
            BaseExternalPo baseExternalPo = (BaseExternalPo) getIntent().getSerializableExtra("switchpo");
            if (baseExternalPo != null) {
                mSpecialTopicId = baseExternalPo.getId();
            }
        }
        Logger.d("albumId:" + mSpecialTopicId);
        Map<String, String> extra = new HashMap<String, String>();

        if (mSpecialTopicId != null) {
            extra.put("id", mSpecialTopicId);
        }

        ReportTools.reportPv(PvDataModel.getBuilder().cur_url("352001_5").zid(mSpecialTopicId).build());
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_hot_topic_video);

        initView();

        fetchTopicData();
        mCollectManager = new SubjectCollectManager(this, SubjectCollectManager.SubjectType.VIDEO_TOPIC);
        mCollectManager.initCollectManager();
        // The manager is created after the request is issued; the topic callback uses it through
        // initSubjectId.
        mWaitingForCollectionGuide = !mCollectManager.hasCollectGuideShown();// 是否需要等待收藏引导图的显示
    }

    /**
     * 初始化布局.
     */
    private void initView() {
        videoTopicBg = (LeFrescoImageView) this.findViewById(R.id.video_topic_bg);
        collectBtn = findViewById(R.id.subject_collect_button);
        videoTopicListView = (VerticalDetailBaseRecyclerView) findViewById(R.id.video_topic_listView);
        videoTopicListViewBg = findViewById(R.id.video_topic_listView_bg);

        videoTopicArrowUp = (ImageView) findViewById(R.id.video_topic_arrow_up);
        videoTopicArrowDown = (ImageView) findViewById(R.id.video_topic_arrow_down);
        img = (LeFrescoImageView) findViewById(R.id.img);

        focusView = findViewById(R.id.player_root_view_focus_layer);
        player_ok_tip = findViewById(R.id.player_ok_tip);
        labelBg = (ImageView) findViewById(R.id.label_bg);
        hotSpecicalTopicLabelListView = (VerticalDetailBaseRecyclerView) findViewById(R.id.hot_specical_topic_label_listView);
        // Hidden until the small player window gains focus; the focus listener below then toggles
        // it together with the OK tip.
        focusView.setVisibility(View.INVISIBLE);
        collectBtn.setFocusable(true);
        img.setNextFocusUpId(collectBtn.getId());
        videoTopicListView.setNextFocusUpId(collectBtn.getId());
        img.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {

                        focusView.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                        player_ok_tip.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                        if (b) {
                            // The runnable is created once and kept in the action field, so
                            // removeCallbacks on focus loss cancels the same instance that was
                            // posted.
                            if (action == null) {
                                action = new Runnable() {
                                    @Override
                                    public void run() {
                                        player_ok_tip.setVisibility(View.INVISIBLE);
                                    }
                                };
                            }
                            // The OK tip shows on focus and hides itself after 6000 ms unless
                            // focus leaves first.
                            player_ok_tip.postDelayed(action, 6000);
                        } else {
                            player_ok_tip.removeCallbacks(action);
                        }
                    }
                }
        );
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the small window hands the click to the helper and then expands the
                // player to full window.
                mPlayerViewHelper.dealVideoSmallWindowClick(v);
                mPlayerViewHelper.showFullWindow();
            }
        });

        hotSpecicalTopicLabelListView.setLayoutManager(new VerticalLinearLayoutManager(this));

        layoutManager = new VerticalLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoTopicListView.setLayoutManager(layoutManager);

        mPlayerViewHelper.setPlayerHelperCallback(new LePlayerHelperCallbackImpl() {
            @Override
            public void onVideoWindowChanged(@NotNull PlayerEnum.PlayerScreenType oldScreenType, @NotNull PlayerEnum.PlayerScreenType newScreenType) {
                if (PlayerEnum.PlayerScreenType.SMALL_HOT_TOPIC == newScreenType) {
                    if (mPlayerViewHelper != null) {
                        img.setFocusable(true);
                        img.requestFocus();
                        focusView.setVisibility(View.VISIBLE);
                        videoTopicListView.setVisibility(View.VISIBLE);
                        videoTopicListViewBg.setVisibility(View.VISIBLE);
                        hotSpecicalTopicLabelListView.setVisibility(View.VISIBLE);
                        labelBg.setVisibility(View.VISIBLE);
                    }
                } else if (PlayerEnum.PlayerScreenType.FULL == newScreenType) {
                    if (mPlayerViewHelper != null) {
                        img.setFocusable(false);
                        focusView.setVisibility(View.INVISIBLE);
                        videoTopicListView.setVisibility(View.INVISIBLE);
                        videoTopicListViewBg.setVisibility(View.INVISIBLE);
                        hotSpecicalTopicLabelListView.setVisibility(View.INVISIBLE);
                        labelBg.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onExitPlayer(@NotNull PlayerEnum.ExitPlayerType type) {
                // Only home key, user exit and error exit close the page; any other exit type is
                // ignored here.
                switch (type) {
                    case HOME_KEY:
                    case EXIT_BY_USER:
                    case EXIT_BY_ERROR:
                        exitPlayerPage();
                        break;

                }
            }
        });
    }

    /**
     * 获取跳转参数.
     *
     * @param intent 跳转Intent.
     * @return 专辑页参数.
     */
    private SubjectJumpParams buildParamByJumpValue(Intent intent) {
        // Returns null when there are no extras, the "jump_value" string is empty, or whatever
        // LeJsonUtil.getBean returns for it; onCreate then falls back to the "switchpo" extra.
        SubjectJumpParams subjectJumpParams = null;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String jumpValue = bundle.getString("jump_value");
            if (!TextUtils.isEmpty(jumpValue)) {
                subjectJumpParams = LeJsonUtil.getBean(jumpValue, SubjectJumpParams.class);
            }
        }
        return subjectJumpParams;
    }

    /** The player was left by the user, the home key or an error: the topic page closes with it. */
    private void exitPlayerPage() {
        finish();
    }

    private void fetchTopicData() {
        // Requests the topic detail for mSpecialTopicId; the result arrives in the TaskCallBack
        // below.
        SpecialTopicDetailParameter parameter = new SpecialTopicDetailParameter(mSpecialTopicId, "6");
        LetvBaseParameter params = parameter.combineParams();
        TopicDataRequest mTopicDataRequest = new TopicDataRequest(this, new TaskCallBack() {
            @Override
            public void callback(int talkId, String url, String result, Object execute) {
                // A response arriving after the page started finishing is dropped so no views or
                // player are set up on a closing activity.
                if (isFinishing()) {
                    return;
                }

                // talkId 0 is the only branch that reads the data; any other value closes the
                // page.
                if (talkId == 0) {
                    CommonResponse<TopicDataModel> response = (CommonResponse<TopicDataModel>) execute;
                    mTopicData = response.getData();
                    // The page closes on a missing model, a null or empty package list, or when
                    // parseResult rejects the packages, so later code can assume at least one
                    // package with items.
                    if (mTopicData == null || mTopicData.getPackageList() == null || mTopicData.getPackageList().size() <= 0 || !parseResult(mTopicData.getPackageList())) {
                        finish();
                        return;
                    } else {
                        // The topic's TV picture becomes the page background only after the
                        // packages were accepted.
                        FrescoUtils.resetImageURI(mTopicData.getTvPic(), videoTopicBg, true);

                        if (!mSubjectIdInitialized) {
                            mCollectManager.initSubjectId(mTopicData.getId());
                            mSubjectIdInitialized = true;
                        }
                    }

                } else {
                    finish();
                }
            }
        });
        mTopicDataRequest.execute(params);
    }

    private boolean parseResult(List<TopicDataPackage> topicDataList) {
        try {
            // Only a topic whose first package has ptype 2 is accepted; a non-numeric ptype throws
            // NumberFormatException, which the catch below turns into false.
            if (topicDataList.get(0) != null && 2 == Integer.parseInt(topicDataList.get(0).getPtype())) {
                this.mtopicDataList = topicDataList;
                TopicDataPackage tdp = mtopicDataList.get(0);
                if (tdp != null) {
                    // An empty first package is rejected, which also keeps the get(0) calls below
                    // from going out of range.
                    if (tdp.getDataList() == null || tdp.getDataList().size() == 0) {
                        return false;
                    }
                    // The first package starts as the selected one; PackageAdapter.convert colours
                    // and focuses it from this flag.
                    tdp.isCurrent = true;
                    Logger.d("=================================");
                    List<TopicItemData> dataList = tdp.getDataList();
                    seriesList.clear();
                    if (TextUtils.isEmpty(focusItemId)) {
                        // Without an item id from the jump parameters, playback starts at the
                        // first video of the first package.
                        playerJumpInfo.videoId = dataList.get(0).getId();
                    }
                    for (TopicItemData tid : dataList) {
                        seriesList.add(new SeriesModel(tid));
                    }
                    detailModel = new DetailModel();
                    // A copy is stored so that later clear() and add() calls on seriesList do not
                    // alter this list, which lets onItemClick detect a package switch.
                    ArrayList<SeriesModel> slist = new ArrayList<SeriesModel>(seriesList);
                    detailModel.setPositiveSeries(slist);
                    // The category comes from the first series, which exists because the empty
                    // case returned false above.
                    detailModel.setCategoryId(seriesList.get(0).getCategoryId());

                    // Cast to DetailPlayerVideoListManager; if the helper returns null, the video
                    // list is not set here.
                    mPlayerVideoListManager = (DetailPlayerVideoListManager) mPlayerViewHelper.getPlayerListManager();
                    if (mPlayerVideoListManager != null) {
                        mPlayerVideoListManager.setDetailVideoList(detailModel);
                    }

                    // Adapter setup is posted to the main handler, and doInitPlayerSdk runs in the
                    // same runnable, so the player is initialised only after the video list is
                    // attached.
                    HandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            videoTopicAdapter = new VideoTopicAdapter(seriesList, HotTopicVideoActivity.this, mPlayerViewHelper);
                            videoTopicAdapter.setItemClickListener(HotTopicVideoActivity.this);
                            videoTopicAdapter.setIsmultiplePackets(true);
                            videoTopicListView.setAdapter(videoTopicAdapter);
                            videoTopicAdapter.notifyDataSetChanged();

                            doInitPlayerSdk();
                        }
                    });

                    PackageAdapter mAdapter = new PackageAdapter(R.layout.item_package, topicDataList);
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter ady, View view, int position) {
                            // Finds the previously selected package and moves the flag in one
                            // pass; with three packages, index 0 current and a click on 2,
                            // lastPosition becomes 0, index 0 is cleared and index 2 set.
                            int lastPosition = 0;
                            for (int i = 0; i < mtopicDataList.size(); i++) {
                                if (mtopicDataList.get(i).isCurrent) {
                                    lastPosition = i;
                                }
                                mtopicDataList.get(i).isCurrent = position == i;
                            }
                            // 通知adapter更新
                            ady.notifyItemChanged(lastPosition);

                            // 更新选中的布局样式
                            view.requestFocus();
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                view.setBackground(ResUtils.getDrawable(R.color.color_7f36acff));
                            }
                            TextView tv = (TextView) view.findViewById(R.id.label_bt);
                            tv.setTextColor(ResUtils.getColor(R.color.white));

                            // The package's items replace seriesList in place; detailModel is left
                            // as it was until a video is clicked.
                            List<TopicItemData> dataList = mtopicDataList.get(position).getDataList();
                            seriesList.clear();
                            // A package with no items leaves seriesList empty, and the video
                            // adapter is notified either way.
                            if (dataList != null && dataList.size() > 0) {

                                for (TopicItemData tid : dataList) {
                                    seriesList.add(new SeriesModel(tid));
                                }
                            }
                            // Tells the video adapter its shared list changed.
                            videoTopicAdapter.notifyDataSetChanged2();
                        }
                    });
                    // Assigned after the click handler is set, so every package row is clickable
                    // from its first bind.
                    hotSpecicalTopicLabelListView.setAdapter(mAdapter);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception while parsing rejects the topic, and fetchTopicData then closes the
            // page.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 初始化播放核心
     */
    private void doInitPlayerSdk() {
        // SDK success continues to view and controller setup; failure shows a toast and closes the
        // page, and the start callback does nothing.
        mPlayerViewHelper.doSdkInit(new IPlayerSdkManager.SdkInitCallback() {
            @Override
            public void onInitStart() {

            }

            @Override
            public void onInitSucceed() {
                doInitPlayerView();
            }

            @Override
            public void onInitError() {
                LetvToast.makeText(ContextProvider.getApplication(), "SDK 初始化失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void doInitPlayerView() {
        //设置跟布局并可获取焦点
        View playerView = findViewById(R.id.player_root_view);
        // The root view is given to the helper before doControllerInit so the controller is built
        // on it.
        mPlayerViewHelper.setPlayerRootOrderedView(playerView);
        // 默认选中播放器
        img.requestFocus();
        mPlayerViewHelper.doControllerInit();

        // Playback is only attempted once the controller reports it is initialised; otherwise just
        // a log line is written.
        if (mPlayerViewHelper.hasControllerInit()) {
            doTryInitPlayerData();
        } else {
            Logger.d("doControllerInit failed");
        }
    }

    /**
     * Reached from both doInitPlayerView and onActivityResult; whichever of controller init and
     * the guide's return comes last starts playback, and isManagerStart stops a second start.
     */
    private void doTryInitPlayerData() {
        //当播放器初始化有返回参数不为空时才去初始化播放器
        if (mPlayerViewHelper.hasControllerInit()) {
            if (playerJumpInfo == null) {
                Logger.d("--------------播放参数为空-----------------");
                finish();
                return;
            } else {
                // The jump info is applied just before doControllerStart so the chosen video is
                // the one the controller starts with.
                if (!mPlayerViewHelper.isManagerStart() && !mWaitingForCollectionGuide) {
                    mPlayerViewHelper.setPlayerViewJumpInfo(playerJumpInfo);
                    mPlayerViewHelper.doControllerStart();
                }
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPlayerViewHelper != null) {
            // Each lifecycle callback is forwarded to the helper so the player follows the
            // activity's state.
            mPlayerViewHelper.onActivityStart(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityResume();
        }
        // The guide is shown on every resume while still waiting; the wait ends only when the
        // guide returns through onActivityResult.
        if (mWaitingForCollectionGuide) {// 显示收藏引导图
            Logger.d("---------显示收藏引导图--------------");
            mCollectManager.showSubjectCollectGuide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the guide clears the wait and retries starting playback, which may have
        // been held back by the guide alone.
        if (requestCode == SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE) {// 从收藏引导图返回
            mWaitingForCollectionGuide = false;
            doTryInitPlayerData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onActivityStop();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While waiting for the guide every key is consumed: up is passed to the collect manager
        // with true, enter, back and center with false, and other keys are dropped.
        if (mWaitingForCollectionGuide) {// 正在显示收藏引导图，按键全部消费
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    mCollectManager.handleUpKeyOrCenterKey(true);
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    mCollectManager.handleUpKeyOrCenterKey(false);
                    break;
            }
        } else if (mPlayerViewHelper.hasControllerInit()) {
            if (mPlayerViewHelper != null) {
                // In full window the player gets each key first; keys it does not consume, and all
                // keys in the small window, go through normal dispatch.
                if (mPlayerViewHelper.isFullWindow()) {
                    if (mPlayerViewHelper.dispatchKeyEvent(event)) {
                        return true;
                    }
                }
            }

            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    public void finish() {
        // The player is released as soon as the page starts finishing rather than waiting for
        // onDestroy.
        super.finish();

        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy also releases the player, covering destruction that did not go through finish.
        mCollectManager.onManagerDestory();
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // 更新当前播放列表
        if (!detailModel.getPositiveSeries().containsAll(seriesList)) {
            ArrayList<SeriesModel> slist = new ArrayList<SeriesModel>(seriesList);
            detailModel.setPositiveSeries(slist);
            List<VideoPlayListItemModel> videoListFromSeries = mPlayerVideoListManager.getDetailVideoList(detailModel.getPositiveSeries());
            mPlayerVideoListManager.updateVideoList(videoListFromSeries, false);

        }
        // The row position indexes the player list, which matches seriesList after the sync above.
        VideoPlayListItemModel videoItem = mPlayerVideoListManager.getItem(position);
        if (videoItem != null) {
            Logger.d("=======切换播放视频=====");
            // Switches playback to the clicked video; if no item exists at that position, only a
            // log line is written.
            mPlayerVideoListManager.onVideoListItemOutClick(videoItem.getVideoId());
        } else {
            Logger.d("=======未找到要播放item=====");
        }

    }

    @Override
    public void onItemFocusChange(View view, boolean hasFocus) {
        // The arrows show while a video row has focus and hide when it loses focus.
        setArrowsVisibility(hasFocus);
    }

    /**
     * 设置指示箭头显隐.
     *
     * @param visible 指示箭头是否显示.
     */
    private void setArrowsVisibility(boolean visible) {
        //列表内容不少于4条时才控制箭头的显示
        if (detailModel.getPositiveSeries().size() >= 4) {
            if (videoTopicArrowUp != null) {
                videoTopicArrowUp.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            if (videoTopicArrowDown != null) {
                videoTopicArrowDown.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Shared by the small window's focus listener to hide the OK tip; kept as a field so the
     * posted instance can be removed.
     */
    public Runnable action;

    /**
     * Binds one row per topic package; the isCurrent flag sets the row's background, text colour
     * and initial focus.
     */
    static class PackageAdapter extends BaseQuickAdapter<TopicDataPackage, com.chad.library.adapter.base.BaseViewHolder> {
        public PackageAdapter(int layoutResId, @Nullable List<TopicDataPackage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TopicDataPackage tdp) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                holder.itemView.setBackground(tdp.isCurrent ? ResUtils.getDrawable(R.color.color_7f36acff) : ResUtils.getDrawable(R.color.color_00000000));
            }
            holder.itemView.setFocusable(true);
            holder.itemView.setFocusableInTouchMode(true);
            holder.setText(R.id.label_bt, tdp.getName());
            holder.setTextColor(R.id.label_bt, tdp.isCurrent ? ResUtils.getColor(R.color.white) : ResUtils.getColor(R.color.white_50));
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Focus is mirrored into the selected state so the row's drawables can react
                    // to D-pad focus.
                    view.setSelected(hasFocus);
                }
            });
            // The current package row asks for focus whenever it is bound, including rebinds after
            // notifyItemChanged.
            if (tdp.isCurrent) {
                holder.itemView.requestFocus();
            }
        }
    }
}
