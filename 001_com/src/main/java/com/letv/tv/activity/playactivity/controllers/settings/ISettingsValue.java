package com.letv.tv.activity.playactivity.controllers.settings;

import android.content.res.Resources;

/**
 * One value a setting can take: the name its menu column shows and the icon beside it (0 for none).
 */
public interface ISettingsValue {

    /**
     * Must be the key the value is set under; SettingsManager.set rejects a mismatch.
     */
    SettingKey getKey();

    String getName(Resources resources);

    int getPromptIcon();
}
