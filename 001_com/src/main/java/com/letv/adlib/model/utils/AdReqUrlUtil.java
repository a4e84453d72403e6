/*
 * Builds ad request and tracking URLs, reads query parameters, and maps an ad request's device,
 * app and zone to a cue point and policy. Every member is static. generateReqUrl either returns
 * the AdReqParam's own string or, for source "hpg", passes the URL through buildHSPReqParams. That
 * method reads device identifiers from DeviceInfoUtils.DevicesMapper and the IP from
 * AdRequestCache. prepareTrackingUrl normalizes the tracking info's cuid and then joins its
 * parameters onto the URL through connectURLAndParams.
 */
package com.letv.adlib.model.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.devices.types.DeviceType;
import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdRequestCache;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.ad.types.PolicyType;
import com.letv.adlib.model.ad.types.TVAdZoneType;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.request.TrackingReqArkInfo;
import com.letv.adlib.model.request.TrackingReqParam;
import com.letv.adlib.model.video.BaseClientInfo;
import com.letv.adlib.model.video.CommonClientInfo;
import com.letv.adlib.model.video.MobileAppClientInfo;

public class AdReqUrlUtil {

	/**
	 * Each identifier is taken from the DevicesMapper cache first and read from the device only
	 * when the cached entry is null or empty.
	 */
	private static String buildHSPReqParams(String sURL, Context context){
		String androidid = DeviceInfoUtils.DevicesMapper.get("ANDROIDID");
		if(TextUtils.isEmpty(androidid)) androidid = DeviceInfoUtils.getAndroidId(context);
		String imei = DeviceInfoUtils.DevicesMapper.get("IMEI");
		if(TextUtils.isEmpty(imei)) imei = DeviceInfoUtils.getImei(context);
		String mac = DeviceInfoUtils.DevicesMapper.get("MAC");
		if(TextUtils.isEmpty(mac)) mac = DeviceInfoUtils.getMacAddress(context);
		
		StringBuilder sb = new StringBuilder(sURL);
		// Adds a separator unless the URL already ends in "&". For example, "a?x=1" becomes
		// "a?x=1&" before the fixed m1, m2, m7, m_os and m_ip pairs are appended.
		if(sb.lastIndexOf("&") != sb.length()-1){
			sb.append("&");
		}
		sb.append("m1=").append(androidid).append("&m2=").append(imei).append("&m7=").append(mac).append("&m_os=").append("0").append("&m_ip=").append(AdRequestCache.Instance().getIP());

		return sb.toString();
	}
	
	/**
	 * Picks the separator from where "?" sits. "h/p" becomes "h/p?" plus the params, "h?a=1"
	 * becomes "h?a=1&" plus the params, and "h?" gets the params directly. A URL that already ends
	 * in "&" after the query still gets another "&".
	 */
	public static String connectURLAndParams(String sURL, String sRealParams) {
		int iQuestionMark = sURL.indexOf("?");
		int iURLLen = sURL.length();

		if (iQuestionMark == -1)
			sURL += "?";

		if ((iQuestionMark != -1) && (iQuestionMark != (iURLLen - 1)))
			sURL += "&";

		sURL += sRealParams;

		return sURL;
	}
	
	public static String generateReqUrl(AdReqParam adParams) {
		return adParams.toString();
	}
	
	/**
	 * Only the source string "hpg" changes the URL; any other source returns it unchanged. A null
	 * source throws.
	 */
	public static String generateReqUrl(String from, String url, Context context) {
		String requrl = url;
		
		if(from.equals("hpg")){
			requrl = buildHSPReqParams(requrl, context);
		}
		
		return requrl;
	}


