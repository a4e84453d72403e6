package com.letv.tv.activity.playactivity.controllers.settings;

import java.util.Map;

/**
 * The settings a player screen's menu offers, each with its resolver.
 */
public interface BasePlayMenu {

    /**
     * A key without an entry here is unavailable, since SettingsManager treats a missing resolver
     * as no setting.
     */
    Map<SettingKey, ISettingResolver> getSettingItem();
}
