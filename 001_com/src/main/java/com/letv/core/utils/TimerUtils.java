package com.letv.core.utils;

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

}