	/**
	 * Returns null when there is no client info or no device type. It also returns null when no
	 * branch matches the app and zone, so callers must handle a null cue point.
	 */
	public static CuePointType getCpType(SimpleAdReqParams adReqParams) {
		CuePointType ct = null;
		
		LetvAppsType appType = null;
		String deviceType  = null;
		if(adReqParams.clientInfo != null){
			appType = adReqParams.clientInfo.appType;
			deviceType = adReqParams.clientInfo.deviceType;
		}
		String azType = adReqParams.azType;
		
		if(deviceType == null){			
			return null;
		}
		else if(deviceType.equals(DeviceType.TV.value()) || 
				deviceType.equals(DeviceType.MAX70.value()) || 
				deviceType.equals(DeviceType.X60.value()) ||
				deviceType.equals(DeviceType.X55Air.value()) ||
				deviceType.equals(DeviceType.X50Air.value()) ||
				deviceType.equals(DeviceType.S50Air.value()) ||
				deviceType.equals(DeviceType.S40Air.value()) ||
				deviceType.equals(DeviceType.S50.value()) ||
				deviceType.equals(DeviceType.GS39.value()) ||
				deviceType.equals(DeviceType.S40.value()) ||
				deviceType.equals(DeviceType.NewC1S.value()) ||
				deviceType.equals(DeviceType.T1S.value()) ||
				deviceType.equals(DeviceType.C2.value()) ||
				deviceType.equals(DeviceType.C1B.value()) ||
				deviceType.equals(DeviceType.C1A.value()) ||
				deviceType.equals(DeviceType.C1S.value()) ||
				deviceType.equals(DeviceType.C1.value())){//TODO 集合的方式
			// The TV-class models are listed one by one. For them, only a LETV_VIDEO preroll or a
			// LIVING overlay yields a cue point.
			if(appType.equals(LetvAppsType.LETV_VIDEO)){
				if(azType.equals(LetvVideoAdZoneType.PREROLL.value())){
					ct = CuePointType.PreRoll;
				}
			}
			else if(appType.equals(LetvAppsType.LIVING)){
				if(azType.equals(LetvVideoAdZoneType.OVERLAY.value())){
					ct = CuePointType.Overlay;
				}
			}
		} 
		else if(deviceType.equals("mobile")){
			// On "mobile", page-style zones (focus, banner, splash, alert, keyword) map to Page.
			// The three in-player zones map to their own cue points.
			if(appType.equals(LetvAppsType.LETV_VIDEO) || appType.equals(LetvAppsType.LETV_SPORT)){				
				if(azType.equals(LetvVideoAdZoneType.FOCUS.value()) ||
						azType.equals(LetvVideoAdZoneType.BANNER.value()) ||
						azType.equals(LetvVideoAdZoneType.SPLASH_SCREEN.value()) ||
						azType.equals(LetvVideoAdZoneType.ALERT.value()) ||
						azType.equals(LetvVideoAdZoneType.KEYWORD.value())){
					ct = CuePointType.Page;
				}
				else if(azType.equals(LetvVideoAdZoneType.PREROLL.value())){
					ct = CuePointType.PreRoll;
				} 
				else if(azType.equals(LetvVideoAdZoneType.PAUSE.value())){
					ct = CuePointType.Pause;
				}
				else if(azType.equals(LetvVideoAdZoneType.OVERLAY.value())){
					ct = CuePointType.Overlay;
				}
			}
		} 
		else{
			// Any other device type only recognizes the TV poster zone, as a Page.
			if (azType.equals(TVAdZoneType.POSTER.value())) {
				ct = CuePointType.Page;
			}
		}
				
		return ct;
	}
	
	/**
	 * Only preroll and overlay zones need a policy; every other zone returns NoNeed.
	 */
	public static PolicyType getPolicyType(SimpleAdReqParams adReqParams){		
		PolicyType ret = PolicyType.NoNeed;
		String azType = adReqParams.azType;
		if(azType.equals(LetvVideoAdZoneType.PREROLL.value()) || azType.equals(LetvVideoAdZoneType.OVERLAY.value())){
			ret = PolicyType.Need;
		}
		return ret;
	}

	
	/**
	 * Returns null both when the parameter is absent and when parsing throws; the exception is
	 * only logged.
	 */
	public static String getQuery(String url, String param){
		String ret = null;
		try{
			ret = Uri.parse(url).getQueryParameter(param);
		}
		catch (Exception e) {
			ARKDebugManager.showArkErrorInfo("获取地址出错", e);
		}
		return ret;
	}
	
