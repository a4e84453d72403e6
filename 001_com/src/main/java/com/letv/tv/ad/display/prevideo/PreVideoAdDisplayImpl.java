/*
 * Plays a run of pre-roll ad items before the main video and drives the countdown overlay shown
 * over them. initAdData turns each item's real and declared durations into running time borders.
 * start asks the callback to play the joined ad URL and starts a 50 ms Handler loop; each tick
 * samples the player position, moves to the next item once the current one has run past its real
 * length, refreshes the countdown and optional skip countdown, and sends progress statistics once
 * per second. The lifecycle overrides (start, stop, pause, resume, complete) first call the
 * superclass and stop when it returns false. They then start or stop the loop and attach or detach
 * the timer view. Center/Enter either skips to the main video or opens the pay page.
 */
package com.letv.tv.ad.display.prevideo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.client.ADEventListener;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.utils.ViewUtil;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.PrevideoADController;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.display.AdDisplayApi;
import com.letv.tv.ad.display.AdDisplayCallback;
import com.letv.tv.ad.model.ADParameterModel;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.util.AdPlayerPostionManager;
import com.letv.tv.ad.util.AdStatisticsUtil;
import com.letv.tv.ad.view.AdTimerView;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.http.model.StargazerReportData;
import com.letv.tv.statistic.utils.HierarchyUtil;
import com.letv.tv.statistic.utils.LetvManagerReportTools;
import com.letv.tv.utils.StargazerGlobalObservable;
import com.letv.tv.view.AnimationToView;

/**
 * 片头广告的显示逻辑实现
 */
public class PreVideoAdDisplayImpl extends AdDisplayApi {
    private final String TAG = PreVideoAdDisplayImpl.class.getSimpleName();

    /**
     * Typed view of the superclass displayCallback, set only in setDisplayCallback; most methods
     * dereference it, so a callback must be set before start.
     */
    private PreVideoAdDisplayCallback callback;
    /**
     * Delay in ms between timer messages, so the countdown and item switching are checked about 20
     * times a second.
     */
    private final int TIMER_DURATION = 50;
    /**
     * Rank value sent with both the promotion-jump action report and the skip action report.
     */
    private final String JUMPRANK = "1";

    private AnimationToView mAnimationToView;

    /**
     * Real duration of each item in ms, indexed like adItemPacks; it decides when the current item
     * has played out.
     */
    private int[] adDurations;
    /**
     * Running sums of adDurations, e.g. real durations of 15 s and 30 s give [15000, 45000]; entry
     * i-1 is where item i starts.
     */
    private int[] adTimeBorders; // 点播的广告始终播放时间临界点值
    /**
     * Same running sums built from each item's declared duration; they feed the on-screen
     * countdown, not item switching.
     */
    private int[] fakeAdTimeBorders; // 直播的假的广告始终播放时间临界点值
    /**
     * Index of the item being shown; it only moves forward in onTimerTick and goes back to 0 in
     * initFirstAdAndStatusManager.
     */
    private int currentAdIndex;
    private AdItemPack currentAdItem;
    /** 支持暂停恢复的暂停位置 */
    private int pausedPosition = 0;
    /** 播放状态和时间对应关系的位置管理员 */
    private final AdPlayerPostionManager playerPostionManager = new AdPlayerPostionManager();

    /**
     * elapsedRealtime taken in onStart, used once per start by onPrepared to log how long
     * preparing took.
     */
    private long startTime;
    private boolean hasReportedPrepareDuration;

    /**
     * Parsed parameters of the current item, kept so the per-second progress reports can reuse
     * them.
     */
    private ADParameterModel mADParameterModel;

    // 秒为类型上报进度
    private int reportProgressFlag = -1;
    private final int reportProgress = 0;
    // 是否需要跳过广告按钮
    private boolean skipAD = false;
    /**
     * Seconds the viewer must wait before a skip is allowed; only meaningful while skipAD is true.
     */
    private int waitTimeSkipAd = 0;
    /**
     * Title passed with the skip countdown to the timer view.
     */
    private String skipADTitle = "";// 可点播放期title

    /**
     * 缓存一份加载的 StargazerPromotionModel 信息
     */
    private StargazerPromotionModel mPromotion;

    public PreVideoAdDisplayImpl(AdApi adApi) {
        super(adApi);
    }

