package letv.plugin.framework.event;

/**
 * An event of the framework as a whole: 1 initializing, 2 initialized, 3 error, 4 unsupported,
 * 5 widgets changed (with the upgrade or widget id and a result code), 6 corrupt widget
 * reinstalled.
 */
public class FrameworkEvent {
    private final int mEventType;
    /**
     * A String because it carries either an upgrade id or a widget id.
     */
    private final String mUpgradeOrWidgetId;
    private final int mResultCode;

    public FrameworkEvent(int eventType) {
        // Events without detail get a null id and result code 0.
        this(eventType, null, 0);
    }

    public FrameworkEvent(int eventType, String upgradeOrWidgetId, int resultCode) {
        mEventType = eventType;
        mUpgradeOrWidgetId = upgradeOrWidgetId;
        mResultCode = resultCode;
    }

    public int getEventType() {
        return mEventType;
    }

    public String getUpgradeOrWidgetId() {
        return mUpgradeOrWidgetId;
    }
}
