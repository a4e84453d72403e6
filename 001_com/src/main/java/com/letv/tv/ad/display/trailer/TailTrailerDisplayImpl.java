/*
 * Shows a tail trailer ad over playback. start() asks the callback to play the joined URL,
 * attaches a timer overlay, and starts a handler loop that refreshes the remaining time every 200
 * ms from the player position. The overlay stays hidden until the player reports a positive
 * position. Pause and stop only cancel the loop. Completion and an OK/Enter press also detach the
 * overlay, and skipping then tells the callback the trailer is complete. Duration and texts come
 * from the first item of the ad list.
 */
package com.letv.tv.ad.display.trailer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.ViewUtil;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.TailTrailerController;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.display.AdDisplayApi;
import com.letv.tv.ad.display.AdDisplayCallback;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.view.AdTimerView;

public class TailTrailerDisplayImpl extends AdDisplayApi {
    private final String TAG = TailTrailerDisplayImpl.class.getSimpleName();
    /**
     * Delay in milliseconds between two remaining-time refreshes, passed to
     * sendEmptyMessageDelayed.
     */
    private final int TIMER_DURATION = 200;

    /**
     * Same object as displayCallback, kept under the narrower type; set in setDisplayCallback.
     */
    private TailTrailerDisplayCallback callback;

    private AdItemPack currentAdItem;
    private AdTimerView timerView;
    private ScaleTextView trailerTitleView, trailerContentView;
    /**
     * Start as empty strings and are replaced only by non-empty values from the first ad item, so
     * setText never receives null from here.
     */
    private String trailerTitle = "", trailerContext = "";
    /**
     * Length of the first ad from getRealDuration, truncated to int; printLeftTime subtracts the
     * player position from it.
     */
    private int adDurations;
    private long startTime;
    /**
     * Makes onPrepared log the prepare time only once per onStart.
     */
    private boolean hasReportedPrepareDuration;

    public TailTrailerDisplayImpl(AdApi libImpl) {
        super(libImpl);
    }

    @Override
    public void setDisplayCallback(AdDisplayCallback displayController) {
        super.setDisplayCallback(displayController);
        // Any callback passed here must implement TailTrailerDisplayCallback, or this cast throws
        // ClassCastException.
        callback = (TailTrailerDisplayCallback) this.displayCallback;
    }

    @Override
    protected void initAdData() {
        super.initAdData();
        Logger.print(TAG, "init adItems.size:  " + adItemPacks.size());
        initFirstAdAndStatusManager();
    }

    private void initFirstAdAndStatusManager() {
        // get(0) throws on an empty list, so this needs at least one ad item in adItemPacks.
        currentAdItem = adItemPacks.get(0);
        adDurations = (int) currentAdItem.getRealDuration();

        if (!TextUtils.isEmpty(currentAdItem.getSkipADTitle())) {
            trailerTitle = currentAdItem.getSkipADTitle();
        }
        if (!TextUtils.isEmpty(currentAdItem.getSkipADContext())) {
            trailerContext = currentAdItem.getSkipADContext();
        }
    }

    @Override
    public boolean start() {
        // The base class decides whether starting is allowed; on false nothing is played or
        // attached.
        if (!super.start()) {
            return false;
        }
        // play video
        callback.playTrailer(jointedPlayUrl);

        onStart();
        return true;
    }

    /**
     * The first timer message is only queued on the handler, so it is handled after this method
     * has added the overlay and printLeftTime finds timerView set.
     */
    private void onStart() {
        // 开始计时
        startAdTimer();

        // 在父层布局显示片尾
        if (!hasTimerView()) {
            // hasTimerView checks the parent, so an attached overlay is not added twice, while one
            // detached by onComplete or a skip is attached again.
            addTimerView();
        }

        // 统计prepare时间
        startTime = SystemClock.elapsedRealtime();
        // Cleared here so the next onPrepared measures from this start, including a start from
        // onResume.
        hasReportedPrepareDuration = false;

        // Hidden until printLeftTime sees a positive player position.
        ViewUtil.setVisibilityGone(timerView);
    }

    @Override
    public boolean onStop() {
        if (!super.onStop()) {
            return false;
        }
        stopAdTimer();
        return true;
    }

