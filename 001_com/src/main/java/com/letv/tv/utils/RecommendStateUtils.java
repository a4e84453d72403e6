package com.letv.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推荐状态工具类
 *   功能：1. 保存当前推荐状态
 *        2. 获得当前推荐状态
 */
public class RecommendStateUtils {
    private static final String RECOMMEND_STATE = "recommendState";
    private static final String IS_START_RECOMMEND = "isStartRecommend";
    private static final String IS_NEED_REMIND = "isNeedRemind";

    private static SharedPreferences sharedPreferences ;

    public static boolean isNeedRecommend(Context mContext){
        init(mContext,RECOMMEND_STATE);
        boolean isNeedRecommend = sharedPreferences.getBoolean(IS_START_RECOMMEND,false);

        return isNeedRecommend;
    }

    public static boolean isNeedRemind(Context mContext){
        init(mContext,RECOMMEND_STATE);
        // Reminding defaults to true until saveRemindState stores a value, while recommending
        // defaults to false.
        boolean isNeedRemind = sharedPreferences.getBoolean(IS_NEED_REMIND,true);
        return isNeedRemind;
    }

    public static void saveRecommendState(boolean isNeedRecommend,Context mContext){
        init(mContext,RECOMMEND_STATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit() writes synchronously, so the value is on disk before the method returns.
        editor.putBoolean(IS_START_RECOMMEND,isNeedRecommend).commit();
    }

    public static void saveRemindState(boolean isNeedRemind, Context mContext){
        init(mContext,RECOMMEND_STATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_NEED_REMIND,isNeedRemind).commit();
    }


    /**
     * With a null context the previous SharedPreferences stays in the static field, and a first
     * call with null leaves it null and the caller's read throws.
     */
    public static void init(Context mContext,String fileName){
        if (mContext != null) {
            sharedPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
        }
    }
}
