/*
 * Collects the events and attributes of one video playback session and turns them into a
 * PlayRequest protobuf message for the tracker. Callers record steps such as start, buffering,
 * heartbeat, seek or failure; each one appends an action to a shared request builder and sets a
 * dirty flag. Properties are kept in two maps: mProps holds one-shot values that are dropped after
 * each build, and mProps2 holds session values that are re-sent in every message. bldMsg returns a
 * message only when something changed since the last build, then clears the actions and properties
 * so the next message carries only newer events. Video id, URL, stream, type and length stay set
 * on the builder, so they repeat in every message.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.agnes.addition.Action;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.FailedCause;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.NetworkModel;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.PlayStart;
import com.letv.tracker2.enums.PlayType;
import com.letv.tracker2.enums.StreamType;
import com.letv.tracker2.enums.UserType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.ClonableConcurrentHashMap;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Created through the package-private constructors, so instances come from code in this package;
 * the constructors that take arguments call init, which sets up the builder that every recording
 * method writes into.
 */
public final class VideoPlay extends RptMsg implements Cloneable {
    private static final String TAG = "VideoPlay";
    private static final String LIVEID = "liveId";
    private static final String STATIONID = "stationId";
    private static final String CANCEL = "cancel";
    private static final String FAILED = "failed";
    private static final String FINISH = "finish";
    private static final String HEARTBEAT = "heartbeat";
    private static final String MOVE_TO = "move_to";
    private static final String PAUSE = "pause";
    private static final String RESUME = "resume";
    private static final String MID_START_INIT = "mid_start_init";
    private static final String MID_PLAY = "mid_play";
    private static final String START_AD = "start_ad";
    private static final String END_AD = "end_ad";
    private static final String START_CLOAD = "start_cload";
    private static final String END_CLOAD = "end_cload";
    private static final String START_CENTER = "start_user_center";
    private static final String END_CENTER = "end_user_center";
    private static final String START_CHAIN = "start_theatre_chain";
    private static final String END_CHAIN = "end_theatre_chain";
    private static final String START_GSLB = "start_gslb";
    private static final String END_GSLB = "end_gslb";
    private static final String START_INIT = "start_init";
    private static final String END_INIT = "end_init";
    private static final String LAUNCH = "launch";
    private static final String START_MEDIA = "start_media_source";
    private static final String END_MEDIA = "end_media_source";
    private static final String BEGINBUFFER = "beginBuffer";
    private static final String ENDBUFFER = "endBuffer";
    private static final String START_PLAY = "start_play";
    private static final String SWITCH_BITSTREAM = "switch_bitStream";
    private static final String SWITCH_STATION = "switch_station";
    private static final String SWITCH_NETWORK_MODEL = "switch_network_model";
    private static final String PROGRESS = "progress";
    private static final String DURATION = "duration";
    private static final String BITSTREAM = "bitStream";
    private static final String NETWORKMODEL = "networkModel";
    private static final String USERTYPE = "userType";
    private static final String CAUSE = "cause";
    private static final String FROM = "from";
    private static final String TO = "to";
    private static final String OP = "op";
    private static final String STARTTYPE = "startType";
    private static final String INTERVAL = "interval";
    private static final String HEARTCOUNT = "heartCount";
    private static final String ERRMSG = "errMsg";
    private static final String SUBJECT_ID = "subject_id";
    private static final String VIP_TYPE = "vip_type";
    private static final String PAYMENT = "payment";
    private static final String VERSION = "version";
    private static final String PCODE = "pcode";
    private static final String IPT = "ipt";
    private static final String ALBUM_ID = "album_id";
    private static final String PUSH_TYPE = "push_type";
    private static final String CHANNEL_ID = "channel_id";
    private static final String IS_AD = "is_ad";
    private static final String CDE_VERSION = "cde_version";
    private static final String CDE_ID = "cde_id";
    private static final String CALLER = "caller";
    /**
     * Prefixes for caller-named phases and extension actions; for example startPhase("drm")
     * records the action "ext_start_drm" and endPhase("drm") records "ext_end_drm".
     */
    private static final String EXT_START_ = "ext_start_";
    private static final String EXT_END_ = "ext_end_";
    private static final String EXT_ = "ext_";
    /**
     * Key for the playback position in most actions; midPlay uses the separate key "progress"
     * instead.
     */
    private static final String PRG = "prg";
    /**
     * Accumulates the actions and fixed fields of the next message; bldMsg and getMsglen add the
     * property entries to it only briefly and remove them again.
     */
    private PlayRequestProto.PlayRequest.Builder mRequestBuilder;
    private String mVideoId = null;
    private String mBitStream = null;
    private String mUrl = null;
    private String mFrom = null;
    private String mLiveId = null;
    private int mVideoLength = -1;
    private String mStation = null;
    /**
     * Last values that marked the message dirty; the setters compare against them so that setting
     * the same vid, type, stream, URL or length again does not force a new message.
     */
    private String mRptVideoId;
    private String mRptType;
    private String mRptBitStream;
    private String mRptUrl;
    private int mRptVideoLength = -1;
    /**
     * Counts heartbeats for this instance; it is pre-incremented, so the first heartbeat reports
     * 1, and nothing in this class resets it.
     */
    private int mHeartCount;
    private PlayType mPlayType;
    private String mId;
    private String mAppId;
    private String mAppRunId;
    private String mWidgetId;
    private long mTimestamp;
    private Version mVersion;
    private NetworkModel mNetworkModel;
    private UserType mUserType;
    private String mPlayerVersion;
    /**
     * Dirty flag: set by every action and by any property change, cleared only by a successful
     * bldMsg; while false, bldMsg returns null.
     */
    private boolean mMupdate;
    /**
     * Session properties that bldMsg does not clear, so they appear in every message built from
     * this instance.
     */
    private ClonableConcurrentHashMap<String, String> mProps2 = new ClonableConcurrentHashMap<>();
    /**
     * One-shot properties, copied into the message and then cleared by bldMsg, so each value is
     * sent once.
     */
    private ClonableConcurrentHashMap<String, String> mProps = new ClonableConcurrentHashMap<>();


