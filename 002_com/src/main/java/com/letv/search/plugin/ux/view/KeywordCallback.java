/*
 * Receives one keyword string through a single callback method.
 */
package com.letv.search.plugin.ux.view;

public interface KeywordCallback {
	public abstract void deliver(String keyword);
}
