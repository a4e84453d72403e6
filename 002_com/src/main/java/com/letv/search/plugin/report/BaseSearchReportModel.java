/*
 * Base for search report events. The field initializers capture the source type, account uid, MAC
 * address, time and versions once, when the model is created. combineParams copies the non-empty
 * ones into the shared params, and subclasses extend that after calling super.
 */
package com.letv.search.plugin.report;

import com.letv.core.time.TimeProvider;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.core.util.SystemUtil;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.util2.SearchConfig;
import com.letv.search.report.request.RequestParams;

public abstract class BaseSearchReportModel {
	
	protected String from = SearchConfig.getParamForType();
	protected String uid = AccountGetter.getUid();
	protected String deviceId = SystemUtil.getMacAddress();
	/**
	 * The time is fixed at construction, not inside combineParams, so a model built early reports
	 * that earlier time.
	 */
	protected String time = Long.toString(TimeProvider.getCurrentTime());
	protected String version = HostConfigManager.getHostAppVersion();
	protected String pluginVersion = SystemUtil.getVersionName(ContextHolder.getContext());

	protected RequestParams params = new RequestParams();

	protected final void putWithCheck(String key, String value) {
		// Keys and values that StringUtils2.isEmpty flags are skipped. For example, an empty uid
		// leaves the uid key out of the report instead of sending it blank.
		if (params != null && !StringUtils2.isEmpty(key) && !StringUtils2.isEmpty(value)) {
			params.put(key, value);
		}
	}
	
	/**
	 * 组装参数
	 */
	public RequestParams combineParams() {
		putWithCheck("from", from);
		putWithCheck("uid", uid);
		putWithCheck("device_id", deviceId);
		putWithCheck("time", time);
		putWithCheck("version", version);
		putWithCheck("plug_version", pluginVersion);
		return params;
	}
}
