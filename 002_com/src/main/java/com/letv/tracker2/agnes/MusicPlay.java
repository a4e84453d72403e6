/*
 * Records one music play session as a queue of pending changes that bldMsg drains into a protobuf
 * request. Callers record progress events (launch, buffering, pause, heartbeats, switches and
 * custom "ext_" actions) as Action objects, and set one-shot values such as song, album, bit
 * stream or station. Each bldMsg call sends what is pending and then clears or resets it, so a
 * value appears in one request only; the song id is sent once per startPlay. The play id and
 * timestamp are fixed at construction and repeat in every request. clone hands the pending actions
 * and properties to a copy and empties this instance.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.util.TickTimer;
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
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public final class MusicPlay extends RptMsg implements Cloneable {

    private static final String TAG = "MusicPlay";
    /**
     * Album id, bit stream, from, station, network model and previous play id all work the same
     * way: null means nothing pending, and bldMsg resets each one to null after sending it.
     */
    private String mAlbumId;
    private String mAppId;
    /**
     * Play id made from a random UUID with its hyphens removed, leaving 32 hex characters; it
     * identifies this play across all of its requests.
     */
    private String mId;
    /**
     * Set once at construction; bldMsg sends it as the current time on every request rather than
     * the time of the build.
     */
    private long mTimestamp;
    private Version mVersion;

    private String mSongId;

    private ArrayList<Action> mActionList;
    /**
     * Pending properties; they are emptied after each successful build and after clone.
     */
    private HashMap<String, String> mProps; // record the attributes in this play

    private String mWidgetId;

    private String mAppRunId;
    
    private String mStation;
    
    private String mBitStream;
    
    private String mFrom;
    
    /**
     * Only a positive length counts as pending; bldMsg sets it to -1 after sending so it is not
     * repeated.
     */
    private int mMusicLength;
    
    private NetworkModel mNetworkModel;
    
    private String mPreMusicId;
    
    /**
     * Counts heartbeats for the lifetime of this object and is never reset by startPlay or bldMsg.
     */
    private int mHeartCount;
    
    /**
     * Stops the same song id from being re-sent on each build; startPlay clears it so the next
     * build sends the id again.
     */
    private boolean mSongIdReported = false;

    private static final String PRG = "prg";
    private static final String INTERVAL = "interval";
    private static final String HEARTCOUNT = "heartCount";

    private static final String HEARTBEAT = "heartbeat";
    private static final String PAUSE = "pause";
    private static final String RESUME = "resume";
    private static final String CANCEL = "cancel";
    private static final String END_INIT = "end_init";
    private static final String START_INIT = "start_init";

    private static final String START_LOAD = "start_load";
    private static final String END_LOAD = "end_load";
    private static final String START_PLAY = "start_play";

    private static final String END_BUFFER = "end_buffer";
    private static final String BEGIN_BUFFER = "begin_buffer";

    private static final String MOVE_TO = "move_to";
    private static final String FINISH = "finish";
    private static final String FAILED = "failed";

    private static final String LAUNCH = "launch";
    private static final String DURATION = "duration";
    
    private static final String PLAYMODE = "playMode";
    private static final String BITSTREAM = "bitStream";
    private static final String FROM = "from";
    private static final String STATIONID = "stationId";
    
    private static final String NETWORKMODEL = "networkModel";

    private static final String SWITCH_PLAY = "switch_play_mode";
    private static final String SWITCH_STREAM="switch_bit_stream";
    private static final String SWITCH_STATION = "switch_station";
    private static final String SWITCH_NETWORK = "switch_network_model";
    
    private static final String TO = "to";

    /**
     * Prefix for caller-defined action names, keeping them apart from the built-in ones, e.g.
     * "seek" becomes "ext_seek".
     */
    private static final String EXT_ = "ext_";

    private static final String ERRMSG = "errMsg";

    private static final String CAUSE = "cause";

    
    /**
     * Both constructors leave the action list and properties empty, so bldMsg returns null until
     * something is recorded.
     */
    MusicPlay(String id, String appRunId, Version version) {
        mActionList = new ArrayList<Action>();
        mProps = new HashMap<String, String>();
        this.mAppId = id;
        this.mVersion = version;
        this.mAppRunId = appRunId;
        mId = UUID.randomUUID().toString().replace("-", "");
        mTimestamp = TickTimer.getCurrentTime();
    }
    
    MusicPlay(String id, String appRunId, Version version, String widgetId) {
        mActionList = new ArrayList<Action>();
        mProps = new HashMap<String, String>();
        this.mAppId = id;
        this.mVersion = version;
        this.mAppRunId = appRunId;
        this.mWidgetId = widgetId;
        mId = UUID.randomUUID().toString().replace("-", "");
        mTimestamp = TickTimer.getCurrentTime();
    }

    /**
     * Add a custom action to this music play
     * 
     * @param prg Current play progress
     * @param name Name of the specific action
     * @param duration Time consuming to perform the specific action
     */
    public void addAction(final int prg, final String name, final int duration) {
        // Example: addAction(30, "seek", 200) queues an action named "ext_seek" with prg "30" and
        // duration "200".
        Action action = new Action(EXT_+name);
        action.addProp(PRG, String.valueOf(prg));
        action.addProp(DURATION, String.valueOf(duration));
        mActionList.add(action);
    }

    /**
     * Add a custom action to this music play
     * 
     * @param prg Current play progress
     * @param name Name of the specific action
     * @param duration Time consuming to perform the specific action
     * @param props Properties of the action
     */
    public void addAction(final int prg, final String name, final int duration,
            final HashMap<String, String> props) {
        Action action = new Action(EXT_+name);
        action.addProp(PRG, String.valueOf(prg));
        action.addProp(DURATION, String.valueOf(duration));
        // The caller's properties are added after prg and duration; props must not be null or the
        // loop throws.
        for(Entry<String, String>prop :props.entrySet())
        {
            action.addProp(prop.getKey(), prop.getValue());
        }
        mActionList.add(action);
    }
    
    public void addProp(final Key key, final String value) {
        // A null value is stored as an empty string, so the map never holds null values.
        String formattedValue = value == null ? "" : value;
        mProps.put(key.getKeyId(), formattedValue);
    }

    public void addProp(final String name, final String value) {
        String formattedValue = value == null ? "" : value;
        // A name that matches a predefined Key is stored under "ERR:" plus the name, so free-form
        // names cannot overwrite keyed properties; e.g. an existing key id "x" becomes "ERR:x".
        if (!Key.isExsited(name)) {
            mProps.put(name, formattedValue);
        }
        else {
            mProps.put("ERR:"+name, formattedValue);
        }
    }

    @Override
    public void addProps(String name) {
        // Empty or null names are ignored; otherwise the named group is merged into this play's
        // pending properties through the inherited two-argument overload.
        if (!TextUtils.isEmpty(name)) {
            addProps(name, mProps);
        } 
    }

    public void beginBuffer(final int prg, final BufferCause cause) {
        Action action = new Action(BEGIN_BUFFER);
        action.addProp(PRG, String.valueOf(prg));
        // The cause is optional; without one the action carries only the progress.
        if (cause != null) {
            action.addProp(CAUSE, cause.getId());
        }
        mActionList.add(action);
    }

    @Override
    public Object bldMsg() {
        try {
            MusicPlayRequestProto.MusicPlayRequest.Builder builder = MusicPlayRequestProto.MusicPlayRequest.newBuilder();
            boolean containingEvents = false;
            TrackerLog.log(TAG, "mSongId = "+mSongId+"; mSongIdReported = "+mSongIdReported);
            // The song id goes out once after each startPlay and then stays suppressed until the
            // next startPlay.
            if (mSongId != null && !mSongIdReported) {
                builder.setSongId(mSongId);
                mSongIdReported = true;
                containingEvents = true;
            }
            if(mAlbumId!=null){
            	
                builder.setAlbumId(mAlbumId);
                mAlbumId = null;
                containingEvents = true;
            }
            // Zero or negative lengths are treated as unset, which is why the reset uses -1.
            if(mMusicLength>0){
            	builder.setLength(mMusicLength);
            	mMusicLength=-1;
            	containingEvents = true;
            }
            if(mBitStream!=null){
            	builder.setBitStream(mBitStream);
            	mBitStream = null;
                containingEvents = true;
            }
            if(mFrom!=null){
            	builder.setFrom(mFrom);
            	mFrom =null;
            	containingEvents = true;
            }
            if(mStation!=null){
            	builder.setStationId(mStation);
            	mStation=null;
            	containingEvents = true;
            }
            if(mNetworkModel!=null){
            	String networkModel=mNetworkModel.getId();
            	builder.setNetwork(networkModel);
            	mNetworkModel = null;
            	containingEvents = true;
            }
            if(mPreMusicId!=null){
            	builder.setPrePlayId(mPreMusicId);
            	mPreMusicId=null;
            	containingEvents = true;
            }
            
            // Actions are sent in the order they were recorded and then cleared, so a later build
            // only carries newer actions.
            if (!mActionList.isEmpty()) {
                for (Action action : mActionList) {
                	builder.addActions(RequestBuilder.buildAction(action));
                }
                mActionList.clear();
                containingEvents = true;
            }

            // A request is built if any event was found or any property is pending; properties
            // alone are enough to trigger a send.
            if (containingEvents || !mProps.isEmpty()) {
                if (getAppVersion() != null) {
                    // The app version is added only when the version object has all required
                    // fields, because getAppVersion returns null otherwise.
                    mProps.put("app_version", getAppVersion());
                }
                // The run id is sent under two keys, app_run_id and app_sid, with the same value.
                mProps.put("app_run_id", mAppRunId);
           	 	mProps.put("app_sid", mAppRunId);
           	 	TrackerLog.log("appsid", "musicPlay app_sid : "+mAppRunId);
                for (Entry<String, String> prop : mProps.entrySet()) {
                	CommonMsgProto.CommonMsg.Property.Builder builderProp =  CommonMsgProto.CommonMsg.Property.newBuilder();
                	builderProp.setKey(prop.getKey());
                	builderProp.setValue(prop.getValue());
                	builder.addProps(builderProp);
                }
                // Cleared only on this path; when nothing is pending the map is already empty.
                mProps.clear();

                builder.setCurrentTime(mTimestamp);
                builder.setPlayId(mId);
                if (mAppId != null) {
                    builder.setAppId(mAppId);
                }
                if (mWidgetId != null) {
                    builder.setWidgetId(mWidgetId);
                }
                // Start id and hardware type are read from shared state at build time, not stored
                // on this object.
                String startId = RequestBuilder.getStartId();
            	String hardId =  Agnes.getInstance().getHardwareType();
            	builder.setStartId(startId);
            	builder.setHardwareType(hardId);
            	return builder.build();
            }
        }
        catch (Exception e) {
            // Errors are logged and not rethrown, so the method then returns null; pending values
            // already reset before the failure are dropped.
            TrackerLog.error(TAG, "Failed to build music play request", e);
        }

        return null;
    }

    public void cancel(final int prg) {
        Action action = new Action(CANCEL);
        action.addProp(PRG, String.valueOf(prg));
        mActionList.add(action);
    }

    @Override
    public Object clone() {
        // super.clone copies the fields, then the version, action list and properties are given
        // their own copies; the Action objects inside the list are shared between both instances.
        Object makePerfectActiveDeepClonesOhYeah = null;

        try {
            makePerfectActiveDeepClonesOhYeah = super.clone();

            ((MusicPlay) makePerfectActiveDeepClonesOhYeah).mVersion = (Version) this.mVersion
                    .clone();

            ((MusicPlay) makePerfectActiveDeepClonesOhYeah).mActionList = (ArrayList<Action>) this.mActionList
                    .clone();
            // Clearing after copying moves the pending actions to the clone, so this instance and
            // the clone never send the same actions twice.
            this.mActionList.clear();

            ((MusicPlay) makePerfectActiveDeepClonesOhYeah).mProps = (HashMap<String, String>) mProps
                    .clone();
            this.mProps.clear();

        }
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If cloning is not supported, this same object is returned, with its pending data
            // left untouched.
            makePerfectActiveDeepClonesOhYeah = this;
        }

        return makePerfectActiveDeepClonesOhYeah;

    }

    public void endBuffer() {
        Action action = new Action(END_BUFFER);
        mActionList.add(action);
    }

    public void endInit() {
        Action action = new Action(END_INIT);
        mActionList.add(action);
    }

    public void endLoad() {
        Action action = new Action(END_LOAD);
        mActionList.add(action);
    }

    public void finish() {
        Action action = new Action(FINISH);
        mActionList.add(action);
    }
    
    public void failed(final int prg, final String errMsg) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(prg));
        action.addProp(ERRMSG, errMsg);
        mActionList.add(action);
    }

    public String getAppVersion() {
        // Returns the version text only when all required version fields are present, else null.
        return mVersion.hasRequiredFields() ? mVersion.toString() : null;
    }

    public String getId() {
        return mId;
    }

    /**
     * Returns the live pending map, so changes made through it are sent by the next build.
     */
    public Map<String, String> getProps() {
        return mProps;
    }

    public void launch() {
        Action action = new Action(LAUNCH);
        mActionList.add(action);
    }

    public void moveTo(final int from, final int to) {
        Action action = new Action(MOVE_TO);
        action.addProp(FROM, String.valueOf(from));
        action.addProp(TO, String.valueOf(to));
        mActionList.add(action);
    }

    public void pause(final int prg) {
        Action action = new Action(PAUSE);
        action.addProp(PRG, String.valueOf(prg));
        mActionList.add(action);
    }

    public void resume(final int prg) {
        Action action = new Action(RESUME);
        action.addProp(PRG, String.valueOf(prg));
        mActionList.add(action);
    }

    public void sendHeartbeat(final int prg, final int interval) {
        Action action = new Action(HEARTBEAT);
        action.addProp(PRG, String.valueOf(prg));
        action.addProp(INTERVAL, String.valueOf(interval));
        // Pre-increment, so the first heartbeat reports heartCount "1", the second "2", and so on.
        action.addProp(HEARTCOUNT, String.valueOf(++mHeartCount));
        mActionList.add(action);
    }

    public void setAlbumId(String albumId) {
        this.mAlbumId = albumId;
    }
    
    public void setBitStream(String bitStream){
    	this.mBitStream =bitStream;
    }
    
    public void setFrom(String from) {
		this.mFrom = from;
	}

	/**
	 * Pending only while positive; see the check in bldMsg.
	 */
	public void setMusicLength(int length){
    	this.mMusicLength = length;
    }
    
	public void setNetworkModel(NetworkModel model){
		this.mNetworkModel=model;
	}
    /**
     * Unlike the other setters, the play mode goes straight into the properties map; a null mode
     * is ignored.
     */
    public void setPlayMode(MusicPlayMode playmode) {
        if (playmode != null) {
            mProps.put(PLAYMODE, playmode.toString());
        }
    }
    
    public void setPreMusic(MusicPlay musicPlay){
    	// Only the previous play's id is kept, not the object; a null argument throws here.
    	this.mPreMusicId = musicPlay.getId();
    }
    
    public void setSongId(String songId) {
    	TrackerLog.log(TAG, "setSongId : "+ songId);
        this.mSongId = songId;
    }

    public void setStation(String stationId){
    	this.mStation=stationId;
    }
    
    public void startInit() {
        Action action = new Action(START_INIT);
        mActionList.add(action);
    }

    public void startLoad() {
        Action action = new Action(START_LOAD);
        mActionList.add(action);
    }

    public void startPlay() {
        Action action = new Action(START_PLAY);
        mActionList.add(action);
        // Re-arms the song id so the next build sends it with the new play start, even if it is
        // unchanged.
        mSongIdReported = false;
    }
    
    public void switchBitStream(String bitStream){
    	Action action = new Action(SWITCH_STREAM);
    	action.addProp(BITSTREAM, bitStream);
    	mActionList.add(action);
    }
    
    public void switchNetworkModel(NetworkModel networkModel){
    	Action action = new Action(SWITCH_NETWORK);
    	// A null model still queues the switch action, just without the networkModel property.
    	if(networkModel!=null){
    		action.addProp(NETWORKMODEL, networkModel.getId());
    	}
    	mActionList.add(action);
    }

    public void switchPlayMode(MusicPlayMode playMode) {
        Action action = new Action(SWITCH_PLAY);
        if (playMode != null) {
            action.addProp(PLAYMODE, playMode.toString());
        }
        mActionList.add(action);
    }
    
	public void switchStation(String stationId){
    	Action action = new Action(SWITCH_STATION);
    	// The station id is added as given, with no null check, unlike the network and play-mode
    	// switches.
    	action.addProp(STATIONID, stationId);
    	mActionList.add(action);
    }
}
