/*
 * One callback that takes an int code and two untyped arguments and returns a boolean.
 */
package com.letv.leso.plugin.bridge;

public interface PluginCallable {
	boolean call(int code, Object obj1, Object obj2);
}
