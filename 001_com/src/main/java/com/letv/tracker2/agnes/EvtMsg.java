package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.BaseMsgRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;

/**
 * EvtMsg
 */
public final class EvtMsg extends RptMsg {

    /** tag */
    private static final String TAG = "EvtMsg";

    /** start time */
    private long mTimestamp;
    /** event name */
    private String mId;
    /** app id */
    private String mAppId;
    /** apprunId */
    private String mAppRunId;
    /** current stage, curPge value */
    private static final String CUR = "cur";
    /** event type */
    private static final String E_TYPE = "e_type";
    /** ref */
    private static final String REF = "ref";
    /** exp id */
    private static final String EXP_ID = "exp_id";
    /** exp unit */
    private static final String EXP_UNIT = "exp_unit";
    /** exp variant id */
    private static final String EXP_VARIANT = "exp_variant_id";
    /** rsc id */
    private static final String RSC_ID = "rsc_id";
    /** rsc platid */
    private static final String RSC_PLATID = "rsc_platid";
    /** rsc country */
    private static final String RSC_COUNTRY = "rsc_country";
    /** rsc language */
    private static final String RSC_LANGUAGE = "rsc_language";
    /** search key value */
    private static final String SEARCH = "search";
    /** recommend key value */
    private static final String RECOMMEND = "recommend";
    /** adv key value */
    private static final String AD = "ad";
    /** widget id */
    private static final String WIDGET_ID = "widget_id";

    /** builder */
    EvtMsgRequestProto.EvtMsgRequest.Builder evtRequestBuilder;
    BaseMsgRequestProto.BaseMsgRequest.Builder baseRequestBuilder;
    /** buskeys */
    private String[] mBskeys = {"agnes", SEARCH, RECOMMEND, AD};
    /** srchflds */
    private Map<String, String> srchflds = new HashMap<>();
    /** rcmds */
    private Map<String, String> rcmdflds = new HashMap<>();
    /** adflds */
    private Map<String, String> adflds = new HashMap<>();
    /** mbscs */
    private Map<String, Map<String, String>> mbscs = new HashMap<>();
    /** common props */
    private Map<String, String> props = new HashMap<>();
    /**
     * Dirty flag. bldMsg returns null unless some field or prop was added since the last build.
     */
    private boolean mupd = false;

    /**
     * ctor
     * @param appId appid
     * @param appRunId apprunid
     * @param ver appversion
     * @param etype eventtype
     */
    EvtMsg(final String appId, String appRunId, final Version ver, final EventType etype) {
        super();
        try {
            // A null Version becomes "", and addField skips empty values, so app_version is then
            // left out. Constructor errors are only logged and the builders may stay null.
            fn_ctor(appId, appRunId, ver != null ? ver.toString() : "", etype.getEventId(), null);
        } catch (Exception e) {
            TrackerLog.error(TAG, "EvtMsg_appid_runId_ver_etype,err", e);
        }
    }

    /**
     * ctor
     * @param appId appid
     * @param appRunId apprunid
     * @param ver appversion
     * @param etype eventname
     */
    EvtMsg(final String appId, String appRunId, final Version ver, final String etype) {
        super();
        try {
            fn_ctor(appId, appRunId, ver != null ? ver.toString() : "", etype, null);
        } catch (Exception e) {
            TrackerLog.error(TAG, "EvtMsg_appid_runId_ver_etype,err", e);
        }
    }

    /**
     * ctor
     * @param appId appid
     * @param appRunId apprunid
     * @param ver appversion
     * @param pwgtid pwgtid
     * @param etype eventtype
     */
    EvtMsg(final String appId, String appRunId, final Version ver, final String pwgtid, final EventType etype) {
        super();
        try {
            fn_ctor(appId, appRunId, ver != null ? ver.toString() : "", etype.getEventId(), pwgtid);
        } catch (Exception e) {
            TrackerLog.error(TAG, "EvtMsg_appid_runId_ver_etype,err", e);
        }
    }

    /**
     * ctor
     * @param appId appid
     * @param appRunId apprunid
     * @param ver appversion
     * @param pwgtid pwgtid
     * @param stype eventname
     */
    EvtMsg(final String appId, String appRunId, final Version ver, final String pwgtid, final String stype) {
        super();
        try {
            fn_ctor(appId, appRunId, ver != null ? ver.toString() : "", stype, pwgtid);
        } catch (Exception e) {
            TrackerLog.error(TAG, "EvtMsg_appid_runId_ver_pwgtid_stype,err", e);
        }
    }

    /**
     * helper fn for ctors
     * @param appId appid
     * @param appRunId apprunid
     * @param ver appversion
     * @param evtName eventname
     * @param pwgtid pwgtid
     */
    private void fn_ctor(String appId, String appRunId, final String ver, String evtName, String pwgtid) {
        evtRequestBuilder = EvtMsgRequestProto.EvtMsgRequest.newBuilder();
        baseRequestBuilder = BaseMsgRequestProto.BaseMsgRequest.newBuilder();
        // Fixed "Agnes" key for the base group that holds the common fields.
        baseRequestBuilder.setKey("Agnes");
        mId = evtName;
        mAppId = appId;
        mTimestamp = TimerUtils.getCurrentTimer();
        //fields
        addField("e_name", mId);
        addField("ctime", Long.toString(mTimestamp));
        addField("app_name", appId);
        addField("app_version", ver);
        addField("app_run_id", appRunId);
        mAppRunId = appRunId;
        if (pwgtid != null) {
            addField(WIDGET_ID, pwgtid);
        }
    }

