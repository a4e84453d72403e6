package com.letv.search.plugin.callback;

/**
 * Told when a screen or tip that was shown is to close.
 */
public interface CloseListener {
	/**
	 * No arguments: the listener must know itself what to close.
	 */
	void onClose();
}
