/*
 * Collects the tracking data of one playback session and turns it into protobuf event requests.
 * Callers set fields, properties, extra field groups and actions. Each action is appended at once
 * to the shared builder mEvtb, while fields and properties wait in maps until bldMsg runs
 * fn_build. Keep fields in mKeepsets survive every build and are re-sent with each message.
 * Per-message fields, properties, field groups and actions are cleared after a successful bldMsg.
 * The mMupd flag tracks whether anything new arrived since the last build; bldMsg returns null
 * while it is false.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.util.TickTimer;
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
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

public final class PlayMsg extends RptMsg {
    private static final String TAG = "PlayMsg";
    private String mAppId = null;
    private String mAppRunId = null;
    private String mPlayId;
    private Map<String, String> mProps;
    private Map<String, String> mKeepsets;
    private Map<String, String> mPsets;
    /**
     * Dirty flag: set by most adders and by every action, and cleared only by bldMsg after a
     * build, which then skips building while it stays false.
     */
    private boolean mMupd;
    /**
     * Group keys that addBasicFlds refuses, because fn_build uses them itself: "agnes" names the
     * base block, and the other three name the search, recommend and ad groups.
     */
    private String[] mBskeys;
    private Map<String, String> mSrchflds;
    private Map<String, String> mRcmdflds;
    private Map<String, String> mAdflds;
    /**
     * Extra field groups by group key; fn_build emits each one as its own basic block, and bldMsg
     * empties the map, so a group lasts for one message only.
     */
    private Map<String, Map<String, String>> mMbscs;
    /**
     * Shared event builder, created in fn_ctor; actions accumulate here directly, so every action
     * method needs fn_ctor to have run first.
     */
    EvtMsgRequestProto.EvtMsgRequest.Builder mEvtb;
    private long mTimestamp;
    /**
     * Counts heartbeats over the object's whole life; bldMsg does not reset it.
     */
    private int mHeartCount;
    private static final String EXT_ = "ext_";
    private static final String HEARTBEAT = "heartbeat";
    private static final String HEART_COUNT = "heart_count";
    private static final String SEARCH = "search";
    private static final String RECOMMEND = "recommend";
    private static final String AD = "ad";
    private static final String CDE_ID = "cde_id";
    private static final String PLAY_ID = "play_id";
    private static final String CDE_VER = "cde_ver";
    private static final String APP_FROM = "app_from";
    private static final String VID = "vid";
    private static final String STATION_ID = "station_id";
    private static final String PAY_TYPE = "pay_type";
    private static final String MEMBERTYPE = "membertype";
    private static final String LIVE_ID = "live_id";
    private static final String BITSTREAM = "bitstream";
    private static final String URL = "url";
    private static final String LENGTH = "length";
    private static final String PLAYER_VER = "player_ver";
    private static final String WIDGET_ID = "widget_id";
    private static final String MRS_PROVIDER = "mrs_provider";
    private static final String PLAY_TYPE = "play_type";
    private static final String EXP_ID = "exp_id";
    private static final String EXP_UNIT = "exp_unit";
    private static final String EXP_VARIANT = "exp_variant_id";
    private static final String PLAY_FROM = "play_from";
    private static final String REF = "ref";
    private static final String CUR = "cur";
    private static final String LAUNCH = "launch";
    private static final String BEGINBUFFER = "beginbuffer";
    private static final String ENDBUFFER = "endbuffer";
    private static final String PAUSE = "pause";
    private static final String RESUME = "resume";
    private static final String FAILED = "failed";
    private static final String FINISH = "finish";
    private static final String AID = "aid";
    private static final String SWITCH_BITSTREAM = "switch_bitstream";
    private static final String SWITCH_NETWORK_MODEL = "switch_network_model";
    private static final String NT = "nt";
    private static final String START_TYPE = "start_type";
    private static final String CAUSE = "cause";
    private static final String DURATION = "duration";
    private static final String IPT = "ipt";
    private static final String PRG = "prg";
    private static final String PT = "pt";
    private static final String FROM_PRG = "from_prg";
    private static final String TO_PRG = "to_prg";
    private static final String OP = "op";//怎样移动到目标
    private static final String ERRMSG = "errMsg";
    private static final String START_INIT = "start_init";
    private static final String END_INIT = "end_init";
    private static final String START_GSLB = "start_gslb";
    private static final String END_GSLB = "end_gslb";
    private static final String START_MEDIA = "start_media_source";
    private static final String END_MEDIA = "end_media_source";
    private static final String START_CLOAD = "start_cload";
    private static final String END_CLOAD = "end_cload";
    private static final String START_PLAY = "start_play";
    private static final String MID_PLAY = "mid_play";
    private static final String START_AD = "start_ad";
    private static final String END_AD = "end_ad";
    private static final String START_CENTER = "start_user_center";
    private static final String END_CENTER = "end_user_center";
    private static final String MID_START_INIT = "mid_start_init";
    private static final String START_CHAIN = "start_theatre_chain";
    private static final String END_CHAIN = "end_theatre_chain";
    private static final String MOVE_TO = "move_to";
    private static final String CANCEL = "cancel";
    private static final String AD_TYPE = "ad_type";
    /**
     * Turns a null version into "", which addKeepField skips, so no app_version field is sent; any
     * exception from fn_ctor is logged and swallowed.
     */
    PlayMsg(String appId, String appRunId, com.letv.tracker2.agnes.addition.Version appVersion) {
        mProps = new HashMap<String, String>();
        mKeepsets = new HashMap<String, String>();
        mPsets = new HashMap<String, String>();
        mMupd = false;
        mBskeys = (new String[] {"agnes", SEARCH, RECOMMEND, AD});
        mHeartCount=0;
        mSrchflds = new HashMap<String, String>();
        mRcmdflds = new HashMap<String, String>();
        mAdflds = new HashMap<String, String>();
        mMbscs = new HashMap<>();
        try {
            String ver = null;
            if (appVersion != null)
                ver = appVersion.toString();
            else
                ver = "";            
            fn_ctor(appId, appRunId, ver, null);
        } catch (Exception e) {
            TrackerLog.error(TAG, "PlayMsg_appId_runId_pver err", e);
        }
    }
    /**
     * Same as the three-argument constructor, but also records a widget id as a keep field when it
     * is non-null.
     */
    PlayMsg(String appId, String appRunId,com.letv.tracker2.agnes.addition.Version appVersion,String widgetId) {
        mProps = new HashMap<String, String>();
        mKeepsets = new HashMap<String, String>();
        mPsets = new HashMap<String, String>();
        mMupd = false;
        mBskeys = (new String[] {"agnes", SEARCH, RECOMMEND, AD});
        mHeartCount=0;
        mSrchflds = new HashMap<String, String>();
        mRcmdflds = new HashMap<String, String>();
        mAdflds = new HashMap<String, String>();
        mMbscs = new HashMap<>();
        try {
            String ver = null;
            if (appVersion != null)
                ver = appVersion.toString();
            else
                ver = "";
            fn_ctor(appId, appRunId, ver,widgetId);
        } catch (Exception e) {
            TrackerLog.error(TAG, "PlayMsg_appId_runId_pver_pwdg err", e);
        }
    }
    /**
     * Converts the action through RequestBuilder and appends it to mEvtb straight away; it stays
     * there until bldMsg clears the builder.
     */
    private void addAct2rb(Action a) {
        CommonMsgProto.CommonMsg.Action action = RequestBuilder.buildAction(a);
        mEvtb.addActions(action);
        mMupd = true;
    }
    private void addAction(String actionId) {
        addAct2rb(new Action(actionId));
    }
    /**
     * A null or empty value is ignored, so it never overwrites an earlier non-empty value for the
     * same key; stored values last until the next bldMsg.
     */
    private void addField(String key, String value) {
        if (value == null)
            value = "";
        if (!value.isEmpty()) {
            mPsets.put(key, value);
            mMupd = true;
        }
    }
    /**
     * Copies each map entry as a key/value Property into the given block; map iteration order
     * decides the property order.
     */
    private void addFields(Map<String, String> fields,
            BaseMsgRequestProto.BaseMsgRequest.Builder base) {
        Set<Map.Entry<String, String>> set = fields.entrySet();
        for (Map.Entry<String, String> e : set) {
            String akey = e.getKey();
            String aval = e.getValue();
            CommonMsgProto.CommonMsg.Property.Builder propBuilder = CommonMsgProto.CommonMsg.Property
                    .newBuilder();
            propBuilder.setKey(akey);
            propBuilder.setValue(aval);
            base.addField(propBuilder);
        }
    }
    /**
     * Keep fields follow the same null/empty rule as addField but are never cleared, so each one
     * is repeated in every later message.
     */
    private void addKeepField(String key, String value) {
        if (value != null && !value.isEmpty()) {
            mKeepsets.put(key, value);
            mMupd = true;
        }
    }
    private void addProp(EvtMsgRequestProto.EvtMsgRequest.Builder ebuilder, String key,
            String val) {
        CommonMsgProto.CommonMsg.Property.Builder propBuilder = CommonMsgProto.CommonMsg.Property
                .newBuilder();
        propBuilder.setKey(key);
        if (val == null)
            val = "";
        propBuilder.setValue(val);
        ebuilder.addProp(propBuilder);
        mMupd = true;
    }
    /**
     * Assembles the full request without emptying the maps, so calling it twice gives the same
     * content. The "Agnes" block takes per-message fields, then keep fields. Non-empty search,
     * recommend and ad maps are then put into mMbscs, which overwrites rather than duplicates.
     * Each group becomes a basic block. The run id is stored as "app_sid" and all properties are
     * added. After build, the agnes, basic and prop sections of mEvtb are cleared, but actions are
     * not.
     */
    private EvtMsgRequestProto.EvtMsgRequest fn_build() {
        BaseMsgRequestProto.BaseMsgRequest.Builder builder = BaseMsgRequestProto.BaseMsgRequest
                .newBuilder();
        builder.setKey("Agnes");
        addFields(mPsets, builder);
        addFields(mKeepsets, builder);
        
        mEvtb.setAgnes(builder);
        
        // A map is only registered when it has entries, so an empty group produces no basic block.
        if(mSrchflds.size()>0)
            mMbscs.put(SEARCH,mSrchflds);
        if(mRcmdflds.size()>0)
            mMbscs.put(RECOMMEND,mRcmdflds);
        if(mAdflds.size()>0)
            mMbscs.put(AD,mAdflds);

        if(mMbscs.size()>0){
            Set<Entry<String, Map<String, String>>> entrySet = mMbscs.entrySet();
            for (Entry<String, Map<String, String>> entry : entrySet) {
                String bKey = entry.getKey();
                BaseMsgRequestProto.BaseMsgRequest.Builder builder2 = BaseMsgRequestProto.BaseMsgRequest
                    .newBuilder();
                builder2.setKey(bKey);
                addFields(entry.getValue(), builder2);
                mEvtb.addBasic(builder2);
            }
        }

        TrackerLog.log("appsid", "playmsg app_sid : "+mAppRunId);
        // Put again on every build, so it replaces any "app_sid" set earlier through addProp.
        mProps.put("app_sid", mAppRunId);
        Set<Map.Entry<String, String>> set = mProps.entrySet();
        for (Map.Entry<String, String> e : set) {
            String akey = e.getKey();
            String aval = e.getValue();
            CommonMsgProto.CommonMsg.Property.Builder propBuilder = CommonMsgProto.CommonMsg.Property
                    .newBuilder();
            propBuilder.setKey(akey);
            propBuilder.setValue(aval);
            mEvtb.addProp(propBuilder);
        }

        com.letv.tracker.msg.proto.EvtMsgRequestProto.EvtMsgRequest em = mEvtb.build();
        // Clearing these sections keeps the next fn_build from appending a second copy of the same
        // fields and properties.
        builder.clear();
        mEvtb.clearAgnes();
        mEvtb.clearBasic();
        mEvtb.clearProp();
        return em;
    }
    /**
     * Sets up the builder and the keep fields that identify the session, and makes a fresh play
     * id. The id is a random UUID with its hyphens removed, so 36 characters become 32 hex digits.
     * ctime records the creation time from TickTimer.
     */
    private void fn_ctor(String appId, String appRunId, String appVersion, String widgetId) {
        mAppId = appId;
        mEvtb = EvtMsgRequestProto.EvtMsgRequest.newBuilder();
        addKeepField("app_name", appId);
        addKeepField("app_version", appVersion);
        addKeepField("app_run_id", appRunId);
        mAppRunId = appRunId;
        mTimestamp = TickTimer.getCurrentTime();
        String time2str = Long.toString(mTimestamp);
        addKeepField("ctime", time2str);
        mPlayId = UUID.randomUUID().toString().replace("-", "");
        addKeepField(PLAY_ID, mPlayId);
        if(widgetId!=null)
            addKeepField(WIDGET_ID, widgetId);
    }
    /**
     * Returns false and changes nothing for a null key or value; on success the pair joins the
     * "ad" group of the next message.
     */
    public boolean addAdFld(String key,String value) {
        boolean rst=false;
        if(key==null){
            TrackerLog.log(TAG, "addAdFld err key null");
            return rst;
        }
        if(value==null){
            TrackerLog.log(TAG, "addAdFld err value null");
            return rst;
        }
        mMupd = true;
        mAdflds.put(key, value);
        rst = true;
        return rst;
    }
    /**
     * Rejects null and reserved group keys; a repeated key replaces the earlier map for the next
     * message.
     */
    public boolean addBasicFlds(String bkey,Map<String, String> value) {
        boolean rst = false;
        if(bkey==null){
            TrackerLog.log(TAG, "addBasicFlds err:key null");
            return rst;
        }
        for (String str : mBskeys) {
            if(str.equals(bkey)){
                TrackerLog.log(TAG, "addBsiceFlds err, key:"+bkey+" equals:"+str);
                return rst;
            }
        }
        mMupd = true;
        mMbscs.put(bkey, value);
        rst =true;
        return rst;
    }
    /**
     * Stores under the enum's id and maps a null value to "".
     */
    public void addProp(Key key, String val) {        
        mMupd = true;
        mProps.put(key.getKeyId(), val == null ? "" : val);
    }
    /**
     * A key that Key.isExsited reports as known is stored as "ERR:" plus the key, e.g. a known
     * "vid" becomes "ERR:vid". Only that path sets mMupd.
     */
    public void addProp(String key, String value) {
        boolean res=Key.isExsited(key);
        if(!res)
            mProps.put(key, value == null ? "" : value);
        else{
            mMupd = true;
            String newKey="ERR:"+key;
            mProps.put(newKey, value == null ? "" : value);
        }
    }
    @Override
    public void addProps(String json){
        // A null or empty string is ignored; otherwise parsing into mProps is left to the base
        // class.
        if(!TextUtils.isEmpty(json)){
            addProps(json, mProps);
        }
    }
    /**
     * Same checks as addAdFld, but writes to the "recommend" group.
     */
    public boolean addRecommendFld(String key,String value) {
        boolean rst = false;
        if(key==null){
            TrackerLog.log(TAG, "addRecommendFld err key null");
            return rst;
        }
        if(value==null){
            TrackerLog.log(TAG, "addRecommendFld err value null");
            return rst;
        }
        mMupd = true;
        mRcmdflds.put(key, value);
        rst = true;
        return rst;
    }
    /**
     * Same checks as addAdFld, but writes to the "search" group.
     */
    public boolean addSearchFld(String key,String value) {
        boolean rst = false;
        if(key==null){
            TrackerLog.log(TAG,"addSearchfld err key null");
            return rst;
        }
        if(value == null){
            TrackerLog.log(TAG, "addSearchFld err value null");
            return rst;
        }
        mMupd = true;
        mSrchflds.put(key, value);
        rst = true;
        return rst;
    }
    /**
     * Custom actions are namespaced: key "seek" is sent as action "ext_seek" with prg and duration
     * properties.
     */
    public void addaction(int prg, String key, int duration) {
        key = EXT_ + key;
        Action action = new Action(key);
        action.addProp(PRG, String.valueOf(prg));
        action.addProp(DURATION,String.valueOf(duration));
        addAct2rb(action);        
    }
    /**
     * Like the three-argument form, but copies each extra entry onto the action after prg and
     * duration.
     */
    public void addaction(int prg, String key, int duration,HashMap<String, String> props) {
        key = EXT_ + key;
        Action action = new Action(key);
        action.addProp(PRG, String.valueOf(prg));
        action.addProp(DURATION,String.valueOf(duration));
        Set<Map.Entry<String, String>> set = props.entrySet();
        for (Map.Entry<String, String> e : set) {
            String akey = e.getKey();
            String aval = e.getValue();
            action.addProp(akey, aval);
        }
        addAct2rb(action);  
    }
    /**
     * The cause property is omitted when cause is null.
     */
    public void beginbuffer(int prg, BufferCause cause) {
        Action action = new Action(BEGINBUFFER);
        action.addProp(PRG, String.valueOf(prg));
        if(cause!=null)
            action.addProp(CAUSE,cause.getId());
        addAct2rb(action);
    }
    /**
     * Returns null when nothing changed since the last build. Otherwise it builds and then drops
     * everything except the keep fields. mEvtb.clear also removes the queued actions, so each
     * action is sent once.
     */
    @Override
    public Object bldMsg() {
        EvtMsgRequestProto.EvtMsgRequest er = null;
        if (mMupd) {
            er = fn_build();
            mPsets.clear();
            mProps.clear();
            mSrchflds.clear();
            mRcmdflds.clear();
            mAdflds.clear();
            mMbscs.clear();
            mEvtb.clear();
            mMupd = false;
        }else{
            TrackerLog.log(TAG, "bldmsg update:false");
        }
        return er;
    }
    public void cancel(int prg) {
        Action action = new Action(CANCEL);
        action.addProp(PRG, String.valueOf(prg));
        addAct2rb(action);
    }
    public void end_ad() {
        addAction(END_AD);
    }
    public void end_cload() {
        addAction(END_CLOAD);
    }
    public void end_gslb() {
        addAction(END_GSLB);
    }
    public void end_init() {
        addAction(END_INIT);
    }
    public void end_media_source() {
        addAction(END_MEDIA);
    }
    public void end_theatre_chain() {
        addAction(END_CHAIN);
    }
    public void end_user_center() {
        addAction(END_CENTER);
    }
    public void endbuffer() {
        addAction(ENDBUFFER);
    }
    /**
     * All failed overloads end in the four-argument form; a null cause becomes "" and is then left
     * out.
     */
    public void failed(int prg, FailedCause msg) {
        String msgValue = "";
        if (msg != null)
            msgValue = msg.getId();
        failed(prg, msgValue, "");
    }
    public void failed(int prg, FailedCause cause, String errmsg) {
        String causeStr = "";
        if (cause != null)
            causeStr = cause.getId();
        failed(prg, causeStr, errmsg);
    }
    public void failed(int prg, String cause) {
        if (cause == null)
            cause = "";
        failed(prg, cause, "");
    }
    /**
     * Only prg is always sent; cause and errMsg are added only when non-empty.
     */
    public void failed(int prg, String cause, String errmsg) {
        Action action = new Action(FAILED);
        action.addProp(PRG, String.valueOf(prg));
        if (cause != null && !cause.isEmpty())
            action.addProp(CAUSE, cause);
        if (errmsg != null && !errmsg.isEmpty())
            action.addProp(ERRMSG, errmsg);
        addAct2rb(action);
    }
    public void finish() {
        Action action = new Action(FINISH);
        addAct2rb(action);
    }
    public String getAppId() {
        return mAppId;
    }
    /**
     * Builds a complete request only to measure its serialized size; because fn_build leaves the
     * maps and actions in place, a later bldMsg still sends the same content.
     */
    @Override
    public int getMsglen() {
        EvtMsgRequestProto.EvtMsgRequest e=fn_build();
        return e.getSerializedSize();
    }
    public String getPlayId() {
        return mPlayId;
    }
    /**
     * Returns the live property map, so changes made by the caller go straight into the next
     * message.
     */
    public Map<String, String> getProps() {
        return mProps;
    }
    public long getTimestamp(){
        return mTimestamp;
    }
    public void launch() {
        addAction(LAUNCH);
    }
    /**
     * Sends nothing when prg is negative and start is null; a negative prg is left out, so
     * mid_play(-1, start) carries only start_type.
     */
    public void mid_play(int prg, PlayStart start) {
        if (prg < 0 && start == null)
            return;
        Action action = new Action(MID_PLAY);
        if (prg >= 0)
            action.addProp(PRG, Integer.toString(prg));
        if (start != null)
            action.addProp(START_TYPE, start.toString());
        addAct2rb(action);
    }
    public void mid_start_init() {
        addAction(MID_START_INIT);
    }
    /**
     * Both positions are always sent; op is added only when non-null.
     */
    public void move_to(int fromPrg, int toPrg, Operation op) {
        Action action = new Action(MOVE_TO);
        action.addProp(FROM_PRG, String.valueOf(fromPrg));
        action.addProp(TO_PRG, String.valueOf(toPrg));
        if (op != null)
            action.addProp(OP, op.getId());
        addAct2rb(action);
    }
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
    /**
     * prg holds the total and pt the current position; the counter goes up before it is attached,
     * so the first heartbeat carries heart_count "1".
     */
    public void sendhearbeat(int totalprg, int curprg) {
        Action action = new Action(HEARTBEAT);
        action.addProp(PRG, String.valueOf(totalprg));
        action.addProp(PT, String.valueOf(curprg));
        mHeartCount+=1;
        action.addProp(HEART_COUNT,String.valueOf(mHeartCount));
        addAct2rb(action);
    }
    public void setAdType(AdType msg) {
        addKeepField(AD_TYPE, msg.getId());
    }
    public void setApp_from(String msg) {
        addKeepField(APP_FROM, msg);
    }
    public void setAudioId(String msg) {
        addField(AID, msg);
    }
    /**
     * A null stream type is ignored; the String overload relies on addKeepField to skip null or
     * empty values.
     */
    public void setBitStream(StreamType msg) {
        if (msg != null)
            addKeepField(BITSTREAM, msg.toString());
    }
    public void setBitStream(String msg) {
        addKeepField(BITSTREAM, msg);
    }
    public void setCdeId(String msg) {
        addKeepField(CDE_ID, msg);
    }
    public void setCdeVersion(String msg) {
        addKeepField(CDE_VER, msg);
    }
    public void setCur(String msg) {
        addField(CUR, msg);
    }
    public void setExp_id(String msg) {
        addField(EXP_ID, msg);
    }
    public void setExp_unit(String msg) {
        addField(EXP_UNIT, msg);
    }
    public void setExp_variant_id(String msg) {
        addField(EXP_VARIANT, msg);
    }
    public void setInvokePlayType(InvokePlayType msg) {
        addKeepField(IPT, msg.getId());
    }
    /**
     * Always stored, since the decimal string of an int is never empty; 0 is sent as "0".
     */
    public void setLength(int msg) {
        addKeepField(LENGTH, String.valueOf(msg));
    }
    public void setLiveId(String msg) {
        addKeepField(LIVE_ID, msg);
    }
    public void setMemberType(String msg) {
        addKeepField(MEMBERTYPE, msg);
    }
    public void setMrs_provider(String msg) {
        addField(MRS_PROVIDER, msg);
    }
    public void setPayType(PayType msg) {
        addKeepField(PAY_TYPE, msg.getId());
    }
    public void setPlType(PlType msg) {
        addField(PLAY_TYPE, msg.getId());
    }
    public void setPlay_from(String msg) {
        addKeepField(PLAY_FROM, msg);
    }
    public void setPlayerVersion(String msg) {
        addField(PLAYER_VER, msg);
    }
    public void setRef(String msg) {
        addField(REF, msg);
    }
    private static final String ROUTE_ID = "route_id";
    public void setRoute_id(String msg) {
        addField(ROUTE_ID, msg);
    }
    private static final String RSC_COUNTRY = "rsc_country";
    public void setRsc_country(String msg) {
        addField(RSC_COUNTRY, msg);
    }
    private static final String RSC_ID = "rsc_id";
    public void setRsc_id(String msg) {
        addField(RSC_ID, msg);
    }
    private static final String RSC_LANGUAGE = "rsc_language";
    public void setRsc_language(String msg) {
        addField(RSC_LANGUAGE, msg);
    }
    private static final String RSC_PLATID = "rsc_platid";
    public void setRsc_platid(String msg) {
        addField(RSC_PLATID, msg);
    }
    public void setStation(String msg) {
        addKeepField(STATION_ID, msg);
    }
    public void setUrl(String msg) {
        addKeepField(URL, msg);
    }
    public void setVideoId(String msg) {
        addKeepField(VID, msg);
    }
    public void start_ad() {
        addAction(START_AD);
    }
    public void start_cload() {
        addAction(START_CLOAD);
    }
    public void start_gslb() {
        addAction(START_GSLB);
    }
    public void start_init() {
        addAction(START_INIT);
    }
    public void start_media_source() {
        addAction(START_MEDIA);
    }
    /**
     * A null start type sends no action at all.
     */
    public void start_play(PlayStart start) {
        if (start == null)
            return;
        Action action = new Action(START_PLAY);
        action.addProp(START_TYPE, start.toString());
        addAct2rb(action);
    }
    public void start_theatre_chain() {
        addAction(START_CHAIN);
    }
    public void start_user_center() {
        addAction(START_CENTER);
    }
    /**
     * Null is ignored; otherwise the stream type's toString is sent as the bitstream property.
     */
    public void switch_bitstream(StreamType type) {
        if (type == null)
            return;
        Action action = new Action(SWITCH_BITSTREAM);
        action.addProp(BITSTREAM, type.toString());
        addAct2rb(action);
    }
    public void switch_bitstream(String streamType) {
        if (streamType == null)
            return;
        Action action = new Action(SWITCH_BITSTREAM);
        action.addProp(BITSTREAM, streamType);
        addAct2rb(action);
    }
    /**
     * A null model sends nothing; otherwise the model id goes into the nt property.
     */
    public void switch_network_model(NetworkModel model) {
        if (model == null) {
            return;
        }
        Action action = new Action(SWITCH_NETWORK_MODEL);
        action.addProp(NT, model.getId());
        addAct2rb(action);
    }
}
