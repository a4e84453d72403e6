package letv.plugin.framework.parser;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.core.WidgetManager;

/**
 * Answers "which component handles this intent" for components declared by installed widgets: an
 * intent naming a class that a widget's manifest declares resolves to that widget's component.
 */
public final class WidgetPackageManager {

    private WidgetPackageManager() {
    }

    public static ResolveInfo resolveActivity(Intent intent, Context hostContext) {
        // Wrapped in a ResolveInfo, as the platform's resolver would return it; null when no
        // widget declares the class.
        ActivityInfo info = findActivity(intent);
        if (info == null) {
            return null;
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = info;
        return resolveInfo;
    }

    public static ResolveInfo resolveService(Intent intent, Context hostContext) {
        // Same as resolveActivity, but fills serviceInfo instead.
        ServiceInfo info = findService(intent);
        if (info == null) {
            return null;
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = info;
        return resolveInfo;
    }

    /**
     * The widget activity the intent names, or null when no installed widget declares it.
     */
    public static ActivityInfo findActivity(Intent intent) {
        String className = targetClass(intent);
        // Only explicit intents can match; an intent without a component never resolves to a
        // widget.
        if (className == null) {
            return null;
        }
        // Widgets are searched in the manager's order and the first declaration wins, so two
        // widgets declaring one class name resolve to the earlier.
        for (Widget widget : WidgetManager.getInstance().getInstalledWidgets()) {
            PackageInfo packageInfo = widget.getPackageInfo();
            if (packageInfo != null && packageInfo.activities != null) {
                for (ActivityInfo info : packageInfo.activities) {
                    // Matched on class name alone; the component's package is not compared.
                    if (className.equals(info.name)) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    private static ServiceInfo findService(Intent intent) {
        // Same search as findActivity, over the declared services.
        String className = targetClass(intent);
        if (className == null) {
            return null;
        }
        for (Widget widget : WidgetManager.getInstance().getInstalledWidgets()) {
            PackageInfo packageInfo = widget.getPackageInfo();
            if (packageInfo != null && packageInfo.services != null) {
                for (ServiceInfo info : packageInfo.services) {
                    if (className.equals(info.name)) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    private static String targetClass(Intent intent) {
        ComponentName component = intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
