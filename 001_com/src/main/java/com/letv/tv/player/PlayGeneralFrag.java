/*
 * Plays a live program in a full-screen player fragment. The program comes either from the
 * "play_general_model" argument or, once the shared program list finishes loading, from that
 * list's default. playWithUrl base64-encodes the program address into a fixed play address, shows
 * the waiting view, posts PLAY_VIDEO and schedules START_NEXT_SUM for the program's end.
 * onPrepared hides the waiting view, reports stats and sets up danmaku and chat. While the waiting
 * view is visible, keys go straight to the base class. onStart starts playback again and onStop
 * drops every pending handler message.
 */
package com.letv.tv.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.ResourceReleaser;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.dao.PlayDAO;
import com.letv.tv.schedule.DelayedTaskScheduler;
import com.letv.tv.common.PlayStatsReporter;
import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.model.GeneralLiveProgramList;
import com.letv.tv.player.danmaku.DanmakuQrCodeView;
import com.letv.tv.player.core.Interface.UpdateTimeListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.live.listener.OnGeneralInitOverListener;
import com.letv.tv.player.live.listener.OnGeneralSwitchProgramListener;
import com.letv.tv.player.observable.GeneralLiveDataObservable;
import com.letv.core.utils.Base64Utils;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.util.PlayActivityHelper;
import com.letv.tv.player.launch.PlayerLauncher;

public class PlayGeneralFrag extends BasePlayFrag implements OnGeneralInitOverListener, OnGeneralSwitchProgramListener {

    private final Logger log = new Logger(getClass().getSimpleName());

    /**
     * Holds the wrapped address that playWithUrl built most recently; it stays empty until the
     * first call with a non-null address.
     */
    private String playUrl = "";

    /**
     * Shared program source, set in onCreateView. It supplies the default program, the init-over
     * callback and the switch-program callback.
     */
    private GeneralLiveDataObservable liveProgramModel;

    /** The program on air, the waiting view (its hint) shown until it plays, the rate in KB/s, the chat switch. */
    private GeneralLiveProgram currentProgram;
    private View waitingView;
    private TextView waitingTextView;
    private View overlayView;
    /**
     * Kept as text but parsed with Integer.parseInt in refreshSpeed and onBufferUpdating, so it
     * must always hold an integer; it starts at "0" and only queryDownloadRate changes it.
     */
    private String downloadRate = "0";
    private boolean chatEnabled;

    /**
     * Static, so one flag is shared by every instance; onPrepared and playNext each reset it to
     * false after acting on it.
     */
    static public boolean showPreviewPending = false;

    /**
     * 是否是错误第一次重试
     */
    private boolean retryOnError = true;
    private boolean playing = true;
    /**
     * The address after any time-shift suffix and before wrapping; queryDownloadRate looks up the
     * play status with it.
     */
    String videoPath;

    /**
     * loadStartTime is set on each playWithUrl for reportPlayDuration, preparedTime on each
     * prepare for reportPlaybackStop, and lastRateUpdateTime on each buffer update for
     * onBufferOver.
     */
    private long loadStartTime;
    private long preparedTime;
    private long lastRateUpdateTime;

    /**
     * 视频准备完成之后才上报缓冲时长
     */
    private boolean prepared = false;

    /**
     * All delayed work goes through this handler so that onStop can cancel it in one call; the
     * constants below are its message codes.
     */
    private final Handler playGeneralHandler = new PlayGeneralHandler(this);

    private static final int PLAY_VIDEO = 201;
    private static final int STOP_VIDEO = 202;
    private static final int SHOW_WATER_MARK = 203;
    private static final int RETRY_PLAYER_ON_ERROR = 204;
    private static final int START_NEXT_SUM = 205;

