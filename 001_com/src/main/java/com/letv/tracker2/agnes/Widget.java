/*
 * Models one widget of an app: it holds the app id, run id, version and widget id, collects string
 * properties, and passes those four identifiers to every event or playback record it creates.
 * bldMsg turns the widget into a WidgetRequest protobuf, adding version and run-id properties and
 * then emptying the property map. Property names and string event ids that clash with predefined
 * Key or EventType ids are kept under an "ERR:" prefix rather than rejected.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;

public final class Widget extends RptMsg {
	private static final String TAG = "Widget";

	private String mId;
	private String mAppId;
	private String mAppRunId;

	private Version mAppVer;

	private Map<String, String> mProps = new HashMap<String, String>();
	/**
	 * Set once at construction, so the request reports when the widget was made, not when bldMsg
	 * ran.
	 */
	private long mTimestamp;

	Widget(String appId, String appRunId, Version appVer, String id) {
		mAppId = appId;
		mAppVer = appVer;
		mId = id;
		mAppRunId = appRunId;
		mTimestamp = TimerUtils.getCurrentTimer();
	}

	public String getId() {
		return mId;
	}

	public String getAppId() {
		return mAppId;
	}
	
	/**
	 * A clashing name is stored as "ERR:" + name, e.g. addProp("url", null) stores "ERR:url" ->
	 * ""; a null value always becomes the empty string.
	 */
	public void addProp(String name, String value) {
		if (!Key.isExsited(name)) {
			mProps.put(name, (value == null) ? "" : value);
		} else {
			mProps.put("ERR:" + name, (value == null) ? "" : value);
		}
	}

	/**
	 * Enum keys skip the clash check.
	 */
	public void addProp(Key key, String value) {
		mProps.put(key.getKeyId(), (value == null) ? "" : value);
	}

	public Map<String, String> getProps() {
		return mProps;
	}

	// android类型的事件
	public Event createEvent(EventType clickEvtId) {
		return new Event(mAppId, mAppRunId, mAppVer, mId, clickEvtId);
	}

	// 云消息事件
	public EvtMsg createEvtMsg(EventType evtId) {
		return new EvtMsg(mAppId, mAppRunId, mAppVer, mId, evtId);
	}

	// 盒子类型的事件
	public ItvEvent createItvEvent(EventType evtId) {
		return new ItvEvent(mAppId, mAppRunId, mAppVer, mId, evtId);
	}

	// android类型的事件
	public Event createEvent(String clickEvtId) {
		// An id equal to a predefined one, such as "click", becomes "ERR:click"; the enum
		// overloads take those ids.
		return !EventType.isExsited(clickEvtId) ? new Event(mAppId, mAppRunId,
				mAppVer, mId, clickEvtId) : new Event(mAppId, mAppRunId,
				mAppVer, mId, "ERR:" + clickEvtId);
	}

	// 云消息事件
	public EvtMsg createEvtMsg(String evtId) {
		return !EventType.isExsited(evtId) ? new EvtMsg(mAppId, mAppRunId,
				mAppVer, mId, evtId) : new EvtMsg(mAppId, mAppRunId, mAppVer,
				mId, "ERR:" + evtId);
	}

	// 盒子类型的事件
	public ItvEvent createItvEvent(String evtId) {
		return !EventType.isExsited(evtId) ? new ItvEvent(mAppId, mAppRunId,
				mAppVer, mId, evtId) : new ItvEvent(mAppId, mAppRunId, mAppVer,
				mId, "ERR:" + evtId);
	}

	// 视频相关业务
	public VideoPlay createVideoPlay() {
		return new VideoPlay(mAppId, mAppRunId, mAppVer, mId);
	}

	public PlayMsg createPlayMsg() {
		return new PlayMsg(mAppId, mAppRunId, mAppVer, mId);
	}

	public MusicPlay createMusicPlay() {
		return new MusicPlay(mAppId, mAppRunId, mAppVer, mId);
	}

	@Override
	public Object bldMsg() {
		com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest msg = null;
		try {
			WidgetRequestProto.WidgetRequest.Builder builder = WidgetRequestProto.WidgetRequest
					.newBuilder();
			builder.setCurrentTime(mTimestamp);
			builder.setAppId(mAppId);
			builder.setWidgetId(mId);
			String startId = RequestBuilder.getStartId();
			String hwType = Agnes.getInstance().getHardwareType();
			builder.setStartId(startId);
			builder.setHardwareType(hwType);
			// app_run_id and app_sid both carry the run id and overwrite any caller values with
			// those names.
			if (getAppVersion() != null) {
				mProps.put("app_version", getAppVersion());
			}
			mProps.put("app_run_id", mAppRunId);
			mProps.put("app_sid", mAppRunId);
			TrackerLog.log("appsid","Widget app_sid : " + mAppRunId);

			for (Map.Entry<String, String> prop : mProps.entrySet()) {
				CommonMsgProto.CommonMsg.Property.Builder propBuilder = CommonMsgProto.CommonMsg.Property
						.newBuilder();
				propBuilder.setKey(prop.getKey());
				propBuilder.setValue(prop.getValue());
				builder.addProps(propBuilder);
			}
			// Emptying the map stops a later call from resending these properties; an exception
			// before this point leaves them in place.
			mProps.clear();
			msg = builder.build();
			TrackerLog.log(TAG, "video bldMsg success msg: \n" + msg.toString());
		} catch (Exception e) {
			TrackerLog.error(TAG, "Failed to build widget request", e);
		}
		// Null when building failed; the error is only logged.
		return msg;
	}

	public String getAppVersion() {
		return mAppVer.hasRequiredFields() ? mAppVer.toString() : null;
	}
	
	@Override
	public void addProps(String propJsonStr) {
		// Null or empty JSON is ignored.
		if (!TextUtils.isEmpty(propJsonStr)) {
			putJsonProps(propJsonStr, mProps);
		}
	}
}
