/*
 * Builds and sends tracking report URLs for ad playback. An instance is made either for one ad
 * (AdData) or for a cue point with no ad, together with the client info. sendTracking calls
 * getDcTracking, which fills the caller's UserLogInfo from the client info, the ad and its whole
 * VAST response, according to the log type. getQueryString then turns the filled fields, via
 * buildQueryParams, into a query string on the DC domain, and AdTrackingService sends it. The
 * duration, oiid, order and timing helpers all read the shared adData and isInline fields.
 */
package com.letv.adlib.model.services;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.IPlayerStatusDelegate;
import com.letv.adlib.model.ad.common.UserLogInfo;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.types.UserLogType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.video.BaseClientInfo;
import com.letv.adlib.model.video.CommonClientInfo;
import com.letv.adlib.model.video.MobileAppClientInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 广告服务监测类
 * 
 */
public class AdUserTrackingService {
	/**
	 * The constructors set at most one of clientInfo and mobileAppClientInfo, chosen by the
	 * runtime type of the client info passed in. getDcTracking reads mobileAppClientInfo whenever
	 * clientInfo is null.
	 */
	private CommonClientInfo clientInfo;
	private MobileAppClientInfo mobileAppClientInfo;
	/**
	 * Set only by the cue-point constructor. getDcTracking uses it for atype when there is no
	 * adData.
	 */
	private CuePointType cuepointType;
	/**
	 * Used as the literal prefix of the report URL. getQueryString appends the first name=value
	 * pair directly after it, with no separator.
	 */
	private String dcDomainString = ConfigurationUtil.getInstance().getDcDomain();

	private AdTrackingService adTrackingService;

	/**
	 * True only when the first creative of adData has a Linear part. When false, getDurByUnderline
	 * returns "" and getDurTotal returns "0", and the event cases read the resource URL from the
	 * first NonLinear item instead.
	 */
	private boolean isInline;// 判断是线性还是非线性

	private AdData adData;// 获取广告对象

	public AdUserTrackingService(AdData adData, BaseClientInfo bClientInfo) {

		this.adData = adData;
		if (bClientInfo instanceof CommonClientInfo) {
			clientInfo = (CommonClientInfo) bClientInfo;
		} else if (bClientInfo instanceof MobileAppClientInfo) {
			mobileAppClientInfo = (MobileAppClientInfo) bClientInfo;
		}
		this.adTrackingService = new AdTrackingService(adData, bClientInfo);

		// 判断是否是线性广告
		isInline = adData == null ? false : adData.InLine.Creatives.get(0).Linear != null;
		dcDomainString = ConfigurationUtil.getInstance().getDcDomain();

	}

	public AdUserTrackingService(CuePointType cuepointType,
			BaseClientInfo bClientInfo) {
		this.cuepointType = cuepointType;
		if (bClientInfo instanceof CommonClientInfo) {
			clientInfo = (CommonClientInfo) bClientInfo;
		} else if (bClientInfo instanceof MobileAppClientInfo) {
			mobileAppClientInfo = (MobileAppClientInfo) bClientInfo;
		}
		// No ad exists here, so ad-dependent values fall back: the order is "1", the ad count is 0
		// and oiid is null.
		this.adTrackingService = new AdTrackingService(null, bClientInfo);

		isInline = false;
		dcDomainString = ConfigurationUtil.getInstance().getDcDomain();

	}

