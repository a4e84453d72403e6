/*
 * Stores one boolean under "isPlayActivityBack" in the "configPlayActivity" preferences file,
 * readable across processes. Every getter and setter calls init first, which replaces the shared
 * static context and preferences. The getter returns false when nothing has been stored.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigBackRunUtil {
	
	
	private static Context mContext;
	private static final String CONFIG = "configPlayActivity";
	private static SharedPreferences sharedPreferences;
	private static final String IS_PLAYACTIVITY_BACK = "isPlayActivityBack";
	
	
	/**
	 * 获取playActivity是否在后台 
	 * @return
	 */
	public static boolean getIsPlayActivityShow(Context context){
		
		init(context,CONFIG);
		return sharedPreferences.getBoolean(IS_PLAYACTIVITY_BACK, false);
	}
	
	/**
	 * 设置playActivity是否在后台 
	 * @param isBack
	 */
	public static void setIsPlayActivityShow(Context context , boolean isBack){
		
		init(context,CONFIG);
		// commit writes to disk synchronously before returning.
		sharedPreferences.edit().putBoolean(IS_PLAYACTIVITY_BACK, isBack).commit();
	}
	
	
	
	/**
	 * init TODO:初始化
	 * 
	 * @param context
	 * @param filename
	 */
	public static void init(Context context, String filename) {
		mContext = context;
		sharedPreferences = getConfigPreference(filename);
	}
	
	/**
	 * getConfigPreference TODO：获取配置文件
	 * 
	 * @param filename
	 * @return
	 */
	public static SharedPreferences getConfigPreference(String filename) {

		// MODE_PRIVATE is 0, so the sum equals MODE_MULTI_PROCESS, which makes the file reload
		// when another process changes it; with no context, null is returned.
		return mContext != null ? mContext.getSharedPreferences(filename,
				Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS) : null;
	}
	
}
