package letv.plugin.framework.core.manifest;

import android.content.pm.PackageInfo;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.core.WidgetManager;

/**
 * Builds a widget's WidgetLightManifest from the package info its apk was parsed into.
 */
public final class ManifestParser {

    private ManifestParser() {
    }

    public static WidgetLightManifest parse(WidgetContext widgetContext) {
        Widget widget = WidgetManager.getInstance().getWidget(widgetContext.getWidgetId());
        PackageInfo info = widget == null ? null : widget.getPackageInfo();
        // An unknown widget, or one without package info, gets an empty manifest, never null.
        if (info == null) {
            return new WidgetLightManifest(null, null);
        }
        // Only activities and services are kept, as parsed with WidgetParser's flags.
        return new WidgetLightManifest(info.activities, info.services);
    }
}
