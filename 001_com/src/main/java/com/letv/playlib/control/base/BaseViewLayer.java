package com.letv.playlib.control.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.playlib.R;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.playlib.view.AbsLoadingView;
import com.letv.playlib.view.SimpleLoadingView;

/**
 * The views over the video: loading, play controls (title, seek bar, times, hint), pause, buffer and
 * volume. The subclass names the layouts; while the controls show, their times and bar follow the
 * player every refresh interval, and they hide after a while without a key.
 */
public abstract class BaseViewLayer {

    /**
     * The controls hide this long after they were last shown, but only while playing; when paused
     * they stay, and the check runs again after the same delay.
     */
    private static final int CONTROLLER_HIDE_DELAY = 5000;
    private static final int VOLUME_HIDE_DELAY = 2000;

    protected Context context;
    protected LayoutInflater layoutInflater;
    /** the whole play root: the video and this layer */
    protected ViewGroup rootView;
    /** the layer over the video that holds these views */
    protected RelativeLayout playLayer;
    protected PlayControlInterface player;

    protected AbsLoadingView loadingView;
    protected View controllerView;
    protected View pauseView;
    protected View bufferView;
    protected View volumeView;
    protected SeekBar seekBar;
    /** The other names the player screens give the bar: its progress, its track and the track's look. */
    protected ProgressBar progressBar;
    protected View progressTrackView;
    protected Drawable progressTrackDrawable;
    protected TextView titleTextView;
    protected TextView currentTimeTextView;
    protected TextView durationTextView;
    protected TextView toastTextView;
    protected TextView realTimeMessageView;
    protected ImageView stateImageView;
    protected ImageView pauseImageView;

    protected Drawable playPicDrawable;
    protected Drawable pausePicDrawable;
    protected Drawable forwardDrawable;
    protected Drawable backDrawable;
    protected Drawable pauseBtnDrawable;
    protected Drawable startBtnDrawable;