	/**
	 * 组装地址的参数
	 * 
	 * @param userLogInfo
	 * @return
	 */
	private ArrayList<NameValuePair> buildQueryParams(UserLogInfo userLogInfo)
			throws UnsupportedEncodingException {
		// Optional fields are added in a fixed order and only when non-empty. cur_url, ref and loc
		// are URL-encoded here because getQueryString appends these pairs without encoding.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		// 以下参数为可选参数
		if (!TextUtils.isEmpty(userLogInfo.act)) {
			params.add(new BasicNameValuePair("act", userLogInfo.act));
		}

		if (!TextUtils.isEmpty(userLogInfo.atype)) {
			params.add(new BasicNameValuePair("atype", userLogInfo.atype));
		}

		if (!TextUtils.isEmpty(userLogInfo.ch)) {
			params.add(new BasicNameValuePair("ch", userLogInfo.ch));
		}

		if (!TextUtils.isEmpty(userLogInfo.cid)) {
			params.add(new BasicNameValuePair("cid", userLogInfo.cid));
		}

		if (!TextUtils.isEmpty(userLogInfo.ct)) {
			params.add(new BasicNameValuePair("ct", userLogInfo.ct));
		}

		if (!TextUtils.isEmpty(userLogInfo.cur_url)) {
			params.add(new BasicNameValuePair("cur_url", URLEncoder.encode(
					userLogInfo.cur_url, "UTF-8")));
		}

		if (!TextUtils.isEmpty(userLogInfo.dur)) {
			params.add(new BasicNameValuePair("dur", userLogInfo.dur));
		}

		// err is always present; an empty value is sent as "0".
		if (!TextUtils.isEmpty(userLogInfo.err)) {
			params.add(new BasicNameValuePair("err", userLogInfo.err));
		} else {
			params.add(new BasicNameValuePair("err", "0"));
		}

		if (!TextUtils.isEmpty(userLogInfo.ia)) {
			params.add(new BasicNameValuePair("ia", userLogInfo.ia));
		}

		if (!TextUtils.isEmpty(userLogInfo.lc)) {
			params.add(new BasicNameValuePair("lc", userLogInfo.lc));
		}
		if (!TextUtils.isEmpty(userLogInfo.mmsid)) {
			params.add(new BasicNameValuePair("mmsid", userLogInfo.mmsid));
		}

		if (!TextUtils.isEmpty(userLogInfo.oiid)) {
			params.add(new BasicNameValuePair("oiid", userLogInfo.oiid));
		}

		if (!TextUtils.isEmpty(userLogInfo.ontime)) {
			params.add(new BasicNameValuePair("ontime", userLogInfo.ontime));
		}

		if (!TextUtils.isEmpty(userLogInfo.p1)) {
			params.add(new BasicNameValuePair("p1", userLogInfo.p1));
		}

		if (!TextUtils.isEmpty(userLogInfo.p2)) {
			params.add(new BasicNameValuePair("p2", userLogInfo.p2));
		}

		if (!TextUtils.isEmpty(userLogInfo.p3)) {
			params.add(new BasicNameValuePair("p3", userLogInfo.p3));
		}

		if (!TextUtils.isEmpty(userLogInfo.pid)) {
			params.add(new BasicNameValuePair("pid", userLogInfo.pid));
		}

		if (!TextUtils.isEmpty(userLogInfo.pv)) {
			params.add(new BasicNameValuePair("pv", userLogInfo.pv));
		}

		if (!TextUtils.isEmpty(userLogInfo.py)) {
			params.add(new BasicNameValuePair("py", userLogInfo.py));
		}
		if (!TextUtils.isEmpty(userLogInfo.ref)) {
			params.add(new BasicNameValuePair("ref", URLEncoder.encode(
					userLogInfo.ref, "UTF-8")));
		}

		if (!TextUtils.isEmpty(userLogInfo.ry)) {
			params.add(new BasicNameValuePair("ry", userLogInfo.ry));
		}
		if (!TextUtils.isEmpty(userLogInfo.ty)) {
			params.add(new BasicNameValuePair("ty", userLogInfo.ty));
		}

		if (!TextUtils.isEmpty(userLogInfo.ut)) {
			params.add(new BasicNameValuePair("ut", userLogInfo.ut));
		}

		if (!TextUtils.isEmpty(userLogInfo.uid)) {
			params.add(new BasicNameValuePair("uid", userLogInfo.uid));
		}

		if (!TextUtils.isEmpty(userLogInfo.uuid)) {
			params.add(new BasicNameValuePair("uuid", userLogInfo.uuid));
		}

		if (!TextUtils.isEmpty(userLogInfo.vid)) {
			params.add(new BasicNameValuePair("vid", userLogInfo.vid));
		}

		if (!TextUtils.isEmpty(userLogInfo.vlen)) {
			params.add(new BasicNameValuePair("vlen", userLogInfo.vlen));
		}

		if (!TextUtils.isEmpty(userLogInfo.loc)) {
			params.add(new BasicNameValuePair("loc", URLEncoder.encode(
					userLogInfo.loc, "UTF8")));
		}

		if (!TextUtils.isEmpty(userLogInfo.ord)) {
			params.add(new BasicNameValuePair("ord", userLogInfo.ord));
		}

		if (!TextUtils.isEmpty(userLogInfo.id)) {
			params.add(new BasicNameValuePair("id", userLogInfo.id));
		}

		if (!TextUtils.isEmpty(userLogInfo.size)) {
			params.add(new BasicNameValuePair("size", userLogInfo.size));
		}
		if (!TextUtils.isEmpty(userLogInfo.v)) {
			params.add(new BasicNameValuePair("v", userLogInfo.v));
		}

		if (!TextUtils.isEmpty(userLogInfo.ftype)) {
			params.add(new BasicNameValuePair("ftype", userLogInfo.ftype));
		}
		if (!TextUtils.isEmpty(userLogInfo.astatus)) {
			params.add(new BasicNameValuePair("astatus", userLogInfo.astatus));
		}

		// aps, sys and ver are appended unconditionally. getQueryString still drops any of them
		// whose value is empty.
		params.add(new BasicNameValuePair("aps", ConfigurationUtil.getInstance()
				.getAdSdkVer()));

		// 以下是固定参数
		// 操作系统
		params.add(new BasicNameValuePair("sys", userLogInfo.sys));
		// 日志版本
		params.add(new BasicNameValuePair("ver", "2.0"));

		return params;
	}

