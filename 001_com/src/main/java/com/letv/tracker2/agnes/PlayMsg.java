/*
 * Collects the fields, actions and props of one playback session and turns them into an
 * EvtMsgRequest protobuf each time bldMsg is called. Setters write into two maps: mKeepsets
 * survives every build, while mPsets, mProps and the search, recommend, ad and custom groups are
 * emptied after a build. Action methods append an Action straight to the shared requestBuilder, so
 * actions go out in call order in the next request. A dirty flag, mMupd, set by most writers,
 * decides whether bldMsg builds anything. buildRequest assembles the message, and getMsglen reuses
 * it to measure the serialized size.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.BaseMsgRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.agnes.addition.Action;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.AdType;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.FailedCause;
import com.letv.tracker2.enums.InvokePlayType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.NetworkModel;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.PayType;
import com.letv.tracker2.enums.PlType;
import com.letv.tracker2.enums.PlayStart;
import com.letv.tracker2.enums.StreamType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Play event report message.
 */
public final class PlayMsg extends RptMsg {
  
    private final static String TAG = "PlayMsg";

    // action names
    private static final String LAUNCH = "launch";
    private static final String START_INIT = "start_init";
    private static final String END_INIT = "end_init";
    private static final String START_CENTER = "start_user_center";
    private static final String END_CENTER = "end_user_center";
    private static final String START_CHAIN = "start_theatre_chain";
    private static final String END_CHAIN = "end_theatre_chain";
    private static final String START_AD = "start_ad";
    private static final String END_AD = "end_ad";
    private static final String START_MEDIA = "start_media_source";
    private static final String END_MEDIA = "end_media_source";
    private static final String START_GSLB = "start_gslb";
    private static final String END_GSLB = "end_gslb";
    private static final String START_CLOAD = "start_cload";
    private static final String END_CLOAD = "end_cload";
    private static final String MID_START_INIT = "mid_start_init";
    private static final String EXT_ = "ext_";
    private static final String START_PLAY = "start_play";
    private static final String MID_PLAY = "mid_play";
    private static final String SWITCH_BITSTREAM = "switch_bitstream";
    private static final String SWITCH_NETWORK_MODEL = "switch_network_model";
    private static final String HEARTBEAT = "heartbeat";
    private static final String MOVE_TO = "move_to";
    private static final String BEGINBUFFER = "beginbuffer";
    private static final String ENDBUFFER = "endbuffer";
    private static final String CANCEL = "cancel";
    private static final String FINISH = "finish";
    private static final String FAILED = "failed";
    private static final String PAUSE = "pause";
    private static final String RESUME = "resume";

    // action property keys
    private static final String PRG = "prg";
    private static final String DURATION = "duration";
    private static final String START_TYPE = "start_type";
    private static final String BITSTREAM = "bitstream";
    private static final String NT = "nt";
    private static final String PT = "pt";
    private static final String HEART_COUNT = "heart_count";
    private static final String FROM_PRG = "from_prg";
    private static final String TO_PRG = "to_prg";
    private static final String OP = "op";
    private static final String CAUSE = "cause";
    private static final String ERRMSG = "errMsg";
    
    
    /**
     * Shared builder that receives actions as soon as they are recorded; buildRequest adds the
     * agnes block, the basic groups and the props to it just before building.
     */
    EvtMsgRequestProto.EvtMsgRequest.Builder requestBuilder;
    
    private String mAppRunId = null;
    private String mAppId = null;
    /**
     * Group names used by the agnes block and the three built-in groups; addBasicFlds rejects them
     * so a custom group cannot overwrite one of those.
     */
    private String[] mBskeys = {"agnes", "search", "recommend", "ad"};    
    private long mTimestamp;
    private String mPlayId; 
    
    /**
     * Per-build groups filled by addSearchFld, addRecommendFld and addAdFld; buildRequest only
     * emits a group when its map is not empty.
     */
    private Map<String, String> mSrchflds = new HashMap<>();
    private Map<String, String> mRcmdflds = new HashMap<>();
    private Map<String, String> mAdflds = new HashMap<>();
    /**
     * Custom groups keyed by name; each entry becomes its own basic block in the request.
     */
    private Map<String, Map<String, String>> mMbscs = new HashMap<>();
    
    /**
     * Request-level props, emptied after each build; buildRequest adds app_sid here every time it
     * runs.
     */
    private Map<String, String> mProps = new HashMap<>();
    
