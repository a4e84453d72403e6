/*
 * Checks whether a network is usable and opens the system network settings. The settings screen is
 * launched as an activity on API level 19 or later, or requested through a broadcast on older
 * systems. The ConnectivityManager is fetched once, through ContextHolder, and cached in a static
 * field.
 */
package com.letv.search.core.tools;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.DeviceUtils;
import com.letv.core.util.StringUtils2;

public class NetWorkTools {

	private static final Logger2 mLogger = new Logger2("NetWorkTools");
	
	/**
	 * Filled on the first isNetworkAvailable call. ContextHolder must already hold a context by
	 * then.
	 */
	private static ConnectivityManager mConnectivityManager;
	
	/**
	 * 判断网络是否可用
	 * @return
	 */
	public static boolean isNetworkAvailable(){
		//1.检查当前网络设置是否可用
		if(mConnectivityManager == null){
			mConnectivityManager = (ConnectivityManager)ContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo netInfo= mConnectivityManager.getActiveNetworkInfo();
		
		// A null result means there is no active network, which counts as unavailable.
		if(netInfo != null && netInfo.isAvailable()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 是否支持ServiceApi
	 * @return
	 */
	private static boolean isServiceApi(){
		
		if(Build.VERSION.SDK_INT >= 19){
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * 设置网络
	 */
	public static void startNetSetting(Context context){
		// Passes a fixed wireStyle of 2 through to the settings request.
		startSettingNetwork(context,2);
	}
	
	/**
	 * 新版设置wire网络
	 * @param context
	 */
	public static void startSettingNetwork(Context context,int wireStyle) {
		if (isServiceApi()) {//新版
			try{
				Intent intent = null;
				String type = DeviceUtils.getUiType();
				// The "atv_us" UI type opens the standard Wi-Fi settings. Every other type uses
				// the custom network action.
				if (!StringUtils2.isEmpty(type)
						&& type.equalsIgnoreCase("atv_us")) {//system ui
					intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				} else {
					intent = new Intent("com.letv.setting.NETWORK");
				}
				
				// Needed because the caller's context may not be an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("wireStyle", wireStyle);
				// A failure to start the activity is printed and swallowed, and the log line below
				// is still written.
				context.startActivity(intent);
			}catch(Exception e){
				e.printStackTrace();
			}
			mLogger.info("startSettingNetwork");
		} else {//老版
			Intent networkIntent = new Intent("com.letv.action.network");
			networkIntent.putExtra("wireStyle", wireStyle);
			
			context.sendBroadcast(networkIntent);
			mLogger.info("sendBroadcast networkIntent");
		}
	}
}