    private String mTitle;
    private int mRefreshInterval = 1000;
    private int mLastPosition = -1;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * This loop lasts only while the controls show: it reposts itself and stops once they are
     * hidden.
     */
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refreshProgress();
            if (isPlayControlVisible()) {
                mHandler.postDelayed(this, mRefreshInterval);
            }
        }
    };

    private final Runnable mHideController = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                setPlayControlView(false);
            } else {
                // Not playing: the controls stay and the check waits another
                // CONTROLLER_HIDE_DELAY.
                mHandler.postDelayed(this, CONTROLLER_HIDE_DELAY);
            }
        }
    };

    private final Runnable mHideVolume = new Runnable() {
        @Override
        public void run() {
            volumeView.setVisibility(View.GONE);
        }
    };

    public void init(Context context, ViewGroup rootView, RelativeLayout playLayer, PlayControlInterface player) {
        this.context = context;
        this.rootView = rootView;
        this.playLayer = playLayer;
        this.player = player;
        layoutInflater = LayoutInflater.from(context);

        initLoadingView();
        // The loading view fills the layer; the others are centred at their own size. Views added
        // later draw over earlier ones, so the loading view lies under the rest.
        addView(loadingView, true);
        loadingView.setVisibility(View.GONE);

        // Inflating against playLayer without attaching gives it RelativeLayout params; it is
        // added below, pinned to the bottom.
        controllerView = layoutInflater.inflate(getControllerLayoutId(), playLayer, false);
        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playLayer.addView(controllerView, bottom);
        controllerView.setVisibility(View.GONE);
        // This needs controllerView inflated. A title set before init is applied inside.
        initControllerView();

        pauseView = layoutInflater.inflate(getPauseLayoutId(), playLayer, false);
        addView(pauseView, false);
        pauseView.setVisibility(View.GONE);
        // pauseImageView is found before initPauseDrawables, so a subclass can use it there.
        pauseImageView = (ImageView) pauseView.findViewById(R.id.play_pause_pic);
        initPauseDrawables();

        bufferView = layoutInflater.inflate(getBufferLayoutId(), playLayer, false);
        addView(bufferView, false);
        bufferView.setVisibility(View.GONE);

        volumeView = layoutInflater.inflate(getVolumeLayoutId(), playLayer, false);
        addView(volumeView, false);
        volumeView.setVisibility(View.GONE);
        onViewAttached();
    }

    /** Called once the layer's views are in the play layer. */
    protected void onViewAttached() {
    }

    private void addView(View view, boolean fill) {
        RelativeLayout.LayoutParams params = fill
                ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        playLayer.addView(view, params);
    }

    protected abstract int getControllerLayoutId();

    protected abstract int getPauseLayoutId();

    protected abstract int getBufferLayoutId();

    protected abstract int getVolumeLayoutId();

    protected void initLoadingView() {
        loadingView = new SimpleLoadingView(context);
    }

    protected void initControllerView() {
        seekBar = (SeekBar) controllerView.findViewById(R.id.play_seek_bar);
        titleTextView = (TextView) controllerView.findViewById(R.id.play_video_name);
        currentTimeTextView = (TextView) controllerView.findViewById(R.id.play_current_time);
        durationTextView = (TextView) controllerView.findViewById(R.id.play_total_time);
        toastTextView = (TextView) controllerView.findViewById(R.id.play_toast_text);
        realTimeMessageView = (TextView) controllerView.findViewById(R.id.play_realtime_msg);
        stateImageView = (ImageView) controllerView.findViewById(R.id.play_state_btn);
        // progressBar and progressTrackView are the seek bar itself. Its original background is
        // kept so dealSeekToTimeChangedOver can restore it.
        progressBar = seekBar;
        progressTrackView = seekBar;
        progressTrackDrawable = seekBar != null ? seekBar.getBackground() : null;
        if (mTitle != null) {
            titleTextView.setText(mTitle);
        }
    }

    /** The subclass sets the pause view's pictures (play and pause). */
    protected void initPauseDrawables() {
    }

    public void setPlayTitle(String title) {
        mTitle = title;
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    public void setLoadingMessage(String message) {
        if (loadingView != null && message != null) {
            loadingView.setSimpleDisplayMessage(message);
        }
    }

    public void setLoadingView(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isLoadingVisible() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    public void setPlayControlView(boolean visible) {
        if (controllerView == null) {
            return;
        }
        // Both callbacks are removed first, so repeated shows never run two refresh loops and the
        // hide timer counts from this call: each key press keeps the controls up another 5 s.
        mHandler.removeCallbacks(mRefresh);
        mHandler.removeCallbacks(mHideController);
        controllerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            updateLiveControls();
            updateDurationViews();
            // Run at once so the bar and times are right as soon as the controls show; it then
            // reposts itself.
            mRefresh.run();
            mHandler.postDelayed(mHideController, CONTROLLER_HIDE_DELAY);
        }
    }

    /** An on-demand video shows its time and length; a live one's layer hides what has no length. */
    protected void updateLiveControls() {
        if (currentTimeTextView != null) {
            currentTimeTextView.setVisibility(View.VISIBLE);
        }
        if (durationTextView != null) {
            durationTextView.setVisibility(View.VISIBLE);
        }
    }

    /** The seek key is let go: the track gets its own look back and the bar shows the position. */
    public void dealSeekToTimeChangedOver() {
        if (progressTrackView != null) {
            progressTrackView.setBackgroundDrawable(progressTrackDrawable);
        }
        updateDurationViews();
    }

    /** The loading view's text (empty clears it). */
    public void setLoadingText(String text) {
        if (loadingView != null) {
            loadingView.setSimpleDisplayMessage(text);
        }
    }

    public boolean isPlayControlVisible() {
        return controllerView != null && controllerView.getVisibility() == View.VISIBLE;
    }

    /** The pause view shows the play picture while the video is paused. */
    public void setPlayPauseView(boolean visible) {
        if (pauseView == null) {
            return;
        }
        if (pauseImageView != null) {
            Drawable picture = visible ? playPicDrawable : pausePicDrawable;
            // With no picture set, the image keeps the one it had.
            if (picture != null) {
                pauseImageView.setImageDrawable(picture);
            }
        }
        pauseView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public View getPlayPauseLayout() {
        return pauseView;
    }

    public void setBufferView(boolean visible) {
        if (bufferView != null) {
            bufferView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isBufferVisible() {
        return bufferView != null && bufferView.getVisibility() == View.VISIBLE;
    }

    public void showVolumeView() {
        if (volumeView != null) {
            volumeView.setVisibility(View.VISIBLE);
            // Repeated volume keys restart the 2 s countdown.
            mHandler.removeCallbacks(mHideVolume);
            mHandler.postDelayed(mHideVolume, VOLUME_HIDE_DELAY);
        }
    }

    public void setProgressRefreshInterval(int interval) {
        // Zero or a negative interval is ignored and the last one is kept (1000 ms at first).
        if (interval > 0) {
            mRefreshInterval = interval;
        }
    }

    /** A seek the user asks for (ms) goes to the player; the bar shows it at once. */
    public void dealSeekToTimeChanged(boolean fromUser, int sec) {
        if (player == null) {
            return;
        }
        if (stateImageView != null && fromUser) {
            // The direction compares the target with the position before seekTo, so it must stay
            // ahead of it.
            Drawable direction = sec >= player.getCurrentPosition() ? forwardDrawable : backDrawable;
            if (direction != null) {
                stateImageView.setImageDrawable(direction);
            }
        }
        player.seekTo(sec);
        if (seekBar != null) {
            // The bar and time move at once instead of waiting for the next refresh.
            seekBar.setProgress(sec);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(formatTime(sec));
        }
    }

    protected void updateDurationViews() {
        if (player == null) {
            return;
        }
        int duration = player.getVideoDuration();
        if (seekBar != null) {
            // A negative duration gives a bar max of 0.
            seekBar.setMax(Math.max(duration, 0));
        }
        if (durationTextView != null) {
            durationTextView.setText(formatTime(duration));
        }
    }

    /** the buffered part of the bar; a subclass may show the download speed too */
    protected void updateBufferInfo() {
        if (seekBar != null && player != null) {
            seekBar.setSecondaryProgress(player.getTotalBufferProgress());
        }
    }

    private void refreshProgress() {
        if (player == null || !player.isInPlaybackState()) {
            return;
        }
        int position = player.getCurrentPosition();
        // The duration is read again only when the position has moved, so not every tick while
        // paused.
        if (position != mLastPosition) {
            mLastPosition = position;
            updateDurationViews();
        }
        if (seekBar != null) {
            seekBar.setProgress(position);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(formatTime(position));
        }
        if (stateImageView != null) {
            Drawable state = player.isPlaying() ? pauseBtnDrawable : startBtnDrawable;
            if (state != null) {
                stateImageView.setImageDrawable(state);
            }
        }
        updateBufferInfo();
    }

    public void release() {
        // Every pending refresh, hide and volume runnable is dropped; the views keep their current
        // visibility.
        mHandler.removeCallbacksAndMessages(null);
    }

    private static String formatTime(int timeMs) {
        // A negative time shows as 00:00:00. 3725000 ms is 3725 s, giving "01:02:05". Hours do not
        // wrap: 360000 s gives "100:00:00".
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        return String.format("%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60);
    }
}
