/*
 * Hosts video playback: it creates a device-specific play view inside the root frame, registers
 * itself for all of that view's player callbacks, and shows buffer, pause and controller overlays
 * in two relative layouts. One Handler runs two self-rescheduling loops. Message 1001 refreshes
 * progress every second once the player is prepared. Message 300 checks the playback position
 * every half second on "other" devices and shows a simulated buffering overlay when the position
 * stops moving. Subclasses supply playVideo, showLoading and updatePlayProgress. The network
 * receiver is registered in onStart and unregistered in onStop.
 */
package com.letv.leso.play.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.core.activity.LetvActivity;
import com.letv.core.log.Logger;
import com.letv.core.util.DeviceType;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.leso.play.R;
import com.letv.leso.play.factory.PlayViewFactory;
import com.letv.tv.player.core.Interface.OnBufferChangeListener;
import com.letv.tv.player.core.Interface.OnStartPrepareListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.core.mediaplayer.BaseMediaPlay;
import com.letv.tv.player.core.util.PlayUtils;

import java.util.Random;

@SuppressLint("HandlerLeak")
public abstract class AbstractBasePlayActivity extends LetvActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        SeekBar.OnSeekBarChangeListener, OnBufferChangeListener, OnStartPrepareListener, BaseLetvPlayView.OnPeculiarErrorListener {

    /**
     * Period of the progress loop (1000 ms); halved, it is also the 500 ms period of the stall
     * check.
     */
    private static final int DEAILY_SECOND_BUFFER = 1000;// ms

    protected BaseLetvPlayView playView;
    protected AudioManager audioManager;
    protected FrameLayout rootView;

    protected GestureDetector gestureDetector;

    protected View controllerView;
    protected View extraView;
    protected View bufferView;
    protected View progressView;
    protected View pauseView;

    protected boolean hasPendingState = false;
    protected boolean isSeeking = false;
    protected boolean isBufferingFlag = false;

    protected RelativeLayout controllerLayer;
    protected RelativeLayout bufferLayer;

    protected SeekBar seekBar;
    protected TextView totalTimeView;
    protected TextView currentTimeView;
    /**
     * Last ratio mode applied by setRatio. It stays null until case 0, 1 or 2 runs, and while null
     * restoreRatio falls back to the stored "ratio" preference.
     */
    private Integer mRatio;
    protected TextView speedView;

    protected LayoutInflater inflater;
    protected Resources resources;

    /**
     * Running base for the simulated buffer percentage on other devices. randomBufferProgress adds
     * 0-9 on each call, and hiding the buffer resets it to 10.
     */
    protected int bufferProgressBase = 0;
    /**
     * Highest percentage shown during the current buffering episode. onNeedBuffer reseeds it, and
     * onBufferUpdating never lets it decrease.
     */
    protected int bufferProgress = 0;

    protected String playTag = "";

    protected int playState = 0;

    protected DeviceType deviceType;

    /**
     * Wall-clock time at which onPrepared fired.
     */
    protected long prepareStartTime = 0L;

    protected long lastTimeMillis = 0L;

