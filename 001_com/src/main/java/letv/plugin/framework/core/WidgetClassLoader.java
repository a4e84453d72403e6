/*
 * Loads a plugin APK's classes while sharing framework types with the host. Lookup runs in a fixed
 * order: classes this loader already defined, then the parent of the framework loader, then the
 * framework loader for names in the framework or dependent packages, and finally this loader's own
 * dex. That way the plugin and the host get the same Class objects for shared types.
 */
package letv.plugin.framework.core;

import dalvik.system.DexClassLoader;

import letv.plugin.framework.utils.StringUtils;

/**
 * 插件apk的classLoader
 *
 */

class WidgetClassLoader extends DexClassLoader {

    private static final String LETV_PLUGIN_FRAMEWORK_BASE_PACKAGE_NAME = "letv.plugin.framework";

    private final ClassLoader mFrameworkClassLoader;
    private final String[] mDependentPackages;

    WidgetClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader frameworkClassLoader, String[] dependentPackages) {
        // The parent is the framework loader's parent, not the framework loader itself, so the
        // host's own classes are reached only through the package check in loadClass.
        super(dexPath, optimizedDirectory, librarySearchPath, frameworkClassLoader.getParent());
        mFrameworkClassLoader = frameworkClassLoader;
        mDependentPackages = dependentPackages;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        Class<?> c = findLoadedClass(name);
        if (c == null)
        {
            try
            {
                // A miss in the parent is swallowed so that lookup can continue.
                c = getParent().loadClass(name);
            }
            catch (ClassNotFoundException ignored)
            {

            }

            if (c == null)
            {
                if(isDependentPackages(name))
                {
                    try
                    {
                        c = mFrameworkClassLoader.loadClass(name);
                    }
                    catch (ClassNotFoundException ignored)
                    {

                    }

                    // If the framework loader also misses, lookup falls through to findClass,
                    // which throws ClassNotFoundException when the name is not in this dex.
                    if(c != null)
                    {
                        return c;
                    }
                }

                c = findClass(name);
            }
        }
        return c;
    }


    private boolean isDependentPackages(String className)
    {
        // This is a plain prefix match with no trailing dot.
        if(className.startsWith(LETV_PLUGIN_FRAMEWORK_BASE_PACKAGE_NAME))
        {
            return true;
        }

        if(mDependentPackages != null)
        {
            for (String packageName:mDependentPackages) {
                // Entries for which StringUtils.equalsNull is true are skipped, and a null array
                // matches nothing beyond the base package.
                if(!StringUtils.equalsNull(packageName) && className.startsWith(packageName))
                {
                    return true;
                }
            }
        }

        return false;
    }
}