    /**
     * add field, skipped when the value is empty
     * @param key key
     * @param value value
     */
    private void addField(String key, String value) {
        if (value == null) {
            value = "";
        }

        // Null or empty values are dropped, and only a non-empty value marks the message as
        // updated.
        if (!value.isEmpty()) {
            CommonMsgProto.CommonMsg.Property.Builder builder = CommonMsgProto.CommonMsg.Property.newBuilder();
            builder.setKey(key);
            builder.setValue(value);
            baseRequestBuilder.addField(builder);
            mupd = true;
        }
    }

    /**
     * getTimestamp
     * @return mTimestamp
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * getId
     * @return mId
     */
    public String getId() {
        return mId;
    }

    /**
     * getAppId
     * @return mAppId
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * set path
     * @param value path
     */
    public void setCur(String value) {
        addField(CUR, value);
    }

    /**
     * set event type
     * @param value trigger source type
     */
    public void setE_type(TriggerSourceType value){
        addField(E_TYPE, value.getId());
    }

    /**
     * app from
     * @param value app from
     */
    public void setApp_from(String value) {
        addField("app_from", value);
    }

    /**
     * set exp variant id
     * @param value variant id
     */
    public void setExp_variant_id(String value) {
        addField(EXP_VARIANT, value);
    }

    /**
     * set exp unit
     * @param value exp unit
     */
    public void setExp_unit(String value) {
        addField(EXP_UNIT, value);
    }

    /**
     * set exp id
     * @param value exp id
     */
    public void setExp_id(String value) {
        addField(EXP_ID, value);
    }

    /**
     * set ref value
     * @param value ref value
     */
    public void setRef(String value) {
        addField(REF, value);
    }

    /**
     * set route id
     * @param value route id
     */
    public void setRoute_id(String value) {
        addField("route_id", value);
    }

    /**
     * set resource id
     * @param value resource id
     */
    public void setRsc_id(String value) {
        addField(RSC_ID, value);
    }

    /**
     * set resource platid
     * @param value resource platid
     */
    public void setRsc_platid(String value) {
        addField(RSC_PLATID, value);
    }

    /**
     * set resource country
     * @param value country
     */
    public void setRsc_country(String value) {
        addField(RSC_COUNTRY, value);
    }

    /**
     * set resource language
     * @param value language
     */
    public void setRsc_language(String value) {
        addField(RSC_LANGUAGE, value);
    }

    /**
     * adds seach field
     * @param key field name
     * @param value value
     * @return true or false
     */
    public boolean addSearchFld(String key, String value) {
        boolean success = false;
        if (key == null) {
            TrackerLog.log(TAG, "addSearchfld err key null");
        } else if (value == null) {
            TrackerLog.log(TAG, "addSearchFld err value null");
        } else {
            mupd = true;
            srchflds.put(key, value);
            success = true;
        }
        return success;
    }

    /**
     * add rcmd fields
     * @param key key name
     * @param value value
     * @return true or false
     */
    public boolean addRecommendFld(String key, String value) {
        boolean success = false;
        if (key == null) {
            TrackerLog.log(TAG, "addRecommendFld err key null");
        } else if (value == null) {
            TrackerLog.log(TAG, "addRecommendFld err value null");
        } else {
            mupd = true;
            rcmdflds.put(key, value);
            success = true;
        }
        return success;
    }

    /**
     * ad fields add
     * @param key key name
     * @param value value
     * @return true or false
     */
    public boolean addAdFld(String key, String value) {
        boolean success = false;
        if (key == null) {
            TrackerLog.log(TAG, "addAdFld err key null");
        } else if (value == null) {
            TrackerLog.log(TAG, "addAdFld err value null");
        } else {
            mupd = true;
            adflds.put(key, value);
            success = true;
        }
        return success;
    }

    /**
     * add basic fields
     * @param bsics basic fields key, must not be a reserved key
     * @param keyvalues values
     * @return true if added
     */
    public boolean addBasicFlds(String bsics, Map<String, String> keyvalues) {
        boolean success = false;
        if (bsics == null) {
            TrackerLog.log(TAG, "addBasicFlds err:key null");
        } else {
            // The loop ends with i equal to nkays only when no reserved key matched, which is what
            // the check below tests.
            int i, nkays = mBskeys.length;
            for (i = 0; i < nkays; i++) {
                if (mBskeys[i].equals(bsics)) {
                    TrackerLog.log(TAG, "addBsiceFlds err, key:" + bsics + " equals:" + mBskeys[i]);
                    break;
                }
            }
            if (i == nkays) {
                mupd = true;
                // The caller's map is stored by reference and cleared with mbscs after the build.
                mbscs.put(bsics, keyvalues);
                success = true;
            }
        }
        return success;
    }

