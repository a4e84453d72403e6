/*
 * Builds an EvtMsgRequest made of three parts. The first is an "Agnes"-keyed base block of fields
 * such as e_name, ctime, app info and optional widget, experiment and resource values. The second
 * is a set of named basic blocks: search, recommend, ad, or custom keys. The third is a flat
 * property list. Constructors fill the base block through fn_ctor, and the public add and set
 * methods feed the maps or the base builder. bldMsg builds only when the dirty flag mupd is set,
 * then resets the field maps and base fields while keeping props for later builds. getMsglen runs
 * the same fn_build to measure the serialized size.
 */
package com.letv.tracker2.agnes;

import android.text.TextUtils;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.BaseMsgRequestProto.BaseMsgRequest;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.EvtMsgRequestProto.EvtMsgRequest;
import com.letv.tracker2.agnes.addition.Version;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Requests ,上传部分，统计的消息。
 */
public final class EvtMsg extends RptMsg {
	private static final String TAG = "EvtMsg";

	/**
	 * Base-block field keys written through addField by the setters below.
	 */
	private static final String WIDGET_ID = "widget_id", EXP_ID = "exp_id",
			EXP_VARIANT = "exp_variant_id", RSC_ID = "rsc_id", CUR = "cur",
			RSC_PLATID = "rsc_platid", E_TYPE = "e_type",
			RSC_COUNTRY = "rsc_country", RSC_LANGUAGE = "rsc_language",
			REF = "ref", EXP_UNIT = "exp_unit";

	private static final String SEARCH = "search", RECOMMEND = "recommend",
			AD = "ad";
	BaseMsgRequest.Builder baseMsgRequestBuilder;
	EvtMsgRequest.Builder evtMsgRequestBuilder;
	private Map<String, String> searchFields;
	private Map<String, String> recommendFields;
	private Map<String, String> adflds;
	private Map<String, Map<String, String>> basicFields;
	private Map<String, String> props;
	private String mId; // id of event
	private String mAppId; // app id
	private long mTimestamp;
	private String mAppRunId;
	/**
	 * Reserved basic-block keys that addBasicFlds refuses. Matching is case-sensitive.
	 */
	private String[] mBskeys = { "agnes", SEARCH, RECOMMEND, AD };
	/**
	 * Dirty flag: bldMsg builds nothing while it is false.
	 */
	private boolean mupd;

	EvtMsg(String appid, String appRunId, Version appVersion, EventType etype) {
		searchFields = new HashMap<String, String>();
		recommendFields = new HashMap<String, String>();
		adflds = new HashMap<String, String>();
		basicFields = new HashMap<String, Map<String, String>>();
		props = new HashMap<String, String>();
		mupd = false;
		// A failure such as a null EventType is only logged, leaving the object without builders.
		try {
			fn_ctor(appid, appRunId, (appVersion != null) ? appVersion.toString()
					: "", etype.getEventId(), null);
		} catch (Exception e) {
			TrackerLog.error(TAG,
					"EvtMsg_appid_runId_ver_etype,err", e);
		}

	}

	EvtMsg(String appid, String appRunId, Version appVersion, String stype) {
		searchFields = new HashMap<String, String>();
		recommendFields = new HashMap<String, String>();
		adflds = new HashMap<String, String>();
		basicFields = new HashMap<String, Map<String, String>>();
		props = new HashMap<String, String>();
		mupd = false;
		try {
			fn_ctor(appid, appRunId, (appVersion != null) ? appVersion.toString()
					: "", stype, null);
		} catch (Exception e) {
			TrackerLog.error(TAG,
					"EvtMsg_appid_runId_ver_etype,err", e);
		}
	}

	EvtMsg(String appid, String appRunId, Version appVersion, String pwgtid,
			EventType etype) {
		searchFields = new HashMap<String, String>();
		recommendFields = new HashMap<String, String>();
		adflds = new HashMap<String, String>();
		basicFields = new HashMap<String, Map<String, String>>();
		props = new HashMap<String, String>();
		mupd = false;
		try {
			fn_ctor(appid, appRunId, (appVersion != null) ? appVersion.toString()
					: "", etype.getEventId(), pwgtid);
		} catch (Exception e) {
			TrackerLog.error(TAG,
					"EvtMsg_appid_runId_ver_etype,err", e);
		}
	}

	EvtMsg(String appid, String appRunId, Version appVersion, String pwgtid,
			String stype) {
		searchFields = new HashMap<String, String>();
		recommendFields = new HashMap<String, String>();
		adflds = new HashMap<String, String>();
		basicFields = new HashMap<String, Map<String, String>>();
		props = new HashMap<String, String>();
		mupd = false;
		try {
			fn_ctor(appid, appRunId, (appVersion != null) ? appVersion.toString()
					: "", stype, pwgtid);
		} catch (Exception e) {
			TrackerLog.error(TAG,
					"EvtMsg_appid_runId_ver_pwgtid_stype,err", e);
		}

	}