    private Map<String, String> mKeepsets = new HashMap<>();// kept across builds
    private Map<String, String> mPsets = new HashMap<>();// cleared after each build

    
    /**
     * Running heartbeat number, pre-incremented in sendhearbeat so the first heartbeat reports 1;
     * bldMsg does not reset it.
     */
    private int mHeartCount = 0;
    
    /**
     * Set once something has been recorded since the last build; bldMsg returns null while it is
     * false.
     */
    private boolean mMupd = false;

    public long getTimestamp() {
        return mTimestamp;
    }
    
    public String getPlayId() {
        return mPlayId;
    } 
    
    /**
     * Errors from construct are logged, not thrown, so the caller always gets an object; a null
     * version becomes an empty string, which setKeepField then skips.
     */
    PlayMsg(String appId, String appRunId, Version version){
        super();
        try{
            construct(appId, appRunId, version != null ? version.toString() : "", null);
        } catch (Exception e) {
            TrackerLog.error(TAG, "PlayMsg_appId_runId_pver err", e);
        }
            
    }

    PlayMsg(String appId, String appRunId, Version version, String widget_id) {
        super();
        try{
            construct(appId, appRunId, version != null ? version.toString() : "", widget_id);
        }catch (Exception e){
            TrackerLog.error(TAG, "PlayMsg_appId_runId_pver_pwdg err", e);
        }
    }
    
    /**
     * Seeds mKeepsets with the session identity, so every request built from this object carries
     * the same app name, version, run id, creation time and play id.
     */
    private void construct(String appId, String appRunId, String pver, String widgetId) {
        mAppId = appId;

        requestBuilder = EvtMsgRequestProto.EvtMsgRequest.newBuilder();
        
        addKeepField("app_name", appId); 
        addKeepField("app_version", pver); 
        addKeepField("app_run_id", appRunId);
        
        
        mAppRunId = appRunId;
        
        // The creation time is stored as a decimal string under ctime and is also returned by
        // getTimestamp.
        mTimestamp = TimerUtils.getCurrentTimer();
        addKeepField("ctime", Long.toString(mTimestamp)); 
        
        // A random UUID with its four dashes removed gives a 32-character hex play id, new for
        // each instance.
        mPlayId = UUID.randomUUID().toString().replace("-", "");
        addKeepField("play_id", mPlayId);
        
        // Only present when the widget constructor was used.
        if(widgetId != null)
              addKeepField("widget_id", widgetId);
        
    }    
    private void addKeepField(String key, String val){        
        setKeepField(key, val);        
    }   
    /**
     * Null or empty values are skipped, so calling a setter with "" neither clears an existing
     * entry nor marks the message changed; a repeated key replaces the old value.
     */
    private void setKeepField(String fldm, String val){
        if(val != null && !val.isEmpty()){
            mKeepsets.put(fldm, val);
            mMupd = true;
        }
    }
    
    public void setCdeVersion(String cde_ver){
        addKeepField("cde_ver", cde_ver);
    }
    
    public void setCdeId(String cde_id){
        addKeepField("cde_id", cde_id);
    }
    
    
    // these fields below would be added dynamically        
    // replace existed one
    public void setCur(String cur){
        addField("cur", cur);
    }
    
    // replace; null or empty values are ignored
    private void addField(String key, String val){
        // Same rule as setKeepField, but the entry goes to mPsets, so it is sent in one request
        // and then cleared by bldMsg.
        if(val == null) val = "";
        if(!val.isEmpty()){
            mPsets.put(key, val);
            mMupd = true;
        }
    }
        
    /**
     * plType must not be null because getId is called on it; the same holds for setInvokePlayType,
     * setPayType and setAdType.
     */
    public void setPlType(PlType plType) {
        addField("play_type", plType.getId());
    }

    public void setStation(String stationId) {
        addKeepField("station_id", stationId);
    }

    public void setLiveId(String liveId) {
        addKeepField("live_id", liveId);
    }

    public void setVideoId(String videoId) {
        addKeepField("vid", videoId);
    }

    public void setAudioId(String audioId) {
        addField("aid", audioId);
    }

    public void setPlay_from(String play_from){
        addKeepField("play_from", play_from);
    }
    
    public void setMrs_provider(String mrs_provider){
        addField("mrs_provider", mrs_provider);
    }
    