    VideoPlay() {
    }

    VideoPlay(String appId, String appRunId, Version version) {
        init(appId, appRunId, version);
    }

    VideoPlay(String appId, String appRunId, Version version, String widgetId) {
        mWidgetId = widgetId;
        init(appId, appRunId, version);
    }

    /**
     * A random UUID with its four hyphens removed, giving a 32-character hex id for the play
     * session.
     */
    public static String createPlayId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Order matters: mWidgetId must already be set (as the four-argument constructor does) and
     * mVersion must be assigned before getAppVersion is called below. The mRpt strings start empty
     * so the setters' equals checks work and a first non-empty value counts as a change.
     */
    private void init(String appId, String appRunId, Version version) {
        mRequestBuilder = PlayRequestProto.PlayRequest.newBuilder();
        mAppId = appId;
        mVersion = version;
        mAppRunId = appRunId;
        mId = createPlayId();
        mTimestamp = TickTimer.getCurrentTime();
        mRptVideoId = "";
        mRptType = "";
        mRptBitStream = "";
        mRptUrl = "";
        mMupdate = false;
        mRequestBuilder.setCurrentTime(mTimestamp);
        mRequestBuilder.setPlayId(mId);
        if (appId != null) {
            mRequestBuilder.setAppId(appId);
        }
        if (mWidgetId != null){
            mRequestBuilder.setWidgetId(mWidgetId);
        }
        // The start id comes from RequestBuilder and the hardware type from the Agnes singleton,
        // so both are fixed when the play is created.
        String sid = RequestBuilder.getStartId();
        String hardwareType = Agnes.getInstance().getHardwareType();
        mRequestBuilder.setStartId(sid);
        mRequestBuilder.setHardwareType(hardwareType);
        if (getAppVersion() != null) {
            mProps2.put("app_version", getAppVersion());
        }
        mProps2.put("app_run_id", mAppRunId);
    }

