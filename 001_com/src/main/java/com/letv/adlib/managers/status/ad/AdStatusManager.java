/*
 * Reports an ad's lifecycle to tracking endpoints: each callback builds a TrackingDataModel and
 * runs it on a new SendTrackingThread with the ad's VAST data and client info. onAdPlayStart sends
 * the impression and collects the first creative's progress events into trackings. When the client
 * supplies a player delegate, it also schedules an EventTrackingTask every second on the timer.
 * That task polls the player time, reports due events through tigerProcessEventTracking and
 * removes them from the shared list. onAdPlayComplete, onAdStopped and onAdLoadError cancel the
 * task and drop the delegate, so onAdPlayStart must come first for event tracking to run.
 */
package com.letv.adlib.managers.status.ad;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.TrackingDataModel;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.DSPType;
import com.letv.adlib.model.ad.types.ProcessEventTrackingType;
import com.letv.adlib.model.ad.types.TrackingType;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.Tracking;
import com.letv.adlib.model.services.AdTrackingService;
import com.letv.adlib.model.video.BaseClientInfo;
import com.letv.adlib.tasks.SendTrackingThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告状态管理
 *
 */
public class AdStatusManager implements IAdStatusManager {

	/**
	 * One timer per manager; the scheduled EventTrackingTask runs on its thread, so trackings,
	 * flagCount, timeTask and iAdPlayerService are read both there and in the callbacks.
	 */
	private Timer timer = new Timer();
	TimerTask timeTask;
	IPlayerStatusDelegate iAdPlayerService;

	/**
	 * Pending progress events, null until onAdPlayStart fills it; EventTrackingTask removes each
	 * event once it has been reported.
	 */
	ArrayList<Tracking> trackings = null;

	AdData _adInfo;
	private String _cuePointType; // 广告位置
	private BaseClientInfo _clientInfo;
	private CommonAdItem commonAdItem;
	AdTrackingService adTrackingService;
	/**
	 * Count of timer ticks; once it passes 60, about a minute at one tick per second, the task
	 * cancels itself.
	 */
	volatile int flagCount = 0;

	private boolean isOfflineAd = false;//是否是缓存广告

	private DSPType dspType = DSPType.ARK;//广告来源类型

	public AdStatusManager() {
	}

	/***
	 * 构造函数
	 *
	 * @param commonAdItem
	 */
	public AdStatusManager(CommonAdItem commonAdItem) {
		// Null is rejected with IllegalArgumentException before any field of the item is read.
		if (commonAdItem == null) {
			throw new IllegalArgumentException("adItem:空值");
		}
		this.commonAdItem = commonAdItem;
		_adInfo = commonAdItem.extraInfo.vastAdData;
		// The item's index becomes the VAST sequence, which the timer task prints in its log
		// lines.
		_adInfo.sequence = commonAdItem.index;
		_cuePointType = _adInfo.cuepoint_type;
		_clientInfo = commonAdItem.extraInfo.clientInfo;
		adTrackingService = new AdTrackingService(_adInfo, _clientInfo);
		isOfflineAd = commonAdItem.isOfflineAd;//赋值
		dspType = commonAdItem.dspType;
	}

	/***
	 * 构造函数
	 *
	 * @param commonAdItem
	 * @param clientInfo
	 */
	public AdStatusManager(CommonAdItem commonAdItem, BaseClientInfo clientInfo) {

		// Client info comes from the argument rather than from the item; sequence, isOfflineAd and
		// dspType keep their current values, which are false and ARK for the two flags.
		this.commonAdItem = commonAdItem;
		_adInfo = commonAdItem.extraInfo.vastAdData;
		_cuePointType = _adInfo.cuepoint_type;
		_clientInfo = clientInfo;
		adTrackingService = new AdTrackingService(_adInfo, _clientInfo);
	}


	/***
	 * 构造函数
	 * @param clientInfo
	 * @param cuePointType
	 */
	public AdStatusManager(BaseClientInfo clientInfo, String cuePointType) {
		// _adInfo, the tracking service and commonAdItem stay null, so onAdLoadComplete returns
		// early, getEventTrackingTicks yields an empty list and tigerProcessEventTracking returns
		// false.
		_cuePointType = cuePointType;
		_clientInfo = clientInfo;
	}


