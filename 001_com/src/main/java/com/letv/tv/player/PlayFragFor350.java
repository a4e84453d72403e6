/*
 * Plays one video in a windowed TV player next to a login, VIP or buy panel, streaming through a
 * local proxy URL. A caller sets the model with setPlayModel and hands the server response to
 * applyPlayResponse, which builds the proxy URL and starts playback through the base class. Media
 * callbacks then take over: onPrepared restores the resume position and skips head or tail,
 * onError retries or reports, and buffer callbacks drive the buffer overlay. When playback
 * completes, CompletionRunnable leads into the static continueSingleVideo or continueSeriesVideo,
 * which pick the next entry and request its URL with handler6. seekPosition, savedPosition,
 * lastVrsVideoId, buyStatus and errorOccurred are shared across these steps, and helper runnables
 * and tasks call back into the static methods with this instance.
 */
package com.letv.tv.player;

import com.letv.tv.player.core.mediaplayer.BaseMediaPlay;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.LetvCoreApp;
import com.letv.core.task.TaskRunner;
import com.letv.core.widget.ToastUtils;
import com.letv.core.util.DeviceType;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.utils.ResourceReleaser;
import com.letv.core.utils.StringUtils;
import com.letv.tv.dao.PlayDAO;
import com.letv.tv.schedule.DelayedTaskScheduler;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.tv.model.VipInfoResponse;
import com.letv.tv.player.adapter.PlayGridAdapter;
import com.letv.tv.player.core.Interface.OnJumpViewHeadandTailListener;
import com.letv.tv.player.core.Interface.UpdateTimeListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

import com.letv.tv.player.report.ReportUtils;
import com.letv.tv.player.statics.PvToolUtils;
import com.letv.core.utils.Base64Utils;
import com.letv.tv.player.util.PlayActivityHelper;
import com.letv.tv.player.launch.PlayerLauncher;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 350 网络播放类
 */