    /**
     * Every public action method ends here, which is why recording any action makes the next
     * bldMsg produce a message.
     */
    private void addAction(Action action) {
        mMupdate = true;
        CommonMsgProto.CommonMsg.Action act = RequestBuilder.buildAction(action);
        mRequestBuilder.addActions(act);
    }

    /**
     * Records a custom action named "ext_" plus extName; for example addAction(30, "seek", 5) adds
     * "ext_seek" with prg "30" and duration "5".
     */
    public final void addAction(int progress, String extName, int duration) {
        Action action = new Action(EXT_ + extName);
        action.addProp(PRG, String.valueOf(progress));
        action.addProp(DURATION, String.valueOf(duration));
        addAction(action);
    }

    public final void addAction(int progress, String extName, int duration, HashMap<String, String> props) {
        Action action = new Action(EXT_ + extName);
        action.addProp(PRG, String.valueOf(progress));
        action.addProp(DURATION, String.valueOf(duration));
        // Extra props are added after prg and duration; props must not be null, as the loop reads
        // its entries directly.
        for (Map.Entry<String, String> entry : props.entrySet()) {
            action.addProp(entry.getKey(), entry.getValue());
        }
        addAction(action);
    }

    /**
     * Stores a session property under the enum's key id, marking the message dirty only when the
     * value differs from the stored one; a null key or value is ignored.
     */
    private void addProp2(Key key, String value) {
        if (key != null && value != null) {
            String keyId = key.getKeyId();
            if (!value.equals(mProps2.get(keyId))) {
                mMupdate = true;
                mProps2.put(key.getKeyId(), value == null ? "" : value);
            }
        }
    }

    private void addProp2(String key, String value) {
        // A null value or one equal to the stored value is skipped, so repeating a setter call
        // does not trigger another message.
        if (value != null && !value.equals(mProps2.get(key))) {
            mMupdate = true;
            // names reserved by Key are marked with an "ERR:" prefix
            if (!Key.isExsited(key)) {
                mProps2.put(key, value == null ? "" : value);
            } else {
                mProps2.put("ERR:" + key, value == null ? "" : value);
            }
        }
    }

    /**
     * Unlike addProp2, this always marks the message dirty, even when the value is unchanged; a
     * null value is stored as an empty string.
     */
    public final void addProp(Key key, String value) {
        mMupdate = true;
        mProps.put(key.getKeyId(), value == null ? "" : value);
    }

    public final void addProp(String key, String value) {
        mMupdate = true;
        if (!Key.isExsited(key)) {
            mProps.put(key, value == null ? "" : value);
        } else {
            mProps.put("ERR:" + key, value == null ? "" : value);
        }
    }

    @Override
    public final void addProps(String props) {
        // Null or empty input is ignored; otherwise the inherited helper parses the string into
        // the one-shot map.
        if (TextUtils.isEmpty(props)) {
            return;
        }
        addProps(props, mProps);
    }

    /**
     * Records the start of a buffering period at the given position, with an optional cause id.
     */
    public final void beginBuffer(int progress, BufferCause cause) {
        Action action = new Action(BEGINBUFFER);
        action.addProp(PRG, String.valueOf(progress));
        if (cause != null) {
            action.addProp(CAUSE, cause.getId());
        }
        addAction(action);
    }

