package com.letv.tv.activity.playactivity.controllers.settings;

import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;

/**
 * Where one setting's values come from and where a chosen value is kept.
 */
public interface ISettingResolver {

    /** Whether the setting applies to what is playing now. */
    boolean isAvailable(ControllerManager manager);

    /** The values the user can choose from now. */
    ISettingsValue[] getAvailableValues(ControllerManager manager);

    /** The value in force: the kept one, or the default of what is playing; null if none. */
    ISettingsValue load(ControllerManager manager);

    /** Keeps the chosen value for later plays. */
    void save(ISettingsValue value);
}
