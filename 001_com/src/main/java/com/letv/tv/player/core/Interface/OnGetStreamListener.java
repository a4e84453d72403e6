/*
 * Declares one int-returning callback; BaseMediaPlay keeps an instance through its setter.
 */
package com.letv.tv.player.core.Interface;

public interface OnGetStreamListener {

	public int onGetStream();
}