	/**
	 * Reads only the first creative, using its linear tracking events when Linear is set and
	 * otherwise the non-linear ones. Keeps start, firstQuartile, midpoint, thirdQuartile, progress
	 * and complete, tagging each with its enum value. Returns an empty list when there is no ad
	 * data or no event list.
	 */
	private ArrayList<Tracking> getEventTrackingTicks() {
		ArrayList<Tracking> result = new ArrayList<Tracking>();
		if (_adInfo == null) {
			ARKDebugManager.showArkDebugInfo("Ad Status Manager", "getEventTrackingTicks - _adInfo == null");
			return result;
		}

		ArrayList<Tracking> trackings = null;
		if (_adInfo.InLine.Creatives.get(0).Linear != null) {
			trackings = _adInfo.InLine.Creatives.get(0).Linear.TrackingEvents;
		} else {
			trackings = _adInfo.InLine.Creatives.get(0).NonLinearAds.TrackingEvents;
		}

		if (trackings == null) {
			ARKDebugManager.showArkDebugInfo("Ad Status Manager", "getEventTrackingTicks - trackings == null");
			return result;
		}

		for (int i = 0; i < trackings.size(); i++) {
			Tracking tracking = trackings.get(i);
			if (tracking.event
					.equals(ProcessEventTrackingType.firstQuartile.name()) || tracking.event.equals(
					ProcessEventTrackingType.midpoint.name()) || tracking.event.equals(
					ProcessEventTrackingType.thirdQuartile.name())
					|| tracking.event.equals(ProcessEventTrackingType.progress.name()) || tracking.event.equals(
					ProcessEventTrackingType.start.name())
					|| tracking.event.equals(ProcessEventTrackingType.complete.name())) {
				tracking.eventTrackingType = ProcessEventTrackingType.valueOf(tracking.event);
				result.add(tracking);
			}
		}
		return result;
	}

	/**
	 * Running count of reported event trackings, used only to number log lines.
	 */
	private int _trackings = 0;

	private int getTrackings() {
		return this._trackings;
	}

	final int incrementTrackings() {
		return ++_trackings;
	}

	/**
	 * Decides whether an event is due now, and only for linear creatives. A positive offset fires
	 * while the whole-second player time is within 2 of it. A negative offset, which is -1 when
	 * the tracking has none, fires near totalLength * progress. An offset of 0 never fires.
	 */
	final boolean tigerProcessEventTracking(final int curPlayerTime, final float progress, final int _offset, int totalLength) {
		int offset = _offset;
		// Integer division happens before widening, so 12500 ms becomes 12.0, not 12.5.
		float time = curPlayerTime / 1000; // 变换为秒

		if (_adInfo == null) {
			return false;
		}

		if (_adInfo.InLine.Creatives.get(0).Linear != null) {
			// At the very start, a zero-progress event with an explicit offset is held back; -1
			// offsets skip this check and can fire at time 0.
			if (curPlayerTime == 0 && Float.compare(progress, 0) == 0 && offset != -1) {
				return false;
			}

			if (offset > 0) {
				if (Math.abs(time - offset) <= 2) {
					return true;
				}
			} else if (offset < 0) {
				// Example: a length of 30 and a progress of 0.5 give 15, so the event fires while
				// time is 13 to 17.
				if (Math.abs(time - totalLength * progress) <= 2) {
					return true;
				}
			}

		}
		return false;
	}

	/***
	 * 广告点击次数上报
	 */
	public void onAdClicked() {
		new SendTrackingThread(_adInfo, _clientInfo).execute(new TrackingDataModel(TrackingType.ClickTracking,
				UserLogErrorType.NO_ERROR, _cuePointType, isOfflineAd, dspType));
		ARKDebugManager.showArkDebugInfo("Ad Status", "Ad Click");
	}

