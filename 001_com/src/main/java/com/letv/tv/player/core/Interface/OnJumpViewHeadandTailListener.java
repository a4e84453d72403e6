/*
 * Supplies head and tail times in milliseconds and jump actions; handleTailJump uses the tail
 * ones.
 */
package com.letv.tv.player.core.Interface;

public interface OnJumpViewHeadandTailListener {
	public int getHeadTime();
	public int getTailTime();
	public void handlerHead();
	public void handlerTail();
	public void handlerHeadMessage();
	public void handlerTailMessage();
}
