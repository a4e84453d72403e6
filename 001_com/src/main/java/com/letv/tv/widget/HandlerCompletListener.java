/*
 * Callback with one no-argument method that signals handling is complete.
 */
package com.letv.tv.widget;

public interface HandlerCompletListener {
	public void handlerComple();
}
