/*
 * Declares one no-argument callback; BaseMediaPlay holds one through a getter and setter.
 */
package com.letv.tv.player.core.Interface;

public interface OnHandlerNonetListener {

	public void onHandlerNonet();
}
