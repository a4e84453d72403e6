/*
 * Tracks one application session for reporting. It accumulates properties, stats, lifecycle
 * actions, the signed-in user and the app store, and bldMsg drains that pending state into an
 * AppRequest. Each flag is reset and each collection cleared as it is added, so every item is sent
 * at most once. Each instance gets a random run id and a creation timestamp that every built
 * message reuses. Factory methods create play, widget, video, music and event reporters bound to
 * this app's id, run id and Version. String ids and keys equal to a known enum id are stored with
 * an ERR: prefix instead of as given.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.AppRequestProto$AppRequest;
import com.letv.tracker.msg.proto.AppRequestProto$AppRequest$Builder;
import com.letv.tracker.msg.proto.CommonMsgProto$CommonMsg$Property;
import com.letv.tracker.msg.proto.CommonMsgProto$CommonMsg$Property$Builder;
import com.letv.tracker2.agnes.addition.Action;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.AppStore;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.LeUIApp;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class App extends RptMsg {
    private static final String STARTFROM = "startFrom";
    private static final String STATS_ = "stats_";
    private static final String TAG = "App";
    private static final String TRIGGERSOURCE = "agnes_triggersource";
    /**
     * Actions queued by run, exit, login and similar methods. bldMsg sends them in insertion order
     * and then clears the list.
     */
    private List<Action> mActions;
    private AppStore mAppStore;
    private String mChannel;
    private String mCity;
    private String mCountry;
    private String mDeviceId;
    private String mId;
    private String mIgtType;
    private double mLatitude;
    private String mLeUid;
    private double mLongitude;
    private String mPkgName;
    /**
     * Pending key/value properties, including stats_ and ERR: prefixed keys. bldMsg sends and
     * clears them, so each entry goes out in at most one message.
     */
    private Map<String, String> mProps;
    private String mProvince;
    private String mRunId;
    /**
     * True after setAppStore until the next bldMsg adds the store, so the store is sent once per
     * set.
     */
    private boolean mStoreHolder;
    /**
     * Creation time from TickTimer. bldMsg uses it as the message's current time on every build
     * and never refreshes it.
     */
    private long mTimeStamp;
    private String mUid;
    private String mUserId;
    /**
     * True while a non-null signed user id waits to be sent. bldMsg resets it after adding the id.
     */
    private boolean mUserHolder;
    private Version mVersion;

    /**
     * Takes the id from a known AppType. The run id is a random UUID with its dashes removed,
     * which leaves 32 hex characters.
     */
    App(AppType type) {
        this.mUserHolder = false;
        this.mStoreHolder = false;
        this.mProps = new HashMap();
        this.mActions = new ArrayList();
        this.mProvince = "";
        this.mCity = "";
        this.mLongitude = 0.0d;
        this.mLatitude = 0.0d;
        this.mIgtType = "";
        this.mPkgName = "";
        this.mUid = "";
        this.mChannel = "";
        this.mDeviceId = "";
        this.mCountry = "";
        this.mVersion = new Version();
        this.mId = type.getAppId();
        this.mRunId = UUID.randomUUID().toString().replace("-", "");
        this.mTimeStamp = TickTimer.getCurrentTime();
    }

    /**
     * Same as the AppType constructor, but the id comes from a LeUIApp.
     */
    App(LeUIApp type) {
        this.mUserHolder = false;
        this.mStoreHolder = false;
        this.mProps = new HashMap();
        this.mActions = new ArrayList();
        this.mProvince = "";
        this.mCity = "";
        this.mLongitude = 0.0d;
        this.mLatitude = 0.0d;
        this.mIgtType = "";
        this.mPkgName = "";
        this.mUid = "";
        this.mChannel = "";
        this.mDeviceId = "";
        this.mCountry = "";
        this.mVersion = new Version();
        this.mId = type.getId();
        this.mRunId = UUID.randomUUID().toString().replace("-", "");
        this.mTimeStamp = TickTimer.getCurrentTime();
    }

    App(String id) {
        this.mUserHolder = false;
        this.mStoreHolder = false;
        this.mProps = new HashMap();
        this.mActions = new ArrayList();
        this.mProvince = "";
        this.mCity = "";
        this.mLongitude = 0.0d;
        this.mLatitude = 0.0d;
        this.mIgtType = "";
        this.mPkgName = "";
        this.mUid = "";
        this.mChannel = "";
        this.mDeviceId = "";
        this.mCountry = "";
        // A raw id equal to a known AppType or LeUIApp id is stored with an ERR: prefix. For
        // example, if abc were a known id, mId would be ERR:abc. Only unknown ids are used as
        // given.
        if (AppType.isExsited(id) || LeUIApp.isExsited(id)) {
            this.mVersion = new Version();
            this.mId = "ERR:" + id;
            this.mRunId = UUID.randomUUID().toString().replace("-", "");
        } else {
            this.mVersion = new Version();
            this.mId = id;
            this.mRunId = UUID.randomUUID().toString().replace("-", "");
        }
        this.mTimeStamp = TickTimer.getCurrentTime();
    }

    /**
     * A null value becomes an empty string. A key that names a known Key is stored as ERR: plus
     * the key, so the reserved id can only be set through the Key overload.
     */
    public final void addProp(String key, String value) {
        if (Key.isExsited(key)) {
            this.mProps.put("ERR:" + key, value == null ? "" : value);
            return;
        }
        Map map = this.mProps;
        if (value == null) {
            value = "";
        }
        map.put(key, value);
    }

    /**
     * Stores under the Key's own id with no ERR: check. A null value becomes an empty string.
     */
    public final void addProp(Key key, String value) {
        Map map = this.mProps;
        String keyId = key.getKeyId();
        if (value == null) {
            value = "";
        }
        map.put(keyId, value);
    }

    /**
     * Stats are ordinary props with a stats_ prefix. For example, addStats("hits", "3") stores
     * stats_hits=3, while a reserved key k is stored under ERR:stats_k.
     */
    public final void addStats(String key, String value) {
        if (Key.isExsited(key)) {
            this.mProps.put("ERR:stats_" + key, value == null ? "" : value);
            return;
        }
        Map map = this.mProps;
        StringBuilder append = new StringBuilder(STATS_).append(key);
        if (value == null) {
            value = "";
        }
        map.put(append.toString(), value);
    }

    public final void addStats(Key key, String value) {
        Map map = this.mProps;
        StringBuilder append = new StringBuilder(STATS_).append(key.getKeyId());
        if (value == null) {
            value = "";
        }
        map.put(append.toString(), value);
    }

    /**
     * Each call overwrites the earlier trigger source, because the key is the constant
     * agnes_triggersource.
     */
    public final void setTriggerSource(TriggerSourceType type) {
        this.mProps.put(TRIGGERSOURCE, type.getId());
    }

    /**
     * A null argument is ignored, which leaves any earlier startFrom entry in place.
     */
    public final void setStartFrom(String from) {
        if (from != null) {
            this.mProps.put(STARTFROM, from);
        }
    }

    /**
     * Keeps the channel in two places: in mChannel, which survives bldMsg, and as a channel prop,
     * which bldMsg sends once and clears. Null is ignored.
     */
    public final void setChannel(String channel) {
        if (channel != null) {
            this.mChannel = channel;
            this.mProps.put("channel", channel);
        }
    }

    public final String getChannel() {
        return this.mChannel;
    }

    public final void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    /**
     * Returns an empty string unless the longitude is above zero. So the default 0.0 and any
     * negative value give an empty string, while 116.4 gives "116.4".
     */
    public final String getLongitude() {
        return this.mLongitude > 0.0d ? Double.toString(this.mLongitude) : "";
    }

    /**
     * Same rule as getLongitude: only a latitude above zero is turned into text.
     */
    public final String getLatitude() {
        return this.mLatitude > 0.0d ? Double.toString(this.mLatitude) : "";
    }

    public final void setIgtType(String igt_type) {
        this.mIgtType = igt_type;
    }

    public final String getIgtType() {
        return this.mIgtType;
    }

    public final void setPkgName(String pkgName) {
        this.mPkgName = pkgName;
    }

    public final String getPkgName() {
        return this.mPkgName;
    }

    public final void setUid(String uid) {
        this.mUid = uid;
    }

    public final String getUid() {
        return this.mUid;
    }

    public final String getCountry() {
        return this.mCountry;
    }

    public final void setCountry(String country) {
        this.mCountry = country;
    }

    public final String getLeUid() {
        return this.mLeUid;
    }

    public final void setLeUid(String leUid) {
        this.mLeUid = leUid;
    }

    public final String getDeviceId() {
        return this.mDeviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public final Map<String, String> getProps() {
        return this.mProps;
    }

    public final Version getVersion() {
        return this.mVersion;
    }

    public final String getRunId() {
        return this.mRunId;
    }

    public final String getId() {
        return this.mId;
    }

    public final String getProvince() {
        return this.mProvince;
    }

    public final void setProvince(String province) {
        this.mProvince = province;
    }

    public final String getCity() {
        return this.mCity;
    }

    public final void setCity(String city) {
        this.mCity = city;
    }

    /**
     * Requires setAppStore first. mAppStore starts null, so calling this earlier throws a
     * NullPointerException. bldMsg calls it only when mStoreHolder is set.
     */
    public final String getAppStore() {
        return this.mAppStore.toString();
    }

    public final void setAppStore(AppStore appStore) {
        this.mAppStore = appStore;
        this.mStoreHolder = true;
    }

    /**
     * A non-null id marks the user for the next bldMsg. Null clears that mark, so no user id is
     * added to later messages.
     */
    public final void setSignedUserId(String userId) {
        this.mUserId = userId;
        if (userId == null) {
            this.mUserHolder = false;
        } else {
            this.mUserHolder = true;
        }
    }

    public final String getSignedUserId() {
        return this.mUserId;
    }

    /**
     * Each factory method hands the new reporter this app's id, run id and Version reference.
     */
    public final PlayMsg createPlayMsg() {
        return new PlayMsg(this.mId, this.mRunId, this.mVersion);
    }

    public final Widget createWidget(String widgetId) {
        return new Widget(this.mId, this.mRunId, this.mVersion, widgetId);
    }

    public final VideoPlay createVideoPlay() {
        return new VideoPlay(this.mId, this.mRunId, this.mVersion);
    }

    /**
     * The no-argument constructor plus initWithPlayId lets the given play id be passed in along
     * with the app's id, run id and Version.
     */
    public final VideoPlay createVideoPlay(String playid) {
        VideoPlay videoPlay = new VideoPlay();
        videoPlay.initWithPlayId(this.mId, this.mRunId, this.mVersion, playid);
        return videoPlay;
    }

    public final MusicPlay createMusicPlay() {
        return new MusicPlay(this.mId, this.mRunId, this.mVersion);
    }

    /**
     * An eid equal to a known EventType id is sent as ERR: plus the eid. Use the EventType
     * overload to send the reserved event.
     */
    public final Event createEvent(String eid) {
        if (EventType.isExsited(eid)) {
            return new Event(this.mId, this.mRunId, this.mVersion, "ERR:" + eid);
        }
        return new Event(this.mId, this.mRunId, this.mVersion, eid);
    }

    public final Event createEvent(EventType eid) {
        return new Event(this.mId, this.mRunId, this.mVersion, eid);
    }

    public final EvtMsg createEvtMsg(String eid) {
        if (EventType.isExsited(eid)) {
            return new EvtMsg(this.mId, this.mRunId, this.mVersion, "ERR:" + eid);
        }
        return new EvtMsg(this.mId, this.mRunId, this.mVersion, eid);
    }

    public final EvtMsg createEvtMsg(EventType eid) {
        return new EvtMsg(this.mId, this.mRunId, this.mVersion, eid);
    }

    /**
     * Returns null when Agnes.getSendItv() is zero or negative, so callers must check the result.
     */
    public final ItvEvent createItvEvent(EventType eid) {
        long mSendItv = Agnes.getSendItv();
        if (mSendItv <= 0) {
            TrackerLog.log(TAG, "createItvEvent error,snditv:" + mSendItv + ",please pass senditv parameter in Agnes getInstance");
            return null;
        }
        return new ItvEvent(this.mId, this.mRunId, this.mVersion, eid);
    }

    /**
     * The send interval is checked before the ERR: rule, so an unset interval returns null even
     * for reserved ids.
     */
    public final ItvEvent createItvEvent(String eid) {
        long mSendItv = Agnes.getSendItv();
        if (mSendItv <= 0) {
            TrackerLog.log(TAG, "createItvEvent error,snditv:" + mSendItv + ",please pass senditv parameter in Agnes getInstance");
            return null;
        }
        if (EventType.isExsited(eid)) {
            return new ItvEvent(this.mId, this.mRunId, this.mVersion, "ERR:" + eid);
        }
        return new ItvEvent(this.mId, this.mRunId, this.mVersion, eid);
    }

    /**
     * Queues a login action that carries the user id, then marks that id for the next bldMsg.
     */
    public final void login(String userId) {
        Action action = new Action("login");
        action.setDes(userId);
        this.mActions.add(action);
        setSignedUserId(userId);
    }

    /**
     * The current user id is read into the action before setSignedUserId(null) clears it, so the
     * logout record names the user who left.
     */
    public final void logout() {
        Action action = new Action("logout");
        action.setDes(getSignedUserId());
        this.mActions.add(action);
        setSignedUserId(null);
    }

    public final void run() {
        this.mActions.add(new Action("run"));
    }

    public final void exit() {
        this.mActions.add(new Action("exit"));
    }

    public final void exit(String des) {
        Action action = new Action("exit");
        action.setDes(des);
        this.mActions.add(action);
    }

    public final void deactive() {
        this.mActions.add(new Action("deactive"));
    }

    public final void deactive(String des) {
        Action action = new Action("deactive");
        action.setDes(des);
        this.mActions.add(action);
    }

    public final void ready() {
        this.mActions.add(new Action("ready"));
    }

    @Override
    public final void addProps(String tab) {
        // A null or empty tab is ignored. Otherwise the inherited two-argument addProps receives
        // the tab and this app's pending prop map.
        if (!TextUtils.isEmpty(tab)) {
            addProps(tab, this.mProps);
        }
    }

    @Override
    public final Object bldMsg() {
        // Stays null unless build() succeeds, so the catch returns null for any failure before
        // that point.
        AppRequestProto$AppRequest appRequest = null;
        try {
            // Set when anything changed since the last build; otherwise no message is sent
            boolean work = false;
            AppRequestProto$AppRequest$Builder actionsOrBuilder = AppRequestProto$AppRequest.newBuilder();
            // Each pending part is consumed as it is added: its flag is reset or its collection
            // cleared, and work records that something was added.
            if (this.mUserHolder) {
                actionsOrBuilder.setUserId(this.mUserId);
                this.mUserHolder = false;
                work = true;
            }
            if (this.mStoreHolder) {
                actionsOrBuilder.setAppStore(getAppStore());
                this.mStoreHolder = false;
                work = true;
            }
            // Actions are converted in queue order and then cleared. An exception later in this
            // method leaves them cleared and unsent.
            if (!this.mActions.isEmpty()) {
                for (Action action : this.mActions) {
                    actionsOrBuilder.addActions(RequestBuilder.buildAction(action));
                }
                this.mActions.clear();
                work = true;
            }
            this.mProps.put("", this.mRunId);
            TrackerLog.log("appsid", "app app_sid : " + this.mRunId);
            // Every prop becomes a key/value Property, and the map is cleared afterwards, so props
            // set before this call are not repeated in later messages.
            if (!this.mProps.isEmpty()) {
                for (Map.Entry<String, String> entry : this.mProps.entrySet()) {
                    CommonMsgProto$CommonMsg$Property$Builder newBuilder = CommonMsgProto$CommonMsg$Property.newBuilder();
                    newBuilder.setKey(entry.getKey());
                    newBuilder.setValue(entry.getValue());
                    actionsOrBuilder.addProps(newBuilder);
                }
                this.mProps.clear();
                work = true;
            }
            // A version whose required fields are set is enough to send a message, even when
            // nothing else is pending.
            if (this.mVersion.hasRequiredFields()) {
                work = true;
            }
            if (work) {
                if (this.mVersion.hasRequiredFields()) {
                    actionsOrBuilder.setAppVersion(RequestBuilder.buildVersion(this.mVersion));
                }
                // Uses the creation time, so every message from this app carries the same current
                // time.
                actionsOrBuilder.setCurrentTime(this.mTimeStamp);
                actionsOrBuilder.setAppId(this.mId);
                // app_run_id is added separately from mProps, so every built message carries it
                // whatever else was pending.
                CommonMsgProto$CommonMsg$Property$Builder newBuilder2 = CommonMsgProto$CommonMsg$Property.newBuilder();
                newBuilder2.setKey("app_run_id");
                newBuilder2.setValue(this.mRunId);
                actionsOrBuilder.addProps(newBuilder2);
                // The start id and hardware type come from shared RequestBuilder and Agnes state
                // rather than from this app.
                actionsOrBuilder.setStartId(RequestBuilder.getStartId());
                actionsOrBuilder.setHardwareType(Agnes.getInstance().getHardwareType());
                appRequest = actionsOrBuilder.build();
                TrackerLog.log(TAG, "app bldMsg success msg: \n" + appRequest.toString());
                return appRequest;
            }
            TrackerLog.log(TAG, "app:" + this.mId + ",empty message");
            return null;
        } catch (Exception e) {
            TrackerLog.error(TAG, "failed to build app request", e);
            return appRequest;
        }
    }
}
