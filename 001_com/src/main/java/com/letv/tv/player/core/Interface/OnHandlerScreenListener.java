/*
 * Receives the view's chosen width and height as a two-element array from adjust.
 */
package com.letv.tv.player.core.Interface;

public interface OnHandlerScreenListener {
	public void getScreen(int[] params);
}
