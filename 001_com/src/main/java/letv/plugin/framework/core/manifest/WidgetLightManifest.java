package letv.plugin.framework.core.manifest;

import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;

/**
 * What a loaded widget's manifest declares of its components, read once through its WidgetContext.
 */
public final class WidgetLightManifest {
    private final ActivityInfo[] mActivities;
    private final ServiceInfo[] mServices;

    WidgetLightManifest(ActivityInfo[] activities, ServiceInfo[] services) {
        // Null arrays become empty ones, so readers never need null checks.
        mActivities = activities != null ? activities : new ActivityInfo[0];
        mServices = services != null ? services : new ServiceInfo[0];
    }
}