	/**
	 * Counts every ad in the VAST response, not just this one; the count is 0 without adData.
	 */
	private int getAdCount() {
		int length = adData == null ? 0 : adData.vastInfo.adDatas.size();
		return length;
	}

	/**
	 * With isTotal, joins the order item ids of all ads in the response with "_" and skips null
	 * ids, so ids "a", null, "b" give "a_b_", trimmed to "a_b". Otherwise it returns only this
	 * ad's id.
	 */
	private String getOiid(boolean isTotal) {
		String oiid = null;
		if (adData == null) {
			oiid = null;
		} else {
			if (isTotal) {
				oiid = "";
				for (int i = 0; i < getAdCount(); i++) {
					try {
						if (adData.vastInfo.adDatas.get(i).order_item_id != null) {
							oiid = oiid
									+ adData.vastInfo.adDatas.get(i).order_item_id
									+ "_";
						}
					} catch (Exception e) {
						ARKDebugManager.showArkErrorInfo("提取oiid出错", e);
					}
				}
				if (oiid.length() > 1) {
					oiid = oiid.substring(0, oiid.length() - 1);
				}
			} else {
				oiid = adData.order_item_id;
			}
		}
		return oiid;
	}

	/**
	 * Current playback time of the video, or "" when no player delegate is given, which
	 * getQueryString then omits.
	 */
	private String getOnTime(IPlayerStatusDelegate playerDelegate) {
		String ontime = "";
		if (playerDelegate == null) {
			ontime = "";
		} else {
			ontime = String.valueOf(playerDelegate.getVideoCurrentTime());
		}
		return ontime;
	}

	/**
	 * Turns the 0-based sequence into a 1-based position, so sequence 2 is reported as "3".
	 */
	private String getOrderIndex() {
		String ord = null;
		if (adData == null) {
			ord = "1";
		} else {
			ord = String.valueOf(adData.sequence + 1);
		}
		return ord;
	}

	/**
	 * 组装完整的上报地址
	 * 
	 * @param domain
	 * @param userLogInfo
	 * @param dynamicParams
	 * @return
	 */
	private String getQueryString(String domain, UserLogInfo userLogInfo,
			Map<String, String> dynamicParams) throws UnsupportedEncodingException {

		StringBuilder params = new StringBuilder(domain);

		ArrayList<NameValuePair> nameValuePairs = buildQueryParams(userLogInfo);
		if (nameValuePairs.size() > 0) {

			for (int i = 0; i < nameValuePairs.size(); i++) {
				// Pairs with empty values are skipped, including the unconditional ones such as
				// sys.
				if (!TextUtils.isEmpty(nameValuePairs.get(i).getValue())) {
					params.append(nameValuePairs.get(i).getName())
							.append("=").append(nameValuePairs.get(i).getValue())
							.append("&");
				}

			}
		}

		// 附加客户端传入的动态参数
		if (dynamicParams != null) {
			// Dynamic params follow the fixed ones, in the map's iteration order. Values are
			// encoded and keys are appended as given; null or empty values are skipped.
			Set<String> set = dynamicParams.keySet();
			Iterator<String> it = set.iterator();
			while (it.hasNext()) {
				String key = it.next();
				String value = dynamicParams.get(key);
				if (value != null && !TextUtils.isEmpty(value)) {
					params.append(key).append("=")
							.append(URLEncoder.encode(value, "UTF8"))
							.append("&");
				}
			}
		}

		// Removes the trailing "&". Because ver is always "2.0", at least one pair has been
		// appended, so only a separator is cut, e.g. "…err=0&ver=2.0&" becomes "…err=0&ver=2.0".
		return params.substring(0, params.length() - 1);
	}

