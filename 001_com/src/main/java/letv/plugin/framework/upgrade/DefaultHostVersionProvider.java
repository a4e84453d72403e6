/*
 * Reports the host application's version code to the widget manager by asking PackageManager for
 * the package info of the context's own package. It falls back to -1 when that lookup fails.
 */
package letv.plugin.framework.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import letv.plugin.framework.core.WidgetManager;
import letv.plugin.framework.log.Logger;

/**
 * 默认使用PackageManager获取Host版本号
 */
public class DefaultHostVersionProvider implements WidgetManager.HostVersionProvider {

    private final Context hostContext;
    private static final Logger mLogger = new Logger("DefaultHostVersionProvider");

    public DefaultHostVersionProvider(Context context) {
        hostContext = context;
    }

    @Override
    public int getHostVersion() {
        return getHostAppVersionCode(hostContext);
    }

    /**
     *
     * 读取Host应用当前的版本号
     *
     * @param context {@link Context}
     * @return version code，包名找不到时返回-1
     */
    private int getHostAppVersionCode(Context context) {
        // -1 is what getHostVersion returns when the lookup throws NameNotFoundException, so
        // callers must treat it as an unknown version.
        int versionCode = -1;
        String packageName = context.getPackageName();
        final PackageManager pm = context.getPackageManager();
        try {
            // Flags 0 asks for no extra sections; only versionCode is read from the result.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            mLogger.w("Package '" + packageName + "' not found");
        }
        return versionCode;
    }
}
