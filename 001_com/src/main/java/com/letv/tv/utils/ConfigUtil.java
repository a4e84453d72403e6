/*
 * Keeps two booleans, one for the live window and one for the push window, in the "config"
 * preferences file, readable across processes. Every getter and setter calls init first, which
 * points the shared static context and preferences at this file, so the last caller's context is
 * the one kept. The getters return false when nothing has been stored, and the setters commit
 * synchronously.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigUtil {
	
	
	private static Context mContext;
	private static final String CONFIG = "config";
	private static SharedPreferences sharedPreferences;
	private static final String IS_LIVEFRAG_SHOW = "isLiveFragShow";
	private static final String IS_PUSHFRAG_SHOW = "isPushFragShow";
	
	
	/**
	 * 获取直播窗口是否显示 
	 * @return
	 */
	public static boolean getIsLiveFragShow(Context context){
		
		init(context,CONFIG);
		return sharedPreferences.getBoolean(IS_LIVEFRAG_SHOW, false);
	}
	
	/**
	 * 设置直播窗口是否显示 
	 * @param isShow
	 */
	public static void setIsLiveFragShow(Context context ,boolean isShow){
		
		init(context,CONFIG);
		// commit blocks until the write to disk is done; apply would not.
		sharedPreferences.edit().putBoolean(IS_LIVEFRAG_SHOW, isShow).commit();
	}
	
	/**
	 * 获取PushFrag窗口是否显示 
	 * @return
	 */
	public static boolean getIsPushFragShow(Context context){
		
		init(context,CONFIG);
		return sharedPreferences.getBoolean(IS_PUSHFRAG_SHOW, false);
	}
	
	/**
	 * 设置PushFrag窗口是否显示 
	 * @param isShow
	 */
	public static void setIsPushFragShow(Context context ,boolean isShow){
		
		init(context,CONFIG);
		sharedPreferences.edit().putBoolean(IS_PUSHFRAG_SHOW, isShow).commit();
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

		// MODE_PRIVATE is 0, so the sum equals MODE_MULTI_PROCESS; with no context, this returns
		// null, and the preference calls above then have nothing to act on.
		return mContext != null ? mContext.getSharedPreferences(filename,
				Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS) : null;
	}
	
}
