/*
 * Shows a topic page as a small player window above a list of the topic's videos. It reads the
 * topic id and an optional item id from the launching intent, then requests the topic data. Items
 * from the first package become a series list that feeds both the list adapter and the player's
 * video list. After that, player SDK init, player view init and controller start run as a chain.
 * Playback starts only when the controller is initialised and the collection guide is no longer
 * pending, and each of those two events retries the start. A failed fetch, a rejected package or
 * an SDK init error finishes the page.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.adapter.TimeLineTopicAdapter;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.helper.callback.LePlayerHelperCallbackImpl;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.detail.activity.TriviaTitleLinearLayoutManager;
import com.letv.tv.detail.activity.subject.DetailPlayerViewHelperForPlayTopic;
import com.letv.tv.detail.helper.DetailPlayerVideoListManager;
import com.letv.tv.uidesign.view.VerticalDetailBaseRecyclerView;
import com.letv.tv.utils.SubjectCollectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Reached through the ARouter path below, and acts as the adapter's item listener so clicks in the
 * list can switch the playing video.
 */
@Route(path = "/topic/timeline")
public class TimeLineTopicControllerActivity extends BaseAppCompatActivity implements TimeLineTopicAdapter.OnItemClickListener {


    public View collectBtn;
    public TriviaTitleLinearLayoutManager layoutManager;
    /**
     * Hides the OK tip. It is created once on first focus and then reused, so the removeCallbacks
     * call on focus loss cancels the same instance that was posted.
     */
    public Runnable action;
    private LeFrescoImageView timeLineTopicBg;
    private ImageView playerRootViewFocusLayer;
    private LeFrescoImageView topicPlayVideoBackground;
    public View rlContainer;
    private TextView playerOkTip;
    private VerticalDetailBaseRecyclerView timeLinePageGridview;
    public TimeLineTopicAdapter videoTopicAdapter;
    private SubjectCollectManager mCollectManager;

    private DetailPlayerViewHelperForPlayTopic mPlayerViewHelper;

    public DetailModel detailModel;

    private String mSpecialTopicId;

    public String focusItemId;

    /**
     * Holds the video to start with: the intent's itemId when one is given, otherwise the first
     * item's id, set in parseResult.
     */
    public PlayerJumpInfo playerJumpInfo;

    private TopicDataModel mTopicData;

    /**
     * Makes sure the collect manager receives the topic id only once per activity.
     */
    private boolean mSubjectIdInitialized;
    /**
     * True while the collection guide has not been shown yet. While it is set, the guide handles
     * keys and the controller is not started; onActivityResult clears it.
     */
    private boolean mWaitingForCollectionGuide;
    private DetailPlayerVideoListManager mPlayerVideoListManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView, because initView registers click and window callbacks that call
        // this helper.
        mPlayerViewHelper = new DetailPlayerViewHelperForPlayTopic(this, 5);