	/**
	 * Prefers the stream_id query parameter of streamURL and falls back to the streamId field.
	 * Never returns null: a missing streamId becomes "".
	 */
	public static String getStreamId(BaseClientInfo baseClientInfo){
		String ret = null;

		if(TextUtils.isEmpty(baseClientInfo.streamURL)){
			if(baseClientInfo.streamId == null) {
				ret = "";
			}else{
				ret = baseClientInfo.streamId;
			} 
		}
		else{
			ret =  getQuery(baseClientInfo.streamURL,"stream_id");
			if(TextUtils.isEmpty(ret)){
				if(baseClientInfo.streamId == null) {
					ret = "";
				}else{
					ret = baseClientInfo.streamId;
				}
			}
		}

		return ret;		
	}

	
	public static String getVersion(SimpleAdReqParams adReqParams){
		String ret = null;
		try{
			if(adReqParams.clientInfo != null){
				String type = "";
				if(adReqParams.clientInfo instanceof MobileAppClientInfo){
					MobileAppClientInfo mobileAppClientInfo = (MobileAppClientInfo)adReqParams.clientInfo;
					// The app type value is inserted only for apps other than LETV_VIDEO. For
					// example, a sport app gives "android_<sport value>_<pv>" and LETV_VIDEO gives
					// "android_<pv>".
					type = type + "android_" + (adReqParams.clientInfo.appType != LetvAppsType.LETV_VIDEO ? (adReqParams.clientInfo.appType.value()+"_") : "") + mobileAppClientInfo.dynamicParams.get("pv");
				}
				else {
					// Any non-mobile client info is cast to CommonClientInfo. A failed cast or any
					// other exception is logged by the catch below, and the method returns null.
					type = "TV_" + ((CommonClientInfo) adReqParams.clientInfo).getValue("pv");
				}
				ret = type;
			}
		}
		catch(Exception e){
			ARKDebugManager.showArkErrorInfo("获取版本号出错", e);
		}		
		return ret;
	}

	
	/**
	 * Logs every call, then reports whether the numeric cue point is preroll, pause or overlay.
	 */
	public static boolean isInPlayerAd(int ct) {
		ARKDebugManager.showArkDebugInfo("AdReqUrlUtil", "isInplayerAd - ct - " +  String.valueOf(ct));
		if(ct == CuePointType.PreRoll.valueInt() || ct == CuePointType.Pause.valueInt() || ct == CuePointType.Overlay.valueInt())
			return true;
		else 
			return false;
	}
	
	/**
	 * Null-safe string form of the same check; a null zone returns false.
	 */
	public static boolean isInPlayerAd(String azType) {
		if(azType != null && (azType.equals(LetvVideoAdZoneType.PREROLL.value()) || azType.equals(LetvVideoAdZoneType.PAUSE.value()) || azType.equals(LetvVideoAdZoneType.OVERLAY.value())))
			return true;
		else 
			return false;
	}

	public static boolean isInPlayerAd(CuePointType ct) {
		return isInPlayerAd(ct.valueInt());
	}
	
	public static String prepareTrackingUrl(TrackingReqParam param){
		String ret = null;
		TrackingReqArkInfo arkInfo = param.arkInfo;
		ret = param.trackingURL;
		if(arkInfo != null){
			// Forces cuid to exactly 32 characters: empty becomes all zeros, longer is cut, and
			// shorter is padded with zeros. For example, "abc" gets 29 zeros appended. The change
			// is written back into the caller's arkInfo, so a later call sees a 32-character value
			// and leaves it unchanged.
			if(TextUtils.isEmpty(arkInfo.cuid)){
				arkInfo.cuid = "00000000000000000000000000000000";
			}
			else{
				int len = arkInfo.cuid.length();
				if(len > 32){
					arkInfo.cuid = arkInfo.cuid.substring(0, 32);
				}
				else{
					arkInfo.cuid += "00000000000000000000000000000000".substring(0, 32-len);
				}
			}
			// Values are concatenated without URL encoding. When arkInfo is null, the tracking URL
			// is returned untouched.
			String params = "rt=" + arkInfo.rt + "&oid=" + arkInfo.oid + "&im=" + arkInfo.im + "&cuid=" + arkInfo.cuid + "&t=" + arkInfo.t + "&data=" + arkInfo.data + "&s=" + arkInfo.s;					
			ret = connectURLAndParams(ret, params);
		}
		return ret;
	}
}