    /**
     * set invoke play type
     * @param ipt
     */
    public void setInvokePlayType(InvokePlayType ipt) {
        addKeepField("ipt", ipt.getId());
    }
    
    /**
     * set pay type id
     * @param payType
     */
    public void setPayType(PayType payType){
        addKeepField("pay_type", payType.getId());
    }
     
    public void setAdType(AdType adType) {
        addKeepField("ad_type", adType.getId());
    }
    
    /**
     * A null stream type is skipped here, while the String overload relies on setKeepField to skip
     * null.
     */
    public void setBitStream(StreamType bitStream) {
        if(bitStream != null){
            addKeepField("bitstream", bitStream.toString());
        }
    }
    
    
    public void setBitStream(String bitStream) {
        addKeepField("bitstream", bitStream);
    }
    
    /**
     * The length is always stored, since its decimal string is never empty; for example, 0 is sent
     * as "0".
     */
    public void setLength(int length){
        addKeepField("length", String.valueOf(length));
    }
    
    public void setPlayerVersion(String playerVersion){
        addField("player_ver", playerVersion);;  
    }
    
    public void setUrl(String url){
        addKeepField("url", url);
    }
       
    public void setApp_from(String app_from){
        addKeepField("app_from", app_from);
    }
    
    public void setExp_variant_id(String exp_variant_id){
        addField("exp_variant_id", exp_variant_id);
        
    }
    
    public void setExp_unit(String exp_unit){
        addField("exp_unit", exp_unit);
    }
    
    public void setExp_id(String exp_id){
        addField("exp_id", exp_id);
    }
    
    public void setRef(String ref){
        addField("ref", ref);
    }
    
    public void setRoute_id(String route_id){
        addField("route_id", route_id);
    }
    
    public void setRsc_id(String rsc_id){
        addField("rsc_id", rsc_id);
    }
        
    public void setRsc_platid(String rsc_platid){
        addField("rsc_platid", rsc_platid);
    }
    
    public void setRsc_country(String rsc_country){
        addField("rsc_country", rsc_country);
    }

    public void setRsc_language(String rsc_language){
        addField("rsc_language", rsc_language);
    }
    
    public void setMemberType(String memberType){
        addKeepField("membertype", memberType);
    }
    
    // replace
    public boolean addSearchFld(String key, String val){
        // Unlike the field setters, an empty string value is accepted; only a null key or value is
        // refused, and then false is returned.
        boolean res = false;
        
        if(key == null)
            TrackerLog.log(TAG, "addSearchfld err key null");
        else if (val == null)
            TrackerLog.log(TAG, "addSearchFld err value null");
        else{        
            mMupd = true;
            mSrchflds.put(key, val);
            res = true;
        }       
        
        return res;
    }
    
    // replace
    public boolean addRecommendFld(String key, String val){
        boolean res = false;
         
         if(key == null)
             TrackerLog.log(TAG, "addRecommendFld err key null");
         else if(val == null)
             TrackerLog.log(TAG, "addRecommendFld err value null");
         else{
             mMupd = true;
             mRcmdflds.put(key, val);
             res = true;
         }
         
        return res;
    } 
    
    // replace
    public boolean addAdFld(String key, String val){
        boolean res = false;
        
        if(key == null)
            TrackerLog.log(TAG, "addAdFld err key null");
        else if (val == null)
            TrackerLog.log(TAG, "addAdFld err value null");
        else{
            mMupd = true;
            mAdflds.put(key, val);
            res = true;
        }
        
        return res;
    } 
    
    /**
     * saved by {@code Map<String, Map<String, String>>}
     * extra flds: user defined
     * @param key not equals : agnes/search/recommend/ad
     * @param entries
     */
    public boolean addBasicFlds(String key, Map<String, String> entries) {
        // The entries map is stored by reference, so changes the caller makes to it before the
        // next build are still sent.
        boolean res = false;
        
        if(key == null){
            TrackerLog.log(TAG, "addBasicFlds err:key null");
            return res;
        }    

        // For example, key "ad" matches a reserved name, so it is logged and false is returned
        // without storing anything.
        for(String bkey: mBskeys){
            if(bkey.equals(key)){
              TrackerLog.log(TAG, "addBsiceFlds err, key:" + key + " equals:" + bkey);
              return res;
            }
        }    
        
        mMupd = true;
        mMbscs.put(key, entries);
        res = true;
        return res;
    }   
    
