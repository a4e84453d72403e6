/*
 * Drives on-demand video playback in a fragment: a play response becomes a local proxy URL for the
 * player, and once the player is prepared the fragment restores a saved position or skips the
 * intro, sets seek steps from the duration and sends timing reports. Remote keys and touch go
 * either to the base class or to a KeySeekController, whose callbacks post messages to
 * playFragHandler, while seekByKey and onStopTouch compute targets and move the seek bar. A trial
 * (tryLook) clamps positions to the trial length and, at its end, stops playback and shows a
 * purchase panel or moves on. When a video ends, the next album episode or related single video
 * can follow, depending on the "autoplay" preference; otherwise showMenuView takes over. History
 * is saved on pause, stop, stream switch, video switch and completion, and savedPosition,
 * lastPosition and duration carry positions between these paths.
 */
package com.letv.tv.player;

import com.letv.tv.player.core.mediaplayer.BaseMediaPlay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.core.LetvCoreApp;
import com.letv.core.task.TaskRunner;
import com.letv.core.view.LetvToast;
import com.letv.core.util.DeviceType;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.dao.PlayDAO;
import com.letv.tv.schedule.DelayedTaskScheduler;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.core.http.bean.WaterMarkImage;
import com.letv.tv.player.core.Interface.OnJumpViewHeadandTailListener;
import com.letv.tv.player.core.Interface.UpdateTimeListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

import com.letv.tv.player.report.ReportUtils;
import com.letv.tv.player.statics.PvToolUtils;
import com.letv.core.utils.Base64Utils;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.util.KeySeekCallback;
import com.letv.tv.player.util.KeySeekController;
import com.letv.tv.player.util.PlayActivityHelper;
import com.letv.tv.player.db.HistoryDBManager;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.widget.WaterMarkView;
import com.letv.tv.velocimetry.domain.TryLookDomain;
import com.letv.tv.velocimetry.domain.TryLookDomain.TryLookType;

import java.util.ArrayList;
import java.util.List;

public class PlayFrag extends BasePlayFrag implements KeySeekCallback {

    /**
     * Static, so every instance shares it. While true, releasing a seek key resets the play-state
     * icon to iconDrawableOne, and onKeyDownLeftUp refreshes lastActionTime and lastInputTime when
     * shouldConsumeBack allows.
     */
    public static boolean firstEnter = true;

    protected final int seekStepLarge = 15000;

    protected final int seekStepSmall = 3000;

    protected final int seekStepMax = 15000;

    long startPosition = 0;

    /**
     * Player position in ms, taken at prepare and at each seek key release; onKeyDownLeftUp
     * subtracts it from keyDownPosition to report how far a seek jumped.
     */
    long lastPlayedPosition = 0;

    /**
     * Player position in ms at the moment a seek key went down, recorded by onKeyDownLeft and
     * setDecodeMode.
     */
    long keyDownPosition = 0;

    /**
     * Reset to defaultCode (0) on every play response.
     */
    protected int playType = 0;

    private final int defaultCode = 0;

    /**
     * Seek target in ms computed by seekByKey. The buffering callbacks compare it with the seek
     * bar's secondary progress, so a pending seek shows the buffer UI only when it lands at or
     * beyond what is already loaded.
     */
    int seekTargetTime = 0;

    /**
     * Last positive position seen by resetControllerTimer; onPause saves this cached value
     * whenever it is nonzero instead of reading the player.
     */
    private int lastPosition = 0;

    /**
     * Appended to every report: "-" for normal playback, "pay=0" while a trial runs, as set in
     * onPlayResponse.
     */
    String payState = "-";

    protected SharedPreferences sharedPrefs;

    // 播放地址
    protected String defaultUrl = "http://vod.example/vod/v2/MjYvMjUvMTcvbGV0di11dHMvMTY4MTUyNS1BVkMtNTM3OTU2LUFBQy0zMTU4Ni01ODUzMjgwLTQzMDgxNDc4OS1kZjU5MmY3ZGRjNDc3ZjM3NWU4NDUyYjY2NDFmYmU4NC0xMzU4NzU1OTQ2MDM2LmZsdg==?b=588&mmsid=2208410&tm=1359278789&key=KEY_PLACEHOLDER&m3u8=tvts";

    /**
     * Proxy URL built by setVideoPath and handed to playWithUrl.
     */
    String playUrl = "";

    /**
     * One-shot retry guard. While true, onError retries an error 100 once after 1 s and clears it;
     * setVideoPath sets it back to true, so each new URL gets at most one automatic retry.
     */
    private boolean urlReady = true;

    /**
     * Despite its name, the step for a held seek key in both directions (see onSeekKeyHold).
     * onPrepared derives it from the duration; it is 20000 ms until then.
     */
    int seekBackwardStep = 20000;

    /**
     * Step in ms for a single seek key press in either direction; onPrepared keeps it at 20000.
     */
    private int seekForwardStep = 20000;

    /**
     * Set in onPrepared on the non-resume path. onPlayResponse and setVideoPath reload
     * savedPosition from the model only when the video id differs from it, so a stream switch on
     * the same video keeps the position stored by resetPlayCounters.
     */
    private String lastVrsId = "";// 判断播放时候较上次更换了视频

    /**
     * Message code posted once per added watermark view, with the view in msg.obj.
     */
    private final int MSG_WATER_MARK = 10009;

    /**
     * Sent 5 s after prepare, and again after an up or down key in the hint layout; removing it
     * before each send keeps only one pending.
     */
    private final int MSG_HIDE_CONTROL = 10010;

    /**
     * Watermark views inserted into sidePanelLayout; onPrepared removes all of them before new
     * ones are added.
     */
    private List<WaterMarkView> waterMarkViews;

    /**
     * Passed to showVolumeBar on special devices; it becomes false after a pause and true after a
     * resume or dealHomeAndPower.
     */
    private boolean showPlayIcon = true;

    private boolean firstStreamSelect = true;

    /**
     * Video length in ms read at prepare, -1 before the first prepare. savePlayHistory writes
     * nothing while it is -1, and reports send it as the title only when positive.
     */
    int duration = -1;

    /**
     * Start time for the elapsed values in the init, play and end reports; reset at each prepare
     * and each error.
     */
    long prepareStartTime;

    Animation showAnim;

    private Animation hideAnim;

    /**
     * Trial state: null for normal playback, created or re-initialised in onPlayResponse for play
     * types 2 and 4.
     */
    private TryLookDomain tryLook;

    /**
     * Holds the timestamp taken in setVideoPath until onPrepared replaces it with the ms elapsed
     * between the two.
     */
    private long prepareCostTime;

    /**
     * Carries the delayed UI messages and runnables of this fragment; onStop removes every pending
     * one, so nothing queued fires after the fragment stops.
     */
    protected Handler playFragHandler = new PlayFragHandler(this);

    /**
     * Set by onError; the next album or single-video completion consumes it to skip the return to
     * the menu, then clears it.
     */
    protected boolean skipCompletion = false;

    /**
     * Resume position in ms. It is loaded from the model's lastPlayPosition when a different video
     * arrives, used by onPrepared and then set to 0; onPause, onStop and a stream switch refill it
     * from the player.
     */
    int savedPosition = 0;

    /**
     * Target of a touch seek; onStopTouch clamps it to the bar's range before seeking.
     */
    int pendingSeekTime = 0;

    /**
     * Cleared at each prepare, together with seekCount and errorCount.
     */
    int bufferCount = 0;

    int seekCount = 0;

    long lastActionTime;

    long lastInputTime;

    /**
     * Flags from the last play response; when both are false on S40 or S50 devices, setVideoPath
     * asks the proxy for m3u8.
     */
    boolean forceStart;

    boolean fromDownload;

    /**
     * When set, the next onHoverEvent call swallows one play/pause action and clears it;
     * onTouchAction sets it on touch down and up.
     */
    boolean consumeTouch;

    /**
     * Together with consumeLongKey, makes onHoverEvent swallow one action while the menu is shown
     * or a long press was marked; both are cleared then.
     */
    boolean consumeKey;

    boolean consumeLongKey;

    /**
     * Download rate in KB/s as text, refreshed by getPlayType and parsed by the buffering
     * callbacks; it starts at "0".
     */
    String downloadRateText = "0";

    /**
     * Loading overlay; its visibility is what isLockedMode reports.
     */
    View lockLayout;

    /**
     * Inflated in initViews and added to the root; onDestroyView removes it again.
     */
    View functionView;

    TextView hintTextView;

    /**
     * Playback-choice hint, hidden at start; while it is visible both key handlers take their
     * first branch.
     */
    RelativeLayout hintLayout;

    /**
     * Trial and purchase panels and their buttons, found in initViews; onDestroyView clears their
     * backgrounds.
     */
    RelativeLayout tryLookLayout;

    RelativeLayout payLayout;

    Button loginButton;

    Button payButton;

    Button cancelButton;

    Button ticketButton;

    Button helpButton;

    /**
     * Only clears the static sPlayStarted flag.
     */
    public static void addSecondMenuData() {
        sPlayStarted = false;
    }

