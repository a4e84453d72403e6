/*
 * Receives the app config once a server fetch succeeds; only non-null beans are delivered.
 */
package com.letv.core.config;

import com.letv.core.config.model.AppConfigBean;

public interface IAppConfigCallback {
    void onGetAppConfig(AppConfigBean mBean);
}