	/***
	 * AC file complete
	 */
	@Override
	public void OnAcComplete(UserLogErrorType errorType) {
		ARKDebugManager.showArkDebugInfo("Ad Status", "OnAcComplete");
		new SendTrackingThread(_adInfo, _clientInfo).execute(new TrackingDataModel(TrackingType.ACComplete, errorType,
				_cuePointType, isOfflineAd, dspType));
	}

	/***
	 * 获取clickUrl
	 *
	 * @return
	 */
	public String getClickUrl() {
		ARKDebugManager.showArkDebugInfo("Ad Status Manager -", "getClickUrl");
		// Builds a fresh tracking service from the current ad and client info to expand the item's
		// click-through URL.
		AdTrackingService trackingService = new AdTrackingService(_adInfo, _clientInfo);
		return trackingService.getClickThroughUrlString(commonAdItem.clickThrough);
	}

	/***
	 * vast获取上报，广告异常上报
	 */
	public void onAdLoadError() {
		new SendTrackingThread(_adInfo, _clientInfo).execute(new TrackingDataModel(TrackingType.DownloadError,
				UserLogErrorType.HAS_ERROR, _cuePointType, isOfflineAd, dspType));

		// The task is cancelled and the delegate cleared only when a task was scheduled; the timer
		// itself stays alive.
		if (timeTask != null) {
			try {
				timeTask.cancel();
			} catch (Exception e) {
				ARKDebugManager.showArkErrorInfo("取消定时器异常，可以忽略", e);
			}
			iAdPlayerService = null;
		}
		ARKDebugManager.showArkDebugInfo("Ad Status", "Ad Load Error");
	}

	/***
	 * material file download error
	 */
	@Override
	public void onAdLoadError(List<CommonAdItem> combineList) {
		// Each item is reported with its own ad data, client info, cue point and combineErrorCode,
		// but with this manager's offline flag and DSP type. A null or empty list reports nothing.
		if (combineList != null && combineList.size() > 0) {
			for (CommonAdItem item : combineList) {
				AdData adData = item.extraInfo.vastAdData;
				BaseClientInfo client = item.extraInfo.clientInfo;
				String cuePointType = adData.cuepoint_type;
				new SendTrackingThread(adData, client).execute(new TrackingDataModel(TrackingType.DownloadError,
						UserLogErrorType.MATERIAL_ERROR, cuePointType, item.combineErrorCode, isOfflineAd, dspType));
			}
		}
	}

	public void onAdLoadComplete(int utime) {
		if (_adInfo == null) {
			ARKDebugManager.showArkDebugInfo("Ad Status", "调用方法不正确，onAdLoadComplete");
			return;
		}

		// Stores utime as the ad's download time in its VAST info.
		_adInfo.vastInfo.downTime = utime;
		ARKDebugManager.showArkDebugInfo("Ad Status", "Ad Load Complete. utime is " + utime);
	}

	/**
	 * Pause and resume only log; the timer keeps polling, and events are matched on player time
	 * rather than on wall time.
	 */
	public void onAdPaused() {
		ARKDebugManager.showArkDebugInfo("Ad Status", "Ad Paused");
	}

	/***
	 * 广告播放完成后上报完成回调
	 */
	public void onAdPlayComplete() {
		ARKDebugManager.showArkDebugInfo("Ad Status", "onAdPlayComplete");
		final int totalTracking = trackings == null ? 0 : trackings.size();
		// Events still pending at completion are each passed to getSendUrlString with the
		// EventTracking type and logged with their offset before the Complete report; the list
		// itself is not cleared.
		if (trackings != null && trackings.size() > 0) {
			ARKDebugManager.showArkDebugInfo("onAdPlayComplete::广告播放结束, 仍然有" + trackings.size() + "个监测未发送，total:"
					+ totalTracking);
			final int _eventTrackingType = TrackingType.EventTracking.value();
			for (int i = 0; i < trackings.size(); i++) {
				Tracking tracking = trackings.get(i);
				final ProcessEventTrackingType trackingEventType = tracking.eventTrackingType;
				// An empty offset reads as -1, the relative-progress case; a non-numeric offset
				// makes parseInt throw.
				final int _offsetTime = Integer.parseInt(TextUtils.isEmpty(tracking.offset) ? "-1" : tracking.offset);
				adTrackingService.getSendUrlString(tracking.url, String.valueOf(_eventTrackingType));
				ARKDebugManager.showArkDebugInfo("onAdPlayComplete::EventTracking["
						+ incrementTrackings() + "]", "监测事件类型：" + trackingEventType.name() + ", Offset : " + _offsetTime);
			}
		}
		new SendTrackingThread(_adInfo, _clientInfo).execute(new TrackingDataModel(TrackingType.Complete,
				UserLogErrorType.NO_ERROR, _cuePointType, isOfflineAd, dspType));
		// Same teardown as onAdStopped, done after the Complete report is queued.
		if (timeTask != null) {
			try {
				timeTask.cancel();
			} catch (Exception e) {
				ARKDebugManager.showArkErrorInfo("取消定时器异常，可以忽略", e);
			}
			iAdPlayerService = null;
		}
	}

