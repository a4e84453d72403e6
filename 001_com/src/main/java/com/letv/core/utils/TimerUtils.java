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
        return TimeUtils.getCurrentTime();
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

    /** Hears the clock around the hour: the time ("HH:mm:ss") each second, and the end of the hour's strike. */
    public interface OnStrikeHourListener {
        void strikingHour(String time);

        void finishStrikeHour();
    }

    private static final java.util.List<OnStrikeHourListener> sStrikeHourListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static boolean sInStrikeWindow;

    /** Each second on the main thread while listeners are there; the strike window is from xx:59:00 to xx:00:59. */
    private static final Runnable sStrikeHourTick = new Runnable() {
        @Override
        public void run() {
            if (sStrikeHourListeners.isEmpty()) {
                return;
            }
            String time = new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US).format(new java.util.Date(getCurrentTimer()));
            int minute = Integer.parseInt(time.substring(3, 5));
            boolean inWindow = minute == 59 || minute == 0;
            for (OnStrikeHourListener l : sStrikeHourListeners) {
                l.strikingHour(time);
                if (sInStrikeWindow && !inWindow) {
                    l.finishStrikeHour();
                }
            }
            sInStrikeWindow = inWindow;
            HandlerUtils.getMainHandler().postDelayed(this, 1000);
        }
    };

    public static void addStrikeHourListener(OnStrikeHourListener listener) {
        if (listener == null || sStrikeHourListeners.contains(listener)) {
            return;
        }
        sStrikeHourListeners.add(listener);
        if (sStrikeHourListeners.size() == 1) {
            HandlerUtils.getMainHandler().post(sStrikeHourTick);
        }
    }

    public static void removeStrikeHourListener(OnStrikeHourListener listener) {
        sStrikeHourListeners.remove(listener);
        if (sStrikeHourListeners.isEmpty()) {
            HandlerUtils.getMainHandler().removeCallbacks(sStrikeHourTick);
        }
    }
}