	/**
	 * A null value becomes "", and an empty value is skipped without setting mupd. Each non-empty
	 * value is appended to a repeated field, so setting the same key twice sends it twice rather
	 * than replacing it.
	 */
	private void addField(String key, String value) {
		if (value == null)
			value = "";
		if (!value.isEmpty()) {
			Property.Builder pbdr = Property.newBuilder();
			pbdr.setKey(key);
			pbdr.setValue(value);
			baseMsgRequestBuilder.addField(pbdr);
			mupd = true;
		}
	}

	private void addProp(EvtMsgRequest.Builder builder, String key, String value) {
		Property.Builder pbuilder = Property.newBuilder();
		pbuilder.setKey(key);
		pbuilder.setValue((value == null) ? "" : value);
		builder.addProp(pbuilder);
		mupd = true;
	}

	/**
	 * Attaches the base block first, then folds the three named maps into basicFields. Each
	 * basicFields entry becomes its own BaseMsgRequest with one field per map entry.
	 */
	private EvtMsgRequest fn_build() {
		evtMsgRequestBuilder.setAgnes(baseMsgRequestBuilder);

		// Maps are added only when non-empty, so an empty search map produces no block. For
		// example, addSearchFld("q", "tv") produces a block keyed "search" holding q=tv.
		if (searchFields.size() > 0)
			basicFields.put(SEARCH, searchFields);
		if (recommendFields.size() > 0)
			basicFields.put(RECOMMEND, recommendFields);
		if (adflds.size() > 0)
			basicFields.put(AD, adflds);
		if (basicFields.size() > 0) {
			for (Entry<String, Map<String, String>> entry : basicFields
					.entrySet()) {
				BaseMsgRequest.Builder bldr = BaseMsgRequest.newBuilder();
				String key = entry.getKey();
				bldr.setKey(key);
				Map<String, String> sflds = entry.getValue();
				for (Entry<String, String> entryin : sflds.entrySet()) {
					RequestBuilder.addField(bldr, entryin.getKey(),
							entryin.getValue());
				}
				evtMsgRequestBuilder.addBasic(bldr);
			}
		}
		// app_sid is rewritten on every build, overriding a user property of that name.
		props.put("app_sid", mAppRunId);
		TrackerLog.log("appsid", "EvtMsg app_sid : " + mAppRunId);
		for (Entry<String, String> key : props.entrySet()) {
			Property.Builder propBuilder = Property.newBuilder();
			propBuilder.setKey(key.getKey());
			propBuilder.setValue(key.getValue());
			evtMsgRequestBuilder.addProp(propBuilder);
		}

		EvtMsgRequest msg = evtMsgRequestBuilder.build();
		// Clearing the request builder stops the next build from repeating blocks and properties
		// already appended to its repeated fields.
		evtMsgRequestBuilder.clear();
		return msg;
	}

	/**
	 * Creates fresh builders and records the id, app and timestamp. A null appVersion arrives as
	 * "" and is dropped by addField, as is a missing run id.
	 */
	private void fn_ctor(String appid, String appRunId, String appVer, String id,
			String wgtid) {
		evtMsgRequestBuilder = EvtMsgRequest.newBuilder();
		baseMsgRequestBuilder = BaseMsgRequest.newBuilder();

		baseMsgRequestBuilder.setKey("Agnes");
		this.mId = id;
		this.mAppId = appid;
		this.mTimestamp = TickTimer.getCurrentTime();
		addField("e_name", id);
		addField("ctime", Long.toString(mTimestamp));
		addField("app_name", appid);
		addField("app_version", appVer);
		addField("app_run_id", appRunId);
		mAppRunId = appRunId;
		if (wgtid != null)
			addField(WIDGET_ID, wgtid);
	}

	/**
	 * Returns true only when both key and value are non-null; a repeated key replaces the earlier
	 * value.
	 */
	public final boolean addAdFld(String key, String value) {
		boolean bad = false;
		if (key == null) {
			TrackerLog.log(TAG, "addAdFld err key null");
		} else {
			if (value == null) {
				TrackerLog.log(TAG, "addAdFld err value null");
			} else {
				mupd = true;
				adflds.put(key, value);
				bad = true;
			}
		}
		return bad;
	}

