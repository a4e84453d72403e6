package com.letv.tv.activity.playactivity.controllers.settings;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;

/**
 * The player's settings, a local service of the controllers (ControllerManager.getLocalService).
 */
public interface ISettingsManager {

    /** The settings that apply to what is playing, in the menu's order. */
    SettingKey[] getAvailableKeys();

    /**
     * In SettingsManager this is empty, never null, for a key without a resolver.
     */
    ISettingsValue[] getAvailableValues(SettingKey key);

    boolean isAvailable(SettingKey key);

    /** The value in force for this play. */
    ISettingsValue get(SettingKey key);

    /** The value kept for later plays, as the setting's resolver loads it. */
    ISettingsValue getPersistedValue(SettingKey key);

    /** Chooses a value: the listeners may refuse it; else it is kept and they hear of it. */
    void set(SettingKey key, ISettingsValue value);

    void addOnChangedListener(OnSettingsChangedListener listener);

    void removeOnChangedListener(OnSettingsChangedListener listener);

    /**
     * In SettingsManager the order is: onValueIsSetting for all, then stop if the value equals the
     * current one, then onValueIsChanging until one refuses, then onValueChanged for all.
     */
    interface OnSettingsChangedListener {

        /** A value is about to be set (before anyone may refuse it). */
        void onValueIsSetting(ISettingsManager manager, ISettingsValue value);

        /** Returns false to refuse the new value. */
        boolean onValueIsChanging(ISettingsManager manager, ISettingsValue value, ISettingsValue oldValue);

        /**
         * Called after the value is in force and saved.
         */
        void onValueChanged(ISettingsManager manager, ISettingsValue value, ISettingsValue oldValue);
    }

    /** The menu that shows the settings, one column a key. */
    interface ISettingsView extends IControllerView {

        /**
         * defaultColumnPosition is the column selected first; SettingsManager passes 0.
         */
        void setDataSource(ISettingsManager settings, int defaultColumnPosition);
    }
}
