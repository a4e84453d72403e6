/*
 * Upgrade status codes and the name of the downloaded package file. -1 marks an unknown initial
 * state, and 4 to 7 run from stop-service to no upgrade. The apk name is the app name plus ".apk".
 */
package com.letv.dynamicconfig.httplib.http;

public class HttpUpdateConstants {
	
	public final static int STATUS_ACTIVATION_UNKNOWN = -1;   //初始值(包含清数据的情况)
	public final static int STATUS_UPDATE_TYPE_STOP_SERVICE = 4;   // 停服
	public final static int STATUS_UPDATE_TYPE_FORCE = 5;   // 强升
	public final static int STATUS_UPDATE_TYPE_RECOMMEND = 6;  //推荐升级
	public final static int STATUS_UPDATE_TYPE_NO = 7;  //不需要升级
	public final static String UPDATE_APP_NAME = "letv";   // 升级app name
	public final static String UPDATE_APK_NAME = UPDATE_APP_NAME +  ".apk";  // 升级apk name
	
}