    /** Whether the play request under way is a stream switch (DataUtils sets it with each request). */
    public static void setIsswitchstream(boolean isSwitchStream) {
        // The flag is static, so the value is shared by all instances; addSecondMenuData clears
        // it.
        sPlayStarted = isSwitchStream;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public PlayFrag() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built only when none exists yet, so a re-created activity keeps the same controller and
        // the step count onPrepared set on it.
        if (keyController == null)
            keyController = new KeySeekController(this);
        if (activity != null) {
            // The gesture detector needs a context, so it is built only with an activity attached.
            gestureDetector = new GestureDetector(activity, gestureListener);
        }
        // The fragment lifecycle runs onCreateView before this callback, so the views set up by
        // initViews exist when the touch listener is attached.
        progressSeekBar.setOnTouchListener(new SeekBarTouchListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logger.debug("onAttach   !!!!!!!");
    }

    /**
     * Picks what plays after a video ends. Without a related-video list the album logic in
     * onAlbumCompletion runs. If the current video is in the list, the last item pauses the player
     * and runs LastVideoTask with an AlbumInfo built from it, and any other item continues through
     * onSingleVideoCompletion. If it is not in the list, the list's first item plays. Example:
     * list [A, B, C]; B leads to C, C runs LastVideoTask, an id X outside the list plays A.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        logger.debug("qatest11:onCompletion");
        if (this.isMenuShown()) {
            super.hideBufferIfShown();
        }
        // Sends the "end" report before any branch below swaps the model to another video, so the
        // report still describes the one that finished.
        handleBufferState();

        boolean isCurrent = false;
        ArrayList<AlbumListForSingleVideo> mayLikes = vodModel.getSingleVideoMayLikelists();
        if (mayLikes != null) {
            int size = mayLikes.size();
            isCurrent = false;
            String vrsId = vodModel.getVrsVideoInfoId();
            if (vrsId != null && mayLikes != null) {
                for (int i = 0; i < mayLikes.size(); i++) {
                    // Ids are compared as strings; the item id is turned into text with + "" to
                    // match getVrsVideoInfoId.
                    String likeId = mayLikes.get(i).getVrsVideoinfoId() + "";
                    if (vrsId.equals(likeId)) {
                        isCurrent = true;
                        break;
                    }
                }
            }

            if (isCurrent) {
                if (size > 0) {
                    if (vodModel.getVrsVideoInfoId().equals(mayLikes.get(size - 1).getVrsVideoinfoId() + "")) {
                        logger.debug("播放到最后一个视频");
                        mp.pause();
                        AlbumListForSingleVideo likeModel = mayLikes.get(size - 1);
                        AlbumInfo model = new AlbumInfo();
                        model.setVrsVideoinfoId(likeModel.getVrsVideoinfoId());
                        model.setCategoryId(likeModel.getCategoryId());
                        model.setNewCategoryId(likeModel.getNewCategoryId());
                        model.setVrsVideoinfoId(Long.valueOf(likeModel.getVrsVideoinfoId() + ""));
                        // Prefers the 400x300 picture and falls back to the plain viewpic when it
                        // is null.
                        model.setViewpic_400x300(likeModel.getViewpic_400x300() == null ? likeModel.getViewpic() : likeModel.getViewpic_400x300());
                        model.setVideoName(likeModel.getVideoName());
                        model.setIsAlbum(false);
                        TaskRunner.execute(new LastVideoTask(this, model));
                    } else {
                        this.onSingleVideoCompletion();
                    }
                }
            } else {
                // An empty list plays nothing here.
                if (vodModel.getSingleVideoMayLikelists().size() > 0) {
                    playSingleVideo(vodModel.getSingleVideoMayLikelists().get(0));
                }
            }
        } else {
            this.onAlbumCompletion();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate   !!!!!!!");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds rootView; initViews then adds this fragment's own views to it.
        View retval = super.onCreateView(inflater, container, savedInstanceState);
        initViews(inflater, retval);
        if (getActivity() != null) {
            // Animations load only with an activity attached; without one showAnim and hideAnim
            // stay null.
            showAnim = AnimationUtils.loadAnimation(getActivity(), PlayListLoadCallback.show_anim);
            hideAnim = AnimationUtils.loadAnimation(getActivity(), PlayListLoadCallback.hide_anim);
        }
        // Shows the loading overlay, with the video title when a model is set, before playback
        // starts.
        hidePausePicIfShown();
        return retval;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the stall check and cancels the 3-minute play-time task by its tag, so neither
        // runs after the fragment is gone.
        this.stopStallCheck();
        DelayedTaskScheduler.getInstance().cancel("PlayPragPlayTime");
        logger.debug("onDestroy   !!!!!!!");
    }

    @Override
    public void onDestroyView() {
        // Clears the backgrounds of these views so their drawables no longer hold on to views
        // being destroyed.
        lockLayout.setBackgroundDrawable(null);
        lockLayout.findViewById(ViewIds.lock_layout_bg).setBackgroundDrawable(null);
        tryLookLayout.setBackgroundDrawable(null);
        payLayout.setBackgroundDrawable(null);
        loginButton.setBackgroundDrawable(null);
        cancelButton.setBackgroundDrawable(null);
        payButton.setBackgroundDrawable(null);
        ticketButton.setBackgroundDrawable(null);
        helpButton.setBackgroundDrawable(null);
        pausePicView.setBackgroundDrawable(null);
        ((RelativeLayout) rootView).removeView(functionView);

        super.onDestroyView();
        logger.debug("onDestroyView   !!!!!!!");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logger.debug("onDetach   !!!!!!!");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The error time becomes the new start for later elapsed reports.
        prepareStartTime = System.currentTimeMillis();
        if (getActivity() != null) {
            String title = "-";
            // The report's title field carries the duration in ms, or "-" when it is not known.
            if (playView != null && (duration > 0)) {
                title = duration + "";
            }
            PvToolUtils.sendPlayPlayer(appContext, vodModel, "play", 4, 1, PvToolUtils.getuid(LetvCoreApp.appContext), playRecordIdA, title, 0, "-", payState);
        }

        // Marks the failure so the completion path that follows does not jump back to the menu.
        this.skipCompletion = true;
        logger.error("PlayFrag PlayFrag_onError:" + what);
        super.onError(mp, what, extra);
        // Without network only a toast is shown; isAdded guards getResources, which needs an
        // attached fragment.
        if (!com.letv.core.utils.SystemUtil.isNetworkAvailable(activity)) {
            if (isAdded()) {
                showToast(getResources().getString(ResString.network_error));
            }
        } else {
            // 100 is MediaPlayer's server-died error. Only the first such error for a URL retries,
            // 1 s later; a second one, or any other code, posts the error runnable.
            if (urlReady && what == 100) {
                urlReady = false;
                playFragHandler.postDelayed(new RetryPlayRunnable(this), 1000);
            } else {
                playFragHandler.post(new PlayErrorRunnable(this, getActivity()));
            }
        }
        // Returning true tells MediaPlayer the error is handled, so it does not call onCompletion
        // for it.
        return true;
    }

    /**
     * Saves history when the fragment pauses. With no cached position it reads the player, which
     * also fills lastPosition when positive, and saves a second read; otherwise it saves the
     * cached lastPosition. Example: lastPosition 0 and the player at 125000 give savedPosition and
     * lastPosition 125000 and a history entry at about 125000.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (lastPosition == 0) {
            savedPosition = resetControllerTimer();
            lastPosition = savedPosition;
            savePlayHistory(this.resetControllerTimer());
        } else {
            this.savePlayHistory(lastPosition);
            savedPosition = lastPosition;
        }
        logger.debug("onPause   !!!!!!!:" + savedPosition + ", isPlayerOrVendor:" + com.letv.tv.player.utils.PlayUtils.isPlayerOrLetv(activity));
    }

    /**
     * Runs once the player has a source. It resets counters and head/tail flags, reads the
     * duration, sets the title, sends the init and play reports, restores a position or skips the
     * intro, sets seek steps from the duration, adds watermarks and schedules hiding the controls.
     * On the resume path (resumeFlag set and not a common build) it calls dealHomeAndPower instead
     * of seeking and skips super.onPrepared.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        // The speed timer starts here only when the control panel is hidden.
        if (!controlPanelView.isShown()) {
            postSpeedTimer();
        }
        prepareStartTime = System.currentTimeMillis();
        // Clears the core's over and pre-over flags left from a previous video.
        if (super.getPlayerCore() != null) {
            getPlayerCore().setIsover(false);
            getPlayerCore().setIspreover(false);
        }
        if (playView != null) {
            // Applies the 3D mode flag on every prepare; onStop switches it back to 2D.
            playView.handler3D(BaseLetvPlayView.TYPE3D.FRC_3DMODE_FLAG);
        }
        bufferCount = 0;
        seekCount = 0;
        errorCount = 0;
        // 0 when the view throws; see getDurationSafe.
        duration = getDurationSafe();
        // Turns the start stamp from setVideoPath into the ms it took to prepare.
        prepareCostTime = System.currentTimeMillis() - prepareCostTime;
        logger.debug("***** 计算时间 onPrepared  ***** " + prepareCostTime);
        onBufferOver();
        // Old watermarks go here; new ones are added further down when the response asks for them.
        removeWaterMarks();
        // Hides the loading overlay if it is showing.
        showPausePicIfShown();
        if (vodModel != null) {
            lastPlayedPosition = playView.getCurrentPosition();
            // Prefers the response's show name; a model whose positive value is not 1 replaces it
            // with the model's video name below.
            if (videoPlayResponse != null && videoPlayResponse.getShowName() != null && !videoPlayResponse.getShowName().equals("")) {
                titleMarquee.setText(videoPlayResponse.getShowName());
            } else {
                titleMarquee.setText(vodModel.getVideoName());
            }
            if (vodModel.getPositive() != null) {
                if (vodModel.getPositive().intValue() != 1) {
                    titleMarquee.setText(vodModel.getVideoName());
                }
            }
        }
        // Measured from the stamp set a few steps above.
        int initTime = (int) (System.currentTimeMillis() - prepareStartTime);
        if (vodModel != null) {
            String title = "-";
            if (playView != null && (this.duration > 0)) {
                title = this.duration + "";
            }
            PvToolUtils.sendPlayPlayer(appContext, vodModel, "init", 0, initTime, PvToolUtils.getuid(LetvCoreApp.appContext), playRecordIdA, title, 0, "-", payState);
            ReportUtils.reportStep(appContext, playRecordIdA, "pl");
        }
        if (playView != null) {
            lastPlayedPosition = playView.getCurrentPosition();
        }
        // This play-time task fires after 3 minutes; onDestroy cancels it by the same tag.
        DelayedTaskScheduler.getInstance().schedule(new PlayTimeReportTask(this), 180000, "PlayPragPlayTime");
        boolean startPlay = false;
        int tryPlayLength;
        // Resume path: dealHomeAndPower pauses or toggles playback and no saved position is
        // applied.
        if (resumeFlag && !DeviceUtils.needsCommonBuild()) {
            this.dealHomeAndPower();
            tryPlayLength = 0;
        } else {
            logger.debug("play43:onPrepared");
            // Remembers this video so later play responses for the same id do not reload
            // savedPosition.
            lastVrsId = vodModel.getVrsVideoInfoId();
            if (vodModel != null) {
                int playTime = (int) (System.currentTimeMillis() - prepareStartTime);
                String title = "-";
                if (playView != null && (this.duration > 0)) {
                    title = this.duration + "";
                }
                PvToolUtils.sendPlayPlayer(appContext, vodModel, "play", 0, playTime, PvToolUtils.getuid(LetvCoreApp.appContext), playRecordIdA, title, 0, "-", payState);
            }
            this.hidePausePic();
            this.hideSidePanel();
            this.showBugSubmit();
            // A trial starts from the beginning and shows the response's trial tip; startPlay true
            // blocks every seek below.
            if (tryLook != null && tryLook.isTryLook() == TryLookType.TryLookYES) {
                startPlay = true;
                if (getActivity() != null && videoPlayResponse != null) {
                    LetvToast.makeText(getActivity(), videoPlayResponse.getTryPlayTipMsg(), 1).show();
                }
                tryPlayLength = 0;
            } else {
                startPlay = false;
                // Seeks to the model's stored position and returns it; a nonzero result means that
                // position is already applied.
                tryPlayLength = seekToLastPosition(mp);
            }
        }
        // A saved position with nothing restored from the model: without head-skip support the
        // player is seeked here, clamped to the trial and dropped to 0 when past the tail with
        // autoplay off; with support only the bar moves. Otherwise the intro is skipped to the
        // head time when head/tail skip is on. Example: savedPosition 90000, tryPlayLength 0, no
        // head-skip support, no trial, no tail reached: mp.seekTo(90000).
        if (!startPlay && savedPosition > 0) {
            if (tryPlayLength == 0) {
                if (!BaseLetvPlayView.headSkipSupported) {
                    seekToSavedPosition(savedPosition);
                    setSeekBarEnabled(savedPosition);
                    if (isSeekBeyondTryLook(savedPosition)) {
                        savedPosition = 0;
                    }
                    logger.debug("qatest11:" + playView.isPlayable());
                    if (playView != null && playView.isPlayable()) {
                        savedPosition = clampTryLookPosition(savedPosition);
                        logger.debug("qatest5:" + tryPlayLength + "=" + savedPosition + "=");
                        mp.seekTo(savedPosition);
                    }

                } else {
                    logger.debug("qatest5:" + tryPlayLength + "=" + savedPosition + "=");
                    seekToSavedPosition(savedPosition);
                }
            }
        } else if (videoPlayResponse != null) {
            logger.debug("play43:" + videoPlayResponse.getVideoHeadTime() + "=mVideoPlayResponse.getVideoHeadTime()=" + BaseMediaPlay.isOffOrOnHead());
            if (BaseMediaPlay.isOffOrOnHead() && playerListener.getHeadTime() > 0) {
                logger.debug("play43:" + videoPlayResponse.getVideoHeadTime() + "=" + playerListener.getHeadTime());
                if (!BaseLetvPlayView.headSkipSupported) {
                    seekToSavedPosition(savedPosition);
                    if (playView != null && playView.isPlayable()) {
                        mp.seekTo(clampTryLookPosition(playerListener.getHeadTime()));
                    }
                } else {
                    seekToSavedPosition(playerListener.getHeadTime());
                }
                // HeadSkipRunnable follows each intro skip.
                this.playFragHandler.post(new HeadSkipRunnable(this));
            }
        }
        showBugSubmit();
        // The saved position is consumed; a later prepare seeks again only if something refills
        // it.
        savedPosition = 0;
        // Hold-seek step from the duration: below 10 min duration/40 with 51 controller steps; 10
        // to 30 min duration/40; 30 to 60 min 30000; 60 min and more 54000; the last three use 100
        // steps. A negative duration keeps 20000. Example: 8 min = 480000 ms gives 12000, 20 min =
        // 1200000 ms gives 30000.
        int offset = 20000;
        int videoDuration = -1;
        if (playView != null) {
            videoDuration = this.duration;
        }
        if (videoDuration < 0) {
            offset = 20000;
        } else {
            this.keyController.setStepCount(100);
            if (videoDuration < 600 * 1000) {
                offset = videoDuration / 40;
                this.keyController.setStepCount(51);
            } else if (videoDuration >= 600 * 1000 && videoDuration < 1800 * 1000) {
                offset = videoDuration / 40;
            } else if (videoDuration >= 1800 * 1000 && videoDuration < 3600 * 1000) {
                offset = 30000;
            } else if (videoDuration >= 3600 * 1000) {
                offset = 54000;
            }
            logger.debug("test333:offset=" + offset);
        }
        this.seekBackwardStep = offset;
        // The single-press step stays fixed at 20 s.
        this.seekForwardStep = 20000;
        // On the resume path the base class's prepare handling is skipped.
        if (!resumeFlag)
            super.onPrepared(mp);
        if (videoPlayResponse != null) {
            // Watermarks are added only when the response flag is 1.
            if (videoPlayResponse.getNeedWaterMarking() == 1) {
                this.addWaterMarks(videoPlayResponse.getWaterMarkImage());
            }
        }
        if (vodModel != null) {
            if (vodModel.isFristDisplaySingleVedioList()) {
                // 20 is the DPAD down key code, the same value onSwipeDown passes; this opens the
                // stream-selection fragment when the model's isFristDisplaySingleVedioList flag is
                // set, which setPlayModel does for some categories.
                applyStreamSelection(20);
            }
        }
        playFragHandler.removeMessages(MSG_HIDE_CONTROL);
        // Controls hide after 5 s unless the message is removed first.
        playFragHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, 5000);
        // From now on playFromBeginning can seek at once.
        isPrepared = true;
        logger.debug("isPlayFromBeginning = " + playFromBeginningFlag);
        // Applies a playFromBeginning request, including one made before the player was prepared.
        if (playFromBeginningFlag) {
            this.playView.seekTo(0);
        }

    }

    /**
     * Only onPrepared sets it, to true.
     */
    private boolean isPrepared;

    /** The trial is over (films): the buy panel shows, its button focused, instead of the next video. */
    private void showTryLookEndTip(String tryPlayTime) {
        // The trial length is only logged; the panel content is not changed here.
        logger.debug("trial over after " + tryPlayTime);
        if (payLayout != null) {
            payLayout.setVisibility(View.VISIBLE);
        }
        if (payButton != null) {
            payButton.requestFocus();
        }
    }

    /**
     * Set by playFromBeginning and never cleared in this class, so every later prepare of this
     * fragment also starts at 0.
     */
    private boolean playFromBeginningFlag;

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume   !!!!!!!");
    }

