/*
 * Holds the process-wide plugin API level; it starts at 0, and loading SearchPluginApiImpl sets it
 * to V1.
 */
package com.letv.search.plugin.api;

public class PluginApiLevel {
    public static int V1 = 1;
    public static int V2 = 2;

    private static int sUsingLevel = 0;

    public static int getUsingLevel() {
        return sUsingLevel;
    }

    public static void setUsingLevel(int level) {
        sUsingLevel = level;
    }
}
