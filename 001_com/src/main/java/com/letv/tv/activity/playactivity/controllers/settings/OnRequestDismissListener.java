package com.letv.tv.activity.playactivity.controllers.settings;

/**
 * What the settings view asks of the one that shows it: hide it now, or hide it later than planned,
 * or not on its own at all (while a mouse works the menu).
 */
public interface OnRequestDismissListener {

    void requestDismiss();

    /**
     * Restarts the wait; SettingsManager waits 10 seconds.
     */
    void postponeAutoHide();

    void disableAutoHide();
}
