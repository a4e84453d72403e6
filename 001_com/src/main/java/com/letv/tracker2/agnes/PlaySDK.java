/*
 * Holds an app's id, run id and version and hands out VideoPlay objects built from them, each
 * tagged with the caller name "play_sdk" through setCaller.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker2.agnes.addition.Version;

/**
 * PlaySDK
 * 
 */
public final class PlaySDK{
    
    private static final String PLAY_SDK = "play_sdk";
    private String mAppId; 
	/**
	 * appRunId: 此appId的手机安装启动的唯一串
	 */
	private String mAppRunId; 
	private Version mAppVer;
		
	/**
	 * Stores the values as given; each VideoPlay created later reuses them.
	 */
	PlaySDK(String appId, String appRunId, Version pver) {
		mAppId = appId;
		mAppRunId = appRunId;		
		mAppVer = pver;
	} 
	
	
	/**
	 * 在app中播放器初始化的位置调用，请注意每次APP启动或在app保活机制激活后APP重新启动时都只调用一次，所以请勿放在如onresume()这种可重复回调的接口中，否则会导致同一个app的appRunId重复，为统计带来不必要的麻烦。
	 */
	public VideoPlay createVideoPlay(){
	    final VideoPlay playMsg = new VideoPlay(mAppId, mAppRunId, mAppVer);
	    playMsg.setCaller(PLAY_SDK);
	    
		return playMsg;
	}
	
	/**
     * 在app中播放器初始化的位置调用，请注意每次APP启动或在app保活机制激活后APP重新启动时都只调用一次，所以请勿放在如onresume()这种可重复回调的接口中，否则会导致同一个app的appRunId重复，为统计带来不必要的麻烦。
     * @param widget_id 按功能模块分
     */
	public VideoPlay createVideoPlay(String widget_id){
	    // Works the same as the no-argument form, but also passes widget_id to the VideoPlay
	    // constructor.
	    final VideoPlay playMsg = new VideoPlay(mAppId, mAppRunId, mAppVer, widget_id);
	    playMsg.setCaller(PLAY_SDK);
	    
		return playMsg;
	}

}