    /**
     * The superclass call runs first so that displayCallback holds the new value before the cast;
     * a callback of another type makes the cast throw ClassCastException.
     */
    @Override
    public void setDisplayCallback(AdDisplayCallback callback) {
        super.setDisplayCallback(callback);
        this.callback = (PreVideoAdDisplayCallback) displayCallback;
    }

    @Override
    protected void initAdData() {
        super.initAdData();

        // With a null list nothing is built and currentAdItem stays as before.
        if (adItemPacks != null) {
            int size = adItemPacks.size();
            adDurations = new int[size];
            adTimeBorders = new int[size];
            fakeAdTimeBorders = new int[size];
            Logger.print(TAG, "init adItems.size:  " + size);
            int totalAdDuration = 0;
            skipAD = false;
            for (int i = 0; i < size; i++) {
                AdItemPack adItem = adItemPacks.get(i);
                // Real duration is in seconds and is truncated to whole ms, e.g. 15.25 s gives
                // 15250.
                int adDurationValue = (int) (adItem.getRealDuration() * 1000);
                totalAdDuration += adDurationValue;
                adDurations[i] = adDurationValue;
                adTimeBorders[i] = totalAdDuration;

                // fakeTotalAdDuration is not zeroed here, so it carries the sum of declared
                // durations into each later call.
                fakeTotalAdDuration += adItem.getAdItem().duration * 1000;
                fakeAdTimeBorders[i] = fakeTotalAdDuration;

                // Skipping is offered only for a single item whose skip time is at least 5 s and
                // that runs at least 10 s more after it: 30 s with skip 5 qualifies (25 ≥ 10), 30
                // s with skip 25 does not (5 < 10).
                if (i == 0 && adItemPacks.size() == 1 && adItem.getSkipTime() >= 5
                        && adItem.getRealDuration() - adItem.getSkipTime() >= 10) {
                    skipAD = true;
                    waitTimeSkipAd = adItem.getSkipTime();
                    skipADTitle = adItem.getSkipADTitle();
                    break;
                }

                if (i == 0 && adItemPacks.size() == 1 && adItem.getSkipTime() > 0) {
                    Logger.print(TAG, "adItem.getRealDuration(): " + adItem.getRealDuration() + ", adItem.getSkipTime(): " + adItem.getSkipTime());
                }
            }
            // Needs at least one item; an empty list makes get(0) throw IndexOutOfBoundsException.
            initFirstAdAndStatusManager();
        }
    }

    private void initFirstAdAndStatusManager() {
        // Shared by initAdData and onResume; it resets only the index and item, not the time
        // borders.
        currentAdIndex = 0;
        currentAdItem = adItemPacks.get(currentAdIndex);
    }

    @Override
    public boolean start() {
        boolean started = super.start();
        if (!started) {
            return false;
        }
        // One play request covers all items; the timer later splits its position into items using
        // adTimeBorders.
        callback.playAd(jointedPlayUrl);
        onStart();

        // report play start.
        if (currentAdItem != null) {
            // Statistics for the first item are sent after onStart, so the timer loop is already
            // running.
            mADParameterModel = AdStatisticsUtil.pareAdParameter(currentAdItem.getAdItem().adParameter);
            AdStatisticsUtil.onAdPlayStarted(context, currentAdItem.getAdItem(), mADParameterModel);
        }
        return true;
    }

    /**
     * Resets the position tracking so positions count from this start, then restarts the timer
     * loop.
     */
    private void onStart() {
        playerPostionManager.reset();
        startAdTimer();

        // mPromotion has to be loaded before addTimerView, which uses its title when it first
        // inflates the non-skip layout; an attached view only has its animation restarted.
        if (!hasTimerView()) {
            mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_player_ad_hy");
            addTimerView();
        } else {
            startAnimation();
        }
        startTime = SystemClock.elapsedRealtime();
        hasReportedPrepareDuration = false;
        // The overlay stays hidden until printLeftTime sees a positive position.
        ViewUtil.setVisibilityGone(timerView);
        reportADStart();
    }

    @Override
    public boolean onStop() {
        // Stops the loop before removing the view so no tick runs against a detached overlay.
        boolean stopped = super.onStop();
        if (!stopped) {
            return false;
        }
        stopAdTimer();
        removeTimerView();

        // report play stop.
        if (currentAdItem != null) {
            AdStatisticsUtil.onAdPageBack(context, currentAdItem.getAdItem());
        }
        return true;
    }

