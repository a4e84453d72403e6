package letv.plugin.framework.core;

import dalvik.system.DexClassLoader;

import letv.plugin.framework.log.Logger;

/**
 * Makes the class loader of a widget apk (optimising its dex into the widget's dex folder).
 */
final class ClassLoaderMaker {
    private static final Logger mLogger = new Logger("ClassLoaderMaker");

    /**
     * Only the static make is meant to be used.
     */
    private ClassLoaderMaker() {
    }

    /**
     * @return the loader, or null when the apk's dex can't be opened on this runtime
     */
    static DexClassLoader make(String apkPath, String dexDir, String libDir, ClassLoader frameworkClassLoader,
            String[] dependentPackages) {
        try {
            // Throwable, not Exception, so that errors raised while opening or optimising the dex
            // also end in null.
            return new WidgetClassLoader(apkPath, dexDir, libDir, frameworkClassLoader, dependentPackages);
        } catch (Throwable t) {
            mLogger.e("Can't make class loader for " + apkPath + ": " + t);
            return null;
        }
    }
}
