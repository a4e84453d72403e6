package letv.plugin.framework.core;

/**
 * Last step of the framework's start: widget activity starts that were waiting for it would be
 * started here; none are queued in this build (HostActivity finishes when its widget isn't
 * loaded), so it tells the listener at once.
 */
final class PendingPluginActivityManager {
    private static final PendingPluginActivityManager sInstance = new PendingPluginActivityManager();

    interface StartPendingActivityListener {
        void onAllActivitiesStarted();
    }

    static PendingPluginActivityManager getInstance() {
        return sInstance;
    }

    void startPendingActivities(StartPendingActivityListener listener) {
        // The listener runs on the caller's thread before this method returns; it must not be
        // null.
        listener.onAllActivitiesStarted();
    }
}
