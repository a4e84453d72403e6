/*
 * Holds one app's tracking state: its id, a random run id, a creation timestamp, queued actions
 * and a property map. bldMsg drains that state into a protobuf AppRequest. It clears the actions
 * and properties and resets the pending flags, so each request carries what was added since the
 * previous one. The create methods build Event, EvtMsg, ItvEvent, Widget and play objects that
 * share this app's id, run id and Version.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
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

	private static final String TAG = "App";

	private static final String STATS_ = "stats_";
	private static final String STARTFROM = "startFrom";// 启动类型
	private static final String TRIGGERSOURCE = "agnes_triggersource";// 触发来源

	/**
	 * Each flag is true while its value was set after the last bldMsg. bldMsg sends that field
	 * once and clears the flag.
	 */
	private boolean mUserHolder = false;
	private boolean mStoreHolder = false;

	private String mId;
	private String mRunId;
	private long mTimeStamp;
	private String mUserId;

	/**
	 * These entries are sent as request properties and cleared by every bldMsg. A value such as
	 * channel or startFrom goes out only in the next request after it is set.
	 */
	private Map<String, String> mProps = new HashMap<String, String>();
	private List<Action> mActions = new ArrayList<Action>();

	private Version mVersion = new Version();
	private AppStore mAppStore;
	// 地区
	private String mProvince = "";
	private String mCity = "";
	private double mLongitude = 0;
	private double mLatitude = 0;
	private String mIgtType = "";
	private String mPkgName = "";
	private String mUid = "";
	private String mLeUid;
	private String mChannel = "";
	private String mDeviceId = "";
	private String mCountry = "";

	App(AppType appType) {
		mId = appType.getAppId();
		// A random UUID without dashes, 32 hex characters. Every object created by this App shares
		// it, and bldMsg sends it as both app_sid and app_run_id.
		mRunId = UUID.randomUUID().toString().replace("-", "");
		// The timestamp is taken once here, and every bldMsg sends this same value as the current
		// time.
		mTimeStamp = TimerUtils.getCurrentTimer();
	}

	App(LeUIApp appType) {
		mId = appType.getId();
		mRunId = UUID.randomUUID().toString().replace("-", "");
		mTimeStamp = TimerUtils.getCurrentTimer();
	}

	App(String appId) {
		// An id that AppType or LeUIApp reports as existing is stored as "ERR:" plus the id. Any
		// other string is stored unchanged.
		if (AppType.isExsited(appId) || LeUIApp.isExsited(appId)) {
			mId = "ERR:" + appId;
		} else {
			mId = appId;
		}
		mRunId = UUID.randomUUID().toString().replace("-", "");
		mTimeStamp = TimerUtils.getCurrentTimer();
	}

	public String getChannel() {
		return mChannel;
	}

	public void setChannel(String channel) {
		if (channel != null) {
			mChannel = channel;
			// The value is also kept in mChannel, so getChannel still returns it after bldMsg
			// clears the property map.
			mProps.put("channel", channel);// 特殊处理
		}
	}

	public void setStartFrom(String startFrom) {
		if (startFrom != null) {
			mProps.put(STARTFROM, startFrom);
		}
	}

	public void setTriggerSource(TriggerSourceType triggerSource) {
		mProps.put(TRIGGERSOURCE, triggerSource.getId());
	}

	public void addProp(String k, String v) {
		// A key that Key reports as existing is stored as "ERR:" plus the key. A null value
		// becomes "". The Key overload below uses the key id without that check.
		if (Key.isExsited(k)) {
			mProps.put("ERR:" + k, v == null ? "" : v);
		} else {
			mProps.put(k, v == null ? "" : v);
		}
	}

	public void addProp(Key k, String v) {
		mProps.put(k.getKeyId(), v == null ? "" : v);
	}

	public void addStats(String name, String stats) {
		// The check uses the bare name but the stored key gets the "stats_" prefix, so "cpu"
		// becomes "stats_cpu". A name that Key reports as existing becomes "ERR:stats_" plus the
		// name.
		if (Key.isExsited(name)) {
			mProps.put("ERR:" + STATS_ + name, stats == null ? "" : stats);
		} else {
			mProps.put(STATS_ + name, stats == null ? "" : stats);
		}
	}

	public void addStats(Key k, String stats) {
		mProps.put(STATS_ + k.getKeyId(), stats == null ? "" : stats);
	}

	@Override
	public void addProps(String s) {
		if (!TextUtils.isEmpty(s)) {
			// An empty or null string is ignored. Any other string is merged into mProps by the
			// inherited putJsonProps.
			putJsonProps(s, mProps);
		}
	}

	/**
	 * 获取映射好的Properties
	 */
	public Map<String, String> getProps() {
		// The live map is returned, so a caller's changes go into the next bldMsg and are cleared
		// by it.
		return mProps;
	}

	public void run() {
		Action action = new Action("run");
		// Actions queue in call order, and the next bldMsg sends them and empties the queue.
		mActions.add(action);
	}

	public void ready() {
		Action action = new Action("ready");
		mActions.add(action);
	}

	public void deactive() {
		Action action = new Action("deactive");
		mActions.add(action);
	}

	public void deactive(String des) {
		Action action = new Action("deactive");
		action.setDes(des);
		mActions.add(action);
	}

	public void exit() {
		Action action = new Action("exit");
		mActions.add(action);
	}

	public void exit(String des) {
		Action action = new Action("exit");
		action.setDes(des);
		mActions.add(action);
	}

	public void login(String userId) {
		Action action = new Action("login");
		action.setDes(userId);
		mActions.add(action);
		// The login action carries the user id. Setting it afterwards marks the id as pending, so
		// the next bldMsg also sets it as the request's user id.
		setSignedUserId(userId);
	}

	public void logout() {
		Action action = new Action("logout");
		// The description is read before the id is cleared, so the logout action records who
		// logged out. The null id then clears the pending flag.
		action.setDes(getSignedUserId());
		mActions.add(action);
		setSignedUserId(null);
	}

	/**
	 * Gets the signed user id.
	 *
	 * @return the signed user id
	 */
	public String getSignedUserId() {
		return mUserId;
	}

	/**
	 * Sets the signed user id.
	 *
	 * @param userId
	 *            the new signed user id
	 */
	public void setSignedUserId(String userId) {
		mUserId = userId;
		if (userId == null) {
			mUserHolder = false;
		} else {
			mUserHolder = true;
		}
	}

	public Event createEvent(EventType type) {
		return new Event(mId, mRunId, mVersion, type);
	}

	public EvtMsg createEvtMsg(EventType type) {
		return new EvtMsg(mId, mRunId, mVersion, type);
	}

	public ItvEvent createItvEvent(EventType type) {
		// An ItvEvent needs a positive send interval from Agnes. Otherwise this logs and returns
		// null, so callers must check for null.
		long snditv = Agnes.getSendItv();
		if (snditv > 0) {
			return new ItvEvent(mId, mRunId, mVersion, type);
		} else {
			TrackerLog.log(TAG, "createItvEvent error,snditv:" + snditv +
					",please pass senditv parameter in Agnes getInstance");
			return null;
		}
	}

	public Event createEvent(String type) {
		// The same "ERR:" prefix rule as the string constructor applies to event type names here
		// and in the two methods below.
		if (EventType.isExsited(type)) {
			return new Event(mId, mRunId, mVersion, "ERR:" + type);
		} else {
			return new Event(mId, mRunId, mVersion, type);
		}
	}

	public EvtMsg createEvtMsg(String type) {
		if (EventType.isExsited(type)) {
			return new EvtMsg(mId, mRunId, mVersion, "ERR:" + type);
		} else {
			return new EvtMsg(mId, mRunId, mVersion, type);
		}
	}

	public ItvEvent createItvEvent(String type) {
		long snditv = Agnes.getSendItv();
		if (snditv > 0) {
			if (EventType.isExsited(type)) {
				return new ItvEvent(mId, mRunId, mVersion, "ERR:" + type);
			} else {
				return new ItvEvent(mId, mRunId, mVersion, type);
			}
		} else {
			TrackerLog.log(TAG, "createItvEvent error,snditv:" + snditv +
					",please pass senditv parameter in Agnes getInstance");
			return null;
		}
	}

	public Widget createWidget(String id) {
		return new Widget(mId, mRunId, mVersion, id);
	}

	public VideoPlay createVideoPlay(String video) {
		final VideoPlay vp = new VideoPlay();
		// The no-argument VideoPlay is created first and then reset with this app's ids and the
		// video.
		vp.reset(mId, mRunId, mVersion, video);
		return vp;
	}

	public VideoPlay createVideoPlay() {
		return new VideoPlay(mId, mRunId, mVersion);
	}

	public PlayMsg createPlayMsg() {
		return new PlayMsg(mId, mRunId, mVersion);
	}

	public MusicPlay createMusicPlay() {
		return new MusicPlay(mId, mRunId, mVersion);
	}

	@Override
	public Object bldMsg() {
		AppRequestProto.AppRequest app = null;
		AppRequestProto.AppRequest.Builder ab;
		try {
			boolean hasProps = false;
			ab = AppRequestProto.AppRequest.newBuilder();
			// The user id and store are attached only when set since the last build, and their
			// flags are cleared so each is sent once.
			if (mUserHolder) {
				ab.setUserId(mUserId);
				mUserHolder = false;
				hasProps = true;
			}
			if (mStoreHolder) {
				ab.setAppStore(getAppStore());
				mStoreHolder = false;
				hasProps = true;
			}
			if (!mActions.isEmpty()) {
				for (final Action action : mActions) {
					ab.addActions(RequestBuilder.buildAction(action));
				}
				// Actions are converted in queue order, then the queue is emptied.
				mActions.clear();
				hasProps = true;
			}
			// The map is cleared after every build, so app_sid is put back into it each time.
			mProps.put("app_sid", mRunId);
			TrackerLog.log("appsid", "app app_sid : " + mRunId);
			if (!mProps.isEmpty()) {
				for (final Map.Entry<String, String> en : mProps.entrySet()) {
					final CommonMsgProto.CommonMsg.Property.Builder p = CommonMsgProto.CommonMsg.Property.newBuilder();
					p.setKey(en.getKey());
					p.setValue(en.getValue());
					ab.addProps(p);
				}
				mProps.clear();
				hasProps = true;
			}

			if (hasProps || mVersion.hasRequiredFields()) {
				// The app version is attached only when its required fields are set.
				if (mVersion.hasRequiredFields()) {
					ab.setAppVersion(RequestBuilder.buildVersion(mVersion));
				}
				
				ab.setCurrentTime(mTimeStamp);
				ab.setAppId(mId);
				
				// run id is always attached as a property
				final CommonMsgProto.CommonMsg.Property.Builder property = CommonMsgProto.CommonMsg.Property.newBuilder();
				property.setKey("app_run_id");
				property.setValue(mRunId);
				ab.addProps(property);
				// The start id comes from RequestBuilder and the hardware type from the Agnes
				// singleton.
				final String start_id = RequestBuilder.getStartId();
				final String hardwareType = Agnes.getInstance()
						.getHardwareType();
				ab.setStartId(start_id);
				ab.setHardwareType(hardwareType);
				app = ab.build();
				TrackerLog.log(TAG, "app bldMsg success msg: \n" + app.toString());
			} else {
				TrackerLog.log(TAG, "app:" + mId + ",empty message");
			}
		} catch (final Exception e) {
			// Any failure logs and returns null. Flags, actions and properties already cleared
			// earlier in this call stay cleared.
			TrackerLog.error(TAG, "failed to build app request", e);
		}

		return app;
	}

	public String getAppStore() {
		// bldMsg calls this only after setAppStore has set the pending flag.
		return mAppStore.toString();
	}

	/**
	 * Sets the app store.
	 * 
	 * @param mAppStore
	 *            the new app store
	 */
	public void setAppStore(AppStore mAppStore) {
		this.mAppStore = mAppStore;
		mStoreHolder = true;
	}

	/**
	 * 获取leuid
	 * 
	 * @return the leuid
	 */
	public String getLeUid() {
		return mLeUid;
	}

	/**
	 * 设置leuid
	 * 
	 * @param leuid
	 *            the leuid to set
	 */
	public void setLeUid(String leuid) {
		this.mLeUid = leuid;
	}

	/**
	 * 获取省份
	 * 
	 * @return the province
	 */
	public String getProvince() {
		return mProvince;
	}

	/**
	 * 设置省份
	 * 
	 * @param province
	 *            the province to set
	 */
	public void setProvince(String province) {
		this.mProvince = province;
	}

	/**
	 * 获取city
	 * 
	 * @return the city
	 */
	public String getCity() {
		return mCity;
	}

	/**
	 * 设置城市
	 * 
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city) {
		this.mCity = city;
	}

	/**
	 * 获取latitude
	 * 
	 * @return the latitude
	 */
	public String getLatitude() {
		// Only a strictly positive value is returned as text. The default 0 and any negative value
		// give "".
		return ((mLatitude > 0) ? Double.toString(mLatitude) : "");
	}

	/**
	 * 设置latitude
	 * 
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(double latitude) {
		this.mLatitude = latitude;
	}

	/**
	 * 获取longitude
	 * 
	 * @return the longitude
	 */
	public String getLongitude() {
		// Same rule as getLatitude: 0 or a negative value gives "".
		return ((mLongitude > 0) ? Double.toString(mLongitude) : "");
	}

	/**
	 * 设置longitude
	 * 
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(double longitude) {
		this.mLongitude = longitude;
	}

	/**
	 * 获取登录类型
	 * 
	 * @return the igtType
	 */
	public String getIgtType() {
		return mIgtType;
	}

	/**
	 * 设置登录类型
	 * 
	 * @param igtType
	 *            the igtType to set
	 */
	public void setIgtType(String igtType) {
		this.mIgtType = igtType;
	}

	/**
	 * 获取uid
	 * 
	 * @return the uid
	 */
	public String getUid() {
		return mUid;
	}

	/**
	 * 设置uid
	 * 
	 * @param uid
	 *            the uid to set
	 */
	public void setUid(String uid) {
		this.mUid = uid;
	}

	/**
	 * 获取包名
	 * 
	 * @return the pkgName
	 */
	public String getPkgName() {
		return mPkgName;
	}

	/**
	 * 设置包名
	 * 
	 * @param pkgName
	 *            the pkgName to set
	 */
	public void setPkgName(String pkgName) {
		this.mPkgName = pkgName;
	}

	/**
	 * Gets the device id.
	 * 
	 * @return the device id
	 */
	public String getDeviceId() {
		return mDeviceId;
	}

	/**
	 * Sets the device id.
	 * 
	 * @param deviceId
	 *            the new device id
	 */
	public void setDeviceId(String deviceId) {
		this.mDeviceId = deviceId;
	}

	/**
	 * Gets the country.
	 * 
	 * @return the country
	 */
	public String getCountry() {
		return mCountry;
	}

	/**
	 * Sets the country.
	 * 
	 * @param country
	 *            the new country
	 */
	public void setCountry(String country) {
		this.mCountry = country;
	}

	public String getId() {
		return mId;
	}

	public String getRunId() {
		return mRunId;
	}

	public Version getVersion() {
		return mVersion;
	}

}