	/**
	 * Milliseconds elapsed since the VAST response's acTime. If that lookup throws, for example
	 * when adData is null, the error is logged and "0" is returned.
	 */
	private String getUsedTime() {
		Long usedTime = 0L;
		try {
			usedTime = System.currentTimeMillis()
					- adData.vastInfo.acTime;
		} catch (Exception e) {
			ARKDebugManager.showArkErrorInfo("转换时间失败", e);
		}
		return String.valueOf(usedTime);
	}

	/**
	 * Returns true only for a non-empty URL that does not contain the DC domain, so failures of
	 * reports to the DC domain itself are not reported again.
	 */
	private boolean isReportUrl(String vl) {
		String vl2 = ConfigurationUtil.getInstance().getDcDomain();
		if (TextUtils.isEmpty(vl)) {
			return false;
		}
		if (vl.contains(vl2)) {
			return false;
		}
		return true;
	}

	/**
	 * Writes its results into the caller's userLogInfo, overwriting fields such as err, ct, cid,
	 * atype, act and ry. It returns "" when a TrackError is filtered out or encoding fails.
	 */
	public String getDcTracking(UserLogInfo userLogInfo) {
		String dcTracking = "";
		UserLogType logtype = userLogInfo.logType;
		// err is set from the error type first; the event and TrackError cases may replace it
		// later with combineErrCode.
		userLogInfo.err = userLogInfo.logErrType.value();// 出现错误的种类。默认0无错误，其他为广告错误码
		userLogInfo.ct = String.valueOf(getAdCount());// 广告个数

		Map<String, String> dynamicParams = null;

		if (clientInfo != null) {
			userLogInfo.cid = clientInfo.cid;
			userLogInfo.pid = clientInfo.pid;
			userLogInfo.vid = clientInfo.vid;// 视频id
			userLogInfo.mmsid = clientInfo.mmsid;
			userLogInfo.ontime = getOnTime(clientInfo.playerStatusDelegate);
			dynamicParams = clientInfo.dynamicParams;
		} else {
			userLogInfo.cid = mobileAppClientInfo.cid;
			userLogInfo.pid = mobileAppClientInfo.pid;
			userLogInfo.mmsid = mobileAppClientInfo.mmsid;
			userLogInfo.ontime = getOnTime(mobileAppClientInfo.playerStatusDelegate);
			dynamicParams = mobileAppClientInfo.dynamicParams;
		}

		if (adData != null) {

			userLogInfo.atype = adData.cuepoint_type;
		} else if (cuepointType != null) {
			userLogInfo.atype = cuepointType.value();
		}
		// An empty atype becomes "0", the Standard and Overlay cue point values become "13" and
		// "14", and any other value is sent unchanged.
		if (TextUtils.isEmpty(userLogInfo.atype)) {
			userLogInfo.atype = "0";
		} else if (userLogInfo.atype.equals(CuePointType.Standard.value())) {
			userLogInfo.atype = "13";
		} else if (userLogInfo.atype.equals(CuePointType.Overlay.value())) {
			userLogInfo.atype = "14";
		}
		// Log types not listed below leave act, dur, oiid and the other case-specific fields as
		// the caller set them.
		switch (logtype) {
		case ACSuccess:
		case ACFail:
			userLogInfo.act = "ac";
			userLogInfo.dur = getDurByUnderline(true);
			userLogInfo.dur_total = getDurTotal(true);// 广告的时长总和
			userLogInfo.oiid = getOiid(true);
			// ry is "1" only for NO_ERROR. Each listed skip reason is given its own ia code, and
			// any other error type gives ry "0" with ia "0".
			if (userLogInfo.logErrType == UserLogErrorType.NO_ERROR) {

				userLogInfo.ry = "1";
				userLogInfo.ia = "0";

			} else if (userLogInfo.logErrType == UserLogErrorType.IS_VIP) {

				userLogInfo.ry = "0";
				userLogInfo.ia = "1";

			} else if (userLogInfo.logErrType == UserLogErrorType.IS_BAIDU_VIP) {

				userLogInfo.ry = "0";
				userLogInfo.ia = "2";

			} else if (userLogInfo.logErrType == UserLogErrorType.IS_FROM_PUSH) {

				userLogInfo.ry = "0";
				userLogInfo.ia = "103";

			} else if (userLogInfo.logErrType == UserLogErrorType.IS_VIP_MOVIE) {

				userLogInfo.ry = "0";
				userLogInfo.ia = "3";

			} else if (userLogInfo.logErrType == UserLogErrorType.DISABLED) {

				userLogInfo.ry = "0";
				userLogInfo.ia = "10";

			} else if (userLogInfo.logErrType == UserLogErrorType.PORTRAIT_NO_PAUSE) {

				userLogInfo.ry = "0";
				userLogInfo.ia = "100";

			} else if (userLogInfo.logErrType == UserLogErrorType.NEWUSER_24H_NO_AD) {

				userLogInfo.ry = "0";
				userLogInfo.ia = "104";

			} else if (userLogInfo.logErrType == UserLogErrorType.NO_POLICY) {

				userLogInfo.ry = "0";
				userLogInfo.ia = "101";

			} else {

				userLogInfo.ry = "0";
				userLogInfo.ia = "0";

			}
			break;
		case EventStart:
		case EventEnd:
		case EventClicked:
			userLogInfo.act = "event";
			userLogInfo.dur = getDurByUnderline(false);
			userLogInfo.dur_total = getDurTotal(false);// 广告的时长总和
			userLogInfo.oiid = getOiid(false);
			userLogInfo.id = logtype.getUserLogAction();// 事件点行为
			userLogInfo.ord = getOrderIndex();// 第几个广告
			userLogInfo.ut = getUsedTime();// 已用时间 毫秒
			try {
				// Any failure along this chain, such as a null adData or a missing creative,
				// leaves loc as "".
				userLogInfo.loc = isInline ? adData.InLine.Creatives.get(0).Linear.MediaFiles
						.get(0).fileURL
						: adData.InLine.Creatives.get(0).NonLinearAds.items
								.get(0).staticResource.url;
			} catch (Exception e) {
				userLogInfo.loc = "";
			}

			// matches tests the whole string, so these patterns act as suffix checks: ".../a.png"
			// gives bitmap, while ".../a.png?x=1" falls through to the default video.
			if (userLogInfo.loc.matches(".*(mp4|letv|m3u8)")) {
				userLogInfo.ftype = "video";
			} else if (userLogInfo.loc.matches(".*(gif|jpg|jpeg|png|bmp)")) {
				userLogInfo.ftype = "bitmap";
			} else if (userLogInfo.loc.matches(".*(swf|flv)")) {
				userLogInfo.ftype = "flash";
			} else {
				userLogInfo.ftype = "video";// 默认
			}

			// On success the resource URL is cleared, so loc is sent only when an error is
			// reported.
			if (userLogInfo.logErrType == UserLogErrorType.NO_ERROR) {

				userLogInfo.ry = "1";
				userLogInfo.loc = "";

				break;
			}

			userLogInfo.ry = "0";
			// A non-empty combineErrCode replaces the single error code in err.
			if (!TextUtils.isEmpty(userLogInfo.combineErrCode)) {
				userLogInfo.err = userLogInfo.combineErrCode;
			}

			break;
		case TrackError:// 外链监测失败的上报
			// Here userLogInfo.loc is the failed tracking URL supplied by the caller, not the ad
			// resource.
			if (!isReportUrl(userLogInfo.loc)) {

				ARKDebugManager.showArkErrorInfo("监测失败的上报，不在白名单，"
						+ userLogInfo.loc);

				return "";
			}
			userLogInfo.act = "traf";
			userLogInfo.dur = getDurByUnderline(false);
			userLogInfo.dur_total = getDurTotal(false);// 广告的时长总和
			userLogInfo.oiid = getOiid(false);
			// Unlike the event case, this overload receives the id the caller already set.
			userLogInfo.id = logtype.getUserLogAction(userLogInfo.id);// 事件点行为

			userLogInfo.ord = getOrderIndex();// 第几个广告
			userLogInfo.ut = getUsedTime();// 已用时间 毫秒
			// A separate local is used so that userLogInfo.loc keeps the failed URL for the
			// report, while this value only decides ftype.
			String loc = "";
			try {
				loc = isInline ? adData.InLine.Creatives.get(0).Linear.MediaFiles
						.get(0).fileURL
						: adData.InLine.Creatives.get(0).NonLinearAds.items
								.get(0).staticResource.url;
			} catch (Exception e) {
			}
			if (loc == null)
				loc = "";

			if (loc.matches(".*(mp4|letv|m3u8)")) {
				userLogInfo.ftype = "video";
			} else if (loc.matches(".*(gif|jpg|jpeg|png|bmp)")) {
				userLogInfo.ftype = "bitmap";
			} else if (loc.matches(".*(swf|flv)")) {
				userLogInfo.ftype = "flash";
			} else if (loc.equals("avd")) { // 传值为“avd“时按html广告上报
				userLogInfo.ftype = "html";
			} else {
				userLogInfo.ftype = "video";// 默认
			}

			if (TextUtils.isEmpty(userLogInfo.combineErrCode)) {
				userLogInfo.err = userLogInfo.logErrType.value();
			} else {
				userLogInfo.err = userLogInfo.combineErrCode;
			}
			break;
		}

		// If encoding throws, the error is logged and "" is returned.
		try {
			dcTracking = getQueryString(dcDomainString, userLogInfo,
					dynamicParams);
		} catch (UnsupportedEncodingException e) {
			ARKDebugManager.showArkErrorInfo("Tracking error", e);
		}

		return dcTracking;
	}

