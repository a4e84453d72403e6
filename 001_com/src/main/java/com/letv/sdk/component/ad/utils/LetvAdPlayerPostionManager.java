/*
 * Tracks how far an ad has really played by adding up the position changes reported on each timer
 * tick, using elapsed wall-clock time instead of any jump the player reports that is too far
 * forward or backward. The player calls onTimer repeatedly, getCurrentPosition reads the running
 * total, and reset clears all state before the next ad.
 */
package com.letv.sdk.component.ad.utils;

import android.os.SystemClock;

/**
 * 播放广告时，记录该广告播放的position
 */
public class LetvAdPlayerPostionManager {

    private final String TAG = "AdPlayerPostionManager";

    private long mLastAdTimeTickerTimeMillis = 0L;

    private static final int TIME_JUMP_FORWARD_THRESHOLD = 1000;
    private int mLastPlayerPosition = 0;
    private int mCurrentPosition = 0;


    public void reset() {
        LetvAdUtil.log(TAG, "reset");
        mLastAdTimeTickerTimeMillis = 0L;
        mLastPlayerPosition = 0;
        mCurrentPosition = 0;
    }

    public void onTimer(int position) {
        long currentTimeMillis = SystemClock.elapsedRealtime();
        // On the first tick after reset, the baseline is set to now, so deltaTimeMillis is 0 and
        // only a jump of up to 1000 ms is accepted as is.
        if (mLastAdTimeTickerTimeMillis == 0) {
            mLastAdTimeTickerTimeMillis = currentTimeMillis;
        }
        int deltaPosition = position - mLastPlayerPosition;
        int deltaTimeMillis = (int) (currentTimeMillis - mLastAdTimeTickerTimeMillis);
        if (deltaPosition > 0) {
            // Example: last position 2000, new position 3500, 200 ms elapsed. 1500 exceeds 200 +
            // 1000, so only 200 is added.
            if (deltaPosition <= deltaTimeMillis + TIME_JUMP_FORWARD_THRESHOLD) {
                mCurrentPosition += deltaPosition;
            } else {
                LetvAdUtil.log(TAG, "onTimer: pre = " + mLastPlayerPosition + ", cur = " + position);
                LetvAdUtil.log(TAG, "play view speed too high (exceed " + (deltaPosition - deltaTimeMillis) + "ms)");
                mCurrentPosition += deltaTimeMillis;
            }
        } else if (deltaPosition < 0) {
            LetvAdUtil.log(TAG, "onTimer: pre = " + mLastPlayerPosition + ", cur = " + position);
            LetvAdUtil.log(TAG, "play view speed < 0, time back " + -deltaPosition + "ms");
            mCurrentPosition += deltaTimeMillis;
        }
        mLastAdTimeTickerTimeMillis = currentTimeMillis;
        mLastPlayerPosition = position;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
