/*
 * Receives one text string through a single callback method.
 */
package com.letv.search.plugin.ux.view;

public interface TextCallback {
	public abstract void onText(String text);
}