    // replace
    /**
     * npvl props
     * @param key
     * @param value if null, filled with ""
     */
    public void addProp(String key, String value){
        // Keys for which Key.isExsited returns true are stored as "ERR:" plus the key and mark the
        // message changed. Other keys are stored as given without touching mMupd, so on their own
        // they do not trigger a build; a null value is stored as "".
        if(!Key.isExsited(key)){
            mProps.put(key, value != null ? value : "");            
        }else{
            mMupd = true;
            
            key = "ERR:" + key;
            mProps.put(key, value != null ? value : "");  
        }     
        
        return;
    }   

    // replace
    public void addProp(Key key, String val) {
        // key must not be null; its id becomes the prop name, and a null value is sent as "".
        mMupd = true;
        mProps.put(key.getKeyId(), val != null ? val : "");    
    }

    public Map<String, String> getProps(){
        return mProps;
    }

    @Override
    public Object bldMsg() {
        
        EvtMsgRequestProto.EvtMsgRequest reqmsg = null;
        
        // When nothing has been recorded since the last build, null is returned so the caller can
        // skip sending.
        if(mMupd){
            reqmsg = buildRequest();
         
         // clear
          mPsets.clear();
          // Everything except mKeepsets is per-build, so the next request carries only new fields,
          // props and groups plus the kept session fields.
          mProps.clear();
        
          mSrchflds.clear();
          mRcmdflds.clear();
          mAdflds.clear();
            
          // The requestBuilder.clear() below also drops the recorded actions, which buildRequest
          // leaves in place, so each action appears only in the next request bldMsg builds.
          mMbscs.clear();
            
            // the request builder is reused for the next build
          requestBuilder.clear();
            
         mMupd = false;
        }else{
            TrackerLog.log(TAG, "bldmsg update:false");
        }
            
        return reqmsg;
    }
    
    private EvtMsgRequestProto.EvtMsgRequest buildRequest() {
                
        // The agnes block holds the fields from mPsets followed by those from mKeepsets, all under
        // the key "Agnes".
        BaseMsgRequestProto.BaseMsgRequest.Builder builder = BaseMsgRequestProto.BaseMsgRequest.newBuilder();
        builder.setKey("Agnes");                        
        addFields(mPsets, builder);
        addFields(mKeepsets, builder);
        
        requestBuilder.setAgnes(builder);
        
        // The built-in groups are merged into mMbscs under their reserved names just before
        // emitting, so every group goes out through the same loop.
        if(mSrchflds.size() > 0){
            mMbscs.put("search", mSrchflds);
        }
        
        if(mRcmdflds.size() > 0){
            mMbscs.put("recommend", mRcmdflds);
        }
            
        if(mAdflds.size() > 0){
            mMbscs.put("ad", mAdflds);
        }
            
        if(mMbscs.size() > 0){
            for(Map.Entry<String, Map<String, String>> entry : mMbscs.entrySet()){
                String key = entry.getKey();
                
                BaseMsgRequestProto.BaseMsgRequest.Builder bldr  = BaseMsgRequestProto.BaseMsgRequest.newBuilder();
                bldr.setKey(key);
                
                Map<String, String> map = entry.getValue();
                addFields(map, bldr);
                
                requestBuilder.addBasic(bldr);
            }
        }
                        
        // save the app run id to the request props
        mProps.put("app_sid", mAppRunId);
        TrackerLog.log("appsid", "playmsg app_sid : " + mAppRunId);
        
        // The app_sid put above replaces any caller prop with that key; each prop then becomes a
        // key/value Property on the request.
        for(Map.Entry<String, String> pair : mProps.entrySet()){
            CommonMsgProto.CommonMsg.Property.Builder propBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
            propBuilder.setKey(pair.getKey());   
            propBuilder.setValue(pair.getValue());
            
            requestBuilder.addProp(propBuilder);
        }           
                
        // The build takes a snapshot. The agnes, basic and prop lists are cleared afterwards so a
        // second call, such as getMsglen followed by bldMsg, does not duplicate them, while
        // actions stay in the builder until bldMsg clears it.
        EvtMsgRequestProto.EvtMsgRequest re = requestBuilder.build();
        // reset builder and other fields
        builder.clear();
        requestBuilder.clearAgnes();
        requestBuilder.clearBasic();
        requestBuilder.clearProp();
        
        return re;
    }

