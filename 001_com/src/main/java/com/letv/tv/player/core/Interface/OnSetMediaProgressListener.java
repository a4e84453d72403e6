/*
 * Receives the position carried by progress messages that BaseMediaPlay's handler dispatches.
 */
package com.letv.tv.player.core.Interface;

public interface OnSetMediaProgressListener {

	public void onHandlerMediaProgress(int position);

}