	/***
	 * 发送曝光及埋点监测数据
	 */
	public void onAdPlayStart() {
		ARKDebugManager.showArkDebugInfo("Ad Status",
				"onAdPlayStart - 广告开始展现、播放，发送曝光监测"
		);
		if (_clientInfo == null) {
			ARKDebugManager.showArkDebugInfo("调用方法不正确，onAdPlayStart");
			return;
		}
		// The delegate comes from the client info; without it no timer is scheduled and events are
		// only collected.
		iAdPlayerService = _clientInfo.playerStatusDelegate;
		// 发送接收到impression
		new SendTrackingThread(_adInfo, _clientInfo).execute(new TrackingDataModel(TrackingType.Impression,
				UserLogErrorType.NO_ERROR, _cuePointType, isOfflineAd, dspType));

		// 提示EventTracking的地址等
		trackings = getEventTrackingTicks();
		ARKDebugManager.showArkDebugInfo("#############  EVENT TRACKING - START" + "##################");
		// Each call replaces trackings with a fresh list built from the ad data.
		ARKDebugManager.showArkDebugInfo("Ad Status", "onAdPlayStart - tracking.size - " + trackings.size());
		// 判断获取定时器任务的回调
		if (iAdPlayerService != null && trackings.size() > 0) {
			ARKDebugManager.showArkDebugInfo("Ad Status", "onAdPlayStart - iAdPlayerSerice != null && tracking.size > 0");
			// Duration must be a plain integer number of seconds, since the task compares
			// totalLength * 1000 with player milliseconds; Linear must also be set here.
			final int length = Integer.parseInt(_adInfo.InLine.Creatives.get(0).Linear.Duration);
			timeTask = new EventTrackingTask(AdStatusManager.this, length);
			// The first tick runs at once, then every 1000 ms until the task cancels itself or a
			// stop, error or completion cancels it.
			timer.schedule(timeTask, 0, 1000);// 每秒执行一次进度条状态
		}
		ARKDebugManager.showArkDebugInfo("#############  EVENT TRACKING - END##################");
	}

	public void onAdResumed() {
		ARKDebugManager.showArkDebugInfo("Ad Status", "Ad Resumed");
	}

	@Override
	public void onAdClosed() {
		ARKDebugManager.showArkDebugInfo("Ad Status", "Ad Closed");
	}

	/***
	 * 广告播放停止，人为干扰状态
	 */
	@Override
	public void onAdStopped() {

		// Cancels only the scheduled task, not the timer, and sends no report.
		if (timeTask != null) {
			try {
				timeTask.cancel();
			} catch (Exception e) {
				ARKDebugManager.showArkErrorInfo("取消定时器异常，可以忽略", e);
			}
			iAdPlayerService = null;
		}
		ARKDebugManager.showArkDebugInfo("Ad Status", "Ad Stopped");
	}

	/***
	 *
	 * 视频暂停回调
	 */
	@Override
	@Deprecated
	public void onVideoPaused() {
	}

	/***
	 * 视频恢复后回调，此时广告停止
	 */
	@Override
	@Deprecated
	public void onVideoResumed() {
	}
}