    /**
     * Copies each map entry as a Property onto the given block, in the map's iteration order.
     */
    private void addFields(Map<String, String> map, BaseMsgRequestProto.BaseMsgRequest.Builder builder) {
        for(Map.Entry<String, String> entry : map.entrySet()){
            String key = entry.getKey();
            String val = entry.getValue();
            
            CommonMsgProto.CommonMsg.Property.Builder prpBldr = CommonMsgProto.CommonMsg.Property.newBuilder();
            prpBldr.setKey(key);
            prpBldr.setValue(val);
            
            builder.addField(prpBldr);
        }
    }

    @Override
    public int getMsglen() {
        return buildRequest().getSerializedSize();
    }

    /**
     * Parses a JSON object string and adds its entries as props.
     * @param props
     */
    @Override
    public void addProps(String props) {
        // JSON props go straight into mProps without setting mMupd; null or empty strings are
        // ignored.
        if(!TextUtils.isEmpty(props))
            putJsonProps(props, mProps);
    }
    
    public void launch(){
        addAction(LAUNCH);
    }
    /**
     * Records an action with no properties.
     */
    private void addAction(String name){
        Action action = new Action(name);
        addAct2rb(action);
    }

    /**
     * Converts the action through RequestBuilder.buildAction and appends it at once, so actions
     * keep call order; every recorded action marks the message changed.
     */
    private void addAct2rb(Action action) {
        CommonMsgProto.CommonMsg.Action act = RequestBuilder.buildAction(action);
        requestBuilder.addActions(act);
        mMupd = true;
    }

    // start
    public void start_init(){
        addAction(START_INIT);
    }
    // end
    public void end_init(){
        addAction(END_INIT);
    }
    
    // start
    public void start_user_center(){
        addAction(START_CENTER);
    }
    // end
    public void end_user_center(){
        addAction(END_CENTER);
    }
    
    // start
    public void start_theatre_chain(){
        addAction(START_CHAIN);
    }
    // end
    public void end_theatre_chain(){
        addAction(END_CHAIN);
    }
    
    // start
    public void start_ad(){
        addAction(START_AD);
    }
    // end
    public void end_ad(){
        addAction(END_AD);
    }
    
    // start
    public void start_media_source(){
        addAction(START_MEDIA);
    }
    // end
    public void end_media_source(){
        addAction(END_MEDIA);
    }

    // start
    public void start_gslb(){
        addAction(START_GSLB);
    }
    // end
    public void end_gslb(){
        addAction(END_GSLB);
    }
    // start
    public void start_cload(){
        addAction(START_CLOAD);
    }
    // end
    public void end_cload(){
        addAction(END_CLOAD);        
    }

    public void mid_start_init(){
        addAction(MID_START_INIT);
    }
    
    /**
     * Records a custom action named "ext_" plus evt, so evt "seek" gives "ext_seek"; it always
     * carries prg and duration as decimal strings.
     */
    public void addaction(int prg, String evt, int duration){
        Action action = new Action(EXT_ + evt);
        action.addProp(PRG, String.valueOf(prg));
        
        action.addProp(DURATION, String.valueOf(duration)); 
        addAct2rb(action);
    }
    /**
     * entries must not be null; its pairs are added after prg and duration.
     */
    public void addaction(int prg, String evt, int duration, HashMap<String, String> entries){
        Action action = new Action(EXT_ + evt);
        action.addProp(PRG, String.valueOf(prg));
        
        action.addProp(DURATION, String.valueOf(duration));
        
        for(Map.Entry<String, String> entry : entries.entrySet()){
            action.addProp(entry.getKey(), entry.getValue());
        }
        
        addAct2rb(action);
    }
    /**
     * A null start type records nothing.
     */
    public void start_play(PlayStart start) {
        if (start != null) {
            Action action = new Action(START_PLAY);
            action.addProp(START_TYPE, start.toString());
            
            addAct2rb(action);
        }
    }
    public void mid_play(int prg, PlayStart start) {
        // neither a progress nor a start type
        if(prg < 0 && start == null){
            return;
        }
        Action action = new Action(MID_PLAY);

        if (prg >= 0) {
            action.addProp(PRG, Integer.toString(prg));
        }

        if (start != null) {
            action.addProp(START_TYPE, start.toString());
        }

        addAct2rb(action);
        return;
    }


