/*
 * Entry point the host calls into the search plugin. init parses the host's JSON config and then
 * sets up config, request parameters, type maps, reporters and input types, while hostJump and
 * burrow hand an intent to PluginJumpRouter. Loading the class sets the API level to V1, which
 * HostJumpManager reads when it is first built to decide whether to bind the host jump service.
 */
package com.letv.search.plugin.api;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger2;
import com.letv.leso.plugin.api.SearchPluginApi;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.config.HostConfig;
import com.letv.search.plugin.util.SearchTypeMaps;
import com.letv.search.plugin.jump2.PluginJumpRouter;
import com.letv.search.plugin.config.PluginConfigManager;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.config.manager.HttpManager;
import com.letv.search.plugin.util2.InputTypeManager;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;
import com.letv.search.report.reporter.SearchReporter;

public class SearchPluginApiImpl implements SearchPluginApi {
	private Logger2 mLogger = new Logger2("SearchPluginApiImpl");
	static{
		PluginApiLevel.setUsingLevel(PluginApiLevel.V1);
	}
	@Override
	public void init(String hostConfig) {
		mLogger.info("hostConfig = " + hostConfig);
		HostConfig mHostConfig = null;
		// A parse failure is only printed; HostConfigManager.init then receives null and the rest
		// of the setup still runs.
		try{
			mHostConfig = JSON.parseObject(hostConfig,HostConfig.class);
		}catch (Exception e){
			e.printStackTrace();
		}
		HostConfigManager.init(mHostConfig);
		PluginConfigManager.getInstance().init();
		LesoBaseParameter.init();
		SearchTypeMaps.loadMaps();
		// Reads the host app version from HostConfigManager, so it has to come after
		// HostConfigManager.init.
		initSearchReporter();
		InputTypeManager.getInstance().parseInputTypes(FeatureManager.getInputMethodOrder());
	}

	private void initSearchReporter() {
		SearchReporter.getInstance().init(HttpManager.getSearchReportDomain(), "data_collect.so?");
		BigDataReporter.getInstance().setAppVersion(HostConfigManager.getHostAppVersion());
	}

	@Override
	public void forwardJump(String data) {
	}

	@Override
	public void hostJump(Intent intent) {
		mLogger.info("host jump in");
		if(intent != null){
			mLogger.info("host jump Search Plugin  by Intent:"+intent.toString());
			PluginJumpRouter.handleJumpIntent(intent);
		}
	}

	@Override
	public int burrow(Intent intent) {
		mLogger.info("host burrow in");
		if(intent != null){
			mLogger.info("host jump Search Plugin by Intent:"+intent.toString());
			PluginJumpRouter.handleJumpIntent(intent);
		}
		return 0;
	}
	
}
