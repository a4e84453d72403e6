/*
 * A unit of work with one no-argument run method that returns nothing.
 */
package com.letv.search.plugin.callback;

public interface Task {
	void run();
}