    /**
     * A null bitstream records nothing; the String overload and switch_network_model follow the
     * same rule.
     */
    public void switch_bitstream(StreamType bitstream) {
        if(bitstream == null)
            return;
      
        Action action = new Action(SWITCH_BITSTREAM);
        action.addProp(BITSTREAM, bitstream.toString());
        
        addAct2rb(action);
    }
    
    public void switch_bitstream(String bitstream) {
        if(bitstream == null)
            return;
        
        Action action = new Action(SWITCH_BITSTREAM);
        action.addProp(BITSTREAM, bitstream);
        
        addAct2rb(action);
    }
    
    public void switch_network_model(NetworkModel nt) {
        if(nt == null)
            return;
               
        Action action = new Action(SWITCH_NETWORK_MODEL);
        action.addProp(NT, nt.getId());
        
        addAct2rb(action);
    }

    /**
     * pt is sent as given next to prg, and heart_count is the running counter; for example, the
     * third heartbeat of this object sends heart_count=3.
     */
    public void sendhearbeat(int prg, int pt) {
        Action action = new Action(HEARTBEAT);
        action.addProp(PRG, String.valueOf(prg));
        action.addProp(PT, String.valueOf(pt));
        action.addProp(HEART_COUNT, String.valueOf(++mHeartCount));
        
        addAct2rb(action);
    }

    /**
     * op is optional and is left out when operation is null.
     */
    public void move_to(int fromPrg, int toPrg, Operation operation) {
        Action action = new Action(MOVE_TO);
        action.addProp(FROM_PRG, String.valueOf(fromPrg));
        action.addProp(TO_PRG, String.valueOf(toPrg));
        
        if (operation != null) {
            action.addProp(OP, operation.getId());
        }
        
        addAct2rb(action);
    }

    /**
     * The cause is optional; without it only prg is sent.
     */
    public void beginbuffer(int prg, BufferCause cause) {
            Action action = new Action(BEGINBUFFER);
            action.addProp(PRG, String.valueOf(prg));
            if (cause != null) {
                action.addProp(CAUSE, cause.getId());
            }
            
            addAct2rb(action);
    }
    public void endbuffer() {
        addAction(ENDBUFFER);
    }

    public void cancel(int prg) {
        Action action = new Action(CANCEL);
        action.addProp(PRG, String.valueOf(prg));
        
        addAct2rb(action);
    }
    public void finish() {
        addAction(FINISH);
    }

    /**
     * All four failed overloads end in failed(int, String, String), and a null cause becomes "".
     * For example, failed(30, (FailedCause) null) records a failed action with only prg=30.
     */
    public void failed(int prg, FailedCause cause) {
        if(cause != null)
            failed(prg, cause.getId(), "");
        else
            failed(prg, "", "");
    }

    /**
     * cause and errMsg are only added when non-empty, so null and "" behave the same.
     */
    public void failed(int prg, String cause, String errMsg) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(prg));
        
        if (cause != null && !cause.isEmpty()){
            action.addProp(CAUSE, cause);                
        }
        if (errMsg != null && !errMsg.isEmpty()){
            action.addProp(ERRMSG, errMsg);                
        }
        
        addAct2rb(action);
    }
    
    public void failed(int prg, String cause) {
        if(cause != null)
            failed(prg, cause, "");
        else
            failed(prg, "", "");
    }

    public void failed(int prg, FailedCause cause, String errmsg) {
        if(cause != null)
            failed(prg, cause.getId(), errmsg);
        else
            failed(prg, "", errmsg);
    }

    /**
     * Pause and resume record only the progress value.
     */
    public void pause(int prg) {
        Action action = new Action(PAUSE);
        action.addProp(PRG, String.valueOf(prg));
        
        addAct2rb(action);            
    }
    public void resume(int prg) {
      Action action = new Action(RESUME);
      action.addProp(PRG, String.valueOf(prg));
      
      addAct2rb(action);          
    }

    public String getAppId() {
        return mAppId;
    }

    /**
     * Appends a Property directly to the given builder, turns a null value into "", and marks the
     * message changed.
     */
    private void addProp(EvtMsgRequestProto.EvtMsgRequest.Builder builder, String key, String val) {
        CommonMsgProto.CommonMsg.Property.Builder propBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
        propBuilder.setKey(key);
        propBuilder.setValue(val != null ? val : "");
        builder.addProp(propBuilder);
        mMupd = true;
    }
}
