/*
 * Reports a countdown once per second to a MediaClipStatus listener, computed as the total
 * duration minus the bound view's total current position.
 */
package cn.com.zalrivik.norvarex.mediaclip;

import android.os.Handler;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

class MediaClipProgressHelper {

    private MediaPlayerSurfaceView mideoView;
    private Handler handler = NorvarexUIUtil.getHandler();
    private MediaClipStatus norvarexVideosPlayListener;
    private int totalDuration;
    /**
     * For example, a total of 15000 and a position of 4000 reports 11000; the loop stops
     * rescheduling once the listener is null.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (norvarexVideosPlayListener != null) {
                norvarexVideosPlayListener.onPlaying(totalDuration - mideoView.getTotalCurrentPosition());
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    public MediaClipProgressHelper() {
    }

    public void setWedgePlayListener(MediaClipStatus norvarexVideosPlayListener) {
        this.norvarexVideosPlayListener = norvarexVideosPlayListener;
    }

    public void bindVideoView(MediaPlayerSurfaceView mideoView) {
        this.mideoView = mideoView;
    }


    /**
     * Starts the loop, so bindVideoView and setWedgePlayListener must be called first, since the
     * runnable reads both.
     */
    public void setTotalDuration(int duration) {
        this.totalDuration = duration;
        handler.post(countdownRunnable);
    }

    /**
     * Zeroes the total and removes pending ticks, which ends the countdown.
     */
    public void desotry() {
        totalDuration = 0;
        cancelTimer();
    }

    private void cancelTimer() {
        handler.removeCallbacks(countdownRunnable);
    }
}