    @Override
    public boolean onPrepared() {
        boolean prepared = super.onPrepared();
        if (!prepared) {
            return false;
        }
        // The flag is cleared in onStart, so only the first prepare after each start is logged.
        if (!hasReportedPrepareDuration) {
            hasReportedPrepareDuration = true;
            long now = SystemClock.elapsedRealtime();
            int duration = (int) (now - startTime);
            Logger.print(TAG, "prepare use time " + duration + "ms");
        }

        return true;
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        if (!resumed) {
            return false;
        }

        // Resume is reported for the item that was current at pause, before the index is reset.
        if (currentAdItem != null) {
            AdStatisticsUtil.onAdPlayResume(context, currentAdItem.getAdItem());
        }

        // Restarts from the first item with fresh position tracking; where playback resumes comes
        // from pausedPosition through getDisplayStartPosition.
        initFirstAdAndStatusManager();
        onStart();

        return true;
    }

    @Override
    public boolean onPause() {
        // pausedPosition below is read from the position manager while it still holds the last
        // sampled position, before the timer stops.
        boolean paused = super.onPause();
        if (!paused) {
            return false;
        }

        if (currentAdItem != null) {
            AdStatisticsUtil.onAdPlayPause(context, currentAdItem.getAdItem());
        }

        // 或者这里是关键字段，需要再onStop 之前获得
        pausedPosition = getDisplayPosition();

        // Stops the loop and detaches the overlay; onResume attaches them again through onStart.
        stopAdTimer();
        removeTimerView();
        return true;
    }

    @Override
    public boolean onComplete() {
        // Completion of the whole run: reports the last item, sends the ad report, tears down the
        // overlay, then switches the callback to the main video.
        boolean completed = super.onComplete();
        if (!completed) {
            return false;
        }

        // report play complete
        if (currentAdItem != null) {
            AdStatisticsUtil.onAdPlayComplete(context, currentAdItem.getAdItem());
        }

        StargazerReportData data = null;
        if (mPromotion != null) {
            data = mPromotion.getReport();
        }
        // Sends the video id, the ad play URL and the promotion report data, which is null when no
        // promotion was loaded.
        LetvManagerReportTools.getInstance().reportAd("3", adApi.getVideoData().getVid(), adApi.getAdPlayUrl(), data);
        reportAdPlayComplete();
        stopAdTimer();
        removeTimerView();
        callback.playOriginUrl();

        return true;
    }

    /**
     * Ends the ad early: stops the loop, removes the overlay, starts the main video and reports
     * the close with the played time in whole seconds, e.g. a fake position of 7400 ms sends 7.
     */
    private void skipAd() {
        Logger.print(TAG, "skipAD");
        stopAdTimer();
        removeTimerView();
        callback.playOriginUrl();
        onAdCloseClicked(getFakeDisplayPositon() / 1000);
        reportAdJumpAction();
    }

    /**
     * 0 until the first pause, then the position recorded by onPause.
     */
    @Override
    public int getDisplayStartPosition() {
        return pausedPosition;
    }

    /**
     * Position the handler last gave the position manager, sampled from the player on each tick.
     */
    private int getDisplayPosition() {
        return playerPostionManager.getCurrentPosition();
    }

    private void startAdTimer() {
        // Removing pending messages first keeps a single chain of timer messages, even when start
        // and resume follow each other.
        handler.removeMessages(MSG_TIMERS);
        handler.sendEmptyMessage(MSG_TIMERS);
    }

    private void stopAdTimer() {
        handler.removeMessages(MSG_TIMERS);
    }

    /**
     * 策略： (1)每一次timer 都记录一次position，因为有可能暂停，停顿等等应用场景，所以timer 和 position是对应的 (2)当播放的时间大于了当前的广告片段时，切片
     * 真实通知外部的数据都是带有倍率, 计算公式考虑到一个倍率：baseSpeed (3)当前能获得展示的广告position是一个什么位置(displayPosition=差值+瞬时timer) (4)当前 displayPosition 需要和
     * adDurations[currentAdIndex]对比,拼接广告切广告的功能
     */
    protected void onTimerTick() {
        // Moves at most one item per tick, and never past the last item. Example with borders
        // [15000, 45000]: at position 15100 on index 0 the position within the item is 15100 >
        // 15000, so item 0 is reported complete and index 1 starts; its position then counts from
        // 15000.
        if (getAdDisplayPosition(getDisplayPosition()) > adDurations[currentAdIndex] && currentAdIndex < adDurations.length - 1) {
            reportAdPlayComplete();

            currentAdIndex++;
            Logger.print(TAG, "display item changed: currentAdIndex = " + currentAdIndex);
            currentAdItem = adItemPacks.get(currentAdIndex);
            // report play start.
            if (currentAdItem != null) {
                mADParameterModel = AdStatisticsUtil.pareAdParameter(currentAdItem.getAdItem().adParameter);
                AdStatisticsUtil.onAdPlayStarted(context, currentAdItem.getAdItem(), mADParameterModel);
            }
        }

        // Runs on every tick, whether or not the item changed.
        printLeftTime();
    }