    /**
     * 添加一组键值对.
     * 已被 {@link Key} 占用的键以 "ERR:" 前缀保存, 另见 {@link #addProp(Key, String)}
     *
     * @param key   属性的键值
     * @param value 属性的值
     */
    public void addProp(final String key, final String value) {
        if (!Key.isExsited(key)) {
            // Unlike the reserved-key branch, this does not set mupd, so plain props alone never
            // make bldMsg produce a message.
            props.put(key, value == null ? "" : value);
        } else {
            mupd = true;
            props.put("ERR:" + key, value == null ? "" : value);
        }
    }

    /**
     * add prop by TV enum key
     *
     * @param key prop key
     * @param value prop value
     */
    public void addProp(final Key key, final String value) {
        mupd = true;
        props.put(key.getKeyId(), value == null ? "" : value);
    }

    /**
     * get props
     * @return props
     */
    public Map<String, String> getProps() {
        return props;
    }

    /*
     * build the event message
     * @see com.letv.tracker2.agnes.RptMsg#bldMsg()
     */
    @Override
    public Object bldMsg() {
        //structured event
        EvtMsgRequestProto.EvtMsgRequest payload = null;
        // Once built, groups and base fields are cleared so the same message is not resent. props
        // is not cleared and carries over into later builds.
        if (mupd) {
            //fn build
            payload = fn_build();
            // clear msg
            srchflds.clear();
            rcmdflds.clear();
            adflds.clear();
            mbscs.clear();
            // The builder itself stays in place, so later setters add to a fresh field list.
            baseRequestBuilder.clearField();
            mupd = false;
        } else {
            TrackerLog.log(TAG, "bldmsg update:false");
        }

        return payload;
    }

    private EvtMsgRequestProto.EvtMsgRequest fn_build() {
        // setAgnes copies the current base fields into the request, so fields added after a build
        // are not in it.
        evtRequestBuilder.setAgnes(baseRequestBuilder);
        if (srchflds.size() > 0) {
            // The three group maps are put into mbscs under reserved keys, which is why
            // addBasicFlds refuses those keys.
            mbscs.put(SEARCH, srchflds);
        }
        if (rcmdflds.size() > 0) {
            mbscs.put(RECOMMEND, rcmdflds);
        }
        if (adflds.size() > 0) {
            mbscs.put(AD, adflds);
        }
        //all
        if (mbscs.size() > 0) {
            for (Map.Entry<String, Map<String, String>> mbsc_entry : mbscs.entrySet()) {
                //key
                String key = mbsc_entry.getKey();
                BaseMsgRequestProto.BaseMsgRequest.Builder builder = BaseMsgRequestProto.BaseMsgRequest.newBuilder();
                builder.setKey(key);
                Map<String, String> values = mbsc_entry.getValue();
                for (Map.Entry<String, String> desc_entry : values.entrySet()) {
                    RequestBuilder.addField(builder, desc_entry.getKey(), desc_entry.getValue());
                }
                evtRequestBuilder.addBasic(builder);
            }
        }

        //set common props
        props.put("app_sid", mAppRunId);
        TrackerLog.log("appsid", "EvtMsg app_sid : " + mAppRunId);
        for (Map.Entry<String, String> entry : props.entrySet()) {
            //new prop
            CommonMsgProto.CommonMsg.Property.Builder propBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
            //key
            propBuilder.setKey(entry.getKey());
            //value
            propBuilder.setValue(entry.getValue());
            //add prop
            evtRequestBuilder.addProp(propBuilder);
        }
        EvtMsgRequestProto.EvtMsgRequest request = evtRequestBuilder.build();
        // evtRequestBuilder is reset after each build, and the next build adds groups and props
        // back from the maps.
        evtRequestBuilder.clear();

        return request;
    }

    /**
     * add extra field props
     * @param value properties
     */
    @Override
    public void addProps(String value) {
        if (!TextUtils.isEmpty(value)) {
            putJsonProps(value, props);
        }
    }

    /**
     * get message length
     * @return the length of the event message
     */
    @Override
    public int getMsglen() {
        // This runs a full build only to measure the size. It adds the groups to mbscs and resets
        // the request builder but does not clear mupd, so bldMsg afterwards still builds the same
        // content.
        EvtMsgRequestProto.EvtMsgRequest payload = fn_build();
        return payload.getSerializedSize();
    }

    /**
     * add proprty
     * @param msgRequest msgRequest
     * @param key key
     * @param value value
     */
    private void addProp(EvtMsgRequestProto.EvtMsgRequest.Builder msgRequest, String key, String value) {
        //prop add
        CommonMsgProto.CommonMsg.Property.Builder builder = CommonMsgProto.CommonMsg.Property.newBuilder();
        //set kvs
        builder.setKey(key);
        // A null value is stored as "" to match the other prop setters.
        builder.setValue(value == null ? "" : value);
        //add to builder
        msgRequest.addProp(builder);
        //set update
        mupd = true;
    }
}
