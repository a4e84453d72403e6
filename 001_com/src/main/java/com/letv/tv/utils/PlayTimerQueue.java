/*
 * Arms one-shot callbacks at playback positions using a Handler bound to the creating thread's
 * Looper. Each timer gets a new int key that is both its map key and the Message what value. Its
 * delay is the target position minus the current position. Pausing removes pending messages but
 * keeps items, so resume can recompute delays from a new position.
 */
package com.letv.tv.utils;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PlayTimerQueue {
    private Map<Integer, PlayTimerItem> items = new HashMap<>();
    private int msgValue = 0;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int msgType = msg.what;
            dealTimeIsUp(msgType);
        }
    };

    public PlayTimerQueue() {

    }

    /**
     * Example: interval 60000, position 15000, total 3600000 gives a 45000 ms delay. If the
     * position is past the target or the target is not before total, no message is sent, yet the
     * item is stored and its key returned.
     */
    public int addTimer(TimeIsUpListener listener, long interval, long curDuration, long totalDuration) {
        PlayTimerItem item = new PlayTimerItem(listener);
        long delay = item.startTimer(interval, curDuration, totalDuration);
        msgValue++;
        if (delay > 0) {
            mHandler.sendEmptyMessageDelayed(msgValue, delay);
        }
        items.put(msgValue, item);
        return msgValue;
    }

    /**
     * Recomputes every delay from the given position; targets at or before it are not armed again.
     */
    public void resumeAll(long duration) {
        mHandler.removeCallbacksAndMessages(null);
        Set<Integer> keys = items.keySet();
        for (Integer key : keys) {
            PlayTimerItem item = items.get(key);
            long delay = item.getDelayTime(duration);
            if (delay > 0) {
                mHandler.sendEmptyMessageDelayed(key, delay);
            }
        }
    }

    /**
     * The key must still be in the map; a stopped key is no longer there.
     */
    public void resume(int key, long duration) {
        mHandler.removeMessages(key);
        PlayTimerItem item = items.get(key);
        long delay = item.getDelayTime(duration);
        if (delay > 0) {
            mHandler.sendEmptyMessageDelayed(key, delay);
        }
    }

    public void pause(int key) {
        mHandler.removeMessages(key);
    }

    public void pauseAll() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void stop(int key) {
        mHandler.removeMessages(key);
        items.remove(key);
    }

    public void stopAll() {
        mHandler.removeCallbacksAndMessages(null);
        items.clear();
        // Keys restart at 1 after this.
        msgValue = 0;
    }

    /**
     * The item stays in the map, so a later resume from an earlier position can fire it again.
     */
    private void dealTimeIsUp(int msgType) {
        mHandler.removeMessages(msgType);
        items.get(msgType).notifyTimeIsUp(msgType);
    }

    private class PlayTimerItem {
        private long mTime;
        // 当前播放进度
        private long mCurDuration;
        // 当前视频总长度
        private long mTotalDuration;
        private TimeIsUpListener mListener;

        private PlayTimerItem(TimeIsUpListener listener) {
            mListener = listener;
        }

        // 开始计时器
        private long startTimer(long time, long curDuration, long totalDuration) {
            mTime = time;
            mTotalDuration = totalDuration;
            // A position equal to the target makes getDelayTime return 0, so the timer is not
            // armed.
            if (curDuration <= time && time < totalDuration) {
                return getDelayTime(curDuration);
            }
            return 0;
        }

        // 获取发送时间
        private long getDelayTime(long duration) {
            if (duration >= mTime) {
                return 0;
            }
            mCurDuration = duration;
            return mTime - mCurDuration;
        }

        // 通知时间到了
        private void notifyTimeIsUp(int msgType) {
            if (mListener != null) {
                mListener.onTimeIsUp(msgType);
            }
        }
    }

    public interface TimeIsUpListener {
        void onTimeIsUp(int msgType);
    }
}
