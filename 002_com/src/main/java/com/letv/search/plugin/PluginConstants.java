/*
 * Declares no members; it is a final, empty class.
 */
package com.letv.search.plugin;

public final class PluginConstants {
}