    /**
     * Sends completion for whatever item is current; callers must run it before currentAdIndex
     * changes.
     */
    private void reportAdPlayComplete() {
        // report play complete.
        if (currentAdItem != null) {
            AdStatisticsUtil.onAdPlayComplete(context, currentAdItem.getAdItem());
        }
    }

    private final int MSG_TIMERS = 0;
    /**
     * Bound to the Looper of the thread that creates this object. Each message clears duplicates,
     * and while isDisplaying is true it samples the player, ticks and schedules the next run; once
     * it is false the chain ends until startAdTimer.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            removeMessages(MSG_TIMERS);
            if (isDisplaying()) {
                playerPostionManager.onTimer(callback.getPlayerPosition());
                onTimerTick();
                // 周期执行
                sendEmptyMessageDelayed(MSG_TIMERS, TIMER_DURATION);
            }

        }
    };

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Back and Escape return false so the caller can handle them; every other key is consumed.
        // Center/Enter acts only on key-down once the player has reported a position above 0.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (event.getAction() == KeyEvent.ACTION_DOWN && callback.getPlayerPosition() > 0) {
                    gotoPlayPage();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                return false;
            default:
                break;
        }
        return true;
    }

    /**
     * Delegates to the callback.
     */
    public void gotoPayGuide() {
        callback.gotoPayGuideByAd();
    }

    /**
     * In skip mode the wait is waitTimeSkipAd*1000 minus the fake position: with a 5 s wait, 3200
     * ms leaves 1800 and only logs, and 5200 ms gives -200 and skips. A fake position of 0 or less
     * also takes the skip branch.
     */
    public void gotoPlayPage() {
        // 非会员可以跳过
        if (skipAD) {
            int currentTime = getFakeDisplayPositon();
            int waitCountDownTime = waitTimeSkipAd * 1000 - currentTime;
            if (currentTime > 0 && waitCountDownTime > 0) {
                // 等待广告倒计时
                Logger.print(TAG, "wait AD count down");
            } else {
                skipAd();
                return;
            }

        } else {
            // Without skip, the promotion jump runs only when a promotion was loaded, but the
            // action report is always sent.
            if (mPromotion != null) {
                callback.gotoPayPageByAdJump(mPromotion.getJump());
            }
            reportaction();
        }
    }

    /**
     * Left time is fakeTotalAdDuration minus the fake position, clamped at 0: a total of 45000 at
     * 12300 shows 32700.
     */
    private void printLeftTime() {
        int displayPositon = getFakeDisplayPositon();
        int totalTime = fakeTotalAdDuration;

        if (displayPositon > 0) {
            int leftTime = totalTime - displayPositon;

            if (leftTime < 0) {
                leftTime = 0;
            }
            timerView.setLeftTime(leftTime);

            // The skip countdown uses the same fake position and also stops at 0.
            if (skipAD) {
                int currentTime = displayPositon;
                int waitCountDownTime = waitTimeSkipAd * 1000 - currentTime;
                Logger.print(TAG, "currentTime: " + currentTime + "waitTimeSkipAd: " + waitTimeSkipAd);

                if (waitCountDownTime < 0) {
                    waitCountDownTime = 0;
                }
                timerView.setWaitSkipADTime(skipADTitle, waitCountDownTime);
            }

            ViewUtil.setVisibilityVisible(timerView);
            // Progress goes out only when the whole second changes, so ticks 50 ms apart send one
            // report per second; reportProgressFlag starts at -1, so second 0 is reported too.
            int tempTime = displayPositon / 1000;
            if (tempTime != reportProgressFlag) {
                reportProgressFlag = tempTime;
                // 每秒上报一次广告播放进度
                if (currentAdItem != null) {
                    // The reported value is getAdDisplayPosition of the fake position, which
                    // subtracts the current item's real start, in whole seconds.
                    AdStatisticsUtil
                            .onAdPlayProgress(context, currentAdItem.getAdItem(), getAdDisplayPosition(displayPositon) / 1000, mADParameterModel);
                }
            }

        } else {
            // A position of 0 or below hides the overlay instead of showing a full countdown.
            ViewUtil.setVisibilityGone(timerView);
        }
    }