    /**
     * Does nothing if the view is already showing, so the hint text is written only when the view
     * turns visible. An empty program name leaves the previous hint text in place.
     */
    protected void showWaiting() {
        if (waitingView != null && !isLockedMode()) {
            String liveName = liveName();
            if (!TextUtils.isEmpty(liveName)) {
                waitingTextView.setText("即将为您播放  " + liveName);
            }
            waitingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isLockedMode() {
        // 等待播放界面显示的时候表示视频还没有准备好，不能调整声音等
        return waitingView.getVisibility() == View.VISIBLE;
    }

    protected String getPlayUrl() {
        return playUrl;
    }

    @Override
    protected int getPlayType() {
        return super.getPlayType();
    }

    protected boolean isLivePlay() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These three layouts belong to on-demand playback, so they are hidden before initViews
        // sets up the rest of the screen.
        rootView.findViewById(ViewIds.vodProgressLayout).setVisibility(View.GONE);
        rootView.findViewById(ViewIds.vodTimeLayout).setVisibility(View.GONE);
        rootView.findViewById(ViewIds.vodEpisodeLayout).setVisibility(View.GONE);
        initViews(layoutInflater, rootView);
    }

    protected void hideWaiting() {
        if (waitingView != null && isLockedMode()) {
            waitingView.setVisibility(View.GONE);
        }
    }

    /**
     * Failure stats are reported before any recovery. A first MEDIA_ERROR_SERVER_DIED while the
     * network is up triggers one retry after 1000 ms; a second one goes to the error runnable.
     * Returning true tells MediaPlayer the error was handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        log.info("PlayGeneralFrag_onError:" + what);
        super.onError(mp, what, extra);
        reportPlayDuration(false);
        reportPlayResult(false);
        if (!SystemUtil.isNetworkAvailable(activity)) {
            showToast(appResources.getString(ResString.networkError));
        } else if (retryOnError && what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // Cleared before the retry is posted, so a second server-died error in the meantime
            // cannot schedule another retry.
            retryOnError = false;
            playGeneralHandler.postDelayed(new RetryPlayRunnable(this), 1000L);
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                playGeneralHandler.post(new PlayErrorRunnable(this, activity));
            }
        }
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for onCreateView, which reads the shared program model and the chat setting with
        // it.
        this.context = activity;
    }

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Created only while attached, because the QR view needs an activity context.
            danmakuQrCodeView = new DanmakuQrCodeView(getActivity());
        }
    }

    @Override
    protected void playWithUrl(String url) {
        log.d("***** 计算时间 setVideoPath  *****");
        // Resetting prepared keeps onBufferOver from reporting buffer time until this new address
        // has prepared.
        prepared = false;
        loadStartTime = System.currentTimeMillis();
        if (currentProgram.getState() == 4) {
            // State 4 plays as time-shift: the offset is whole seconds since the program start,
            // written as a negative value. For example, 90 000 ms after the start this appends
            // "&timeshift=-90". The millisecond difference goes through Integer.parseInt, so a gap
            // beyond the int range throws NumberFormatException.
            url = url + "&timeshift=-"
                    + Integer.parseInt("" + (ResourceReleaser.getCurrentTime() - currentProgram.getStartTime())) / 1000;
        }
        videoPath = url;
        // Delay before START_NEXT_SUM. State 4 waits the full program length; state 2 waits until
        // the end time. For example, a state-2 program that ends 600 000 ms from now waits 600 000
        // ms. Any other state leaves 0, so the message fires at once.
        long next = 0;
        if (currentProgram != null) {
            switch (currentProgram.getState()) {
            case 4:
                next = currentProgram.getEndTime() - currentProgram.getStartTime();
                break;
            case 2:
                long endTime = currentProgram.getEndTime();
                next = endTime - ResourceReleaser.getCurrentTime();
                break;
            default:
                break;
            }
            // Removing first keeps at most one program-end message pending, so a new address
            // replaces the old timer.
            playGeneralHandler.removeMessages(START_NEXT_SUM);
            playGeneralHandler.sendEmptyMessageDelayed(START_NEXT_SUM, next);
            log.d(TimeUtils.formatTime(next + ResourceReleaser.getCurrentTime()) + "切换赛事节目");

        }
        log.d("setVideoPath path = " + url);
        if (url != null) {
            showWaiting();
            DeviceUtils.initDeviceInfo();
            StringBuilder sb = new StringBuilder();
            // The address is base64-encoded and passed as the url parameter of the fixed play
            // address; the result becomes playUrl.
            String encUrl = Base64Utils.encodeString(url);
            sb.append("http://127.0.0.1:6990/play?enc=base64&url=").append(encUrl);
            playUrl = sb.toString();

            homeKeyFlag = false;
            // A fresh address gets its one server-error retry back.
            retryOnError = true;
            Message message = playGeneralHandler.obtainMessage();
            message.what = PLAY_VIDEO;
            message.obj = playUrl;
            // Only the newest PLAY_VIDEO is kept, so quick switches start only the last address.
            playGeneralHandler.removeMessages(PLAY_VIDEO);
            playGeneralHandler.sendMessage(message);
        } else {
            log.info("setVideoPath:path is null");
            // With no address the handler is asked to stop, but the title below is still updated.
            playGeneralHandler.sendEmptyMessage(STOP_VIDEO);
        }
        titleMarquee.setText(liveName());
    }

    /**
     * Returns an empty name when no program is set, which showWaiting and the title treat as "no
     * name".
     */
    private String liveName() {
        return currentProgram != null ? currentProgram.getLiveName() : "";
    }

    /**
     * Toggles on the player's real state, not on the playing field. Pausing pins the controller on
     * screen. Resuming clears homeKeyFlag so a later onPrepared will not pause again, and it
     * removes the pause picture.
     */
    @Override
    public boolean onCenterKey() {
        super.onCenterKey();
        log.d("**********dealUserKeyCenter_PlayGeneralFrag");
        if (playView.isPlaying()) {
            pausePlayback();
            playing = false;
            playStateIcon.setBackgroundDrawable(iconDrawableTwo);
            showPlayControllerNoAutoHide();
            log.info("dealUserKeyCenter:pause" + playing);
        } else {
            resumePlayback();
            homeKeyFlag = false;
            playing = true;
            playStateIcon.setBackgroundDrawable(iconDrawableOne);
            showPlayController();
            if (isPausePicShown()) {
                hidePausePic();
            }
            log.info("dealUserKeyCenter:play" + playing);
        }
        return true;
    }

    @Override
    public boolean onSpecialKey(boolean isPressPlayBtn) {
        super.onCenterKey();
        log.d("**********dealUserKeyCenter_PlayGeneralFrag");
        // A pressed play button always takes the pause branch, even if the player is already
        // paused.
        if (isPressPlayBtn || playView.isPlaying()) {
            pausePlayback();
            playing = false;
            playStateIcon.setBackgroundDrawable(iconDrawableTwo);
            showPlayControllerNoAutoHide();
        } else {
            resumePlayback();
            homeKeyFlag = false;
            playing = true;
            playStateIcon.setBackgroundDrawable(iconDrawableOne);
            showPlayController();
        }
        return true;
    }

    protected boolean onMenuKey() {
        // Any open menu is closed before the sports function fragment is added over the player
        // with argument 19.
        if (rootView != null && isMenuShown()) {
            hideMenu(true);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("PLAY_VIDEO_KEY", 19);
        FunctionSportsFrag sportsFrag = new FunctionSportsFrag();
        sportsFrag.setArguments(bundle);
        FragmentNavigator.addFragment(getActivity(), ViewIds.fragmentContainer, sportsFrag, true);
        return true;
    }

    /**
     * Up and down only bring up the controller and consume the key.
     */
    @Override
    protected boolean onUpKey() {
        showPlayController();
        return true;
    }

    @Override
    protected boolean onDownKey() {
        showPlayController();
        return true;
    }

    /**
     * Divides the queried download_rate by 1024; for example, 204800 becomes 200. Any exception
     * along the lookup chain is logged and 0 is returned, and downloadRate then keeps its previous
     * value. An empty videoPath also returns 0.
     */
    @Override
    protected int queryDownloadRate() {
        int currentDownloadRate = 0;
        if (!StringUtils.isEmpty(videoPath)) {
            try {
                PlayDAO dao = new PlayDAO(getActivity());
                currentDownloadRate = dao.queryPlayStatus(videoPath, getDefaultTitle()).getState().getResource()
                        .getDownload_rate() / 1024;
                downloadRate = String.valueOf(currentDownloadRate);
                log.d("play3" + downloadRate + "====" + downloadRate + "====");
            } catch (Exception e) {
                log.info("play3" + e.getMessage() + "==========" + e);
            }
        }
        return currentDownloadRate;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        log.d("PlayLiveFrag_onPrepared:home_powerKey:" + homeKeyFlag);
        if (playView != null) {
            playView.handler3D(BaseLetvPlayView.TYPE3D.FRC_3DMODE_2D);
        }
        // Runs while prepared is still false from playWithUrl, so this first buffer-over reports
        // nothing.
        onBufferOver();
        hideWaiting();
        markPrepared();
        // Live playback has no position, so the bar is fixed at 50 of 100 and onSeekBarProgress
        // snaps it back there.
        progressSeekBar.setMax(100);
        progressSeekBar.setProgress(50);
        playGeneralHandler.removeMessages(1000);
        // If a target fragment is set, only its paused flag is set and the link is cleared. Stats,
        // timers, danmaku and the prepared flag are all skipped in that case.
        WelcomeActivity target = (WelcomeActivity) getTargetFragment();
        if (target != null) {
            target.paused = true;
            setTargetFragment(null, 0);
        } else {
            // After a home-key return, the stream stays paused behind the pause picture instead of
            // going through the base onPrepared.
            if (PlayGeneralFrag.this.homeKeyFlag) {
                pausePlayback();
                showPausePic();
            } else {
                hidePausePic();
                showPlayControllerNoAutoHide();
                super.onPrepared(mp);
            }
            reportPlayDuration(true);
            reportPlayResult(true);
            preparedTime = System.currentTimeMillis();
            playGeneralHandler.removeMessages(RETRY_PLAYER_ON_ERROR);
            // A ten-second RETRY_PLAYER_ON_ERROR check follows every prepare, replacing any
            // earlier one.
            playGeneralHandler.sendEmptyMessageDelayed(RETRY_PLAYER_ON_ERROR, 10 * 1000L);
            if (showPreviewPending) {
                playGeneralHandler.removeMessages(SHOW_WATER_MARK);
                playGeneralHandler.sendEmptyMessageDelayed(SHOW_WATER_MARK, 100);
                showPreviewPending = false;
            }
            String chatRoomNum = currentProgram.getChatRoomNum();
            String roomType = currentProgram.getEname();
            String liveId = currentProgram.getId();
            currentProgram.getState();
            // Danmaku needs state 2 and a chat room number. It is added only when not already
            // enabled, and the room is joined only when chat is enabled; every other case cancels
            // pending danmaku messages.
            if (currentProgram.getState() == 2 && !StringUtils.isEmpty(chatRoomNum)) {
                if (!danmakuEnabled) {
                    addDanmakuView();
                    scheduleQrCode();
                }
                if (chatEnabled) {
                    joinChatRoom(chatRoomNum, roomType, liveId);
                }

            } else {
                cancelDanmakuMessages();
            }

            prepared = true;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared scheduler's "PlayLivePlayTime" task and removes the init listener in
        // case the program list never finished loading.
        DelayedTaskScheduler.getInstance().cancel("PlayLivePlayTime");
        liveProgramModel.removeGeneralDataInitOverListener((OnGeneralInitOverListener) this);
    }

    @Override
    public void onDestroyView() {
        // Clears the waiting background and removes the overlay that initLayout added before the
        // base class tears down the view.
        waitingView.setBackgroundDrawable(null);
        ((RelativeLayout) rootView).removeView(overlayView);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // initLayout must run before anything calls isLockedMode, which reads waitingView.
        initLayout(inflater, rootView);
        liveProgramModel = GeneralLiveDataObservable.getInstance(context);
        Bundle arguments = getArguments();
        // A program passed in the arguments is played by onStart; otherwise nothing plays until
        // initDataOver picks the default. getArguments must not be null here.
        if (arguments.getSerializable("play_general_model") != null) {
            currentProgram = (GeneralLiveProgram) arguments.getSerializable("play_general_model");
        } else {
            // 等待节目列表加载完成后再选择节目
            liveProgramModel.addGeneralDataInitOverListener((OnGeneralInitOverListener) this);
        }
        chatEnabled = PlayActivityHelper.isChatEnabled(context);
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        log.d("PlayGeneralFrag_onStop");

        hideWaiting();
        // A null token removes every message and runnable, including the retry and program-end
        // timers, so nothing fires while stopped; onStart then rebuilds them through playWithUrl.
        playGeneralHandler.removeCallbacksAndMessages(null);
        stopStallCheck();
        reportPlaybackStop();
    }

    public GeneralLiveProgram getGeneralLiveProgram() {
        return currentProgram != null ? currentProgram : null;
    }

    /**
     * The stall check always stops. A null program does nothing more, the same id only resumes if
     * paused or sends the preview broadcast, and a new id replaces the program and restarts
     * playback.
     */
    public void playNext(GeneralLiveProgram program) {
        stopStallCheck();
        if (program != null) {
            reportPlaybackStop();
            if (program.getId().equals(currentProgram.getId())) {
                if (showPreviewPending) {
                    Intent intent = new Intent("com.letv.tv.preview_frag");
                    getActivity().sendBroadcast(intent);
                    showPreviewPending = false;
                }

                if (playView.isPlaying()) {
                    // 如果有相同的视频，不做切换
                } else {
                    // 之前提前中断过，继续播放
                    onCenterKey();
                }
            } else {
                this.currentProgram = program;
                super.playNext();
                log.d("PlayGeneralFrag_playNext");
                playWithUrl(currentProgram.getPlayUrl());
            }
        }
    }

    @Override
    public void switchProgram(GeneralLiveProgram program) {
        log.d("PlayGeneralFrag switchProgram");
        // The switch listener is cleared before handling, so each registration serves one
        // callback.
        liveProgramModel.clearGeneralSwitchProgramListener();
        if (program == null || program.getPlayUrl() == null) {
            backToLiveList();
        } else {
            // In state 2 with an unchanged id, the stream keeps playing and only the end timer
            // moves. For example, an end time pushed 600 000 ms later reschedules START_NEXT_SUM
            // that far ahead. A different id restarts playback.
            if (program.getState() == 2) {
                log.d("PlayGeneral startLiveGeneralProgram.....");
                if (program != null && currentProgram != null) {

                    if ((program.getId().equals(currentProgram.getId()) && program.getState() == 2)) {
                        currentProgram = program;
                        playGeneralHandler.removeMessages(START_NEXT_SUM);
                        playGeneralHandler.sendEmptyMessageDelayed(START_NEXT_SUM, (currentProgram.getEndTime() - ResourceReleaser.getCurrentTime()));
                        log.d("startLiveSportsProgram.....加时赛");
                    } else {
                        currentProgram = program;
                        playWithUrl(currentProgram.getPlayUrl());
                        log.d("startLiveSportsProgram.....切换新的直播台");
                    }
                    logProgram("startLiveGeneralProgram", currentProgram);
                }
            } else {
                this.currentProgram = program;
                playWithUrl(currentProgram.getPlayUrl());
            }
            logProgram("switchProgram", program);
        }
    }

    /**
     * Asks the player for buffer speed unless the fragment is in the home-key state.
     */
    public void handleHomeKey() {

        if (homeKeyFlag) {
            log.info("getSpeed:home_powerKey:" + homeKeyFlag);
        } else {
            playView.getSpeedForBuffer(0, true);
        }
    }

    @Override
    public boolean onRestart() {
        super.onRestart();
        log.d("PlayGeneralFrag_onRestart");
        // If the launcher has not launched, onCenterKey toggles playback, which resumes a paused
        // player; otherwise playback is paused behind the pause picture.
        if (!PlayerLauncher.isLaunched((PlayActivity) getActivity())) {
            onCenterKey();
        } else {
            pausePlayback();
            showPausePic();
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        log.d("PlayGeneralFrag_onStart:" + homeKeyFlag);
        // Every start replays the current program from its address; with no program yet,
        // initDataOver starts it later.
        if (currentProgram != null) {
            playWithUrl(currentProgram.getPlayUrl());
        }
    }

    @Override
    public void initDataOver(GeneralLiveProgramList succList) {
        // Removes itself after the first call, so a later reload of the list does not restart
        // playback.
        loadDefaultProgram();
        liveProgramModel.removeGeneralDataInitOverListener((OnGeneralInitOverListener) this);
    }

    /**
     * Drops any LiveTVFrag, closes the player if it is the current one, then relaunches with a
     * null bundle. Nothing happens when activity is null.
     */
    private void backToLiveList() {
        if (activity != null) {
            LiveTVFrag fragment = (LiveTVFrag) FragmentNavigator.findFragment(activity, LiveTVFrag.class.getName());
            if (fragment != null) {
                FragmentNavigator.removeFragments(activity, new String[] { LiveTVFrag.class.getName() });
            }
            if (LetvApp.isCurrentPlay(activity)) {
                ((PlayActivity) activity).closePlayer();
            }
            PlayerLauncher.launch(activity, (Bundle) null);
        }
    }

    /**
     * With no program set, the list default is played, or the user is sent back to the live list
     * when there is none. With a program already set from the arguments, this only registers for
     * switchProgram on that program.
     */
    final void loadDefaultProgram() {
        if (currentProgram == null) {
            currentProgram = liveProgramModel.getDefaultGeneralLiveProgram();
            if (currentProgram != null) {
                playWithUrl(currentProgram.getPlayUrl());
                logProgram("startDefaultGeneralProgram", currentProgram);
            } else {
                backToLiveList();
            }
        } else {
            liveProgramModel.setGeneralSwitchProgramListener(this, currentProgram);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        log.d("PlayGeneralFrag_onPause");
    }

    final void reportPlaybackStop() {
        // Nothing is reported before the first prepare. preparedTime is never reset, so later
        // calls measure from the last prepare.
        if (preparedTime > 0) {
            long duration = System.currentTimeMillis() - preparedTime;
            PlayStatsReporter.report(currentProgram, 0, 3, duration);
        }
    }

    private void logProgram(String msg, GeneralLiveProgram program) {
        // Prints currentProgram's times and address; program only decides whether anything is
        // logged.
        if (program != null) {
            log.d("PlayGeneralFrag  " + msg + "   startTime = " + TimeUtils.formatTime(currentProgram.getStartTime()) + "  endTime = "
                    + TimeUtils.formatTime(currentProgram.getEndTime()) + "  playUrl = " + currentProgram.getPlayUrl());
        }
    }

    /**
     * 上报播放时长
     * 
     * @param success
     *            是否播放成功
     */
    private void reportPlayDuration(boolean success) {
        // The same measurement, tagged with code 0 on success and 4 on failure, under type 1.
        if (loadStartTime > 0) {
            long duration = System.currentTimeMillis() - loadStartTime;
            if (success) {
                PlayStatsReporter.report(currentProgram, 0, 1, duration);
            } else {
                PlayStatsReporter.report(currentProgram, 4, 1, duration);
            }
        }
    }

    /**
     * 上报播放结果
     * 
     * @param success
     *            是否播放成功
     */
    private void reportPlayResult(boolean success) {
        // Type 2 reports only the outcome, with a zero duration.
        if (success) {
            PlayStatsReporter.report(currentProgram, 0, 2, 0);
        } else {
            PlayStatsReporter.report(currentProgram, 4, 2, 0);
        }
    }


    @Override
    public void refreshSpeed(int value) {
        super.refreshSpeed(value);
        // Shows the rate cached by queryDownloadRate, not the value passed in; a rate of zero or
        // less clears the label.
        if (Integer.parseInt(downloadRate) > 0) {
            speedLabel.setText(PlayerLauncher.formatRate(prefixToStrip, Integer.parseInt(downloadRate)));
        } else {
            speedLabel.setText("");
        }
    }

    @Override
    public void onBufferOver() {
        super.onBufferOver();
        // Reports the time from the last buffer update to the end of buffering. For example, an
        // update at t and buffer over at t+3000 reports 3000, but only after the current address
        // has prepared.
        if (prepared && lastRateUpdateTime > 0) {
            PlayStatsReporter.report(currentProgram, 0, 4, System.currentTimeMillis() - lastRateUpdateTime);
        }
    }

    @Override
    public void onBufferUpdating(int currentRate) {
        // The cached download rate goes to the base class along with currentRate, and the label is
        // written only while the fragment is attached.
        super.onBufferUpdating(Integer.parseInt(downloadRate), currentRate);
        if (speedLabel != null && getActivity() != null && isAdded()) {
            speedLabel.setText(PlayerLauncher.formatRate(prefixToStrip, Integer.parseInt(downloadRate)));
        }
        lastRateUpdateTime = System.currentTimeMillis();
    }

    @Override
    protected void onSeekBarProgress(SeekBar seekBar, int progress, boolean from) {
        // Any move away from 50 is undone, so the live bar cannot be dragged.
        if (progress != 50) {
            progressSeekBar.setProgress(50);
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean handled;
        // Left and right show the player tip only while unlocked; the base class handles the key
        // in both cases.
        if (isLockedMode()) {
            handled = super.handleKeyDown(keyCode, keyEvent);
        } else {
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                showPlayerTip("PlayGeneralFrag");
                break;
            default:
                break;
            }
            handled = super.handleKeyDown(keyCode, keyEvent);
        }
        return handled;
    }

    @Override
    public boolean handleKeyUp(int keyCode, KeyEvent keyEvent) {
        // Back and Escape close the control bar, bottom bar and side panel, send SHOW_WATER_MARK
        // at once and consume the key instead of leaving.
        if (isLockedMode()) {
            return super.handleKeyUp(keyCode, keyEvent);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (rootView.findViewById(ViewIds.controlBarLayout).getVisibility() == View.VISIBLE) {
                rootView.findViewById(ViewIds.controlBarLayout).setVisibility(View.GONE);
            }
            if (bottomBarView != null && bottomBarView.getVisibility() == View.VISIBLE) {
                bottomBarView.setVisibility(View.GONE);
            }
            hideSidePanel();
            playGeneralHandler.removeMessages(SHOW_WATER_MARK);
            playGeneralHandler.sendEmptyMessage(SHOW_WATER_MARK);
            return true;
        }
        return super.handleKeyUp(keyCode, keyEvent);
    }

    /** The waiting view over the player. */
    protected void initLayout(LayoutInflater inflater, View rootView) {
        // The overlay is inflated without a parent and then added. The root must be a
        // RelativeLayout, or the cast throws ClassCastException.
        overlayView = inflater.inflate(LayoutIds.playGeneralWaiting, null);
        ((RelativeLayout) rootView).addView(overlayView);
        waitingView = rootView.findViewById(ViewIds.waitingLayout);
        waitingTextView = (TextView) rootView.findViewById(ViewIds.waitingText);
    }

    @Override
    protected void bindPlayerListeners() {
        super.bindPlayerListeners();
        // Adds this fragment's update-time listener after the base listeners are bound.
        playView.setOnUpdatetime(playerListener);
    }

    // 播放器状态监听
    UpdateTimeListener playerListener = new PlayGeneralPlayerListener(this);

    @Override
    public Dialog createDialog(int id) {
        // Dialog id 10 builds and shows a non-cancelable dialog at once; any other id, or no
        // activity, goes to the base class.
        if (id == 10 && getActivity() != null) {
            return new AlertDialog.Builder(getActivity()).setTitle(appResources.getString(ResString.backErrorTitle)).setPositiveButton(appResources.getString(ResString.confirm), new BackErrorClickListener(this)).setCancelable(false).show();
        }
        return super.createDialog(id);
    }

    /** The handler's play message: the base screen plays the address. */
    void playUrlNow(String url) {
        // Calls the base playWithUrl directly, so the address is neither wrapped again nor
        // rescheduled.
        super.playWithUrl(url);
    }

    /** The one retry after a server error: the program's address again. */
    @Override
    protected void retryPlay() {
        if (currentProgram != null) {
            playWithUrl(currentProgram.getPlayUrl());
            // Set after playWithUrl has set it to true, so the retried playback gets no further
            // server-error retry.
            retryOnError = false;
        }
    }
}