    /**
     * Static flag written by addSecondMenuData and setIsswitchstream, shared by all instances.
     */
    private static boolean sPlayStarted = false;

    @Override
    public void onStart() {
        super.onStart();
        logger.debug("onStart   !!!!!!!");
    }

    /**
     * Saves a position if none was saved yet, then winds the screen down: the hint and loading
     * overlay are hidden, all handler messages are removed, 3D goes back to 2D and the buffer view
     * is dismissed. Example: savedPosition 0 and the player at 300000 store 300000 and save
     * history there; a player at 0 saves nothing.
     */
    @Override
    public void onStop() {
        super.onStop();
        hidePlaybackSelectLayout();
        this.showPausePicIfShown();
        if (savedPosition == 0) {
            savedPosition = resetControllerTimer();
            if (savedPosition > 0) {
                this.savePlayHistory(this.resetControllerTimer());
            }
            logger.debug("onStop   !!!!!!!: save history");
        }
        logger.debug("onStop   !!!!!!!:" + savedPosition + ", isPlayerOrVendor:" + com.letv.tv.player.utils.PlayUtils.isPlayerOrLetv(activity));
        // null removes every callback and message, including the delayed hide-control and seek
        // messages.
        this.playFragHandler.removeCallbacksAndMessages(null);
        if (playView != null && is3D) {
            playView.handler3D(BaseLetvPlayView.TYPE3D.FRC_3DMODE_2D);
        }
        this.dismissBuffer();
    }