    /**
     * Counts as present only when inflated and still attached to a parent.
     */
    private boolean hasTimerView() {
        return (timerView != null && timerView.getParent() != null);
    }

    private AdTimerView timerView;
    private ScaleTextView mTextTimer;
    private ScaleTextView mTextTitle;
    ImageView titleBackgroundAniView;
    ImageView titleBackgroundView;

    /**
     * Layout params taken on first inflation; adjustPosition(false) puts them back after the small
     * layout replaced them.
     */
    private RelativeLayout.LayoutParams df_p_wrapper;
    private RelativeLayout.LayoutParams df_p_title;
    private RelativeLayout.LayoutParams df_p_ani;
    private RelativeLayout.LayoutParams df_p_count;
    private RelativeLayout.LayoutParams df_p_image;

    private void addTimerView() {
        Logger.print(TAG, "addTimerView");
        // The view is inflated once and kept after removal, so the layout picked here by skipAD
        // stays for later starts.
        if (timerView == null) {
            if (skipAD) {
                reportADPgv();
                // A throwaway RelativeLayout root with attach false gives the view
                // RelativeLayout.LayoutParams without adding it anywhere, which the cast below
                // relies on.
                timerView = (AdTimerView) LayoutInflater.from(context).inflate(R.layout.layout_play_can_skip_ad_time, new RelativeLayout(context),
                        false);
                // The skip layout looks up only the title, so the timer text and both background
                // views stay null for it; hence the null checks further down.
                mTextTitle = (ScaleTextView) timerView.findViewById(R.id.tv_ad_left_title);
            } else {
                timerView = (AdTimerView) LayoutInflater.from(context).inflate(R.layout.layout_play_ad_time, new RelativeLayout(context), false);
                mTextTitle = (ScaleTextView) timerView.findViewById(R.id.tv_ad_left_title);
                if (mPromotion != null) {
                    mTextTitle.setText(mPromotion.getTitle());
                } else {
                    mTextTitle.setText(R.string.you_are_not_vip_need_wait_ad_finish);
                }

                mTextTimer = (ScaleTextView) timerView.findViewById(R.id.tv_ad_left_time);
                titleBackgroundAniView = (ImageView) timerView.findViewById(R.id.tv_ad_left_title_background_ani);
                titleBackgroundView = (ImageView) timerView.findViewById(R.id.tv_ad_left_title_background);

                startAnimation();

            }
            df_p_wrapper = (RelativeLayout.LayoutParams) timerView.getLayoutParams();

            if (titleBackgroundView != null) {
                df_p_image = (RelativeLayout.LayoutParams) titleBackgroundView.getLayoutParams();
            }

            if (mTextTitle != null) {
                df_p_title = (RelativeLayout.LayoutParams) mTextTitle.getLayoutParams();
            }

            if (titleBackgroundAniView != null) {
                df_p_ani = (RelativeLayout.LayoutParams) titleBackgroundAniView.getLayoutParams();
            }

            if (mTextTimer != null) {
                df_p_count = (RelativeLayout.LayoutParams) mTextTimer.getLayoutParams();
            }

        } else {
            startAnimation();
        }
        // The controller callback adds the view itself; otherwise it is added only when it has no
        // parent, as adding a view that already has a parent throws IllegalStateException.
        if (callback instanceof PrevideoADController.DisplayCallback) {
            ((PrevideoADController.DisplayCallback) callback).addView(timerView);
        } else {
            ViewGroup adContainer = callback.getViewContainer();
            if (timerView.getParent() == null) {
                adContainer.addView(timerView);
            }
        }
    }

