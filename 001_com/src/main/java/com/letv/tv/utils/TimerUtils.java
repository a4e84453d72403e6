package com.letv.tv.utils;

import com.letv.core.utils.TimeUtils;

public class TimerUtils {

    private SingleHeart mSingleHeart = null;
    private static long mCurrentTime = 0;
    private static TimerUtils timerUtils = new TimerUtils();

    public interface TimeUp{
        void doTimeUp();
    }
    private TimerUtils(){

    }
    public static TimerUtils getInstance(){
        return timerUtils;
    }

    /**
     * 计时工具类，每次心跳回调时当前时间加一
     * @param delayMillis 次秒计数器每次回调必须等待的毫秒值
     */
    public void startTimer(long timeCurrentTime,int delayMillis,String TAG){
        mCurrentTime=timeCurrentTime;
        if(mSingleHeart!=null){
            mSingleHeart.destoryit();
        }
        mSingleHeart=SingleHeart.getInstance();
        mSingleHeart.start(new HeartListener() {
            @Override
            public void handlerHeartit() {
                mCurrentTime++;
            }
        }, delayMillis, TAG);
    }

    public static long getCurrentTimer(){
        // A value equal to the parsed epoch string, or 0, counts as never set and is replaced by
        // the system clock in milliseconds.
        long clearData = TimeUtils.strToLong("1970-01-01 00:00:00");
        if(mCurrentTime == 0 || mCurrentTime == clearData){
            mCurrentTime = System.currentTimeMillis();
        }
        return mCurrentTime;
    }


    /**
     * Throws if startTimer was never called, since mSingleHeart is still null.
     */
    public void stopTimer(){
        if(!mSingleHeart.destoryed())
            mSingleHeart.destoryit();
    }
}
