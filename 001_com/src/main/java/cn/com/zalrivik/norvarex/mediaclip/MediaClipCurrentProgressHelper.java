/*
 * Polls a bound video view once per second and reports to a finish listener when its current
 * position reaches the duration given to bindData.
 */
package cn.com.zalrivik.norvarex.mediaclip;

import android.os.Handler;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

class MediaClipCurrentProgressHelper {

    private int mDuration;
    private MediaPlayerSurfaceView videoView;
    private Handler handler = NorvarexUIUtil.getHandler();
    private CurrentVideoFinishListener mWedgePlayFinishListener;

    /**
     * While a listener is set, the runnable checks the position and then reschedules itself 1000
     * ms later, so it keeps firing onFinish on every tick once the position passes the duration;
     * the loop stops when cancelTimer runs or when the listener is null.
     */
    Runnable finishCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWedgePlayFinishListener != null) {
                if (videoView.getCurrentPosition() >= mDuration) {
                    mWedgePlayFinishListener.onFinish();
                }
                handler.postDelayed(finishCheckRunnable, 1000);
            }
        }
    };

    public MediaClipCurrentProgressHelper() {
    }

    public void setWedgePlayFinishListener(CurrentVideoFinishListener wedgePlayFinishListener) {
        this.mWedgePlayFinishListener = wedgePlayFinishListener;
    }

    public void bindVideoView(MediaPlayerSurfaceView videoView) {
        this.videoView = videoView;
    }

    /**
     * bindVideoView must be called first because the loop reads videoView; cancelling before
     * posting keeps only one loop running.
     */
    public void bindData(int amount) {
        this.mDuration = amount;
        cancelTimer();
        handler.post(finishCheckRunnable);
    }

    public void cancelTimer() {
        handler.removeCallbacks(finishCheckRunnable);
    }

    public interface CurrentVideoFinishListener {
        void onFinish();
    }
}