    /**
     * Does nothing before the view and title exist. The full-size branch restores the saved
     * params, the 14 and 18 scaled text sizes and the fixed non-VIP title string, which replaces
     * any promotion title.
     */
    public void adjustPosition(boolean isSmall) {
        if (timerView == null || mTextTitle == null) {
            return;
        }
        if (isSmall) {
            setSmallLayout();
        } else {
            float text14 = ScreenUtils.getInstance().scaleTextSize(14);
            float textTime18 = ScreenUtils.getInstance().scaleTextSize(18);

            timerView.setLayoutParams(df_p_wrapper);

            mTextTitle.setLayoutParams(df_p_title);
            mTextTitle.setText(R.string.you_are_not_vip_need_wait_ad_finish);
            mTextTitle.setTextSize(text14);

            if (mTextTimer != null) {
                mTextTimer.setLayoutParams(df_p_count);
                mTextTimer.setTextSize(textTime18);
            }

            if (titleBackgroundView != null) {
                titleBackgroundView.setLayoutParams(df_p_image);
            }

            if (titleBackgroundAniView != null) {
                titleBackgroundAniView.setLayoutParams(df_p_ani);
            }

        }
    }

    /**
     * Builds new params from dimension resources rather than changing the saved ones, so the
     * full-size set is left intact for adjustPosition.
     */
    private void setSmallLayout() {

        int timerViewleftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_376dp);

