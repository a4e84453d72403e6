/*
 * A callback with one method, refresh, which takes no arguments and returns nothing.
 */
package com.letv.search.plugin.callback;

public interface Refreshable {
	public void refresh();
}
