/*
 * Records one music play session and drains its pending data into MusicPlayRequest protobufs.
 * Calls such as startPlay, pause or sendHeartbeat append Action entries, and setters store
 * metadata. bldMsg sends each stored value once, then clears it, so each message carries only what
 * changed since the previous build. When nothing is pending, bldMsg returns null. clone moves the
 * pending actions and properties into a copy and empties the original, so that data can be handed
 * off without being sent twice.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker2.agnes.addition.Action;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.MusicPlayMode;
import com.letv.tracker2.enums.NetworkModel;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public final class MusicPlay extends RptMsg implements Cloneable {
    private static final String TAG = "MusicPlay";

    private static final String START_LOAD = "start_load";
    private static final String SWITCH_NETWORK = "switch_network_model";
    private static final String SWITCH_STATION = "switch_station";
    private static final String HEARTBEAT = "heartbeat";
    private static final String SWITCH_PLAY = "switch_play_mode";
    private static final String SWITCH_STREAM = "switch_bit_stream";
    private static final String RESUME = "resume";
    private static final String PAUSE = "pause";
    private static final String START_PLAY = "start_play";
    private static final String END_LOAD = "end_load";
    private static final String MOVE_TO = "move_to";
    private static final String END_INIT = "end_init";
    private static final String BEGIN_BUFFER = "begin_buffer";
    private static final String END_BUFFER = "end_buffer";
    private static final String CANCEL = "cancel";
    private static final String FINISH = "finish";
    private static final String FAILED = "failed";
    private static final String START_INIT = "start_init";
    private static final String LAUNCH = "launch";
    /**
     * Prefix for caller-defined actions from addAction; tag "seek" becomes the action name
     * "ext_seek".
     */
    private static final String EXT_ = "ext_";
    private static final String STATIONID = "stationId";
    private static final String ERRMSG = "errMsg";
    private static final String BITSTREAM = "bitStream";
    private static final String FROM = "from";
    private static final String NETWORKMODEL = "networkModel";
    private static final String INTERVAL = "interval";
    private static final String DURATION = "duration";
    private static final String TO = "to";
    private static final String HEARTCOUNT = "heartCount";
    private static final String PLAYMODE = "playMode";
    private static final String PRG = "prg";
    private static final String CAUSE = "cause";

    private Version mVersion;
    private String mAppId;
    /**
     * Set once at construction and sent as the current time of every message from this play, not
     * refreshed per build.
     */
    private long mTimestamp;
    /**
     * Play id: a random UUID without dashes (32 hex characters), shared by every message of this
     * instance.
     */
    private String mId;
    private String mSongId;
    /**
     * Makes the song id go out once; cleared by startPlay so the next build after a new play
     * resends it.
     */
    private boolean mSongIdReported = false;
    private String mAlbumId;
    private int mMusicLength;
    private String mBitStream;
    private String mFrom;
    private String mStation;
    private NetworkModel mNetworkModel;
    /**
     * Heartbeat counter for the whole session; nothing in this class resets it.
     */
    private int mHeartCount;
    private String mAppRunId;
    private String mWidgetId;
    private String mPreMusicId;
    /**
     * Properties pending for the next message; bldMsg empties it after copying.
     */
    private HashMap<String, String> mProps = new HashMap<String, String>();
    private ArrayList<Action> mActionList = new ArrayList<Action>();

    MusicPlay(String appId, String appRunId, Version appVersion) {
        mAppId = appId;
        mVersion = appVersion;
        mAppRunId = appRunId;
        mId = UUID.randomUUID().toString().replace("-", "");
        mTimestamp = TimerUtils.getCurrentTimer();
    }

    MusicPlay(String appId, String appRunId, Version appVersion, String widgetId) {
        mAppId = appId;
        mVersion = appVersion;
        mAppRunId = appRunId;
        mWidgetId = widgetId;
        mId = UUID.randomUUID().toString().replace("-", "");
        mTimestamp = TimerUtils.getCurrentTimer();
    }

    public final void setSongId(String songId) {
        TrackerLog.log(TAG, "setSongId : " + songId);
        mSongId = songId;
    }

    public final void setAlbumId(String albumId) {
        mAlbumId = albumId;
    }

    public final void setMusicLength(int length) {
        mMusicLength = length;
    }

    public final void setBitStream(String bitStream) {
        mBitStream = bitStream;
    }

    public final void setFrom(String from) {
        mFrom = from;
    }

    public final void setStation(String station) {
        mStation = station;
    }

    public final void setNetworkModel(NetworkModel networkModel) {
        mNetworkModel = networkModel;
    }

    public final void setPreMusic(MusicPlay preMusicPlay) {
        // Stores only the previous play's id; a null argument throws NullPointerException here.
        mPreMusicId = preMusicPlay.getId();
    }

    public final String getId() {
        return mId;
    }

    public final void setPlayMode(MusicPlayMode playMode) {
        if (playMode != null) {
            mProps.put(PLAYMODE, playMode.toString());
        }
    }

    public final Map<String, String> getProps() {
        return mProps;
    }

    public final void addProp(String key, String value) {
        // Free-form keys that collide with a predefined Key are stored under "ERR:" plus the key,
        // so they cannot overwrite a reserved property. A null value is stored as "".
        if (!Key.isExsited(key)) {
            mProps.put(key, value == null ? "" : value);
        } else {
            mProps.put(new StringBuffer("ERR:").append(key).toString(), value == null ? "" : value);
        }
    }

    public final void addProp(Key key, String value) {
        // Trusted Key overload: uses the key id directly without the collision check.
        mProps.put(key.getKeyId(), value == null ? "" : value);
    }

    public final void launch() {
        Action action = new Action(LAUNCH);
        mActionList.add(action);
    }

    public final void startInit() {
        Action action = new Action(START_INIT);
        mActionList.add(action);
    }

    public final void endInit() {
        Action action = new Action(END_INIT);
        mActionList.add(action);
    }

    public final void startLoad() {
        Action action = new Action(START_LOAD);
        mActionList.add(action);
    }

    public final void endLoad() {
        Action action = new Action(END_LOAD);
        mActionList.add(action);
    }

    public final void startPlay() {
        Action action = new Action(START_PLAY);
        mActionList.add(action);
        // Re-arms the song id so the next bldMsg includes it for this new play.
        mSongIdReported = false;
    }

    public final void switchBitStream(String bitStream) {
        Action action = new Action(SWITCH_STREAM);
        action.addProp(BITSTREAM, bitStream);
        mActionList.add(action);
    }

    public final void switchStation(String station) {
        Action action = new Action(SWITCH_STATION);
        action.addProp(STATIONID, station);
        mActionList.add(action);
    }

    public final void switchNetworkModel(NetworkModel networkModel) {
        Action action = new Action(SWITCH_NETWORK);
        if (networkModel != null) {
            action.addProp(NETWORKMODEL, networkModel.getId());
        }
        mActionList.add(action);
    }

    public final void sendHeartbeat(int time, int period) {
        Action action = new Action(HEARTBEAT);
        action.addProp(PRG, String.valueOf(time));
        action.addProp(INTERVAL, String.valueOf(period));
        // Pre-increment: the first heartbeat reports heartCount 1, the second 2, and so on.
        action.addProp(HEARTCOUNT, String.valueOf(++mHeartCount));
        mActionList.add(action);
    }

    public final void switchPlayMode(MusicPlayMode playMode) {
        Action action = new Action(SWITCH_PLAY);
        if (playMode != null) {
            action.addProp(PLAYMODE, playMode.toString());
        }
        mActionList.add(action);
    }

    public final void moveTo(int from, int to) {
        Action action = new Action(MOVE_TO);
        action.addProp(FROM, String.valueOf(from));
        action.addProp(TO, String.valueOf(to));
        mActionList.add(action);
    }

    public final void beginBuffer(int time, BufferCause bufferCause) {
        Action action = new Action(BEGIN_BUFFER);
        action.addProp(PRG, String.valueOf(time));
        if (bufferCause != null) {
            action.addProp(CAUSE, bufferCause.getId());
        }
        mActionList.add(action);
    }

    public final void endBuffer() {
        Action action = new Action(END_BUFFER);
        mActionList.add(action);
    }

    public final void cancel(int time) {
        Action action = new Action(CANCEL);
        action.addProp(PRG, String.valueOf(time));
        mActionList.add(action);
    }

    public final void finish() {
        Action action = new Action(FINISH);
        mActionList.add(action);
    }

    public final void failed(int time, String errorMsg) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(time));
        action.addProp(ERRMSG, errorMsg);
        mActionList.add(action);
    }

    public final void pause(int time) {
        Action action = new Action(PAUSE);
        action.addProp(PRG, String.valueOf(time));
        mActionList.add(action);
    }

    public final void resume(int time) {
        Action action = new Action(RESUME);
        action.addProp(PRG, String.valueOf(time));
        mActionList.add(action);
    }

    public final void addAction(int time, String tag, int duration) {
        Action action = new Action(EXT_ + tag);
        action.addProp(PRG, String.valueOf(time));
        action.addProp(DURATION, String.valueOf(duration));
        mActionList.add(action);
    }

    /**
     * The properties map must not be null; its entries are added after prg and duration on the
     * same action.
     */
    public final void addAction(int time, String tag, int duration, HashMap<String, String> properties) {
        Action action = new Action(EXT_ + tag);
        action.addProp(PRG, String.valueOf(time));
        action.addProp(DURATION, String.valueOf(duration));
        Iterator<Entry<String, String>> iterator = properties.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            action.addProp(entry.getKey(), entry.getValue());
        }
        mActionList.add(action);
    }

    @Override
    public Object bldMsg() {
        try {
            MusicPlayRequestProto.MusicPlayRequest.Builder msgBuilder = MusicPlayRequestProto.MusicPlayRequest
                    .newBuilder();
            boolean isInfoSet = false;

            TrackerLog.log(TAG, "mSongId = " + mSongId + "; mSongIdReported = " + mSongIdReported);
            // Each one-shot field is sent only if set, then cleared (length reset to -1 so the > 0
            // check skips it) and marks the message as having content.
            if ((mSongId != null) && !mSongIdReported) {
                msgBuilder.setSongId(mSongId);

                mSongIdReported = true;
                isInfoSet = true;
            }
            if (mAlbumId != null) {
                msgBuilder.setAlbumId(mAlbumId);

                mAlbumId = null;
                isInfoSet = true;
            }
            if (mMusicLength > 0) {
                msgBuilder.setLength(mMusicLength);
                mMusicLength = -1;
                isInfoSet = true;
            }
            if (mBitStream != null) {
                msgBuilder.setBitStream(mBitStream);
                mBitStream = null;
                isInfoSet = true;
            }
            if (mFrom != null) {
                msgBuilder.setFrom(mFrom);
                mFrom = null;
                isInfoSet = true;
            }
            if (mStation != null) {
                msgBuilder.setStationId(mStation);
                mStation = null;
                isInfoSet = true;
            }
            if (mNetworkModel != null) {
                msgBuilder.setNetwork(mNetworkModel.getId());
                mNetworkModel = null;
                isInfoSet = true;
            }
            if (mPreMusicId != null) {
                msgBuilder.setPrePlayId(mPreMusicId);
                mPreMusicId = null;
                isInfoSet = true;
            }
            // Actions are converted in recording order, then the list is cleared so the next
            // message holds only newer actions.
            if (!mActionList.isEmpty()) {
                for (Action action : mActionList) {
                    msgBuilder.addActions(RequestBuilder.buildAction(action));
                }

                mActionList.clear();
                isInfoSet = true;
            }

            // A message is built only when new metadata, actions or pending properties exist. The
            // app version and run id are added only inside this branch, so on their own they never
            // cause a message.
            if (isInfoSet || !mProps.isEmpty()) {
                if (getAppVersion() != null) {
                    mProps.put("app_version", getAppVersion());
                }
                mProps.put("app_run_id", mAppRunId);
                // The run id is sent under both app_run_id and app_sid.
                mProps.put("app_sid", mAppRunId);
                TrackerLog.log("appsid", "musicPlay app_sid : " + mAppRunId);

                Iterator<Entry<String, String>> iterator = mProps.entrySet().iterator();
                while (iterator.hasNext()) {
                    CommonMsgProto.CommonMsg.Property.Builder builder = CommonMsgProto.CommonMsg.Property.newBuilder();
                    Entry<String, String> entry = iterator.next();
                    builder.setKey(entry.getKey());
                    builder.setValue(entry.getValue());
                    msgBuilder.addProps(builder);
                }
                mProps.clear();

                msgBuilder.setCurrentTime(mTimestamp);
                msgBuilder.setPlayId(mId);

                if (mAppId != null) {
                    msgBuilder.setAppId(mAppId);
                }

                if (mWidgetId != null) {
                    msgBuilder.setWidgetId(mWidgetId);
                }

                String startId = RequestBuilder.getStartId();
                String hardwareType = Agnes.getInstance().getHardwareType();
                msgBuilder.setStartId(startId);
                msgBuilder.setHardwareType(hardwareType);

                return msgBuilder.build();
            }
        } catch (Exception e) {
            // On failure it logs and returns null, and state cleared before the error is not
            // restored.
            TrackerLog.error(TAG, "Failed to build music play request", e);
        }

        return null;
    }

    public final String getAppVersion() {
        // Version string only when the version has all required fields, otherwise null so bldMsg
        // omits app_version.
        return mVersion.hasRequiredFields() ? mVersion.toString() : null;
    }

    @Override
    public final void addProps(String properties) {
        // Null or empty input is ignored; otherwise the inherited putJsonProps parses it into the
        // pending properties.
        if (!TextUtils.isEmpty(properties)) {
            putJsonProps(properties, mProps);
        }
    }

    @Override
    public Object clone() {
        MusicPlay mp = null;
        try {
            mp = (MusicPlay) super.clone();
            mp.mVersion = (Version) mVersion.clone();
            mp.mActionList = (ArrayList<Action>) mActionList.clone();
            mActionList.clear();
            mp.mProps = (HashMap<String, String>) mProps.clone();
            mProps.clear();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            mp = this;
        }
        return mp;
    }

}
