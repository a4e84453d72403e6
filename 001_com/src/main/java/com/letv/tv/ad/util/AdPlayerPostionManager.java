/*
 * Tracks ad playback progress from periodic player positions, advancing its own position only by
 * plausible steps. A forward jump larger than the elapsed wall time plus one second, or any
 * backward jump, advances the position by the elapsed real time instead. State carries across
 * onTimer calls, so reset must be called before a new ad.
 */
package com.letv.tv.ad.util;

import android.os.SystemClock;

import com.letv.core.log.Logger;

public class AdPlayerPostionManager {
    private final String TAG = "AdPlayerPostionManager";
    private static final int TIME_JUMP_FORWARD_THRESHOLD = 1000;
    private long mLastAdTimeTickerTimeMillis = 0;
    private int mLastPlayerPosition = 0;
    private int mCurrentPosition = 0;

    public void reset() {
        Logger.print(TAG, "reset");
        mLastAdTimeTickerTimeMillis = 0;
        mLastPlayerPosition = 0;
        mCurrentPosition = 0;
    }

    /**
     * 定时调用此方法，用于更新广告播放的当前进度
     * 
     * @param playerPosition
     *            当前播放器的播放位置（毫秒）
     */
    public void onTimer(int playerPosition) {
        long curTimeMillis = SystemClock.elapsedRealtime();
        // On the first tick after reset deltaRealTime is 0. A player already at 3000 ms therefore
        // adds nothing, since 3000 exceeds 0 + 1000.
        if (mLastAdTimeTickerTimeMillis == 0) {
            mLastAdTimeTickerTimeMillis = curTimeMillis;
        }
        int deltaVideoTime = playerPosition - mLastPlayerPosition;
        int deltaRealTime = (int) (curTimeMillis - mLastAdTimeTickerTimeMillis);
        // Example: with the last position at 5000 and 500 ms elapsed, a position of 5500 adds 500,
        // and a position of 9000 also adds only 500. A zero delta adds nothing.
        if (deltaVideoTime > 0) {
            if (deltaVideoTime <= deltaRealTime
                    + TIME_JUMP_FORWARD_THRESHOLD) {
                // 正常播放：位置的变化不超过时间的变化加上阈值
                mCurrentPosition += deltaVideoTime;
            } else {
                // 播放view速度过高
                Logger.print(TAG, "onTimer: pre = " + mLastPlayerPosition
                        + ", cur = " + playerPosition);
                Logger.print(TAG, "play view speed too high (exceed "
                        + (deltaVideoTime - deltaRealTime) + "ms)");
                mCurrentPosition += deltaRealTime;
            }
        } else if (deltaVideoTime < 0) {
            // 播放view速度小于0
            Logger.print(TAG, "onTimer: pre = " + mLastPlayerPosition
                    + ", cur = " + playerPosition);
            Logger.print(TAG, "play view speed < 0, time back "
                    + (-deltaVideoTime) + "ms");
            mCurrentPosition += deltaRealTime;
        }
        mLastAdTimeTickerTimeMillis = curTimeMillis;
        mLastPlayerPosition = playerPosition;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
