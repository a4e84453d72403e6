package com.letv.tv.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.LetvCoreApp;
import com.letv.core.task.TaskRunner;
import com.letv.core.widget.ToastUtils;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.util.TerminalUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.NetworkUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.live.listener.PlayRecommendFeedBackListener;
import com.letv.tv.player.live.listener.PlayRecommendInitOverListener;
import com.letv.tv.player.live.listener.PlayRecommendUpdateOverListener;
import com.letv.tv.player.observable.PlayRecommendObservable;
import com.letv.tv.player.statics.PvToolUtils;
import com.letv.tv.player.report.ReportUtils;
import com.letv.core.utils.Base64Utils;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.schedule.DelayedTaskScheduler;
import com.letv.tv.utils.LoginUtils;

import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 推荐视频播放
 * 
 */
public class PlayRecommendFrag extends BasePlayFrag implements
        PlayRecommendFeedBackListener, PlayRecommendInitOverListener, PlayRecommendUpdateOverListener {

    /** 上下文 */
    private Context context;

    /** 更新开关 */
    boolean isSwitching = false;

    /** 是否已开始播放 */
    boolean playStarted;

    /** 上次收藏 */
    private long lastCollectAlbumId = -1L;

    /** Queue<AlbumSeries> 列队 */
    private Queue<AlbumSeries> seriesQueue;

    /** 是否正在加载 */
    private boolean isLoadingSeries;

    /** 推荐列表ID */
    String recommendId = "";

    /** 当前推荐视频 */
    AlbumSeries albumSeries;

    /** 推荐数据管理 */
    private PlayRecommendObservable recommendManager;

    /** 菜单定时器 */
    private Timer menuTimer = new Timer(true);

    /** 准备超时消息 */
    private final int prepareTimeMessage = 2;

    /**
     * Bound to this fragment; it carries the retry and error runnables and messages 2, 3, 204 and
     * 1000, and onStop removes all of its pending callbacks and messages.
     */
    final Handler recommendHandler = new RecommendHandler(this);

    /**
     * Returning true reports the back key as handled by this fragment.
     */
    @Override
    protected final boolean handleBackKey() {
        return true;
    }

    /**
     * Puts the recommendation overlay on top of the base layout and sets its tip text; the base
     * root view must be a RelativeLayout for the cast to work.
     */
    @Override
    protected final void initViews(LayoutInflater inflater, View view) {
        super.initViews(inflater, view);
        // Inflated without a parent and kept in a field, so onDestroyView can remove this same
        // instance from the root.
        extraView = inflater.inflate(LayoutIds.RECOMMEND_OVERLAY, null);
        ((RelativeLayout) view).addView(extraView);
        dialogView = view.findViewById(ViewIds.DIALOG_VIEW);
        tipView = (TextView) view.findViewById(ViewIds.TIP_TEXT);
        tipView.setText(ResString.RECOMMEND_TIP);
        ((LinearLayout) dialogView)
                .setBackgroundResource(ResDrawable.OVERLAY_BACKGROUND);
    }

    /** The overlay with the hint, its tip text, and where play stood when the screen was paused. */
    private View extraView;
    private TextView tipView;
    private int lastPosition;

    long startPosition = 0;
    long savedPosition = 0;

    @Override
    protected final boolean onSwipeUp() {
        // Opens FunctionSportsFrag in the fragment container with PLAY_VIDEO_KEY 19 and marks the
        // swipe as consumed.
        Bundle argBundle = new Bundle();
        argBundle.putInt("PLAY_VIDEO_KEY", 19);
        FunctionSportsFrag playPretendFrag = new FunctionSportsFrag();
        playPretendFrag.setArguments(argBundle);
        FragmentNavigator.addFragment(getActivity(), ViewIds.FRAGMENT_CONTAINER,
                playPretendFrag, true);
        return true;
    }

    @Override
    protected final boolean onSwipeRight() {
        // A right swipe only shows the swipe tip toast and does not change the stream.
        applyStreamSelection(ResString.SWIPE_TIP);
        return true;
    }

    @Override
    protected final boolean onSwipeLeft() {
        // A left swipe behaves the same as a right swipe.
        applyStreamSelection(ResString.SWIPE_TIP);
        return true;
    }

    /**
     * Toggles between pause and play: a playing video is paused and reported as "pause", and a
     * stopped one resumes and seeks back to the position saved in onPause if the home key flag is
     * set.
     */
    @Override
    public final boolean onHoverEvent() {
        super.onHoverEvent();
        logger.debug("**********dealUserKeyCenter_PlayrecommendFrag");
        if (playView.isPlaying()) { // 正在播放
            pausePlayback();
            StringBuffer buffer = new StringBuffer();
            // The duration is sent as text, with "-" when the player reports zero or a negative
            // length.
            int lastTotal = playView != null && playView.getDuration() > 0 ? playView
                    .getDuration() : 0;
            if (lastTotal > 0) {
                buffer.append(lastTotal);
            } else {
                buffer.append("-");
            }
            PvToolUtils.sendPlayPlayer(appContext, vodModel, "pause", 0, 1,
                    PvToolUtils.getuid(LetvCoreApp.appContext),
                    playRecordIdA, buffer.toString(), 0L, "-",
                    "play=rec");
            playingFlag = false;
            playStateIcon.setBackgroundDrawable(iconDrawableTwo);
            logger.info("dealUserKeyCenter:pause" + playingFlag);
        } else { // 已经停止 重新播放
            resumePlayback();
            // The seek happens only after a home-key return, and the flag is cleared right after
            // so that later toggles resume in place.
            if(homeKeyFlag){
                playView.seekTo(lastPosition);
            }
            homeKeyFlag = false;
            playingFlag = true;
            playStateIcon.setBackgroundDrawable(iconDrawableOne);
            // The buffering indicator is removed because playback is running again.
            if (isBufferShown()) {
                dismissBuffer();
            }
            logger.info("dealUserKeyCenter:play" + playingFlag + "lastPosition="
                    + lastPosition);
        }
        return true;
    }

    /**
     * Any exception from the player becomes position 0, so remaining-time maths in
     * showFunctionFrag still gets a number.
     */
    private int getstartPos() {
        int currentPosition;
        try {
            currentPosition = playView.getCurrentPosition();
            logger.debug("getCurrentPosition=" + currentPosition);
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("PlaySportsFrag getCurrentPosition:" + e.toString());
            currentPosition = 0;
        }

        return currentPosition;

    }

    /**
     * Works like getstartPos but for the total length; a failure yields 0.
     */
    private int getTotalTime() {
        int totalTime;
        try {
            logger.debug("duration=" + playView.getDuration());
            totalTime = playView.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("PlaySportsFrag getDuration:" + e.toString());
            totalTime = 0;
        }

        return totalTime;
    }

    @Override
    protected final boolean onSwipeDown() {
        // The play controller is hidden first so it does not stay on screen under the
        // recommendation menu.
        if (rootView != null && isPlayControllerShown()) {
            hidePlayControllerNow();
        }
        // A manual swipe opens the menu as neither automatic nor first play, so the remaining
        // minutes are included.
        showFunctionFrag(false, false);
        return true;

    }

    /**
     * 显示推荐片库界面
     * 
     * @param isAuto
     * @param isFirstPlay
     *            是否首次播放，非首次时附带剩余分钟数
     */
    void showFunctionFrag(boolean isAuto, boolean isFirstPlay) {
        // Only one FunctionRecommendFrag is shown at a time, and it is opened only once playback
        // has started or on first play, and only while this fragment is resumed.
        if (FragmentNavigator.findFragment(getActivity(),
                FunctionRecommendFrag.class.getName()) == null) {
            if (playStarted || isFirstPlay) {
                if (isResumed()) {
                    logger.debug("**********startFunctionFrag" + isAuto);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pay_recommend_albumSeries_model",
                            albumSeries);
                    if (!isFirstPlay) {
                        int playTime = getstartPos();
                        int totalTime = getTotalTime();
                        // Remaining time in whole minutes, with at least 1: a total of 600000 and
                        // a position of 480000 give 120000 / 60000 = 2 minutes, and 30000 left
                        // gives 0, which is raised to 1; abs keeps the value positive if the
                        // position is past the duration.
                        int timeDistance = Math.abs(totalTime - playTime);
                        logger.debug("playTime=" + playTime);
                        logger.debug("totalTime=" + totalTime);
                        int minute = timeDistance / minuteMillis;
                        if (minute == 0) {
                            minute = 1;
                        }
                        bundle.putInt("surplustime ", minute);
                    }
                    bundle.putBoolean("isauto", isAuto);
                    bundle.putBoolean("isFirstPlay", isFirstPlay);
                    bundle.putBoolean("PALY_RECOMMEND_FLAG", true);// 区别运动功能表
                    bundle.putInt("PLAY_VIDEO_KEY", 20);// 区别运动功能表
                    FunctionRecommendFrag playRecommendFrag = new FunctionRecommendFrag();
                    // The menu calls back into this fragment through the recommend listener
                    // interfaces, for example onPlayRecommendNext and onPlayRecommendCollect.
                    playRecommendFrag.setLiveCallback(this);
                    playRecommendFrag.setArguments(bundle);
                    FragmentNavigator.addFragment(getActivity(),
                            ViewIds.FRAGMENT_CONTAINER, playRecommendFrag, true);
                }
            }
        }
    }

    @Override
    public final void onPlayRecommendNext() {
        // Once isSwitching is true, later calls do nothing.
        if (!isSwitching) {
            // Cancelling the 95% timer stops the menu from opening again for the video being left.
            if(menuTimer != null){
                menuTimer.cancel();
                menuTimer.purge();
                menuTimer = null;
            }
            hidePausePicIfShown();
            isSwitching = true;
            isLoadingSeries = false;
            // poll returns null when the queue is empty, and then nothing new is requested here.
            AlbumSeries newSeries = seriesQueue.poll();
            if (newSeries != null) {
                logger.debug("onPlayRecommendNext2");
                requestPlayUrl(newSeries);
            }
            // With no next entry, or one marked not visible, the manager is asked to update the
            // list with the current position and duration and flag 0.
            if (newSeries == null || !newSeries.isVisiable()) {
                logger.debug("onPlayRecommendNext3");
                int playTime = playView.getCurrentPosition();
                int totalTime = playView.getDuration();
                recommendManager.updatePlayRecommenddata(recommendId, playTime, totalTime,
                        0);
            }
            // The recommendation menu is closed whether or not a next video was found.
            FragmentNavigator.removeFragments(getActivity(),
                    new String[]{FunctionRecommendFrag.class.getName()});
        }
    }

    public final void addFirstMenuData() {
        // The buffer speed query runs only when no home-key return is pending.
        if (homeKeyFlag) {
            logger.info("getSpeed:home_powerKey:" + homeKeyFlag);
        } else {
            playView.getSpeedForBuffer(0, true);
        }
    }

    /** 一分钟的毫秒数 */
    private static int minuteMillis = 60000;

    /**
     * 弹出提示
     * 
     * @param stringId
     *            提示文字的 string id
     */
    private void applyStreamSelection(int stringId) {
        // Toasts are skipped while the fragment is detached, because getActivity is then null.
        if (getActivity() != null) {
            ToastUtils.makeText(getActivity(), stringId, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * On top of the base behaviour, this shows the overlay dialog when it is not already visible.
     */
    @Override
    protected final void hidePausePicIfShown() {
        super.hidePausePicIfShown();
        if (dialogView != null && !isLockedMode()) {
            dialogView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void showPausePicIfShown() {
        // On top of the base behaviour, this hides the overlay dialog when it is visible.
        super.showPausePicIfShown();
        if (dialogView != null && isLockedMode()) {
            dialogView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final boolean isLockedMode() {
        // The locked state is simply whether the overlay dialog is visible.
        return dialogView.getVisibility() == View.VISIBLE ? true : false;
    }

    @Override
    public final Dialog createDialog(int id) {
        // Id 10 builds a non-cancelable alert that is already shown by the builder's show call;
        // other ids, or a detached fragment, fall back to the base dialogs.
        if (id == 10 && getActivity() != null) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(
                            appResources.getString(ResString.DIALOG_TITLE))
                    .setPositiveButton(
                            appResources.getString(ResString.DIALOG_CONFIRM),
                            new BackErrorClickListener(this)).setCancelable(false).show();
        }
        return super.createDialog(id);
    }

    /** The one retry after a server error: the same video again. */
    @Override
    protected void retryPlay() {
        // Calls the base playWithUrl with the already wrapped playUrl, skipping this class's
        // override, so retryOnError stays false and a second server error is not retried.
        super.playWithUrl(playUrl);
    }

    /** 记录播放时间 */
    private long prepareStartTime;

    /**
     * 上报推荐播放
     * 
     * @param action
     * @param key
     */
    public final void reportRecommend(String action, String key) {
        // The session is the uid from PvToolUtils, sent together with typeFlagB and the current
        // vodModel.
        String session = PvToolUtils.getuid(LetvCoreApp.appContext);
        ReportUtils.reportRecommend(LetvCoreApp.appContext, action, typeFlagB, vodModel, session, key);
    }

    /** 播放地址 */
    private String playUrl = "";

    /** 原始视频地址 */
    String videoPath;

    @Override
    public final boolean shouldConsumeBack() {
        Log.i("play43", getClass().toString() + "=" + "onRestart");
        super.shouldConsumeBack();
        logger.debug("playrecommendfrag onrestart");
        // When another player is not in front, onHoverEvent toggles playback, which resumes a
        // paused video; otherwise playback is paused and the pause picture shown.
        if (!PlayerLauncher.isOtherPlayerFront((PlayActivity) getActivity())) {
            onHoverEvent();
            logger.debug("onRestart front letv play:" + homeKeyFlag);
        } else {
            pausePlayback();
            showPausePic();
            logger.debug("onRestart front player pause:" + homeKeyFlag);
        }
        // Always reports the event as consumed.
        return true;
    }

    /** 出错时是否还可以重试 */
    private boolean retryOnError = true;

    @Override
    protected final void playWithUrl(String url) {
        logger.debug("setVideoPath path = "
                + url);
        // The raw address is kept in videoPath, and playUrl holds the wrapped form.
        videoPath = url;
        // A null url is ignored: nothing plays and playUrl keeps its old value.
        if (url != null) {
            // Each new address gets one fresh server-error retry in onError.
            retryOnError = true;

            DeviceUtils.initDeviceInfo();

            StringBuilder builder = new StringBuilder();
            String base64Url = Base64Utils.encodeString(url);
            // The real address is Base64-encoded into the url query of a local HTTP endpoint on
            // port 6990, and that endpoint address is what the player opens.
            builder.append("http://127.0.0.1:6990/play?enc=base64&url=").append(base64Url);

            playUrl = builder.toString();

            logger.debug("setVideoPath mCurPlayUrl = "
                    + playUrl);
            super.playWithUrl(playUrl);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        logger.debug("PlayrecommendFrag_onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // The three base controls are hidden for recommended playback.
        rootView.findViewById(ViewIds.CONTROL_A).setVisibility(View.GONE);
        rootView.findViewById(ViewIds.CONTROL_B).setVisibility(View.GONE);
        rootView.findViewById(ViewIds.CONTROL_C).setVisibility(View.GONE);
        // An empty queue exists from here on; initedData later replaces it with the manager's
        // queue object.
        seriesQueue = new LinkedBlockingQueue<AlbumSeries>();
    }

    @Override
    public void onAttach(Activity attachedActivity) {
        super.onAttach(attachedActivity);
        logger.debug("PlayrecommendFrag_onAttach");

        // Kept for PlayRecommendObservable.getInstance in onCreateView.
        context = attachedActivity;

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        logger.debug("onCompletion");
        if (vodModel != null) {
            // Milliseconds since onPrepared set prepareStartTime, cast to int for the "end"
            // report.
            int playDuration = (int) (System.currentTimeMillis() - prepareStartTime);
            StringBuffer buffer = new StringBuffer();
            int lastTotal = playView != null && playView.getDuration() > 0 ? playView
                    .getDuration() : 0;
            if (lastTotal > 0) {
                buffer.append(lastTotal);
            } else {
                buffer.append("-");
            }
            PvToolUtils.sendPlayPlayer(appContext, vodModel, "end", 0, playDuration,
                    PvToolUtils.getuid(LetvCoreApp.appContext),
                    playRecordIdA, buffer.toString(), 0L, "-",
                    "play=rec");
        }
        // The next video is taken from the head of the queue; null means the queue is empty.
        AlbumSeries newSeries = seriesQueue.poll();
        // Cleared first; requestPlayUrl sets it again when there is a next entry.
        isLoadingSeries = false;
        hidePausePicIfShown();
        // With nothing queued, the manager is asked for more data using the finished video's
        // position and duration.
        if (newSeries == null) {
            logger.debug("onCompletion2");
            int playTime = playView.getCurrentPosition();
            int totalTime = playView.getDuration();
            recommendManager.updatePlayRecommenddata(recommendId,
                    playTime, totalTime, 0);
        } else {
            isLoadingSeries = true;
            requestPlayUrl(newSeries);
            // Prefetches the next page when the video just started is not visible or it was the
            // last one queued.
            if (!newSeries.isVisiable() || seriesQueue.isEmpty()) {
                logger.debug("onCompletion3");
                int playTime = playView.getCurrentPosition();
                int totalTime = playView.getDuration();
                recommendManager.updatePlayRecommenddata(recommendId, playTime, totalTime,
                        0);
            }
        }
        // Any open recommendation menu belongs to the finished video, so it is removed.
        FragmentNavigator.removeFragments(getActivity(),
                new String[]{FunctionRecommendFrag.class.getName()});

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("PlayrecommendFrag_onCreate");
        hidePausePicIfShown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View baseFrame = super.onCreateView(inflater, container,
                savedInstanceState);
        // The overlay must be in place before the manager is set up, because the manager's
        // callbacks use its views.
        initViews(inflater, baseFrame);

        // The manager is a shared instance; this fragment registers as its init and update
        // listener, and results come back through initedData and updatedData.
        recommendManager = PlayRecommendObservable.getInstance(context);
        recommendManager.setmInitOverListener((PlayRecommendInitOverListener) this);
        recommendManager.setmUpdateOverListener((PlayRecommendUpdateOverListener) this);
        Bundle bundle = getArguments();
        List<AlbumInfo> albumSeiesList = null;
        if (bundle != null) {
            // Without arguments the list stays null and is passed to the manager as null.
            albumSeiesList = (List<AlbumInfo>) bundle.getSerializable("albuminfos");
        }
        recommendManager.initPlayRecommendData(albumSeiesList);
        return baseFrame;
    }


    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
        if (recommendHandler != null) {
            // Pending messages are removed so none is handled after destroy.
            recommendHandler.removeMessages(prepareTimeMessage);
            recommendHandler.removeMessages(1000);
        }
        if (recommendManager != null) {
            recommendManager.onDestory();
        }
        if(menuTimer != null){
            menuTimer.cancel();
            menuTimer.purge();
            menuTimer = null;
        }
        // Cancels the three-minute play-time report that onPrepared scheduled under this tag.
        DelayedTaskScheduler.getInstance().cancel("PlayPragPlayTime");
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // Removes the overlay added in initViews and drops the dialog background before the base
        // view teardown.
        dialogView.setBackgroundDrawable(null);
        ((RelativeLayout) rootView).removeView(extraView);
        super.onDestroyView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        logger.info("PlayrecommendFrag_onError:" + what);
        super.onError(mp, what, extra);
        // Without a network only a toast is shown, with no retry and no report.
        if (!SystemUtil.isNetworkAvailable(activity)) {
            this.showToast(appResources.getString(ResString.PLAY_ERROR_TIP));
        } else {
            // Error 100 is MediaPlayer.MEDIA_ERROR_SERVER_DIED; the first one for an address
            // schedules one retry 1000 ms later, and retryOnError is cleared so the next error
            // goes to the report path.
            if (retryOnError && what == 100) {
                retryOnError = false;
                recommendHandler.postDelayed(new RetryPlayRunnable(this), 1000L);
            } else {
                Activity ac = getActivity();
                if (ac != null) {
                    StringBuffer buffer = new StringBuffer();
                    int lastTotal = playView != null
                            && playView.getDuration() > 0 ? playView
                            .getDuration() : 0;
                    if (lastTotal > 0) {
                        buffer.append(lastTotal);
                    } else {
                        buffer.append("-");
                    }
                    // A failed play is reported as "play" with code 4, and then the error runnable
                    // is posted on the handler.
                    PvToolUtils.sendPlayPlayer(appContext, vodModel, "play", 4, 1,
                            PvToolUtils.getuid(LetvCoreApp.appContext),
                            playRecordIdA, buffer.toString(), 0L, "-",
                            "play=rec");
                    recommendHandler.post(new PlayErrorRunnable(this, ac));
                }
            }
        }
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved so that onHoverEvent can seek back to it after a home-key return.
        lastPosition = getstartPos();
        logger.debug("PlayrecommendFrag_onPause lastPosition=" + lastPosition);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        logger.debug("PlayrecommendFrag_onPreparedq11111:" + "home_powerKey:" + homeKeyFlag);
        // Starts the timing used for the init, play and end reports.
        prepareStartTime = System.currentTimeMillis();
        startPosition = playView.getCurrentPosition();
        // Record id is the device id, or "-" when it is one character or shorter, followed by the
        // current milliseconds and "_0".
        playRecordIdA = new StringBuilder().append(DevicesUtils.getDeviceId().length() > 1 ? DevicesUtils.getDeviceId() : "-")
                        .append(System.currentTimeMillis()).append("_0").toString();
        if (playView != null) {
            // Each recommended video is forced into 2D frame mode.
            playView.handler3D(BaseLetvPlayView.TYPE3D.FRC_3DMODE_2D);
        }

        onBufferOver();
        showPausePicIfShown();
        // The menu opens as first play, so no remaining-minutes value is added.
        showFunctionFrag(false, true);
        // Measured right after prepareStartTime was set, so this value is close to zero.
        int playDuration = (int) (System.currentTimeMillis() - prepareStartTime);
        if (vodModel != null) {
            StringBuffer buffer = new StringBuffer();
            int lastTotal = playView != null && playView.getDuration() > 0 ? playView
                    .getDuration() : 0;
            if (lastTotal > 0) {
                buffer.append(lastTotal);
            } else {
                buffer.append("-");
            }
            PvToolUtils.sendPlayPlayer(appContext, vodModel, "init", 0, playDuration,
                    PvToolUtils.getuid(LetvCoreApp.appContext),
                    playRecordIdA, buffer.toString(), 0L, "-",
                    "play=rec");
            ReportUtils.reportStep(appContext, playRecordIdA, "pl");
        }
        if (playView != null) {
            startPosition = playView.getCurrentPosition();
        }
        // Schedules PlayTimeReportTask after 180000 ms, which is three minutes; onDestroy cancels
        // it by the same tag.
        DelayedTaskScheduler.getInstance().schedule(new PlayTimeReportTask(this), 180000, "PlayPragPlayTime");

        hideUnitView();
        logger.debug("onPrepared22222");
        recommendHandler.removeMessages(1000);
        logger.debug("onPrepared33333");
        // When a welcome target fragment is attached, it is only marked paused and detached, so
        // this path runs once and playback is not started here.
        WelcomeActivity playback = (WelcomeActivity) getTargetFragment();
        if (playback != null) {
            logger.debug("welcomecome return");
            playback.paused = true;
            setTargetFragment(null, 0);
        } else {
            // After a home-key return the video is prepared but kept paused behind the pause
            // picture.
            if (homeKeyFlag) {
                logger.debug("pausePlay");
                pausePlayback();
                showPausePic();
            } else {
                if (vodModel != null) {
                    int playDuration2 = (int) (System.currentTimeMillis() - prepareStartTime);
                    StringBuffer buffer = new StringBuffer();
                    int lastTotal = playView != null
                            && playView.getDuration() > 0 ? playView
                            .getDuration() : 0;
                    if (lastTotal > 0) {
                        buffer.append(lastTotal);
                    } else {
                        buffer.append("-");
                    }
                    PvToolUtils.sendPlayPlayer(
                            appContext,
                            vodModel, "play", 0,
                            playDuration2,
                            PvToolUtils.getuid(LetvCoreApp.appContext),
                            playRecordIdA, buffer.toString(), 0L, "-",
                            "play=rec");
                }
                long totalTime = playView.getDuration();
                if (totalTime > 0) {
                    // 播放到 95% 时弹出推荐菜单
                    long time = (long) (totalTime * 0.95f);
                    logger.debug("startShowDownMenuTimer time =" + time);
                    // The timer is a daemon thread, so it does not keep the process alive.
                    menuTimer = new Timer(true);
                    MenuTimerTask menuTimerTask = new MenuTimerTask(this);
                    menuTimer.schedule(menuTimerTask, time);
                }
                hidePausePic();
                markPrepared();
                logger.debug("ready to play recommend");
                // The base onPrepared runs only on this path, after the timer and pause-picture
                // setup.
                super.onPrepared(mp);
                logger.debug("PlayrecommendFrag_onPrepared:" + "play");
            }
            logger.debug("getLiveBuffer");
            recommendHandler.removeMessages(204);
            // Any pending message 204 is replaced by one sent 1000 ms later.
            recommendHandler.sendEmptyMessageDelayed(204, 1000L);
            // Allows showFunctionFrag to open the menu for non-first plays from now on.
            playStarted = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("PlayrecommendFrag_onResume:" + homeKeyFlag);
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.debug("PlayrecommendFrag_onStart:" + homeKeyFlag);
        logger.debug("onStart--showLoading");
        hidePausePicIfShown();
    }

    @Override
    public void onStop() {
        super.onStop();

        showPausePicIfShown();
        // Clears every pending message and runnable, including a scheduled retry or error dialog.
        recommendHandler.removeCallbacksAndMessages(null);
        logger.debug("PlayrecommendFrag_onStop");

    }

    private final String typeFlagA = "3";

    /**
     * Type value that reportRecommend sends with each report.
     */
    private final String typeFlagB = "2";

    private final int typeFlagC = 0;

    /** LOG TAG */
    private final String logTag = "PlayRecommendFrag";

    /**
     * 请求播放地址
     * 
     * @param series
     *            视频信息
     */
    void requestPlayUrl(AlbumSeries series) {
        logger.debug("getPlayUrl");
        // Set before the background request, so updatedData does not start a second video while
        // this one loads.
        isLoadingSeries = true;
        // A new PlayModel per video, so no field from the previous video is carried over.
        vodModel = new PlayModel();
        vodModel.setPricePackageType(LetvApp
                .getPricePackageType(getActivity()));
        vodModel.setBroadcastId(TerminalUtils.getBroadcastId());
        vodModel.setIptvAlbumId(series.getIptvAlbumId().toString());
        vodModel.setVrsVideoInfoId(series.getVrsVideoinfoId().toString());
        vodModel.setVideoName(series.getVideoName());// 视频的标题
        vodModel.setVideoImage(series.getViewpic());
        vodModel.setVideoImage_300x400(series.getViewpic());
        vodModel.setAlbumName(series.getAlbumName());// 专辑的标题
        vodModel.setCategoryId(String.valueOf(series.getCategoryId()));
        vodModel.setNewCategoryId(series.getNewCategoryId());
        vodModel.setSeriesNum(series.getSeriesNum());
        // Any positive value other than 1 sets the temporary flag on the model.
        if (series.getPositive().intValue() != 1) {
            vodModel.setTmpFlag(1);
        }
        // The user name is filled only while the fragment is attached.
        if (getActivity() != null) {
            vodModel.setUserName(LoginUtils.getUsername(getActivity()));
        }
        // Resolving the address runs through TaskRunner in PlayUrlRequestTask, which is given this
        // fragment and the series.
        TaskRunner.execute(new PlayUrlRequestTask(this, series));
    }

    @Override
    public final void onPlayRecommendCollect(Long albumId, int type) {
        logger.debug("onPlayRecommendCollect1");
        // Only a collect for the album of the current recommendation list is handled.
        if (recommendId.equals(albumId.toString())) {
            // A repeated collect for the same album is ignored by comparing it with the last
            // collected id.
            if (albumSeries.getIptvAlbumId() == lastCollectAlbumId) {
                return;
            }
            // The earlier message 3 is removed first, so at most one is pending.
            recommendHandler.removeMessages(3);
            recommendHandler.sendEmptyMessage(3);
            logger.debug("onPlayRecommendCollect2");
            lastCollectAlbumId = albumSeries.getIptvAlbumId();
            logger.debug("onPlayRecommendCollect2");
            int playTime = playView.getCurrentPosition();
            int totalTime = playView.getDuration();
            // Flag 1 marks this update as a collect, unlike the 0 used when a video ends or is
            // skipped.
            recommendManager.updatePlayRecommenddata(recommendId,
                    playTime, totalTime, 1);
        }
    }

    @Override
    public final void updatedData(List<AlbumSeries> list) {
        logger.debug("updateDataOver");
        if (seriesQueue != null && list != null && !list.isEmpty()) {
            logger.debug("updateDataOver2");
            // Decided before the new entries are added, because afterwards the queue is never
            // empty.
            boolean startPlay = seriesQueue.isEmpty() && !isLoadingSeries;
            if (startPlay) {
                logger.debug("updateDataOver3");
            }
            // Example: with an empty queue, nothing loading and a page of three, all three are
            // queued, the first is polled and requested, and two stay queued.
            for (AlbumSeries series : list) {
                seriesQueue.offer(series);
            }
            if (startPlay) {
                logger.debug("updateDataOver4");
                requestPlayUrl(seriesQueue.poll());
            }
        } else {
            // For an empty or null page, the no-series tip appears only when nothing is queued and
            // nothing is loading.
            if (seriesQueue.isEmpty() && !isLoadingSeries) {// 即没有之前的也没有第二页
                applyStreamSelection(ResString.NO_SERIES_TIP);
            }
        }
    }

    @Override
    public final void initedData(Queue<AlbumSeries> queue) {
        // Uses the manager's queue object itself from here on, replacing the one created in
        // onActivityCreated.
        seriesQueue = queue;
        if (!seriesQueue.isEmpty()) {
            logger.debug("initDataOver2");
            // The first entry starts playing at once; an empty queue only shows the no-series tip.
            requestPlayUrl(seriesQueue.poll());
        } else {// 没有数据
            applyStreamSelection(ResString.NO_SERIES_TIP);
        }
    }
}
