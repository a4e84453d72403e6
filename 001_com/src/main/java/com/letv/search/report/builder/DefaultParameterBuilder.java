/*
 * Collects search report parameters in a String-to-String map through chained setters, each
 * writing one fixed key with PutNotNullUtil.put and returning this. buildUp hands out that same
 * map object, so callers read the builder's live state and any later setter changes what they
 * hold. The wrapping constructor starts from another builder's map instead of a new one, letting a
 * caller extend an existing parameter set.
 */
package com.letv.search.report.builder;

import com.letv.search.report.utils.PutNotNullUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报参数
 *
 */
public class DefaultParameterBuilder implements IParameterBuilder {
	private static final String FROM = "from";
	private static final String UID = "uid";
	private static final String DEVICE_ID = "device_id";
	private static final String TIME = "time";
	private static final String VERSION = "version";
	private static final String MODULE = "module";
	private static final String MODULE_ID = "module_id";
	private static final String CLICK_AREA = "click_area";
	private static final String GID = "gid";
	private static final String POSITION = "position";
	private static final String EID = "eid";
	private static final String EXPRIMENT_ID = "expriment_id";
	private static final String IS_TRIGGER = "is_trigger";
	private static final String ACTION_CODE = "action_code";

	private final Map<String, String> map;

	/**
	 * Adopts the map returned by the given builder rather than copying it. With either builder in
	 * this package, whose buildUp returns its own field, the two builders then share one map and
	 * see each other's writes. A null builder falls back to a fresh HashMap.
	 */
	public DefaultParameterBuilder(IParameterBuilder builder) {
		if (builder == null) {
			map = new HashMap<String, String>();
		} else {
			map = builder.buildUp();
		}
	}

	public DefaultParameterBuilder() {
		map = new HashMap<String, String>();
	}

	/**
	 * Each setter follows this pattern, so repeated calls for one key leave the value from the
	 * last put.
	 */
	public final DefaultParameterBuilder setFrom(String from) {
		PutNotNullUtil.put(map, FROM, from);
		return this;
	}

	public final DefaultParameterBuilder setUid(String uid) {
		PutNotNullUtil.put(map, UID, uid);
		return this;
	}

	public final DefaultParameterBuilder setDeviceId(String deviceId) {
		PutNotNullUtil.put(map, DEVICE_ID, deviceId);
		return this;
	}

	public final DefaultParameterBuilder setTime(String time) {
		PutNotNullUtil.put(map, TIME, time);
		return this;
	}

	public final DefaultParameterBuilder setVersion(String version) {
		PutNotNullUtil.put(map, VERSION, version);
		return this;
	}

	public final DefaultParameterBuilder setModule(String module) {
		PutNotNullUtil.put(map, MODULE, module);
		return this;
	}

	public final DefaultParameterBuilder setClickArea(String clickArea) {
		PutNotNullUtil.put(map, CLICK_AREA, clickArea);
		return this;
	}

	public final DefaultParameterBuilder setGid(String gid) {
		PutNotNullUtil.put(map, GID, gid);
		return this;
	}

	public final DefaultParameterBuilder setPosition(String position) {
		PutNotNullUtil.put(map, POSITION, position);
		return this;
	}

	public final DefaultParameterBuilder setExperimentId(String experimentId) {
		PutNotNullUtil.put(map, EXPRIMENT_ID, experimentId);
		return this;
	}

	public final DefaultParameterBuilder setIsTrigger(String isTrigger) {
		PutNotNullUtil.put(map, IS_TRIGGER, isTrigger);
		return this;
	}

	public final DefaultParameterBuilder setEid(String eid) {
		PutNotNullUtil.put(map, EID, eid);
		return this;
	}

	public final DefaultParameterBuilder setModuleId(String moduleId) {
		PutNotNullUtil.put(map, MODULE_ID, moduleId);
		return this;
	}

	public final DefaultParameterBuilder setActionCode(String actionCode) {
		PutNotNullUtil.put(map, ACTION_CODE, actionCode);
		return this;
	}

	@Override
	public Map<String, String> buildUp() {
		return map;
	}

}
