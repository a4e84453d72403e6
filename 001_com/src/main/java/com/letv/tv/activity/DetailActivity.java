package com.letv.tv.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.activity.ContentPageInterface;
import com.letv.core.async.TaskCallBack;
import com.letv.core.model.ChargeInfoModel;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.http.bean.StreamCode;
import com.letv.tv.http.request.DetailRequest;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.StringUtils;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.sdk.component.cde.LeSdkCdeUtil;
import com.letv.tv.R;
import com.letv.tv.activity.floating.DetailCopyrightNoticeActivity;
import com.letv.tv.activity.playactivity.DelayControllerPlayerActivity;
import com.letv.tv.activity.playactivity.controllers.AudioFocusController;
import com.letv.tv.activity.playactivity.controllers.AudioTrackSwitchMenuHandler;
import com.letv.tv.activity.playactivity.controllers.BufferTipController;
import com.letv.tv.activity.playactivity.controllers.ControllerCallbackLogger;
import com.letv.tv.activity.playactivity.controllers.HistorySaver;
import com.letv.tv.activity.playactivity.controllers.HomeKeyFinisher;
import com.letv.tv.activity.playactivity.controllers.IPayGuide;
import com.letv.tv.activity.playactivity.controllers.PanoramicController;
import com.letv.tv.activity.playactivity.controllers.PayGuide;
import com.letv.tv.activity.playactivity.controllers.PlayOnDemandIntentParser;
import com.letv.tv.activity.playactivity.controllers.PlaybackStateReporter;
import com.letv.tv.activity.playactivity.controllers.PlayingManager;
import com.letv.tv.activity.playactivity.controllers.PrebufferController;
import com.letv.tv.activity.playactivity.controllers.SkipHeadAndTailController;
import com.letv.tv.activity.playactivity.controllers.StreamSwitchMenuHandler;
import com.letv.tv.activity.playactivity.controllers.VideoTimeLine;
import com.letv.tv.activity.playactivity.controllers.core.ControllerConfiguration;
import com.letv.tv.activity.playactivity.controllers.core.IController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewFactory;
import com.letv.tv.activity.playactivity.controllers.core.IViewManagerPolicy;
import com.letv.tv.activity.playactivity.controllers.detail.BaseSmallScreenController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailAspectRatioHandler;
import com.letv.tv.activity.playactivity.controllers.detail.DetailClockController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailCompletionController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.detail.DetailDolbyVisionLogController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailErrorController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailFloatAdController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailPausingADController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailPayTipController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailPlayListController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailPlayViewController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailPreAdController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailTailController;
import com.letv.tv.activity.playactivity.controllers.detail.DetailViewFactory;
import com.letv.tv.activity.playactivity.controllers.detail.DetailViewPolicy;
import com.letv.tv.activity.playactivity.controllers.detail.OnFullPlayerChangeListener;
import com.letv.tv.activity.playactivity.controllers.detail.SmallScreenInterceptController;
import com.letv.tv.activity.playactivity.controllers.detail.SmallScreenTryLookController;
import com.letv.tv.activity.playactivity.controllers.playlist.PlayOnDemandListDataSource;
import com.letv.tv.activity.playactivity.controllers.settings.SettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.VideoPlayMenu;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.core.constants.Category;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.common.jump.DetailJumpParams;
import com.letv.tv.common.receiver.PayCallbackResultReceiver;
import com.letv.tv.common.view.DataErrorView;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.detail.verticaldetail.LetvErrorLayout;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.fragment.DetailBaseFragment;
import com.letv.tv.fragment.DetailPlayBriefFragment;
import com.letv.tv.fragment.NewDetailSelectSetBaseFragment;
import com.letv.tv.fragment.NewDetailSelectSetSeriesFragment;
import com.letv.tv.fragment.NewDetailSelectVarityShowFragment;
import com.letv.tv.http.model.DetailRecommendModel;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.http.model.StreamCodesModel;
import com.letv.tv.http.parameter.DetailParameter;
import com.letv.tv.http.parameter.DetailRecommendParameter;
import com.letv.tv.listener.HomeWatcher;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;
import com.letv.tv.playhistory.PlayHistoryShowUtils;
import com.letv.tv.externalBurrow.model.DetailPo;
import com.letv.tv.statistic.utils.DetailDataReporter;
import com.letv.tv.uidesign.LetvToast;
import com.letv.tv.utils.BindVipBySearchUtil;
import com.letv.tv.utils.CollectJumpUtils;
import com.letv.tv.utils.DeviceBindUtils;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.utils.JSONUtil;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayHistoryUtils;
import com.letv.tv.utils.PlayUtil;
import com.letv.tv.utils.ProgramSwitchPageUtil;
import com.letv.tv.utils.StargazerGlobalObservable;
import com.letv.tv.utils.StreamCodeUtils;
import com.letv.tv.verticaldetail.VerticalDetailFragment;
import com.letv.tv.verticaldetail.net.morerecommend.NetVerticalDetailMoreRecommendRequest;
import com.letv.tv.verticaldetail.net.morerecommend.VerticalDetailRecommendResult;
import com.letv.tv.verticaldetail.player.VerticalDetailControllerObservable;
import com.letv.tv.verticaldetail.player.VerticalDetailPlayPositionObservable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 详情页
 */
