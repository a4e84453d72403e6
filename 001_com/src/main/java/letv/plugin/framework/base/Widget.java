package letv.plugin.framework.base;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import letv.plugin.framework.core.manifest.WidgetLightManifest;
import letv.plugin.framework.listener.WidgetEventListener;
import letv.plugin.framework.parser.PackageParser;

/**
 * An installed plugin (widget) as the framework and its host see it: what its package declares,
 * where its files are, its state (5 INSTALLED, 10 LOADING, 15 LOADED, 20 STARTING, 25 ACTIVE) and
 * how to start or stop it.
 */
public interface Widget {
    int getState();

    void start(WidgetEventListener listener);

    void start(Bundle bundle, WidgetEventListener listener);

    void stop();

    void update();

    void uninstall();

    boolean isLoaded();

    boolean isApplicationCreated();

    boolean isStartActivatorTried();

    WidgetContext getWidgetContext();

    String getName();

    String getVersionName();

    int getVersionCode();

    String getLocation();

    PackageInfo getPackageInfo();

    PackageParser.Package getPackageData();

    WidgetLightManifest getLightManifest();

    boolean hasLightManifest();

    Signature[] loadSignatures();

    String getWidgetActivator();

    /**
     * The widget_id meta-data; HostActivity, widget intents and the upgrade record key on it.
     */
    int getWidgetId();

    /**
     * WidgetParser sets both support flags to true when their meta-data is absent.
     */
    boolean isLetvDevicesSupported();

    boolean isOtherDevicesSupported();

    /**
     * WidgetParser sets 1 when widget_min_framework_version is absent.
     */
    int getMinFrameworkVersion();

    int getMinAndroidVersion();

    String getDexDir();

    String getLibDir();

    /**
     * WidgetParser sets this to the host's plugin_data folder plus the id, e.g. app_plugin_data/7
     * for widget 7.
     */
    String getDataDir();

    String[] getDependentPackages();

    boolean isAnyActivityStarted();

    void setAnyActivityStarted(boolean isAnyActivityStared);

    int getAnimationStyleId();

    void setAnimationStyleId(int animationID);

    void setAsSystemApp();
}
