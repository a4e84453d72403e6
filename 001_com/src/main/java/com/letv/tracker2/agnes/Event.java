package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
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

/**
 * push ， 自有事件payload中的事件 .
 */

public class Event extends RptMsg {

    private static final String TAG = "Event";

    private static final String TRIGGERSOURCE = "agnes_triggersource";

    private String mPushId;
    /**
     * app id
     */
    private String mAppId;
    private String mWidgetId;
    private long mTimeStamp;
    /**
     * eventId event id
     */
    private String mId;
    /**
     * props
     */
    private Map<String, String> mProps = new HashMap<>();
    private Version mAppVer;
    private String mAppRunId;

    //事件结果
    private EventResult mResult;

    /**
     * \cn @brief 构造 Event 对象.
     * \en @brief generate an Event.
     *
     * \cn @param appId app id.
     * \en @param appId the app id.
     * @param appRunId app run id
     * \cn @param etype event type，事件类型.
     * \en @param etype event type， event id.
     */
    Event(final String appId, String appRunId, Version appVer, final EventType etype) {
        mAppId = appId;
        mAppVer = appVer;

        mId = etype.getEventId();
        // The timestamp is taken when the event is created, not when it is built or sent.
        mTimeStamp = TimerUtils.getCurrentTimer();
        mAppRunId = appRunId;
    }

    /**
     * \cn @brief 构造 Event 对象.
     * \en @brief generate an Event.
     *
     * \cn @param appId app id.
     * \en @param appId the app id.
     * @param appRunId app run id
     * \cn @param stype category，事件名称.
     * \en @param stype event name.
     */
    Event(final String appId, String appRunId, Version appVer, final String stype) {
        mAppId = appId;
        mAppVer = appVer;

        mId = stype;
        mTimeStamp = TimerUtils.getCurrentTimer();
        mAppRunId = appRunId;
    }

    /**
     * \cn @brief 构造 Event 对象.
     * \en @brief generate an Event.
     *
     * \cn @param appId app id.
     * \en @param appId the app id.
     * @param appRunId app run id
     * \cn @param widgetId widget id.
     * \en @param widgetId the widget id.
     * \cn @param etype event type，事件类型.
     * \en @param etype event type， event id.
     */
    Event(final String appId, String appRunId, Version appVer, final String widgetId, final EventType etype) {
        mAppId = appId;
        mAppVer = appVer;

        mWidgetId = widgetId;
        mId = etype.getEventId();
        mTimeStamp = TimerUtils.getCurrentTimer();
        mAppRunId = appRunId;
    }

    /**
     * \cn @brief 构造 Event 对象.
     * \en @brief generate Event.
     *
     * \cn @param appId app id.
     * \en @param appId the app id.
     * @param appRunId app run id
     * \cn @param widgetId widget id.
     * \en @param widgetId the widget id.
     * \cn @param stype category，事件名称.
     * \en @param stype event name.
     */
    Event(final String appId, String appRunId, Version appVer, final String widgetId, final String stype) {
        mAppId = appId;
        mAppVer = appVer;

        mWidgetId = widgetId;
        mId = stype;
        mTimeStamp = TimerUtils.getCurrentTimer();
        mAppRunId = appRunId;
    }

    /**
     * \cn @brief 获取事件发生时间戳.
     * \en @brief get the time stamp when the event happens.
     *
     * \see CurrentTimer
     * @return the time stamp of the event happens
     */
    public long getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * \cn @brief 返回 EventId.
     * \en @brief get the event id.
     *
     * \see EventId
     * @return event id
     */
    public String getId() {
        return mId;
    }

    /**
     * \cn @brief 返回 AppId.
     * \en @brief get the app id.
     *
     * @return app id
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * \cn @brief 返回 WidgetId.
     * \en @brief get the widget id.
     *
     * \see WidgetId
     * @return widget id
     */
    public String getWidgetId() {
        return mWidgetId;
    }

    /**
     * get push id
     * @return push id
     */
    public String getPushId() {
        return mPushId;
    }

    /**
     * set push id
     *
     * @param id mPushId
     */
    public void setPushId(final String id) {
        mPushId = id;
    }

    /**
     * 设置操作方式.
     *
     * @param value op method
     */
    public void setOperationMethod(Operation value) {
        mProps.put("op", value.getId());
    }

