/*
 * Entry point for the app. getAdData screens the request (missing context, VIP or ad-disabled
 * users, offline rules) and runs AppAdDataService with an AdDataService. It then reports the
 * outcome through AdStatusManager and tags pre-roll items with their position and offline flag.
 * getAdWithInformer pairs that list with a video status informer, and getThirdPartyAdData fetches
 * VAST data through AdDataXmlService. initAd and initRemoteConfig set the shared ConfigurationUtil
 * and the debug switches. Most methods catch errors, log them and return null or nothing instead
 * of throwing.
 */
package com.letv.adlib.model.services;

import android.app.Activity;
import android.content.Context;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdRequestCache;
import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.managers.status.video.IVideoStatusInformer;
import com.letv.adlib.managers.status.video.MobileVideoStatusManager;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.exceptions.AdParamsException;
import com.letv.adlib.model.exceptions.ExceptionHandler;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.utils.DeviceInfoUtils;
import com.letv.adlib.model.utils.UIController;
import com.letv.adlib.model.video.BaseClientInfo;
import com.letv.adlib.model.video.MobileAppClientInfo;

import java.util.ArrayList;

/**
 * Class description: 通用广告获取数据服务；<br>
 * <br>
 * 
 */
public class CommonAdDataService{
		
	/**
	 * Returns null when client info or its context is missing, when no-ad users ask for an
	 * in-player ad, when an offline request is not a PreRoll over Wi-Fi, or on any exception. The
	 * no-ad user case and the empty-result cases are reported to AdStatusManager with a reason.
	 */
	public ArrayList<CommonAdItem> getAdData(SimpleAdReqParams reqParam){
		ArrayList<CommonAdItem> alAdCueList = null;
		try {
			ARKDebugManager.showArkDebugInfo("CommonAdDataService", "getAdData- reqParam != null ? " + (reqParam != null));
			if(reqParam!=null &&reqParam.clientInfo!=null&&reqParam.clientInfo.appContext!=null){
			// VIP, ad-disabled and VIP-movie clients get no in-player ads: the request is skipped
			// and NO_AD is reported instead.
			if((reqParam.clientInfo.isVIP
				||reqParam.clientInfo.isDisableAd
				||reqParam.clientInfo.isVipMovie)
				&&AdReqUrlUtil.isInPlayerAd(reqParam.azType)){
				ARKDebugManager.showArkDebugInfo("NO_AD", "isVIP | isDisableAd | isVipMovie");
				new AdStatusManager(reqParam.clientInfo, 
						AdReqUrlUtil.getCpType(reqParam).value()).OnAcComplete(UserLogErrorType.NO_AD);
			}
			else{
				boolean isOfflineAd = false;
				// Offline ads are served only as PreRoll over Wi-Fi; otherwise null is returned
				// and nothing is reported.
				if(reqParam.isOfflineAd){
					ARKDebugManager.showArkDebugInfo("isOfflineAd - true");
					if(!DeviceInfoUtils.isWifi(reqParam.clientInfo.appContext)
						||AdReqUrlUtil.getCpType(reqParam) != CuePointType.PreRoll){
						ARKDebugManager.showArkDebugInfo("离线广告：网络状况不正确！");
						return alAdCueList;
					}
					else
						isOfflineAd = true;
				}
				ARKDebugManager.setNativeLog(reqParam);
					
				AppAdDataService<CommonAdItem> adDataSvc = new AppAdDataService<CommonAdItem>();
				alAdCueList = adDataSvc.getAdData(reqParam, new AdDataService());
				
				// Reasons for an empty result, checked in order: Pause in portrait gives
				// PORTRAIT_NO_PAUSE; PreRoll, or a cue point with a cached policy, gives
				// NEWUSER_24H_NO_AD or NO_AD; anything else gives NO_POLICY.
				if(alAdCueList == null || alAdCueList.size() <= 0){
					//获取策略的时候可能策略等信息不存在
					CuePointType cpType = AdReqUrlUtil.getCpType(reqParam);
					//如果是竖屏, 则返回无广告
					if (cpType == CuePointType.Pause
							&& !UIController.isLandscape((Activity) reqParam.clientInfo.appContext)) {
						ARKDebugManager.showArkErrorInfo("竖屏无暂停广告");
						new AdStatusManager(reqParam.clientInfo, AdReqUrlUtil.getCpType(reqParam)
								.value()).OnAcComplete(UserLogErrorType.PORTRAIT_NO_PAUSE);
						return null;
					}
					else if(cpType == CuePointType.PreRoll || AdRequestCache.Instance().getPolicy(cpType) != null ){
						//判断是否是新用户做第一个的标识
						if(AdRequestCache.Instance().isNewUserNoAd())
							new AdStatusManager(reqParam.clientInfo, cpType.value()).OnAcComplete(UserLogErrorType.NEWUSER_24H_NO_AD);
						else
							new AdStatusManager(reqParam.clientInfo, cpType.value()).OnAcComplete(UserLogErrorType.NO_AD);
					}
					else
						new AdStatusManager(reqParam.clientInfo, AdReqUrlUtil.getCpType(reqParam).value())
							.OnAcComplete(UserLogErrorType.NO_POLICY);
				}
				else {
					ARKDebugManager.showArkDebugInfo("CommonAdDataService:：getAdData::new AdStatusManager");
					// Success is reported once, from the first item, not once per item.
					new AdStatusManager(alAdCueList.get(0)).OnAcComplete(UserLogErrorType.NO_ERROR);
					for(int i=0;i<alAdCueList.size();i++){
						// index is the item's position in the whole list, so a list of Overlay
						// then PreRoll gives that pre-roll an index of 1, not 0.
						if(alAdCueList.get(i).getCuePointType() == CuePointType.PreRoll){
							//注意：片头可能出现多个片头广告，需要标识第几个
							alAdCueList.get(i).index = i;
							//加入isOfflineAd
							alAdCueList.get(i).isOfflineAd = isOfflineAd;
						}
					}
				}
			}
			}
			else{
				ARKDebugManager.showArkDebugInfo("客户端传值不正确!clientinfo 为空，或者Context为空");
				ARKDebugManager.setNativeLog("客户端传值不正确!clientinfo 为空，或者Context为空");
			}
			
		}catch(AdParamsException e){
			// Parameter errors are sent without a cue point type; the general catch below adds
			// one.
			ARKDebugManager.showArkDebugInfo("CommonAdDataService::AdParamsException", e.getMessage());
			ExceptionHandler.sendErrorLog(e, reqParam.clientInfo);
			return null;
		}catch(Exception ex){
			ex.printStackTrace();
			ARKDebugManager.showArkDebugInfo("CommonAdDataService::Exception", ex.getMessage());
			ExceptionHandler.sendErrorLog(ex, reqParam.clientInfo, AdReqUrlUtil.getCpType(reqParam).value());
			return null;
		}
		
		return alAdCueList;
	}
	