        // A JSON "jump_value" extra comes first. Only when it yields no params is the serializable
        // "switchpo" extra used, and that gives the topic id only.
        SubjectJumpParams jumpparams = buildParamByJumpValue(getIntent());
        playerJumpInfo = new PlayerJumpInfo();
        if (jumpparams != null) {
            mSpecialTopicId = jumpparams.getSubjectId();
            focusItemId = jumpparams.itemId;
            if (!TextUtils.isEmpty(focusItemId)) {
                //存储数据
                playerJumpInfo.videoId = focusItemId;
            }
        } else {
            BaseExternalPo basePo = (BaseExternalPo) getIntent().getSerializableExtra("switchpo");
            if (basePo != null)
                mSpecialTopicId = basePo.getId();
        }
        Logger.d("albumId:" + mSpecialTopicId);
        Map<String, String> extraMap = new HashMap<String, String>();
        if (mSpecialTopicId != null)
            extraMap.put("id", mSpecialTopicId);
        // The page view is reported with the topic id, even when the id is null.
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url("352001_3").zid(mSpecialTopicId).build());
        setContentView(R.layout.activity_time_line_topic_controller);
        initView();
        fetchTopicData();
        mCollectManager = new SubjectCollectManager(this, SubjectCollectManager.SubjectType.VIDEO_TOPIC);
        mCollectManager.initCollectManager();
        // Also decides, in onResume and dispatchKeyEvent, whether the guide is shown and takes the
        // keys.
        mWaitingForCollectionGuide = !mCollectManager.hasCollectGuideShown();
    }

    private void initView() {
        collectBtn = findViewById(R.id.subject_collect_button);
        rlContainer = findViewById(R.id.rlContainer);
        timeLineTopicBg = findViewById(R.id.time_line_topic_bg);
        applyStatusBarPadding(timeLineTopicBg);
        playerRootViewFocusLayer = findViewById(R.id.player_root_view_focus_layer);
        topicPlayVideoBackground = findViewById(R.id.topic_play_video_background);
        timeLinePageGridview = findViewById(R.id.time_line_pageGridview);
        playerOkTip = findViewById(R.id.player_ok_tip);
        layoutManager = new TriviaTitleLinearLayoutManager(this);
        timeLinePageGridview.setLayoutManager(layoutManager);
        // Focus graph: right from the video background goes to the collect button, and left or
        // down from the button comes back.
        collectBtn.setFocusable(true);
        //设置上下左右焦点
        topicPlayVideoBackground.setNextFocusRightId(collectBtn.getId());
        collectBtn.setNextFocusLeftId(topicPlayVideoBackground.getId());
        collectBtn.setNextFocusDownId(topicPlayVideoBackground.getId());

        //设置焦点变化
        topicPlayVideoBackground.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus layer and the OK tip are shown only while the background has focus.
                // Each time focus arrives, the tip is set to hide itself after 6000 ms.
                playerRootViewFocusLayer.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                playerOkTip.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                if (hasFocus) {
                    if (action == null) {
                        action = new Runnable() {
                            @Override
                            public void run() {
                                playerOkTip.setVisibility(View.INVISIBLE);
                            }
                        };
                    }
                    playerOkTip.postDelayed(action, 6000);
                } else {
                    playerOkTip.removeCallbacks(action);
                }
            }
        });
        topicPlayVideoBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the small window switches playback to full window.
                mPlayerViewHelper.dealVideoSmallWindowClick(v);
                mPlayerViewHelper.showFullWindow();
            }
        });

        mPlayerViewHelper.setPlayerHelperCallback(new LePlayerHelperCallbackImpl() {

            @Override
            public void onVideoWindowChanged(@NotNull PlayerEnum.PlayerScreenType lastType, @NotNull PlayerEnum.PlayerScreenType type) {
                // In the small time-line window the background becomes focusable again and the
                // page's overlay and container are shown. In full window they are hidden, and the
                // background is made unfocusable so D-pad focus cannot land behind the player.
                if (PlayerEnum.PlayerScreenType.SMALL_TIME_LINE_TOPIC == type) {
                    if (mPlayerViewHelper != null) {
                        topicPlayVideoBackground.setFocusable(true);
                        topicPlayVideoBackground.requestFocus();
                        playerRootViewFocusLayer.setVisibility(View.VISIBLE);
                        rlContainer.setVisibility(View.VISIBLE);
                    }
                } else if (PlayerEnum.PlayerScreenType.FULL == type) {
                    if (mPlayerViewHelper != null) {
                        topicPlayVideoBackground.setFocusable(false);
                        playerRootViewFocusLayer.setVisibility(View.INVISIBLE);
                        rlContainer.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onExitPlayer(@NotNull PlayerEnum.ExitPlayerType exitTag) {
                // Home key, user exit and error exit close the page; any other exit type leaves it
                // open.
                switch (exitTag) {
                    case HOME_KEY:
                    case EXIT_BY_USER:
                    case EXIT_BY_ERROR:
                        exitActivity();
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * Returns null when the intent has no extras or "jump_value" is empty; otherwise it returns
     * the bean parsed from the JSON.
     */
    private SubjectJumpParams buildParamByJumpValue(Intent intent) {
        Bundle bundle = intent.getExtras();
        SubjectJumpParams params = null;
        if (bundle != null) {
            String value = bundle.getString("jump_value");
            if (!TextUtils.isEmpty(value)) {
                params = LeJsonUtil.getBean(value, SubjectJumpParams.class);
            }
        }
        return params;
    }

    /** The player was left by the user, the home key or an error: the topic page closes with it. */
    private void exitActivity() {
        finish();
    }

    private void fetchTopicData() {
        LetvBaseParameter parameter = new SpecialTopicDetailParameter(mSpecialTopicId, "5").combineParams();
        TopicDataRequest vipTopicRequest = new TopicDataRequest(this, new TaskCallBack() {
            @Override
            public void callback(int flag, String url, String errorInfo, Object o) {
                // Results that arrive after the page started finishing are dropped.
                if (isFinishing()) {
                    return;
                }
                // Success needs flag 0, a non-empty package list and a parseResult of true. Every
                // other outcome falls through to finish().
                if (flag == 0) {
                    CommonResponse<TopicDataModel> response = (CommonResponse<TopicDataModel>) o;
                    mTopicData = response.getData();
                    if (mTopicData != null && mTopicData.getPackageList() != null && mTopicData.getPackageList().size() > 0) {
                        if (parseResult(mTopicData.getPackageList())) {
                            // The background image and the subject id are applied only after the
                            // list was parsed successfully.
                            FrescoUtils.resetImageURI(mTopicData.getTvPic(), timeLineTopicBg, true);
                            if (!mSubjectIdInitialized) {
                                mCollectManager.initSubjectId(mTopicData.getId());
                                mSubjectIdInitialized = true;
                            }
                            return;
                        }
                    }

                }

                finish();
            }
        });

        vipTopicRequest.execute(parameter);
    }

    private boolean parseResult(List<TopicDataPackage> packageList) {
        try {
            // Only the first package is used, and its ptype must parse to 2. For example "2"
            // passes and "3" returns false, while null or non-numeric text throws
            // NumberFormatException, which the catch below turns into false.
            if (packageList.get(0) == null || 2 != Integer.parseInt(packageList.get(0).getPtype())) {
                return false;
            }
            TopicDataPackage model = packageList.get(0);
            // An empty data list rejects the topic too, so the fetch callback finishes the page.
            if (model == null || model.getDataList() == null || model.getDataList().size() == 0) {
                return false;
            }
            Logger.d("=================================");
            List<TopicItemData> itemDataList = model.getDataList();
            ArrayList<SeriesModel> list = new ArrayList<>();

            // 未指定 itemId 时默认播放第一个视频
            if (TextUtils.isEmpty(focusItemId)) {
                // With no item id from the intent, playback starts at the first item of the topic.
                playerJumpInfo.videoId = itemDataList.get(0).getId();
            }
            for (TopicItemData itemData : itemDataList) {
                SeriesModel seriesModel = new SeriesModel(itemData);
                list.add(seriesModel);
            }
            detailModel = new DetailModel();
            detailModel.setPositiveSeries(list);
            // The category of the first item stands for the whole detail model.
            detailModel.setCategoryId(list.get(0).getCategoryId());
            // When the helper has no list manager, the player's video list is not set, but the
            // adapter is still built below.
            mPlayerVideoListManager = (DetailPlayerVideoListManager) mPlayerViewHelper.getPlayerListManager();
            if (mPlayerVideoListManager != null) {
                mPlayerVideoListManager.setDetailVideoList(detailModel);
            }
            // Adapter setup and SDK init are posted to the main handler. parseResult returns true
            // before they run.
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    videoTopicAdapter = new TimeLineTopicAdapter(detailModel.getPositiveSeries(), TimeLineTopicControllerActivity.this, mPlayerViewHelper);
                    videoTopicAdapter.setItemClickListener(TimeLineTopicControllerActivity.this);
                    timeLinePageGridview.setAdapter(videoTopicAdapter);
                    videoTopicAdapter.notifyDataSetChanged();
                    doInitPlayerSdk();
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
     * 加载播放器sdk
     */
    private void doInitPlayerSdk() {
        Logger.d("doInitPlayerSdk  mSrcType :");
        // A successful init continues to view init. On an init error a toast is shown and the page
        // finishes.
        mPlayerViewHelper.doSdkInit(new IPlayerSdkManager.SdkInitCallback() {
            @Override
            public void onInitStart() {
                Logger.d("sdk onInitStart");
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

    /**
     * 加载播放器视图
     */
    private void doInitPlayerView() {
        Logger.d("doInitPlayerSdk  mSrcType :");

        // The player root view must be attached before doControllerInit. If the controller still
        // fails to initialise, this is only logged: nothing plays and the page stays open.
        View pView = findViewById(R.id.player_root_view);
        mPlayerViewHelper.setPlayerRootOrderedView(pView);
        topicPlayVideoBackground.requestFocus();
        mPlayerViewHelper.doControllerInit();
        if (mPlayerViewHelper.hasControllerInit()) {
            doTryInitPlayerData();
        } else {
            Logger.d("doControllerInit failed");
        }
    }

    private void doTryInitPlayerData() {
        // Needed because onActivityResult can call this before the player chain has finished.
        if (mPlayerViewHelper.hasControllerInit() == false) {
            Logger.d("delay initPlayerData with player not init");
            return;
        }
        if (playerJumpInfo == null) {
            Logger.d("--------------播放参数为空-----------------");
            finish();
            return;
        }
        // Either caller may be last. If the guide closes first, the call from doInitPlayerView
        // starts playback; if the player is ready first, onActivityResult starts it.
        // isManagerStart prevents a second start.
        if (mPlayerViewHelper.isManagerStart() == false && !mWaitingForCollectionGuide) {
            mPlayerViewHelper.setPlayerViewJumpInfo(playerJumpInfo);
            mPlayerViewHelper.doControllerStart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPlayerViewHelper != null) {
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
        // The guide is shown again on every resume for as long as it is still pending.
        if (mWaitingForCollectionGuide) {
            Logger.d("---------显示收藏引导图--------------");
            mCollectManager.showSubjectCollectGuide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the guide's request code clears the pending flag and retries the start; other
        // results are ignored.
        if (requestCode == SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE) {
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
        // While the guide is pending, Enter, centre and back call the guide with false and up
        // calls it with true. Every key, including unlisted ones, is consumed by the return true
        // at the end.
        if (mWaitingForCollectionGuide) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    mCollectManager.handleUpKeyOrCenterKey(false);
                    break;
                case KeyEvent.KEYCODE_BACK:
                    mCollectManager.handleUpKeyOrCenterKey(false);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    mCollectManager.handleUpKeyOrCenterKey(true);
                    break;
            }
        } else {
            // Before the controller is initialised, keys go to normal view dispatch.
            if(mPlayerViewHelper.hasControllerInit()) {
                boolean isBacked = false;
                if (mPlayerViewHelper != null && mPlayerViewHelper.hasControllerInit() && mPlayerViewHelper.isFullWindow()) {
                    isBacked = mPlayerViewHelper.dispatchKeyEvent(event);
                }
                if (isBacked || super.dispatchKeyEvent(event)) {
                    return true;
                }
                return false;
            }
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    public void finish() {
        // The player is released here and again in onDestroy.
        super.finish();
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCollectManager.onManagerDestory();
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
    }

    @Override
    public void onItemClick(@NotNull View view, int position) {
        // The clicked position is looked up in the player's list manager. A missing item only
        // logs, and the video does not change.
        VideoPlayListItemModel model = mPlayerViewHelper.getPlayerListManager().getItem(position);
        if (model != null) {
            Logger.d("=======切换播放视频=====");
            mPlayerViewHelper.getPlayerListManager().onVideoListItemOutClick(model.getVideoId());

        } else {
            Logger.d("=======未找到要播放item=====");

        }


    }

    @Override
    public void onItemFocusChange(@NotNull View view, boolean hasFocus) {

    }
}
