/*
 * Sends ad monitoring reports for one playback event on a background thread. Callers build it with
 * the ad data and client info, then call execute with a TrackingDataModel, which stores the model
 * and starts the thread. run switches on the tracking type. For impressions, clicks and completion
 * it reports the VAST tracking URLs through AdTrackingService. Then, when the cue point parses to
 * an in-player ad, it fills a UserLogInfo and sends it through AdUserTrackingService. Any
 * exception is caught and shown through the debug manager.
 */
package com.letv.adlib.tasks;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.TrackingDataModel;
import com.letv.adlib.model.ad.common.UserLogInfo;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.TrackingType;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.types.UserLogType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.Impression;
import com.letv.adlib.model.ad.vast.Tracking;
import com.letv.adlib.model.services.AdTrackingService;
import com.letv.adlib.model.services.AdUserTrackingService;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.video.BaseClientInfo;

import java.util.ArrayList;

/**
 * 发送userlog监测线程
 *
 */
public class SendTrackingThread extends Thread {

	private AdData adData;

	private AdTrackingService adTrackingService;

	private BaseClientInfo clientInfo;

	private boolean isInline;

	TrackingDataModel typeModel;

	public SendTrackingThread(final AdData adData, final BaseClientInfo clientInfo) {
		this.adData = adData;
		this.clientInfo = clientInfo;
		// True when the first creative has a Linear part; click and complete reporting use this to
		// choose between the Linear and NonLinearAds branches of that first creative.
		isInline = this.adData != null && this.adData.InLine.Creatives.get(0).Linear != null;
		adTrackingService = new AdTrackingService(adData, clientInfo);
	}

	/**
	 * Use once per instance: typeModel must be set before start so run can read it, and
	 * Thread.start throws IllegalThreadStateException if called a second time.
	 */
	public void execute(final TrackingDataModel typeModel) {
		this.typeModel = typeModel;
		start();
	}