    /*
     * 继续播放下一个单视频
     */
    final void onSingleVideoCompletion() {
        logger.info("继续播放单视频");
        // Drops a pending message of the code showBugSubmit sends before the video changes.
        playFragHandler.removeMessages(android.R.attr.data);
        PrefsUtils.init(this.activity);
        sharedPrefs = PrefsUtils.getPreferences((String) null);
        // Auto-continue is on unless the "autoplay" preference is false.
        boolean isAuto = sharedPrefs.getBoolean("autoplay", true);
        ArrayList<AlbumListForSingleVideo> list = vodModel.getSingleVideoMayLikelists();
        if (list != null && isAuto) {
            int size = list.size();
            String vrsId = vodModel.getVrsVideoInfoId();
            int current;
            // Linear search for the current id; when it is absent, current ends at size and the
            // check below fails, so nothing further plays. Example: with 4 items, index 1 plays
            // index 2, while index 3 only saves history.
            for (current = 0; current < size; current++) {
                AlbumListForSingleVideo seq = list.get(current);
                if (seq.getVrsVideoinfoId().toString().equals(vrsId)) {
                    logger.debug("***************************聚集续播:" + seq.getVrsVideoinfoId() + "   ,    :" + current);
                    break;
                }
            }
            if (current < size - 1) {
                AlbumListForSingleVideo nextSeq = list.get(current + 1);
                // History for the finished video is saved at full duration before the model
                // changes.
                this.savePlayHistory(duration);
                this.progressSeekBar.setProgress(0);
                savedPosition = 0;
                this.playSingleVideo(nextSeq);
                return;
            }
            logger.debug("*************************聚集无法续播保存历史：" + vodModel.getSeriesNum());
            this.savePlayHistory(duration);
        } else {
            logger.debug("*************************非聚集续播保存历史");
            this.savePlayHistory(duration);
            // With the model's isFromLeso flag set, the whole process is killed right after
            // saving.
            if (vodModel.isFromLeso()) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        logger.debug("test:onCompletion2");

        // An earlier error in this playback set skipCompletion; it is consumed here without
        // navigating.
        if (skipCompletion) {
            skipCompletion = false;
        } else {
            logger.debug("test:onCompletion3");
            // Only the three fragment types below in the function container lead to showMenuView;
            // null or any other fragment does nothing.
            Fragment f = this.getFragmentManager().findFragmentById(ViewIds.function_container);
            logger.debug("test:" + f + "=fragment");
            if (f instanceof BasePlayFrag) {
                logger.debug("*************************回到前面打开的页面");
                showMenuView();
            } else if (f instanceof FunctionFrag) {
                showMenuView();
            } else if (f instanceof ForStreamSelectFrag) {
                showMenuView();
            }
        }
    }

    /**
     * Removing first keeps at most one such message queued.
     */
    protected final void showBugSubmit() {
        playFragHandler.removeMessages(android.R.attr.data);
        playFragHandler.sendEmptyMessage(android.R.attr.data);
    }

    /**
     * Sends the "end" report with the ms elapsed since prepareStartTime; the local duration
     * shadows the field, while the title uses the field's video length.
     */
    protected final void handleBufferState() {
        if (vodModel != null) {
            int duration = (int) (System.currentTimeMillis() - prepareStartTime);
            String title = "-";
            if (playView != null && (this.duration > 0)) {
                title = this.duration + "";
            }
            PvToolUtils.sendPlayPlayer(appContext, vodModel, "end", 0, duration, PvToolUtils.getuid(LetvCoreApp.appContext), playRecordIdA, title, 0, "-", payState);
        }
    }

    /*
     * 聚集继续播放
     */
    private void onAlbumCompletion() {
        logger.debug("继续播放长视频");
        // A new play record id for the next episode: the device id (or "-" when it has at most one
        // character), the current time in ms and "_0".
        playRecordIdA = ((com.letv.core.utils.DevicesUtils.getDeviceId().length() > 1) ? com.letv.core.utils.DevicesUtils.getDeviceId() : "-") + System.currentTimeMillis() + "_0";
        playFragHandler.removeMessages(android.R.attr.data);
        PrefsUtils.init(this.activity);
        sharedPrefs = PrefsUtils.getPreferences((String) null);
        boolean isAuto = sharedPrefs.getBoolean("autoplay", true);
        ArrayList<AlbumSeries> list = vodModel.getAlbumSeries();
        logger.debug("test:onCompletion1");
        if (list != null && isAuto) {
            int size = list.size();
            String vrsId = vodModel.getVrsVideoInfoId();
            int current;
            // Same linear search as for single videos; an absent id ends at size and nothing plays
            // next.
            for (current = 0; current < size; current++) {
                AlbumSeries seq = list.get(current);
                if (seq.getVrsVideoinfoId().toString().equals(vrsId)) {
                    logger.debug("***************************聚集续播:" + seq.getVrsVideoinfoId() + "   ,    :" + current);
                    break;
                }
            }
            if (current < size - 1) {
                AlbumSeries nextSeq = list.get(current + 1);
                String categoryId = vodModel.getCategoryId();
                // For category ids "5" and "6" whose model has positive 1, the next episode is
                // named after the album plus its number, e.g. album "X" and series 3 become "X
                // 第3集".
                if ("6".equals(categoryId) || "5".equals(categoryId)) {
                    if (vodModel.getPositive().intValue() == 1) {
                        String text = String.format(" 第%d集", nextSeq.getSeriesNum());
                        nextSeq.setVideoName(vodModel.getAlbumName() + text);
                    }
                }
                // Saves at full duration and resets the bar and savedPosition before switching.
                this.savePlayHistory(duration);
                this.progressSeekBar.setProgress(0);
                savedPosition = 0;
                this.playSeries(nextSeq);
                return;
            }
            logger.debug("*************************聚集无法续播保存历史：" + vodModel.getSeriesNum());
            this.savePlayHistory(duration);
        } else {
            logger.debug("*************************非聚集续播保存历史");
            this.savePlayHistory(duration);
            if (vodModel.isFromLeso()) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        logger.debug("test:onCompletion2");
        if (skipCompletion) {
            skipCompletion = false;
            return;
        }
        logger.debug("test:onCompletion3");
        Fragment f = this.getFragmentManager().findFragmentById(ViewIds.function_container);
        logger.debug("test:" + f + "=fragment");
        if (f instanceof BasePlayFrag) {
            logger.debug("*************************回到前面打开的页面");
            showMenuView();
        } else if (f instanceof FunctionFrag || f instanceof FunctionFragWithoutAnim) {
            FragmentNavigator.removeFragment(activity, f);
            showMenuView();
        } else if (f instanceof ForStreamSelectFrag) {
            showMenuView();
        }
        logger.debug("*************************后台播放直播");
    }

    // 设置水印
    private void addWaterMarks(List<WaterMarkImage> imgs) {
        // A null or empty list leaves existing watermarks in place.
        if (imgs == null || imgs.size() <= 0)
            return;
        if (waterMarkViews == null) {
            waterMarkViews = new ArrayList<WaterMarkView>();
        } else {
            // When the list is reused, old views are removed and the list cleared first.
            removeWaterMarks();
        }
        for (WaterMarkImage waterMark : imgs) {
            if (waterMark != null) {
                String url = pickWaterMarkUrl(waterMark);
                // A mark without any URL returns at once, so it and the later marks in the list
                // get no view.
                if (StringUtils.isEmpty(url)) // 没有水印图
                    return;
                // The chosen URL is written into url100 on the mark before the view receives it.
                waterMark.setUrl100(url);
            }
            WaterMarkView waterMarkView = new WaterMarkView(getActivity());
            // Inserted at child index 1 of the side panel.
            sidePanelLayout.addView(waterMarkView, 1);
            waterMarkView.setWaterMarkImage(waterMark);
            waterMarkViews.add(waterMarkView);
            Message msg = playFragHandler.obtainMessage();
            msg.what = MSG_WATER_MARK;
            msg.obj = waterMarkView;
            // The handler receives each view under MSG_WATER_MARK.
            playFragHandler.sendMessage(msg);
        }
    }

    // 从水印对象获取URL
    private static String pickWaterMarkUrl(WaterMarkImage waterMark) {
        if (waterMark != null) {
            if (!StringUtils.isEmpty(waterMark.getUrl100())) {
                return waterMark.getUrl100();
            } else if (!StringUtils.isEmpty(waterMark.getUrl130())) {
                return waterMark.getUrl130();
            } else if (!StringUtils.isEmpty(waterMark.getUrl150())) {
                return waterMark.getUrl150();
            } else if (!StringUtils.isEmpty(waterMark.getUrl180())) {
                return waterMark.getUrl180();
            }
        }
        return null;
    }

    /**
     * Shows the loading screen for a new video: any function fragment is removed, then, unless the
     * overlay is already visible, the loading title is filled with the video and stream names, the
     * arrow animation starts and the overlay shows.
     */
    @Override
    protected void hidePausePicIfShown() {
        Fragment f = this.getFragmentManager().findFragmentById(ViewIds.function_container);
        if (f != null && (f instanceof FunctionFrag || f instanceof FunctionFragWithoutAnim)) {
            FragmentNavigator.removeFragment(activity, f);
        }

        super.hidePausePicIfShown();

        if (!isLockedMode()) {
            if (vodModel != null) {
                String streamName = "";
                // A stream the user picked comes from the app's current stream name; otherwise the
                // stored "clarity" preference, defaulting to the device's default stream code, is
                // parsed into its name.
                if (vodModel.isSetStream()) {
                    streamName = LetvApp.getCurrentStreamName();
                } else {
                    StreamCode code = PlayActivityHelper.getDefaultStreamCode(activity);
                    streamName = PrefsUtils.getPreferences((String) null).getString("clarity", code.toString());
                    streamName = StreamCode.parse(streamName).getName();
                    logger.info("streamCodeName>>" + streamName);
                    if (firstStreamSelect) {
                        firstStreamSelect = false;
                    }
                }
                if (streamName == null)
                    streamName = "";
                // The stream name is added as "( name ) " and left out when empty; e.g. stream HD
                // adds "( HD ) " after the formatted video name.
                String newVideoTitle = PlayerLauncher.formatVideoName(vodModel.getVideoName()) + (streamName == null || "".equals(streamName) ? "" : "( " + streamName + " ) ");
                titleView.setText(String.format(getResources().getString(ResString.loading_title), newVideoTitle));
            }
            // The animation drawable is looked up once and shared with showPausePicIfShown.
            if (arrowAnimation == null) {
                ImageView arrowView = (ImageView) this.rootView.findViewById(ViewIds.loading_anim);
                arrowView.setBackgroundResource(PlayListLoadCallback.loading_anim_drawable);
                arrowAnimation = (AnimationDrawable) arrowView.getBackground();
            }
            arrowAnimation.start();
            lockLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counterpart of hidePausePicIfShown: only when the overlay is visible does it stop the arrow
     * animation and hide the overlay.
     */
    @Override
    protected void showPausePicIfShown() {
        super.showPausePicIfShown();
        if (isLockedMode()) {
            if (arrowAnimation == null) {
                ImageView arrowView = (ImageView) this.rootView.findViewById(ViewIds.loading_anim);
                arrowView.setBackgroundResource(PlayListLoadCallback.loading_anim_drawable);
                arrowAnimation = (AnimationDrawable) arrowView.getBackground();
            }
            arrowAnimation.stop();
            lockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes a history row unless progress is negative, a trial is running, the model's tmpFlag is
     * 1, there is no model or duration is still -1. Play time becomes the full duration once
     * head/tail skip is on and progress has reached the tail time, so the entry counts as
     * finished. Example: duration 2700000, tail 2600000, progress 2650000 store play time 2700000.
     */
    public final void savePlayHistory(long progress) {
        if (progress >= 0 && (tryLook == null || tryLook.isTryLook() != TryLookType.TryLookYES)) {
            if (vodModel != null) {
                logger.info("saveHistory_model.getTmpFlag:" + vodModel.getTmpFlag());
                if (vodModel.getTmpFlag().intValue() == 1) {
                    return;
                }
            }
            if (vodModel != null) {
                if (duration == -1)
                    return;
                logger.debug("play43:playtime=" + progress);
                UserPlayLog playLog = new UserPlayLog();
                // A missing or blank album id, and a missing video id, are stored as 0.
                playLog.setIptvAlbumId((vodModel.getIptvAlbumId() != null && !StringUtils.isBlank(vodModel.getIptvAlbumId())) ? Long.valueOf(vodModel.getIptvAlbumId()).longValue() : 0L);
                playLog.setVideoInfoId((vodModel.getVrsVideoInfoId() != null) ? Long.valueOf(vodModel.getVrsVideoInfoId()).longValue() : 0L);
                playLog.setSeriesNum(vodModel.getSeriesNum());
                logger.debug("seriesNum:" + vodModel.getSeriesNum());
                if (BaseMediaPlay.isOffOrOnHead() && this.getPlayerCore() != null && playerListener.getTailTime() > 0 && playerListener.getTailTime() <= progress) {
                    playLog.setPlayTime((long) duration);
                } else {
                    playLog.setPlayTime(progress);
                }
                playLog.setUserName(vodModel.getUserName());
                playLog.setDuration((long) duration);
                playLog.setStreamCode(vodModel.getStreamCode());
                playLog.setStreamName(vodModel.getStreamName());
                playLog.setVideoName(vodModel.getVideoName());
                playLog.setImg_400X300(vodModel.getVideoImage());
                playLog.setImg_300X400(vodModel.getVideoImage_300x400());
                playLog.setAlbumName(vodModel.getAlbumName());
                playLog.setCategoryId(vodModel.getCategoryId());
                if (vodModel.getNewCategoryId() != null)
                    playLog.setNewCategoryId(vodModel.getNewCategoryId());
                // Type 2 for album series, 1 for related single-video lists, 0 otherwise.
                if (vodModel.getAlbumSeries() != null) {
                    playLog.setVideoType(2);
                } else if (vodModel.getSingleVideoMayLikelists() != null) {
                    playLog.setVideoType(1);
                } else {
                    playLog.setVideoType(0);
                }
                try {
                    new HistoryDBManager(getActivity()).saveHistoryToLocal(playLog);
                } catch (java.sql.SQLException e) {
                    logger.error("PlayFrag saveHistory:" + e.toString());
                }
            }
        }
    }

    /**
     * Builds this fragment's views on top of the base layout. The function view is inflated
     * without a parent and added to the root, and the hint layout starts hidden. Focus colours and
     * the trial and pay button listeners are set only with an activity attached.
     */
    @Override
    protected final void initViews(LayoutInflater inflater, View retval) {
        super.initViews(inflater, retval);
        functionView = inflater.inflate(LayoutIds.function_view, null);
        ((RelativeLayout) retval).addView(functionView);
        lockLayout = retval.findViewById(ViewIds.lock_layout);
        titleView = (TextView) retval.findViewById(ViewIds.title_text);
        subtitleView = (TextView) retval.findViewById(ViewIds.subtitle_text);
        hintTextView = (TextView) retval.findViewById(ViewIds.hint_text);
        hintLayout = (RelativeLayout) retval.findViewById(ViewIds.hint_layout);
        hintLayout.setVisibility(View.GONE);

        // The up and down buttons get focus and click handlers in every case.
        upButton = (Button) retval.findViewById(ViewIds.up_button);
        upButton.setOnFocusChangeListener(this);
        upButton.setOnClickListener(new UpButtonClickListener(this));
        downButton = (Button) retval.findViewById(ViewIds.down_button);
        downButton.setOnFocusChangeListener(this);
        downButton.setOnClickListener(new DownButtonClickListener(this));

        // These come from rootView, while the views above come from retval.
        tryLookLayout = (RelativeLayout) rootView.findViewById(ViewIds.try_look_layout);
        loginButton = (Button) rootView.findViewById(ViewIds.login_button);
        payButton = (Button) rootView.findViewById(ViewIds.pay_button);
        payLayout = (RelativeLayout) rootView.findViewById(ViewIds.pay_layout);
        cancelButton = (Button) rootView.findViewById(ViewIds.cancel_button);
        ticketButton = (Button) rootView.findViewById(ViewIds.ticket_button);
        helpButton = (Button) rootView.findViewById(ViewIds.help_button);

        if (getActivity() != null) {
            focusColor = getActivity().getResources().getColor(PlayListDelayedRefresh.focus_color);
            unfocusColor = getActivity().getResources().getColor(PlayListDelayedRefresh.unfocus_color);

            loginButton.setOnClickListener(new LoginClickListener(this));
            payButton.setOnClickListener(new PayClickListener(this));
            cancelButton.setOnClickListener(new CancelClickListener(this));
            ticketButton.setOnClickListener(new TicketClickListener(this));
            helpButton.setOnClickListener(new HelpClickListener(this));

            payButton.setOnFocusChangeListener(this.focusChangeListener);
            loginButton.setOnFocusChangeListener(this.focusChangeListener);
            ticketButton.setOnFocusChangeListener(this.focusChangeListener);
            cancelButton.setOnFocusChangeListener(this.focusChangeListener);
            helpButton.setOnFocusChangeListener(this.focusChangeListener);
        }
    }

    /**
     * After the base listeners, adds the head/tail listener and the time-update callback to
     * playView.
     */
    @Override
    protected final void bindPlayerListeners() {
        super.bindPlayerListeners();
        playView.setHeadTailListener(playerListener);
        playView.setOnUpdatetime(mediaCallback);
    }

    /**
     * Source of the head and tail times used by onPrepared, savePlayHistory and the tail checks.
     */
    OnJumpViewHeadandTailListener playerListener = new PlayFragHeadTailListener(this);

    /**
     * Time-update callback attached to playView in bindPlayerListeners.
     */
    UpdateTimeListener mediaCallback = new PlayFragPlayerStateListener(this);

    @Override
    protected final void onSeekBarProgress(SeekBar seekBar, int progress, boolean fromUser) {
        // Only delegates.
        super.onSeekBarProgress(seekBar, progress, fromUser);
    }

    @Override
    public final void playNext() {
        // Saves at the current position before the base class moves on, then shows the loading
        // overlay.
        this.savePlayHistory(resetControllerTimer());
        super.playNext();
        hidePausePicIfShown();
    }

    /**
     * Switches the model in place to another single video and requests its URL through
     * DataUtils.getPlayUrl with playFragHandler, so the new source comes back through that request
     * rather than being set here.
     */
    public final void playSingleVideo(AlbumListForSingleVideo albumSeries) {
        // History for the current video is saved at the bar position before the model is switched
        // to the next one. A bar already reset to 0 keeps the record saved before it.
        if (progressSeekBar.getProgress() > 0)
            this.savePlayHistory(progressSeekBar.getProgress());
        if (albumSeries.getVrsVideoinfoId() != null)
            vodModel.setVrsVideoInfoId(albumSeries.getVrsVideoinfoId() + "");
        vodModel.setVideoName(albumSeries.getVideoName());
        if (albumSeries.getDuration() != null) {
            // The duration arrives as text here and is parsed as a long.
            vodModel.setDuration(Long.parseLong(albumSeries.getDuration()));
        }
        // When player settings hold a clarity, it decides the stream for the new video.
        String clarity = com.letv.tv.model.PlayerSettingModel.getClarity();
        if (clarity != null) {
            StreamCode sc = StreamCode.parse(clarity);
            vodModel.setStreamCode(sc.getCode());
            vodModel.setStreamName(sc.getName());
        }
        this.hidePausePicIfShown();
        com.letv.tv.player.utils.DataUtils.getPlayUrl(getActivity(), vodModel, playFragHandler, false, playView);
    }

    /**
     * 点击侧滑菜单切换视频
     */
    public final void playSeries(AlbumSeries albumSeries) {
        logger.debug("qa-:playSeries=" + albumSeries.getSeriesNum());
        // Saves history at the bar position when it is above 0, as playSingleVideo does.
        if (progressSeekBar.getProgress() > 0)
            this.savePlayHistory(progressSeekBar.getProgress());
        if (albumSeries.getVrsVideoinfoId() != null)
            vodModel.setVrsVideoInfoId(albumSeries.getVrsVideoinfoId() + "");
        // The series number is replaced only when the entry has one.
        if (albumSeries.getSeriesNum() != null)
            vodModel.setSeriesNum(albumSeries.getSeriesNum());
        vodModel.setVideoName(albumSeries.getVideoName());
        if (albumSeries.getDuration() != null) {
            vodModel.setDuration(albumSeries.getDuration().intValue());
        }
        // Unlike playSingleVideo, the current playback stops before the new URL is requested.
        if (playView != null && playView.getMediaPlayer() != null) {
            playView.stopPlayback();
        }
        this.hidePausePicIfShown();
        com.letv.tv.player.utils.DataUtils.getPlayUrl(getActivity(), vodModel, playFragHandler, false, playView);

    }

    /** The model's category as a number, -1 when it has none. */
    private static int categoryOf(String categoryId) {
        // Surrounding spaces are trimmed: " 4 " gives 4, while "abc" or null give -1.
        try {
            return categoryId == null ? -1 : Integer.parseInt(categoryId.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A null model is ignored. When isConfirmKey accepts the category number, the model is flagged
     * so onPrepared opens the stream-selection fragment.
     */
    public final void setPlayModel(PlayModel model) {
        if (model != null) {
            this.vodModel = model;
            if (isConfirmKey(categoryOf(vodModel.getCategoryId()))) {
                vodModel.setFristDisplaySingleVedioList(true);
            }

        }
    }

    /**
     * Receives the answer to a play URL request and starts playback through setVideoPath. It
     * stores the response and flags, refreshes the menu data, reloads savedPosition for a new
     * video id and chooses trial or normal playback from the play type. Trial playback uses the
     * current model's id and stream with is3D and forceStart as the download and force flags;
     * normal playback uses the given model and flags.
     */
    public final void onPlayResponse(VideoPlayResponse response, PlayModel playModel, boolean isDownload, boolean flag) {
        // An unfinished history entry has its fromHistory flag cleared, so this check runs once
        // for it.
        if (playModel != null && playModel.isFromHistory() && !playModel.isPlayOver()) {
            if (!isConfirmKey(categoryOf(playModel.getCategoryId())))
                logger.debug("startCanPlay showPlaybackSelectLayout");
            playModel.setFromHistory(false);
        }
        videoPlayResponse = response;
        forceStart = flag;
        fromDownload = isDownload;
        playType = defaultCode;
        logger.debug("play43:" + response.getCurrentStream() + "=------------" + response.getPlayUrl() + "=" + playModel + "=" + playModel.getStreamName());

        initMenuData((playModel != null) ? playModel.getStreamName() : "");
        // The same id as the last prepared video keeps savedPosition as it is; an empty stored
        // position gives 0.
        if (!lastVrsId.equals(playModel.getVrsVideoInfoId())) {
            String lastPosition = playModel.getLastPlayPosition();
            savedPosition = TextUtils.isEmpty(lastPosition) ? 0 : Integer.parseInt(lastPosition);
        }
        resumeFlag = false;
        logger.debug("qatest6:vPlayResponse.getPlayType()=" + response.getPlayType());
        // Play types 2 and 4 both start a trial; any other type clears tryLook.
        if (response != null && (response.getPlayType() == 2 || response.getPlayType() == 4)) {
            if (tryLook != null) {
                tryLook.reinit();
                tryLook.setPlaytype(2);
                tryLook.setPlaytime(response.getTryPlayTime());
            } else
                // Both play types are trials: the checker is given the trial type 2.
                tryLook = new TryLookDomain(2, response.getTryPlayTime());
        } else {
            tryLook = null;
        }

        if (tryLook != null && tryLook.isTryLook() != TryLookType.TryLookNO) {
            logger.debug("qatest1:isTryLook");
            Activity activity = getActivity();
            // Focus goes to the login button unless the play activity is showing For3DFrag.
            if (loginButton != null) {
                if (activity != null && activity instanceof PlayActivity) {
                    if (!(((PlayActivity) activity).getCurrentFragment() instanceof For3DFrag)) {
                        loginButton.requestFocus();
                    }
                } else {
                    loginButton.requestFocus();
                }
            }
            if (tryLookLayout != null && tryLookLayout.getVisibility() != View.VISIBLE) {
                tryLookLayout.setVisibility(View.VISIBLE);
            }
            if (tryLookLayout != null && tryLookLayout.getVisibility() == View.VISIBLE) {
                tryLookLayout.setVisibility(View.GONE);
            }
            this.setVideoPath(response.getPlayUrl(), vodModel.getVrsVideoInfoId(), vodModel.getStreamCode(), this.is3D, this.forceStart);
            // Reports mark trial playback with "pay=0".
            this.payState = "pay=" + 0;
        } else {
            if (tryLookLayout != null && tryLookLayout.getVisibility() == View.VISIBLE) {
                tryLookLayout.setVisibility(View.GONE);
            }
            this.setVideoPath(response.getPlayUrl(), playModel.getVrsVideoInfoId(), playModel.getStreamCode(), isDownload, flag);
            this.payState = "-";
        }
    }

    protected final void setVideoPath(String url, String vrsId, String stream, boolean download, boolean force) {
        // Start stamp; onPrepared turns it into the prepare cost.
        prepareCostTime = System.currentTimeMillis();
        logger.debug("***** 计算时间 setVideoPath  *****");
        StringBuilder builder = new StringBuilder();
        DeviceUtils.initDeviceInfo();
        String encodedUrl = Base64Utils.encodeString(url);
        builder.append("http://127.0.0.1:6990/play?enc=base64&url=").append(encodedUrl);
        if (tryLook != null && tryLook.isTryLook() != TryLookType.TryLookNO) {
            builder.append("&taskid=").append(vrsId).append("_").append(stream).append("_10");
        } else {
            builder.append("&taskid=").append(vrsId).append("_").append(stream);
        }
        playUrl = builder.toString();
        // Same rule as onPlayResponse: only a new video id reloads savedPosition from the model.
        if (!lastVrsId.equals(vrsId) && vodModel != null) {
            String lastPosition = vodModel.getLastPlayPosition();
            savedPosition = TextUtils.isEmpty(lastPosition) ? 0 : Integer.parseInt(lastPosition);
        }
        resumeFlag = false;
        // Each new URL gets its own retry in onError.
        urlReady = true;
        DeviceType type = DeviceUtils.getDeviceType();
        if ((type == DeviceType.DEVICE_S40 || type == DeviceType.DEVICE_S50) && !download && !force) {
            playUrl = playUrl + "&ext=m3u8";
        }
        super.playWithUrl(playUrl);
        // The model keeps the final proxy URL.
        vodModel.setCurPlayUrl(playUrl);
    }

    /**
     * 试看和付费试看的处理
     * 
     * @param seekToLastPosition
     */
    final void seekToPosition(int seekToLastPosition) {
        // Clamps to the trial limit, then moves only the bar and the time text; no player seek is
        // issued here.
        logger.debug("test123:seekTo=handlerTryLook=" + seekTargetTime);
        seekToLastPosition = this.clampTryLookPosition(seekToLastPosition);
        logger.debug("test123:seekTo=" + seekToLastPosition);
        progressSeekBar.setProgress(seekToLastPosition);
        String txt0 = formatTime(seekToLastPosition);
        currentTimeText.setText(txt0);
    }

    private boolean isSeekPending() {
        // seekPending belongs to the base class; addFirstMenuData sets it.
        return seekPending;
    }

    private void removeWaterMarks() {
        // Nothing to remove before the side panel and the list exist.
        if (sidePanelLayout == null || waterMarkViews == null)
            return;
        for (View v : waterMarkViews) {
            sidePanelLayout.removeView(v);
        }
        waterMarkViews.clear();
    }

    /**
     * Routes a key press. With the hint visible, back or escape hides it and up or down focus its
     * buttons and restart the 5 s hide timer; every key is consumed. Otherwise the locked overlay
     * or open side panel lets the base class see the key, a visible control panel takes it through
     * super, the special-device volume panel handles up and down, and left, right, rewind and
     * fast-forward go to keyController when no menu or side panel is open.
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean retval = true;
        if (isHintLayoutVisible()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    hidePlaybackSelectLayout();
                    break;

                case KeyEvent.KEYCODE_DPAD_UP:
                    if (upButton != null)
                        upButton.requestFocus();
                    playFragHandler.removeMessages(MSG_HIDE_CONTROL);
                    playFragHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, 5000);
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (downButton != null)
                        downButton.requestFocus();
                    playFragHandler.removeMessages(MSG_HIDE_CONTROL);
                    playFragHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, 5000);
                    break;

                default:
                    break;
            }
        } else {
            // The base class sees the key here without ending this method; the checks below still
            // run.
            if (isLockedMode() || isSidePanelOpen())
                super.handleKeyDown(keyCode, event);
            if (controlPanelShown && controlPanelView != null && controlPanelView.getVisibility() == View.VISIBLE) {
                retval = super.handleKeyDown(keyCode, event);
            } else {
                // Up and down change the volume and end here; left and right close the panel and
                // fall through to seeking.
                if (isSpecialDevice() && isVolumePanelShown()) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        this.showVolumeBar(showPlayIcon);
                        if (volumeLabelLeft != null) {
                            volumeLabelLeft.setTextColor(focusColor);
                        }
                        showVolumeUp(false);
                        return retval;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        this.showVolumeBar(showPlayIcon);
                        if (volumeLabelRight != null) {
                            volumeLabelRight.setTextColor(focusColor);
                        }
                        showVolumeDown(false);
                        return retval;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        this.hideVolumePanel();
                    }
                }
                // Every other key goes to the base class.
                if (!isMenuShown() && !isSidePanelOpen() && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)) {
                    retval = keyController.onKeyDown(keyCode, event);
                } else {
                    retval = super.handleKeyDown(keyCode, event);
                }
            }
        }
        return retval;
    }

    /**
     * Routes a key release. With the hint visible only MENU acts: it hides the hint and passes the
     * key on. Otherwise, with no menu and no visible control panel, the volume panel resets label
     * colours on up and down and closes on back, escape or menu; seek keys go to
     * keyController.onKeyUp when the side panel is closed; the rest goes to super.
     */
    @Override
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        boolean retval = true;
        if (isHintLayoutVisible()) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                hidePlaybackSelectLayout();
                super.handleKeyUp(keyCode, event);
            }
        } else {
            if (isLockedMode() || isSidePanelOpen())
                super.handleKeyUp(keyCode, event);
            if (!isMenuShown() && (!controlPanelShown || controlPanelView == null || controlPanelView.getVisibility() != View.VISIBLE)) {
                if (isSpecialDevice() && isVolumePanelShown()) {
                    // Back and escape only close the volume panel.
                    if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            if (volumeLabelLeft != null) {
                                volumeLabelLeft.setTextColor(unfocusColor);
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            if (volumeLabelRight != null) {
                                volumeLabelRight.setTextColor(unfocusColor);
                            }
                        } else {
                            if (keyCode == KeyEvent.KEYCODE_MENU) {
                                this.hideVolumePanel();
                            }
                            retval = super.handleKeyUp(keyCode, event);
                        }
                    } else {
                        this.hideVolumePanel();
                    }
                } else {
                    if (!isSidePanelOpen()) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                            case KeyEvent.KEYCODE_MEDIA_REWIND:
                            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                                logger.debug("qatest:PlayFrag.this.isfirstplay=" + firstEnter + "=" + playStateIcon.getBackground());
                                // While firstEnter is set, releasing a seek key resets the
                                // play-state icon.
                                if (firstEnter) {
                                    playStateIcon.setBackgroundDrawable(iconDrawableOne);
                                }
                                return keyController.onKeyUp(keyCode, event);
                            default:
                                break;
                        }
                    }
                    retval = super.handleKeyUp(keyCode, event);
                }
            } else {
                retval = super.handleKeyUp(keyCode, event);
            }
        }
        return retval;
    }

    private boolean isHintLayoutVisible() {
        return hintLayout != null && hintLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Runs on every seek key release in both directions. It reports how far the seek jumped, from
     * lastPlayedPosition to keyDownPosition, and posts the step under the colorBackground
     * attribute code, replacing one not yet handled. Example: last position 60000 and key down at
     * 90000 give a 30 s "time" report.
     */
    private boolean onKeyDownLeftUp(int defStep) {
        logger.debug("qa3:onkeyDownLeftUp");
        if (firstEnter && this.shouldConsumeBack()) {
            lastActionTime = lastInputTime = System.currentTimeMillis();
        }

        long secondTime = 0;
        // Without both positions the jump is 0 and no report is sent.
        if (lastPlayedPosition > 0 && keyDownPosition > 0) {
            secondTime = (keyDownPosition - lastPlayedPosition) / 1000;
        } else {
            secondTime = 0;
        }
        if (vodModel != null) {
            // The current position becomes the base for the next jump.
            lastPlayedPosition = playView.getCurrentPosition();
            String title = "-";
            if (playView != null && (this.duration > 0)) {
                title = this.duration + "";
            }
            if (secondTime != 0) {
                // The report carries the absolute seconds, so a backward jump of -30 is sent as
                // 30.
                PvToolUtils.sendPlayPlayer(appContext, vodModel, "time", 0, 1, PvToolUtils.getuid(LetvCoreApp.appContext), playRecordIdA, title, (secondTime < 0) ? -secondTime : secondTime, "-", payState);
            }
        }
        playFragHandler.removeMessages(android.R.attr.colorBackground);
        Message msg = playFragHandler.obtainMessage();
        msg.obj = defStep;
        msg.what = android.R.attr.colorBackground;
        playFragHandler.sendMessage(msg);
        return true;
    }

    /**
     * Left-key press or hold: records the position at key down and posts the step under the
     * colorForeground attribute code, dropping one not yet handled.
     */
    protected final boolean onKeyDownLeft(int defStep) {
        logger.debug("play43:onkeyDownLeft");
        keyDownPosition = playView.getCurrentPosition();
        playFragHandler.removeMessages(android.R.attr.colorForeground);
        Message msg = playFragHandler.obtainMessage();
        msg.obj = defStep;
        msg.what = android.R.attr.colorForeground;
        playFragHandler.sendMessage(msg);
        return true;
    }

    /**
     * Right-key counterpart of onKeyDownLeft, posting the step under the targetClass attribute
     * code; despite its name it only posts this message.
     */
    protected final boolean setDecodeMode(int defStep) {
        logger.debug("play43:onkeyDownRight=" + defStep);
        keyDownPosition = playView.getCurrentPosition();
        playFragHandler.removeMessages(android.R.attr.targetClass);
        Message msg = playFragHandler.obtainMessage();
        msg.obj = defStep;
        msg.what = android.R.attr.targetClass;
        playFragHandler.sendMessage(msg);
        return true;
    }

    /**
     * Applies the model's stored position once and returns it: 0 when none is stored, when it
     * fails to parse, or when it lies past the tail with autoplay off. Example: "125000" seeks to
     * 125000, sets savedPosition to 125000 and returns 125000.
     */
    private int seekToLastPosition(MediaPlayer mp) {
        int position = 0;
        try {
            if (vodModel != null) {
                String seekTime = vodModel.getLastPlayPosition();
                if (!StringUtils.isBlank(seekTime)) {
                    position = Integer.parseInt(seekTime);
                    if (position > 0) {
                        // The tail flag is computed from seekTargetTime, not from the stored
                        // position.
                        setSeekBarEnabled(seekTargetTime);
                        if (isSeekBeyondTryLook(position)) {
                            position = 0;
                        }
                        mp.seekTo(position);
                        savedPosition = position;
                    }
                    // Cleared so the same stored position is not applied again on a later prepare.
                    vodModel.setLastPlayPosition("");
                }
            }
        } catch (Exception e) {
            logger.error("PlayFrag seekLastPos:" + e.toString());
        }
        return position;
    }

    /**
     * 0 when the view throws.
     */
    private int getDurationSafe() {
        int retval;
        try {
            retval = playView.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("PlayFrag getDuration:" + e.toString());
            retval = 0;
        }
        return retval;
    }

    /**
     * Current player position in ms, also cached in lastPosition when positive; 0 when the view
     * throws. Despite its name it resets no timer.
     */
    public final int resetControllerTimer() {
        int retval = 0;
        try {
            retval = playView.getCurrentPosition();
            if (retval > 0)
                lastPosition = retval;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("PlayFrag getCurrentPosition:" + e.toString());
            retval = 0;
        }
        return retval;
    }

    /**
     * Marks a seek as pending and schedules the action-attribute message 100 ms later, replacing
     * one not yet sent; a touch release calls it.
     */
    protected final void addFirstMenuData() {
        seekPending = true;
        playFragHandler.removeMessages(android.R.attr.action);
        playFragHandler.sendEmptyMessageDelayed(android.R.attr.action, 100L);
    }

    private String lastTimeText = "";

    private int lastTimeValue = 0;

    /**
     * Refreshes the duration, bar and time text from the player; a position of 0 leaves the bar
     * alone. When the formatted time equals the last one shown while the raw value moved, the text
     * for one second later is shown so the clock visibly advances: if 61200 and 61900 format
     * alike, the label shows the text for 62900.
     */
    public final void addThirdMenuData() {
        int timerValue = this.resetControllerTimer();
        updateDurationUi();
        if (timerValue > 0)
            progressSeekBar.setProgress(timerValue);
        String timeText = formatTime(timerValue);
        if (lastTimeText.equals(timeText) && lastTimeValue != timerValue) {
            timeText = formatTime(timerValue + 1000);
        }
        lastTimeText = timeText;
        lastTimeValue = timerValue;
        currentTimeText.setText(timeText);
    }

    /**
     * Handles a stream choice by index into the app's stream code list. The current code does
     * nothing beyond the base class. A new code hides the menu, stores the stream in the model and
     * as the saved clarity, keeps the current position in savedPosition, saves history, shows the
     * loading overlay and requests a new URL; since the video id stays the same, onPlayResponse
     * keeps that position and onPrepared restores it.
     */
    @Override
    protected final void resetPlayCounters(int optionSelectedIndex) {
        super.resetPlayCounters(optionSelectedIndex);
        StreamCode optionSelectedModel = LetvApp.getStreamCodes().get(optionSelectedIndex);
        if (vodModel.getStreamCode() == null || !vodModel.getStreamCode().equals(optionSelectedModel.getCode())) {
            if (this.isMenuShown()) {
                this.hideMenu(false);
            }
            vodModel.setStreamCode(optionSelectedModel.getCode());// 更换码流
            vodModel.setStreamName(optionSelectedModel.getName());
            vodModel.setIsSetStream(true);
            PlayActivityHelper.saveClarity(optionSelectedModel.getCode(), optionSelectedModel.getName());
            savedPosition = resetControllerTimer();
            savePlayHistory(savedPosition);
            this.hidePausePicIfShown();
            com.letv.tv.player.utils.DataUtils.getPlayUrl(getActivity(), vodModel, playFragHandler, false, playView);
        }
    }

    /**
     * An externally started activity is finished; otherwise the launcher opens with no arguments
     * and the activity goes back to its previous screen. With no activity attached nothing
     * happens.
     */
    public final void showMenuView() {
        if (getActivity() != null && getActivity() instanceof PlayActivity) {
            if (((PlayActivity) getActivity()).isStartedExternally()) {
                getActivity().finish();
            } else {
                PlayerLauncher.launch(getActivity(), (Bundle) null);
                ((PlayActivity) getActivity()).backToPrevious();
            }
        } else if (getActivity() != null) {
            // Outside PlayActivity only the launcher is reopened.
            PlayerLauncher.launch(getActivity(), (Bundle) null);
        }
    }

    @Override
    protected final boolean isLockedMode() {
        // The loading overlay's visibility is the locked state.
        return lockLayout != null && lockLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Ends a touch seek. When shouldConsumeBack allows, the target is clamped to 0 through max
     * minus 5000, playback pauses, bar and time move and the trial check in logHomeKeyAgain runs.
     * Example: max 600000 and target 650000 give 595000. The pause picture and controller are
     * hidden in every case.
     */
    @Override
    protected final void onStopTouch() {
        if (this.shouldConsumeBack()) {
            playFragHandler.removeMessages(android.R.attr.data);
            int limitTime = pendingSeekTime;
            if (limitTime < 0) {
                limitTime = 0;
            } else if (limitTime >= progressSeekBar.getMax()) {
                limitTime = progressSeekBar.getMax() - 5000;
            }
            if (playView.isPlaying()) {
                pausePlayback();
            }
            progressSeekBar.setProgress(limitTime);
            currentTimeText.setText(formatTime(limitTime));
            seekToPosition(limitTime);
            playStateIcon.setBackgroundDrawable(iconDrawableThree);
            logHomeKeyAgain();
        }
        this.hidePausePic();
        hidePlayController();
    }

    /**
     * Hides the hint only when it is shown.
     */
    protected final void hidePlaybackSelectLayout() {
        logger.debug("hidePlaybackSelectLayout");
        if (isHintLayoutVisible()) {
            hintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Moves only the bar: a positive clamped time is shown as it is; otherwise the player's
     * current position is shown after the duration is refreshed.
     */
    private void seekToSavedPosition(int time) {
        int limitTime = clampTryLookPosition(time);
        if (limitTime > 0) {
            progressSeekBar.setProgress(limitTime);
        } else {
            time = this.resetControllerTimer();
            updateDurationUi();
            if (time > 0) {
                progressSeekBar.setProgress(time);
            }
        }
    }

    /**
     * Shows the duration and sets it as the bar's maximum only when they differ; before prepare
     * the duration is -1.
     */
    private void updateDurationUi() {
        logger.debug("test123:  onPrepared  ---->>>   duration:" + duration);
        durationText.setText(formatTime(duration));
        if (progressSeekBar != null && progressSeekBar.getMax() != duration) {
            progressSeekBar.setMax(duration);
        }
    }

    /**
     * Hides the hint and restarts at 0: at once when prepared, and on every later prepare through
     * playFromBeginningFlag.
     */
    final void playFromBeginning() {
        hidePlaybackSelectLayout();
        playFromBeginningFlag = true;
        logger.debug("isPrepared = " + isPrepared);
        if (isPrepared) {
            playView.seekTo(0);
        }
    }

    /**
     * 校正试看播放时的seek位置，超出试看时长时回退5秒
     * 
     * @param time
     * @return
     */
    final int clampTryLookPosition(int time) {
        // Only an active trial clamps: trial length 360000 and time 400000 give 355000, while
        // 300000 is kept.
        if (tryLook != null && tryLook.isTryLook() == TryLookType.TryLookYES && time >= tryLook.getPlaytime()) {
            time = (int) tryLook.getPlaytime() - 5 * 1000;
        }
        return time;
    }

    /**
     * A new PlayFragReleasable bound to this fragment on each call.
     */
    public final Releasable createViewListener() {
        return new PlayFragReleasable(this);
    }

    /**
     * Despite its name this checks the tail: true only when head/tail skip is on, a tail time
     * exists, progress is past it and the "autoplay" preference is false. Example: tail 2600000
     * and progress 2650000 give true with autoplay off, false with it on.
     */
    private boolean isSeekBeyondTryLook(int progress) {
        boolean retval = false;
        if (BaseMediaPlay.isOffOrOnHead() && playerListener.getTailTime() > 0 && progress > playerListener.getTailTime()) {
            PrefsUtils.init(this.activity);
            sharedPrefs = PrefsUtils.getPreferences((String) null);
            if (!sharedPrefs.getBoolean("autoplay", true)) {
                retval = true;
            }
        }
        return retval;
    }

    /**
     * Despite its name it sets the core's tail-seek flag: true when head/tail skip is on and
     * progress is past a positive tail time, false otherwise; without a core nothing happens.
     */
    private void setSeekBarEnabled(int progress) {
        if (super.getPlayerCore() != null) {
            if (BaseMediaPlay.isOffOrOnHead() && playerListener.getTailTime() > 0 && progress > playerListener.getTailTime()) {
                getPlayerCore().setIsseekTail(true);
            } else {
                getPlayerCore().setIsseekTail(false);
            }
        }
    }

    /**
     * Despite its name it moves to the next album entry: the current id is found by linear search
     * and, when an entry follows, history is saved at full duration and that entry plays. It
     * returns true in every case; an absent id or the last entry plays nothing.
     */
    @Override
    protected final boolean isPlaybackLocked() {
        ArrayList<AlbumSeries> infos = vodModel.getAlbumSeries();
        if (infos != null && infos.size() > 0) {
            String vrsId = vodModel.getVrsVideoInfoId();
            int size = infos.size();
            int current;
            for (current = 0; current < size && !infos.get(current).getVrsVideoinfoId().toString().equals(vrsId); current++) {
            }
            if (current < infos.size() - 1) {
                AlbumSeries nextInfo = infos.get(current + 1);
                this.savePlayHistory(duration);
                savedPosition = 0;
                this.playSeries(nextInfo);
            }
        }
        return true;
    }

    /**
     * Counterpart moving to the previous album entry. An id not in the list leaves current at
     * size, so the last entry plays; the first entry plays nothing. Example: with three entries,
     * the current id at index 1 plays index 0.
     */
    @Override
    protected final boolean isSeekLocked() {
        ArrayList<AlbumSeries> infos = vodModel.getAlbumSeries();
        if (infos != null && infos.size() > 0) {
            String vrsId = vodModel.getVrsVideoInfoId();
            int size = infos.size();
            int current;
            for (current = 0; current < size && !infos.get(current).getVrsVideoinfoId().toString().equals(vrsId); current++) {
            }
            if (current > 0) {
                AlbumSeries prevInfo = infos.get(current - 1);
                this.savePlayHistory(duration);
                savedPosition = 0;
                this.playSeries(prevInfo);
            }
        }
        return true;
    }

    @Override
    protected final String getDefaultTitle() {
        // "<vrsId>_<streamCode>", the same pair as the proxy task id outside a trial; getPlayType
        // uses it as a lookup key.
        return vodModel.getVrsVideoInfoId() + "_" + vodModel.getStreamCode();
    }

    @Override
    protected final String getDefaultSubtitle() {
        // The response's play URL, or "" before any response; getPlayType's other lookup key.
        return (videoPlayResponse != null) ? videoPlayResponse.getPlayUrl() : "";
    }

    /**
     * Despite its name it returns the response's current stream rate when positive, else the base
     * class value.
     */
    @Override
    protected final int getLayoutId() {
        int retval = 0;
        if (videoPlayResponse != null) {
            logger.debug("getBufferStreamRate:playfrag-" + videoPlayResponse.getCurrentStreamKps());
            retval = videoPlayResponse.getCurrentStreamKps() <= 0 ? super.getLayoutId() : videoPlayResponse.getCurrentStreamKps();
        } else {
            logger.debug("getBufferStreamRate:super-");
            retval = super.getLayoutId();
        }
        return retval;
    }

    /**
     * Swipes open the stream-selection fragment with the matching DPAD key code.
     */
    @Override
    protected final boolean onSwipeDown() {
        applyStreamSelection(KeyEvent.KEYCODE_DPAD_DOWN);
        return true;
    }

    @Override
    protected final boolean onSwipeUp() {
        applyStreamSelection(KeyEvent.KEYCODE_DPAD_UP);
        return true;
    }

    /**
     * Both directions call onKeyDownLeftUp with the single-press step; other codes are ignored and
     * true is returned anyway.
     */
    @Override
    public final boolean onSeekKeyUp(int code) {
        if (code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_MEDIA_REWIND) {
            this.onKeyDownLeftUp(seekForwardStep);
        } else if (code == KeyEvent.KEYCODE_DPAD_RIGHT || code == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            this.onKeyDownLeftUp(seekForwardStep);
        }
        return true;
    }

    /**
     * Despite its name it returns the proxy's download rate in KB/s for this video and stores it
     * as text for the buffer UI; a failure, or no activity, leaves the text as it is and returns
     * 0. Example: download_rate 262144 gives 256.
     */
    @Override
    protected final int getPlayType() {
        int rate = 0;
        if (getActivity() != null) {
            try {
                PlayDAO dao = new PlayDAO(getActivity());
                int downloadRate = dao.queryPlayStatus(getDefaultSubtitle(), getDefaultTitle()).getState().getResource().getDownload_rate() / 1024;
                downloadRateText = String.valueOf(downloadRate);
                rate = downloadRate;
            } catch (Exception e) {
                logger.debug("play3:" + e.getMessage() + "==========" + e);
                e.printStackTrace();
            }
        }
        return rate;
    }

    @Override
    public void onBufferUpdating(int percent) {
        // While a seek is pending, buffering shows only if the target lies at or beyond the loaded
        // part. Example: target 300000 with secondary progress 250000 shows it, with 350000 it
        // stays hidden.
        if (!isSeekPending() || seekTargetTime >= progressSeekBar.getSecondaryProgress()) {
            if (menuView != null && menuView.getVisibility() != View.VISIBLE) {
                showBuffer();
            }
            // Parses the text left by getPlayType; "0" before any query.
            super.onBufferUpdating(Integer.parseInt(downloadRateText), percent);
            if (speedLabel != null && getActivity() != null && isAdded()) {
                speedLabel.setText(PlayerLauncher.formatRate(BasePlayFrag.prefixToStrip, Integer.parseInt(downloadRateText)));
                if (bufferHintText != null) {
                    bufferHintText.setText(stripPrefix(speedLabel.getText().toString()));
                }
            }
        }
    }

    @Override
    public void onNeedBuffer() {
        if (!isSeekPending() || seekTargetTime >= progressSeekBar.getSecondaryProgress()) {
            super.onNeedBuffer();
            // An empty or non-positive rate clears the speed label.
            if (TextUtils.isEmpty(downloadRateText) || Integer.parseInt(downloadRateText) <= 0) {
                speedLabel.setText("");
            } else {
                if (speedLabel != null && getActivity() != null && isAdded()) {
                    speedLabel.setText(PlayerLauncher.formatRate(BasePlayFrag.prefixToStrip, Integer.parseInt(downloadRateText)));
                    if (bufferHintText != null) {
                        bufferHintText.setText(stripPrefix(speedLabel.getText().toString()));
                    }
                }
            }
        }
    }

    /**
     * Listener for the GestureDetector built in onActivityCreated.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new PlayFragGestureListener(this);

    /**
     * Seek keys are handed to it by the key handlers; it is built with this fragment as its
     * KeySeekCallback.
     */
    protected KeySeekController keyController;

    /**
     * Touch down shows the controller; touch up, when shouldConsumeBack allows, hides it and
     * schedules the pending seek. Both set consumeTouch so the next onHoverEvent call swallows one
     * play/pause action. Other actions return false.
     */
    @Override
    protected final boolean onTouchAction(MotionEvent event) {
        boolean retval = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showPlayController();
                consumeTouch = true;
                break;

            case MotionEvent.ACTION_UP:
                if (shouldConsumeBack()) {
                    hidePlayController();
                    consumeTouch = true;
                    addFirstMenuData();
                }
                break;

            default:
                retval = false;
                break;
        }
        return retval;
    }

    /**
     * Opens FunctionFrag, or its variant without animation when the device lacks animation
     * support, in the function container; the bundle carries the key code, a false live-down flag
     * and the current model. The control bar is hidden first when shouldConsumeBack allows.
     */
    protected void applyStreamSelection(int keyCode) {
        if (rootView != null && shouldConsumeBack())
            hideControlBar();
        Bundle bnd = new Bundle();
        bnd.putInt("PLAY_VIDEO_KEY", keyCode);
        bnd.putBoolean("PLAY_LIVE_DOWN_FLAG", false);
        bnd.putSerializable("play_model", vodModel);
        if (DeviceUtils.supportsAnimation()) {
            FunctionFrag _functionFrag = new FunctionFrag();
            _functionFrag.setArguments(bnd);
            FragmentNavigator.showFragment(getActivity(), ViewIds.function_container, _functionFrag, bnd, true);
        } else {
            FunctionFragWithoutAnim _functionFrag = new FunctionFragWithoutAnim();
            _functionFrag.setArguments(bnd);
            FragmentNavigator.showFragment(getActivity(), ViewIds.function_container, _functionFrag, bnd, true);
        }
    }

    /**
     * Play/pause from a dedicated key. On special devices with the volume panel hidden it only
     * shows the volume bar. Otherwise isPlay false with a stopped player resumes; every other case
     * pauses, sends the pause report and saves history.
     */
    @Override
    public final boolean onSpecialKey(boolean isPlay) {
        super.onHoverEvent();
        if (isSpecialDevice() && volumePanelLeft != null && volumePanelLeft.getVisibility() != View.VISIBLE) {
            showVolumeBar(showPlayIcon);
            hideSidePanel();
        } else {
            logger.debug("**********dealUserKeyCenter_PlayFrag");
            if (!isPlay && !playView.isPlaying()) {
                postSpeedTimer();
                resumePlayback();
                if (isSpecialDevice()) {
                    showPlayIcon = true;
                    showVolumeBar(showPlayIcon);
                    playPauseIconRight.setImageDrawable(playDrawable);
                } else {
                    playStateIcon.setBackgroundDrawable(iconDrawableOne);
                    hidePlayController();
                }
                showBugSubmit();
                resumeFlag = false;
                playingFlag = true;
                logger.debug("-----dealUserKeyCenter_PlayFrag:startPlay:" + savedPosition);
            } else {
                stopStallCheck();
                pausePlayback();
                this.reportPause();
                playingFlag = false;
                savePlayHistory(resetControllerTimer());
                if (isSpecialDevice()) {
                    playPauseIconRight.setImageDrawable(pauseDrawable);
                    showPlayIcon = false;
                    showVolumeBar(showPlayIcon);
                } else {
                    playStateIcon.setBackgroundDrawable(iconDrawableTwo);
                    hideSidePanel();
                    logger.debug("-----dealUserKeyCenter_PlayFrag:pausePlay:" + savedPosition);
                }
            }
        }
        return true;
    }

    /**
     * Play/pause toggle. Nothing happens in locked mode, and one action is swallowed after a touch
     * or a marked key. Otherwise the base class goes first; if it did not handle the event on a
     * special device with the volume panel hidden, the volume bar shows; else a playing video
     * pauses, with report and history, and a stopped one resumes. Always returns true.
     */
    @Override
    public final boolean onHoverEvent() {
        if (!isLockedMode()) {
            if (consumeTouch && shouldConsumeBack()) {
                consumeTouch = false;
            } else if (consumeKey && (this.isMenuShown() || consumeLongKey)) {
                consumeLongKey = false;
                consumeKey = false;
            } else {
                boolean retval = super.onHoverEvent();
                logger.debug("**********dealUserKeyCenter_PlayFrag");
                logger.info("play43:dealUserKeyCenter=" + playView.isPlaying());
                if (!retval && isSpecialDevice() && volumePanelLeft != null && volumePanelLeft.getVisibility() != View.VISIBLE) {
                    this.showVolumeBar(showPlayIcon);
                    hideSidePanel();
                } else if (playView.isPlaying()) {
                    stopStallCheck();
                    pausePlayback();
                    this.reportPause();
                    if (isSpecialDevice()) {
                        playPauseIconRight.setImageDrawable(playDrawable);
                        showPlayIcon = false;
                        showVolumeBar(showPlayIcon);
                    } else {
                        playStateIcon.setBackgroundDrawable(iconDrawableTwo);
                    }
                    playingFlag = false;
                    savePlayHistory(resetControllerTimer());
                    hideSidePanel();
                    logger.debug("**********dealUserKeyCenter_PlayFrag:pausePlay:" + savedPosition);
                } else {
                    postSpeedTimer();
                    resumePlayback();
                    if (isSpecialDevice()) {
                        if (!retval) {
                            showPlayIcon = true;
                            showVolumeBar(showPlayIcon);
                            playPauseIconRight.setImageDrawable(pauseDrawable);
                        }
                    } else {
                        playStateIcon.setBackgroundDrawable(iconDrawableOne);
                        if (!retval) {
                            hidePlayController();
                        }
                    }
                    showBugSubmit();
                    if (isLockedMode())
                        this.dismissBuffer();
                    resumeFlag = false;
                    playingFlag = true;
                    logger.debug("**********dealUserKeyCenter_PlayFrag:startPlay:" + savedPosition);
                }
            }
        }
        return true;
    }

    /**
     * After the base handling, checks the trial state at the current position. At the trial end a
     * resumed fragment stops playback and cancels the play-time task; category "4" then shows the
     * purchase panel over the loading screen, any other category continues as an album completion.
     * A fragment not resumed goes back to the previous screen. The message state posts
     * TryLookMessageRunnable, and playView.adjust(5) runs whenever the view exists.
     */
    @Override
    protected final void logHomeKeyAgain() {
        super.logHomeKey();
        logger.debug("qatest:getSpeed()");
        if (playView != null) {
            logger.debug("qatest:trylookdomain=stopPlayback=" + tryLook);
            if (tryLook != null) {
                TryLookType domains = tryLook.getTryLookStatus(playView.getCurrentPosition());
                logger.debug("qatest:trylookdomain=stopPlayback=" + domains);
                if (domains == TryLookType.TryLookEnd) {
                    if (isResumed()) {
                        logger.debug("qatest:trylookdomain=stopPlayback=" + playView);
                        if (playView != null && playView.isPlayable()) {
                            DelayedTaskScheduler.getInstance().cancel("PlayPragPlayTime");
                            playView.stopPlayback();
                            if ("4".equals(vodModel.getCategoryId())) {
                                hidePausePicIfShown();
                                showTryLookEndTip("" + tryLook.getPlaytime());
                            } else {
                                onAlbumCompletion();
                            }
                        }

                    } else {
                        Activity activity = getActivity();
                        if (activity != null && activity instanceof PlayActivity) {
                            ((PlayActivity) activity).backToPrevious();
                        }
                    }
                } else if (domains == TryLookType.TryLookMsg) {
                    this.playFragHandler.post(new TryLookMessageRunnable(this));
                }
            }
            playView.adjust(5);
        }
    }

    /**
     * A press uses the fixed single step (20 s): left and rewind go to onKeyDownLeft, right and
     * fast-forward to setDecodeMode; nothing happens while the menu is shown.
     */
    @Override
    public final boolean onSeekKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            if (!isMenuShown()) {
                onKeyDownLeft(seekForwardStep);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            if (!isMenuShown()) {
                setDecodeMode(seekForwardStep);
            }
        }
        return true;
    }

    /**
     * A held key uses the duration-based step set in onPrepared.
     */
    @Override
    public final boolean onSeekKeyHold(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            if (!isMenuShown()) {
                onKeyDownLeft(seekBackwardStep);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            if (!isMenuShown()) {
                setDecodeMode(seekBackwardStep);
            }
        }
        return true;
    }

    /**
     * Back from the background: unless the build is common, dealHomeAndPower restores the paused
     * state.
     */
    @Override
    public boolean onRestart(boolean flag) {
        logger.info("play43:onRestart" + String.valueOf(getClass()) + "=onRestart=sourceFromLeso=" + (vodModel != null && vodModel.isFromLeso()) + "=isFromDownload=");
        super.onRestart(flag);
        logger.debug("onRestart   !!!!!!!");
        if (!DeviceUtils.needsCommonBuild()) {
            dealHomeAndPower();
        }
        return true;
    }

    @Override
    public boolean onRestart() {
        logger.info("play43:onRestart" + String.valueOf(getClass()) + "=onRestart=sourceFromLeso=" + (vodModel != null && vodModel.isFromLeso()) + "=isFromDownload=");
        super.onRestart();
        logger.debug("onRestart   !!!!!!!");
        if (!DeviceUtils.needsCommonBuild()) {
            dealHomeAndPower();
        }
        // Also restores the 3D flag that onStop switched to 2D.
        if (playView != null && is3D) {
            playView.handler3D(BaseLetvPlayView.TYPE3D.FRC_3DMODE_FLAG);
        }
        return true;
    }

    /**
     * Id 10 builds an error dialog with a confirm button that cannot be cancelled; show() already
     * displays it before it is returned. Other ids, or a detached fragment, go to the base class.
     */
    @Override
    public final Dialog createDialog(int id) {
        return id == 10 && isAdded()
                ? new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(ResString.error_dialog_title))
                .setPositiveButton(getResources().getString(ResString.confirm), new ErrorDialogClickListener(this)).setCancelable(false).show()
                : super.createDialog(id);
    }

    /**
     * Delegates to onSwipeDown, which opens stream selection.
     */
    protected final boolean onSwipeDownAction() {
        return onSwipeDown();
    }

    /**
     * Sends the "pause" report with the duration as title when it is known.
     */
    private void reportPause() {
        String title = "-";
        if (playView != null && (duration > 0)) {
            title = duration + "";
        }
        PvToolUtils.sendPlayPlayer(appContext, vodModel, "pause", 0, 1, PvToolUtils.getuid(LetvCoreApp.appContext), playRecordIdA, title, 0, "-", payState);
    }

    /**
     * Handles the return after home or power; the activity is cast to PlayActivity. When the
     * PlayUtils check fails the state is toggled like a center key; otherwise playback pauses, the
     * control panel shows and the bar moves to savedPosition.
     */
    private void dealHomeAndPower() {
        showPlayIcon = true;
        PlayActivity activity = (PlayActivity) getActivity();
        logger.debug("play43:dealHomeAndPower=" + !com.letv.tv.player.utils.PlayUtils.isPlayerOrLetv(activity));
        dismissBuffer();
        if (!com.letv.tv.player.utils.PlayUtils.isPlayerOrLetv(activity)) {
            onHoverEvent();
        } else {
            pausePlayback();
            showControlPanel(Boolean.valueOf(true));
            updateDurationUi();
            progressSeekBar.setProgress(savedPosition);
        }
    }

    // 快进快退时计算目标进度并刷新进度条
    static void seekByKey(PlayFrag frag, int step, boolean backward) {
        frag.stopStallCheck();
        PlayModel model = frag.vodModel;
        if (frag.playView != null && frag.playView.isPlaying() && model != null && model.getStreamCode() != null) {
            if (!model.getStreamCode().toLowerCase().contains("3d") && !model.getStreamCode().toLowerCase().contains("_db")
                    && deviceType != DeviceType.DEVICE_S50 && !"partner".equalsIgnoreCase("vendor")
                    && !BaseMediaPlay.bufferSelect) {
                frag.playView.pause();
            }
            if (deviceType != DeviceType.DEVICE_S50 && !"partner".equalsIgnoreCase("vendor")
                    && !BaseMediaPlay.bufferSelect) {
                frag.playView.pause();
            }
        }
        if (backward) {
            frag.seekTargetTime = frag.progressSeekBar.getProgress() - step;
            if (frag.seekTargetTime < 0) {
                frag.seekTargetTime = 0;
            }
        } else {
            frag.updateDurationUi();
            frag.seekTargetTime = frag.progressSeekBar.getProgress() + step;
            frag.logger.debug("test123:willSeekToTime=" + frag.seekTargetTime + "=" + step);
            if (frag.seekTargetTime >= frag.progressSeekBar.getMax()) {
                frag.seekTargetTime = frag.progressSeekBar.getMax() - 5000;
                frag.logger.debug("test123:willSeekToTime>getMax=" + frag.seekTargetTime);
                if (frag.seekTargetTime < 0) {
                    frag.seekTargetTime = frag.progressSeekBar.getProgress() + step;
                }
            }
        }
        // seekToPosition also clamps the target to the trial limit.
        frag.seekToPosition(frag.seekTargetTime);
        frag.currentTimeText.setText(formatTime(frag.seekTargetTime));
        // Icon three for backward, icon four for forward.
        if (backward) {
            frag.playStateIcon.setBackgroundDrawable(frag.iconDrawableThree);
        } else {
            frag.playStateIcon.setBackgroundDrawable(frag.iconDrawableFour);
        }
        frag.postSpeedTimer();
    }

    /**
     * Opens the purchase screen through the launcher with source 1, target fragment 6 and the
     * current model.
     */
    static void openPurchase(PlayFrag frag) {
        Bundle bundle = new Bundle();
        bundle.putInt("PURCHASE_FROM_KEY", 1);
        bundle.putInt("JUMP_FRAGMENT", 6);
        bundle.putSerializable("PLAY_MODEL_KEY", frag.vodModel);
        PlayerLauncher.launch(frag.activity, bundle);
    }

    /**
     * Static entry point to setSeekBarEnabled.
     */
    static void updateTailSkip(PlayFrag frag, int position) {
        frag.setSeekBarEnabled(position);
    }

    /**
     * Shows a custom toast inflated from first_toast with duration 1.
     */
    static void showFirstToast(PlayFrag frag) {
        LetvToast toast = new LetvToast(frag.activity);
        View view = frag.activity.getLayoutInflater().inflate(LayoutIds.first_toast, (ViewGroup) frag.activity.findViewById(ViewIds.first_toast_root));
        toast.setDuration(1);
        toast.setView(view);
        toast.show();
    }

    /**
     * Same as showFirstToast with the second_toast layout.
     */
    static void showSecondToast(PlayFrag frag) {
        LetvToast toast = new LetvToast(frag.activity);
        View view = frag.activity.getLayoutInflater().inflate(LayoutIds.second_toast, (ViewGroup) frag.activity.findViewById(ViewIds.second_toast_root));
        toast.setDuration(1);
        toast.setView(view);
        toast.show();
    }

}