        // image
        int titleBackGroundTopMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_13_3dp);
        int titleBackGroundWidth = context.getResources().getDimensionPixelOffset(R.dimen.dimen_192dp);
        int titleBackGroundHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_42_6dp);

        // ani
        int titleBackGroundAniTopMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
        int titleBackGroundAniHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_48dp);

        // title
        int titleTopMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_23_7dp);
        int titleLeftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_50dp);
        int titleHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_18dp);

        // count
        int countLeftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_144dp);

        float smallTextSize = ScreenUtils.getInstance().scaleTextSize(13);

        RelativeLayout.LayoutParams timerViewDefLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams titleBackGroundDefLayoutParams = new RelativeLayout.LayoutParams(titleBackGroundWidth, titleBackGroundHeight);

        RelativeLayout.LayoutParams titleDefLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, titleHeight);

        RelativeLayout.LayoutParams countDefLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams titleBackGroundAniDefLayoutParams = new RelativeLayout.LayoutParams(titleBackGroundWidth, titleBackGroundAniHeight);

        timerViewDefLayoutParams.leftMargin = timerViewleftMargin;

        titleBackGroundDefLayoutParams.topMargin = titleBackGroundTopMargin;
        titleDefLayoutParams.topMargin = titleTopMargin;
        titleDefLayoutParams.leftMargin = titleLeftMargin;
        // Title and count share one top margin so they sit on a line, with the count moved right
        // by its own left margin.
        countDefLayoutParams.topMargin = titleTopMargin;
        countDefLayoutParams.leftMargin = countLeftMargin;
        titleBackGroundAniDefLayoutParams.topMargin = titleBackGroundAniTopMargin;

        timerView.setLayoutParams(timerViewDefLayoutParams);
        if (titleBackgroundView != null) {
            titleBackgroundView.setLayoutParams(titleBackGroundDefLayoutParams);
        }
        if (titleBackgroundAniView != null) {
            titleBackgroundAniView.setLayoutParams(titleBackGroundAniDefLayoutParams);
        }
        if (mTextTimer != null) {
            mTextTimer.setLayoutParams(countDefLayoutParams);
            mTextTimer.setTextSize(smallTextSize);
        }
        if (mTextTitle != null) {
            mTextTitle.setLayoutParams(titleDefLayoutParams);
            mTextTitle.setText("会员免广告");
            mTextTitle.setTextSize(smallTextSize);
        }
    }

    /**
     * Detaches the view but keeps the object, so the next addTimerView reuses it; the animation is
     * stopped even when no view exists.
     */
    private void removeTimerView() {
        Logger.print(TAG, "removeTimerView");
        if (timerView != null) {
            if (callback instanceof PrevideoADController.DisplayCallback) {
                ((PrevideoADController.DisplayCallback) callback).removeView(timerView);
            } else {
                ViewGroup adContainer = callback.getViewContainer();
                adContainer.removeView(timerView);
            }
        }
        if (mAnimationToView != null) {
            mAnimationToView.stopAnimation();
        }
    }

    /**
     * These three constants are passed unchanged to AnimationToView.initParams in startAnimation.
     */
    private final int TOTAL_TIME = 50;
    private final int FRAME_TIME = 40;// 相邻两帧的时间间隔
    private final String PLAY_AD_TIMTE_ANI = "play_ad_timer_ani_";
    /**
     * Sum in ms of the declared durations, built in initAdData; the end point of the countdown.
     */
    private int fakeTotalAdDuration;

    /**
     * The animator is made once and re-initialized on every call; in the skip layout
     * titleBackgroundAniView is null.
     */
    private void startAnimation() {
        if (mAnimationToView == null) {
            mAnimationToView = new AnimationToView(context);
        }
        mAnimationToView.initParams(titleBackgroundAniView, TOTAL_TIME, PLAY_AD_TIMTE_ANI, FRAME_TIME, true, null);
    }

    /**
     * 获取展示的当前广告播放时间
     */
    public int getAdDisplayPosition(int position) {
        // Position inside the current item: with borders [15000, 45000] and index 1, 20000 gives
        // 5000, and 12000, still before the item's start, gives 0.
        int mPosition = position;
        int adStartTime = getAdStartTime(currentAdIndex);
        if (mPosition < adStartTime) {
            // 还没到任何广告
            return 0;
        }

        return mPosition - adStartTime;
    }

    /**
     * 由于界面倒计时需要显示下倍率的时间，所以拿到的是假的广告的播放时间
     */
    public int getFakeDisplayPositon() {
        // The position within the item is divided by the item's duration scale and then offset by
        // the declared start: scale 2, 10000 ms in and a declared start of 15000 give 20000.
        int adStartTime = getFakeAdStartTime(currentAdIndex);
        return getFakeAdDisplayPosition() + adStartTime;
    }

    private int getFakeAdDisplayPosition() {
        // Requires a non-null currentAdItem.
        return (int) (getAdDisplayPosition(getDisplayPosition()) / currentAdItem.getDurationScale());
    }

    private int getAdStartTime(int currentAdIndex) {
        // Item i starts where item i-1 ends; item 0 starts at 0.
        return currentAdIndex > 0 ? adTimeBorders[currentAdIndex - 1] : 0;
    }

    private int getFakeAdStartTime(int currentAdIndex) {
        return currentAdIndex > 0 ? fakeAdTimeBorders[currentAdIndex - 1] : 0;
    }

    private void reportADStart() {
        // The promotion report is sent as text only when a promotion and its report both exist.
        String stargazerData = null;
        if (mPromotion != null && mPromotion.getReport() != null) {
            stargazerData = mPromotion.getReport().toString();
        }
        ReportTools.reportPv(PvDataModel.getBuilder().tid("p").cid(adApi.getVideoData().getCategoryId()).ct(2)
                .pid(adApi.getVideoData().getPid()).vid(adApi.getVideoData().getVid()).cur_url("1000118")
                .stargazerData(stargazerData).build());
    }

    private void reportaction() {
        String stargazerData = null;
        if (mPromotion != null && mPromotion.getReport() != null) {
            // The promotion report is also handed to HierarchyUtil before the action is sent.
            HierarchyUtil.getInstance().setReportData(mPromotion.getReport());
            stargazerData = mPromotion.getReport().toString();
        }

        ReportTools.reportAction(ActionDataModel.getBuilder().acode("0").cid(adApi.getVideoData().getCategoryId())
                .pid(adApi.getVideoData().getPid()).vid(adApi.getVideoData().getVid()).rank(JUMPRANK).cur_url("1000118")
                .stargazerData(stargazerData).build());
    }

    public void onAdCloseClicked(int playedTime) {
        // Packs the current item and played seconds into a Message for the ad SDK's listener;
        // nothing is sent when no listener is registered.
        Message message = new Message();
        message.what = 208;
        Bundle bundle = new Bundle();
        bundle.putParcelable("adInfo", currentAdItem.getAdItem());
        bundle.putInt("key_ad_played_time", playedTime);
        message.setData(bundle);
        ADEventListener adEventListener = AdSDKManagerProxy.getInstance().getAdEventListener();
        if (adEventListener != null) {
            adEventListener.onADEvent(message);
        }
    }

    private void reportADPgv() {
        // Page view carrying only the page code, sent when the skip layout is first inflated.
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url("1000123").build());

    }

    private void reportAdJumpAction() {
        // Action sent by skipAd, with the same page code and rank.
        ReportTools.reportAction(ActionDataModel.getBuilder().acode("0").cur_url("1000123").rank(JUMPRANK).build());
    }

}
