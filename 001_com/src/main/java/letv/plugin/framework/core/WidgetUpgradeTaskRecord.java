package letv.plugin.framework.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Which widget each running upgrade task belongs to (WidgetManager's INVALID_WIDGET_ID, -1, for a
 * widget not installed yet).
 */
final class WidgetUpgradeTaskRecord {
    private final Map<String, Integer> mTasks = new HashMap<>();

    synchronized void addTask(String upgradeId, int widgetId) {
        // Adding an upgrade id again replaces its widget id.
        mTasks.put(upgradeId, widgetId);
    }

    synchronized Integer getWidgetIdForTask(String upgradeId) {
        // Null when the task isn't recorded.
        return mTasks.get(upgradeId);
    }

    /**
     * The task of an installed widget, or null when none is recorded.
     */
    synchronized String getUpgradeIdForWidget(int widgetId) {
        for (Map.Entry<String, Integer> entry : mTasks.entrySet()) {
            // If several tasks name the same widget, which one is returned follows HashMap order,
            // which is unspecified.
            if (entry.getValue() == widgetId) {
                return entry.getKey();
            }
        }
        return null;
    }

    synchronized void removeTask(String upgradeId) {
        mTasks.remove(upgradeId);
    }
}
