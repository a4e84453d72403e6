/*
 * Represents a single tracked event whose timestamp is taken when the object is constructed, with
 * free-form properties collected in mProps. bldMsg copies the ids, the start id, the hardware
 * type, the optional widget, push id and result, and all properties into an EventRequest protobuf.
 * It returns null on any failure, which EuiAgnesProxy.send turns into a NullPointerException.
 * Building empties mProps, so a second bldMsg carries only the run-id entries and whatever was
 * added in between.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.EventResult;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 事件统计
 */
public class Event extends RptMsg {
	private static final String TAG = "Event";
	private long mTimeStamp;
	private String mId;
	private String mAppId;
	private String mAppRunId;
	private Version mAppVer;
	private String mWidgetId;
	private EventResult mResult;
	private String mPushId;
	private static final String TRIGGERSOURCE = "agnes_triggersource";
	// 属性类KEY-VALUE存储
	private Map<String, String> mProps;

	/**
	 * The four constructors differ only in whether a widget id is given and whether the id comes
	 * from EventType.getEventId or a raw string.
	 */
	Event(String appid, String appRunid, Version appVersion, EventType evtType) {
		mProps = new HashMap<String, String>();
		mAppId = appid;
		mAppVer = appVersion;
		mId = evtType.getEventId();
		mTimeStamp = TickTimer.getCurrentTime();
		mAppRunId = appRunid;
	}

	Event(String appid, String appRunid, Version appVersion, String evtId) {
		mProps = new HashMap<String, String>();
		mAppId = appid;
		mAppVer = appVersion;
		mId = evtId;
		mTimeStamp = TickTimer.getCurrentTime();
		mAppRunId = appRunid;
	}

	Event(String appid, String appRunid, Version appVersion, String widgetId,
			EventType evtType) {
		mProps = new HashMap<String, String>();
		mAppId = appid;
		mAppVer = appVersion;
		mWidgetId = widgetId;
		mId = evtType.getEventId();
		mTimeStamp = TickTimer.getCurrentTime();
		mAppRunId = appRunid;
	}

	Event(String appid, String appRunid, Version appVersion, String widgetId,
			String evtId) {
		mProps = new HashMap<String, String>();
		mAppId = appid;
		mAppVer = appVersion;
		mWidgetId = widgetId;
		mId = evtId;
		mTimeStamp = TickTimer.getCurrentTime();
		mAppRunId = appRunid;
	}

	/**
	 * 添加一个属性值 自带key值
	 */
	public void addProp(Key key, String value) {
		// A null value is stored as an empty string, and an existing key is overwritten.
		mProps.put(key.getKeyId(), (value == null) ? "" : value);
	}

	/**
	 * 带输入的key值,如果同已有的key重复，会加上"ERR:"前缀
	 */
	public void addProp(String key, String value) {
		// 防止重复写
		if (!Key.isExsited(key)) {
			// A key that Key.isExsited reports is stored under "ERR:" plus the key, so "foo"
			// becomes "ERR:foo" and cannot replace the predefined entry.
			mProps.put(key, (value == null) ? "" : value);
		} else
			mProps.put("ERR:" + key, (value == null) ? "" : value);
	}

	/**
	 * 批量添加属性
	 */
	@Override
	public void addProps(String propsStr) {
		// A null or empty string is ignored; the parsing itself is done by the inherited
		// two-argument addProps into mProps.
		if (!TextUtils.isEmpty(propsStr))
			addProps(propsStr, mProps);
	}

	@Override
	public Object bldMsg() {
		EventRequest msg;
		try {
			EventRequest.Builder evtBuilder = EventRequest.newBuilder();
			evtBuilder.setCurrentTime(mTimeStamp);
			evtBuilder.setEventId(mId);
			evtBuilder.setAppId(mAppId);
			// The start id and hardware type are read at build time, not at construction.
			String sid = RequestBuilder.getStartId();
			String btyp = Agnes.getInstance().getHardwareType();
			evtBuilder.setStartId(sid);
			evtBuilder.setHardwareType(btyp);
			if (mWidgetId != null)
				evtBuilder.setWidgetId(mWidgetId);
			if (mPushId != null)
				evtBuilder.setPushId(mPushId);
			if (getResult() != null)
				evtBuilder.setResult(getResult());
			// Added only when the Version has its required fields, matching getAppVersion.
			if (getAppVersion() != null)
				mProps.put("app_version", getAppVersion());

			// Both keys carry the same run id and overwrite any user property of the same name on
			// every build.
			mProps.put("app_run_id", mAppRunId);
			mProps.put("app_sid", mAppRunId);
			TrackerLog.log("appsid", "event app_run_id : " + mAppRunId);
			for (Entry<String, String> key : mProps.entrySet()) {
				CommonMsg.Property.Builder propBuilder = CommonMsg.Property
						.newBuilder();
				propBuilder.setKey(key.getKey());
				propBuilder.setValue(key.getValue());
				evtBuilder.addProps(propBuilder);
			}
			// Clearing after the copy means properties are sent once; later builds resend only
			// app_run_id, app_sid and app_version.
			mProps.clear();
			msg = evtBuilder.build();
			TrackerLog.log(TAG,
					"event bldMsg success msg: \n" + msg.toString());
		} catch (Exception e) {
			TrackerLog.error(TAG, "Failed to build event request", e);
			msg = null;
		}
		return msg;
	}

	public String getAppId() {
		return mAppId;
	}

	public String getAppVersion() {
		// Returns null when the Version lacks required fields, so no app_version property is
		// added.
		return mAppVer.hasRequiredFields() ? mAppVer.toString() : null;
	}

	public String getId() {
		return mId;
	}

	public Map<String, String> getProps() {
		return mProps;
	}

	public String getPushId() {
		return mPushId;
	}

	public String getResult() {
		return (this.mResult != null) ? mResult.getId() : null;
	}

	public long getTimeStamp() {
		return mTimeStamp;
	}

	public String getWidgetId() {
		return mWidgetId;
	}

	/**
	 * 统计操作方式
	 */
	public void setOperationMethod(Operation operMode) {
		// Stored as the "op" property; setTriggerSource below uses the agnes_triggersource key in
		// the same way.
		mProps.put("op", operMode.getId());
	}

	public void setPushId(String pushId) {
		mPushId = pushId;
	}

	public void setResult(EventResult result) {
		mResult = result;
	}

	public void setTriggerSource(TriggerSourceType triggerSource) {
		mProps.put(TRIGGERSOURCE, triggerSource.getId());
	}
}
