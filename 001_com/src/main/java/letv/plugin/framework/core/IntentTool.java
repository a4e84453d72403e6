package letv.plugin.framework.core;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import letv.plugin.framework.activity.HostActivity;
import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.constants.IntentExtraConstants;
import letv.plugin.framework.parser.WidgetPackageManager;

/**
 * Turns an intent for a widget activity, which the system doesn't know, into one for the host's
 * HostActivity that carries the widget id and the activity class to run inside it.
 */
final class IntentTool {
    private final WidgetContext mWidgetContext;

    IntentTool(WidgetContext widgetContext) {
        mWidgetContext = widgetContext;
    }

    ActivityInfo getWidgetActivityInfo(Intent intent) {
        return WidgetPackageManager.findActivity(intent);
    }

    Intent selectHostActivityToLaunch(Intent intent, ActivityInfo widgetActivityInfo) {
        // A copy, so the caller's intent keeps its widget target.
        Intent hostIntent = new Intent(intent);
        // The host's package and class, which the system can resolve; HostActivity.onCreate reads
        // the two extras back.
        hostIntent.setClassName(mWidgetContext.getPackageName(), HostActivity.class.getName());
        hostIntent.putExtra(IntentExtraConstants.PLUGIN_WIDGET_ID, mWidgetContext.getWidgetId());
        // widgetActivityInfo must not be null.
        hostIntent.putExtra(IntentExtraConstants.PLUGIN_ACTIVITY_CLASS, widgetActivityInfo.name);
        return hostIntent;
    }
}