    @Override
    public final Object bldMsg() {
        PlayRequestProto.PlayRequest ret = null;
        // Nothing has changed since the last successful build, so null is returned and no message
        // is sent.
        if (!mMupdate) {
            return ret;
        }
        try {
            for (Map.Entry<String, String> entry : mProps.entrySet()) {
                CommonMsgProto.CommonMsg.Property.Builder builder = CommonMsgProto.CommonMsg.Property.newBuilder();
                builder.setKey(entry.getKey());
                builder.setValue(entry.getValue());
                mRequestBuilder.addProps(builder);
            }
            // One-shot properties are dropped right after being copied, so each is sent in only
            // this message.
            mProps.clear();

            // app_sid is refreshed from mAppRunId on every build, alongside app_run_id stored by
            // init.
            mProps2.put("app_sid", mAppRunId);
            TrackerLog.log("appsid","videoplay app_sid : "+mAppRunId);
            for (Map.Entry<String, String> entry : mProps2.entrySet()) {
                CommonMsgProto.CommonMsg.Property.Builder builder = CommonMsgProto.CommonMsg.Property.newBuilder();
                builder.setKey(entry.getKey());
                builder.setValue(entry.getValue());
                mRequestBuilder.addProps(builder);
            }

            ret = mRequestBuilder.build();
            TrackerLog.log(TAG, "video bldMsg success msg: \n" + ret.toString());
            // After the build the builder keeps its fixed fields (ids, vid, url, stream, type,
            // length) but loses actions and props, so the next message carries only new events
            // plus the re-added session props.
            mRequestBuilder.clearActions();
            mRequestBuilder.clearProps();
            // User type and player version were sent through the one-shot map, so they are cleared
            // here to match.
            mUserType = null;
            mPlayerVersion = null;
            mMupdate = false;
        } catch (Exception e) {
            TrackerLog.error(TAG, "Failed to build video play request", e);
        }
        return ret;
    }

    public final void cancel(int progress) {
        Action action = new Action(CANCEL);
        action.addProp(PRG, String.valueOf(progress));
        addAction(action);
    }

