package com.letv.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 经过确认播放器跳转调Tv，该工具类保存是从Tv跳转过来的，在Tv跳转播放时用(判断)
 */
public class TVtoExtrnalUtil {

    private static SharedPreferences sharedPreferences;
    private static final String CONFIG = "configPlayActivity";
    private static Context mContext;

    /**
     * 1.是否是Tv界面
     */
    private static final String ISTV_TOEXTRNAL = "isTVtoExtrnal";


    public static boolean getIsToExtral(Context context){
        init(context,CONFIG);
        boolean isBack = sharedPreferences.getBoolean(ISTV_TOEXTRNAL,false);
        return isBack;
    }

    public static void setIsToExtral(Context context,boolean isBack){
        init(context,CONFIG);
        // commit() writes the flag synchronously before returning.
        sharedPreferences.edit().putBoolean(ISTV_TOEXTRNAL,isBack).commit();
    }


    /**
     * Both the context and the preferences are kept in static fields and replaced on every call.
     */
    public static void init(Context context,String config_PlayActivity) {
        mContext = context;
        sharedPreferences = getConfigPreference(config_PlayActivity);
    }

    /**
     * Returns null for a null context, so getIsToExtral and setIsToExtral throw if init has never
     * had a context.
     */
    public static SharedPreferences getConfigPreference(String preferenceName) {
        if (mContext != null) {
            return mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
        } else {
            return null;
        }
    }


}