public class PlayFragFor350 extends BasePlayFrag implements
        AccountManagerCallback<Bundle>,
        View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * 窗口播放器
     */
    private View infoLayout; // 播放信息布局
    private TextView bufferPercentText2; // 缓冲百分比
    private View bufferView2; // 缓冲布局
    private FrameLayout frameContainer; // 播放器布局容器
    private GridView gridView;

    private View topContainer;
    private View bottomContainer;
    private ImageView focusArrow; // 播放器获得焦点时显示
    private ImageView typeIcon;


    private View titleView; // 播放标题
    private View leftPanelView;
    private View rightPanelView;
    /**
     * When true, onPrepared (outside the common build) only shows the first menu layer and skips
     * super.onPrepared; applyPlayResponse and onHoverEvent set it back to false.
     */
    private boolean pendingStartCheck;
    /**
     * Set by onHoverEvent: false after it pauses a playing video, true after it resumes one.
     */
    private boolean playRequested;
    /**
     * Download rate in units of 1024, kept as text by getPlayType; onBufferUpdating parses it, so
     * it must stay a valid integer string.
     */
    private String downloadRate = "0";

    /**
     * Proxy URL built by applyPlayResponse; it is also stored on vodModel as the current play URL.
     */
    String playUrl = "";

    long prepareStartPosition = 0;
    long lastPosition = 0;

    /**
     * Holds a start timestamp from applyPlayResponse until onPrepared turns it into elapsed
     * milliseconds, e.g. started at 1000 and prepared at 3500 gives 2500.
     */
    private long prepareCostMs;
    private final int initialStatus = 0;
    /**
     * Last positive playback position cached by resetControllerTimer; 0 means nothing is cached,
     * which onPause checks.
     */
    private int savedPosition = initialStatus;
    /**
     * Position onPrepared should resume at; onPrepared resets it to 0 after use, and onStop only
     * fills it when it is still 0.
     */
    int seekPosition = initialStatus;

    /**
     * Allows exactly one delayed retry for error code 100; applyPlayResponse re-arms it for every
     * new URL.
     */
    private boolean retryOnError = true;

    /**
     * Id of the last video that reached onPrepared, so applyPlayResponse only reloads the saved
     * position when a different video starts.
     */
    private String lastVrsVideoId = "";

    /**
     * Set to stateOne when the buy button gains focus.
     */
    private int focusState = 0;
    private final int stateOne = 1;
    private final int stateTwo = 2;
    private final int stateThree = 3;

    private final boolean autoPlayEnabled = true;

    /**
     * Set once the buy button starts a login; while set, handleVisibilityChange skips the base
     * handling and the menu refresh.
     */
    private boolean loginRequested = false;

    /**
     * Payment flag from the last applyPlayResponse; together with a C1 or C1S device it means the
     * type icon is shown and nothing is played.
     */
    private boolean needPay = false;

    Button buyButton;

    /**
     * Selects the buy button's label and click action: statusZero is login, statusOne is open VIP,
     * statusTwo is buy.
     */
    int buyStatus = 0;
    private final int statusZero = 0;
    private final int statusOne = 1;
    private final int statusTwo = 2;

    /**
     * Read by isAccountExpired, where null counts as expired.
     */
    UserAccountResponse userAccount;
    VipInfoResponse vipInfo;

    /**
     * Baseline player size and margins recorded in onCreateView; changePlayViewLayout centres the
     * actual surface size (surfaceShowWidth and surfaceShowHeight) inside this box.
     */
    int surfaceWidth;
    int surfaceHeight;
    int topMargin;
    int leftMargin;
    int surfaceShowWidth;
    int surfaceShowHeight;

    SharedPreferences prefs;

    /**
     * Handler shared with DataUtils.getPlayUrl and the helper runnables; onStop clears everything
     * still queued on it.
     */
    final Handler handler6 = new PlayHandler(this);
    /**
     * Both listeners are attached to playView in bindPlayerListeners; progressListener also
     * supplies the head and tail times used for skipping.
     */
    OnJumpViewHeadandTailListener progressListener = new PlayProgressCallback(this);
    UpdateTimeListener playerListener = new PlayerStateCallback(this);

    public PlayFragFor350() {
        super();
    }


    @Override
    protected final boolean isPausePicShown() {
        // Reads visibility directly, so a pause picture inside a hidden parent still counts as
        // shown.
        return rootView.findViewById(Ids.pausePic).getVisibility() == View.VISIBLE;
    }


    @Override
    protected final boolean isBufferShown() {
        // isShown also requires every ancestor to be visible, unlike the direct visibility check
        // in isPausePicShown.
        return bufferView2.isShown();
    }

    @Override
    protected final void bindPlayerListeners() {
        // Base listeners go in first, then the head/tail and time listeners are added on top.
        super.bindPlayerListeners();
        playView.setHeadTailListener(this.progressListener);
        playView.setOnUpdatetime(this.playerListener);
    }

    /**
     * Brings the info layout back and rewrites the title from vodModel; for name "A" and stream
     * "HD" the formatted argument is "A( HD ) ", and with an empty stream it is just the formatted
     * name.
     */
    @Override
    protected final void hidePausePicIfShown() {
        if (rootView != null) {
            if (!(infoLayout == null)
                    && infoLayout.getVisibility() == View.GONE) {
                infoLayout.setVisibility(View.VISIBLE);
            }


            if (!(vodModel == null)) {
                String streamName = vodModel.getStreamName();
                // A null stream name is treated as empty, so no bracketed stream part is added.
                if (streamName == null) {
                    streamName = "";
                }
                String stream = String.format(
                        this.getResources().getString(Strings.playTitle),
                        PlayerLauncher.formatVideoName(vodModel
                                .getVideoName())
                                + ((streamName == null || ""
                                .equals(streamName)) ? ""
                                : ("( " + streamName + " )") + " "));


                TextView viewById = (TextView) titleView;
                viewById.setText(stream);
            }
        }
    }

    @Override
    protected final void showPausePicIfShown() {
        if (rootView != null) {
            if (!(infoLayout == null)
                    && infoLayout.getVisibility() == View.VISIBLE) {
                infoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The two panels are inflated here and added into the top and bottom containers; onDestroyView
     * removes them again, so the two methods must stay paired.
     */
    @Override
    protected final void initViews(LayoutInflater inflater, View rootView) {
        super.initViews(inflater, rootView);


        topContainer = rootView.findViewById(Ids.topContainer);
        leftPanelView = inflater.inflate(Layouts.leftPanel, null);
        ((RelativeLayout) topContainer).addView(leftPanelView);

        bottomContainer = rootView.findViewById(Ids.bottomContainer);
        rightPanelView = inflater.inflate(Layouts.rightPanel, null);
        ((RelativeLayout) bottomContainer).addView(rightPanelView);

        // The player frame is forced visible; onCreateView later resizes it from dimension
        // resources.
        frameContainer = (FrameLayout) rootView.findViewById(Ids.playerFrame);
        frameContainer.setVisibility(View.VISIBLE);

    }


    /**
     * 播放指定视频
     */
    public final void playVideo(AlbumListForSingleVideo playInfo) {
        progressSeekBar.getProgress();
        if (playInfo.getVrsVideoinfoId() != null) {
            vodModel.setVrsVideoInfoId(playInfo.getVrsVideoinfoId() + "");
        }
        vodModel.setVideoName(playInfo.getVideoName());

        if (playInfo.getDuration() != null) {
            vodModel.setDuration(Long.parseLong(playInfo.getDuration()));
        }
        // A global clarity setting, when present, replaces the stream code and name before the URL
        // is requested.
        String clarity = com.letv.tv.model.PlayerSettingModel.getClarity();
        if (clarity != null) {
            StreamCode stream = StreamCode.parse(clarity);
            vodModel.setStreamCode(stream.getCode());
            vodModel.setStreamName(stream.getName());
        }

        hidePausePicIfShown();
        com.letv.tv.player.utils.DataUtils.getPlayUrl(getActivity(), vodModel, handler6, false, playView);
    }

    /*
     * 设置播放数据
     */
    public final void setPlayModel(PlayModel playModel) {
        this.vodModel = playModel;
    }


    /*
     * 请求播放
     */
    public final void applyPlayResponse(VideoPlayResponse playResponse, PlayModel clientModel,
                                        boolean needPay2,
                                        boolean isOffine) {
        this.needPay = needPay2;
        buyButton.requestFocus();

        videoPlayResponse = playResponse;

        addThirdMenuData();

        // Example: lastPlayPosition "120000" gives seekPosition 120000, and empty text gives 0;
        // the same video as last time keeps the current seekPosition.
        if (!lastVrsVideoId.equals(clientModel.getVrsVideoInfoId())) {
            String lastPlayPosition = clientModel.getLastPlayPosition();
            seekPosition = TextUtils.isEmpty(lastPlayPosition) ? 0 : Integer.parseInt(lastPlayPosition);
        }// 如果进入新的页面 则取上次播放的位置
        pendingStartCheck = false;
        /**
         * 特殊设备只显示标识,不进行播放
         */
        if (isSpecialDeviceLayout(needPay)) {
            typeIcon.setVisibility(View.VISIBLE);

        } else {

            // Play type 4 means nothing is played here; addThirdMenuData above has already shown
            // the type icon for it.
            boolean play = videoPlayResponse != null && videoPlayResponse.getPlayType() == 4;
            if(!play){
                // 通过本地代理播放
                String playUrlLocal = playResponse.getPlayUrl();
                String vrsVideoInfoId = clientModel.getVrsVideoInfoId();
                String stream = clientModel.getStreamCode();

                prepareCostMs = System.currentTimeMillis();

                StringBuilder appendTmp = new StringBuilder();
                DeviceUtils.initDeviceInfo();
                // The real URL is Base64-encoded into the query, and the task id is the video id
                // and stream code joined by "_", e.g. "123_2", the same key getDefaultTitle builds
                // for PlayDAO lookups.
                playUrlLocal = Base64Utils.encodeString(playUrlLocal);
                appendTmp.append("http://127.0.0.1:6990/play?enc=base64&url=");
                appendTmp.append(playUrlLocal);
                appendTmp.append("&taskid=");
                appendTmp.append(vrsVideoInfoId + "_" + stream);
                playUrl = appendTmp.toString();

                // Repeats the resume lookup from vodModel's position, which overrides the value
                // taken from clientModel when the video changes.
                if (!lastVrsVideoId.equals(vrsVideoInfoId)) {
                    String lastPlayPosition = vodModel.getLastPlayPosition();
                    int parseInt = 0;
                    if (!TextUtils.isEmpty(lastPlayPosition)) {
                        parseInt = Integer.parseInt(lastPlayPosition);
                    }
                    seekPosition = parseInt;
                }// 如果进入新的页面 则取上次播放的位置


                pendingStartCheck = false;
                retryOnError = true;

                DeviceType device = DeviceUtils.getDeviceType();
                // S40 and S50 devices get an m3u8 hint, but only for free, online playback.
                if ((device == DeviceType.DEVICE_S40
                        || device == DeviceType.DEVICE_S50) && !needPay && !isOffine) {
                    playUrl = playUrl + "&ext=m3u8";
                }

                super.playWithUrl(playUrl); // 调用基类直接播放

                vodModel.setCurPlayUrl(playUrl);


            }
        }
    }

    /**
     * C1/C1S设备且需要付费时返回true
     * @param needPay2
     * @return
     */
    private static boolean isSpecialDeviceLayout(boolean needPay2) {
        DeviceType device = DeviceUtils.getDeviceType();

        boolean deviceCheck = DeviceType.DEVICE_C1 == device
                || DeviceType.DEVICE_C1S == device;

        return deviceCheck && needPay2;
    }


    @Override
    public final boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Keys only reach the base class in locked mode, and false is always returned so the event
        // is never consumed here.
        if (isLockedMode()) {
            super.handleKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public final boolean handleKeyUp(int keyCode, KeyEvent event) {
        if (isLockedMode()) {
            super.handleKeyUp(keyCode, event);
        }
        return false;
    }


    @Override
    public final boolean handleVisibilityChange(boolean isVisibleToUser) {
        // While a login is in progress the base visibility handling and the menu refresh are
        // skipped, but the buy button still takes focus.
        if (!loginRequested) {
            super.handleVisibilityChange(isVisibleToUser);
            if (!DeviceUtils.needsCommonBuild()) {
                addFirstMenuData();
            }
        }

        if (buyButton != null) {
            buyButton.requestFocus();
            if (this.sharedPlayer != null) {
                this.sharedPlayer
                        .moveFocus();
            }
        }

        return true;
    }

    /**
     * 添加第一层数据
     */
    private void addFirstMenuData() {
        // Clears the buffer overlay, then toggles play or pause through onHoverEvent when the menu
        // is not shown; if the menu is shown it just pauses.
        PlayActivity playActivity = (PlayActivity) getActivity();
        dismissBuffer();
        if (!PlayerLauncher.isMenuShown(playActivity)) {
            onHoverEvent();
        }
        else {
            pausePlayback();
        }
    }

    /**
     * 显示第二层数据
     */
    public final void showStream350() {
        logger.debug("showStream350");

        resumePlayback();

        if (vodModel.getBackFrag() == 4) {
            buyButton.requestFocus();
        } else if (vodModel.getBackFrag() == 5) {
            buyButton.requestFocus();
        }

        playView.setVisibility(View.VISIBLE);
        leftPanelView.setVisibility(View.VISIBLE);
        rightPanelView.setVisibility(View.VISIBLE);

        // 添加第三层数据
        addThirdMenuData();

        if (isSpecialDeviceLayout(needPay)) {
            typeIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示第三层数据
     */
    private void addThirdMenuData() {
        // The type icon is visible only for responses with play type 4 and is hidden otherwise,
        // including when there is no response.
        if (videoPlayResponse != null
                && videoPlayResponse.getPlayType() == 4) {
            typeIcon.setVisibility(View.VISIBLE);
        } else {
            typeIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logger.debug("onAttach   !!!!!!!");
    }

    @Override
    public void onClick(View v) {
        // For the buy button the action depends on buyStatus; clicking the player only shows a
        // hint toast.
        int viewId = v.getId();
        if (viewId == Ids.buyButton) {
            switch (buyStatus) {
                case statusZero: {
                    // 登录
                    if (null != activity) {
                        // In the common build the login screen is launched with backFrag 4 and the
                        // model attached, so the return path can restore playback; otherwise the
                        // account manager is used with this fragment as the callback, which lands
                        // in run.
                        if (DeviceUtils.needsCommonBuild()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("LOGIN_FROM_KEY", 7);
                            bundle.putInt("JUMP_FRAGMENT", 14);

                            vodModel.setFrom350Stream(true);
                            vodModel.setBackFrag(4);
                            bundle.putSerializable("PLAY_MODEL_KEY", vodModel);

                            PlayerLauncher.launch(activity, bundle);
                        } else {
                            LoginUtils.addAccount(activity, this.activity, this);
                        }
                    }

                    // Marks the login, pauses and caches the current position in savedPosition,
                    // whichever login path was taken.
                    loginRequested = true;
                    pausePlayback();
                    resetControllerTimer();
                    break;
                }
                // Opens the VIP screen (jump 6) and hides the player; statusTwo does the same with
                // jump 99 for a direct purchase.
                case statusOne: {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PURCHASE_FROM_KEY", 1);
                    bundle.putInt("JUMP_FRAGMENT", 6);

                    vodModel.setFrom350Stream(true);
                    vodModel.setBackFrag(4);
                    bundle.putSerializable("PLAY_MODEL_KEY", vodModel);

                    PlayerLauncher.launch(activity, bundle);
                    hidePlayerViews();
                    break;
                }
                case statusTwo: {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PURCHASE_FROM_KEY", 1);
                    bundle.putInt("JUMP_FRAGMENT", 99);

                    vodModel.setFrom350Stream(true);
                    vodModel.setBackFrag(4);
                    bundle.putSerializable("PLAY_MODEL_KEY", vodModel);

                    PlayerLauncher.launch(activity, bundle);
                    hidePlayerViews();
                    break;
                }
            }
        } else if (viewId == playView.getId()) {
            ToastUtils.makeText(activity, Strings.playViewHint, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // Completion handling moves to the UI thread and is dropped if the fragment is already
        // detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new CompletionRunnable(this, mediaPlayer));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate   !!!!!!!");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View superView = super.onCreateView(inflater, container,
                savedInstanceState);


        // initViews must run before the buy button lookup, because the button lives inside the
        // inflated left panel.
        initViews(inflater, superView);


        // 购买
        buyButton = (Button) leftPanelView.findViewById(Ids.buyButton);
        buyButton.setOnClickListener(this);
        buyButton.setOnFocusChangeListener(this);
        // Pressing left from the buy button moves focus to the player.
        buyButton.setNextFocusLeftId(playView.getId());

        // 播放器
        playView.setOnFocusChangeListener(this);
        playView.setOnClickListener(this);
        playView.setFocusable(true);

        // Frame and player share the same width, height and margins from dimension resources, so
        // the player fills the frame.
        FrameLayout.LayoutParams playerRViewParams = (FrameLayout.LayoutParams) frameContainer.getLayoutParams();
        if (playerRViewParams != null) {
            playerRViewParams.width = (int) getResources().getDimension(Dimens.playerWidth);
            playerRViewParams.height = (int) getResources().getDimension(Dimens.playerHeight);
            playerRViewParams.leftMargin = (int) getResources().getDimension(Dimens.playerLeftMargin);
            playerRViewParams.topMargin = (int) getResources().getDimension(Dimens.playerTopMargin);
            frameContainer.setLayoutParams(playerRViewParams);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playView.getLayoutParams();
        if (params != null) {
            params.width = (int) getResources().getDimension(Dimens.playerWidth);
            params.height = (int) getResources().getDimension(Dimens.playerHeight);
            params.leftMargin = (int) getResources().getDimension(Dimens.playerLeftMargin);
            params.topMargin = (int) getResources().getDimension(Dimens.playerTopMargin);


            // These values are the baseline that changePlayViewLayout later centres the real
            // surface size within.
            surfaceWidth = params.width;
            surfaceHeight = params.height;
            topMargin = params.topMargin;
            leftMargin = params.leftMargin;

            playView.setLayoutParams(params);

            leftPanelView.setVisibility(View.VISIBLE);
        }


        // 播放信息
        infoLayout = rootView.findViewById(Ids.infoLayout);

        // 标题
        titleView = rootView.findViewById(Ids.titleText);

        // 缓冲
        bufferView2 = rootView.findViewById(Ids.bufferLayout);

        bufferPercentText2 = (TextView) rootView.findViewById(Ids.bufferPercentText);

        focusArrow = (ImageView) rootView.findViewById(Ids.focusArrow);

        typeIcon = (ImageView) rootView.findViewById(Ids.typeIcon);

        gridView = (GridView) rootView.findViewById(Ids.gridView);
        if (getActivity() != null) {
            gridView.setAdapter(new PlayGridAdapter(
                    getActivity()));
        }

        // Sets up the shared player, then shows the info layout and title for the current model.
        togglePlayer();
        hidePausePicIfShown();

        return superView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the three-minute play-time report scheduled under the same tag in onPrepared.
        stopStallCheck();
        DelayedTaskScheduler.getInstance().cancel("PlayFragPlayTime");
    }

    @Override
    public void onDestroyView() {
        // Backgrounds are cleared and the panels detached before super.onDestroyView, mirroring
        // what initViews added.
        leftPanelView.setBackgroundDrawable(null);
        infoLayout.setBackgroundDrawable(null);
        buyButton.setBackgroundDrawable(null);

        ((RelativeLayout) topContainer).removeView(leftPanelView);
        ((RelativeLayout) bottomContainer).removeView(rightPanelView);

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Set at the start of onError and onPrepared; the elapsed times reported from onPrepared are
     * measured from it.
     */
    long errorTimestamp;

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Reports the error with the duration, or "-" when unknown, then marks errorOccurred so
        // the next completion does not return to the menu.
        errorTimestamp = System.currentTimeMillis();

        if (getActivity() != null) {
            StringBuffer playDuration = new StringBuffer();
            if (playView != null && playView.getDuration() > 0) {
                playDuration.append(playView.getDuration());
            } else {
                playDuration.append("-");
            }

            PvToolUtils.sendPlayPlayer(appContext, vodModel, "play", 4, 1, PvToolUtils.getuid(LetvCoreApp.appContext), playRecordIdA, playDuration.toString(), 0L, "-", "pay=1");
        }
        errorOccurred = true;
        logger.error("PlayFragFor350 PlayFrag_onError:" + what);

        super.onError(mediaPlayer, what, extra);
        // Without network only a toast is shown, and only while the fragment is added; with
        // network, error code 100 gets one retry after 1000 ms and anything else goes to
        // PlayErrorRunnable.
        if (!com.letv.core.utils.SystemUtil.isNetworkAvailable(activity)) {
            if (isAdded())
                showToast(getResources().getString(Strings.networkError));
        } else {
            // 错误码为100时,尝试重新播放一次
            if (retryOnError && what == 100) {
                retryOnError = false;
                handler6.postDelayed(new RetryPlayRunnable(this), 1000L);
            } else {
                handler6.post(new PlayErrorRunnable(this, getActivity()));
            }
        }

        // Returning true tells MediaPlayer the error was handled, so no separate completion
        // follows from it.
        return true;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Buy button focus hides the focus arrow and the shared player's focus and makes right
        // from the player lead to the button; player focus shows the arrow and the shared player's
        // focus instead.
        int viewId = v.getId();
        if (viewId == Ids.buyButton
                && buyButton.hasFocus()) {
            focusArrow.setVisibility(View.GONE);

            if (this.sharedPlayer != null) {
                this.sharedPlayer.hideFocus();
                if (this.sharedPlayer != null) {
                    this.sharedPlayer
                            .moveFocus();
                }
            }

            playView.setNextFocusRightId(Ids.buyButton);

            focusState = stateOne;

        } else if (viewId == playView.getId() && playView.hasFocus()) {
            playView.setNextFocusDownId(viewId);
            focusArrow.setVisibility(View.VISIBLE);

            if (this.sharedPlayer != null) {
                this.sharedPlayer
                        .showFocus();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Example: with nothing cached and the player at 45000, both seekPosition and
        // savedPosition become 45000; with 30000 already cached, seekPosition takes 30000 without
        // querying the player.
        if (this.savedPosition == initialStatus) {
            this.seekPosition = this.savedPosition = resetControllerTimer();
            resetControllerTimer();
        } else {
            this.seekPosition = this.savedPosition;
        }
    }

    @Override
    public void onPrepared(final MediaPlayer player) {

        // The speed timer is started only while the control panel is hidden.
        if(!controlPanelView.isShown()) {
            postSpeedTimer();
        }

        errorTimestamp = System.currentTimeMillis();

        // Clears the core's end flags so a newly prepared video is not treated as finished.
        if (super.getPlayerCore() != null) {
            getPlayerCore().setIsover(false);
            getPlayerCore().setIspreover(false);
        }

        if (playView != null) {
            playView.handler3D(BaseLetvPlayView.TYPE3D.FRC_3DMODE_FLAG);
        }


        // Turns the start time stored in applyPlayResponse into the preparation cost.
        prepareCostMs = System.currentTimeMillis() - prepareCostMs;


        onBufferOver();
        showPausePicIfShown();
        if (vodModel != null) {

            prepareStartPosition = playView.getCurrentPosition();

            // A non-empty show name from the response wins, but any model whose positive flag is
            // set and not 1 falls back to the plain video name.
            if (videoPlayResponse != null
                    && videoPlayResponse.getShowName() != null
                    && !videoPlayResponse.getShowName().equals("")) {
                titleMarquee
                        .setText(videoPlayResponse.getShowName());
            } else {
                titleMarquee.setText(vodModel.getVideoName());
            }

            if (vodModel.getPositive() != null) {
                if (vodModel.getPositive() != 1) {
                    titleMarquee.setText(vodModel.getVideoName());
                }
            }
        }
        int prepareCostTime = (int) ((System.currentTimeMillis() - errorTimestamp));
        if (vodModel != null) {

            StringBuffer playDuration = new StringBuffer();
            if (playView != null && playView.getDuration() > 0) {
                playDuration.append(playView.getDuration());
            } else {
                playDuration.append("-");
            }

            // Sends the "init" report and the "pl" step report for this play record.
            PvToolUtils.sendPlayPlayer(appContext, vodModel, "init", 0, prepareCostTime, PvToolUtils.getuid(LetvCoreApp.appContext), playRecordIdA, playDuration.toString(), 0L, "-", "pay=1");

            ReportUtils.reportStep(appContext, playRecordIdA, "pl");
        }
        if (playView != null) {
            prepareStartPosition = playView.getCurrentPosition();
        }

        // Schedules a play-time report 180000 ms (three minutes) later under a tag that onDestroy
        // cancels.
        DelayedTaskScheduler.getInstance().schedule(new PlayTimeReportTask(this), 180000, "PlayFragPlayTime");


        int tmpPosition = 0;
        logger.debug("onPrepare1:" + pendingStartCheck);
        // A pending start check outside the common build only shows the first menu layer;
        // otherwise the video id is recorded, a "play" report is sent, overlays are cleared and
        // any persisted position is applied.
        if (pendingStartCheck && !DeviceUtils.needsCommonBuild()) {
            addFirstMenuData();
        } else {

            lastVrsVideoId = vodModel.getVrsVideoInfoId();

            if (vodModel != null) {
                prepareCostTime = (int) ((System.currentTimeMillis() - errorTimestamp));

                StringBuffer playDuration = new StringBuffer();
                if (playView != null && playView.getDuration() > 0) {
                    playDuration.append(playView.getDuration());
                } else {
                    playDuration.append("-");
                }

                PvToolUtils.sendPlayPlayer(appContext, vodModel, "play", 0, prepareCostTime, PvToolUtils.getuid(LetvCoreApp.appContext), playRecordIdA, playDuration.toString(), 0L, "-", "pay=1");
            }
            hidePausePic();
            hidePlayController();
            handleBufferState();
            tmpPosition = restoreLastPosition(player);
        }

        // 检测断点,跳转到上次播放位置
        if (seekPosition > 0) {
            if (tmpPosition == 0 && !BaseLetvPlayView.headSkipSupported) {
                applyStreamSelection(seekPosition);
                if (checkStreamAllowed(seekPosition)) {
                    seekPosition = 0;
                }
                if (playView != null && playView.isPlaying()) {
                    player.seekTo(seekPosition);
                }
            }
        } else if (videoPlayResponse != null && BaseMediaPlay.isOffOrOnHead()) {
            if (progressListener.getHeadTime() > 0) {
                if (!BaseLetvPlayView.headSkipSupported && playView != null && playView.isPlaying()) {
                    player.seekTo(progressListener.getHeadTime());
                }
                handler6.post(new StartSeekRunnable(this));
            }
        }

        logHomeKeyAgain();

        // The resume position is used once; later prepares start from the beginning unless it is
        // set again.
        seekPosition = 0;

        if (!pendingStartCheck) {
            super.onPrepared(player);
        }

        // Both views are hidden only after hidePlayerViews (login or purchase screen), so the
        // newly prepared video is paused straight away.
        if (leftPanelView.getVisibility() == View.GONE
                && playView.getVisibility() == View.GONE) {
            pausePlayback();
        }
        handler6.postDelayed(new PreparedDelayRunnable(this), 500L);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Account and VIP information are fetched in the background on every resume.
        if (null != this.activity) {
            LoginUtils.init(activity);
            TaskRunner.execute(new AccountQueryTask(this));
        }
        if (null != this.activity) {
            LoginUtils.init(activity);
            TaskRunner.execute(new VipQueryTask(this));
        }


        // A logged-out user always sees the login label, whatever buyStatus was before.
        if (!LoginUtils.isLogin(this.activity)) {
            buyStatus = statusZero;
            updateBuyButtonText();
        }

        if (this.sharedPlayer == null) {
            togglePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ResourceReleaser.register(this);
    }


    @Override
    public void onStop() {
        super.onStop();

        // Hides the info layout and captures the position only if no resume point is already set,
        // so a pending seek survives stopping.
        showPausePicIfShown();

        if (seekPosition == 0) {
            // 获取当前播放时间点
            this.seekPosition = resetControllerTimer();
            if (seekPosition > 0) {
                resetControllerTimer();
            }
        }
        // Dropping all queued callbacks also cancels a pending error retry and the delayed
        // prepared step.
        handler6.removeCallbacksAndMessages(null);
        dismissBuffer();
    }

    private void refreshUserAccount() {
        if (this.activity != null) {
            LoginUtils.init(activity);
            TaskRunner.execute(new AccountRefreshTask(this));
        }
    }

    /**
     * Any buyStatus value outside 0 to 2 leaves the label unchanged.
     */
    final void updateBuyButtonText() {
        if (null != buyButton) {
            switch (buyStatus) {
                case statusZero: {
                    buyButton.setText(Strings.loginToBuy);
                    break;
                }
                case statusOne: {
                    buyButton.setText(Strings.openVip);
                    break;
                }
                case statusTwo: {
                    buyButton.setText(Strings.buy);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * 根据播放位置是否超过限制位置更新播放器状态
     */
    private void applyStreamSelection(int currentPosition) {
        // Does nothing when the core is not available.
        if (super.getPlayerCore() != null) {
            if (BaseMediaPlay.isOffOrOnHead() && progressListener.getTailTime() > 0
                    && currentPosition > progressListener.getTailTime()) {
                getPlayerCore().setIsseekTail(true);
            } else {
                getPlayerCore().setIsseekTail(false);
            }
        }
    }

    /**
     * 播放位置是否超过限制位置
     *
     * @param currentPosition
     * @return
     */
    private boolean checkStreamAllowed(int currentPosition) {
        // Callers treat true as a position past the tail and restart from 0 instead.
        return BaseMediaPlay.isOffOrOnHead() && progressListener.getTailTime() > 0 && currentPosition > progressListener.getTailTime();
    }


    @Override
    public final void onNeedBuffer() {
        logger.info("Player,onNeedBuffer");
        // checkBuffering returns true when the pause picture is up, in which case no buffer
        // overlay is shown and playback is not touched.
        if (!checkBuffering()) {
            showBuffer();
            // This follows the same pause rule as onBufferUpdating. Only devices other than the
            // S50, without BaseMediaPlay.bufferSelect, pause while buffering.
            if (deviceType != DeviceType.DEVICE_S50 && !BaseMediaPlay.bufferSelect) {
                logger.info("Player,onNeedBuffer,pausePlay");
                pausePlayback();
            }
        }
    }

    @Override
    protected final void showBuffer() {
        logger.info("Player,showBuffer");
        bufferView2.setAlpha(1.0f);
        bufferView2.setVisibility(View.VISIBLE);
        // The starting percentage comes from nextBufferPercent and is shown as text, e.g. "35%".
        bufferPercent = nextBufferPercent();
        bufferPercentText2.setText(
                bufferPercent + "%");
    }

    @Override
    protected final void dismissBuffer() {
        logger.info("Player,dismissBuffer");
        // Null checks let this run before onCreateView has found the views; the text is reset to
        // "0%" and the core's buffering flag is cleared.
        if (bufferView2 != null) {
            bufferView2.setVisibility(View.GONE);
        }

        if (bufferPercentText2 != null) {
            bufferPercentText2.setText("0%");
        }

        if (getPlayerCore() != null) {
            getPlayerCore().setIsbuffering(false);
        }
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            if (future.getResult() != null) {
                refreshUserAccount();
            }
        } catch (OperationCanceledException e) {
            refreshUserAccount();
        } catch (AuthenticatorException e) {
            logger.error(e.toString());
        } catch (IOException e) {
            logger.error(e.toString());
        }

    }

    /**
     * Returns the current position, or 0 when the player throws, and caches only positive
     * positions in savedPosition so a 0 never overwrites a good value.
     */
    private int resetControllerTimer() {
        int currentPosition = 0;
        try {
            currentPosition = playView
                    .getCurrentPosition();
            if (currentPosition > 0)
                savedPosition = currentPosition;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("PlayFragFor350 getCurrentPosition:" + e.toString());
        }
        return currentPosition;
    }

    /**
     * Pauses, caches the position and hides the player and both panels; showStream350 is the
     * counterpart that shows them again.
     */
    final void hidePlayerViews() {
        pausePlayback();
        resetControllerTimer();

        playView.setVisibility(View.GONE);
        leftPanelView.setVisibility(View.GONE);
        rightPanelView.setVisibility(View.GONE);
    }

    /**
     * Seeks to the position persisted on the model, then clears it so it is used once; unparsable
     * text is caught and yields 0.
     */
    private int restoreLastPosition(MediaPlayer mediaPlayer) {
        int tmpPosition = 0;
        try {
            if (vodModel != null) {
                String lastPlayPosition = vodModel.getLastPlayPosition();
                if (!StringUtils.isEmpty(lastPlayPosition)) {
                    tmpPosition = Integer.parseInt(lastPlayPosition);
                    if (tmpPosition > 0) {
                        // Called with 0 so the seek-tail flag is cleared before the tail check
                        // below.
                        applyStreamSelection(0);
                        if (checkStreamAllowed(tmpPosition)) {
                            tmpPosition = 0;
                        }

                        mediaPlayer.seekTo(tmpPosition);
                        seekPosition = tmpPosition;
                    }
                    vodModel.setLastPlayPosition("");
                }
            }
        } catch (Exception e) {
            logger.error("PlayFragFor350 seekLastPos:" + e.toString());
        }
        return tmpPosition;
    }

    /**
     * Uses android.R.attr.data as the message code, removing any queued one first so at most one
     * is pending.
     */
    private void handleBufferState() {
        handler6.removeMessages(android.R.attr.data);
        handler6.sendEmptyMessage(android.R.attr.data);
    }

    protected final void showMenuView() {
        // When the activity should finish it is closed; otherwise the launcher is opened with no
        // bundle and the activity returns to its detail view.
        if (getActivity() != null && getActivity() instanceof PlayActivity) {
            if (((PlayActivity) getActivity()).shouldFinish()) {
                getActivity().finish();
            } else {
                PlayerLauncher.launch(getActivity(), (Bundle) null);
                ((PlayActivity) getActivity()).onBackToDetail();
            }
        } else {
            PlayerLauncher.launch(getActivity(), (Bundle) null);
            ((PlayActivity) getActivity()).onBackToDetail();
        }
    }

    /**
     * 是否正在缓冲
     *
     * @return
     */
    private boolean checkBuffering() {
        if (isPausePicShown()) {
            dismissBuffer();
            return true;
        } else {
            if (bufferView2.getVisibility()
                    != View.VISIBLE) {
                showBuffer();
            }
            return false;
        }
    }

    @Override
    protected final String getDefaultTitle() {
        // Id and stream code joined by "_", e.g. "123_2", matching the task id in the proxy URL;
        // getPlayType uses it as the lookup key.
        return vodModel.getVrsVideoInfoId() + "" + "_" + this.vodModel.getStreamCode();
    }

    @Override
    protected final String getDefaultSubtitle() {
        // The server play URL, or empty text without a response; getPlayType passes it to PlayDAO
        // with the title.
        return videoPlayResponse != null ? videoPlayResponse.getPlayUrl() : "";
    }

    @Override
    protected final int getLayoutId() {
        // Returns the response's current stream rate in kbps when it is positive, otherwise the
        // base class value.
        int bufferStreamRate = 0;
        if (videoPlayResponse != null) {
            logger.debug("getBufferStreamRate:playfrag-" + videoPlayResponse.getCurrentStreamKps());
            if (videoPlayResponse.getCurrentStreamKps() <= 0) {
                bufferStreamRate = super
                        .getLayoutId();
            } else {
                bufferStreamRate = videoPlayResponse.getCurrentStreamKps();
            }
        } else {
            logger.debug("getBufferStreamRate:super-");
            bufferStreamRate = super.getLayoutId();
        }
        return bufferStreamRate;
    }


    @Override
    protected final int getPlayType() {
        // Reads the download rate for this task from PlayDAO and divides it by 1024, e.g. 2048000
        // gives 2000, stored as "2000"; any failure, including a missing record, is logged and 0
        // is returned.
        int playType = 0;
        if (getActivity() != null) {
            try {
                PlayDAO dAO = new PlayDAO(
                        getActivity());
                int currentStream = dAO.queryPlayStatus(
                        getDefaultSubtitle(),
                        getDefaultTitle()).getState()
                        .getResource()
                        .getDownload_rate() / 1024;
                downloadRate = String
                        .valueOf(currentStream);

                playType = currentStream;
            } catch (Exception e) {
                logger.debug("play3:" + e.getMessage() + "==========" + e);
                e.printStackTrace();
            }
        }
        return playType;
    }

    @Override
    public final Dialog createDialog(int id) {
        Dialog dialog;
        switch (id) {
            // Dialog 10 is built only while the fragment is added; in every other case, including
            // when detached, the base class creates the dialog.
            case 10: {
                if (isAdded()) {
                    dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(
                                    getResources().getString(
                                            Strings.dialogTitle))
                            .setPositiveButton(
                                    getResources().getString(
                                            Strings.confirm),
                                    new BackErrorClickListener(this))
                            .setCancelable(false)
                            .show();
                    return dialog;
                }
                break;
            }
        }
        return super.createDialog(id);
    }

    /**
     * Set by onError and cleared by the next continueSingleVideo or continueSeriesVideo, which
     * then skip returning to the menu.
     */
    boolean errorOccurred = false;

    @Override
    public final boolean shouldConsumeBack() {
        // The back key is always consumed; outside the common build it toggles the first menu
        // layer.
        super.shouldConsumeBack();
        if (!DeviceUtils.needsCommonBuild()) {
            addFirstMenuData();
        }
        return true;
    }

    @Override
    public final void onBufferUpdating(int percent) {
        logger.info("Player,onBufferUpdating");
        if (bufferView2 != null
                && bufferView2.getVisibility() != View.VISIBLE) {
            showBuffer();
        }

        // When the pause picture is up the buffer is dismissed and nothing else happens.
        if (checkBuffering()) {
            return;
        }

        if (deviceType != DeviceType.DEVICE_S50
                && !BaseMediaPlay.bufferSelect) {

            logger.info("Player,onBufferUpdating pausePlay");
            Integer.parseInt(downloadRate);
            pausePlaybackQuiet();
        }

        // 更新缓冲进度
        if (percent < bufferPercent) {
            percent = bufferPercent;
        }
        bufferPercent = percent;
        logger.info("Player,onBufferUpdating progress:" + percent);
        bufferPercentText2.setText(percent + "%");

    }


    @Override
    public final boolean onHoverEvent() {
        // Nothing happens while the buffer overlay is visible; otherwise it pauses and reports
        // "pause" when playing, or resumes and clears the buffer state when paused, and always
        // returns true.
        if (!bufferView2.isShown()) {
            if (playView.isPlaying()) {
                pausePlayback();

                StringBuffer playDuration = new StringBuffer();
                if (playView != null && playView.getDuration() > 0) {
                    playDuration.append(playView.getDuration());
                } else {
                    playDuration.append("-");
                }
                PvToolUtils.sendPlayPlayer(appContext, vodModel, "pause", 0, 1, PvToolUtils.getuid(LetvCoreApp.appContext), playRecordIdA, playDuration.toString(), 0L, "-", "pay=1");

                playRequested = false;

                // Caches the pause position so onPause and onStop can reuse it.
                resetControllerTimer();

            } else {
                resumePlayback();
                handleBufferState();
                if (bufferView2.isShown()) {
                    dismissBuffer();
                }
                pendingStartCheck = false;
                playRequested = true;
            }
        }
        return true;
    }

    final int showBugSubmit() {
        // Returns the total duration, or 0 when the player throws; the continue methods call it
        // before moving on.
        int duration = 0;
        try {
            duration = playView
                    .getDuration(); // 获取视频总时长
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("PlayFragFor350 getDuration:" + e.toString());
        }

        return duration;
    }

    @Override
    protected final void logHomeKeyAgain() {
        // After the base home-key handling, adjust(5) is applied to the player when it exists.
        super.logHomeKey();

        if (this.playView != null) {
            this.playView.adjust(5);
        }
    }

    /**
     * 单视频播放完成后,自动播放列表中的下一个视频
     */
    static void continueSingleVideo(PlayFragFor350 pff) {
        pff.logger.info("\u7ee7\u7eed\u64ad\u653e\u5355\u89c6\u9891");
        pff.handler6.removeMessages(android.R.attr.data);
        PrefsUtils.init(pff.activity);
        pff.prefs = PrefsUtils.getPreferences((String) null);
        boolean autoPlay = pff.prefs.getBoolean("autoplay", true);
        ArrayList<AlbumListForSingleVideo> singleVideoMayLikelists = pff.vodModel.getSingleVideoMayLikelists();
        if (singleVideoMayLikelists != null && autoPlay) {
            int size = singleVideoMayLikelists.size();
            String vrsVideoInfoId = pff.vodModel.getVrsVideoInfoId();
            int i;
            for (i = 0; i < size; i++) {
                AlbumListForSingleVideo video = singleVideoMayLikelists.get(i);
                if (video.getVrsVideoinfoId().toString().equals(vrsVideoInfoId)) {
                    pff.logger.debug("\u5267\u96c6\u7eed\u64ad:" + video.getVrsVideoinfoId() + "   ,    :" + i);
                    break;
                }
            }
            if (i < size - 1) {
                AlbumListForSingleVideo video = singleVideoMayLikelists.get(i + 1);
                pff.showBugSubmit();
                pff.progressSeekBar.setProgress(0);
                pff.seekPosition = 0;
                pff.playVideo(video);
                return;
            }
            pff.logger.debug("\u5267\u96c6\u65e0\u6cd5\u7eed\u64ad\u4fdd\u5b58\u5386\u53f2\uff1a" + pff.vodModel.getSeriesNum());
            pff.showBugSubmit();
        } else {
            pff.logger.debug("\u975e\u5267\u96c6\u7eed\u64ad\u4fdd\u5b58\u5386\u53f2");
            pff.showBugSubmit();
            // For models from Leso the whole process is killed when nothing follows.
            if (pff.vodModel.isFromLeso()) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        pff.logger.debug("test:onCompletion2");
        // After an error the flag is just cleared; otherwise, when the fragment in the container
        // is one of the three player fragment types, the menu view is shown.
        if (pff.errorOccurred) {
            pff.errorOccurred = false;
        } else {
            pff.logger.debug("test:onCompletion3");
            Fragment fragment = pff.getFragmentManager().findFragmentById(Ids.fragmentContainer);
            pff.logger.debug("test:" + fragment + "=fragment");
            if (fragment instanceof BasePlayFrag) {
                pff.logger.debug("\u56de\u5230\u524d\u9762\u6253\u5f00\u7684\u9875\u9762");
                pff.showMenuView();
            } else if (fragment instanceof FunctionFrag) {
                pff.showMenuView();
            } else if (fragment instanceof ForStreamSelectFrag) {
                pff.showMenuView();
            }
        }
    }

    /**
     * Copies the chosen video's id, category, picture (400x300 if present, else the default one)
     * and name into a non-album AlbumInfo and runs LastVideoTask with it in the background.
     */
    static void startAlbumInfoTask(PlayFragFor350 pff, AlbumListForSingleVideo video) {
        AlbumInfo info = new AlbumInfo();
        info.setVrsVideoinfoId(video.getVrsVideoinfoId());
        info.setCategoryId(video.getCategoryId());
        info.setVrsVideoinfoId(Long.valueOf("" + video.getVrsVideoinfoId()));
        info.setViewpic_400x300(video.getViewpic_400x300() == null ? video.getViewpic() : video.getViewpic_400x300());
        info.setVideoName(video.getVideoName());
        info.setIsAlbum(false);
        TaskRunner.execute(new LastVideoTask(pff, info));
    }

    /**
     * 列表中是否包含指定视频id
     */
    static boolean containsVideo(String videoId, ArrayList list) {
        // Compares the text form of each item's id with videoId; a null id or list gives false.
        boolean contains = false;
        if (videoId != null && list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (videoId.equals("" + ((AlbumListForSingleVideo) list.get(i)).getVrsVideoinfoId())) {
                    return true;
                }
            }
            return contains;
        }
        return contains;
    }

    /**
     * Same purchase jump as the statusOne click, but flagged as coming from login, and the player
     * is hidden afterwards.
     */
    static void openPurchaseAfterLogin(PlayFragFor350 pff) {
        Bundle bundle = new Bundle();
        bundle.putInt("PURCHASE_FROM_KEY", 1);
        bundle.putBoolean("isfromlogin", true);
        bundle.putInt("JUMP_FRAGMENT", 6);
        pff.vodModel.setFrom350Stream(true);
        pff.vodModel.setBackFrag(4);
        bundle.putSerializable("PLAY_MODEL_KEY", pff.vodModel);
        PlayerLauncher.launch(pff.activity, bundle);
        pff.hidePlayerViews();
    }

    static boolean isAccountExpired(PlayFragFor350 pff) {
        // A missing account counts as expired; otherwise the result of LoginUtils.checkValidDate
        // on the valid date is returned.
        return pff.userAccount == null ? true : LoginUtils.checkValidDate(pff.userAccount.getValidDate());
    }

    /**
     * 按实际显示尺寸将播放器居中
     */
    static void changePlayViewLayout(PlayFragFor350 pff) {
        // Example: a 1280x720 box at left 100, top 50 with a 1280x540 surface gives top 50 + (720
        // - 540) / 2 = 140 and left 100. Width and height stay at the box size; gravity 51 is
        // Gravity.TOP | Gravity.LEFT, so the margins are measured from the top-left corner.
        int topMargin = pff.topMargin;
        int leftMargin = pff.leftMargin;
        pff.logger.info("ChangePlayviewLayout, surface_show_height:" + pff.surfaceShowHeight + ", surface_show_width:" + pff.surfaceShowWidth);
        pff.logger.info("ChangePlayviewLayout, top_margin:" + topMargin + ", left_margin:" + leftMargin);
        pff.logger.info("ChangePlayviewLayout, surface_height:" + pff.surfaceHeight + ", surface_width:" + pff.surfaceWidth);
        // Centring only happens when both shown sizes are known (non-zero) and at least one is
        // smaller than the box.
        if (pff.surfaceShowWidth != 0 && pff.surfaceShowHeight != 0
                && (pff.surfaceShowHeight < pff.surfaceHeight || pff.surfaceShowWidth < pff.surfaceWidth)) {
            topMargin += (pff.surfaceHeight - pff.surfaceShowHeight) / 2;
            leftMargin += (pff.surfaceWidth - pff.surfaceShowWidth) / 2;
        }
        View view = pff.playView;
        int surfaceWidth = pff.surfaceWidth;
        int surfaceHeight = pff.surfaceHeight;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.width = surfaceWidth;
        layoutParams.height = surfaceHeight;
        layoutParams.gravity = 51;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 剧集播放完成后,自动播放下一集
     */
    static void continueSeriesVideo(PlayFragFor350 pff) {
        pff.logger.debug("\u7ee7\u7eed\u64ad\u653e\u957f\u89c6\u9891");
        pff.handler6.removeMessages(android.R.attr.data);
        PrefsUtils.init(pff.activity);
        pff.prefs = PrefsUtils.getPreferences((String) null);
        boolean autoPlay = pff.prefs.getBoolean("autoplay", true);
        ArrayList<AlbumSeries> albumSeries = pff.vodModel.getAlbumSeries();
        if (albumSeries != null && autoPlay) {
            int size = albumSeries.size();
            String vrsVideoInfoId = pff.vodModel.getVrsVideoInfoId();
            int i;
            for (i = 0; i < size; i++) {
                AlbumSeries series = albumSeries.get(i);
                if (series.getVrsVideoinfoId().toString().equals(vrsVideoInfoId)) {
                    pff.logger.debug("\u5267\u96c6\u7eed\u64ad:" + series.getVrsVideoinfoId() + "   ,    :" + i);
                    break;
                }
            }
            if (i < size - 1) {
                AlbumSeries series = albumSeries.get(i + 1);
                int categoryId = com.letv.core.utils.ParseUtil.parseInt(pff.vodModel.getCategoryId(), 0);
                // For categories 5 and 6 with the positive flag equal to 1, the episode name
                // becomes the album name plus a series-number suffix.
                if ((categoryId == 6 || categoryId == 5) && pff.vodModel.getPositive().intValue() == 1) {
                    String seriesTitle = String.format(" \u7b2c%d\u96c6", series.getSeriesNum());
                    series.setVideoName(pff.vodModel.getAlbumName() + seriesTitle);
                }
                pff.showBugSubmit();
                pff.progressSeekBar.setProgress(0);
                pff.seekPosition = 0;
                pff.logger.debug("jdan-:playSeries=" + series.getSeriesNum());
                pff.progressSeekBar.getProgress();
                if (series.getVrsVideoinfoId() != null) {
                    pff.vodModel.setVrsVideoInfoId("" + series.getVrsVideoinfoId());
                }
                if (series.getSeriesNum() != null) {
                    pff.vodModel.setSeriesNum(series.getSeriesNum());
                }
                pff.vodModel.setVideoName(series.getVideoName());
                if (series.getDuration() != null) {
                    pff.vodModel.setDuration(series.getDuration().intValue());
                }
                // The current player is stopped only when it has a media player, before the new
                // URL is requested.
                if (pff.playView != null && pff.playView.getMediaPlayer() != null) {
                    pff.playView.stopPlayback();
                }
                pff.hidePausePicIfShown();
                com.letv.tv.player.utils.DataUtils.getPlayUrl(pff.getActivity(), pff.vodModel, pff.handler6, false, pff.playView);
                return;
            }
            pff.logger.debug("\u5267\u96c6\u65e0\u6cd5\u7eed\u64ad\u4fdd\u5b58\u5386\u53f2\uff1a" + pff.vodModel.getSeriesNum());
            pff.showBugSubmit();
        } else {
            pff.logger.debug("\u975e\u5267\u96c6\u7eed\u64ad\u4fdd\u5b58\u5386\u53f2");
            pff.showBugSubmit();
            if (pff.vodModel.isFromLeso()) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        pff.logger.debug("test:onCompletion2");
        // The end of the series is handled the same way as in continueSingleVideo: an error only
        // clears the flag, otherwise a matching player fragment returns to the menu.
        if (pff.errorOccurred) {
            pff.errorOccurred = false;
        } else {
            pff.logger.debug("test:onCompletion3");
            Fragment fragment = pff.getFragmentManager().findFragmentById(Ids.fragmentContainer);
            pff.logger.debug("test:" + fragment + "=fragment");
            if (fragment instanceof BasePlayFrag) {
                pff.logger.debug("\u56de\u5230\u524d\u9762\u6253\u5f00\u7684\u9875\u9762");
                pff.showMenuView();
            } else if (fragment instanceof FunctionFrag) {
                pff.showMenuView();
            } else if (fragment instanceof ForStreamSelectFrag) {
                pff.showMenuView();
            }
            pff.logger.debug("\u540e\u53f0\u64ad\u653e\u76f4\u64ad");
        }
    }
}
