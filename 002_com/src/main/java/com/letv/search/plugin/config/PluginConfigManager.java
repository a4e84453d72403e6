/*
 * Lazily created singleton that loads the search plugin's HTTP, feature and parameter configs once
 * per process. The first init builds the device's AppParameters, initialises the dynamic config
 * library, and reads the three config objects. It then starts a server sync when enough time has
 * passed since the last one, and hands the configs to HttpManager, FeatureManager and
 * ParamManager. Later init calls skip all loading and only set up AccountGetter when no uid is
 * present.
 */
package com.letv.search.plugin.config;

import android.content.Context;
import android.util.Log;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.DeviceUtils;
import com.letv.core.util.PreferenceHelper;
import com.letv.core.util.StringUtils2;
import com.letv.core.util.SystemUtil;
import com.letv.core.util.TerminalUtils;
import com.letv.dynamicconfig.DynamicConfigUtils;
import com.letv.dynamicconfig.model.AppParameters;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.plugin.SearchPluginConfig;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.config.manager.HttpManager;
import com.letv.search.plugin.config.manager.ParamManager;
import com.letv.search.plugin.config.model.FeatureConfig;
import com.letv.search.plugin.config.model.HttpConfig;
import com.letv.search.plugin.config.model.ParamConfig;

public class PluginConfigManager {
    private HttpConfig mHttpConfig;
    private FeatureConfig mFeatureConfig;
    private ParamConfig mParamConfig;
    /**
     * Holds 10 * 60 * 1000 = 600000 ms, the minimum gap between syncs that updateConfigFromServer
     * checks.
     */
    private static final long ONE_HOUR = 10 * 60 * 1000;

    private Logger2 mLogger = new Logger2(PluginConfigManager.class.getSimpleName());

    /**
     * Volatile so a flag written on one thread is seen by others; it is set only after
     * updateConfigFromServer returns.
     */
    private volatile boolean isInitiated = false;

    private static PluginConfigManager sPluginConfigManager;

    private static final String PLUGIN_LAST_SYNC_TIME = "plugin_last_sync_time";

    private PluginConfigManager() {

    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public synchronized static PluginConfigManager getInstance() {
        if (null == sPluginConfigManager) {
            sPluginConfigManager = new PluginConfigManager();
        }
        return sPluginConfigManager;
    }

    private static final String HTTP_CONFIG = "httpConfig";
    private static final String FEATURE_CONFIG = "featureConfig";
    private static final String PARAM_CONFIG = "paramConfig";

    private void updateConfigFromServer() {
        Context context = ContextHolder.getContext();
        // The sales area fills both salesArea and countryArea, and three condition names are
        // attached to the request.
        AppParameters appParameters = new AppParameters.Builder("DYNAMIC_CONFIG_APP_ID_PLACEHOLDER")
                            .bsChannel(HostConfigManager.getHostBsChannel()).devId(SystemUtil.getMacAddress())
                            .salesArea(DynamicParamProvider.getSalesArea()).temrinalUiVersion(DeviceUtils.getUiVersion().getVersion())
                            .terminalBrand(TerminalUtils.getBrand()).terminalSeries(DeviceUtils.getTerminalSeries())
                            .countryArea(DynamicParamProvider.getSalesArea()).broadcastId(TerminalUtils.getBroadcastId())
                            .addCondition("area").addCondition("terminalApplication")
                            .addCondition("broadcastId").build();
        mLogger.info("updateConfigFromServer<><><> appParameters = " + appParameters.toString());
        // If init or a read throws, the fields keep their earlier values (null on a first run),
        // and the sync and manager setup below still run.
        try {
            DynamicConfigUtils.init(context, appParameters);
            mHttpConfig = SearchPluginConfig.getSearchConfig(HTTP_CONFIG, HttpConfig.class);
            mFeatureConfig = SearchPluginConfig.getSearchConfig(FEATURE_CONFIG, FeatureConfig.class);
            mParamConfig = SearchPluginConfig.getSearchConfig(PARAM_CONFIG, ParamConfig.class);

            mLogger.info("updateConfigFromServer mHttpConfig=====" + mHttpConfig +
                    ",mFeatureConfig ====" + mFeatureConfig + ",mParamConfig====" + mParamConfig);

        } catch (Exception e) {
            e.printStackTrace();
            mLogger.error("updateConfigFromServer exception");
        }

        // sync the config only when the interval since the last sync has passed
        long currentTime = System.currentTimeMillis();
        // The default of 0 makes the very first run always sync.
        long lastSyncTime = PreferenceHelper.getLong(PLUGIN_LAST_SYNC_TIME, 0L);
        // Example: last sync at 1000000 ms and now 1500000 gives 500000, below 600000, so no sync;
        // at 1700000 the gap is 700000 and a sync starts.
        if ( (currentTime - lastSyncTime) >= ONE_HOUR) {
            mLogger.info("--------DynamicConfigUtils.startSyncConfig ");
            // The time is stored before syncing, so the next sync waits the full interval even if
            // this one fails.
            PreferenceHelper.putLong(PLUGIN_LAST_SYNC_TIME, currentTime);
            SearchPluginConfig.syncSearchConfig();
        }

        // The managers get the configs read before the sync check, not anything the sync fetches.
        HttpManager.init(mHttpConfig);
        FeatureManager.init(mFeatureConfig);
        ParamManager.init(mParamConfig);
    }

    public void init() {
        if (isInitiated) {
            // AccountGetter is set up only on repeat calls, and only while the uid is empty.
            if(StringUtils2.isEmpty(AccountGetter.getUid())) {
                AccountGetter.init(ContextHolder.getContext());
            }
            return;
        }
        updateConfigFromServer();
        // Set even when loading threw, because updateConfigFromServer catches its own exceptions.
        isInitiated = true;

        Log.i("AccountGetter", "AccountGetter init");
    }
}
