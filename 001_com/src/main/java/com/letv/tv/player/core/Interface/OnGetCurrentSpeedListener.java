/*
 * Declares one callback returning an int speed; BaseMediaPlay holds an instance.
 */
package com.letv.tv.player.core.Interface;

public interface OnGetCurrentSpeedListener {

	int onGetCurrentSpeed();
}
