/*
 * Shows a video topic page and plays its videos in an embedded player. It reads a subject id and
 * an optional focused item from the launching intent, then requests the topic data. The first
 * package's items become a series list that feeds both the on-screen list and the player. The
 * player SDK, the player view and the controller are then set up in that order. Playback starts
 * only once the controller is initialized and the collection guide is no longer pending; key
 * events are held back while the guide shows. A failed fetch, a failed parse or an SDK error
 * finishes the activity, and finish releases the player.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 视频专题
 */
@Route(path = "/topic/video")
public class VideoTopicControllerActivity extends BaseAppCompatActivity implements VideoTopicAdapter.OnItemClickListener {
    /**
     * Hides the OK tip. It is created once and reused, so removeCallbacks on focus loss cancels
     * the same instance that was posted on focus gain.
     */
    public Runnable action;
    private LeFrescoImageView videoTopicBg;
    public View collectBtn;
    public LeFrescoImageView img;
    public View focusView;
    public View player_ok_tip;
    public VideoTopicAdapter videoTopicAdapter;
    public LinearLayoutManager layoutManager;
    private VerticalDetailBaseRecyclerView videoTopicListView;

    /**
     * Item id taken from the jump parameters. When it is empty, parseResult makes the first topic
     * item the video to play.
     */
    public String focusItemId;
    private ImageView videoTopicArrowUp;
    private ImageView videoTopicArrowDown;
    private TextView videoTopicIndex;
    private TextView videoTopicTotal;
    private LinearLayout pagingLayout;
    private DetailPlayerViewHelperForPlayTopic mPlayerViewHelper;
    public DetailModel detailModel;
    private String mSpecialTopicId;
    private TopicDataModel mTopicData;
    /**
     * Created in onCreate. Its videoId comes either from focusItemId or from the first topic item,
     * and it is handed to the player when playback starts.
     */
    public PlayerJumpInfo playerJumpInfo;
    private DetailPlayerVideoListManager mPlayerVideoListManager;
    private SubjectCollectManager mCollectManager;

    /**
     * Makes sure the collect manager receives the topic id at most once.
     */
    private boolean mSubjectIdInitialized;
    /**
     * True while the collection guide has not been shown. While it is set, playback cannot start
     * and key events go to the collect manager; onActivityResult clears it.
     */
    private boolean mWaitingForCollectionGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayerViewHelper = new DetailPlayerViewHelperForPlayTopic(this, 0);

        // A jump_value JSON extra takes priority. Without it, only the id is read from the
        // "switchpo" extra, and mSpecialTopicId stays null if neither is present.
        SubjectJumpParams jumpValue = buildParamByJumpValue(getIntent());
        playerJumpInfo = new PlayerJumpInfo();

