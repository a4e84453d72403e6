package com.letv.core.router;

import com.letv.core.log.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Hands ARouter the route tables that arouter-compiler generated (package
 * com.alibaba.android.arouter.routes) through ARouter's plugin-registration entry,
 * LogisticsCenter.register(String), the call the arouter-register build plugin writes into
 * LogisticsCenter. ARouter's own start-up scan reads the app's dex files; on a VM without them
 * (the JVM) the tables are found on the class path instead, before ARouter.init.
 */
final class RouteTables {
    private static final String TAG = "RouteTables";
    private static final String ROUTE_PACKAGE = "com/alibaba/android/arouter/routes";

    private RouteTables() {
    }

    /**
     * Matches "dalvik" in any letter case; when the property is missing, the VM counts as having
     * no dex files.
     */
    static boolean hasDexFiles() {
        String vm = System.getProperty("java.vm.name");
        return vm != null && vm.toLowerCase().contains("dalvik");
    }

    static void registerFromClassPath(ClassLoader loader) {
        // The TreeSet drops a name found in several class-path entries and registers the names in
        // sorted order.
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = loader.getResources(ROUTE_PACKAGE);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                // A jar: URL opens the whole jar, so its entries are filtered by the package
                // prefix; any other URL is read as a directory.
                if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        if (entry.startsWith(ROUTE_PACKAGE + "/")) {
                            addTable(names, entry.substring(ROUTE_PACKAGE.length() + 1));
                        }
                    }
                } else {
                    // The path is percent-decoded first so that directories with spaces are found;
                    // list() gives null when the path is not a directory.
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    if (files != null) {
                        for (String file : files) {
                            addTable(names, file);
                        }
                    }
                }
            }
            // Called by reflection with setAccessible. A failure here or partway through the loop
            // stops registration, but tables already registered stay registered.
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : names) {
                register.invoke(null, name);
            }
        } catch (Exception e) {
            Logger.print(TAG, "route tables not registered :" + e);
        }
        // Runs after a failure too; names then holds whatever was found before it.
        Logger.print(TAG, "route tables :" + names);
    }

    /** Root, provider and interceptor tables; the group tables are loaded through the roots. */
    private static void addTable(TreeSet<String> names, String file) {
        // A '/' in the name means a nested entry, which is skipped. Group tables are matched by
        // none of these prefixes.
        if (file.endsWith(".class") && file.indexOf('/') < 0
                && (file.startsWith("ARouter$$Root$$") || file.startsWith("ARouter$$Providers$$")
                || file.startsWith("ARouter$$Interceptors$$"))) {
            // The 6 is the length of ".class": "ARouter$$Root$$app.class" becomes
            // "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
            names.add(ROUTE_PACKAGE.replace('/', '.') + "." + file.substring(0, file.length() - 6));
        }
    }
}