	/**
	 * Returns true when the key is non-null and not reserved. The map is kept by reference, not
	 * copied, so changes made to it before bldMsg are sent.
	 */
	public final boolean addBasicFlds(String key, Map<String, String> fldsmap) {
		boolean bad = false;
		if (key != null) {
			boolean beq = false;
			for (String bs : mBskeys) {
				if (bs.equals(key)) {
					beq = true;
					break;
				}
			}
			if (!beq) {
				mupd = true;
				basicFields.put(key, fldsmap);
				bad = true;
			} else {
				TrackerLog.log(TAG, "addBsiceFlds err, key:" + key
						+ " equals:" + key);
			}
		} else {
			TrackerLog.log(TAG, "addBasicFlds err:key null");
		}
		return bad;
	}

	/**
	 * 添加一个属性值 自带key值
	 */
	public final void addProp(Key key, String value) {
		// This overload always marks the message as updated.
		mupd = true;
		props.put(key.getKeyId(), (value == null) ? "" : value);
	}

	/**
	 * 带输入的key值,如果同已有的key重复，会加上"ERR:"前缀
	 */
	public final void addProp(String key, String value) {
		// 防止重复写
		if (!Key.isExsited(key)) {
			// In this branch mupd is not set.
			props.put(key, (value == null) ? "" : value);
		} else {
			mupd = true;
			props.put("ERR:" + key, (value == null) ? "" : value);
		}
	}

	/**
	 * 批量添加属性
	 */
	@Override
	public final void addProps(String propsStr) {
		// A null or empty string is ignored; the parsing is inherited from RptMsg.
		if (!TextUtils.isEmpty(propsStr))
			addProps(propsStr, props);
	}

	public final boolean addRecommendFld(String key, String value) {
		boolean bad = false;
		if (key == null) {
			TrackerLog.log(TAG, "addRecommendFld err key null");
		} else {
			if (value == null) {
				TrackerLog.log(TAG, "addRecommendFld err value null");
			} else {
				mupd = true;
				recommendFields.put(key, value);
				bad = true;
			}
		}
		return bad;
	}

	public final boolean addSearchFld(String key, String value) {
		boolean bad = false;
		if (key == null) {
			TrackerLog.log(TAG, "addSearchfld err key null");
		} else if (value == null) {
			TrackerLog.log(TAG, "addSearchFld err value null");
		} else {
			mupd = true;
			searchFields.put(key, value);
			bad = true;
		}
		return bad;
	}

	@Override
	public final Object bldMsg() {
		EvtMsgRequest msg = null;
		// A fresh message is already dirty because fn_ctor's addField calls set mupd once e_name
		// or another value is non-empty. After a build, the base fields including e_name and ctime
		// are cleared and mupd becomes false. A second call therefore returns null unless new data
		// arrives, and then the base block holds only the newly set fields while props are sent
		// again.
		if (mupd) {
			msg = fn_build();
			searchFields.clear();
			recommendFields.clear();
			adflds.clear();
			basicFields.clear();
			baseMsgRequestBuilder.clearField();
			mupd = false;
		} else {
			TrackerLog.log(TAG, "bldmsg update:false");
		}
		return msg;
	}

	public final String getAppId() {
		return mAppId;
	}

	public final String getId() {
		return mId;
	}

	@Override
	public final int getMsglen() {
		// Builds a throwaway message. This also writes app_sid into props and clears the request
		// builder, but the maps and base fields stay for a later bldMsg.
		EvtMsgRequest evroq = fn_build();
		return evroq.getSerializedSize();
	}

	public final Map<String, String> getProps() {
		return props;
	}

	public final long getTimestamp() {
		return mTimestamp;
	}

	/**
	 * Every setter goes through addField, so null or empty arguments are silently dropped.
	 */
	public final void setApp_from(String app_from) {
		addField("app_from", app_from);
	}

	public final void setCur(String cur) {
		addField(CUR, cur);
	}

	/**
	 * Sends the trigger source's id as e_type.
	 */
	public final void setE_type(TriggerSourceType e_type) {
		addField(E_TYPE, e_type.getId());
	}

	public final void setExp_id(String exp_id) {
		addField(EXP_ID, exp_id);
	}

	public final void setExp_unit(String exp_unit) {
		addField(EXP_UNIT, exp_unit);
	}

	public final void setExp_variant_id(String exp_vaiant_id) {
		addField(EXP_VARIANT, exp_vaiant_id);
	}

	public final void setRef(String ref) {
		addField(REF, ref);
	}

	public final void setRoute_id(String id) {
		addField("route_id", id);
	}

	public final void setRsc_country(String rsc_country) {
		addField(RSC_COUNTRY, rsc_country);
	}

	public final void setRsc_id(String rsc_id) {
		addField(RSC_ID, rsc_id);
	}

	public final void setRsc_language(String rsc_language) {
		addField(RSC_LANGUAGE, rsc_language);
	}

	public final void setRsc_platid(String rsc_platid) {
		addField(RSC_PLATID, rsc_platid);
	}

}