@Route(path = "/app/play/detail")
public class DetailActivity extends DelayControllerPlayerActivity
        implements ViewTreeObserver.OnGlobalLayoutListener, ContentPageInterface, DataErrorView.DataErrorListener, HomeWatcher.OnHomePressedListener {
    /**
     * Module id attached to the action reports built here (new action, membership and description
     * reports). HEADER_COLEECT_RANK is the rank sent when collect is clicked, and it is also
     * passed on to CollectJumpUtils.
     */
    public static final String HEADER_MODULEID = "1";
    public static final String HEADER_COLEECT_RANK = "4";

    /**
     * Request code for PlayClarityNotSupportActivity. MSG_HIDE_LOADING also equals 0, but it is a
     * handler message code and not a request code, so the two never meet.
     */
    private static final int REQUEST_CODE_SHOW_NOT_SUPPORT = 0;
    private static final int MSG_HIDE_LOADING = 0;
    private static final String PLAY_COPYRIGHT_FLAG = "420007";

    /**
     * These three colours are static, so every instance shares them. initDetailView sets all three
     * back to black on each load.
     */
    public static int mBackgroundColor = Color.BLACK;
    public static int mBackgroundColorStart = Color.BLACK;
    public static int mBackgroundColorEnd = Color.BLACK;

    /**
     * Page id sent by the last reportPv call. The next page-view uses it as its ref when the page
     * changes. clearFoNewIntent nulls it.
     */
    private String mPrePageId = null;
    private String mAlbumId;
    private String mVideoId; // 外部传入的videoId
    /**
     * Streams from the current detail response that can be played. Null until the first response
     * arrives. initCurrentStreamCode chooses mCurrentStreamCode from this list.
     */
    private List<StreamCode> mCanPlayStreamList;
    /**
     * Stream used to build every PlayModel. It must be non-null before getPlayPrepare, the private
     * play or getStreamCode runs; getStreamCode throws when it is null.
     */
    private StreamCode mCurrentStreamCode;
    // 外部指定的默认码流
    private String mLabelDefaultStreamCode;
    /**
     * Category id taken from the intent. It goes into both detail requests and into the error
     * layouts.
     */
    private String mChannelId;
    private String mTopicId = null;

    private HomeWatcher mHomeWatcher;
    private FrameLayout mLayoutContainer;
    /**
     * Created in onCreate before any request starts, because both request callbacks post to it.
     */
    private DetailHandler mHandler;
    private DetailPlayBriefFragment mBriefFragment;
    /**
     * 表明是否执行了finish()
     */
    public boolean mIsForceFinish = false;
    public boolean isGotoMore;
    /**
     * When non-empty and the layout is TV series or cartoon, this value replaces the episode in
     * the play button text and is written into mSeriesToPlay.
     */
    private String mExternalEpisode = "";//外部的播放集数
    /**
     * Device type read once at construction. ifChange and getChargeInofModel match it against each
     * ChargeInfoModel's devType.
     */
    private final int mDevType = DevicesUtils.getPDevType();
    private PayCallbackResultReceiver mPayCallbackResultReceiver;

    /**
     * 详情页数据
     */
    private DetailModel mDetailModel;
    /**
     * Category looked up from the detail model's category id. getAlbumType and getLayoutType
     * return VARIETY_SHOW instead when the model's varietyShow flag is "1".
     */
    private Category mAlbumType;
    /**
     * Episode the page will play. An intent video id takes priority over play history; otherwise
     * findSeriesToPlay picks it. Null means the player cannot be prepared.
     */
    private SeriesModel mSeriesToPlay;

    private DetailRecommendModel mDetailRecommendModel;
    /**
     * 当前影片的播放历史记录（可能不存在）
     */
    private PlayHistoryModel mPlayHistoryModel;

    private DataErrorView mErrorView;
    /**
     * Generation counter for detail requests. Each request captures the value after incrementing
     * it, and a callback whose captured value no longer matches is ignored.
     */
    private int mRequestCode;
    private String mSrcType;

    /**
     * Model written into the intent under "playModel" by getPlayPrepare before the controllers are
     * initialised.
     */
    private PlayModel currentPlayModel;

    /**
     * Message codes for DetailHandler. The full/small pair toggles the main page, and
     * MSG_CHECK_POSITION re-shows the player after onResume.
     */
    public static final int REFRESH_COLLECT_BTN = 23;
    public static final int MSG_FULL_PLAYER = 24;
    public static final int MSG_SMALL_PLAYER = 25;
    public static final int MSG_CHECK_POSITION = 26;
    /**
     * 正片播放时的历史播放位置
     */
    private long playPosition;
    /**************** 上下切换效果类库修改的代码start ****************/
    /**
     * 滑片显示电视剧方式时，显示条数
     */
    public static final int SLIPPAGE_TELEPLAY_DISPLAY_COUNT = 10;
    /**
     * 滑片显示电影页签时，显示页数
     */
    public static final int SLIPPAGE_DISPLAY_MOVIE_PAGE_COUNT = 2;
    /**
     * 滑片显示综艺页签时，显示条数
     */
    public static final int SLIPPAGE_MOVIE_VARIETY_COUNT = 3;
    /**
     * 滑片显示Tab页面时，显示条数
     */
    public static final int SLIPPAGE_DISPLAY_TAB_PAGE_COUNT = 12;
    /**************** 上下切换效果类库修改的代码end ****************/

    /**************** 垂直列表fragment start ****************/
    public static final int DISPLAY_RELATION_COUNT = 5;
    /**
     * Posted by both request callbacks. Any pending copy is removed first, so back-to-back
     * responses cause one fragment refresh carrying whatever data has arrived so far.
     */
    public static final int REFRESH_VERTICAL_PAGE_DATA = 1002;
    public static final int REFRESH_BACKGROUND = 1003;
    private VerticalDetailFragment mVerticalDetailFragment;
    /**
     * Generation counter for recommendation requests; it plays the same role as mRequestCode.
     */
    private int mReCommendRequestCode;
    /**
     * Given focus by the three-argument play just before the picker fragment is popped, so it must
     * be set before that method is used.
     */
    public View bt_SwitchScreen;
    /**
     * Main page container that is hidden while the player is full screen. It is looked up again
     * after each setContentView.
     */
    private FrameLayout mainPage;
    /**
     * Latest recommendation result. It can still be null when the first refresh message runs,
     * because the two requests finish independently.
     */
    private VerticalDetailRecommendResult mVerticalDetailRecommendResult;

    /**
     * 小窗口播放器的逻辑控制器
     */
    private BaseSmallScreenController smallScreenController;
    /**
     * 试看controller
     */
    private SmallScreenTryLookController mTryLook;

    /**
     * 广告控制器
     */
    private DetailClockController adController;
    /**
     * Controller that receives a new PlayModel when an episode is picked in the selection
     * fragment.
     */
    private PlayOnDemandIntentParser dataParser;
    /**************** 垂直列表fragment end ****************/
    /**************** 选集页面 start ****************/
    private NewDetailSelectSetBaseFragment mDetailSelectMoreFragment;
    /**
     * Video id of the episode chosen on each detail load. mHistoryVideoPosition is -1 when no
     * earlier row needs refreshing; the three-argument play refreshes that row and resets it.
     * mSelectedIndexMoreFragment holds the last index picked there.
     */
    public String mDetailHistoryVideoId;
    public int mHistoryVideoPosition = -1;
    public int mSelectedIndexMoreFragment = -1;
    /**************** 选集页面 end ****************/

    @Override
    public void moveToNextPage(ContentPageInterface.PageDirect direct) {

    }

    /**
     * The order matters. The handler must exist before requests can post to it. initDetailView
     * finds mErrorView, which setLoadingState uses as soon as loadVerticalDetail starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.write("DetailActivity", "onCreate");
        setContentView(R.layout.activity_letv_detail_new);
        mLayoutContainer = (FrameLayout) findViewById(R.id.layoutPlayer);
        mHandler = new DetailHandler(this);
        acquireIntentData(getIntent());
        initDetailView();
        // Starts the detail and recommendation requests; each later posts a refresh to the
        // handler.
        loadVerticalDetail(mAlbumId);
        // Looked up after the vertical fragment is started, and used only by switchMainPage.
        mainPage = (FrameLayout) findViewById(R.id.detail_main);
    }

    // 标示从vip点击跳转到登录鉴权后返回
    private int pageFlag = -3;
    @Override
    protected void onResume() {
        super.onResume();

        // Above 0 only after onActivityResult recorded a login return and replayed. That one
        // resume skips the player checks and resets the flag.
        if (pageFlag > 0) {
            flagReset();
        } else {
            if (mVerticalDetailFragment != null) {
                boolean shouldNotResumePlayer = mVerticalDetailFragment.isBackFromActorDetail();
                if (!shouldNotResumePlayer) {
                    // Skipped when returning from an actor detail page. Otherwise the position
                    // check is posted 60 ms later, and onPause cancels it if the activity leaves
                    // first.
                    if (mHandler != null) {
                        // 延迟检查播放器位置，防止player缺失
                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_POSITION, 60);
                    }
                }
            }
            // The brief dialog pauses playback when it opens, and pausing again here keeps the
            // player paused while it stays visible after a resume.
            if (mBriefFragment != null && mBriefFragment.isVisible()) {
                getPlayingContext().pause();
            }
        }
    }

    /**
     * Handles login and binding results. pageFlag set here is read by the next onResume.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10102:
                Logger.print("DetailActivity", " REQUEST_CODE_BIND === resultCode " + resultCode);
                // With result 1 the account is refreshed and the switch ends. Any other result
                // falls through into the 225 handling below.
                if (1 == resultCode) {
                    LeLoginUtils.updateAccountInfo();
                    break;
                }
            // Replays when the result is 230 or the user is now a VIP, and sets pageFlag so the
            // next onResume skips its player checks.
            case 225:
                Logger.print("DetailActivity", " collect meticulous back from LoginAuth");
                if ((resultCode == 230) || LeLoginUtils.isVIPLogin()) {
                    Logger.print("DetailActivity", " collect login back and replay ");
                    getPlayingContext().replay();
                    pageFlag = 230;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores the sentinel -3, which onResume treats as "no login return pending".
     */
    private void flagReset() {
        pageFlag = -3;
    }

    /**
     * Re-shows the player only if the vertical list is scrolled to its top and the container is
     * hidden; handlePlayerLocation(0) also resumes playback.
     */
    private void resumePlayerView() {
        if ((mVerticalDetailFragment != null) && (mLayoutContainer != null) && (mVerticalDetailFragment.isOnTop()) && (mLayoutContainer.getVisibility() != View.VISIBLE)) {
            handlePlayerLocation(0);
        }
    }

    /**
     * 获取从intent中传入的数据
     *
     * @param intent
     */
    private void acquireIntentData(Intent intent) {
        // A routed intent fills the fields itself. Any other intent must carry a "switchpo"
        // DetailPo extra, plus optional topic, tab and episode extras.
        if (acquireIntentDataRoute(intent)) {
            Logger.print("DetailActivity", "acquireIntentData error");
        } else {
            // Reached only when the routed path returned false, so the extras must hold a DetailPo
            // under "switchpo".
            DetailPo po = (DetailPo) intent.getExtras().get("switchpo");
            mAlbumId = po.getId();
            mVideoId = po.getVideoid();
            mChannelId = po.getCid();
            mSrcType = po.getSrcType();
            mLabelDefaultStreamCode = po.getLabelDefaultStreamCode();
            mTopicId = intent.getStringExtra("topicId");
            isGotoMore = intent.getBooleanExtra("select_set_tab", false);
            mExternalEpisode = intent.getStringExtra("episode_num");

            Logger.write("DetailActivity", "albumId = " + mAlbumId + "mChannelId = " + mChannelId +
                    "mSrcType = " + mSrcType);
        }
    }

    /**
     * 是否是路由获取的Intent信息
     *
     * @param intent
     * @return
     */
    private boolean acquireIntentDataRoute(Intent intent) {
        // Returns false, and changes no field, when the extras, the jump_value string or its
        // parsed DetailJumpParams are missing.
        boolean isRoute = false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return isRoute;
        }
        String jumpValue = bundle.getString("jump_value");

        if (TextUtils.isEmpty(jumpValue)) {
            return isRoute;
        }

        DetailJumpParams detailJumpParams = LeJsonUtil.getBean(jumpValue, DetailJumpParams.class);

        if (detailJumpParams == null) {
            return isRoute;
        }

        // The routed path carries only album, category and source type, so the label stream code,
        // topic, tab flag and episode are reset. This keeps values from an earlier intent from
        // surviving.
        mAlbumId = detailJumpParams.getAlbumId();
        mChannelId = detailJumpParams.getCategoryId();
        mSrcType = detailJumpParams.getSrcType();
        mLabelDefaultStreamCode = "";
        mTopicId = null;
        isGotoMore = false;
        mExternalEpisode = "";

        isRoute = true;

        Logger.write("DetailActivity", "albumId = " + mAlbumId + "mChannelId = " + mChannelId +
                "mSrcType = " + mSrcType);

        return isRoute;

    }

    /**
     * True shows the main page. False makes it INVISIBLE rather than GONE, so its layout space is
     * kept while the player is full screen.
     */
    private void switchMainPage(boolean isSmall) {
        if (mainPage != null) {
            if (isSmall) {
                mainPage.setVisibility(View.VISIBLE);
            } else {
                mainPage.setVisibility(View.INVISIBLE);
            }
        }
    }

    public SeriesModel getmSeriesToPlay() {
        return mSeriesToPlay;
    }

    public String getChannelId() {
        return mChannelId;
    }

    /**
     * Requires mDetailModel to be loaded. A varietyShow value of "1" returns VARIETY_SHOW whatever
     * the category id maps to.
     */
    public Category getAlbumType() {
        return "1".equals(mDetailModel.getVarietyShow()) ? Category.VARIETY_SHOW : mAlbumType;
    }

    public DetailModel getDetailModel() {
        return mDetailModel;
    }

    /**
     * Prefers the id from loaded detail data and falls back to the id from the intent before the
     * response arrives or after a new intent clears the model.
     */
    public String getAlbumId() {
        if (mDetailModel != null) {
            return mDetailModel.getAlbumId();
        } else {
            return mAlbumId;
        }
    }

    /**
     * Uses the detail model's source type only when it is non-empty; otherwise it returns the
     * value from the intent.
     */
    public String getSrcType() {
        if (mDetailModel != null && !TextUtils.isEmpty(mDetailModel.getSrcType())) {
            return mDetailModel.getSrcType();
        } else {
            return mSrcType;
        }
    }

    /**
     * Same rule as getAlbumType; the play button switch uses this name.
     */
    public Category getLayoutType() {
        return "1".equals(mDetailModel.getVarietyShow()) ? Category.VARIETY_SHOW : mAlbumType;
    }

    /**
     * 使用requestCode判断返回的请求对应的是否是当前的视频
     */
    private void loadVerticalDetail(final String albumId) {
        // Incrementing first means a callback from an earlier request, including one made before
        // onNewIntent, sees a different value and stops at its first check.
        final int requestId = ++mRequestCode;
        setLoadingState(true);
        DetailRequest request = new DetailRequest(this, new TaskCallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void callback(int code, String msg, String msgLabel, Object result) {
                // Drops stale responses and responses that arrive after the activity is destroyed,
                // so they cannot overwrite state for the album now shown.
                if (requestId != mRequestCode || isDestroyed) {
                    return;
                }
                Logger.write("DetailActivity", "loadVerticalDetail code is " + code + ", msg is " + msg);
                // A success code with an empty body finishes the activity, because nothing on the
                // page can be built without a DetailModel.
                if (code == 0 && result != null) {
                    CommonResponse<DetailModel> response = (CommonResponse<DetailModel>) result;
                    if (response == null || response.getData() == null) {
                        Logger.print("DetailActivity", "loadVerticalDetail mDetailModel is null");
                        DetailActivity.this.finish();
                        return;
                    }
                    mDetailModel = response.getData();
                    // The refresh is posted rather than run at once, so the fragment reads
                    // mDetailModel after this callback has finished setting up the remaining
                    // state.
                    mHandler.removeMessages(REFRESH_VERTICAL_PAGE_DATA);
                    mHandler.sendEmptyMessage(REFRESH_VERTICAL_PAGE_DATA);
                    mAlbumType = Category.getCategoryById(mDetailModel.getCategoryId());
                    // 获取播放历史记录，刷新按钮
                    getPlayHistoryFromDb();
                    // After getPlayHistoryFromDb has chosen the episode, its id is recorded for
                    // the episode picker.
                    if (mSeriesToPlay != null) {
                        mDetailHistoryVideoId = mSeriesToPlay.getVideoId();
                    }
                    // Must run before getPlayPrepare, which sends the resulting charge flag to
                    // VerticalDetailControllerObservable.
                    ifChange();
                    // Streams go through a JSON round trip to become a StreamCode list, and only
                    // the playable ones are kept. The result feeds initCurrentStreamCode, which
                    // must run before getPlayPrepare reads mCurrentStreamCode.
                    mCanPlayStreamList = StreamCodesModel.generateCanPlayStreamList(JSON.parseArray(JSON.toJSONString(mDetailModel.getStreams()), StreamCode.class));
                    initCurrentStreamCode();
                    // Either attaches the player and builds controllers, or replaces the content
                    // with an error layout when no episode was found.
                    getPlayPrepare();
                    mHandler.sendEmptyMessage(MSG_HIDE_LOADING);
                } else {
                    Logger.write("DetailActivity",
                            "loadVerticalDetail load data failed: code = " + code + ", msg = " + msg);
                    showFocusView();
                    setLoadingState(false);
                }

                // Runs on both success and failure. STV001 swaps the whole content view for an
                // error layout; any other code is shown in mErrorView.
                ErrorCodeUtils.handlerErrorCodeForSelf(DetailActivity.this, code, msgLabel, msg,
                        new ErrorCodeListener() {
                            @Override
                            public void OnErrorCode(String errorCode, String errorMessage) {
                                if (errorCode != null && errorCode.equals(ErrorCodeUtils.ErrorCodeEnum.STV001.getResource())) {
                                    mHandler.sendEmptyMessage(MSG_HIDE_LOADING);
                                    LetvErrorLayout letvErrorView = new LetvErrorLayout(DetailActivity.this,
                                            errorMessage, albumId, mChannelId);
                                    setContentView(letvErrorView.show());
                                } else {
                                    mErrorView.setErrorCode(errorCode, errorMessage);
                                    mErrorView.show();
                                }
                            }
                        }, 1);

            }
        });
        // Both requests start together; the recommendation request has its own counter, so either
        // one can finish first.
        request.execute(new DetailParameter(albumId, mChannelId).combineParams(), true);
        fetchRemoteNetMore(albumId);
    }

    /**
     * 请求详情页更多推荐数据
     *
     * @param albumId
     */
    private void fetchRemoteNetMore(final String albumId) {
        // Uses its own counter, so a new detail load makes an earlier recommendation response
        // stale as well.
        final int requestId = ++mReCommendRequestCode;
        NetVerticalDetailMoreRecommendRequest request = new NetVerticalDetailMoreRecommendRequest(this, new TaskCallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void callback(int code, String msg, String msgLabel, Object result) {
                // A failure here only logs; the page still works with detail data alone.
                if (requestId != mReCommendRequestCode || isAbandoned()) {
                    return;
                }
                if (code == 0 && result != null) {
                    CommonResponse<VerticalDetailRecommendResult> response = (CommonResponse<VerticalDetailRecommendResult>) result;
                    if (response == null || response.getData() == null) {
                        Logger.print("DetailActivity", "VerticalDetail DetailRecommendRequest is null");
                        return;
                    }
                    mVerticalDetailRecommendResult = response.getData();
                    // Same coalescing as the detail callback; the refresh passes whichever of the
                    // two results is present at that moment.
                    mHandler.removeMessages(REFRESH_VERTICAL_PAGE_DATA);
                    mHandler.sendEmptyMessage(REFRESH_VERTICAL_PAGE_DATA);
                } else {
                    Logger.print("DetailActivity", "VerticalDetail load data failed: code = " + code + ", msg = " + msg);
                }
            }
        });
        request.execute(new DetailRecommendParameter(albumId, mChannelId, null).combineParams(), true);
    }

    /**
     * Sets the charge flag from the entry matching this device type. The loop does not stop, so
     * with several matching entries the last one wins; for entries "1" then "0" the flag ends up
     * false. A list with no matching entry leaves the flag as the server sent it.
     */
    private boolean ifChange() {
        List<ChargeInfoModel> list = mDetailModel.getChargeInfos();
        if (list != null && list.size() > 0) {
            for (ChargeInfoModel model : list) {
                if (mDevType == model.getDevType()) {
                    mDetailModel.setCharge(model.getIsCharge().equals("1"));
                }
            }
        }
        return mDetailModel.isCharge();
    }

    /**
     * 用于设置播放地址获取数据时loading的显示状态
     *
     * @param isLoading
     */
    private void setLoadingState(boolean isLoading) {
        // Uses the shared error view for both states, so hiding the loading state also hides any
        // error shown there.
        Logger.print("DetailActivity", "  setLoadingState    isLoading:" + isLoading);
        if (isLoading) {
            mErrorView.showLoading();
        } else {
            mErrorView.hide();
        }
    }

    /**
     * Plays the chosen episode under this page's id. Returns null when no episode is set.
     */
    public String gotoPlay() {
        return play(mSeriesToPlay, getPageId());
    }

    /*跳转到会员页面 外部点击立即观看*/
    public void gotoStargazer(View view) {
        Logger.print("DetailActivity", mDetailModel.getAlbumId() + "," + mDetailModel.getCategoryId());
        // With valid bind data, the user is sent to log in (with an observer that binds
        // afterwards) or straight to binding. Otherwise a pay jump is built from the view's tags.
        if (DeviceBindUtils.isTvDeviceBindDataValide()) {
            if (!LeLoginUtils.isLogin()) {
                // The observer removes itself after a successful login, and onDestroy also removes
                // it in case login never happens.
                LeLoginUtils.addLoginObserver(mDeviceBindLoginOberserver);
                LeLoginUtils.jumpUserLoginPage();
            } else {
                BindVipBySearchUtil.go2Bind(this);
            }
        } else {
            if ((String) view.getTag(R.id.vip_validity_view) != null) {
            }
            String url;
            // The validity tag is checked before the buy tag. Each holds a jump JSON string whose
            // "value.value" is replaced with album, category, data type, a content type of 1, and
            // the album id under videoId, as key/value pairs in one array.
            if (view.getTag(R.id.vip_validity_view) != null && (view.getTag(R.id.vip_validity_view) instanceof String)) {
                url = (String) view.getTag(R.id.vip_validity_view);
                try {
                    JSONObject jsonObject = JSON.parseObject(url).getJSONObject("value");
                    String[] params = new String[]{"albumId", mDetailModel.getAlbumId(),
                            "categoryId", mDetailModel.getCategoryId(),
                            "dataType", mDetailModel.getDataType(),
                            "contentType", String.valueOf(1),
                            "videoId", mDetailModel.getAlbumId()};
                    // If parsing fails, the exception is printed and url keeps the raw tag string,
                    // so the jump still uses the unmodified value.
                    JSON json = JSONUtil.set(JSON.parseObject(url), "value.value", params);
                    url = json.toJSONString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (view.getTag(R.id.buy_vip_view) != null && (view.getTag(R.id.buy_vip_view) instanceof String)) {
                url = (String) view.getTag(R.id.buy_vip_view);
                try {
                    JSONObject jsonObject = JSON.parseObject(url).getJSONObject("value");
                    String[] params = new String[]{"albumId", mDetailModel.getAlbumId(),
                            "categoryId", mDetailModel.getCategoryId(),
                            "dataType", mDetailModel.getDataType(),
                            "contentType", String.valueOf(1),
                            "videoId", mDetailModel.getAlbumId()};
                    JSON json = JSONUtil.set(JSON.parseObject(url), "value.value", params);
                    url = json.toJSONString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // With no usable tag, a jump of type 21 whose value object holds position "top" is
                // built.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", Integer.valueOf(21));

                JSONObject sourceObject = new JSONObject();
                sourceObject.put("position", "top");

                jsonObject.put("value", sourceObject);
                url = jsonObject.toJSONString();
            }

            // Prefers the pay guide service of the running controllers. Before controllers exist,
            // or without that service, it falls back to a plain internal jump with the same source
            // code.
            if (getControllerManager() != null && getControllerManager().getLocalService(IPayGuide.class) != null) {
                getControllerManager().getLocalService(IPayGuide.class).gotoPayGuideJump(
                        PlayPayGuideFactory.PayGuideType.TYPE_VIP_PLAY, "800", false, false, url);
            } else {
                PageSwitchUtils.handleInternalJump(this, url, "800");
            }

        }
    }

    /**
     * Same parameter filling as gotoStargazer, but routed as a single-title purchase guide. If
     * parsing fails, the given string is used unchanged.
     */
    public void gotoPayAdvertisementPageC(String payUrl) {
        String pcUrl = payUrl;
        try {
            JSONObject jsonObject = JSON.parseObject(payUrl);
            String[] params = new String[]{"albumId", mDetailModel.getAlbumId(),
                    "categoryId", mDetailModel.getCategoryId(),
                    "dataType", mDetailModel.getDataType(),
                    "contentType", String.valueOf(1),
                    "videoId", mDetailModel.getAlbumId()};
            JSON json = JSONUtil.set(JSON.parseObject(payUrl), "value.value", params);
            pcUrl = json.toJSONString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getControllerManager() != null && getControllerManager().getLocalService(IPayGuide.class) != null) {
            getControllerManager().getLocalService(IPayGuide.class).gotoPayGuideJump(
                    PlayPayGuideFactory.PayGuideType.TYPE_SINGLE_PLAY_TVOD, "800", false, false, pcUrl);
        } else {
            PageSwitchUtils.handleInternalJump(this, pcUrl, "800");
        }
    }

    /**
     * 跳转到简介页
     */
    public void gotoBrief() {
        // Pauses only while playing. onResume keeps playback paused while the dialog stays
        // visible.
        if (getPlayingContext() != null && getPlayingContext().isPlaying()) {
            getPlayingContext().pause();
        }
        mBriefFragment = new DetailPlayBriefFragment();
        mBriefFragment.show(getFragmentManager(), "DetailPlayBriefFragment");
    }

    /**
     * 收藏功能
     */
    public void gotoCollect() {
        // videoID stays "-" when no episode is known. The collect action is reported before that
        // check, so it is sent even when collecting fails.
        String albumId = getAlbumId();
        String videoID = "-";
        if (mSeriesToPlay != null && mSeriesToPlay.getVideoId() != null) {
            videoID = mSeriesToPlay.getVideoId();
        }

        reportNewAction(HEADER_COLEECT_RANK, albumId, videoID, "", "", null, null, null);
        // A real video id is longer than the one-character placeholder; the placeholder leads to
        // the failure toast.
        if (videoID.length() > 1) {
            CollectJumpUtils.handleClickCollect(mDetailModel, this, mHandler, videoID, HEADER_COLEECT_RANK);
        } else {
            LetvToast.makeText(this, getString(R.string.collectfailed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pauses first; onBackPressed resumes when the picker is popped off the back stack.
     */
    public void gotoMore() {
        if (getPlayingContext().isPlaying()) {
            getPlayingContext().pause();
        }
        // The fragment type is decided only on first creation and then reused; a category change
        // does not replace an existing instance.
        if (mDetailSelectMoreFragment == null) {
            if (isVarityShowType()) { // 综艺显示类型
                mDetailSelectMoreFragment = new NewDetailSelectVarityShowFragment();
            } else {
                mDetailSelectMoreFragment = new NewDetailSelectSetSeriesFragment();
            }
        }
        Logger.print("DetailActivity", "mDetailSelectMoreFragment.isAdded() = " + mDetailSelectMoreFragment.isAdded());
        // Prevents adding the same fragment twice when the entry is triggered repeatedly.
        if (mDetailSelectMoreFragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.detail_container, mDetailSelectMoreFragment);
        transaction.addToBackStack("NewDetailSelectSetBaseFragment");
        // Hiding rather than removing keeps the vertical list's state for when the back stack
        // pops.
        transaction.hide(mVerticalDetailFragment);
        transaction.show(mDetailSelectMoreFragment);
        transaction.commit();
        // Runs the commit at once so the fragment exists before gotoMore(RecyclerView) sets its
        // rv_top.
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Must follow gotoMore(), which guarantees mDetailSelectMoreFragment is non-null.
     */
    public void gotoMore(RecyclerView rv_top) {
        gotoMore();
        mDetailSelectMoreFragment.rv_top = rv_top;
    }

    /**
     * 是否是综艺显示类型
     */
    public boolean isVarityShowType() {
        // Only TV series, cartoon and education categories use the series picker. Any other
        // category, an empty category id or a missing model returns true and gets the variety
        // picker.
        if (mDetailModel != null) {
            String categroyId = mDetailModel.getCategoryId();

            if (!TextUtils.isEmpty(categroyId)
                    && (TextUtils.equals(categroyId, Category.TV_SERIES.getCategoryId())
                    || TextUtils.equals(categroyId, Category.CARTOON.getCategoryId())
                    || TextUtils.equals(categroyId, Category.EDU.getCategoryId()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 移除更多的Fragment
     */
    private void removeMoreFragmentForTransaction() {
        // Removes the picker on a new intent so a later gotoMore re-adds it for the new album.
        if (mDetailSelectMoreFragment != null) {
            getFragmentManager().beginTransaction().remove(mDetailSelectMoreFragment).commit();
        }
    }

    /**
     * Positive episodes use play type 5 for movies and 1 otherwise, and start from history only
     * when memory play is on. Other episodes use type 2 from position 0. Returns the private
     * play's result, or null for a null segment.
     */
    public String play(SeriesModel segment, String pageTag) {
        Logger.print("DetailActivity", "play: " + segment);
        if (segment == null) {
            return null;
        }

        int playType;
        long playHistoryPosition;
        String prePageId;
        if (segment.isPositive()) {
            Category mAlbumtype = getAlbumType();
            playType = mAlbumtype == Category.MOVIE ? 5 : 1;
            if (PlayerSettingModel.isMemoryplay()) {
                playHistoryPosition = getPlayHistoryPosition(getAlbumId(), segment.getVideoId());
            } else {
                playHistoryPosition = 0L;
            }
            // Kept so the main-feature start position is available after this call.
            playPosition = playHistoryPosition;
            prePageId = pageTag;
        } else {
            playHistoryPosition = 0L;
            playType = 2;
            prePageId = pageTag;
        }

        prePageId = play(segment, playType, playHistoryPosition, prePageId);
        return prePageId;
    }

    /**
     * 更多界面内部的播放
     *
     * @param segment
     * @param pageTag
     * @param index
     * @return
     */
    public String play(SeriesModel segment, String pageTag, final int index) {
        // Plays inside the current player instead of opening a new page. Returns pageTag, or null
        // for a null segment. Does nothing while the parser controller is absent.
        Logger.print("DetailActivity", "play: " + segment);
        String prePageId = pageTag;
        if (segment == null) {
            prePageId = null;
        } else {
            if (getDataParserController() != null) {
                // Focus moves to the switch button before the picker is popped, so focus does not
                // land on a view that is being removed.
                bt_SwitchScreen.requestFocus();
                getFragmentManager().popBackStack();
                PlayModel playModel = new PlayModel();
                playModel.setVrsVideoInfoId(segment.getVideoId());
                playModel.setCategoryId(segment.getCategoryId());
                playModel.setChannelId(segment.getCategoryId());
                playModel.setSrcType(segment.getVideoTypeId());
                // getStreamCode throws if no stream was resolved, so this path needs a completed
                // detail load.
                playModel.setStreamCode(getStreamCode().getCode());
                playModel.setStreamName(getStreamCode().getName());
                getDataParserController().setPlayResource(playModel);

                // The delayed refresh runs only for a linear layout manager, because it needs the
                // first visible position.
                if (mDetailSelectMoreFragment.rv_top != null && mDetailSelectMoreFragment.rv_top.getLayoutManager() instanceof LinearLayoutManager) {
                    //设置刷新标识
                    mSelectedIndexMoreFragment = index;
                    //延迟一会，局部刷新
                    Handler handler = HandlerUtils.getUiThreadHandler();
                    // The 300 ms delay lets the back stack pop and the new play start before the
                    // rows are rebound.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayoutManager manager = (LinearLayoutManager) mDetailSelectMoreFragment.rv_top.getLayoutManager();
                            // The first visible row is refreshed along with the picked index and
                            // the previous history row. When the picked index is the history row,
                            // that row is not refreshed twice and the marker is kept.
                            int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                            //index位置选中
                            mDetailSelectMoreFragment.rv_top.getAdapter().notifyItemChanged(firstVisibleItemPosition);
                            mDetailSelectMoreFragment.rv_top.getAdapter().notifyItemChanged(index);
                            //更新历史播放的之前的
                            if (index != mHistoryVideoPosition && mHistoryVideoPosition > -1) {
                                mDetailSelectMoreFragment.rv_top.getAdapter().notifyItemChanged(mHistoryVideoPosition);
                                mHistoryVideoPosition = -1;
                            }
                        }
                    }, 300);
                }
            }
        }
        return prePageId;
    }

    /**
     * Plays a segment with play type 6 from position 0, ignoring memory play.
     */
    public void playSegments(SeriesModel segment, String pageTag) {
        Logger.print("DetailActivity", "playSegments: " + segment);
        if (segment == null) {
            Logger.print("DetailActivity", "segment is null, return");
            return;
        }
        play(segment, 6, 0, pageTag);
    }

    /**
     * A non-empty series name is returned unchanged. Otherwise the detail name is joined with the
     * episode: "episode N" wording for series, cartoon and the love-child category, "issue N" for
     * variety, and plain concatenation with no space for other or unknown categories.
     */
    private static String getPlayName(Context context, String detailName, String seriesName, String episode, String categoryId) {
        if (StringUtils.equalsNull(seriesName)) {
            Category category = Category.getCategoryById(categoryId);
            if (category != null) {
                switch (category) {
                    case TV_SERIES:
                    case CARTOON:
                    case LOVE_CHILD:
                        seriesName = detailName + " " + context.getString(R.string.the_n_episode, episode);
                        break;
                    case VARIETY_SHOW:
                        seriesName = detailName + " " + context.getString(R.string.the_n_issue, episode);
                        break;
                    default:
                        seriesName = detailName + episode;
                        break;
                }
            } else {
                seriesName = detailName + episode;
            }
        }
        return seriesName;
    }

    private String play(SeriesModel segment, final int playType, final long playHistoryPosition, String pageTag) {
        String prePageId = pageTag;
        Logger.print("DetailActivity", "playType = " + playType + ", playHistoryPosition = " + playHistoryPosition);

        if (hasCopyrightToPlay()) {
            // A stream this device cannot play opens the not-supported screen and stops here.
            if (mCurrentStreamCode != null) {
                String notSupportStreamName = StreamCodeUtils.getNotSupportStreamName(this,
                        mCurrentStreamCode);
                if (!StringUtils.equalsNull(notSupportStreamName)) {
                    Logger.print("DetailActivity", "goto not support " + notSupportStreamName + " page");
                    Intent intent = new Intent(this, PlayClarityNotSupportActivity.class);
                    intent.putExtra("stream_name", notSupportStreamName);
                    startActivityForResult(intent, REQUEST_CODE_SHOW_NOT_SUPPORT);
                    return "1000215";
                }
            }
            if (mDetailModel == null) {
                Logger.print("DetailActivity", "mDetailModel is null, do not play");
            } else {
                String name = getPlayName(this, mDetailModel.getName(), segment.getName(), segment.getEpisode(), mDetailModel.getCategoryId());
                Logger.print("DetailActivity", "name = " + name);
                // Needs mCurrentStreamCode non-null; its name and code go into both the PlayModel
                // and the play page call.
                PlayModel playModel = PlayUtil
                        .buildOptionModel(name, mCurrentStreamCode.getName(), String.valueOf(playHistoryPosition),
                                playType, getAlbumId(), segment.getCategoryId());
                playModel.setChannelId(mChannelId);
                playModel.setSrcType(mDetailModel.getSrcType());
                Intent extra = new Intent();
                extra.putExtra("report_pre_page_id_key", prePageId);
                extra.putExtra("report_ct_page_type", 2);
                extra.putExtra("topicId", mTopicId);
                PageSwitchUtils.goToPlayPage(segment.getVideoId(), mCurrentStreamCode.getCode(), playModel, this, extra);
                Logger.print("DetailActivity", "goto play page");
                return "1000102";
            }
        } else {
            Logger.print("DetailActivity", "goto no rights page");
            gotoPlayOnWeb(this, segment, pageTag, mDetailModel != null ? mDetailModel.getCategoryId() : null,
                    getAlbumId());
            return "1000211";
        }
        return null;
    }

    /**
     * False when the model or its play platform is null; otherwise true when the platform string
     * contains PLAY_COPYRIGHT_FLAG.
     */
    public boolean hasCopyrightToPlay() {
        boolean ret = false;
        if (mDetailModel == null) {
            ret = false;
        } else {
            String playPlatform = mDetailModel.getPlayPlatform();
            if (playPlatform == null) {
                ret = false;
            } else {
                ret = playPlatform.contains(PLAY_COPYRIGHT_FLAG);
            }
        }
        return ret;
    }

    /**
     * Static so other pages can call it. A null segment still opens the notice with an empty URL
     * and an empty list. A segment without a video id opens nothing.
     */
    public static void gotoPlayOnWeb(Context context, SeriesModel segment, String pageTag,
                                     String categoryId, String albumId) {

        ArrayList<String> lists = new ArrayList<>();
        String url = "";
        if (segment != null) {
            if (segment.getVideoId() == null) {
                return;
            }
            url = String.format("http://www.video-portal.example/ptv/vplay/%s.html", segment.getVideoId());
            lists.add(url);
        }

        Intent intent = new Intent(context, DetailCopyrightNoticeActivity.class);
        intent.putExtra("play_on_web_list", lists);
        intent.putExtra("play_on_web_url", url);
        intent.putExtra("report_pre_page_id_key", pageTag);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("album_id", albumId);
        context.startActivity(intent);
    }

    /**
     * Returns 0 unless the user is logged in and the album's latest history entry is for this
     * video, has not ended and has a play time; only then is that stored time returned.
     */
    private static long getPlayHistoryPosition(String albumId, String videoId) {
        long playTime = 0L;
        PlayHistoryModel model = PlayHistoryUtils.getLatestPlayHistoryByAblum(albumId);
        long playHistoryPosition = 0L;
        if (LeLoginUtils.isLogin() && model != null && videoId != null
                && videoId.equals(String.valueOf(model.getVideoInfoId())) && !PlayHistoryShowUtils.isPlayEnded(model)
                && model.getPlayTime() != null) {
            playHistoryPosition = model.getPlayTime();
        }
        playTime = playHistoryPosition;
        return playTime;
    }



    /**
     * A non-empty jump string wins. Otherwise data type 1 opens the album's detail page, 2 plays
     * the video, and other values only log. A null model does nothing.
     */
    public static void onRelatedClicked(Context fromActivity, SeriesModel model, String pageTag) {
        if (model != null && !TextUtils.isEmpty(model.getJump())) {
            Logger.print("DetailActivity", "jump:" + model.getJump());
            PageSwitchUtils.handleInternalJump(fromActivity, model.getJump(), pageTag);
        } else if (model != null) {
            switch (model.getDataType()) {
                case 1:
                    Logger.print("DetailActivity", "goto album detail page");
                    Intent intent = new Intent()
                            .putExtra("report_pre_page_id_key", pageTag);
                    PageSwitchUtils.goToDetailPage(model.getAlbumId(),
                            model.getCategoryId(),
                            fromActivity, intent);
                    break;
                case 2:
                    Logger.print("DetailActivity", "goto play video");
                    ProgramSwitchPageUtil.playVideo(fromActivity,
                            model.getAlbumId(), model.getName(),
                            model.getVideoId(), pageTag, model.getCategoryId());
                    break;
                default:
                    Logger.print("DetailActivity", "related clicked: unexpected data type");
                    break;
            }
        }
    }

    /**
     * Same routing as onRelatedClicked, as an instance method.
     */
    public void onOpenAnotherClicked(Context fromActivity, SeriesModel model, String pageTag) {
        if (model != null && !TextUtils.isEmpty(model.getJump())) {
            Logger.print("DetailActivity", "jump:" + model.getJump());
            PageSwitchUtils.handleInternalJump(fromActivity, model.getJump(), pageTag);
        } else if (model != null) {
            switch (model.getDataType()) {
                case 1:
                    Logger.print("DetailActivity", "goto album detail page");
                    Intent intent = new Intent()
                            .putExtra("report_pre_page_id_key", pageTag);
                    PageSwitchUtils.goToDetailPage(model.getAlbumId(),
                            model.getCategoryId(),
                            fromActivity, intent);
                    break;
                case 2:
                    Logger.print("DetailActivity", "goto play video");
                    ProgramSwitchPageUtil.playVideo(fromActivity,
                            model.getAlbumId(), model.getName(),
                            model.getVideoId(), pageTag, model.getCategoryId());
                    break;
                default:
                    Logger.print("DetailActivity", "related clicked: unexpected data type");
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Both unregistrations run before super so nothing calls into the activity once
        // destruction proceeds.
        LeSdkCdeUtil.getInstance().unregisterReadyLisener();
        LeLoginUtils.deleteLoginObserver(mDeviceBindLoginOberserver);
        super.onDestroy();
        Logger.write("DetailActivity", "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The page is rebuilt in the same order as onCreate, after the old state is cleared.
        super.onNewIntent(intent);
        if (intent != null) {
            // Invalidates responses still in flight for the old album before the content is reset;
            // loadVerticalDetail then increments again for its own request.
            mRequestCode++;
            setIntent(intent);
            clearFoNewIntent();
            acquireIntentData(intent);
            initDetailView();
            loadVerticalDetail(mAlbumId);
        }
    }

    /**
     * 是否是正片
     */
    public boolean isPositive() {
        // Requires loaded detail data.
        return mDetailModel.isPositive();
    }

    /**
     * Null until an episode has been chosen.
     */
    public String getVideoId() {
        return mSeriesToPlay != null ? mSeriesToPlay.getVideoId() : null;
    }

    /**
     * onNewIntent时重置播放剧集相关信息
     */
    private void clearFoNewIntent() {
        // Re-inflating the layout discards old views, so mainPage is found again here.
        // initDetailView finds mErrorView and getPlayPrepare finds mLayoutContainer afterwards.
        setContentView(R.layout.activity_letv_detail_new);
        mainPage = (FrameLayout) findViewById(R.id.detail_main);
        removeMoreFragmentForTransaction();
        mAlbumType = null;
        mDetailModel = null;
        mAlbumId = null;
        mChannelId = null;
        mPrePageId = null;
    }

    /**
     * Reloads the current album; mRequestCode makes any earlier response stale.
     */
    @Override
    public void retry() {
        mErrorView.hide();
        loadVerticalDetail(mAlbumId);
    }

    /**
     * Starts from the clarity in settings and lets the playable list and the label default choose
     * the actual stream. When no match is found, the settings stream is used as is, so the field
     * is never left null.
     */
    private void initCurrentStreamCode() {
        StreamCode streamCodeFromSettings = StreamCode.parse(PlayerSettingModel.getClarity());
        mCurrentStreamCode = StreamCodesModel.getVideoActualStreamCode(streamCodeFromSettings.getCode(),
                mLabelDefaultStreamCode, mCanPlayStreamList);

        if (mCurrentStreamCode == null) {
            mCurrentStreamCode = streamCodeFromSettings;
        }
    }

    /**
     * Runs the stream choice again on every start, which also picks up a clarity changed in
     * settings while away. History is re-read only when detail data already exists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initCurrentStreamCode();
        if (mDetailModel != null) {
            getPlayHistoryFromDb();
        }
    }

    /**
     * Stops any fling first so the positioning below works from a settled layout, then aligns or
     * centres the focused row and shows or hides the player to match.
     */
    public void smoothMovePositionToCenter(int position, LinearLayoutManager linearLayoutManager,
                                           RecyclerView v, int type, boolean isTopPlayerHide) {
        Logger.e("bench", "smoothMovePositionToCenter");
        v.stopScroll();

        // For type 11, only rows 0 and 1 take effect: the list returns to the top unless the top
        // player is already hidden, and the player is shown.
        if (11 == type) {
            if (position == 0 || position == 1) {
                if (isTopPlayerHide) {
                    handlePlayerLocation(0);
                } else {
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    handlePlayerLocation(0);
                }
            }
        } else {
            // Row 0, and rows 1 or 2 for type 12, align to the top. Every other row is centred.
            if (position == 0) {
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            } else if ((position == 1 || position == 2) && type == 12) {
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            } else {
                // getChildAt takes an index among attached children, so the adapter position is
                // offset by the first visible position; an off-screen row gives null and no
                // scroll.
                View child = v.getChildAt(position - linearLayoutManager.findFirstVisibleItemPosition());// 让这个child居中
                if (child != null) {
                    // Example: list height 1080 and child height 300 give a target top of 390. A
                    // child at top 700 scrolls by 310 to reach it.
                    int childTopPadding = (v.getHeight() - child.getHeight()) / 2;// 计算调用scrollBy想要到达的位置
                    int childTopPaddingBeforeScroll = child.getTop();
                    int distanceScrollY = childTopPaddingBeforeScroll - childTopPadding;
                    v.scrollBy(0, distanceScrollY);
                    Logger.e("bench", "topPadding = " + childTopPadding + ", childTopPadding = " + childTopPaddingBeforeScroll + ", childTopPaddingAfterScroll = " + child.getTop());
                }
            }
            handlePlayerLocation(position);

        }
    }

    /**
     * @param position 详情页或者其他垂直列表的播放器位置
     */
    public void handlePlayerLocation(int position) {
        // Row 0 means the player's row is on screen: show it and resume if paused. Any other row
        // hides it and pauses playback.
        if (position == 0) {
            mLayoutContainer.setVisibility(View.VISIBLE);
            if (getPlayingContext() != null) {
                if (!getPlayingContext().isPlaying()) {
                    getPlayingContext().resume();
                }
            }
        } else {
            mLayoutContainer.setVisibility(View.INVISIBLE);
            if (getPlayingContext() != null) {
                if (getPlayingContext().isPlaying()) {
                    getPlayingContext().pause();
                }
            }
        }
    }


    @Override
    protected void onPause() {
        // Removes the delayed position check so it cannot resume playback while the activity is in
        // the background.
        super.onPause();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_CHECK_POSITION);
        }
    }

    @Override
    public void onGlobalLayout() {

    }

    /**
     * Uses this page's fixed id as the current page and the intent's pre-page id as ref.
     */
    public void reportNewPv() {
        String prePageId = getIntent() != null ? getIntent().getStringExtra("report_pre_page_id_key") : "";
        String sourceType = getSrcType();
        ReportTools.reportPv(PvDataModel.getBuilder()
                .cur_url(getPageId())
                .ref(prePageId)
                .source(sourceType)
                .build());
    }

    /**
     * Reports this page with a playing value and no ref.
     */
    public void reportHeaderPlayerComponetPv(String playing) {
        String sourceType = getSrcType();
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .cur_url(getPageId())
                .source(sourceType)
                .build();
        pvDataModel.setPlaying(playing);
        ReportTools.reportPv(pvDataModel);
    }

    /**
     * Skipped while finishing or before detail data exists. The ct value starts at 2 and becomes 4
     * when switchPo has a resource other than RESOURCE_TV.
     */
    public void reportPv(DetailBaseFragment currentFragment) {
        if (isFinishing() || this.mDetailModel == null) {
            return;
        }
        String curUrl = currentFragment.getPageId();
        DetailModel detail = this.mDetailModel;

        String ref;
        String name;
        int ct = 2;

        if (switchPo.getResource() != null && switchPo.getResource() != BaseExternalPo.ResourceEnum.RESOURCE_TV) {
            //外部来源ct为4
            ct = 4;
        }

        //ref为前一路径，与当前页面相同时从intent中获取
        if (mPrePageId != null && !mPrePageId.equals(curUrl)) {
            // Example: the first call for fragment X finds mPrePageId null and takes the intent's
            // ref; a later call for fragment Y uses X as ref; a repeated call for Y falls back to
            // the intent's ref.
            ref = mPrePageId;
        } else {
            ref = getIntent().getStringExtra("report_pre_page_id_key");
        }
        if (this.mDetailModel == null) {
            name = "";
        } else {
            name = detail.getName();
        }
        Logger.print("DetailActivity", "url = " + curUrl + ", ref = " + ref + ", name = " + name);
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .tid("a")
                .cid(detail.getCategoryId())
                .ct(ct)
                .pid(getAlbumId())
                .cur_url(curUrl)
                .ref(ref)
                .zid(mTopicId)
                .name(name)
                .build();
        if (mSeriesToPlay != null) {
            pvDataModel.setVid(mSeriesToPlay.getVideoId());
        }

        ReportTools.reportPv(pvDataModel);
        // Remembered so the next page-view can name this one as its ref.
        mPrePageId = curUrl;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        // A non-empty back stack means the picker is open; playback paused for it is resumed
        // before super pops it.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            if (getPlayingContext() != null) {
                // 点击返回键时默认恢复的播放
                getPlayingContext().resume();
            }
        }

        // With no picker open and the list scrolled down, back scrolls to the top instead of
        // leaving. At the top, or while the picker is open, super runs.
        if (fragmentManager.getBackStackEntryCount() <= 0
                && mVerticalDetailFragment != null && !mVerticalDetailFragment.isOnTop()) {

            mVerticalDetailFragment.scrollToTop();
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * MENU is consumed while the small-window player is active. In every other case, MENU
     * included, the key falls through to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (smallScreenController != null && smallScreenController.getInSmallerView()) {
                    ret = true;
                    break;
                }
            // 对menu键不响应之前，不可在此处加入其他case
            default:
                ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    /**
     * 获取播放、立即观看、试看按钮的文字显示
     */
    public String getPlayButtonTextByHistory() {
        String playButtonText;
        if (mDetailModel.isCharge()) {
            // A charged title shows try-and-see to anyone who is not a logged-in VIP, before any
            // episode logic runs.
            if (!LeLoginUtils.isLogin() || !LeLoginUtils.isVIPLogin()) { // 当前为付费影片且用户未登录或未开通VIP会员
                playButtonText = getString(R.string.try_and_see);
                return playButtonText;
            }
        }

        // With no positive episodes, the trailer text is used. With positive episodes, the text
        // starts as play and may be refined by layout type.
        List<SeriesModel> list = mDetailModel.getPositiveSeries();
        if (list != null && list.size() > 0) {
            playButtonText = getString(R.string.play);
            switch (getLayoutType()) {
                case TV_SERIES:
                case CARTOON:
                    // An episode from the intent overrides the history episode, and it is written
                    // into mSeriesToPlay so later playback uses the same episode.
                    if (!TextUtils.isEmpty(mExternalEpisode)) {
                        //专辑的第几集
                        playButtonText = getString(R.string.the_n_episode, mExternalEpisode);
                        //即将播放的剧集添加集数
                        if (mSeriesToPlay != null) {
                            mSeriesToPlay.setEpisode(mExternalEpisode);
                        }
                    } else {
                        // 电视剧、动漫，显示为"播放xx集"
                        if (mSeriesToPlay != null && !TextUtils.isEmpty(mSeriesToPlay.getEpisode())) {
                            playButtonText = getString(R.string.the_n_episode, mSeriesToPlay.getEpisode());
                        }
                    }

                    break;
                case LOVE_CHILD:
                case VARIETY_SHOW:
                    if (mSeriesToPlay != null && !TextUtils.isEmpty(mSeriesToPlay.getEpisode())) {
                        String episode = mSeriesToPlay.getEpisode();
                        // An 8-character episode in year-month-day form drops its first four
                        // characters when they equal the current year (YYYYMMDD becomes MMDD), and
                        // otherwise drops the first two. Other lengths are shown unchanged.
                        if (episode.length() == 8) { //如果首播时间是8位，今年只显示月和日，其他年份去掉前两位
                            String curYear = "" + Calendar.getInstance().get(Calendar.YEAR);
                            if (episode.startsWith(curYear)) {
                                episode = episode.substring(4);
                            } else {
                                episode = episode.substring(2);
                            }

                        }  //其他显示原来的日期
                        playButtonText = getString(R.string.n_issue, episode);
                    }
                    break;
                case MOVIE:
                default:
                    // The continue text needs memory play on and a history entry with a play time
                    // that has not ended.
                    if (PlayerSettingModel.isMemoryplay()) {
                        if (mPlayHistoryModel != null && mPlayHistoryModel.getPlayTime() != null && !PlayHistoryShowUtils.isPlayEnded(mPlayHistoryModel)) {
                            playButtonText = getString(R.string.continue_to_play);
                        }
                    }

                    break;
            }

        } else {
            // 如果正片为空
            playButtonText = getString(R.string.trailer);
        }

        return playButtonText;
    }

    /**
     * Requires mDetailModel. History is read only when the intent's video id matches no positive
     * episode, so mPlayHistoryModel keeps its earlier value otherwise.
     */
    private void getPlayHistoryFromDb() {
        // 如果有传videoId参数
        mSeriesToPlay = getPlayFromIntent();
        if (mSeriesToPlay == null) {
            mPlayHistoryModel = PlayHistoryUtils.getLatestPlayHistoryByAblum(mDetailModel.getAlbumId());
            mSeriesToPlay = findSeriesToPlay(mPlayHistoryModel, mDetailModel);
        }
    }

    /**
     * Matches the intent's video id against positive episodes only. An empty id, a null list or no
     * match returns null.
     */
    private SeriesModel getPlayFromIntent() {
        if (!TextUtils.isEmpty(mVideoId)) {
            List<SeriesModel> positiveList = mDetailModel.getPositiveSeries();
            if (positiveList == null) {
                return null;
            }
            for (SeriesModel series : positiveList) {
                // Each episode is expected to carry a non-null video id, because equals is called
                // on it.
                if (series.getVideoId().equals(mVideoId)) {
                    return series;
                }
            }
        }
        return null;
    }

    /**
     * Without an episode, the content is replaced by an error layout and no player is attached.
     */
    private void getPlayPrepare() {
        if (mSeriesToPlay == null) {
            String errorMsg = getResources().getString(R.string.detail_player_resource_error);
            mHandler.sendEmptyMessage(MSG_HIDE_LOADING);
            LetvErrorLayout letvErrorView = new LetvErrorLayout(this, errorMsg, mAlbumId, mChannelId);
            setContentView(letvErrorView.show());
        } else {
            // Starts from the history position only when memory play is on; the long is narrowed
            // to int for the play model.
            long playHistoryPosition = PlayerSettingModel.isMemoryplay() ? getPlayHistoryPosition(getAlbumId(), mSeriesToPlay.getVideoId()) : 0;
            currentPlayModel = new PlayModel();

            currentPlayModel.setVrsVideoInfoId(mSeriesToPlay.getVideoId());
            currentPlayModel.setCategoryId(mSeriesToPlay.getCategoryId());
            currentPlayModel.setChannelId(mSeriesToPlay.getCategoryId());
            currentPlayModel.setSrcType(mSeriesToPlay.getVideoTypeId());
            currentPlayModel.setStreamCode(mCurrentStreamCode.getCode());
            currentPlayModel.setStreamName(mCurrentStreamCode.getName());
            currentPlayModel.setLastPosition((int) playHistoryPosition);

            // The play model is put into the activity's intent before initControllers, so it is
            // present when the controllers are set up.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("playModel", currentPlayModel);
            intent.putExtras(bundle);
            setIntent(intent);
            // Looked up again because clearFoNewIntent may have re-inflated the layout.
            mLayoutContainer = (FrameLayout) findViewById(R.id.layoutPlayer);
            // Controllers are built and the charge type is broadcast only after the view manager
            // attaches to the container.
            if (getViewManager() != null) {
                getViewManager().attach2View(mLayoutContainer);
                initControllers();
                if (mDetailModel != null) {
                    VerticalDetailControllerObservable.get().notifyAlbumChargeType(mDetailModel.isCharge());
                }
            }
        }
    }

    /**
     * Skipped until detail data exists; it reports with a fixed current URL rather than getPageId.
     */
    public void reportAction(String actionId, String targetUrl, String rank) {
        if (this.mDetailModel == null) {
            return;
        }
        Logger.print("DetailActivity", "actionId = " + actionId + ", targetUrl = " + targetUrl);
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .cid(mDetailModel.getCategoryId())
                .pid(getAlbumId())
                .ar("0")
                .acode(actionId)
                .cur_url("1000201")
                .targetUrl(targetUrl)
                .build();
        actionDataModel.setRank(rank);
        actionDataModel.setVid(getVideoId());
        ReportTools.reportAction(actionDataModel);
    }

    /**
     * Sends a header-module action with acode "0", this page as current URL and the external from
     * value. cpsid, stop and pidPay are set after the build.
     */
    public void reportNewAction(String rank, String pid, String vid, String stargazerData, String source, String cpsid, String stop, String pidPay) {
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .rank(rank)
                .pid(pid)
                .vid(vid)
                .source(source)
                .acode("0")
                .cur_url(getPageId())
                .from(ExternalParametersUtils.getInstance().getFrom())
                .stargazerData(stargazerData)
                .moduleid(HEADER_MODULEID).build();
        actionDataModel.setCpsid(cpsid);
        actionDataModel.setStop(stop);
        actionDataModel.setPid_pay(pidPay);
        ReportTools.reportAction(actionDataModel);
    }


    /**
     * Silently skipped when the promotion for the VIP button is not loaded, because its report
     * data is required.
     */
    public void reportMembershipAction(String targetUrl, String source, String pidPay) {
        StargazerPromotionModel curPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_detail_vip_btn_hy");
        if (curPromotion == null) {
            Logger.print("DetailActivity", "curPromotion (ACTIVITY_CLIENT_POSITION_DETAIL_VIP_BTN) is null");
            return;
        }
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .rank("2")
                .pid(getPageId())
                .vid(getVideoId())
                .acode("0")
                .cur_url(getPageId())
                .source(source)
                .stargazerData(curPromotion.getReport().toString())
                .targetUrl(targetUrl)
                .moduleid(HEADER_MODULEID)
                .build();
        actionDataModel.setPid_pay(pidPay);
        ReportTools.reportAction(actionDataModel);
    }

    /**
     * Same as reportMembershipAction, but for the second promotion slot with rank "5" and no pay
     * id.
     */
    public void reportMembership2Action(String targetUrl, String source) {
        StargazerPromotionModel curPromotion2 = StargazerGlobalObservable.getInstance().getPromotion("common_detail_activity_v31_hy");
        if (curPromotion2 == null) {
            Logger.print("DetailActivity", "curPromotion2 (ACTIVITY_CLIENT_POSITION_DETAIL_VIP2_BTN) is null");
            return;
        }
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .rank("5")
                .pid(getPageId())
                .vid(getVideoId())
                .acode("0")
                .cur_url(getPageId())
                .source(source)
                .stargazerData(curPromotion2.getReport().toString())
                .targetUrl(targetUrl)
                .moduleid(HEADER_MODULEID)
                .build();
        ReportTools.reportAction(actionDataModel);
    }

    /**
     * 展开简介
     */
    public void reportDescriptionAction() {
        // Rank "3" in the header module; pid and current URL are both this page's id.
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .rank("3")
                .pid(getPageId())
                .vid(getVideoId())
                .acode("0")
                .cur_url(getPageId())
                .moduleid(HEADER_MODULEID)
                .build());
    }

    /**
     * 详情页切换清晰度
     */
    public void reportClarityAction() {
        // Delegates to DetailDataReporter with this page's id and the current video id.
        DetailDataReporter.reportClickAction(mDetailModel, "0", getPageId(), null,
                "1000209", "-1", getVideoId());
    }

    public List<StreamCode> getCanPlayStreamList() {
        return mCanPlayStreamList;
    }

    /**
     * Returns the first entry matching this device type, while ifChange keeps the last match.
     * Returns null without a match. Requires loaded detail data.
     */
    public ChargeInfoModel getChargeInofModel() {
        List<ChargeInfoModel> list = mDetailModel.getChargeInfos();
        if (list != null && list.size() > 0) {
            for (ChargeInfoModel model : list) {
                if (mDevType == model.getDevType()) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Throws instead of returning null, so callers that run before a stream was resolved fail
     * right away.
     */
    public StreamCode getStreamCode() {
        if (mCurrentStreamCode == null) {
            throw new RuntimeException("mCurrentStreamCode should not be null when get streamCode in DetailActivity");
        }
        return mCurrentStreamCode;
    }

    /**
     * 详情页的PageId
     *
     * @return
     */
    public String getPageId() {
        // Fixed id used for this page as current URL and pre-page id in reports and jumps.
        return "1000220";
    }

    /**
     * 根据观看历史和剧集列表，选择一个剧集用于播放<br>
     * 1，如果观看过，则在历史中选一集播放<br>
     * 2，如果观看过的剧集被删除，则默认播放第一集<br>
     * 3，如果未观看过，则默认播放第一集<br>
     *
     * @return
     */
    public SeriesModel findSeriesToPlay(PlayHistoryModel model, DetailModel detailModel) {
        // Example: for three positive episodes with history on the second, that episode is chosen;
        // an unknown history id picks the first. With no positive episodes, a positive album falls
        // back to its first segment and any other to its first preview. Empty lists return null.
        SeriesModel toPlay = null;
        List<SeriesModel> series = detailModel.getPositiveSeries();
        if (series != null && series.size() > 0) {
            boolean flag = false;
            if (model != null && model.getVideoInfoId() != null) {
                String vid = String.valueOf(model.getVideoInfoId());
                if (vid != null) {
                    // Searches from the end, so if a video id appears twice the later entry is
                    // chosen.
                    for (int i = series.size() - 1; i >= 0; i--) {
                        if (vid.equals(series.get(i).getVideoId())) {
                            toPlay = series.get(i);
                            flag = true;
                            break;
                        }
                    }
                }
            }
            if (!flag) {
                // 没有找到历史剧集，播放第一集
                toPlay = series.get(0);
            }
        } else {
            if (detailModel.isPositive()) {
                List<SeriesModel> segments = detailModel.getSegments();
                if (segments != null && segments.size() > 0) {
                    return segments.get(0);
                }
            } else {
                List<SeriesModel> preSeries = detailModel.getPreSeries();
                if (preSeries != null && preSeries.size() > 0) {
                    return preSeries.get(0);
                }
            }
        }
        return toPlay;

    }

    @Override
    public void onHomePressed() {
    }

    @Override
    public void onHomeLongPressed() {
    }

    @Override
    public int getPopWindowFlag() {
        // Adds bit value 4 to the parent's pop window flags.
        return super.getPopWindowFlag() | 4;
    }

    /**
     * 页面初始化的构建
     */
    private void initDetailView() {
        // A fresh fragment replaces any earlier one on each load, so a new intent starts with an
        // empty list.
        mVerticalDetailFragment = VerticalDetailFragment.newInstance("", "");

        FragmentUtils.startFragmentByReplace(this, R.id.fl_detailfragment, mVerticalDetailFragment);
        mErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        // This activity handles the retry callback from the error view.
        mErrorView.setErrorListener(this);
        mErrorView.setBackgroundColor(Color.BLACK);

        mBackgroundColor = Color.BLACK;
        mBackgroundColorStart = Color.BLACK;
        mBackgroundColorEnd = Color.BLACK;
    }


    /**
     * Does nothing while no recommendation model is set.
     */
    public void gotoMorePage() {
        if (mDetailRecommendModel != null) {
            gotoMorePage(mDetailRecommendModel.getRelation());
        }
    }

    /**
     * The series list is handed over through a static setter rather than the intent; name and ids
     * go as extras. Requires loaded detail data.
     */
    private void gotoMorePage(List<SeriesModel> series) {
        Intent intent = new Intent(this, DetailMoreRelatedActivity.class);
        String name = mDetailModel.getName();
        DetailMoreRelatedActivity.setSeries(series);
        intent.putExtra("name", name);
        intent.putExtra("album_id", getAlbumId());
        intent.putExtra("category_id", mDetailModel.getCategoryId());
        intent.putExtra("report_pre_page_id_key", getPageId());
        startActivity(intent);
    }


    /**
     * 更新UI后需要刷新收藏按钮和语音文本
     */
    private void refreshCollectBtnAndVoiceText() {
        // Always passes true, so a handler-driven refresh is treated like one that follows a
        // collect.
        refreshCollectBtn(true);
    }

    /**
     * Does nothing before the vertical fragment exists.
     */
    public void refreshCollectBtn(boolean isFromCollect) {
        if (mVerticalDetailFragment != null) {
            mVerticalDetailFragment.refreshCollect(isFromCollect);
        }
    }

    public DetailRecommendModel getDetailRecommendModel() {
        return mDetailRecommendModel;
    }

    //Handler
    private static class DetailHandler extends Handler {
        /**
         * Holding the activity weakly means a queued or delayed message does not keep a finished
         * activity in memory.
         */
        private final WeakReference<DetailActivity> actWeakReference;

        public DetailHandler(DetailActivity act) {
            actWeakReference = new WeakReference<DetailActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are dropped.
            DetailActivity act = actWeakReference.get();
            if (act == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SMALL_PLAYER:
                    act.switchMainPage(true);
                    break;
                case MSG_FULL_PLAYER:
                    act.switchMainPage(false);
                    break;
                case REFRESH_VERTICAL_PAGE_DATA:
                    // Either argument may still be null, because the detail and recommendation
                    // responses post this message separately.
                    act.mVerticalDetailFragment.setDetailPageData(act.mDetailModel, act.mVerticalDetailRecommendResult);
                    break;
                case REFRESH_BACKGROUND:
                    act.mVerticalDetailFragment.initBackground(act.getChannelId());
                    break;
                case MSG_HIDE_LOADING:
                    act.setLoadingState(false);
                    break;
                case REFRESH_COLLECT_BTN:
                    act.refreshCollectBtnAndVoiceText();
                    break;
                case MSG_CHECK_POSITION:
                    act.resumePlayerView();
                    break;
            }
        }
    }

    /******************************************* 切换到全屏播放 start ********************************************************/

    // 切换到全屏播放
    public void switch2FullScreen() {
        // Does nothing until createSelfController has built the small-window controller.
        if (smallScreenController != null) {
            smallScreenController.switchFullScreen(2);
        }
    }

    /**
     * These root-view setters forward to the small-window controller and do nothing before it
     * exists.
     */
    public void initPageRootView(ViewGroup root) {
        if (smallScreenController != null) {
            smallScreenController.initPageRootView(root);
        }
    }

    public void initMainPageRootView(ViewGroup root) {
        if (smallScreenController != null) {
            smallScreenController.initMainPageRootView(root);
        }
    }

    public void initListPageRootView(ViewGroup root) {
        if (smallScreenController != null) {
            smallScreenController.initListView(root);
        }
    }

    /******************************************* 切换到全屏播放 end ********************************************************/

    @Override
    protected IViewFactory createViewFactory() {
        // Factory and policy specific to this page, supplied to the player base class.
        return new DetailViewFactory();
    }

    @Override
    protected IViewManagerPolicy createViewManagerPolicy() {
        return new DetailViewPolicy();
    }


    /**
     * Passed to the small-window controller, which reports every switch between full and small
     * screen.
     */
    private final OnFullPlayerChangeListener fullPlayerChangeListener = new OnFullPlayerChangeListener() {
        @Override
        public void onFullPlayerChanged(boolean isFullPlayer) {
            // Only the latest switch should apply, so any pending toggle message is cancelled
            // first.
            mHandler.removeMessages(MSG_FULL_PLAYER);
            mHandler.removeMessages(MSG_SMALL_PLAYER);
            if (mainPage != null) {
                if (isFullPlayer) {
                    mHandler.sendEmptyMessageDelayed(MSG_FULL_PLAYER, 0);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_SMALL_PLAYER, 0);
                    // On return to small screen, the playback position is written back right away
                    // when the observable says an update is pending.
                    if (VerticalDetailPlayPositionObservable.get().isShouldUpdate()) {
                        //如果是小屏，立即回写播放位置
                        VerticalDetailPlayPositionObservable.get().updatePlayPosition(
                                VerticalDetailPlayPositionObservable.get().getPosition(),
                                getPlayingContext().getPlayInfo().getVrsVideoInfoId());
                    }
                }
            }
        }
    };

    @Override
    protected List<IController> createControllers() {
        return createSelfController();
    }

    @Override
    protected ControllerConfiguration createControllerConfiguration() {
        // Enables paying for premium content and buffering tips, and reports under a fixed page
        // id.
        return new ControllerConfiguration.Builder()
                .setShouldPayForPremiumContent(true)
                .setShouldShowBufferingTip(true)
                .setReportPageId("1000201")
                .build();
    }

    @Override
    protected IPlayingContext createPlayingContext(PlayControlInterface playControl) {
        // The playing context returned by getPlayingContext wraps the given play control.
        return new PlayingManager(playControl);
    }

    @Override
    protected BaseControllerViewLayer createBaseViewLayer() {
        return new DetailControllerViewLayer();
    }

    /**
     * Four controllers are kept in fields because this activity calls them later: try-look, the
     * intent parser used by episode picks, the clock controller and the small-window controller.
     */
    private List<IController> createSelfController() {
        mTryLook = new SmallScreenTryLookController();
        dataParser = new PlayOnDemandIntentParser();
        adController = new DetailClockController();
        // Built from the base view layer and view controller, so it needs them ready when
        // controllers are created.
        smallScreenController = new BaseSmallScreenController(getBaseViewLayer(), getBasicViewController(), fullPlayerChangeListener);

        // The list order is the order in which the controllers are registered with the base class.
        List<IController> controllers = new ArrayList<IController>();
        controllers.add(new DetailPlayViewController(getBaseViewLayer(), getBasicViewController()));
        controllers.add(new VideoTimeLine());
        //暂停广告
        controllers.add(new DetailPausingADController(getBaseViewLayer(), getBasicViewController()));
        //前贴广告
        controllers.add(new DetailPreAdController());
        controllers.add(new SmallScreenInterceptController());
        //tryLook
        controllers.add(mTryLook);
        //播放列表
        controllers.add(new DetailPlayListController());
        //小窗播放控制
        controllers.add(smallScreenController);
        //播放数据解析
        controllers.add(dataParser);
        //广告控制
        controllers.add(adController);

        controllers.add(new ControllerCallbackLogger());
        // 播放设置内容
        controllers.add(new SettingsManager(new VideoPlayMenu()));
        // 付费引导类
        controllers.add(new PayGuide());
        // 缓冲提示类
        controllers.add(new BufferTipController());
        // 全景功能类
        controllers.add(new PanoramicController());
        // 列表数据获取类
        controllers.add(new PlayOnDemandListDataSource());
        // 预缓冲控制类
        controllers.add(new PrebufferController());
        // 音频焦点控制类
        controllers.add(new AudioFocusController());
        // 详情页浮层广告控制
        controllers.add(new DetailFloatAdController());
        // 片尾控制
        controllers.add(new DetailTailController());
        // 付费提示控制
        controllers.add(new DetailPayTipController());
        // 音轨切换控制类
        controllers.add(new AudioTrackSwitchMenuHandler());
        // 码流切换控制类
        controllers.add(new StreamSwitchMenuHandler());

        controllers.add(new DetailAspectRatioHandler());

        // 跳过片头片尾控制
        controllers.add(new SkipHeadAndTailController(true));

        //历史记录保存类
        controllers.add(new HistorySaver());
        //播放完成处理
        controllers.add(new DetailCompletionController());
        //HOME监听类
        controllers.add(new HomeKeyFinisher());

        // 播放错误处理类
        controllers.add(new DetailErrorController());
        //PlaybackState的状态的处理统计类
        controllers.add(new PlaybackStateReporter());
        //杜比视界日志
        controllers.add(new DetailDolbyVisionLogController());
        return controllers;
    }

    /**
     * Null until controllers are created; the three-argument play checks for that.
     */
    public PlayOnDemandIntentParser getDataParserController() {
        return dataParser;
    }

    /**
     * 设备绑定前等待登录的Observer
     */
    private final Observer mDeviceBindLoginOberserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            // Each login notification is checked. Once logged in, the observer removes itself
            // before binding, so binding starts only once.
            if (LeLoginUtils.isLogin()) {
                LeLoginUtils.deleteLoginObserver(mDeviceBindLoginOberserver);
                BindVipBySearchUtil.go2Bind(DetailActivity.this);
            }
        }
    };
}
