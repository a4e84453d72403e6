/*
 * Widget is a report message for one widget of an app. It takes its creation time once, and passes
 * its app id, run id, version and widget id to every Event, ItvEvent, EvtMsg, MusicPlay, PlayMsg
 * and VideoPlay it creates. String properties collect in mProps through addProp and addProps until
 * bldMsg copies them into a WidgetRequest protobuf. bldMsg then empties the map, so a set of
 * properties goes out in at most one request.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.CommonMsgProto$CommonMsg$Property;
import com.letv.tracker.msg.proto.CommonMsgProto$CommonMsg$Property$Builder;
import com.letv.tracker.msg.proto.WidgetRequestProto$WidgetRequest;
import com.letv.tracker.msg.proto.WidgetRequestProto$WidgetRequest$Builder;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;

public final class Widget extends RptMsg {

    private static final String TAG = "Widget";
    private String mAppId;
    private Version mAppVer;
    private String mId;
    private String mAppRunId;
    /**
     * Set only in the constructor, so the request reports when this object was made, not when
     * bldMsg runs.
     */
    private long mTimestamp;
    /**
     * Pending properties for the next bldMsg, keyed by Key ids, free-form keys, or free-form keys
     * prefixed "ERR:".
     */
    private Map<String, String> mProps = new HashMap<String, String>();

    /**
     * Package-private, so widgets are created from within this package; the timestamp is taken
     * here.
     */
    Widget(String appId, String appRunId, Version appVer, String widget) {
        mAppId = appId;
        mAppVer = appVer;
        mId = widget;
        mAppRunId = appRunId;
        mTimestamp = TickTimer.getCurrentTime();
    }

    public final Event createEvent(EventType eventType) {
        return new Event(mAppId, mAppRunId, mAppVer, mId, eventType);
    }

    /**
     * A free-form type is used as given only when it matches no EventType id; a matching one gets
     * an "ERR:" prefix, e.g. "click" becomes "ERR:click", so predefined types should go through
     * the EventType overload.
     */
    public final Event createEvent(String eventType) {
        if (!EventType.isExsited(eventType)) {
            return new Event(mAppId, mAppRunId, mAppVer, mId, eventType);
        } else {
            return new Event(mAppId, mAppRunId, mAppVer, mId,
                    "ERR:" + eventType);
        }

    }

    public final MusicPlay createMusicPlay() {
        return new MusicPlay(mAppId, mAppRunId, mAppVer, mId);
    }

    public final PlayMsg createPlayMsg() {
        return new PlayMsg(mAppId, mAppRunId, mAppVer, mId);
    }

    public final ItvEvent createItvEvent(EventType eventType) {
        return new ItvEvent(mAppId, mAppRunId, mAppVer, mId, eventType);
    }

    /**
     * Same "ERR:" rule as createEvent(String): strings equal to an EventType id are prefixed.
     */
    public final ItvEvent createItvEvent(String eventType) {
        if (!EventType.isExsited(eventType)) {
            return new ItvEvent(mAppId, mAppRunId, mAppVer, mId, eventType);
        } else {
            return new ItvEvent(mAppId, mAppRunId, mAppVer, mId,
                    "ERR:" + eventType);
        }
    }

    public final EvtMsg createEvtMsg(EventType eventType) {
        return new EvtMsg(mAppId, mAppRunId, mAppVer, mId, eventType);
    }

    /**
     * Same "ERR:" rule as createEvent(String).
     */
    public final EvtMsg createEvtMsg(String eventType) {
        if (!EventType.isExsited(eventType)) {
            return new EvtMsg(mAppId, mAppRunId, mAppVer, mId, eventType);
        } else {
            return new EvtMsg(mAppId, mAppRunId, mAppVer, mId, "ERR:"
                    + eventType);
        }
    }

    public final VideoPlay createVideoPlay() {
        return new VideoPlay(mAppId, mAppRunId, mAppVer, mId);
    }

    public final String getAppId() {
        return mAppId;
    }

    /**
     * Gives null rather than a partial string when the Version lacks required fields; bldMsg uses
     * this to skip the app_version property.
     */
    public final String getAppVersion() {
        return mAppVer.hasRequiredFields() ? mAppVer.toString() : null;
    }

    public final String getId() {
        return mId;
    }

    /**
     * Returns the live map, so edits through it are sent and are wiped by the next bldMsg.
     */
    public final Map<String, String> getProps() {
        return mProps;
    }

    /**
     * A null value is stored as an empty string, so pending values from this overload are never
     * null.
     */
    public final void addProp(Key key, String value) {
        if (null == value) {
            value = "";
        }
        mProps.put(key.getKeyId(), value);
    }

    /**
     * Free-form keys that equal a Key id are stored as "ERR:" plus the key; use the Key overload
     * for those. Null values become "" in both branches.
     */
    public final void addProp(String key, String value) {
        if (!Key.isExsited(key)) {
            if (null == value) {
                value = "";
            }
            mProps.put(key, value);
        } else {
            if (null == value) {
                value = "";
            }
            mProps.put("ERR:" + key, value);
        }
    }

    @Override
    public final void addProps(String propsJson) {
        // Null or empty JSON is ignored; parsing and merging into mProps is left to the inherited
        // two-argument addProps.
        if (!TextUtils.isEmpty(propsJson)) {
            addProps(propsJson, mProps);
        }
    }

    @Override
    public final Object bldMsg() {
        // Stays null if any step throws, so a failed build returns null instead of raising.
        WidgetRequestProto$WidgetRequest wgetReq = null;

        try {
            WidgetRequestProto$WidgetRequest$Builder bdr = WidgetRequestProto$WidgetRequest.newBuilder();

            bdr.setCurrentTime(mTimestamp);
            bdr.setAppId(mAppId);
            bdr.setWidgetId(mId);

            // Start id and hardware type are read at build time, unlike the timestamp taken at
            // construction.
            String tid = RequestBuilder.getStartId();
            String hdType = Agnes.getInstance().getHardwareType();
            bdr.setStartId(tid);
            bdr.setHardwareType(hdType);

            // Here's hard code to add app_version & app_run_id in props
            if (getAppVersion() != null) {
                // Written after the caller's props, so it replaces any caller value under the same
                // key.
                mProps.put("app_version", getAppVersion());
            }

            // app_run_id and app_sid both carry the run id and likewise override caller values
            // with those keys.
            mProps.put("app_run_id", mAppRunId);
            mProps.put("app_sid", mAppRunId);
            TrackerLog.log("appsid", "Widget app_sid : " + mAppRunId);

            // CommonMsg.Property.
            CommonMsgProto$CommonMsg$Property$Builder b = null;
            // One Property message per entry; HashMap iteration means the order in the request is
            // not the order of addProp calls.
            for (Map.Entry<String, String> entry : mProps.entrySet()) {
                b = CommonMsgProto$CommonMsg$Property.newBuilder();
                b.setKey(entry.getKey());
                b.setValue(entry.getValue());
                bdr.addProps(b);
            }

            // Cleared before build, so this call's props, including the injected keys, never carry
            // into the next call, and are lost if build then throws.
            mProps.clear();

            wgetReq = bdr.build();

            TrackerLog.log(TAG, "video bldMsg success msg: \n" + wgetReq.toString());
        } catch (Exception e) {
            // Any failure, including a builder rejecting a value, is logged and swallowed.
            TrackerLog.error(TAG, "Failed to build widget request", e);
        }
        return wgetReq;
    }
}
