/*
 * Abstract holder of client, user and video details that ad requests and tracking read. Callers
 * set the fields directly, and each subclass supplies the user and play identifiers from its own
 * data.
 */
package com.letv.adlib.model.video;

import android.content.Context;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.managers.status.ad.IPlayerStatusDelegate;

public abstract class BaseClientInfo {
	/**
	 * The flags are Boolean wrappers that default to false; if a caller assigns null, any read
	 * that auto-unboxes the flag throws.
	 */
	public Boolean isVIP = false;
	public String pid;
	
	public Boolean isVipMovie = false;
	public String mmsid;
	public LetvAppsType appType;
	
	public String vid;
	public String cid; //cid若是可能需要rawdata
	
	/**
	 * 设备类型
	 */
	public String deviceType;
	
	/**
	 * 其他注意参数
	 */
	
	public Boolean isDisableAd = false; //控制广告禁用部分广告内容(子集)
	public Boolean isFromPush = false;
	
	/**
	 * 用户唯一标识 - 可通过此标识识别用户的唯一性, 并可用于跟踪广告
	 * @return 用户唯一标识
	 */
	public abstract String getUserUniqueId();
	/**
	 * 每次播放新视频时的唯一标识 - 对每一个app中播放的视频,分配唯一标识
	 * @return 唯一标识
	 */
	public abstract String getUserPlayVideoId();
	
	/**
	 * 获取流id，用于超清流
	 */
	public String streamId;
	
	/**
	 * MAC地址
	 */
	public String macAddr;
	/**
	 * 流地址
	 */
	public String streamURL;
	
	/**
	 * 提供android context 部分操作使用
	 */
	public Context appContext = null;
	
	/**
	 * 播放器的实例
	 */
	public IPlayerStatusDelegate playerStatusDelegate = null;
}