    /**
     * Both message loops repost themselves, so one start call keeps a loop alive until its
     * messages are removed; onDestroy clears everything, including the auto-hide runnable.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:// update play progress
                    updatePlayProgress();
                    // Queue the next refresh one second later, so a single scheduleUpdate(true)
                    // keeps progress updating for the rest of playback.
                    scheduleUpdate(false);
                    break;
                case 300:// check buffer on other devices
                    judgeBuffer4OtherDevices();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passes every touch to gestureDetector when one exists, then lets onPlayViewTouch decide
     * whether the event is consumed; the base implementation returns false.
     */
    class MouseTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
            return onPlayViewTouch(v, event);
        }
    }

    /**
     * Mutes the player on a permanent focus loss and restores full volume on gain. Transient
     * losses fall to default and leave the volume unchanged. Nothing happens if the play view has
     * no media player yet.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            BaseMediaPlay mp = null;
            if (playView != null) {
                mp = playView.getMediaPlayer();
            }
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (mp != null) {
                        mp.setVolume(1.0f, 1.0f);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (mp != null) {
                        mp.setVolume(0.0f, 0.0f);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posted by autoHidePlayController and cancelled whenever the controller is shown or hidden,
     * so an old timer cannot hide a controller that was shown again.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideController();
        }
    };

    /**
     * Sets the shared PlayUtils.isconnectnet flag from whether an active network is available, and
     * resets the toast counter in both cases.
     */
    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    PlayUtils.isconnectnet = true;
                    PlayUtils.nettoastcount = 0;// 网络恢复 ，重置提示标志
                } else {
                    PlayUtils.isconnectnet = false;
                    PlayUtils.nettoastcount = 0;
                }
            }
        }
    };

    protected void d() {

    }

    /**
     * The layout must be set before initComponents, because findRootViews looks up its views.
     * Preferences are loaded first because sendThirdPartyBufferCheck and stopBufferCheck read
     * them. Scaling runs last because setRatio calls into playView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.play_layout_leso);
        if (sharedPreferences == null) {
            sharedPreferences = this.getSharedPreferences("thirdparty", Context.MODE_PRIVATE);
        }
        initComponents();
        scalePlayScreenByRadio();
    }

    /**
     * Only other devices apply the stored ratio at startup; the default is mode 0.
     */
    private void scalePlayScreenByRadio() {
        if (DevicesUtils.isOtherDevice()) {// 其他平台
            int ratio = SharedPreferencesManager.getInt("ratio", 0);
            setRatio(ratio);
        }
    }

    /**
     * Order matters here: findRootViews creates playView, and registerPlayerListeners dereferences
     * it. Audio focus is requested for the music stream with the listener above.
     */
    protected void initComponents() {
        inflater = getLayoutInflater();
        resources = getResources();
        findRootViews();
        registerPlayerListeners();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Removing all messages and callbacks stops the progress loop, the stall check and any pending
     * auto-hide after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        if (audioManager != null && mAudioFocusListener != null) {
            audioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    protected void findRootViews() {
        rootView = (FrameLayout) findViewById(R.id.play_rootView);
        controllerLayer = (RelativeLayout) findViewById(R.id.play_function_layout2);
        bufferLayer = (RelativeLayout) findViewById(R.id.play_function_layout1);
        createPlayView();
    }

    /**
     * deviceType is kept because the buffering callbacks use it to decide whether to pause
     * playback.
     */
    protected void createPlayView() {
        deviceType = DevicesUtils.getDeviceType();
        playView = PlayViewFactory.createPlayView(deviceType);
        rootView.addView(playView);
    }

    protected abstract void playVideo(String streamUrl);

    /**
     * Inflated without a parent. progressView is later cast to TextView in showBufferProgress, so
     * the layout must provide a TextView under that id.
     */
    protected void initBufferView() {
        bufferView = inflater.inflate(R.layout.play_buffer_leso, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bufferView.setLayoutParams(layoutParams);
        progressView = bufferView.findViewById(R.id.play_progress_view);
    }

    protected void initPauseView() {
        pauseView = inflater.inflate(R.layout.play_pause_leso, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pauseView.setLayoutParams(layoutParams);
    }

    protected void initControllerView() {
        controllerView = inflater.inflate(R.layout.play_controller_leso, null);
        seekBar = (SeekBar) controllerView.findViewById(R.id.play_seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = (TextView) controllerView.findViewById(R.id.play_total_time);
        currentTimeView = (TextView) controllerView.findViewById(R.id.play_current_time);
        speedView = (TextView) controllerView.findViewById(R.id.play_video_speed);
    }

    protected void registerPlayerListeners() {
        playView.setOnPreparedListener(this);
        playView.setOnSeekCompleteListener(this);
        playView.setOnCompletionListener(this);
        playView.setOnErrorListener(this);
        playView.setOnBufferChangeListener(this);
        playView.setOnStartPrepareListener(this);
        playView.setOnPeculiarErrorListener(this);
    }

    /**
     * When resuming, the pause overlay is hidden only if the player already reports playing right
     * after start().
     */
    protected void pausePlay(boolean doPause) {
        if (playView != null) {
            if (doPause) {
                playView.pause();
            } else {
                playView.start();
                if (playView != null && playView.isPlaying()) {
                    if (isViewVisible(pauseView)) {
                        Logger.print("AbstractBasePlayActivity", "pausePlay showPauseView(false)");
                        showPauseView2(false);
                    }
                }
            }
        }
    }

    /**
     * Stamps the time, hides loading, starts the stall check, starts the one-second progress loop
     * and then starts playback.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        prepareStartTime = System.currentTimeMillis();
        showLoading(false);
        sendThirdPartyBufferCheck();
        scheduleUpdate(true);
        mp.start();
    }

    protected abstract void showLoading(boolean show);

    /**
     * Removing any pending 1001 first keeps at most one update queued. true runs it immediately;
     * false runs it one second later.
     */
    protected void scheduleUpdate(boolean isRightNow) {
        messageHandler.removeMessages(1001);
        if (isRightNow) {
            messageHandler.sendEmptyMessage(1001);
        } else {
            messageHandler.sendEmptyMessageDelayed(1001, DEAILY_SECOND_BUFFER);
        }
    }

    protected abstract void updatePlayProgress();

    /**
     * Inflates the buffer view lazily. Hiding on other devices resets the simulated base to 10 and
     * clears the media player's buffering flag. The percentage text is written in both cases;
     * hiding callers pass 0.
     */
    protected void showBuffer(boolean show, int progress) {
        Logger.print("AbstractBasePlayActivity", "Play:showBuffer:progress:" + progress);
        if (bufferView == null) {
            initBufferView();
        }
        if (show) {
            showBufferView(bufferView);
        } else {
            if (DevicesUtils.isOtherDevice()) {
                bufferProgressBase = 10;
            }
            hideBufferView(bufferView);
            clearBufferingState();
        }
        showBufferProgress(progress);
    }

    protected void clearBufferingState() {
        if (playView != null && playView.getMediaPlayer() != null) {
            playView.getMediaPlayer().setIsbuffering(false);
        }
    }

    protected void showBufferProgress(int progress) {
        if (progressView != null) {
            ((TextView) progressView).setText(progress + "%");
        }
    }

    protected void showPauseView2(boolean show) {
        if (pauseView == null) {
            initPauseView();
        }
        if (show) {
            showBufferView(pauseView);
        } else {
            hideBufferView(pauseView);
        }
    }

    /**
     * Cancels any pending auto-hide, so the controller stays up until it is hidden or
     * showControllerAutoHide re-arms the timer.
     */
    protected void showController() {
        if (controllerView == null) {
            initControllerView();
        }
        messageHandler.removeCallbacks(hideRunnable);
        if (controllerView.getVisibility() != View.VISIBLE) {
            controllerLayer.addView(controllerView);
            controllerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the controller and hides it again after 5 seconds unless it is shown or hidden again
     * before then.
     */
    protected void showControllerAutoHide() {
        showController();
        autoHidePlayController();
    }

    protected void hideController() {
        if (controllerView != null) {
            messageHandler.removeCallbacks(hideRunnable);
            controllerView.setVisibility(View.GONE);
            controllerLayer.removeView(controllerView);
        }
    }

    private void autoHidePlayController() {
        messageHandler.removeCallbacks(hideRunnable);
        messageHandler.postDelayed(hideRunnable, 5000L);
    }

    protected boolean onPlayViewTouch(View v, MotionEvent event) {
        return false;
    }

    protected boolean isControllerShowing() {
        return controllerView != null && controllerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Inflates the buffer view if needed, so the answer always comes from a real view and never
     * from null.
     */
    protected boolean isBufferShowing() {
        if (bufferView == null) {
            initBufferView();
        }
        return bufferView.getVisibility() == View.VISIBLE;
    }

    protected boolean isPauseShowing() {
        return pauseView != null && pauseView.getVisibility() == View.VISIBLE;
    }

    /**
     * Other devices: the base grows by 0-9 on each call and is returned while below 99, else 99.
     * For example, base 10 plus a roll of 7 returns 17; once the base reaches 99 every call
     * returns 99 until hiding resets it. Other devices: a roll of 0-14, raised by 5 if under 10,
     * so the result is 5-14 (a roll of 3 gives 8, a roll of 12 gives 12).
     */
    protected int randomBufferProgress() {
        int progress = 99;
        Random randm = new Random();
        if (DevicesUtils.isOtherDevice()) {// 其他平台
            bufferProgressBase = randm.nextInt(10) + bufferProgressBase;
            if (bufferProgressBase < 99) {
                progress = bufferProgressBase;
            }
        } else {
            progress = randm.nextInt(15);
            if (progress < 10) {
                progress += 5;
            }
        }
        return progress;
    }

    /**
     * Starts a new buffering episode with a fresh random percentage. Playback is paused only when
     * deviceType is known, is not S50 and BaseMediaPlay.bufferSelect is off.
     */
    @Override
    public void onNeedBuffer() {
        Logger.print("AbstractBasePlayActivity", "Play:onNeedBuffer");
        if (isPauseShowing()) {
            showPauseView2(false);
        }
        bufferProgress = randomBufferProgress();
        showBuffer(true, bufferProgress);
        if (deviceType != null && deviceType != DeviceType.DEVICE_S50 && !BaseMediaPlay.bufferSelect) {
            pausePlay(true);
        }
    }

    @Override
    public void onHideBuffer() {

    }

    /**
     * Keeps the displayed percentage monotonic: a report of 30 after 45 still shows 45. The same
     * device rule as onNeedBuffer decides whether to pause.
     */
    @Override
    public void onBufferUpdating(int progress) {
        Logger.print("AbstractBasePlayActivity", "Play:onBufferUpdating,progress:" + progress);
        if (deviceType != DeviceType.DEVICE_S50 && deviceType != null && !BaseMediaPlay.bufferSelect) {
            pausePlay(true);
        }
        bufferProgress = progress < bufferProgress ? bufferProgress : progress;
        showBuffer(true, bufferProgress);
    }

    @Override
    public void onBufferUpdating(int position, int time) {

    }

    /**
     * Resumes only when the pause overlay is not up, so a user pause survives the end of
     * buffering.
     */
    @Override
    public void onBufferOver() {
        Logger.print("AbstractBasePlayActivity", "Play:onBufferOver");
        showBuffer(false, 0);
        if (deviceType != null && deviceType != DeviceType.DEVICE_S50 && !BaseMediaPlay.bufferSelect && !isPauseShowing()) {
            pausePlay(false);
        }
        clearBufferingState();
    }

    /**
     * Visibility doubles as the "attached to bufferLayer" flag. Add is skipped when the view is
     * already visible and remove only happens when it is visible, so overlays should be shown and
     * hidden only through these two methods.
     */
    protected void showBufferView(View view) {
        if (view != null) {
            if (!isViewVisible(view)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                bufferLayer.addView(view, layoutParams);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void hideBufferView(View view) {
        if (view != null) {
            if (isViewVisible(view)) {
                bufferLayer.removeView(view);
            }
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the controller first so its auto-hide timer is cancelled. Every remaining child is
     * then set to GONE so later visibility checks treat it as detached.
     */
    protected void clearFunctionLayout() {
        if (isViewVisible(controllerView)) {
            hideController();
        }
        if (controllerLayer != null) {
            int childCount = controllerLayer.getChildCount();
            // remove from the end so that indices stay valid
            for (int i = childCount - 1; i >= 0; i--) {
                View view = controllerLayer.getChildAt(i);
                view.setVisibility(View.GONE);
                controllerLayer.removeView(view);
            }
        }
    }

    protected boolean hasFunctionViews() {
        return controllerLayer != null && controllerLayer.getChildCount() > 0;
    }

    /**
     * setKeep(true) runs for any input. Only 0, 1 and 2 record mRatio and adjust the view; any
     * other value leaves both unchanged.
     */
    protected void setRatio(int ratio) {
        playView.setKeep(true);
        switch (ratio) {
            case 0:// 适应模式
                mRatio = 0;
                playView.adjust(0);
                break;
            case 1:// 拉伸模式
                mRatio = 1;
                playView.adjust(1);
                break;
            case 2:// 放大全屏
                mRatio = 2;
                playView.adjust(2);
                break;
            default:
                break;
        }
    }

    /**
     * The in-memory mode set during this activity's life takes precedence over the stored
     * preference.
     */
    protected void restoreRatio() {
        int ratio = 0;
        if (mRatio != null) {
            ratio = mRatio.intValue();
        } else {
            ratio = SharedPreferencesManager.getInt("ratio", 0);
        }
        setRatio(ratio);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onTimeDB(String db) {
    }

    /**
     * Returning false leaves the error unhandled, so MediaPlayer goes on to call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onPeculiarError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    protected boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * Paired with onStop, so the receiver is registered only while the activity is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerNetworkReceiver();
    }

    /**
     * Stops the stall loop and hides its overlay before unregistering the receiver registered in
     * onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopBufferCheck();
        if (mIntentReceiver != null) {
            unregisterReceiver(mIntentReceiver);
        }
    }

    protected void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mIntentReceiver, filter);
    }

    private SharedPreferences sharedPreferences = null;

    /**
     * Runs only on other devices whose "playloading4third" preference is on (default true).
     * Removing message 300 first keeps a single stall loop running.
     */
    protected void sendThirdPartyBufferCheck() {
        boolean playLoading4Third = sharedPreferences.getBoolean("playloading4third", true);
        if (DevicesUtils.isOtherDevice() && playLoading4Third) {
            messageHandler.removeMessages(300);
            messageHandler.sendEmptyMessage(300);
        }
    }

    /**
     * Same conditions as sendThirdPartyBufferCheck; also hides a buffer overlay that the stall
     * loop may have left visible.
     */
    protected void stopBufferCheck() {
        boolean playLoading4Third = sharedPreferences.getBoolean("playloading4third", true);
        if (DevicesUtils.isOtherDevice() && playLoading4Third) {
            messageHandler.removeMessages(300);
            if (isBufferShowing()) {
                showBuffer(false, 0);
            }
        }
    }

    /**
     * Position in whole seconds seen at the previous stall check.
     */
    private int currentPlayPos = 0;

    /**
     * Number of consecutive stall checks with an unchanged position.
     */
    private int timeCounts = 0;

    /**
     * Samples every 500 ms, but the position is in whole seconds, so normal playback repeats a
     * value about every other sample and the counter drops back to 0. Six unchanged samples in a
     * row (about 3 s) show the overlay and reset the counter. While it stays stalled with the
     * overlay up, counts 1-5 refresh it with a new random percentage. Any movement, or a position
     * or duration of 1 or less, hides the overlay.
     */
    private void judgeBuffer4OtherDevices() {
        int currentProgress = playView.getCurrentPosition() / 1000;
        int totalProgress = playView.getDuration();
        if (currentProgress > 1 && totalProgress > 1) {
            if (currentProgress == currentPlayPos) {
                timeCounts++;
                if (timeCounts == 6 && !isBufferShowing() && !isPauseShowing()) {
                    showBuffer(true, randomBufferProgress());
                }
                if (timeCounts == 6) {// 重置
                    timeCounts = 0;
                }
                if (bufferView != null && isBufferShowing() && timeCounts != 0 && !isPauseShowing()) {
                    showBuffer(true, randomBufferProgress());
                }
            } else {
                timeCounts = 0;
                if (isBufferShowing()) {
                    showBuffer(false, 0);
                }
            }
            currentPlayPos = currentProgress;
        } else {
            if (isBufferShowing()) {
                showBuffer(false, 0);
            }
        }
        // Reschedules itself every 500 ms until stopBufferCheck or onDestroy removes message 300.
        messageHandler.removeMessages(300);
        messageHandler.sendEmptyMessageDelayed(300, DEAILY_SECOND_BUFFER / 2);
    }

    @Override
    public void onStartPrepare() {

    }
}