    /**
     * 设置触发源.
     *
     * @param value trigger source
     */
    public void setTriggerSource(TriggerSourceType value) {
        mProps.put(TRIGGERSOURCE, value.getId());
    }

    /**
     * \cn @brief 添加一组键值对.
     * \en @brief add common props.
     * <p/>已被 {@link Key} 占用的键以 "ERR:" 前缀保存
     *
     * @param key   属性的键值
     * @param value 属性的值
     */
    public void addProp(final String key, final String value) {
        if (!Key.isExsited(key)) {
            // A null value is stored as "", so every map entry has a non-null value for the proto
            // setter.
            mProps.put(key, value == null ? "" : value);
        } else {
            // Keys already defined in Key are kept under an "ERR:" prefix so they cannot overwrite
            // reserved props.
            mProps.put("ERR:" + key, value == null ? "" : value);
        }
    }

    /**
     * add prop by tv enum value
     *
     * @param key prop key
     * @param value prop value
     */
    public void addProp(final Key key, final String value) {
        mProps.put(key.getKeyId(), value == null ? "" : value);
    }

    /**
     * \cn @brief 添加 Event 附加属性.
     * \en @brief add the extra props.
     *
     * \see addProp
     * @param value properties
     */
    @Override
    public void addProps(final String value) {
        if (!TextUtils.isEmpty(value)) {
            putJsonProps(value, mProps);
        }
    }

    /**
     * get prop
     */
    public Map<String, String> getProps() {
        return mProps;
    }

    /**
     * \cn @brief 创建并返回 EventRequest.
     * \en @brief build the EventRequest message.
     *
     * @return EventRequest, or null on failure.
     */
    @Override
    public Object bldMsg() {
        EventRequestProto.EventRequest payload = null;
        try {
            EventRequestProto.EventRequest.Builder builder = EventRequestProto.EventRequest.newBuilder();
            builder.setCurrentTime(mTimeStamp);
            builder.setEventId(mId);
            builder.setAppId(mAppId);
            // Start id and hardware type are read at build time, not at construction.
            String startId = RequestBuilder.getStartId();
            String hardwareType = Agnes.getInstance().getHardwareType();
            //set startid and hardwareType
            builder.setStartId(startId);
            builder.setHardwareType(hardwareType);
            if (mWidgetId != null) {
                builder.setWidgetId(mWidgetId);
            }
            //push id
            if (mPushId != null) {
                builder.setPushId(mPushId);
            }
            //result
            if (getResult() != null) {
                builder.setResult(getResult());
            }
            //app_version
            if (getAppVersion() != null) {
                // getAppVersion dereferences mAppVer, so a null Version passed to a constructor
                // makes this throw; the catch then returns null.
                mProps.put("app_version", getAppVersion());
            }
            //app_run_id
            mProps.put("app_run_id", mAppRunId);
            //session id
            mProps.put("app_sid", mAppRunId);
            TrackerLog.log("appsid", "event app_run_id : " + mAppRunId);
            //set common props
            for (Map.Entry<String, String> entry : mProps.entrySet()) {
                //new prop
                CommonMsgProto.CommonMsg.Property.Builder propBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
                //key
                propBuilder.setKey(entry.getKey());
                //value
                propBuilder.setValue(entry.getValue());
                //add prop
                builder.addProps(propBuilder);
            }
            // Props are cleared after one build, so a second bldMsg call sends only app_version,
            // app_run_id and app_sid.
            mProps.clear();
            //build
            payload = builder.build();
            // Any failure is logged and null is returned; EuiAgnesProxy turns that null into an
            // exception.
            TrackerLog.log(TAG, "event bldMsg success msg: \n" + payload.toString());
        } catch (Exception ex) {
            TrackerLog.error(TAG, "Failed to build event request", ex);
        }

        return payload;
    }

    /**
     * get result
     * @return the result
     */
    public String getResult() {
        return (mResult != null) ? mResult.getId() : null;
    }

    public String getAppVersion() {
        // Returns null when the required fields are missing, so app_version is left out of the
        // props.
        return mAppVer.hasRequiredFields() ? mAppVer.toString() : null;
    }

    /**
     * set result
     *
     * @param result the result
     */
    public void setResult(final EventResult result) {
        mResult = result;
    }
}