	public IVideoStatusInformer getAdVideoInformer(MobileAppClientInfo clientInfo){
		return new MobileVideoStatusManager(clientInfo);
	}
	
	/**
	 * Unless the client is a MobileAppClientInfo, returns the AdInfo as created, with nothing
	 * filled in. With disableAVD set, the informer is built with null client info.
	 */
	public AdInfo getAdWithInformer(SimpleAdReqParams reqParam){
		AdInfo adInfo = new AdInfo();
		if(reqParam!=null&&reqParam.clientInfo!=null){
			if(reqParam.clientInfo instanceof MobileAppClientInfo){
				if(reqParam.disableAVD){
					adInfo.informer = getAdVideoInformer(null);
				}
				else
					adInfo.informer =  getAdVideoInformer((MobileAppClientInfo)reqParam.clientInfo);
				adInfo.adList = getAdData(reqParam);
			}
		}
		
		return adInfo;
	}
	
	/**
	 * Any error, including a null clientInfo, is logged and leaves the result null.
	 */
	public VASTInfo getThirdPartyAdData(String thirdPartyUrl, String ver, BaseClientInfo clientInfo, String xmlKey){
		VASTInfo vastInfo = null;
		try{
			String url = AdReqUrlUtil.generateReqUrl(thirdPartyUrl, ver, clientInfo.appContext);
			ARKDebugManager.showArkDebugInfo("第三方数据请求地址为："+url);
			
			AppAdDataService<CommonAdItem> ss = new AppAdDataService<CommonAdItem>();
			vastInfo = ss.getThirdPartyAdData(url, xmlKey, new AdDataXmlService());
		}catch(Exception e){
			ARKDebugManager.showArkErrorInfo("获取第三方数据出错：",e);
		}
		
		return vastInfo;
	}
	
	/**
	 * Sets the debug flags and context on the shared configuration, then starts AdMasterService
	 * with its config path. A failure is only logged, and any settings applied before it stay in
	 * place.
	 */
	public void initAd(Context context, boolean isDebug, boolean sLog){
		try {
			ConfigurationUtil.getInstance().isDebug = isDebug;
			ConfigurationUtil.getInstance().setContext(context);
			ARKDebugManager.isShowDebugInfo = sLog;
			ARKDebugManager.setNativeLog("debug:" + isDebug + ",sLog:" + sLog);
			AdMasterService.Instance().initAdMasterService(context, ConfigurationUtil.getInstance().getAdMasterConfPath());
		} catch (Exception e) {
			ARKDebugManager.showArkErrorInfo("初始化广告出错", e);
		}
	}
	
	public void initRemoteConfig(String value){
		ARKDebugManager.showArkDebugInfo("CommonAdDataService", "initRemoteConfig - config - " + value);
		try {
			ARKDebugManager.showArkDebugInfo("CommonAdDataService", "initRemoteConfig - setArkValues - " + value);
			ConfigurationUtil.getInstance().setArkValues(value);
			ARKDebugManager.setNativeLog("remote config:" + value);
		} catch (Exception e) {
			ARKDebugManager.showArkErrorInfo("读取远程配置出错", e);
		}
	}
	
	/**
	 * The log upload runs on a new thread so the caller is not blocked; the catch covers only
	 * starting the thread, not errors inside sendLogs.
	 */
	public void sendDebugLog(final String logId){
		try {
			new Thread(new Runnable(){

				@Override
				public void run() {
					ConfigurationUtil.getInstance().sendLogs(logId);
				}
				
			}).start();
			
		} catch (Exception e) {
			ARKDebugManager.showArkErrorInfo("发送调试日志出错", e);
		}
	}
	
}