	/**
	 * 获取广告播放时长
	 * 
	 * @param isTotal
	 *            true 为所有广告的播放时长用下划线串联而成 false 为当前广告 播放时长
	 * @return
	 */
	public String getDurByUnderline(Boolean isTotal) {
		// Returns "" for non-linear ads. With isTotal, it joins the Linear durations of all ads
		// with "_", so "15" and "30" give "15_30"; ads without a Linear part are skipped.
		String dur = "";
		if (!isInline) {
		} else {
			if (isTotal) {
				for (int i = 0; i < getAdCount(); i++) {
					try {
						if (adData.vastInfo.adDatas.get(i).InLine.Creatives
								.get(0).Linear != null) {
							dur = dur
									+ adData.vastInfo.adDatas.get(i).InLine.Creatives
											.get(0).Linear.Duration + "_";
						}
					} catch (Exception e) {
						ARKDebugManager.showArkErrorInfo("提取dur出错", e);
					}
				}
				if (dur.length() > 1) {
					dur = dur.substring(0, dur.length() - 1);
				}
			} else {
				// For the current ad it returns the same raw Duration string that
				// getDurTotal(false) gives.
				dur = getDurTotal(isTotal);
			}
		}
		return dur;
	}

	/**
	 * Returns "0" for non-linear ads. With isTotal, it sums every ad's Linear duration parsed as
	 * an integer, so "15", "30" and "abc" give "45", because values that fail to parse are
	 * skipped.
	 */
	public String getDurTotal(Boolean isTotal) {
		String dur_total = "0";
		if (!isInline) {

		} else {

			if (isTotal) {
				int tempTotal = 0;
				for (int i = 0; i < getAdCount(); i++) {

					try {
						tempTotal += Integer
								.parseInt(adData.vastInfo.adDatas.get(i).InLine.Creatives
										.get(0).Linear.Duration);
					} catch (Exception e) {
					}
				}

				dur_total = String.valueOf(tempTotal);

			} else {
				// Returns the current ad's Duration string unparsed.
				dur_total = adData.InLine.Creatives.get(0).Linear.Duration;
			}
		}
		return dur_total;
	}

	/**
	 * Builds the report URL and hands it to AdTrackingService together with the log type's name.
	 * Exceptions are logged rather than thrown to the caller.
	 */
	public void sendTracking(UserLogInfo userLogInfo) {
		try {
			String dcTracking = getDcTracking(userLogInfo);
			adTrackingService.sendDcTracking(dcTracking,
					userLogInfo.logType.toString());
		} catch (Exception e) {
			ARKDebugManager.showArkErrorInfo("Tracking error", e);
		}
	}

}
