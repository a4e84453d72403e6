/*
 * Receives device and app configuration, each with a flag telling whether it came from the server
 * or from local data.
 */
package com.letv.lib.core.config;

import com.letv.lib.core.config.model.AppConfigBean;
import com.letv.lib.core.config.model.DeviceConfigBean;

public interface IAppConfigCallback {

    void onGetDeviceConfig(DeviceConfigBean deviceConfigBean, boolean fromServer);

    void onGetAppConfig(AppConfigBean appConfig, boolean fromServer);

}