    // the copy takes over the pending actions and props; this instance is cleared of them
    @Override
    protected final Object clone() {
        try {
            VideoPlay o = (VideoPlay) super.clone();
            o.mVersion = (Version) this.mVersion.clone();
            o.mRequestBuilder = this.mRequestBuilder.clone();
            mRequestBuilder.clearActions();
            mRequestBuilder.clearProps();
            o.mProps2 = this.mProps2.clone();
            o.mProps = this.mProps.clone();
            this.mProps.clear();
            return o;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Reached only if super.clone throws, in which case the same instance is returned instead
        // of a copy.
        return this;
    }

    public final void endAD() {
        addAction(new Action(END_AD));
    }

    public final void endBuffer() {
        addAction(new Action(ENDBUFFER));
    }

    public final void endCload() {
        addAction(new Action(END_CLOAD));
    }

    public final void endGslb() {
        addAction(new Action(END_GSLB));
    }

    public final void endInit() {
        addAction(new Action(END_INIT));
    }

    public final void endMediaSource() {
        addAction(new Action(END_MEDIA));
    }

    public final void endPhase(String phase) {
        addAction(new Action(EXT_END_ + phase));
    }

    public final void endTheatreChain() {
        addAction(new Action(END_CHAIN));
    }

    public final void endUserCenter() {
        addAction(new Action(END_CENTER));
    }

    /**
     * cause is optional; when null the action carries only the position.
     */
    public final void failed(int progress, FailedCause cause) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(progress));
        if (cause != null) {
            action.addProp(CAUSE, cause.getId());
        }
        addAction(action);
    }

    /**
     * Same as the two-argument form, plus an optional error message under errMsg.
     */
    public final void failed(int progress, FailedCause cause, String errMsg) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(progress));
        if (cause != null) {
            action.addProp(CAUSE, cause.getId());
        }
        if (errMsg != null) {
            action.addProp(ERRMSG, errMsg);
        }
        addAction(action);
    }

    /**
     * Overload for a free-form cause string rather than a FailedCause id.
     */
    public final void failed(int progress, String cause) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(progress));
        if (cause != null) {
            action.addProp(CAUSE, cause);
        }
        addAction(action);
    }

    public final void failed(int progress, String cause, String errMsg) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(progress));
        if (cause != null) {
            action.addProp(CAUSE, cause);
        }
        if (errMsg != null) {
            action.addProp(ERRMSG, errMsg);
        }
        addAction(action);
    }

    public final void finish() {
        addAction(new Action(FINISH));
    }

    public final String getAppId() {
        return mAppId;
    }

    public final String getAppVersion() {
        // Returns null unless a version is present and reports its required fields, so init stores
        // app_version only when it is complete.
        return (mVersion != null && mVersion.hasRequiredFields()) ? mVersion.toString() : null;
    }

    public final String getBitStream() {
        return mBitStream;
    }

    public final String getFrom() {
        return mFrom;
    }

    public final String getId() {
        return mId;
    }

    public final String getLiveId() {
        return mLiveId;
    }

    @Override
    public final int getMsglen() {
        for (Map.Entry<String, String> entry : mProps.entrySet()) {
            CommonMsgProto.CommonMsg.Property.Builder builder = CommonMsgProto.CommonMsg.Property.newBuilder();
            builder.setKey(entry.getKey());
            builder.setValue(entry.getValue());
            mRequestBuilder.addProps(builder);
        }
        for (Map.Entry<String, String> entry : mProps2.entrySet()) {
            CommonMsgProto.CommonMsg.Property.Builder builder = CommonMsgProto.CommonMsg.Property.newBuilder();
            builder.setKey(entry.getKey());
            builder.setValue(entry.getValue());
            mRequestBuilder.addProps(builder);
        }

        int len = mRequestBuilder.build().getSerializedSize();
        // Props are removed again so a later bldMsg does not add them twice; the actions stay on
        // the builder.
        mRequestBuilder.clearProps();
        return len;
    }

    public final String getNetworkModel() {
        // Reflects only the last switchNetworkModel call; setNetworkModel writes a session
        // property and does not change this value.
        return mNetworkModel != null ? mNetworkModel.getId() : null;
    }

    public final String getPlayType() {
        return mPlayType != null ? mPlayType.getId() : null;
    }

    public final String getPlayerVersion() {
        return mPlayerVersion;
    }

    /**
     * Returns the live one-shot map, not a copy, so entries put into it are sent by the next
     * bldMsg and then cleared.
     */
    public final Map<String, String> getProps() {
        return mProps;
    }

    public final String getStation() {
        return mStation;
    }

    public final String getUrl() {
        return mUrl;
    }

    public final String getUserType() {
        return mUserType != null ? mUserType.getId() : null;
    }

    public final String getVideoId() {
        return mVideoId;
    }

    public final int getVideoLength() {
        return mVideoLength;
    }

    public final String getWidgetId() {
        return mWidgetId;
    }

    /**
     * Runs init first, which generates a random id, then replaces it with playId when one is
     * given; a null or empty playId keeps the generated id.
     */
    protected final void initWithPlayId(String appId, String appRunId, Version version, String playId) {
        init(appId, appRunId, version);
        if (playId != null && !playId.isEmpty()) {
            mId = playId;
            mRequestBuilder.setPlayId(mId);
        }
    }

    public final void launch() {
        addAction(new Action(LAUNCH));
    }

    public final void midPlay(int progress, PlayStart startType) {
        // Nothing is recorded when there is neither a usable position nor a start type; for
        // example midPlay(-1, type) records only startType, and midPlay(120, null) records only
        // progress "120".
        if(progress<0&&startType==null){
            return;
        }
        Action action = new Action(MID_PLAY);
        if(progress>=0) {
            action.addProp(PROGRESS, Integer.toString(progress));
        }
        if (startType != null){
            action.addProp(STARTTYPE,startType.toString());
        }
        addAction(action);
    }

    public final void midstartInit() {
        addAction(new Action(MID_START_INIT));
    }


    /**
     * Records a seek from one position to another, with an optional operation id.
     */
    public final void moveTo(int from, int to, Operation op) {
        Action action = new Action(MOVE_TO);
        action.addProp(FROM, String.valueOf(from));
        action.addProp(TO, String.valueOf(to));
        if (op != null) {
            action.addProp(OP, op.getId());
        }
        addAction(action);
    }

    public final void pause(int progress) {
        Action action = new Action(PAUSE);
        action.addProp(PRG, String.valueOf(progress));
        addAction(action);
    }

    public final void resume(int progress) {
        Action action = new Action(RESUME);
        action.addProp(PRG, String.valueOf(progress));
        addAction(action);
    }

    /**
     * For example the third call sendHeartbeat(600, 15) records prg "600", interval "15" and
     * heartCount "3".
     */
    public final void sendHeartbeat(int progress, int interval) {
        Action action = new Action(HEARTBEAT);
        action.addProp(PRG, String.valueOf(progress));
        action.addProp(INTERVAL, String.valueOf(interval));
        action.addProp(HEARTCOUNT, String.valueOf(++mHeartCount));
        addAction(action);
    }

    public final void setAdType(String adType) {
        addProp2(IS_AD, adType);
    }

    public final void setAlbumId(String albumId) {
        addProp2(ALBUM_ID, albumId);
    }

    public final void setAuid(String auid) {
        addProp2(Key.auid, auid);
    }

    /**
     * The stream is always written to the builder, but the message is marked dirty only when it
     * differs from the last reported stream.
     */
    public final void setBitStream(StreamType streamType) {
        if (streamType != null) {
            mBitStream = streamType.toString();
            mRequestBuilder.setStream(mBitStream);
            if (!mRptBitStream.equals(mBitStream)) {
                mMupdate = true;
                mRptBitStream = mBitStream;
            }
        }
    }

    public final void setBitStream(String bitStream) {
        if (bitStream != null) {
            mBitStream = bitStream;
            mRequestBuilder.setStream(mBitStream);
            if (!mRptBitStream.equals(mBitStream)) {
                mMupdate = true;
                mRptBitStream = mBitStream;
            }
        }
    }

    public final void setCaller(String caller) {
        addProp2(CALLER, caller);
    }

    public final void setCdeAppId(String cdeId) {
        addProp2(CDE_ID, cdeId);
    }

    public final void setCdeVersion(String cdeVersion) {
        addProp2(CDE_VERSION, cdeVersion);
    }

    public final void setChannelId(String channelId) {
        addProp2(CHANNEL_ID, channelId);
    }

    /**
     * Unlike the other field setters, this marks the message dirty on every non-null call, even
     * when the value is unchanged.
     */
    public final void setFrom(String from) {
        if (from != null) {
            mFrom = from;
            mRequestBuilder.setFrom(mFrom);
            mMupdate = true;
        }
    }

    public final void setInvokePlayType(String ipt) {
        addProp2(IPT, ipt);
    }

    public final void setLiveId(String liveId) {
        addProp2(LIVEID, liveId);
    }

    public final void setMemberType(String type) {
        addProp2(VIP_TYPE, type);
    }

    /**
     * Stored as a session property under Key.networkType; a null model is ignored.
     */
    public final void setNetworkModel(NetworkModel networkModel) {
        if (networkModel != null) {
            addProp2(Key.networkType, networkModel.getId());
        }
    }

    public final void setPayType(String payType) {
        addProp2(PAYMENT, payType);
    }

    /**
     * Sent once through the one-shot map; bldMsg later clears mPlayerVersion.
     */
    public final void setPlayerVersion(String playerVersion) {
        if (playerVersion != null) {
            mMupdate = true;
            mPlayerVersion = playerVersion;
            addProp(VERSION, playerVersion);
        }
    }

    public final void setProductCode(String productCode) {
        addProp2(PCODE, productCode);
    }

    public final void setPush(String push) {
        addProp2(PUSH_TYPE, push);
    }


    public final void setStation(String stationId) {
        addProp2(STATIONID, stationId);
    }

    public final void setSubjectId(String subjectId) {
        addProp2(SUBJECT_ID, subjectId);
    }

    /**
     * The play type is written to the builder on every call, and marks the message dirty only when
     * its id differs from the last reported one.
     */
    public final void setType(PlayType playType) {
        if (playType != null) {
            mPlayType = playType;
            String playTypeStr = playType.getId();
            mRequestBuilder.setType(playTypeStr);
            if (!mRptType.equals(playTypeStr)) {
                mMupdate = true;
                mRptType = playTypeStr;
            }
        }
    }

    public final void setUrl(String url) {
        if (url != null) {
            mUrl = url;
            mRequestBuilder.setUrl(mUrl);
            if (!mRptUrl.equals(mUrl)) {
                mMupdate = true;
                mRptUrl = mUrl;
            }
        }
    }

    /**
     * The user type goes into the one-shot map, so it is sent in the next message only; bldMsg
     * then resets mUserType to null.
     */
    public final void setUserType(UserType userType) {
        if (userType != null) {
            mMupdate = true;
            mUserType = userType;
            addProp(USERTYPE, userType.toString());
        }
    }

    public final void setVideoId(String vid) {
        if (vid != null) {
            mVideoId = vid;
            mRequestBuilder.setVid(mVideoId);
            if (!mRptVideoId.equals(vid)) {
                mMupdate = true;
                mRptVideoId = vid;
            }
        }
    }

    /**
     * Negative lengths are ignored. Because mRptVideoLength starts at -1, the first accepted
     * length always marks the message dirty; for example setVideoLength(0) compares 0 with -1 and
     * flags a change.
     */
    public final void setVideoLength(int len) {
        if (len >= 0) {
            mVideoLength = len;
            mRequestBuilder.setLength(mVideoLength);
            if (mVideoLength != mRptVideoLength) {
                mMupdate = true;
                mRptVideoLength = len;
            }
        }

    }

    public final void startAD() {
        addAction(new Action(START_AD));
    }

    public final void startCload() {
        addAction(new Action(START_CLOAD));
    }

    public final void startGslb() {
        addAction(new Action(START_GSLB));
    }

    public final void startInit() {
        addAction(new Action(START_INIT));
    }

    public final void startMediaSource() {
        addAction(new Action(START_MEDIA));
    }

    public final void startPhase(String phase) {
        addAction(new Action(EXT_START_ + phase));
    }

    /**
     * A null start type records nothing.
     */
    public final void startPlay(PlayStart startType) {
        if (startType != null) {
            Action action = new Action(START_PLAY);
            action.addProp(STARTTYPE, startType.toString());
            addAction(action);
        }
    }

    public final void startTheatreChain() {
        addAction(new Action(START_CHAIN));
    }

    public final void startUserCenter() {
        addAction(new Action(START_CENTER));
    }

    /**
     * Updates the current stream through setBitStream, then records the switch action, so the next
     * message carries both the new stream field and the event.
     */
    public final void switchBitStream(StreamType streamType) {
        if (streamType != null) {
            Action action = new Action(SWITCH_BITSTREAM);
            action.addProp(BITSTREAM, streamType.toString());
            setBitStream(streamType);
            addAction(action);
        }
    }

    public final void switchBitStream(String bitStream) {
        if (bitStream != null) {
            Action action = new Action(SWITCH_BITSTREAM);
            action.addProp(BITSTREAM, bitStream);
            setBitStream(bitStream);
            addAction(action);
        }
    }

    /**
     * The action is recorded even for a null model, but then it has no networkModel prop and
     * mNetworkModel keeps its previous value.
     */
    public final void switchNetworkModel(NetworkModel networkModel) {
        Action action = new Action(SWITCH_NETWORK_MODEL);

        if (networkModel != null) {
            action.addProp(NETWORKMODEL, networkModel.getId());
            mNetworkModel = networkModel;
        }
        addAction(action);
    }

    /**
     * Unlike setStation, this also updates mStation, so getStation reflects it, and records a
     * switch_station action next to the session property.
     */
    public final void switchStation(String stationId) {
        if (stationId != null) {
            Action action = new Action(SWITCH_STATION);
            action.addProp(STATIONID, stationId);
            mStation = stationId;
            addProp2(STATIONID, mStation);
            addAction(action);
        }
    }

}
