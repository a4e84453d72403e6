package letv.plugin.framework.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.parser.PackageParser;

/**
 * Reads a widget apk into a Widget: its package info, and what its application meta-data declares
 * for the framework (widget_id, which is required, and the optional widget_name,
 * widget_activator, widget_lifecycle_callback, widget_dependent_packages,
 * widget_dynamic_replace, widget_min_framework_version, widget_letv_devices_supported,
 * widget_other_devices_supported).
 */
final class WidgetParser {
    private static final Logger mLogger = new Logger("WidgetParser");
    /**
     * Meta-data for the widget keys; activities and services for the widget's light manifest.
     */
    private static final int FLAGS = PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES
            | PackageManager.GET_SERVICES;

    private final Context mHostContext;

    WidgetParser(Context hostContext) {
        mHostContext = hostContext;
    }

    /**
     * @return the widget, or null when the file is no apk or declares no widget_id
     */
    Widget parseWidget(String apkPath) {
        PackageInfo info = mHostContext.getPackageManager().getPackageArchiveInfo(apkPath, FLAGS);
        if (info == null || info.applicationInfo == null) {
            mLogger.w("Not a widget apk: " + apkPath);
            return null;
        }
        // getPackageArchiveInfo leaves the source paths unset; they point at the apk so its code
        // and resources can be found.
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        Bundle meta = info.applicationInfo.metaData;
        if (meta == null || !meta.containsKey("widget_id")) {
            mLogger.w("No widget_id in " + apkPath);
            return null;
        }
        WidgetImpl widget = new WidgetImpl();
        // getInt gives 0 if widget_id is present but not an integer.
        int widgetId = meta.getInt("widget_id");
        widget.setWidgetId(widgetId);
        // Defaults: the name is the package name, dynamic replace false, minimum framework 1, both
        // device flags true.
        widget.setName(meta.getString("widget_name", info.packageName));
        widget.setVersionName(info.versionName);
        widget.setVersionCode(info.versionCode);
        widget.setLocation(apkPath);
        widget.setPackageData(new PackageParser.Package(info));
        widget.setWidgetActivitor(meta.getString("widget_activator"));
        widget.setCallbackClassName(meta.getString("widget_lifecycle_callback"));
        widget.setDependentPackages(meta.getString("widget_dependent_packages"));
        widget.setAllowDynamicReplace(meta.getBoolean("widget_dynamic_replace", false));
        widget.setMinFramworkVersion(meta.getInt("widget_min_framework_version", 1));
        widget.setMinAndroidVersion(info.applicationInfo.minSdkVersion);
        widget.setLetvDevicesSupported(meta.getBoolean("widget_letv_devices_supported", true));
        widget.setOtherDevicesSupported(meta.getBoolean("widget_other_devices_supported", true));
        // One folder per widget id under the host's private app_plugin_data, e.g.
        // .../app_plugin_data/7 for id 7; only the parent folder is created here.
        widget.setDataDir(mHostContext.getDir("plugin_data", Context.MODE_PRIVATE).getAbsolutePath()
                + File.separator + widgetId);
        return widget;
    }
}
