package com.letv.core.utils;

import android.os.SystemClock;

/**
 * 计时器类
 */
public class TimerUtils {

    private static final TimerUtils timerUtils = new TimerUtils();

    public static TimerUtils getInstance() {
        return timerUtils;
    }

    /**
     * This is an empty no-op, and the instance holds no state.
     */
    public void startTimer(){
    }


    /**
     * @return 返回当前时间
     */
    public static long getCurrentTimer(){
        return LeTimeUtils.getCurrentTime();
    }

    public interface TimeUp {
        void doTimeUp();
    }

    /**
     * Calls timeUp once on the main thread after delayMillis; a count-down already running for it
     * is replaced.
     */
    public void startCountDown(int delayMillis, final TimeUp timeUp) {
        stopCountDown(timeUp);
        HandlerUtils.getMainHandler().postAtTime(new Runnable() {
            @Override
            public void run() {
                timeUp.doTimeUp();
            }
        }, timeUp, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void stopCountDown(TimeUp timeUp) {
        HandlerUtils.getMainHandler().removeCallbacksAndMessages(timeUp);
    }
}
