/*
 * Turns a caller's simple ad request into a full request parameter set and hands it to a pluggable
 * BaseAdService, which does the HTTP fetch and the conversion. getAdData fills in the ark, cue
 * point type, policy type, resource format and version. Depending on the cue point type, it then
 * clears or consults the shared AdRequestCache before delegating. The service it was given is kept
 * in a field so destroy can later release its connection. getThirdPartyAdData only forwards to the
 * service passed in.
 */
package com.letv.adlib.model.services;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdRequestCache;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.ResourceType;
import com.letv.adlib.model.ad.vast.PolicyCuePoint;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.exceptions.AdParamsException;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.video.BaseClientInfo;

import java.util.ArrayList;

/**
 * 
 * Class description: 获取广告数据服务-用于外部调用方法;<br>
 * <br>
 * 应该服务类，实现方式为调用不同业务层的方法。
 *
 */
public class AppAdDataService<E> {	
	
	/**
	 * Service from the last getAdData call; destroy releases it and clears the reference, so a
	 * second destroy does nothing.
	 */
	private BaseAdService<E> _adDataSvc;
	
	public void destroy(){
		if(_adDataSvc != null){
			_adDataSvc.destroy();
			_adDataSvc = null;
		}
	}
	
	/**
	 * Returns null without any request when the cue point type cannot be derived, or when an
	 * in-player cue point has no cached policy. A missing client info raises AdParamsException.
	 * Any other failure from the service, if not already a RequestArkException, is wrapped in one
	 * tagged with the cue point type value.
	 */
	public ArrayList<E> getAdData(SimpleAdReqParams simpreReqParmas, BaseAdService<E> adDataSvc) throws AdParamsException, RequestArkException{
		_adDataSvc = adDataSvc;
		ArrayList<E> adCueList = null;
		ARKDebugManager.showArkDebugInfo("AppAdDataService", "getAdData - entry");
		//解析、转换参数成ARK接口需要的动态参数
		AdReqParam reqParam = new AdReqParam();
		
		reqParam.ark = ConfigurationUtil.getInstance()
				.getArkByQueryParam(simpreReqParmas);
		
		
		// Falls back to a fixed ark value when configuration has none for these query parameters.
		if (reqParam.ark == null) {
			reqParam.ark = "272";
		}
		
		ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.ark - " + reqParam.ark);

		reqParam.ct = AdReqUrlUtil.getCpType(simpreReqParmas);
		reqParam.n = AdReqUrlUtil.getPolicyType(simpreReqParmas);
		// The resource format is always JSON here; it is not taken from the caller.
		reqParam.res = ResourceType.JSON;
		reqParam.isSaveData = simpreReqParmas.isSaveAdData;
		reqParam.v = AdReqUrlUtil.getVersion(simpreReqParmas);

		reqParam.needMultiPreroll = simpreReqParmas.needMultiPreRoll;
		ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.ct - " + reqParam.ct);
		ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.n - " + reqParam.n);
		ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.res - " + reqParam.res);
		ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.isSaveData - " + reqParam.isSaveData);
		ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.v - " + reqParam.v);
		ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.needMultiPreroll - " + reqParam.needMultiPreroll);

		// PreRoll and Overlay start a new request cycle, so the cached policies are cleared. Other
		// in-player types instead need a policy already cached, and its id is sent as cis.
		if(reqParam.ct != null){
			ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.ct - " + reqParam.ct.name());
			//根据请求类型查看是否需要清空策略
			if(reqParam.ct == CuePointType.PreRoll){
				ARKDebugManager.showArkDebugInfo("AppAdDataService", "PreRoll - policy clear ");
				AdRequestCache.Instance().clear();
			}
			else if(reqParam.ct == CuePointType.Overlay){
				ARKDebugManager.showArkDebugInfo("AppAdDataService", "Overlay - policy clear ");
				AdRequestCache.Instance().clear();
			}
			else if(AdReqUrlUtil.isInPlayerAd(reqParam.ct)){
				ARKDebugManager.showArkDebugInfo("AppAdDataService", "not PreRoll - not policy clear ");
				//Ad广告需要检查策略是否存在
				PolicyCuePoint policy = AdRequestCache.Instance().
						getPolicy(reqParam.ct);
				// With no cached policy for this cue point no ad can be requested, so null is
				// returned before client info is even checked.
				if(policy == null)
					return adCueList;
				else
					reqParam.cis = String.valueOf((policy).id);
			}
			// This runs after the cache step, so PreRoll and Overlay still clear the cache even
			// when this check then throws.
			if(simpreReqParmas.clientInfo == null) 
				throw new AdParamsException("Ad Params Invalid.");
			
			BaseClientInfo baseClient = simpreReqParmas.clientInfo;
			reqParam.cuid = baseClient.getUserUniqueId();
			// Leaves reqParam.vid at its default when the client has no video id.
			if(baseClient.vid != null)
				reqParam.vid = baseClient.vid;
			reqParam.apiEndpoint = ConfigurationUtil.getInstance().getArkShow();
			
			//简单参数
			reqParam.simpreReqParmas = simpreReqParmas;
			try {
				//获取广告数据
				adCueList = adDataSvc.getAdData(reqParam);
			} catch (Exception e) {
				// An exception that is already tagged is rethrown as is, so it is not wrapped a
				// second time.
				if (e instanceof RequestArkException) {
					throw (RequestArkException) e;
				}

				throw new RequestArkException(e, AdReqUrlUtil.getCpType(simpreReqParmas).value());
			}
		}
		else {
			ARKDebugManager.showArkDebugInfo("AppAdDataService", "reqParam.ct - " + reqParam.ct);
		}

		return adCueList;
	}
	
	/**
	 * Does not record adDataSvc in the field, so destroy on this object does not reach it; the
	 * service closes its own connection when the fetch ends.
	 */
	public VASTInfo getThirdPartyAdData(String url, String xmlKey, BaseAdService<E> adDataSvc) {
		return adDataSvc.getThirdPartyAdData(url, xmlKey);
		
	}
}