        if (jumpValue != null) {
            mSpecialTopicId = jumpValue.getSubjectId();
            focusItemId = jumpValue.itemId;
            if (!TextUtils.isEmpty(focusItemId)) {
                playerJumpInfo.videoId = focusItemId;
            }
        } else {
            BaseExternalPo extra = (BaseExternalPo) getIntent().getSerializableExtra("switchpo");
            if (extra != null) {
                mSpecialTopicId = extra.getId();
            }
        }
        Logger.d("albumId:" + mSpecialTopicId);
        // PV记录
        Map<String, String> referData = new HashMap<>();
        if (mSpecialTopicId != null) {
            referData.put("id", mSpecialTopicId);
        }
        // The page view is reported with the topic id as zid, even when that id is null.
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url("352001_2").zid(mSpecialTopicId).build());

        // The layout must be set before initView looks up views, and views must exist before the
        // fetch callback uses them.
        setContentView(R.layout.video_topices_layout_new);
        initView();
        fetchTopicData();

        mCollectManager = new SubjectCollectManager(this, SubjectCollectManager.SubjectType.VIDEO_TOPIC);
        mCollectManager.initCollectManager();
        // The guide is pending only if it has never been shown. onResume reads this flag to
        // display the guide, and dispatchKeyEvent reads it to route keys.
        mWaitingForCollectionGuide = !mCollectManager.hasCollectGuideShown();
    }

    private void initView() {
        videoTopicBg = (LeFrescoImageView) findViewById(R.id.video_topic_bg);
        collectBtn = findViewById(R.id.subject_collect_button);
        videoTopicListView = (VerticalDetailBaseRecyclerView) findViewById(R.id.video_topic_listView);
        pagingLayout = (LinearLayout) findViewById(R.id.paging_layout);
        videoTopicArrowUp = (ImageView) findViewById(R.id.video_topic_arrow_up);
        videoTopicArrowDown = (ImageView) findViewById(R.id.video_topic_arrow_down);
        videoTopicIndex = (TextView) findViewById(R.id.video_topic_index);
        videoTopicTotal = (TextView) findViewById(R.id.video_topic_total);
        img = (LeFrescoImageView) findViewById(R.id.img);
        focusView = findViewById(R.id.player_root_view_focus_layer);
        focusView.setVisibility(View.INVISIBLE);
        pagingLayout.setVisibility(View.VISIBLE);
        player_ok_tip = findViewById(R.id.player_ok_tip);

        // Pressing up from the small player image or from the list moves focus to the collect
        // button.
        collectBtn.setFocusable(true);
        img.setNextFocusUpId(collectBtn.getId());
        videoTopicListView.setNextFocusUpId(collectBtn.getId());

        // Focusing the small player image shows the focus frame and the OK tip. The tip hides
        // itself after 6000 ms, and losing focus cancels any pending hide.
        img.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                player_ok_tip.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                if (hasFocus) {
                    if (action == null) {
                        action = new Runnable() {
                            @Override
                            public void run() {
                                player_ok_tip.setVisibility(View.INVISIBLE);
                            }
                        };
                    }
                    player_ok_tip.postDelayed(action, 6000);
                } else {
                    player_ok_tip.removeCallbacks(action);
                }
            }
        });

        // Clicking the small window hands the click to the helper and then switches the player to
        // full screen.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayerViewHelper.dealVideoSmallWindowClick(v);
                mPlayerViewHelper.showFullWindow();
            }
        });

        layoutManager = new VerticalLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoTopicListView.setLayoutManager(layoutManager);

        // In SMALL_TOPIC mode the list and paging bar are restored and focus returns to the image.
        // In FULL mode they are hidden, and the image is made unfocusable while the player covers
        // the page.
        mPlayerViewHelper.setPlayerHelperCallback(new LePlayerHelperCallbackImpl() {
            @Override
            public void onVideoWindowChanged(@NotNull PlayerEnum.PlayerScreenType preType, @NotNull PlayerEnum.PlayerScreenType nowType) {
                if (PlayerEnum.PlayerScreenType.SMALL_TOPIC == nowType) {
                    if (null != mPlayerViewHelper) {
                        img.setFocusable(true);
                        img.requestFocus();
                        focusView.setVisibility(View.VISIBLE);
                        videoTopicListView.setVisibility(View.VISIBLE);
                        pagingLayout.setVisibility(View.VISIBLE);
                    }
                } else if (PlayerEnum.PlayerScreenType.FULL == nowType) {
                    if (null != mPlayerViewHelper) {
                        img.setFocusable(false);
                        focusView.setVisibility(View.INVISIBLE);
                        videoTopicListView.setVisibility(View.INVISIBLE);
                        pagingLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onExitPlayer(@NotNull PlayerEnum.ExitPlayerType type) {
                // Only these three exit types close the page; any other exit type leaves it open.
                switch (type) {
                    case HOME_KEY:
                    case EXIT_BY_USER:
                    case EXIT_BY_ERROR:
                        exitTopicPage();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns null when there are no extras or when jump_value is missing or empty. Otherwise it
     * returns the bean parsed from the JSON.
     */
    private SubjectJumpParams buildParamByJumpValue(Intent intent) {
        SubjectJumpParams params = null;
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            String jumpValue = bundle.getString("jump_value");
            if (!TextUtils.isEmpty(jumpValue)) {
                params = LeJsonUtil.getBean(jumpValue, SubjectJumpParams.class);
            }
        }
        return params;
    }

    /** The player was left by the user, the home key or an error: the topic page closes with it. */
    private void exitTopicPage() {
        finish();
    }

    private void fetchTopicData() {
        // The request is built from mSpecialTopicId, which may be null when the intent carried no
        // id.
        LetvBaseParameter parameter = new SpecialTopicDetailParameter(mSpecialTopicId, "0").combineParams();
        new TopicDataRequest(this, new TaskCallBack() {
            @Override
            public void callback(int code, String msg, String exMsg, Object result) {
                // The result is ignored once the activity is finishing, so late responses do not
                // touch released views.
                if (isFinishing()) {
                    return;
                }
                // Success requires code 0, non-null data, a non-empty package list and a true
                // result from parseResult. Every other path falls through to finish.
                if (code == 0) {
                    final CommonResponse response = (CommonResponse) result;
                    mTopicData = (TopicDataModel) response.getData();
                    if (mTopicData != null && mTopicData.getPackageList() != null && mTopicData.getPackageList().size() > 0) {
                        if (parseResult(mTopicData.getPackageList())) {
                            // The background image and the collect subject id are set only after a
                            // successful parse.
                            FrescoUtils.resetImageURI(mTopicData.getTvPic(), videoTopicBg, true);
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
        }).execute(parameter);
    }

    private boolean parseResult(List<TopicDataPackage> packageList) {
        try {
            // The first package must exist and have ptype 2. A null or non-numeric ptype makes
            // parseInt throw, and the catch below turns that into false.
            if (packageList.get(0) == null || 2 != Integer.parseInt(packageList.get(0).getPtype())) {
                return false;
            }
            TopicDataPackage tdp = packageList.get(0);
            if (tdp == null || tdp.getDataList() == null || tdp.getDataList().size() == 0) {
                return false;
            }
            Logger.d("=================================");
            List<TopicItemData> itemDataList = tdp.getDataList();

            ArrayList<SeriesModel> seriesList = new ArrayList<>();
            // Example: items [A, B, C] with no itemId in the intent make the player start with A.
            // A passed itemId is kept even if it matches no item.
            if (TextUtils.isEmpty(focusItemId)) {// 没有选集传递过来或者选集过来的但是没有传值
                playerJumpInfo.videoId = itemDataList.get(0).getId();
            }
            for (TopicItemData topicItemData : itemDataList) {
                SeriesModel e = new SeriesModel(topicItemData);
                seriesList.add(e);
            }
            detailModel = new DetailModel();
            detailModel.setPositiveSeries(seriesList);
            // The category comes from the first series. The list is known to be non-empty here
            // because the data list size was checked above.
            detailModel.setCategoryId(seriesList.get(0).getCategoryId());

            // If the helper has no list manager yet, the player is not given the list.
            mPlayerVideoListManager = (DetailPlayerVideoListManager) mPlayerViewHelper.getPlayerListManager();
            if (null != mPlayerVideoListManager) {
                mPlayerVideoListManager.setDetailVideoList(detailModel);
            }

            // Adapter setup and SDK init run later on the main thread, so parseResult returns true
            // before either happens. An SDK failure finishes the page separately.
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    videoTopicAdapter = new VideoTopicAdapter(detailModel.getPositiveSeries(), VideoTopicControllerActivity.this, mPlayerViewHelper);
                    videoTopicAdapter.setItemClickListener(VideoTopicControllerActivity.this);
                    videoTopicListView.setAdapter(videoTopicAdapter);
                    videoTopicAdapter.notifyDataSetChanged();

                    doInitPlayerSdk();
                }
            });
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private void doInitPlayerSdk() {
        Logger.d("doInitPlayerSdk  mSrcType :");
        // SDK success continues to the player view setup. An SDK error shows a toast and closes
        // the page.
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

    private void doInitPlayerView() {
        Logger.d("doInitPlayerSdk  mSrcType :");
        View rootView = findViewById(R.id.player_root_view);
        // The root view is registered with the helper before the controller is initialized.
        mPlayerViewHelper.setPlayerRootOrderedView(rootView);
        img.requestFocus();
        mPlayerViewHelper.doControllerInit();
        // If controller init fails, this only logs, so playback never starts and the page stays
        // open.
        if (mPlayerViewHelper.hasControllerInit()) {
            doTryInitPlayerData();
        } else {
            Logger.d("doControllerInit failed");
        }
    }

    /**
     * Reached from both doInitPlayerView and onActivityResult, in either order. Playback starts
     * only on the call that finds both the controller ready and the guide done. Example: if the
     * SDK finishes while the guide shows, this returns without starting, and the guide's result
     * calls it again to start.
     */
    private void doTryInitPlayerData() {
        if (!mPlayerViewHelper.hasControllerInit()) {
            Logger.d("delay initPlayerData with player not init");
            return;
        }
        if (playerJumpInfo == null) {
            Logger.d("--------------播放参数为空-----------------");
            finish();
            return;
        }
        // isManagerStart prevents a second start when both paths get through.
        if (!mPlayerViewHelper.isManagerStart() && !mWaitingForCollectionGuide) {
            mPlayerViewHelper.setPlayerViewJumpInfo(playerJumpInfo);
            mPlayerViewHelper.doControllerStart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != mPlayerViewHelper) {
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
        if (null != mPlayerViewHelper) {
            mPlayerViewHelper.onActivityResume();
        }
        // The guide is shown again on every resume until its result clears the flag.
        if (mWaitingForCollectionGuide) {
            Logger.d("---------显示收藏引导图--------------");
            mCollectManager.showSubjectCollectGuide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for the guide request clears the flag, whatever the result code. Playback is
        // then retried.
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
        // While the guide is pending, up passes true and center, enter and back pass false to the
        // collect manager. Every key is consumed by the return true at the end.
        if (mWaitingForCollectionGuide) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_BACK:
                    mCollectManager.handleUpKeyOrCenterKey(false);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    mCollectManager.handleUpKeyOrCenterKey(true);
                    break;
            }
        } else if (mPlayerViewHelper.hasControllerInit()) {
            boolean hasHandled = false;
            // In full screen the player gets the key first. The activity's default handling runs
            // only if the player does not handle it.
            if (null != mPlayerViewHelper && mPlayerViewHelper.isFullWindow()) {
                hasHandled = mPlayerViewHelper.dispatchKeyEvent(event);
            }
            return hasHandled || super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        if (mPlayerViewHelper != null) {
            // The player is released after super.finish. onDestroy releases it again, so release
            // can run twice.
            mPlayerViewHelper.onReleasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCollectManager is created in onCreate, so it exists by the time the activity is
        // destroyed.
        mCollectManager.onManagerDestory();
        if (mPlayerViewHelper != null) {
            mPlayerViewHelper.onReleasePlayer();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Looks up the item at the same position in the player's list and switches playback by its
        // video id. A missing item is only logged.
        VideoPlayListItemModel item = mPlayerViewHelper.getPlayerListManager().getItem(position);
        if (item != null) {
            Logger.d("=======切换播放视频=====");
            mPlayerViewHelper.getPlayerListManager().onVideoListItemOutClick(item.getVideoId());
        } else {
            Logger.d("=======未找到要播放item=====");
        }
    }

    @Override
    public void onItemFocusChange(View focusView, boolean hasFocus) {
        // The view's tag is read as a zero-based Integer index and shown one-based, so tag 2
        // displays 3. The total is the adapter's item count formatted into the string resource.
        Integer index = (Integer) focusView.getTag();
        videoTopicIndex.setText(String.valueOf(index + 1));
        String format = String.format(ResUtils.getString(R.string.special_topic_detail_total_page), "" + videoTopicListView.getAdapter().getItemCount());
        videoTopicTotal.setText(format);
        setArrowsVisibility(hasFocus);
    }

    private void setArrowsVisibility(boolean hasFocus) {
        // The arrows are toggled only for 4 or more series. With 3 items they keep whatever
        // visibility the layout gave them.
        if (detailModel.getPositiveSeries().size() >= 4) {
            if (videoTopicArrowUp != null) {
                videoTopicArrowUp.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
            if (videoTopicArrowDown != null) {
                videoTopicArrowDown.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        }
    }

}