    @Override
    public boolean onPrepared() {
        if (!super.onPrepared()) {
            return false;
        }
        if (!hasReportedPrepareDuration) {
            hasReportedPrepareDuration = true;
            // Time from the last onStart to the first prepared event, e.g. start at 10000 and
            // prepared at 10350 logs 350 ms.
            int duration = (int) (SystemClock.elapsedRealtime() - startTime);
            Logger.print(TAG, "prepare use time " + duration + "ms");
        }
        return true;
    }

    @Override
    public boolean onResume() {
        if (!super.onResume()) {
            return false;
        }
        // Re-reads the first item and reruns onStart, restarting the timer loop and prepare
        // timing; playTrailer is not called again here.
        initFirstAdAndStatusManager();
        onStart();
        return true;
    }

    @Override
    public boolean onPause() {
        if (!super.onPause()) {
            return false;
        }
        stopAdTimer();
        return true;
    }

    @Override
    public boolean onComplete() {
        if (!super.onComplete()) {
            return false;
        }
        stopAdTimer();
        removeTimerView();
        return true;
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // OK and Enter skip on key down and are consumed; Back and Escape return false so they are
        // not consumed here; every other key, and OK/Enter key up, returns true.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    skipTailTrailer();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                return false;
            default:
                return true;
        }
        return true;
    }

    private void addTimerView() {
        Logger.print(TAG, "addTimerView");
        if (timerView == null) {
            // Inflated once and reused; the throwaway RelativeLayout only supplies layout params,
            // as attachToRoot is false.
            timerView = (AdTimerView) LayoutInflater.from(context).inflate(R.layout.layout_play_tail_trailer,
                    new RelativeLayout(context), false);
            trailerTitleView = (ScaleTextView) timerView.findViewById(R.id.tv_trailer_title);
            trailerTitleView.setText(trailerTitle);

            trailerContentView = (ScaleTextView) timerView.findViewById(R.id.tv_trailer_content);
            trailerContentView.setText(trailerContext);
        }

        // The controller's DisplayCallback adds the overlay itself; any other callback gets it
        // added to its view container.
        if (callback instanceof TailTrailerController.DisplayCallback) {
            ((TailTrailerController.DisplayCallback) callback).addView(timerView);
        } else {
            ViewGroup viewContainer = callback.getViewContainer();
            //避免重复add view
            if (timerView.getParent() == null) {
                viewContainer.addView(timerView);
            }
        }
    }

    private void removeTimerView() {
        Logger.print(TAG, "removeTimerView");
        // Nothing to remove when the overlay was never inflated.
        if (null != timerView) {
            if (callback instanceof TailTrailerController.DisplayCallback) {
                ((TailTrailerController.DisplayCallback) callback).removeView(timerView);
            } else {
                callback.getViewContainer().removeView(timerView);
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates this object.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Clears pending messages so only one refresh chain runs.
            removeMessages(MSG_TIMERS);
            // The chain stops by itself once isDisplaying() is false.
            if (isDisplaying()) {
                printLeftTime();
                sendEmptyMessageDelayed(MSG_TIMERS, TIMER_DURATION);// 计时
            }
        }
    };

    // 计时消息
    private final int MSG_TIMERS = 0;

    private void startAdTimer() {
        // Removing first means repeated starts still leave a single refresh chain.
        handler.removeMessages(MSG_TIMERS);
        handler.sendEmptyMessage(MSG_TIMERS);
    }

    // 停止计时
    private void stopAdTimer() {
        handler.removeMessages(MSG_TIMERS);
    }

    // 跳过片尾
    private void skipTailTrailer() {
        Logger.print(TAG, "skipTailTrailer");
        // Timer and overlay are torn down before completion is reported to the callback.
        stopAdTimer();
        removeTimerView();
        callback.onPlayTrailerComplete(); // 片尾广告播放完成
    }

    // 显示剩余时间
    private void printLeftTime() {
        int curPosition = 0;
        int leftTime = 0;
        int adPlayDuration = adDurations;
        // Example: duration 15000 and position 4000 show 11000; position 20000 is clamped to 0;
        // position 0 or below hides the overlay.
        curPosition = callback.getPlayerPosition();
        if (curPosition > 0) {
            leftTime = adPlayDuration - curPosition;
            if (leftTime < 0) {
                leftTime = 0;
            }
            timerView.setLeftTime(leftTime);
            ViewUtil.setVisibilityVisible(timerView);
        } else {
            ViewUtil.setVisibilityGone(timerView);
        }
    }

    private boolean hasTimerView() {
        // True only when the overlay is inflated and currently attached.
        return null != timerView && timerView.getParent() != null;
    }
}
