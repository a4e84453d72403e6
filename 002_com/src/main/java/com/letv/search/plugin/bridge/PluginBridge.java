/*
 * Entry point for the host app: call receives a numbered command and dispatches it. Command 1
 * installs the host's configuration and initialises the plugin's config, request parameters, type
 * maps, reporters and input types. Command 2 stores the host's own PluginCallable, which
 * getHostCallable hands to the rest of the plugin. Command 3 sends an Intent to the jump router or
 * the report manager according to its navigateType extra, and command 10 posts a string to the
 * default EventBus wrapped in a TextHolder. The static block fixes the plugin API level when the
 * class loads, so it is set before any command arrives.
 */
package com.letv.search.plugin.bridge;

import android.content.Intent;
import android.util.Log;

import com.letv.core.log.Logger2;
import com.letv.leso.plugin.bridge.PluginCallable;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.config.HostConfig;
import com.letv.search.plugin.api.PluginApiLevel;
import com.letv.search.plugin.config.PluginConfigManager;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.config.manager.HttpManager;
import com.letv.search.plugin.detail.leanback.data.TextHolder;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;
import com.letv.search.plugin.jump2.PluginJumpRouter;
import com.letv.search.plugin.report.TencentReportManagers;
import com.letv.search.plugin.util.SearchTypeMaps;
import com.letv.search.plugin.util2.InputTypeManager;
import com.letv.search.report.reporter.SearchReporter;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class PluginBridge implements PluginCallable {
	private Logger2 mLogger = new Logger2("PluginBridge");

	static{
    	PluginApiLevel.setUsingLevel(PluginApiLevel.V2);// 当前版本采用新接口
    }
	
	/**
	 * Static, so one host callback is shared by every instance. The weak reference lets it be
	 * collected, so the host must keep its own strong reference or getHostCallable returns null.
	 */
	private static WeakReference<PluginCallable> sHostCallable = null;

	public static PluginCallable getHostCallable() {
		return sHostCallable != null ? sHostCallable.get() : null;
	}

	private void initSearchReporter() {
		SearchReporter.getInstance().init(HttpManager.getSearchReportDomain(), "data_collect.so?");
		BigDataReporter.getInstance().setAppVersion(HostConfigManager.getHostAppVersion());
	}

	/**
	 * Accepts only a PluginCallable. Anything else, including null, is logged and rejected, and
	 * any earlier callback stays in place.
	 */
	private boolean setHostCallback(Object o) {
		boolean isSucc = false;
		if (o instanceof PluginCallable) {
			sHostCallable = new WeakReference<PluginCallable>((PluginCallable) o);
			mLogger.info("done setHostCallback");
			isSucc = true;
		} else {
			mLogger.error("fail setHostCallback");
		}
		return isSucc;
	}

	@Override
	public boolean call(int cmd, Object o, Object o1) {
		// Starts false, so these all return false: unknown commands, a non-Intent for command 3,
		// an unknown navigateType, and command 10.
		boolean result = false;
		mLogger.info("call from host. cmd=" + cmd);

		switch (cmd) {
		case 1:
			// 配置信息传递
			result = true;
			// Host config is parsed and installed first. The steps after it include
			// initSearchReporter's read of the host app version from HostConfigManager.
			HostConfigManager.init(HostConfig.parse(o, HostConfig.class));
			PluginConfigManager.getInstance().init();
			LesoBaseParameter.init();
			SearchTypeMaps.loadMaps();
			initSearchReporter();
			InputTypeManager.getInstance().parseInputTypes(FeatureManager.getInputMethodOrder());
			break;
		case 2:
			// 宿主向子工程注册callback
			result = setHostCallback(o);
			break;
		case 3:
			// 宿主传入跳转或上报的Intent
			if (o instanceof Intent) {
				// A missing extra defaults to 0, so an Intent without navigateType is treated as a
				// jump.
				int navigateType = ((Intent) o).getIntExtra("navigateType", 0);
				Log.i("SearchPanoReport", "navigateType = " + navigateType);
				switch (navigateType) {
				case 0:
					// 页面跳转
					PluginJumpRouter.handleJumpIntent((Intent) o);
					result = true;
					break;
				case 1:
					// 上报
					TencentReportManagers.getInstance().report((Intent) o);
					result = true;
					break;
				default:
					result = false;
					break;
				}
			}
			break;
		case 10:
			mLogger.info("-------HOST_CMD_ITEM_BUY------o=" + o + ",o1=" + o1);
			if (o instanceof String) {
				TextHolder holder = new TextHolder((String)o);
				EventBus.getDefault().post(holder);
			}
			break;
		default:
			break;
		}
		return result;
	}
}