	@Override
	public void run() {
		try {
			TrackingType trackingType = typeModel.trackingType;
			UserLogErrorType userLogErrorType = typeModel.userLogErrorType;
			String cuePointType = typeModel.cuePointType;
			// Stays -1 when the cue point type fails to parse, and that value is passed on to
			// isInPlayerAd.
			int playerAd = -1;
			AdUserTrackingService trackingService = null;
			// The user log service is built from the ad when present, otherwise from the cue point
			// string parsed as an int, for example "1" gives CuePointType.valueOf(1); a parse
			// failure here jumps to the outer catch.
			if (adData != null) {
				trackingService = new AdUserTrackingService(adData, clientInfo);
			} else if (typeModel != null) {
				trackingService = new AdUserTrackingService(
						CuePointType.valueOf(Integer.parseInt(typeModel.cuePointType)), clientInfo);
			}
			UserLogInfo userLogInfo = new UserLogInfo();
			// "1" marks an offline ad, "0" an online one.
			userLogInfo.astatus = typeModel.isOffline ? "1" : "0";
			userLogInfo.sys = String.valueOf(typeModel.dspType.value());
			ArrayList<Tracking> trackings;
			switch (trackingType) {
			// Download errors send no tracking URLs, only a start-event user log carrying the
			// model's error code, with ut fixed at "0".
			case DownloadError:
				userLogInfo.atype = cuePointType;
				try {
					playerAd = Integer.parseInt(cuePointType);
				} catch (NumberFormatException e) {
					ARKDebugManager.showArkErrorInfo("atype转换失败", e);
				}
				if (AdReqUrlUtil.isInPlayerAd(playerAd)) {
					userLogInfo.logType = UserLogType.EventStart;
					userLogInfo.logErrType = userLogErrorType;
					userLogInfo.combineErrCode = typeModel.errorCode;
					userLogInfo.ut = "0";
					if (trackingService != null) {
						trackingService.sendTracking(userLogInfo);
					}
				}
				break;
			case Impression:
				ArrayList<Impression> impressions = adData.InLine.impressions;
				// Each impression URL is reported with the Impression type string before the user
				// log is built.
				for (int j = 0; j < impressions.size(); j++) {
					adTrackingService.getSendUrlString(impressions.get(j).url, trackingType.getValueString());//上报监测
				}
				// user log
				userLogInfo.atype = cuePointType;
				try {
					playerAd = Integer.parseInt(cuePointType);
				} catch (NumberFormatException e) {
					ARKDebugManager.showArkErrorInfo("atype转换失败", e);
				}
				// 如果广告是播放器内广告，则发送日志
				if (AdReqUrlUtil.isInPlayerAd(playerAd)) {
					userLogInfo.logType = UserLogType.EventStart;
					userLogInfo.logErrType = UserLogErrorType.NO_ERROR;
					// ut is the cost time that the tracking service derives from the VAST acTime.
					userLogInfo.ut = adTrackingService.getTrackingCostTime(adData.vastInfo.acTime);
					if (trackingService != null) {
						trackingService.sendTracking(userLogInfo);
					}
				}
				break;
			case EventTracking:
				break;
			case ClickThrough:
			case ClickTracking:
				//上报监测
				if (isInline) {
					// Every click tracking URL of the first creative's video clicks is reported
					// with the incoming type's string, so ClickThrough and ClickTracking share
					// this path.
					ArrayList<String> clickTrackings = adData.InLine.Creatives.get(0).Linear.VideoClicks.clickTrackings;
					for (int j = 0; j < clickTrackings.size(); j++) {
						adTrackingService.getSendUrlString(clickTrackings.get(j), trackingType.getValueString());
					}
				} else {
					ArrayList<String> clickTrackings = adData.InLine.Creatives.get(0).NonLinearAds.items.get(0).clickTrackings;
					for (int j = 0; j < clickTrackings.size(); j++) {
						adTrackingService.getSendUrlString(clickTrackings.get(j), trackingType.getValueString());
					}
				}

				// user log
				userLogInfo.atype = cuePointType;
				try {
					playerAd = Integer.parseInt(cuePointType);
				} catch (NumberFormatException e) {
					ARKDebugManager.showArkErrorInfo("atype转换失败", e);
				}
				// 如果广告是播放器内广告，则发送日志
				if (AdReqUrlUtil.isInPlayerAd(playerAd)) {
					userLogInfo.logType = UserLogType.EventClicked;
					userLogInfo.logErrType = userLogErrorType;
					userLogInfo.ut = String.valueOf(adData.vastInfo.downTime);
					if (trackingService != null) {
						trackingService.sendTracking(userLogInfo);
					}
				}
				break;
			case Complete:
				//上报监测
				if (isInline) {
					trackings = adData.InLine.Creatives.get(0).Linear.TrackingEvents;
				} else {
					trackings = adData.InLine.Creatives.get(0).NonLinearAds.TrackingEvents;
				}
				// A missing event list is treated as empty, so nothing is reported but the user
				// log still runs.
				if (trackings == null) {
					trackings = new ArrayList<Tracking>();
				}
				for (int j = 0; j < trackings.size(); j++) {
					// Only entries whose event is exactly "complete" are reported, and they are
					// tagged as EventTracking rather than Complete.
					if ("complete".equals(trackings.get(j).event)) {
						adTrackingService.getSendUrlString(trackings.get(j).url, TrackingType.EventTracking.getValueString());
					}
				}

				// user log
				userLogInfo.atype = cuePointType;
				try {
					playerAd = Integer.parseInt(cuePointType);
				} catch (NumberFormatException e) {
					ARKDebugManager.showArkErrorInfo("atype转换失败", e);
				}
				// 如果广告是播放器内广告，则发送日志
				if (AdReqUrlUtil.isInPlayerAd(playerAd)) {
					userLogInfo.logType = UserLogType.EventEnd;
					userLogInfo.logErrType = userLogErrorType;
					userLogInfo.ut = String.valueOf(adData.vastInfo.downTime);
					if (trackingService != null) {
						trackingService.sendTracking(userLogInfo);
					}
				}
				break;
			// Ad-call completion reports no URLs; the log type is ACSuccess when the error type's
			// value is empty and ACFail otherwise.
			case ACComplete:
				//不用上报监测
				userLogInfo.atype = cuePointType;
				try {
					playerAd = Integer.parseInt(cuePointType);
				} catch (NumberFormatException e) {
					ARKDebugManager.showArkErrorInfo("atype转换失败", e);
				}
				// 如果广告是播放器内广告，则发送日志
				if (AdReqUrlUtil.isInPlayerAd(playerAd)) {
					userLogInfo.logErrType = userLogErrorType;
					if (TextUtils.isEmpty(userLogErrorType.value())) {
						userLogInfo.logType = UserLogType.ACSuccess;
					} else {
						userLogInfo.logType = UserLogType.ACFail;
					}
					userLogInfo.ut = adTrackingService.getTrackingCostTime(0L);
					// A NO_AD result is refined by client flags checked in this order: VIP, VIP
					// movie, ads disabled, from push. The first true flag sets the error type and
					// resets ut to "0"; if none is set, NO_AD and the computed ut are kept.
					if (userLogErrorType == UserLogErrorType.NO_AD) {
						if (clientInfo.isVIP) {
							userLogInfo.logErrType = UserLogErrorType.IS_VIP;
							userLogInfo.ut = "0";
						} else if (clientInfo.isVipMovie) {
							userLogInfo.logErrType = UserLogErrorType.IS_VIP_MOVIE;
							userLogInfo.ut = "0";
						} else if (clientInfo.isDisableAd) {
							userLogInfo.logErrType = UserLogErrorType.DISABLED;
							userLogInfo.ut = "0";
						} else if (clientInfo.isFromPush) {
							userLogInfo.logErrType = UserLogErrorType.IS_FROM_PUSH;
							userLogInfo.ut = "0";
						}
					}
					if (trackingService != null) {
						trackingService.sendTracking(userLogInfo);
					}
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Failures are only reported to the debug manager, so the thread ends without sending
			// the rest.
			ARKDebugManager.showArkErrorInfo("发送监测异常", e);
		}
	}

}
