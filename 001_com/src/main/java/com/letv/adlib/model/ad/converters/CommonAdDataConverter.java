/*
 * Turns an ad server's VAST response, given as JSON text or an XML stream, into a list of
 * CommonAdItem objects for the player. Each entry point parses the response into a VASTInfo,
 * records its IP and any cache policy in the shared AdRequestCache singleton, then maps each
 * AdData that has an InLine through GetCommonAd. For a linear ad whose first media file has the
 * HPG third-party type, GetCommonAd makes a second request and merges that reply's media, click
 * and tracking data into the item. AdData entries that yield no usable item are then removed from
 * vastInfo.adDatas, so that list stays in step, in order, with the returned items.
 */
package com.letv.adlib.model.ad.converters;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdRequestCache;
import com.letv.adlib.model.ad.common.AdExtraInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.common.SpecialAdInfo;
import com.letv.adlib.model.ad.types.AdClickShowType;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.DSPType;
import com.letv.adlib.model.ad.types.SimpleAdMediaType;
import com.letv.adlib.model.ad.types.ThirdPartyDspType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.Creative;
import com.letv.adlib.model.ad.vast.Impression;
import com.letv.adlib.model.ad.vast.InLine;
import com.letv.adlib.model.ad.vast.LinearAd;
import com.letv.adlib.model.ad.vast.MediaFile;
import com.letv.adlib.model.ad.vast.NonLinearAd;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.exceptions.ExceptionHandler;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.parsers.VASTDataJSONParser;
import com.letv.adlib.model.parsers.VASTDataXmlParser;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.services.CommonAdDataService;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.video.BaseClientInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonAdDataConverter {

	/**
	 * Builds one item from the first Creative of the ad's InLine, and a NonLinearAds block takes
	 * precedence over Linear. Duration is read from minSuggestedDuration or Duration with
	 * Integer.parseInt, so a missing or non-numeric value throws NumberFormatException rather than
	 * RequestArkException.
	 */
	private static CommonAdItem GetCommonAd(AdData adData,VASTInfo vastInfo,BaseClientInfo clientInfo) throws RequestArkException{

		InLine inLine = adData.InLine;
		Creative creative = inLine.Creatives.get(0);

		CommonAdItem item = new CommonAdItem();
		if (creative.NonLinearAds != null) {
			// Only the first non-linear item is used; any later ones are ignored.
			NonLinearAd nonLinearAd = creative.NonLinearAds.items.get(0);

			item.AdParameters = nonLinearAd.adParameters.content;
			item.mediaFileUrl = getAslbFileUrl(nonLinearAd.staticResource.url);
			item.mediaFileType = getAdFileType(nonLinearAd.staticResource.creativeType);
			item.message = nonLinearAd.staticResource.message;
			item.duration = Integer.parseInt(nonLinearAd.minSuggestedDuration);
			item.extraInfo = AdConverterUtil.parseExtraInfo(adData,nonLinearAd,vastInfo);

			if (nonLinearAd.NonLinearClickThrough != null) {
				item.clickThrough = nonLinearAd.NonLinearClickThrough.url;
			}
		}
		else if (creative.Linear != null) {
			LinearAd linearAd = creative.Linear;

			item.AdParameters = linearAd.adParameters.content;

			// With an empty MediaFiles list, no media URL, duration or click-through is set, and
			// extraInfo stays null until the caller supplies an empty AdExtraInfo.
			if (linearAd.MediaFiles.size() > 0) {
				MediaFile mediaFile = linearAd.MediaFiles.get(0);

				// For HPG media, fileURL is not the creative itself but the address of a
				// third-party DSP request whose VAST reply supplies the real file.
				if (mediaFile.type.equals(ThirdPartyDspType.HPG.getName())) {
					item.isThirdPartyDsp = true;
					item.dspType = DSPType.MIAOZHEN;
					// If the reply is null or has no ads, mediaFileUrl stays null; because
					// isThirdPartyDsp is already true, the caller then drops this ad.
					VASTInfo responseInfo = requestThirdPartyDsp(mediaFile.type, mediaFile.fileURL, clientInfo,vastInfo.arkId);
					if (responseInfo != null && responseInfo.adDatas != null && responseInfo.adDatas.size() > 0) {
						InLine mInLine = responseInfo.adDatas.get(0).InLine;
						LinearAd mLinearAd = mInLine.Creatives.get(0).Linear;
						ArrayList<MediaFile> mediaFiles = mLinearAd.MediaFiles;
						if (mediaFiles != null && mediaFiles.size() >0) {
							MediaFile mFile = mediaFiles.get(0);
							item.mediaFileUrl = getAslbFileUrl(mFile.fileURL);
							if (item.mediaFileUrl != null && !TextUtils.isEmpty(item.mediaFileUrl.trim())) { // 此处增加判断 是为了排除 miaozhen 返回空文件的情况
								item.mediaFileType = getAdFileType(mFile.type);
								// Duration comes from the first-party Linear, while the file and
								// click-through come from the DSP reply.
								item.duration = Integer.parseInt(linearAd.Duration);
								item.clickThrough = mLinearAd.VideoClicks.clickThrough.url;

								// Extra info is built from the first-party ad, then the DSP
								// reply's tracking events replace its own. The DSP click trackings
								// and impressions are appended, creating the lists when they are
								// null, so both sides' trackers are kept.
								item.extraInfo = AdConverterUtil.parseExtraInfo(adData, linearAd, vastInfo);
								item.extraInfo.vastAdData.InLine.Creatives.get(0).Linear.TrackingEvents = mLinearAd.TrackingEvents;

								if (item.extraInfo.vastAdData.InLine.Creatives.get(0).Linear.VideoClicks.clickTrackings == null) {
									item.extraInfo.vastAdData.InLine.Creatives.get(0).Linear.VideoClicks.clickTrackings = new ArrayList<String>();
								}
								if (mLinearAd.VideoClicks.clickTrackings != null) {
									item.extraInfo.vastAdData.InLine.Creatives.get(0).Linear.VideoClicks.clickTrackings.addAll(mLinearAd.VideoClicks.clickTrackings);
								}

								if (item.extraInfo.vastAdData.InLine.impressions == null) {
									item.extraInfo.vastAdData.InLine.impressions = new ArrayList<Impression>();
								}
								if (mInLine.impressions != null) {
									item.extraInfo.vastAdData.InLine.impressions.addAll(mInLine.impressions);
								}
							} else {
								// A blank or whitespace-only URL is stored as null, so the
								// caller's isEmpty filter removes the ad.
								item.mediaFileUrl = null;
							}

						}
					}
				}
				else{
					item.mediaFileType = getAdFileType(mediaFile.type);
					item.mediaFileUrl = getAslbFileUrl(mediaFile.fileURL);
					item.duration = Integer.parseInt(linearAd.Duration);

				}

				// A non-empty first-party click-through overrides the one taken from the DSP
				// reply.
				if (linearAd.VideoClicks != null
						&& linearAd.VideoClicks.clickThrough != null
						&& !TextUtils.isEmpty(linearAd.VideoClicks.clickThrough.url)) {
					item.clickThrough = linearAd.VideoClicks.clickThrough.url;
				}

				// A "duration" key in AdParameters overrides the media duration and is also
				// written back into the Linear's Duration. Example: {"duration":"15"} with
				// Duration "30" gives item.duration 15 and Duration "15". A missing, empty or zero
				// value leaves both unchanged.
				try {
					int duration = getSpecialDuration(item,item.AdParameters);
					if (duration != 0) {
						item.duration = duration;
						adData.InLine.Creatives.get(0).Linear.Duration = String.valueOf(item.duration);
					}
				} catch (JSONException e) {
					throw new RequestArkException(e,adData.cuepoint_type);
				}

				// Reached with null only when the DSP merge did not run, so extra info comes from
				// the first-party Linear.
				if (item.extraInfo == null) {
					item.extraInfo = AdConverterUtil.parseExtraInfo(adData,linearAd,vastInfo);
				}
			}
		}


		// Runs for both ad kinds; AdParameters that are not valid JSON become a
		// RequestArkException tagged with the ad's cue point type.
		try {
			setClickShowType(item,item.AdParameters);
		} catch (JSONException e) {
			throw new RequestArkException(e,adData.cuepoint_type);
		}

		item.index = adData.sequence;


		return item;
	}


	/**
	 * Parsing and the cache updates share one try block, so any failure there, including a null
	 * result from the parser, is reported with the Page cue point type.
	 */
	public static ArrayList<CommonAdItem> convertWithJSONStr(String jsonStr,BaseClientInfo clientInfo,String ark) throws RequestArkException{

		VASTInfo vastInfo;
		try {
			vastInfo = VASTDataJSONParser.parseAd(jsonStr,ark);
			AdRequestCache.Instance().setVastCode(vastInfo.code);
			AdRequestCache.Instance().setIP(vastInfo.ip);
			vastInfo.acTime = System.currentTimeMillis();

			if (vastInfo.policy != null) {
				ARKDebugManager.showArkDebugInfo("convertWithJSONStr - cache policy");
				AdRequestCache.Instance().cache(vastInfo.policy);
			}

		} catch (Exception e) {
			throw new RequestArkException(e,CuePointType.Page.value());
		}

		// The loop works with the original indices; removals are collected and applied afterwards
		// from the highest index down, so one removal never shifts another. Example: indices [1,
		// 3] remove 3 first, then 1.
		int size = vastInfo.adDatas.size();
		ArrayList<CommonAdItem> commonAdItems = new ArrayList<>(size);
		List<Integer> indexsToRemove = new ArrayList<>();


		for (int i = 0; i < size; i++) {
			AdData adData = vastInfo.adDatas.get(i);
			if (adData.InLine == null) {
				ARKDebugManager.setNativeLog("没有可用广告数据 ");
				indexsToRemove.add(i);
			}
			else {
				CommonAdItem commonAdItem = GetCommonAd(adData,vastInfo,clientInfo);
				if (commonAdItem != null) {
					// An empty AdExtraInfo is created when needed so the client info can always be
					// attached.
					if (commonAdItem.extraInfo == null) {
						commonAdItem.extraInfo = new AdExtraInfo();
					}
					commonAdItem.extraInfo.clientInfo = clientInfo;
					commonAdItem.AdJSONStr = vastInfo.jsonStr;
					//过滤第三方DSP返回广告链接为空的对象
					if (commonAdItem.isThirdPartyDsp && TextUtils.isEmpty(commonAdItem.mediaFileUrl)) {
						//过滤第三方DSP返回广告链接为空的对象并把该项清除
						indexsToRemove.add(i);
					}else{
						commonAdItems.add(commonAdItem);
					}
				}else{
					indexsToRemove.add(i);
				}

			}
		}

		for (int i = indexsToRemove.size() - 1; i >= 0; i--) {
			// The (int) cast selects remove(int index); passing the Integer would call
			// remove(Object) and look for a matching value instead.
			vastInfo.adDatas.remove((int)indexsToRemove.get(i));
		}

		return commonAdItems;
	}


	/**
	 * 处理离线播放时传入的 json转换
	 */
	public static ArrayList<CommonAdItem> convertWithJSONStrAndClientInfo(String jsonStr,BaseClientInfo clientInfo){

		// Any exception is logged and reported with the client info, and null is returned instead
		// of a list, so callers must check for null.
		ArrayList<CommonAdItem> commonAdItems = null;

		try {
			// A null ark is passed to the JSON parser on this path.
			commonAdItems = convertWithJSONStr(jsonStr, clientInfo,null);
		} catch (Exception e) {
			ARKDebugManager.showArkErrorInfo("转换离线JSON串失败",e);
			ExceptionHandler.sendErrorLog(e, clientInfo);
		}


		return commonAdItems;
	}

	public static ArrayList<CommonAdItem> convertWithJsonStrAndReqParam(String jsonStr,AdReqParam adReqParam) throws RequestArkException{

		String ark = adReqParam.ark;

		// Client info is taken from simpreReqParmas when present; otherwise null is passed on and
		// stored in each item's extra info.
		BaseClientInfo clientInfo = null;
		if (adReqParam.simpreReqParmas != null && adReqParam.simpreReqParmas.clientInfo != null) {
			clientInfo = adReqParam.simpreReqParmas.clientInfo;
		}

		return convertWithJSONStr(jsonStr, clientInfo,ark);
	}


	public static ArrayList<CommonAdItem> convertWithXmlStrAndReqParam(InputStream xmlStream,AdReqParam adReqParam) throws RequestArkException{

		String ark = adReqParam.ark;

		BaseClientInfo clientInfo = null;
		if (adReqParam.simpreReqParmas != null && adReqParam.simpreReqParmas.clientInfo != null) {
			clientInfo = adReqParam.simpreReqParmas.clientInfo;
		}

		return convertWithXmlStream(xmlStream, clientInfo,ark);
	}


	public static ArrayList<CommonAdItem> convertWithXmlStrAndReqParam(String xmlStr,AdReqParam adReqParam) throws RequestArkException{
		// The string is encoded with the platform default charset before the XML parser reads it.
		ByteArrayInputStream stream = new ByteArrayInputStream(xmlStr.getBytes());
		return convertWithXmlStrAndReqParam(stream, adReqParam);
	}


	/**
	 * 将解析Xml后将数据转化成ArrayList<CommonAdItem>
	 * @throws RequestArkException
	 */
	private static ArrayList<CommonAdItem> convertWithXmlStream(InputStream xmlStream,BaseClientInfo clientInfo,String ark) throws RequestArkException{
		// Same flow as the JSON path, except that the input is XML and no VAST code is recorded in
		// the cache.
		VASTInfo vastInfo;
		try {
			vastInfo = getAdVastInfoByXml(xmlStream,ark);
			AdRequestCache.Instance().setIP(vastInfo.ip);
			vastInfo.acTime = System.currentTimeMillis();

			if (vastInfo.policy != null) {
				ARKDebugManager.showArkDebugInfo("convertWithXmlStream - cache policy");
				AdRequestCache.Instance().cache(vastInfo.policy);
			}

		} catch (Exception e) {
			throw new RequestArkException(e,CuePointType.Page.value());
		}
		ArrayList<CommonAdItem> commonAdItems = null;

		if (vastInfo != null) {
			int size = vastInfo.adDatas.size();
			commonAdItems = new ArrayList<>(size);
			List<Integer> indexsToRemove = new ArrayList<>();

			// Same filtering and reverse-order removal as in convertWithJSONStr.
			for (int i = 0; i < size; i++) {
				AdData adData = vastInfo.adDatas.get(i); 
				if (adData.InLine == null) {
					ARKDebugManager.setNativeLog("没有可用广告数据 ");
					indexsToRemove.add(i);
				}
				else {
					CommonAdItem commonAdItem = GetCommonAd(adData,vastInfo,clientInfo);
					if (commonAdItem != null) {
						if (commonAdItem.extraInfo == null) {
							commonAdItem.extraInfo = new AdExtraInfo();
						}
						commonAdItem.extraInfo.clientInfo = clientInfo;
						commonAdItem.AdJSONStr = vastInfo.jsonStr;
						//过滤第三方DSP返回广告链接为空的对象
						if (commonAdItem.isThirdPartyDsp && TextUtils.isEmpty(commonAdItem.mediaFileUrl)) {
							//过滤第三方DSP返回广告链接为空的对象并把该项清除
							indexsToRemove.add(i);
						}else{
							commonAdItems.add(commonAdItem);
						}
					}else{
						indexsToRemove.add(i);
					}

				}
			}

			for (int i = indexsToRemove.size() - 1; i >= 0; i--) {
				vastInfo.adDatas.remove((int)indexsToRemove.get(i));
			}

		}


		return commonAdItems;
	}


	/**
	 * Maps a MIME type to a media kind: null or empty gives PLAIN; image/png, image/jpeg and
	 * image/gif give BITMAP; any other value gives VIDEO. For example, "video/mp4" gives VIDEO.
	 */
	private static SimpleAdMediaType getAdFileType(String type){
		if (TextUtils.isEmpty(type)) {
			return SimpleAdMediaType.PLAIN;
		}
		else if (type.equals("image/png") || type.equals("image/jpeg") || type.equals("image/gif")) {
			return SimpleAdMediaType.BITMAP;
		}else{
			return SimpleAdMediaType.VIDEO;
		}
	}

	public static VASTInfo getAdVastInfoByXml(InputStream xmlStream,String ark){
		return VASTDataXmlParser.parseAd(xmlStream,ark);
	}


	/**
	 * Empty input gives null. A URL containing the configured G3 domain has a fixed play-parameter
	 * query string joined to it by AdReqUrlUtil; any other URL is returned unchanged.
	 */
	private static String getAslbFileUrl(String fileURL) {

		if (TextUtils.isEmpty(fileURL)) {
			return null;
		}

		// 属于 G3 域名的文件地址需附加播放参数
		if(fileURL.contains(ConfigurationUtil.getInstance().getG3Domain())){
			StringBuilder sb = new StringBuilder();
			sb.append("playid=0");
			sb.append("&");
			sb.append("platid=100");
			sb.append("&");
			sb.append("splatid=10000");
			sb.append("&");
			sb.append("termid=2");
			sb.append("&");
			sb.append("pay=0");
			sb.append("&");
			sb.append("hwtype=un");
			sb.append("&");
			sb.append("ostype=android");
			String outurl = AdReqUrlUtil.connectURLAndParams(fileURL,sb.toString());
			return outurl;
		}
		return fileURL;
	}




	/**
	 * Creates a new CommonAdDataService for each call and returns its result as it is, which may
	 * be null.
	 */
	private static VASTInfo requestThirdPartyDsp(String type,String url,BaseClientInfo clientInfo,String arkId){
		CommonAdDataService adDataService = new CommonAdDataService();
		VASTInfo vastInfo = adDataService.getThirdPartyAdData(type, url, clientInfo,arkId);
		return vastInfo;
	}


	/**
	 * Returns 0 when the key is absent or empty, and the caller reads 0 as "no override". A
	 * non-numeric value throws NumberFormatException, which the caller does not catch.
	 */
	private static int getSpecialDuration(CommonAdItem adItem,String adParameters)throws JSONException{
		int duration = 0;
		JSONObject jsonObject = new JSONObject(adParameters);
		if (jsonObject.has("duration")) {
			String durationStr = jsonObject.getString("duration");
			if (!TextUtils.isEmpty(durationStr)) {
				duration = Integer.parseInt(durationStr);
			}
		}
		return duration;
	}

	/**
	 * When a click-through exists, openType "Browser" or "WebView" selects the opener, and any
	 * other or missing value leaves clickShowType unchanged. When there is none, vid together with
	 * pid is checked before streamURL. Example: {"vid":"1","pid":"2","streamURL":"x"} gives
	 * EnterVideoPlayer.
	 */
	private static void setClickShowType(CommonAdItem item,String adParameters) throws JSONException{

		JSONObject jsonObject = new JSONObject(adParameters);

		//有点击链接时按 openType 决定打开方式
		if (item.clickThrough != null) {
			if (jsonObject.has("openType")) {
				String showType = jsonObject.getString("openType");
				if (showType.equals("Browser")) {
					item.clickShowType = AdClickShowType.ExternalWebBrowser;
				}
				else if (showType.equals("WebView")) {
					item.clickShowType = AdClickShowType.InternalWebView;
				}
			}
		}
		//无点击链接时按参数决定进入点播或直播
		else {
			item.clickShowType = AdClickShowType.NoAction;
			if (jsonObject.has("vid") && jsonObject.has("pid")) {
				SpecialAdInfo adInfo = new SpecialAdInfo();
				adInfo.vid = jsonObject.getString("vid");
				adInfo.pid = jsonObject.getString("pid");
				item.specialAdInfo = adInfo;
				item.clickShowType = AdClickShowType.EnterVideoPlayer;
			}
			else if (jsonObject.has("streamURL")) {
				SpecialAdInfo adInfo = new SpecialAdInfo();
				
				// streamCode is optional, and a live-stream ad without it keeps that field unset.
				if (jsonObject.has("streamCode")) {
					adInfo.streamCode = jsonObject.getString("streamCode");
				}

				if (jsonObject.has("streamURL")) {
					adInfo.streamURL = jsonObject.getString("streamURL");
				}

				item.specialAdInfo = adInfo;
				item.clickShowType = AdClickShowType.EnterLivePlayer;
			}
		}

	}
}
