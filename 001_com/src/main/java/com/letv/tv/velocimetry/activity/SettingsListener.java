package com.letv.tv.velocimetry.activity;

/**
 * Told, when the clarity page closes, the name of the clarity picked there (empty when none).
 */
public interface SettingsListener {

    /**
     * The done page uses this to put the focus back on its clarity row.
     */
    void onSettingFinished(String streamName);
}
